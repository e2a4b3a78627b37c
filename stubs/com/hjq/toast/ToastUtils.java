// Stand-in for the hjq ToastUtils: static toasts on android.widget.Toast, callable from any thread,
// with an optional custom layout (its TextView shows the text) and gravity.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {
    private static Application sApp;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static int sLayoutId;
    private static boolean sHasGravity;
    private static int sGravity, sX, sY;
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApp = application;
    }

    /** 之后的吐司使用此布局，文字显示在布局中的TextView里 */
    public static void setView(int layoutId) {
        sLayoutId = layoutId;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sHasGravity = true;
        sGravity = gravity;
        sX = xOffset;
        sY = yOffset;
    }

    public static void show(int id) {
        // An id that is not a resource throws here; the library catches that and shows the number
        // as text.
        show(sApp.getResources().getText(id));
    }

    public static void show(Object object) {
        show(String.valueOf(object));
    }

    public static void show(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Empty text still shows a blank toast; the library ignores empty text.
            showNow(text);
        } else {
            sHandler.post(() -> showNow(text));
        }
    }

    private static void showNow(CharSequence text) {
        if (sToast != null) sToast.cancel();
        Toast toast;
        if (sLayoutId != 0) {
            View view = LayoutInflater.from(sApp).inflate(sLayoutId, null);
            TextView tv = view.findViewById(android.R.id.message);
            if (tv == null) tv = findTextView(view);
            tv.setText(text);
            toast = new Toast(sApp);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(sApp, text, Toast.LENGTH_SHORT);
        }
        if (sHasGravity) toast.setGravity(sGravity, sX, sY);
        sToast = toast;
        toast.show();
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView tv = findTextView(group.getChildAt(i));
                if (tv != null) return tv;
            }
        }
        return null;
    }
}
