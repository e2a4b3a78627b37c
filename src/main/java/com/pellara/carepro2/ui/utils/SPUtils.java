/*
 * Stores and reads app settings in the private preferences file "config", reached through the
 * application context on each call. It also has helpers that save a selected watch and turn repeat
 * days and clock times into display text or comparable numbers. Writes use apply, so later reads
 * see them at once while the disk write happens asynchronously.
 */
package com.pellara.carepro2.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pellara.carepro2.AppContext;
import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.DeviceListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Description: SharedPreferences存储工具（使用Application的Context）及少量转换方法
 */
public class SPUtils {

    private static final String FILE_NAME = "config";

    /**
     * Looked up on every call rather than cached; the platform returns the same instance for a
     * given file name.
     */
    private static SharedPreferences sp() {
        return AppContext.getInstance().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * 保存选中的手表：watch_id 及各页面读取的资料
     */
    public static void putWatch(DeviceListBean.ResultBean watch) {
        // A null getter result removes that key, because putString with null acts as remove, so
        // later reads get their default value.
        putString("watch_id", watch.getWatch_id());
        putString("nick_name", watch.getNick_name());
        putString("w_head_pic", watch.getW_head_pic());
        putString("imei_number", watch.getImei_number());
        putString("identity", watch.getIdentity());
        putString("w_push_id", watch.getW_push_id());
        putString("w_phone", watch.getW_phone());
    }

    /**
     * 重复日期转显示文字："1,2,3,4,5" -> 工作日，"0,6" -> 周末，全部 -> 每天，空 -> 不重复，
     * 其余按周一到周日顺序用逗号连接（0 = 周日）
     */
    public static String getWeekName(String duplicate_date, Context context) {
        // Null or empty input means the alarm does not repeat.
        if (TextUtils.isEmpty(duplicate_date)) {
            return context.getString(R.string.not_repeat);
        }
        boolean[] days = new boolean[7];
        // Entries are trimmed, and only single digits 0 to 6 count. Values such as "7" or "x" are
        // ignored, and duplicates just set the same flag again.
        for (String s : duplicate_date.split(",")) {
            s = s.trim();
            if (s.matches("[0-6]")) {
                days[Integer.parseInt(s)] = true;
            }
        }
        int[] names = {R.string.sunday, R.string.monday, R.string.tuesday, R.string.wednesday,
                R.string.thursday, R.string.friday, R.string.saturday};
        // True when Monday to Friday are all set; together with the weekend flags it selects among
        // the three special labels.
        boolean work = days[1] && days[2] && days[3] && days[4] && days[5];
        // For example, "0,1,2,3,4,5,6" gives every day, "1,2,3,4,5" gives working days, and "6,0"
        // gives weekend.
        if (work && days[0] && days[6]) {
            return context.getString(R.string.everyday);
        } else if (work && !days[0] && !days[6]) {
            return context.getString(R.string.working_day);
        } else if (days[0] && days[6] && !days[1] && !days[2] && !days[3] && !days[4] && !days[5]) {
            return context.getString(R.string.weekend);
        }
        StringBuilder sb = new StringBuilder();
        // Index i % 7 walks 1 to 6 and then 0, so Sunday is listed last. For example, "0,1,3"
        // gives Monday, Wednesday, Sunday.
        for (int i = 1; i <= 7; i++) {
            if (days[i % 7]) {
                sb.append(sb.length() > 0 ? "," : "").append(context.getString(names[i % 7]));
            }
        }
        // Empty only when no entry was valid, such as "8,9", which is also shown as not repeating.
        return sb.length() > 0 ? sb.toString() : context.getString(R.string.not_repeat);
    }

    /**
     * "HH:mm" 转毫秒数（只用于比较先后），格式不对返回0
     */
    public static long timeToStamp(String time) {
        try {
            // Parses hours and minutes on the epoch date in the default time zone. For example,
            // "08:30" and "09:00" differ by 1800000 ms, and only such differences are meaningful.
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 字符串数组转int数组
     */
    public static int[] StringToInt(String[] arrs) {
        // Each entry is trimmed and then parsed. A non-numeric entry throws NumberFormatException,
        // and an empty array gives an empty result.
        int[] ints = new int[arrs.length];
        for (int i = 0; i < arrs.length; i++) {
            ints[i] = Integer.parseInt(arrs[i].trim());
        }
        return ints;
    }
}
