package com.solsatra.android.GAND.GloftDA001;

class ApplyFlagRunnable implements Runnable {
    final MainActivity activity;
    final boolean flag;

    ApplyFlagRunnable(MainActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }


    @Override
    public void run()
    {
        // The flag was fixed at construction, so a posted instance always applies that value.
        activity.setScreenKeepOn(flag);
    }
}
