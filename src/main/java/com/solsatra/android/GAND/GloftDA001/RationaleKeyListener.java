package com.solsatra.android.GAND.GloftDA001;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

class RationaleKeyListener implements DialogInterface.OnKeyListener {
    final RationaleDialogTask owner;
    final String message;

    RationaleKeyListener(RationaleDialogTask rationalDialog, String message) {
        this.owner = rationalDialog;
        this.message = message;
    }

    @Override
    public boolean onKey(DialogInterface de, int keyCode, KeyEvent ke)
    {
        // Only Back gets feedback: a toast showing the string the dialog task passed in. Every
        // other key is ignored silently.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            Toast.makeText(owner.permission.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
        // Consume every key so the dialog stays open
        return true;
    }

}
