/*
 * Sets up app-wide services when the process starts: the LitePal database, the toast helper, JPush
 * and RongIM. It then routes each incoming RongIM message to a local broadcast. The instance is
 * kept in a static field so code without a Context can reach it through getInstance, which returns
 * null until onCreate has run. getConnectCallback supplies a callback for RongIM connects that
 * saves the connected user id under "target_id".
 */
package com.pellara.carepro2;

import android.app.Application;
import android.content.Context;

import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.provider.LocationItemProvider;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;

import org.litepal.LitePal;

/**
 * Description: Application：初始化数据库、Toast、推送和融云
 */
public class AppContext extends Application {
    /**
     * Written only in onCreate, so any reader, including ApiRetrofit's constructor, must run after
     * that.
     */
    private static AppContext mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Must run before any LitePalSupport model such as BillBean or LocationBean is saved or
        // queried.
        LitePal.initialize(this);
        ToastUtils.init(this);
        JPushInterface.init(this);
        RongIM.init(this);
        // RongIM is initialised first so that template and listener registration act on a client
        // that is already set up.
        RongIM.registerMessageTemplate(new LocationItemProvider());
        // 手表回复的指令消息（话费流量查询）转发给 BillActivity，其他消息刷新未读数
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                // CommandMessage content becomes the "bill_msg" payload; any other kind of message
                // sends a bare "get_unread" with no payload.
                if (message.getContent() instanceof CommandMessage) {
                    BroadcastManager.getInstance(mInstance).sendBroadcast("bill_msg", message.getContent());
                } else {
                    BroadcastManager.getInstance(mInstance).sendBroadcast("get_unread");
                }
                return false;
            }
        });
    }

    public static AppContext getInstance() {
        return mInstance;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * 融云重连回调
     */
    public RongIMClient.ConnectCallback getConnectCallback() {
        // Each call builds a new callback object. Failures are only logged, and nothing is retried
        // here.
        return new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                KLog.e("connect", "onTokenIncorrect");
            }

            @Override
            public void onSuccess(String userid) {
                SPUtils.putString("target_id", userid);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                KLog.e("connect", "onError errorcode:" + errorCode.getValue());
            }
        };
    }
}
