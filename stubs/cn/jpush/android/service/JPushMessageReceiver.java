// Plain stand-in for JPush's JPushMessageReceiver (the served SDK gets pushes from its maker's push server).
// A push is delivered as the push service does it: a broadcast to the app's receiver, i.e.
//   context.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
//       .addCategory(context.getPackageName()).setPackage(context.getPackageName())
//       .putExtra("kind", "message").putExtra("extra", "{\"content\":{\"code\":1001}}"));
// Extras: "kind" = "message" (default) | "notification" | "notification_opened" | "notification_dismissed"
// | "registration" | "connection"; "msg_id", "title", "message", "content_type", "extra" fill CustomMessage
// (messageId, title, message, contentType, extra) or NotificationMessage (msgId, notificationTitle,
// notificationContent, notificationExtras; "notification_id" int); "registration_id" for registration;
// "connected" boolean for connection. onReceive calls the matching callback below.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "kind";
    public static final String EXTRA_REGISTRATION_ID = "registration_id";
    public static final String KIND_REGISTRATION = "registration";

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(EXTRA_KIND);
        if (kind == null || "message".equals(kind)) {
            CustomMessage m = new CustomMessage();
            m.messageId = intent.getStringExtra("msg_id");
            m.title = intent.getStringExtra("title");
            m.message = intent.getStringExtra("message");
            m.contentType = intent.getStringExtra("content_type");
            m.extra = intent.getStringExtra("extra");
            onMessage(context, m);
        } else if (KIND_REGISTRATION.equals(kind)) {
            onRegister(context, intent.getStringExtra(EXTRA_REGISTRATION_ID));
        } else if ("connection".equals(kind)) {
            onConnected(context, intent.getBooleanExtra("connected", false));
        } else {
            NotificationMessage n = new NotificationMessage();
            n.msgId = intent.getStringExtra("msg_id");
            n.notificationId = intent.getIntExtra("notification_id", 0);
            n.notificationTitle = intent.getStringExtra("title");
            n.notificationContent = intent.getStringExtra("message");
            n.notificationExtras = intent.getStringExtra("extra");
            if ("notification".equals(kind)) {
                onNotifyMessageArrived(context, n);
            } else if ("notification_opened".equals(kind)) {
                onNotifyMessageOpened(context, n);
            } else if ("notification_dismissed".equals(kind)) {
                onNotifyMessageDismiss(context, n);
            }
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }
}
