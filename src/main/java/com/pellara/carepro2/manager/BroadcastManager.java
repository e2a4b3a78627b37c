/*
 * Wraps the app context's broadcast calls in one shared instance. addAction registers receivers
 * and remembers them by action string, and destroy unregisters every receiver stored for one
 * action. Each sendBroadcast overload puts its payload under a different extra key, so a receiver
 * must read the key that matches the overload the sender used.
 */
package com.pellara.carepro2.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 广播管理类
 */
public class BroadcastManager {

    /**
     * Holds the application context from the first getInstance call rather than the caller's
     * context, so the singleton does not keep an Activity alive.
     */
    private Context mContext;
    private static BroadcastManager instance;
    /**
     * Maps each action string to the receivers registered for it, in the order they were added;
     * entries leave only through destroy.
     */
    private Map<String, List<BroadcastReceiver>> receiverMap;

    private BroadcastManager(Context context) {
        mContext = context.getApplicationContext();
        receiverMap = new HashMap<>();
    }

    /**
     * 单例获取实例
     */
    public static BroadcastManager getInstance(Context context) {
        // Only the first caller's context is used; later calls return the same instance whatever
        // context they pass.
        if (instance == null) {
            instance = new BroadcastManager(context);
        }
        return instance;
    }

    /**
     * 添加广播
     */
    public void addAction(String action, BroadcastReceiver broadcastReceiver) {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(action);
            mContext.registerReceiver(broadcastReceiver, intentFilter);
            // The entry is stored after registration, so a failed register leaves no map entry.
            // Every receiver added for an action is kept, and destroy unregisters them all.
            List<BroadcastReceiver> receivers = receiverMap.get(action);
            if (receivers == null) {
                receivers = new ArrayList<>();
                receiverMap.put(action, receivers);
            }
            receivers.add(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送广播
     */
    public void sendBroadcast(String action) {
        // The empty string is a String, so this call resolves to the String overload: the extra is
        // "" under key "String", not under "result".
        sendBroadcast(action, "");
    }

    /**
     * 发送广播
     */
    public void sendBroadcast(String action, Object object) {
        Intent intent = new Intent();
        intent.setAction(action);
        // The object is serialized with fastjson and stored under "result". An argument whose
        // static type is String, Parcelable or int picks its own overload instead, at compile
        // time.
        intent.putExtra("result", JsonManager.beanToJson(object));
        mContext.sendBroadcast(intent);
    }

    /**
     * 发送序列化数据广播
     */
    public void sendBroadcast(String action, Parcelable parcelable) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("parcelable_obj", parcelable);
        mContext.sendBroadcast(intent);
    }

    /**
     * 发送字符串数据广播
     */
    public void sendBroadcast(String action, String str) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("String", str);
        mContext.sendBroadcast(intent);
    }

    /**
     * 发送int类型数据
     */
    public void sendBroadcast(String action, int data) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("data_int", data);
        mContext.sendBroadcast(intent);
    }


    /**
     * 取消注册广播
     */
    public void destroy(String action) {
        if (receiverMap != null) {
            // Removing the entry first means a repeated destroy for the same action finds nothing
            // and unregisters nothing.
            List<BroadcastReceiver> receivers = receiverMap.remove(action);
            if (receivers != null) {
                for (BroadcastReceiver receiver : receivers) {
                    mContext.unregisterReceiver(receiver);
                }
            }
        }
    }

}
