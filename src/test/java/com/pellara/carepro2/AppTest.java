package com.pellara.carepro2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pellara.carepro2.api.ApiRetrofit;
import com.pellara.carepro2.api.ApiService;
import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.presenter.BasePresenter;
import com.pellara.carepro2.ui.activity.BaseActivity;
import com.pellara.carepro2.ui.activity.ConversationActivity;
import com.pellara.carepro2.ui.fragment.CustomConversationListFragment;
import com.pellara.carepro2.ui.utils.SPUtils;

import butterknife.internal.DebouncingOnClickListener;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import server.WatchServer;

/** Base of the job tests: one watch-server stand-in on 127.0.0.1 for the whole run, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final WatchServer SERVER = startServer();
    /** The key the app sends with its API calls. */
    protected static final String KEY = "dqCdjH4AMUHfXCJERAHVKzivDh/hiQJdyoTKwvNkx6k=";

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

    // ------------------------------------------------------------------ shared helpers of the job tests

    /** The application under test. */
    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app's own API client (pointed at the server stand-in). */
    protected static ApiService api() {
        return ApiRetrofit.getInstance().getApiService();
    }

    /** POSTs a form to the server stand-in (seeding and reading its state). */
    protected static JsonObject post(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }

    /** A push as the push service delivers it (content is the JSON of extras.content); the main looper runs after it. */
    protected static void push(String content) {
        app().sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app().getPackageName())
                .setPackage(app().getPackageName()).putExtra("extra", "{\"content\":" + content + "}"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity has started another one; returns its intent. */
    protected static Intent next(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(activity)) != null);
        return next[0];
    }

    /** The main screen, once its watch list has come (SP binding_watch_count = count). */
    protected static MainActivity main(String count) throws Exception {
        MainActivity main = start(MainActivity.class);
        waitFor(() -> count.equals(SPUtils.getString("binding_watch_count", "")));
        return main;
    }

    /** The view of the main screen's page (fragment) of this class. */
    protected static View tabPage(MainActivity main, Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /** The family group's conversation, opened from the chat tab's row through the manifest, as the IM kit opens it. */
    protected static ConversationActivity groupChat(MainActivity main) throws Exception {
        RecyclerView chats = tabPage(main, CustomConversationListFragment.class).findViewById(R.id.rv);
        waitFor(() -> rows(chats) == 1);
        tap(row(chats, 0));
        Intent open = nextStarted(main);
        assertEquals(ConversationActivity.class.getName(), app().getPackageManager().resolveActivity(open, 0).activityInfo.name);
        return start(ConversationActivity.class, open);
    }

    /** A tap; ButterKnife takes one tap per frame, so the main looper runs after it. */
    protected static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** tap() on the view showing this text in the tree (or dialog); there must be one. */
    protected static void tapText(View root, String text) {
        View v = withText(root, text);
        assertTrue("no \"" + text + "\"", v != null);
        tap(v);
    }

    protected static void tapText(Dialog d, String text) {
        tapText(d.getWindow().getDecorView(), text);
    }

    /** Types into the open input dialog and confirms it with tapText(). */
    protected static void type(String s) {
        Dialog d = ShadowDialog.getLatestDialog();
        find(d.getWindow().getDecorView(), EditText.class).setText(s);
        tapText(d, "确定");
    }

    /** Clicks the first view with this text in the latest dialog that takes the click; the looper does NOT run. */
    protected static void clickInDialog(String label) {
        assertTrue(clickFirst(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
    }

    private static boolean clickFirst(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickFirst(((ViewGroup) v).getChildAt(i), label)) return true;
        return false;
    }

    /** The text of the TextView with this id. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first view of the tree showing exactly this text, or null. */
    protected static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The first view of the tree of this class, or null. */
    protected static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        return null;
    }

    /** Measures and lays the view out on a 1080x1920 screen. */
    protected static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** The list's row count, 0 while it has no adapter. */
    protected static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Points the screen's presenter at a port where nothing listens, so its calls fail as on a lost connection. */
    protected static void cutOff(BaseActivity<?> activity) throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Field presenter = BaseActivity.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        Field api = BasePresenter.class.getDeclaredField("mApiService");
        api.setAccessible(true);
        api.set(presenter.get(activity), new Retrofit.Builder().baseUrl("http://127.0.0.1:" + port)
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(ApiService.class));
    }

    /** Row i of the list, after laying the list out. */
    protected static View row(RecyclerView rv, int i) {
        layout(rv);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }
}
