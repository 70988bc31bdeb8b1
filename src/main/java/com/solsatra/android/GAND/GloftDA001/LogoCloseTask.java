package com.solsatra.android.GAND.GloftDA001;

import java.util.TimerTask;

class LogoCloseTask extends TimerTask {
    final MainActivity activity;

    LogoCloseTask(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run()
    {
        // TimerTask runs on the Timer's thread, not the UI thread.
        activity.logoView.CloseLogo();
    }
}
