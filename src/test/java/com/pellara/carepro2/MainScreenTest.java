/*
 * Exercises the main screen and the screens reached from it: the four bottom tabs, the pop-up list
 * that switches the chosen watch, the discover tab's entries, and binding a watch by scanned or
 * typed code. It also covers the admin's reply to bind and friend requests and the routing of push
 * messages. Tests set up accounts and watches on SERVER and change server state through blocking
 * api() calls. They feed pushes through push and read the app's state back from SPUtils, the
 * visible views, started intents and sent broadcasts. The private helpers hold the shared
 * sequences: naming watches, opening the discover tab or the pop-up, and turning a push into a
 * readable route string.
 */
package com.pellara.carepro2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.pellara.carepro2.entity.ContactsBean;
import com.pellara.carepro2.entity.DeviceListBean;
import com.pellara.carepro2.ui.activity.AddWatchActivity;
import com.pellara.carepro2.ui.activity.AlarmActivity;
import com.pellara.carepro2.ui.activity.AutoAnswerActivity;
import com.pellara.carepro2.ui.activity.BillActivity;
import com.pellara.carepro2.ui.activity.BindActivity;
import com.pellara.carepro2.ui.activity.ChildCodeActivity;
import com.pellara.carepro2.ui.activity.ConfirmWatchActivity;
import com.pellara.carepro2.ui.activity.ContactsActivity;
import com.pellara.carepro2.ui.activity.DialActivity;
import com.pellara.carepro2.ui.activity.ElecActivity;
import com.pellara.carepro2.ui.activity.FindCodeActivity;
import com.pellara.carepro2.ui.activity.ForbidActivity;
import com.pellara.carepro2.ui.activity.GeoFenceActivity;
import com.pellara.carepro2.ui.activity.LocationModeActivity;
import com.pellara.carepro2.ui.activity.ModeActivity;
import com.pellara.carepro2.ui.activity.OverallDialogActivity;
import com.pellara.carepro2.ui.activity.RefuseStrangersActivity;
import com.pellara.carepro2.ui.activity.ScanActivity;
import com.pellara.carepro2.ui.activity.TakePicActivity;
import com.pellara.carepro2.ui.activity.VideoChatViewActivity;
import com.pellara.carepro2.ui.activity.WaitBindActivity;
import com.pellara.carepro2.ui.activity.WalkActivity;
import com.pellara.carepro2.ui.activity.WatchCardActivity;
import com.pellara.carepro2.ui.fragment.CustomConversationListFragment;
import com.pellara.carepro2.ui.fragment.DeviceFragment;
import com.pellara.carepro2.ui.fragment.LocationFragment;
import com.pellara.carepro2.ui.fragment.MineFragment;
import com.pellara.carepro2.ui.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import scanner.ScannerView;

/** J10–J15: the main screen's tabs, the watch switch, the discover entries, binding a watch, the admin's answer and push routing. */
public class MainScreenTest extends AppTest {

    // ------------------------------------------------------------------ helpers

    private static void rename(String watchId, String userId, String name) {
        // Sets only the watch's name; the other card fields are sent as empty strings or "0". The
        // blocking first() makes the server change complete before the screen loads it.
        api().updateWatchCard(watchId, userId, "", name, "", "0", "0", "", "", "", "", "").toBlocking().first();
    }

    /** Logged in with two watches bound, 小红 (chosen) and 小明: {user_id, first watch_id, second watch_id}. */
    private static String[] twoWatches(String phone, String imei1, String imei2) {
        // The IMEI passed to loggedIn binds the first watch. The second watch is added and bound
        // to the same user with relation 爸爸, and both are renamed so that tests can tell them
        // apart by name.
        String[] ids = loggedIn(phone, imei1);
        String second = SERVER.addWatch(imei2);
        SERVER.bind(second, ids[0], "爸爸");
        rename(ids[1], ids[0], "小红");
        rename(second, ids[0], "小明");
        return new String[]{ids[0], ids[1], second};
    }

    private static DeviceListBean devices(String userId) {
        // Blocking read of the user's device list. Tests use its code, where 126 means the user
        // has no bound watch.
        return api().getDevice(userId, KEY).toBlocking().first();
    }

