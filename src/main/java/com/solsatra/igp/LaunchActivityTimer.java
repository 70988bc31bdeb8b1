/*
 * Countdown that, when it finishes, starts IGPFreemiumActivity from the plugin's parent activity.
 * It passes the language and orientation from StartTimerRunnable and uses request code 400.
 */
package com.solsatra.igp;

import android.content.Intent;
import android.os.CountDownTimer;

import com.buongiorno.wrapper.StartActivity;

class LaunchActivityTimer extends CountDownTimer {

    final StartTimerRunnable settings;

    LaunchActivityTimer(StartTimerRunnable settings, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.settings = settings;
    }

    /**
     * Ticks are ignored; only the end of the countdown matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        Intent intent = new Intent(InGamePromotionPlugin.parentActivity, IGPFreemiumActivity.class);
        intent.putExtra("language", settings.language);
        intent.putExtra("isPortrait", settings.isPortrait);
        StartActivity.startActivityForResult(InGamePromotionPlugin.parentActivity, intent, 400);
    }

}
