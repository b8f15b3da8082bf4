/*
 * Applies countdown messages to the views of an SmsVerificationActivity. A tick message shows the
 * remaining seconds, and the finished message hides the countdown layout and shows the resend
 * view.
 */
package com.renlavel.intelligence.activity.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * 倒计时显示：每秒更新剩余秒数，结束后隐藏倒计时并显示重新发送
 */
class CountdownHandler extends Handler {

    final SmsVerificationActivity activity;

    CountdownHandler(SmsVerificationActivity activity) {
        // Bound to the main looper so that handleMessage, which touches views, runs on the UI
        // thread whatever thread sends the messages.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == SmsVerificationActivity.MSG_COUNTDOWN_TICK) {
            // msg.obj is shown with an "s" suffix, so 42 becomes "42s". Messages with any other
            // what code are ignored.
            activity.textCountDown.setText(msg.obj + "s");
        } else if (msg.what == SmsVerificationActivity.MSG_COUNTDOWN_FINISHED) {
            activity.countdownLayout.setVisibility(View.GONE);
            activity.aginst_send.setVisibility(View.VISIBLE);
        }
    }
}
