// Stand-in for the help-desk SDK's review prompt screen: asks to rate the app named in the "id"
// extra (the app's own label when none is given).
package com.helpshift.support;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class HSReview extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra(SupportActivity.ID);
        TextView text = new TextView(this);
        text.setId(android.R.id.text1);
        text.setText("Rate " + (name != null ? name : getApplicationInfo().loadLabel(getPackageManager())) + "?");
        setContentView(text);
    }
}
