/*
 * Runs at most one CountDownTimer at a time, ticking every second and forwarding ticks and
 * completion to an optional listener. Starting again cancels any running timer.
 */
package com.pellara.carepro2.ui.utils;

import android.os.CountDownTimer;

import com.pellara.carepro2.listener.DownTimerListener;

/**
 * Description: 倒计时工具（每秒回调一次）
 */
public class DownTimer {

    /**
     * Null when idle; stopDown resets it so the next start builds a fresh timer.
     */
    private CountDownTimer mTimer;
    private DownTimerListener mListener;

    public void setListener(DownTimerListener listener) {
        mListener = listener;
    }

    /**
     * 开始倒计时，之前的计时会被取消
     */
    public void startDown(long millis) {
        stopDown();
        // For example, 60000 ms gives ticks near 60000, 59000 and so on, then onFinish. The
        // listener is read at each callback, so it can be set or replaced while running.
        mTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mListener != null) {
                    mListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        };
        mTimer.start();
    }

    /**
     * 停止倒计时（不回调onFinish）
     */
    public void stopDown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