    /** The watch's address book entry of this user, or null. */
    private static ContactsBean.ResultBean person(String watchId, String userId) {
        // Returns the first contact whose user id matches, scanning the watch's whole address
        // book.
        for (ContactsBean.ResultBean p : api().getContacts("1", watchId, userId, KEY).toBlocking().first().getResult())
            if (userId.equals(p.getUser_id())) return p;
        return null;
    }

    private static void assertStarted(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    /** Opens the discover tab; returns its page once it shows this watch name. */
    private static View discover(MainActivity main, String name) throws Exception {
        // The discover page fills in its watch name after loading, so the helper waits for the
        // expected name instead of reading it at once.
        tap(main.findViewById(R.id.tyd_device));
        View discover = tabPage(main, DeviceFragment.class);
        waitFor(() -> name.equals(text(discover, R.id.tv_name)));
        return discover;
    }

    /** Taps the watch name on the title bar; returns the laid-out list of the device pop-up. */
    private static RecyclerView popup(MainActivity main) throws Exception {
        // Waits until a pop-up is both created and showing, because the tap only starts it.
        tap(main.findViewById(R.id.ll_left));
        ShadowApplication sa = shadowOf(app());
        waitFor(() -> sa.getLatestPopupWindow() != null && sa.getLatestPopupWindow().isShowing());
        RecyclerView rv = sa.getLatestPopupWindow().getContentView().findViewById(R.id.rv);
        // Measures the list at a width of exactly 480 and a height of at most 1920, then lays it
        // out. This creates the row views the tests read by child index and tap.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        return rv;
    }

    /** What a push turned into: the broadcasts sent (with their int value) and the screen started. */
    private static String routed(String content) {
        // Idling the main looper first lets pending work finish, so its broadcasts and started
        // screens are cleared below and not credited to this push.
        ShadowApplication sa = shadowOf(app());
        shadowOf(Looper.getMainLooper()).idle();
        sa.clearBroadcastIntents();
        sa.clearNextStartedActivities();
        push(content);
        StringBuilder sb = new StringBuilder();
        // Broadcasts whose action starts with "cn.jpush" are the push delivery itself, so they are
        // skipped. An action with an int extra is written as action=value, for example
        // "refresh_watch_info=7".
        for (Intent i : sa.getBroadcastIntents()) {
            if (i.getAction().startsWith("cn.jpush")) continue;
            sb.append(i.getAction()).append(i.hasExtra("data_int") ? "=" + i.getIntExtra("data_int", 0) : "").append(' ');
        }
        // Only the first started screen is read. Its class name has everything up to the last dot
        // removed, so the result ends with a bare name such as "OverallDialogActivity". An empty
        // route means nothing was sent or started.
        Intent started = sa.getNextStartedActivity();
        if (started != null) sb.append(started.getComponent().getClassName().replaceAll(".*\\.", ""));
        return sb.toString().trim();
    }

    // ------------------------------------------------------------------ J10 main tabs

    @Test
    public void j10_tabsSwitchPageTitleAndHighlight() throws Exception {
        // One watch bound. The screen opens on the chat tab, and the count badge is hidden.
        loggedIn("13800001001", "861000000001001");
        MainActivity main = main("1");
        ViewPager pager = main.findViewById(R.id.m_viewpager);
        TextView title = main.findViewById(R.id.title);
        assertEquals(main.getString(R.string.chat), title.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tyd_num).getVisibility());

        // The four arrays are parallel and follow tap order: location, discover, me, chat.
        int[] tabs = {R.id.tyd_location, R.id.tyd_device, R.id.tyd_me, R.id.tyd_chat};
        int[] labels = {R.id.tab_text_location, R.id.tab_text_device, R.id.tab_text_me, R.id.tab_text_chats};
        int[] titles = {R.string.locate, R.string.discover, R.string.me, R.string.chat};
        Class<?>[] pages = {LocationFragment.class, DeviceFragment.class, MineFragment.class, CustomConversationListFragment.class};
        int on = main.getResources().getColor(R.color.bottom_title1), off = main.getResources().getColor(R.color.bottom_title2);
        for (int t = 0; t < tabs.length; t++) {
            tap(main.findViewById(tabs[t]));
            // Pager positions are shifted by one against tap order because chat is page 0. Tapping
            // location (t=0) shows page 1, discover page 2, me page 3, and chat (t=3) wraps to
            // page 0.
            int page = (t + 1) % 4;
            assertEquals(page, pager.getCurrentItem());
            assertEquals(pages[t], ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getClass());
            assertEquals(main.getString(titles[t]), title.getText().toString());
            // Only the tapped tab's label has the on colour; all other labels have the off colour.
            for (int l = 0; l < labels.length; l++)
                assertEquals("tab " + t + " label " + l, l == t ? on : off, ((TextView) main.findViewById(labels[l])).getCurrentTextColor());
            // The right-hand icon is visible only on page 2, the discover page.
            assertEquals(page == 2, main.findViewById(R.id.iv_right).getVisibility() == View.VISIBLE);
        }

        // the "+" of the discover page scans a watch's code
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // The last tap in the loop left the chat tab showing, where the right button starts
        // nothing. On the discover tab, with camera permission granted, it opens the scanner.
        tap(main.findViewById(R.id.ll_right));
        assertNull(nextStarted(main));
        tap(main.findViewById(R.id.tyd_device));
        tap(main.findViewById(R.id.ll_right));
        assertStarted(ScanActivity.class, next(main));
    }

