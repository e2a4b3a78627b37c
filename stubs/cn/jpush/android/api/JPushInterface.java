// Plain stand-in for JPush's JPushInterface (the served SDK registers with its maker's push server).
// init registers this device once: a registration id is generated, kept in SharedPreferences ("jpush_stand_in")
// and announced to the app's JPushMessageReceiver (kind "registration"; see JPushMessageReceiver.java).
// getRegistrationID answers that id, or "" before the first init.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        if (getRegistrationID(context).isEmpty()) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs(context).edit().putString("registration_id", id).commit();
            Intent i = new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                    .addCategory(context.getPackageName()).setPackage(context.getPackageName())
                    .putExtra(JPushMessageReceiver.EXTRA_KIND, JPushMessageReceiver.KIND_REGISTRATION)
                    .putExtra(JPushMessageReceiver.EXTRA_REGISTRATION_ID, id);
            context.sendBroadcast(i);
        }
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }
}
