/*
 * Receives JPush callbacks and turns custom push messages into app actions. onMessage parses the
 * message's extra JSON, reads the integer code inside its content object, and dispatches on that
 * code. Most codes send a named local broadcast through BroadcastManager, some open a dialog or
 * the incoming video-call screen, and one stores a photo record. The current user is identified by
 * the "user_id" value in SPUtils, which some codes compare against ids in the payload. Opening a
 * notification brings up MainActivity, and the remaining callbacks only log.
 */
package com.pellara.carepro2.receiver;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.pellara.carepro2.MainActivity;
import com.pellara.carepro2.entity.RemotePic;
import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.ui.activity.OverallDialogActivity;
import com.pellara.carepro2.ui.activity.ReceiveVideoChatActivity;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.socks.library.KLog;

/**
 * 自定义接收器
 */
public class PushMessageReceiver extends JPushMessageReceiver {


    private static final String TAG = "PushMessageReceiver";

    /**
     * 接收到推送下来的自定义消息
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        KLog.e("[onMessage]  接收到推送下来的自定义消息", customMessage);

        // A message with no extra JSON is ignored. Otherwise the extra must be a JSON object
        // holding a "content" object with an integer "code", and any other shape makes the parse,
        // cast or get calls throw.
        String extras = customMessage.extra;
        if (extras != null) {

            JsonParser parser = new JsonParser();
            JsonObject json = (JsonObject) parser.parse(extras);
            JsonObject content = json.get("content").getAsJsonObject();

            int code = content.get("code").getAsInt();
            KLog.e("code~~~~~~~~~", code);

            // Codes without a case pass through the switch with no effect. Ids in "result" are
            // read with getAsString, so both JSON strings and JSON numbers are accepted.
            switch (code) {
                case 1001:
                    BroadcastManager.getInstance(context).sendBroadcast("akq_other_login");
                    break;
                case 1002://主管理员转让
                    String admin_id = content.get("result").getAsJsonObject().get("admin_id").getAsString();
                    // Only the device whose stored user_id equals the new admin_id shows the
                    // dialog, and the whole extra string is handed to OverallDialogActivity.
                    if (SPUtils.getString("user_id", "").equals(admin_id)) {
                        Intent intent = new Intent(context, OverallDialogActivity.class);
                        intent.putExtra("extras", extras);
                        // FLAG_ACTIVITY_NEW_TASK is required because a broadcast receiver's
                        // context is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    break;
                case 1003:
                case 1004://手表新绑定/被绑定
                    String watch_id = content.get("result").getAsJsonObject().get("watch_id").getAsString();
                    // Both codes send the same pair of broadcasts, and the code itself tells
                    // receivers which case happened. watch_id must be numeric, or Integer.parseInt
                    // throws NumberFormatException.
                    BroadcastManager.getInstance(context).sendBroadcast("receive_bind", code);

                    BroadcastManager.getInstance(context).sendBroadcast("refresh_watch_info", Integer.parseInt(watch_id));
                    break;
                case 1005://解绑
                    String watch_id1 = content.get("result").getAsJsonObject().get("watch_id").getAsString();
                    String user_id = content.get("result").getAsJsonObject().get("user_id").getAsString();
                    // The two checks are independent. A user_id equal to the current user or to
                    // "0" resets the saved m_position to 0 and refreshes watch info with 0, while
                    // "-1" refreshes contacts instead.
                    if (user_id.equals(SPUtils.getString("user_id", "")) || user_id.equals("0")) {
                        SPUtils.putInt("m_position", 0);
                        BroadcastManager.getInstance(context).sendBroadcast("refresh_watch_info", 0);
                    }
                    if (user_id.equals("-1")) {
                        BroadcastManager.getInstance(context).sendBroadcast("refresh_contacts");

                    }

                    break;
                case 1006:	//踢出管理员
                    String user_id1 = content.get("result").getAsJsonObject().get("user_id").getAsString();
                    // Only the removed user drops their stored identity to "0", but every device
                    // still refreshes its contacts.
                    if (SPUtils.getString("user_id", "").equals(user_id1)) {
                        SPUtils.putString("identity", "0");
                    }
                    BroadcastManager.getInstance(context).sendBroadcast("refresh_contacts");
                    break;
                case 1007:
                    BroadcastManager.getInstance(context).sendBroadcast("refresh_watch_info", 0);
                    break;
                case 1008:
                    // Unlike code 1002, this dialog opens on every device with no user check.
                    Intent intent3 = new Intent(context, OverallDialogActivity.class);
                    intent3.putExtra("extras", extras);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent3);
                    break;
                case 1010:
                    BroadcastManager.getInstance(context).sendBroadcast("refresh_contacts");
                    break;
                case 1040://定位
                    BroadcastManager.getInstance(context).sendBroadcast("m_kid_location", content.get("result").getAsJsonObject().toString());
                    break;
                // Unlike the other cases, watch_id and url are read straight from content rather
                // than from a result object. The whole content JSON is broadcast before a
                // RemotePic built from those two values has save() called.
                case 4001://拍摄
                    BroadcastManager.getInstance(context).sendBroadcast("remote_pic", content.toString());
                    String watch_id2 = content.get("watch_id").getAsString();
                    String url = content.get("url").getAsString();
                    RemotePic remotePic = new RemotePic();
                    remotePic.setWatch_id(watch_id2);
                    remotePic.setUrl(url);
                    remotePic.save();
                    break;
                case 1031:
                case 1032:
                case 1033:
                case 1034:
                    BroadcastManager.getInstance(context).sendBroadcast("refresh_album");
                    break;
                case 1041:
                    long create_time = content.get("result").getAsJsonObject().get("create_time").getAsLong();
                    long now = System.currentTimeMillis();
                    KLog.e(create_time);
                    KLog.e(now);
                    // create_time is in seconds and is scaled to milliseconds before subtracting.
                    // For example, create_time 1000 and now 1,030,000 give an age of 30,000 ms,
                    // which passes. An age of 60,000 would exceed the 50,000 ms limit, and the
                    // call invite would be dropped.
                    long age = now - (create_time * 1000);
                    KLog.e(age);
                    if(age>50000){
                        break;
                    }
                    TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); //获取系统服务
                    int callState = telMgr.getCallState(); //获取当前电话的状态
                    // The incoming video-call screen opens only when the phone is neither ringing
                    // nor in a call; otherwise the invite is silently ignored. Its extras come
                    // from the head, name, push_id and channel_id values in result.
                    if (callState == TelephonyManager.CALL_STATE_IDLE) {
                        Intent yIntent = new Intent(context, ReceiveVideoChatActivity.class);
                        yIntent.putExtra("head", content.get("result").getAsJsonObject().get("head").getAsString());
                        yIntent.putExtra("name", content.get("result").getAsJsonObject().get("name").getAsString());
                        yIntent.putExtra("pushId", content.get("result").getAsJsonObject().get("push_id").getAsString());
                        yIntent.putExtra("channel_id", content.get("result").getAsJsonObject().get("channel_id").getAsString());
                        yIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(yIntent);
                    }
                    break;
                case 1042:
                    BroadcastManager.getInstance(context).sendBroadcast("refuse_chat");
                    break;
                case 1043:
                    BroadcastManager.getInstance(context).sendBroadcast("cancel_chat");
                    break;
                case 1044://忙线
                    BroadcastManager.getInstance(context).sendBroadcast("busy_chat");
                    break;
            }
        }
    }

    /**
     * 接收到推送下来的通知
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        KLog.e("onNotifyMessageArrived	接收到推送下来的通知", notificationMessage);

    }

    /**
     * 用户点击打开了通知
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        KLog.e("onNotifyMessageOpened	用户点击打开了通知", notificationMessage);
        //打开自定义的Activity
        Intent i = new Intent(context, MainActivity.class);
        // Any opened notification leads to MainActivity in a new task, whatever the notification
        // held.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * 用户点击了通知栏按钮
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
    }

    /**
     * 通知被清除时调用
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    /**
     * 获取注册ID的回调
     */
    @Override
    public void onRegister(Context context, String registerID) {
        Log.e(TAG, "[onRegister] " + registerID);
    }

    /**
     * 连接状态改变
     */
    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    /**
     * 命令执行结果的回调
     */
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }
}