    // ------------------------------------------------------------------ J11 watch list and switch

    @Test
    public void j11_popUpListsTheWatchesAndPickingOneSwitchesToIt() throws Exception {
        // Index 2 of the result is the second watch, 小明. The first watch, 小红, stays chosen at
        // start.
        String second = twoWatches("13800001101", "861100000001101", "861100000001102")[2];
        MainActivity main = main("2");
        View discover = discover(main, "小红");

        // Rows follow the bind order, so 小红 is row 0 and 小明 is row 1.
        RecyclerView rv = popup(main);
        assertEquals(2, rv.getChildCount());
        assertEquals("小红", text(rv.getChildAt(0), R.id.tv_name));
        assertEquals("小明", text(rv.getChildAt(1), R.id.tv_name));
        // Picking a row closes the pop-up and stores the watch id at once. The discover page and
        // the stored IMEI follow later, hence the wait.
        tap(rv.getChildAt(1));
        PopupWindow window = shadowOf(app()).getLatestPopupWindow();
        assertFalse(window.isShowing());
        assertEquals(second, SPUtils.getString("watch_id", ""));
        // "watch_info" makes the discover page load the chosen watch
        waitFor(() -> "小明".equals(text(discover, R.id.tv_name)) && "861100000001102".equals(SPUtils.getString("imei_number", "")));

        // opened again, the chosen watch is the highlighted row
        RecyclerView again = popup(main);
        // The chosen row's name uses the theme colour and every other row uses the title colour.
        assertEquals(main.getResources().getColor(R.color.main_theme_color), ((TextView) again.getChildAt(1).findViewById(R.id.tv_name)).getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.bar_title), ((TextView) again.getChildAt(0).findViewById(R.id.tv_name)).getCurrentTextColor());
    }

    @Test
    public void switchedWatchShowsOnTheLocationTabWithItsOwnLastLocation() throws Exception {
        String[] ids = twoWatches("13800001103", "861100000001103", "861100000001104");
        MainActivity main = main("2");
        // The first watch reports 学校, so the page reads "小红 学校 80% 1".
        View page = locationOfFirst(main, ids[1]);

        // Switching to a watch that never reported shows the no-location text, 0% battery and no
        // marker. Switching back restores 小红's last location, so each watch keeps its own.
        tap(popup(main).getChildAt(1));
        assertEquals("小明 " + main.getString(R.string.no_location) + " 0% 0", located(page));
        tap(popup(main).getChildAt(0));
        assertEquals("小红 学校 80% 1", located(page));
    }

    @Test
    public void unbindingTheShownWatchShowsTheRemainingOneOnTheLocationTab() throws Exception {
        String[] ids = twoWatches("13800001105", "861100000001105", "861100000001106");
        MainActivity main = main("2");
        View page = locationOfFirst(main, ids[1]);

        // Unbinds the shown watch from the child code screen: its button opens a dialog, tv2 is
        // picked, and the confirm dialog is accepted.
        tap(withText(discover(main, "小红"), "宝贝二维码"));
        ChildCodeActivity code = start(ChildCodeActivity.class, nextStarted(main));
        tap(code.findViewById(R.id.btn));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv2));   // 直接解绑
        tapText(ShadowDialog.getLatestDialog(), "确定");
        // The stored watch id moving to the second watch shows the fallback happened. The location
        // tab must then show 小明 without a location, not 小红's old one.
        waitFor(() -> ids[2].equals(SPUtils.getString("watch_id", "")));
        tap(main.findViewById(R.id.tyd_location));
        assertEquals("小明 " + main.getString(R.string.no_location) + " 0% 0", located(page));
    }

    @Test
    public void anotherWatchsLocationLeavesTheShownWatchsOwn() throws Exception {
        String[] ids = twoWatches("13800001107", "861100000001107", "861100000001108");
        MainActivity main = main("2");
        View page = locationOfFirst(main, ids[1]);
        // Two positions arrive for the hidden watch. Only the later one, 商场, should show once it
        // is chosen, and 小红's own 学校 must come back afterwards.
        locate(ids[2], "公园");   // 小明's positions while 小红 is shown
        locate(ids[2], "商场");

        tap(popup(main).getChildAt(1));
        assertEquals("小明 商场 80% 1", located(page));
        tap(popup(main).getChildAt(0));
        assertEquals("小红 学校 80% 1", located(page));
    }

    /** Opens the location tab and has the shown watch 小红 report its location there. */
    private static View locationOfFirst(MainActivity main, String watchId) throws Exception {
        // Taps the location tab and finds its fragment page, then pushes 学校 for the given watch
        // and checks the page shows it before returning it.
        tap(main.findViewById(R.id.tyd_location));
        View page = tabPage(main, LocationFragment.class);
        locate(watchId, "学校");
        assertEquals("小红 学校 80% 1", located(page));
        return page;
    }

    /** The watch's location push. */
    private static void locate(String watchId, String address) {
        // Location push with code 1040 and the current time. Its level of 80 is what the page
        // shows as "80%".
        push("{\"code\":1040,\"result\":{\"watchId\":\"" + watchId + "\",\"time\":" + System.currentTimeMillis()
                + ",\"accuracy\":30,\"level\":80,\"locationType\":1,\"latitude\":22.54,\"longitude\":113.95,\"address\":\"" + address + "\"}}");
    }

    /** The location tab's watch name, address, battery and marker count. */
    private static String located(View page) {
        // Joins four values with spaces: name, address, battery text and the number of markers on
        // the page's map. For example, "小红 学校 80% 1".
        return text(page, R.id.tv1) + " " + text(page, R.id.tv2) + " " + text(page, R.id.textView29) + " "
                + find(page.findViewById(R.id.map_container), MapView.class).getMap().getMapScreenMarkers().size();
    }

    // ------------------------------------------------------------------ J12 discover tab

    @Test
    public void j12_discoverEntriesOpenEveryWatchScreen() throws Exception {
        String[] ids = loggedIn("13800001201", "861200000001201");
        // Gives the only watch a distinct name to wait for on the discover page, which also makes
        // it the stored chosen watch.
        rename(ids[1], ids[0], "小兰");
        MainActivity main = main("1");
        View discover = discover(main, "小兰");
        assertEquals(ids[1], SPUtils.getString("watch_id", ""));

        // The labels and the screens they open are paired by index, so both arrays must keep the
        // same length and order.
        String[] names = {"宝贝资料", "宝贝二维码", "通讯录", "定位模式", "电子围栏", "上课禁用", "省电模式", "拨号开关",
                "拒接陌生人来电", "低电量提醒", "闹钟", "自动接听", "计步", "远程拍照", "话费流量查询", "视频通话"};
        Class<?>[] screens = {WatchCardActivity.class, ChildCodeActivity.class, ContactsActivity.class, LocationModeActivity.class,
                GeoFenceActivity.class, ForbidActivity.class, ModeActivity.class, DialActivity.class, RefuseStrangersActivity.class,
                ElecActivity.class, AlarmActivity.class, AutoAnswerActivity.class, WalkActivity.class, TakePicActivity.class,
                BillActivity.class, VideoChatViewActivity.class};
        for (int i = 0; i < names.length; i++) {
            View entry = withText(discover, names[i]);
            // An entry must be found and also shown, which requires the entry and all its parents
            // to be visible.
            assertTrue(names[i], entry != null && entry.isShown());
            tap(entry);
            assertStarted(screens[i], nextStarted(main));
        }
    }

    // ------------------------------------------------------------------ J13 bind a watch

    @Test
    public void j13_scannedCodeBindsTheWatchWithTheChosenRelation() throws Exception {
        // No IMEI is given, so this user starts unbound. The watch exists on the server but has no
        // admin.
        String me = loggedIn("13800001301", null)[0];
        String watch = SERVER.addWatch("861300000001301");
        BindActivity bind = start(BindActivity.class);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        tap(bind.findViewById(R.id.button3));
        Intent scanIntent = next(bind);
        assertStarted(ScanActivity.class, scanIntent);

        ScanActivity scan = start(ScanActivity.class, scanIntent);
        // Feeds a scanned download URL to the scanner. The scan screen finishes at once, and the
        // AddWatch screen shows the IMEI taken from the URL's imei_number parameter with go
        // enabled.
        ScannerView.offer(SERVER.url() + "/download.php?imei_number=861300000001301");
        assertTrue(scan.isFinishing());
        AddWatchActivity add = start(AddWatchActivity.class, next(scan));
        assertEquals("861300000001301", ((EditText) add.findViewById(R.id.editText)).getText().toString());
        assertTrue(add.findViewById(R.id.btn_go).isEnabled());
        tap(add.findViewById(R.id.tv_how));
        assertStarted(FindCodeActivity.class, nextStarted(add));

        tap(add.findViewById(R.id.btn_go));
        Intent confirmIntent = next(add);
        assertStarted(ConfirmWatchActivity.class, confirmIntent);
        // The confirm screen receives the server's watch id as an int extra, so the string id is
        // parsed before comparing.
        assertEquals(Integer.parseInt(watch), confirmIntent.getIntExtra("watch_id", 0));
        ConfirmWatchActivity confirm = start(ConfirmWatchActivity.class, confirmIntent);
        tap(confirm.findViewById(R.id.tv_right));
        // Confirming before picking a relation is refused with a toast. Tapping tv2 then picks the
        // relation that the server records below.
        assertEquals(confirm.getString(R.string.no_relation), lastToast());
        tap(confirm.findViewById(R.id.tv2));
        tap(confirm.findViewById(R.id.tv_right));
        waitFor(() -> confirm.getString(R.string.Bind_success).equals(lastToast()));
        assertStarted(MainActivity.class, nextStarted(confirm));
        ContactsBean.ResultBean p = person(watch, me);
        // The user who binds an unowned watch is stored with nick name 妈妈 and identity "0".
        assertEquals("妈妈", p.getNick_name());
        assertEquals("0", p.getIdentity());
    }

    /** Typed codes: a short code can't be sent, an unknown one is answered, a watch with an admin waits for the admin (code 31). */
    @Test
    public void typedCodeUnknownOrWatchWithAdminWaitsUntilTheAdminAgrees() throws Exception {
        // The first account binds the watch and becomes its admin. A second account is then
        // created and made the current user.
        String watch = loggedIn("13800001311", "861300000001311")[1];
        String me = SERVER.addAccount("13800001312", "123456");
        SPUtils.putString("user_id", me);
        ScanActivity scan = start(ScanActivity.class);
        tap(scan.findViewById(R.id.tv_right));
        AddWatchActivity add = start(AddWatchActivity.class, next(scan));
        EditText code = add.findViewById(R.id.editText);
        View go = add.findViewById(R.id.btn_go);
        // Go stays disabled for an empty code and for 14 digits; the 15-digit codes below enable
        // it.
        assertFalse(go.isEnabled());
        code.setText("86130000000131");
        assertFalse(go.isEnabled());
        code.setText("861300000009999");
        tap(go);
        // An unknown code is answered with a server toast and leads to no next screen.
        waitFor(() -> "设备不存在，请检查绑定号".equals(lastToast()));
        assertNull(nextStarted(add));

        code.setText("861300000001311");
        tap(go);
        Intent waitIntent = next(add);
        assertStarted(WaitBindActivity.class, waitIntent);
        WaitBindActivity wait = start(WaitBindActivity.class, waitIntent);
        // A watch that already has an admin leads to the waiting screen, which names the admin's
        // relation. The device list still returns 126, so the user is not bound yet.
        assertTrue(text(wait.getWindow().getDecorView(), R.id.tv).startsWith("绑定申请已发送给管理员“爸爸”，请等待管理员同意。"));
        assertEquals(126, devices(me).getCode());

        // the admin agrees: push 1004 takes the first-time user to the main screen
        SERVER.bind(watch, me, "妈妈");
        // After the server bind, push 1004 finishes the waiting screen during the push call, with
        // no wait.
        push("{\"code\":1004,\"result\":{\"watch_id\":\"" + watch + "\"}}");
        assertTrue(wait.isFinishing());
        assertEquals(wait.getString(R.string.Bind_success), lastToast());
        assertStarted(MainActivity.class, nextStarted(wait));
    }

    // ------------------------------------------------------------------ J14 admin answers

    @Test
    public void j14_adminAgreesToABindRequest() throws Exception {
        String[] ids = loggedIn("13800001401", "861400000001401");
        String asker = SERVER.addAccount("13800001402", "123456");
        // Bind request push 1002 addressed to this user as admin. It opens a dialog that shows the
        // res text as its message.
        push("{\"code\":1002,\"result\":{\"admin_id\":\"" + ids[0] + "\",\"watch_id\":\"" + ids[1] + "\",\"user_id\":\"" + asker
                + "\",\"res\":\"13800001402申请绑定手表\"}}");
        OverallDialogActivity dialog = start(OverallDialogActivity.class, shadowOf(app()).getNextStartedActivity());
        View root = dialog.getWindow().getDecorView();
        assertEquals("请求绑定", text(root, R.id.dialog_title));
        assertEquals("13800001402申请绑定手表", text(root, R.id.dialog_message));

        // Agreeing closes the dialog and opens the confirm screen for the asking user, whose id
        // travels in bind_user_id.
        tap(dialog.findViewById(R.id.dialog_yes));
        assertTrue(dialog.isFinishing());
        Intent confirmIntent = nextStarted(dialog);
        assertEquals(asker, confirmIntent.getStringExtra("bind_user_id"));
        ConfirmWatchActivity confirm = start(ConfirmWatchActivity.class, confirmIntent);
        // The admin picks tv3 for the asker, who is then stored as 爷爷 with identity "1", unlike
        // the "0" of the user in j13.
        tap(confirm.findViewById(R.id.tv3));
        tap(confirm.findViewById(R.id.tv_right));
        waitFor(() -> confirm.getString(R.string.Bind_success).equals(lastToast()));
        ContactsBean.ResultBean p = person(ids[1], asker);
        assertEquals("爷爷", p.getNick_name());
        assertEquals("1", p.getIdentity());
    }

    /** Refusing a bind request (code 36 closes the dialog); a friend request (1008) accepted makes the watches friends. */
    @Test
    public void adminRefusesABindRequestAndAcceptsAFriendWatch() throws Exception {
        String[] ids = loggedIn("13800001411", "861400000001411");
        String asker = SERVER.addAccount("13800001412", "123456");
        push("{\"code\":1002,\"result\":{\"admin_id\":\"" + ids[0] + "\",\"watch_id\":\"" + ids[1] + "\",\"user_id\":\"" + asker + "\",\"res\":\"r\"}}");
        OverallDialogActivity refuse = start(OverallDialogActivity.class, shadowOf(app()).getNextStartedActivity());
        // Refusing closes the dialog with a toast. The asker's device list still returns 126, so
        // no binding was made.
        tap(refuse.findViewById(R.id.dialog_no));
        waitFor(refuse::isFinishing);
        assertEquals("已拒绝绑定申请", lastToast());
        assertEquals(126, devices(asker).getCode());

        String other = SERVER.addWatch("861400000001413");
        rename(other, ids[0], "小刚");
        // Friend request push 1008 from the other watch to this user's watch opens the same dialog
        // class with a friend title.
        push("{\"code\":1008,\"result\":{\"res\":\"小刚请求添加好友\",\"add_watch_id\":\"" + other + "\",\"be_added_watch_id\":\"" + ids[1] + "\"}}");
        OverallDialogActivity friend = start(OverallDialogActivity.class, shadowOf(app()).getNextStartedActivity());
        assertEquals("请求添加好友", text(friend.getWindow().getDecorView(), R.id.dialog_title));
        tap(friend.findViewById(R.id.dialog_yes));
        waitFor(friend::isFinishing);
        assertEquals("添加好友成功", lastToast());
        boolean friends = false;
        // The or-assignment scans every contact. The test passes if any one is a friend entry,
        // identity "3", for the other watch.
        for (ContactsBean.ResultBean p : api().getContacts("1", ids[1], ids[0], KEY).toBlocking().first().getResult())
            friends |= "3".equals(p.getIdentity()) && other.equals(p.getWatch_id());
        assertTrue(friends);
    }

    // ------------------------------------------------------------------ J15 push routing

    @Test
    public void j15_bindAndUnbindPushesSwitchTheMainScreensWatch() throws Exception {
        // The second watch belongs to another admin. The first watch is never renamed here, so it
        // shows as 宝宝.
        String[] ids = loggedIn("13800001501", "861500000001501");
        String otherAdmin = SERVER.addAccount("13800001502", "123456");
        String second = SERVER.addWatch("861500000001502");
        SERVER.bind(second, otherAdmin, "妈妈");
        rename(second, otherAdmin, "小明");
        MainActivity main = main("1");
        View discover = discover(main, "宝宝");

        // bound to a second watch: it becomes the chosen one
        SERVER.bind(second, ids[0], "爸爸");
        // Once this user is bound on the server, push 1004 makes the new watch the chosen one at
        // list position 1.
        push("{\"code\":1004,\"result\":{\"watch_id\":\"" + second + "\"}}");
        waitFor(() -> "小明".equals(text(discover, R.id.tv_name)));
        assertEquals(second, SPUtils.getString("watch_id", ""));
        assertEquals(1, SPUtils.getInt("m_position", 0));

        // removed from it by its admin: back to the first watch
        api().unbinding(second, ids[0], otherAdmin, "").toBlocking().first();
        push("{\"code\":1005,\"result\":{\"watch_id\":\"" + second + "\",\"user_id\":\"" + ids[0] + "\"}}");
        waitFor(() -> "宝宝".equals(text(discover, R.id.tv_name)));
        assertEquals(ids[1], SPUtils.getString("watch_id", ""));
        assertEquals("1", SPUtils.getString("binding_watch_count", ""));
    }

    @Test
    public void chosenWatchUnboundElsewhereFallsBackToTheFirst() throws Exception {
        String[] ids = twoWatches("13800001531", "861500000001531", "861500000001532");
        // The stored choice points at the second watch, which is unbound on the server before the
        // main screen opens.
        SPUtils.putInt("m_position", 1);   // 小明 chosen last time
        SPUtils.putString("watch_id", ids[2]);
        api().unbinding(ids[2], ids[0], "", "").toBlocking().first();
        main("1");
        assertEquals(ids[1], SPUtils.getString("watch_id", ""));
        // The default of -1 makes a missing key fail instead of passing as 0.
        assertEquals(0, SPUtils.getInt("m_position", -1));
    }

    /** device_list code 126 (no watch left) closes the main screen and opens the bind screen. */
    @Test
    public void lastWatchUnboundSendsToBindScreen() throws Exception {
        String[] ids = loggedIn("13800001511", "861500000001511");
        MainActivity main = main("1");
        // The only watch is unbound on the server. Push 1007 then makes the main screen find no
        // watch left.
        api().unbinding(ids[1], ids[0], "", "").toBlocking().first();
        push("{\"code\":1007}");
        waitFor(main::isFinishing);
        assertStarted(BindActivity.class, nextStarted(main));
        assertEquals("0", SPUtils.getString("binding_watch_count", ""));
        // The flag is read from the "config" preferences with a default of false, so the test
        // passes only if the app stored is_first as true.
        assertTrue(app().getSharedPreferences("config", 0).getBoolean("is_first", false));
    }

    @Test
    public void eachPushCodeIsRoutedAndOthersIgnored() throws Exception {
        String me = loggedIn("13800001521", null)[0];
        SPUtils.putString("identity", "1");
        // The creation time of a video call push is in seconds.
        long now = System.currentTimeMillis() / 1000;
        // Each pair is a push body and its expected route string. An empty string means nothing is
        // sent and no screen is started, as for 1002 to another admin, 1005 for another user, the
        // older call, 1009 and 9999. A 1041 created 60 seconds ago starts no call screen, while
        // one created now does.
        String[][] routes = {
                {"{\"code\":1001}", "akq_other_login"},
                {"{\"code\":1002,\"result\":{\"admin_id\":\"" + me + "\",\"watch_id\":\"7\",\"user_id\":\"8\",\"res\":\"r\"}}", "OverallDialogActivity"},
                {"{\"code\":1002,\"result\":{\"admin_id\":\"99\",\"watch_id\":\"7\",\"user_id\":\"8\",\"res\":\"r\"}}", ""},
                {"{\"code\":1003,\"result\":{\"watch_id\":\"7\"}}", "receive_bind=1003 refresh_watch_info=7"},
                {"{\"code\":1005,\"result\":{\"watch_id\":\"7\",\"user_id\":\"0\"}}", "refresh_watch_info=0"},
                {"{\"code\":1005,\"result\":{\"watch_id\":\"7\",\"user_id\":\"-1\"}}", "refresh_contacts"},
                {"{\"code\":1005,\"result\":{\"watch_id\":\"7\",\"user_id\":\"99\"}}", ""},
                {"{\"code\":1006,\"result\":{\"user_id\":\"99\"}}", "refresh_contacts"},
                {"{\"code\":1007}", "refresh_watch_info=0"},
                {"{\"code\":1008,\"result\":{\"res\":\"r\",\"add_watch_id\":\"7\",\"be_added_watch_id\":\"8\"}}", "OverallDialogActivity"},
                {"{\"code\":1010}", "refresh_contacts"},
                {"{\"code\":1040,\"result\":{\"watchId\":\"7\"}}", "m_kid_location"},
                {"{\"code\":4001,\"watch_id\":\"7\",\"url\":\"a.jpg\"}", "remote_pic"},
                {"{\"code\":1034}", "refresh_album"},
                {"{\"code\":1041,\"result\":{\"create_time\":" + now + ",\"head\":\"\",\"name\":\"宝宝\",\"push_id\":\"p\",\"channel_id\":\"c\"}}", "ReceiveVideoChatActivity"},
                {"{\"code\":1041,\"result\":{\"create_time\":" + (now - 60) + ",\"head\":\"\",\"name\":\"宝宝\",\"push_id\":\"p\",\"channel_id\":\"c\"}}", ""},
                {"{\"code\":1042}", "refuse_chat"},
                {"{\"code\":1043}", "cancel_chat"},
                {"{\"code\":1044}", "busy_chat"},
                {"{\"code\":1009}", ""},
                {"{\"code\":9999,\"result\":{}}", ""}};
        // The push body is the assertion message, so a failure names the push that was routed
        // wrongly.
        for (String[] r : routes) assertEquals(r[0], r[1], routed(r[0]));
        // Push 1006 for another user left the identity unchanged. The same push for this user
        // below sets it to "0".
        assertEquals("1", SPUtils.getString("identity", ""));
        assertEquals("refresh_contacts", routed("{\"code\":1006,\"result\":{\"user_id\":\"" + me + "\"}}"));
        assertEquals("0", SPUtils.getString("identity", ""));

        // a message without extras is ignored
        shadowOf(app()).clearBroadcastIntents();
        // A jpush message broadcast with only a message text is sent directly.
        app().sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app().getPackageName())
                .setPackage(app().getPackageName()).putExtra("message", "hello"));
        // Idles the main looper so the receiver runs before counting. Afterwards the only recorded
        // broadcast is the one just sent, and no screen was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(app()).getBroadcastIntents().size());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
