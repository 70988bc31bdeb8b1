package com.solsatra.android.GAND.GloftDA001;

class FinishActivityRunnable implements Runnable {
    final MainActivity activity;

    FinishActivityRunnable(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run()
    {
        // The activity is already finishing by the time exitApp runs.
        activity.finish();
        activity.exitApp();
    }
}
