package com.solsatra.android.GAND.GloftDA001;

class MoveTaskToBackRunnable implements Runnable {
    final MainActivity activity;

    MoveTaskToBackRunnable(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run()
    {
        // Passing true moves the task back even when this activity is not its root.
        activity.moveTaskToBack(true);
    }
}
