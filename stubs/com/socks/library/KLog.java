// Stand-in for KLog: logging on android.util.Log at the error level, tag = calling class when none is given.
package com.socks.library;

import android.util.Log;

public final class KLog {
    private KLog() {
    }

    public static void e(Object msg) {
        Log.e(callerTag(), String.valueOf(msg));
    }

    public static void e(String tag, Object... objects) {
        StringBuilder sb = new StringBuilder();
        for (Object o : objects) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(o);
        }
        Log.e(tag, sb.toString());
    }

    private static String callerTag() {
        StackTraceElement e = new Throwable().getStackTrace()[2];
        String c = e.getClassName();
        return c.substring(c.lastIndexOf('.') + 1) + "." + e.getMethodName() + "(" + e.getFileName() + ":" + e.getLineNumber() + ")";
    }
}
