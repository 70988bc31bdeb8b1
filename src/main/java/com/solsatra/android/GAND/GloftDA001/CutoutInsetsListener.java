package com.solsatra.android.GAND.GloftDA001;

import android.view.View;
import android.view.WindowInsets;

import com.solsatra.android.GAND.GloftDA001.GLUtils.CutoutHelper;

class CutoutInsetsListener implements View.OnApplyWindowInsetsListener {
    final MainActivity activity;

    CutoutInsetsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets)
    {
        // The helper is replaced on every insets pass. The insets are returned unchanged, so they
        // still reach the view.
        activity.cutoutHelper = new CutoutHelper(insets.getDisplayCutout());

        return insets;
    }

}
