/*
 * Main-thread countdown that reports the remaining seconds each second to one CountdownCallback,
 * and -1 at the end.
 */
package com.renlavel.intelligence.controller.service;

import android.os.Handler;
import android.os.Looper;

import callback.CountdownCallback;

/**
 * 倒计时：每秒回调剩余秒数，结束时回调-1；setEnabled(false)停止
 */
public class CountdownService {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountdownCallback listener;
    /**
     * Starts false, so setEnabled(true) is needed before startCountdown reports anything.
     */
    private boolean enabled;

    public void setListener(CountdownCallback listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void startCountdown(long seconds, String tag) {
        // Cancels any countdown already running, so only the newest one ticks.
        handler.removeCallbacksAndMessages(null);
        tick(seconds, tag);
    }

    private void tick(final long seconds, final String tag) {
        if (!enabled || listener == null) {
            return;
        }
        // For example, startCountdown(3) reports 3, 2 and 1, then -1 three seconds after the
        // start; zero or negative input reports -1 at once.
        listener.onUpdateDownCountTime(seconds > 0 ? seconds : -1, tag);
        if (seconds > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tick(seconds - 1, tag);
                }
            }, 1000);
        }
    }
}
