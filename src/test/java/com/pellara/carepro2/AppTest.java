package com.pellara.carepro2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.ui.utils.SPUtils;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.WatchServer;

/** Base of the job tests: one watch-server stand-in on 127.0.0.1 for the whole run, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final WatchServer SERVER = startServer();

    private static WatchServer startServer() {
        try {
            WatchServer server = WatchServer.start(0);
            System.setProperty("carepro2.server", server.url());
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Static state that outlives a test in the sandbox: the broadcast manager's context and ButterKnife's click debounce. */
    @Before
    public void resetStatics() throws Exception {
        Field instance = BroadcastManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Runs the main looper until the condition holds (network answers arrive from I/O threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** An account that is logged in (as LoginActivity stores it), with a watch bound when imei is given. */
    protected static String[] loggedIn(String phone, String imei) {
        String userId = SERVER.addAccount(phone, "123456");
        SPUtils.putString("user_id", userId);
        SPUtils.putString("phone", phone);
        String watchId = "";
        if (imei != null) {
            watchId = SERVER.addWatch(imei);
            SERVER.bind(watchId, userId, "爸爸");
            SPUtils.putString("watch_id", watchId);
        }
        return new String[]{userId, watchId};
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity that the given one started last. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The visible texts of a view tree, one a line. */
    protected static String visibleTexts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) sb.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) sb.append(visibleTexts(group.getChildAt(i)));
        }
        return sb.toString();
    }
}
