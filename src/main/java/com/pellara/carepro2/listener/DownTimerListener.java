package com.pellara.carepro2.listener;

/**
 * Description: 倒计时监听器
 */
public interface DownTimerListener {

    //更新时间
    void onTick(long millisUntilFinished);

    //计时完成
    void onFinish();

}
