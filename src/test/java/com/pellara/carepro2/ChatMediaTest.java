package com.pellara.carepro2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pellara.carepro2.entity.BillBean;
import com.pellara.carepro2.entity.RemotePic;
import com.pellara.carepro2.ui.activity.BillActivity;
import com.pellara.carepro2.ui.activity.ConversationActivity;
import com.pellara.carepro2.ui.activity.MemberActivity;
import com.pellara.carepro2.ui.activity.ReceiveVideoChatActivity;
import com.pellara.carepro2.ui.activity.SOSActivity;
import com.pellara.carepro2.ui.activity.TakePicActivity;
import com.pellara.carepro2.ui.activity.VideoChatViewActivity;
import com.pellara.carepro2.ui.fragment.CustomConversationListFragment;
import com.pellara.carepro2.ui.utils.SPUtils;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J39–J43: chat list and unread badge, video calls out and in, remote photos, bill query. */
public class ChatMediaTest extends AppTest {

    /**
     * These three permissions are granted by caller(). The denied-camera test passes them again,
     * paired with three PERMISSION_DENIED results, to onRequestPermissionsResult.
     */
    private static final String[] AV = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void newProcess() {
        RtcEngine.destroy();   // the engine is one per process
    }

    // ---------------------------------------------------------------- helpers

    /** Lets the pending frames (layout) run: they are due a little later on the looper's clock. */
    private static void frame() {
        // idle() only runs tasks that are already due. Advancing the clock by 100 ms also runs
        // tasks posted with a delay of up to 100 ms, such as a RecyclerView's pending layout pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static int visibility(View root, int id) {
        // The id must exist under root, or this throws a NullPointerException. The result is one
        // of View.VISIBLE, INVISIBLE or GONE.
        return root.findViewById(id).getVisibility();
    }

    /** The family-group chat page of the main screen. */
    private static RecyclerView chatList(MainActivity main) throws Exception {
        // The chat tab's list is found through its fragment, since MainActivity holds several
        // pages.
        RecyclerView rv = tabPage(main, CustomConversationListFragment.class).findViewById(R.id.rv);
        // The condition reads the adapter without a null check, so the list must already have its
        // adapter at the first check. One row means the single family group.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // Laying the list out here lets callers use rv.getChildAt(0) as the group's row.
        frame();
        return rv;
    }

    /** The watch writes count messages in its family group. */
    private static void watchWrites(String watchId, int count) {
        // A count of 0 delivers nothing; each message's text carries its index, so the first is
        // "消息0".
        for (int i = 0; i < count; i++) {
            // The target id is the watch id because the family group's id equals the watch id, as
            // the group_bean check in the J39 test shows.
            Message m = Message.obtain(watchId, Conversation.ConversationType.GROUP, TextMessage.obtain("消息" + i));
            // The sender is the watch, not the logged-in parent.
            m.setSenderUserId(watchId);
            RongIMClient.getInstance().deliverMessage(m);
        }
    }

    /** Logged in with a watch chosen on the discover page (which keeps its name and push id); camera and microphone allowed. */
    private static String[] caller(String phone, String imei) {
        // nick_name and w_push_id are what the call screens show and ring. The J40 test expects
        // "宝宝" in tv_name and the imei as to_push_id.
        String[] ids = loggedIn(phone, imei);
        SPUtils.putString("nick_name", "宝宝");
        SPUtils.putString("w_push_id", imei);
        shadowOf(app()).grantPermissions(AV);
        return ids;
    }

    /** Push 1041: the watch invites to a video call; answers the screen it opens, or null. */
    private static Intent invite(long ageSeconds) {
        // create_time is in seconds, back-dated by ageSeconds. For example, a clock of
        // 1,700,000,000 s with ageSeconds 60 gives 1,699,999,940. That 60-second-old invite opens
        // no screen, while an age of 0 does.
        long now = System.currentTimeMillis() / 1000 - ageSeconds;
        push("{\"code\":1041,\"result\":{\"create_time\":" + now + ",\"head\":\"\",\"name\":\"宝宝\",\"push_id\":\"wp-1\",\"channel_id\":\"ch-1\"}}");
        // Reads the application's queue of started activities and takes the intent off it; the
        // result is null when nothing was started.
        return shadowOf(app()).getNextStartedActivity();
    }

    private static CommandMessage lastCommand(String targetId) throws Exception {
        // Commands go to the parent's own private conversation, so callers pass the user id, not
        // the watch id.
        Message m = latest(Conversation.ConversationType.PRIVATE, targetId);
        return m == null ? null : (CommandMessage) m.getContent();
    }

    /** The newest message of a conversation in the IM store, or null. */
    private static Message latest(Conversation.ConversationType type, String targetId) {
        // The list is effectively final, so the anonymous callback can add to it.
        List<Message> got = new ArrayList<>();
        RongIMClient.getInstance().getLatestMessages(type, targetId, 1,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        got.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        // A callback posted to the main looper runs here, before the list is read. onError adds
        // nothing, so an error yields null, the same as an empty conversation.
        shadowOf(Looper.getMainLooper()).idle();
        return got.isEmpty() ? null : got.get(0);
    }

    /** The row count of the screen's list (rv); unlike rows(RecyclerView) it needs the adapter to be there. */
    private static int rows(View root) {
        // Overload resolution picks AppTest.rows(RecyclerView) for a RecyclerView argument and
        // this method for a View argument. Calls such as rows(screen) therefore land here and
        // throw while the list has no adapter.
        return ((RecyclerView) root.findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    // ---------------------------------------------------------------- J39 chat list

    @Test
    public void j39ChatListShowsTheFamilyGroupAndCountsUnread() throws Exception {
        String[] ids = loggedIn("13900000391", "860000000000391");
        // The login token is set to the user id. The test that skips this step expects commands to
        // fail for lack of an IM connection.
        SPUtils.putString("login_token", ids[0]);
        MainActivity main = start(MainActivity.class);
        RecyclerView rv = chatList(main);
        String row = visibleTexts(rv);
        // The row shows the watch's name and the talk_to_family string. The assertion message is
        // the row text itself, so a failure prints what was drawn.
        assertTrue(row, row.contains("宝宝") && row.contains(main.getString(R.string.talk_to_family)));
        assertTrue(SPUtils.getString("group_bean", "").contains("\"group_id\":\"" + ids[1] + "\""));
        TextView badge = main.findViewById(R.id.tyd_num);
        // With nothing unread, the tab badge is hidden rather than showing 0.
        assertEquals(View.GONE, badge.getVisibility());

        watchWrites(ids[1], 1);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        // The row is rebound with its unread mark only after a frame, so the layout must run
        // before fr_unread is checked.
        frame();
        assertEquals(View.VISIBLE, visibility(rv.getChildAt(0), R.id.fr_unread));

        // opening the group reads it and opens its conversation
        tap(rv.getChildAt(0));
        // Tapping the row marks the group as read, which hides the badge again.
        waitFor(() -> badge.getVisibility() == View.GONE);
        // The started intent names no activity class, so it is matched against the manifest to
        // prove it lands on ConversationActivity.
        assertEquals(ConversationActivity.class.getName(), app().getPackageManager().resolveActivity(nextStarted(main), 0).activityInfo.name);
    }

    @Test
    public void familyGroupConversationListsAndSendsMessagesAndOpensSosAndMembers() throws Exception {
        String[] ids = loggedIn("13900000393", "860000000000393");
        SPUtils.putString("login_token", ids[0]);
        // This message arrives before the screen opens, so groupChat finds one row and the
        // conversation starts with "消息0".
        watchWrites(ids[1], 1);
        ConversationActivity chat = groupChat(start(MainActivity.class));
        assertEquals("宝宝", text(chat, R.id.title));
        View root = chat.getWindow().getDecorView();
        ListView list = find(root, ListView.class);
        // The location message's coordinates go with the place name "学校"; its provider draws it as
        // "[位置] 学校".
        Message sos = Message.obtain(ids[1], Conversation.ConversationType.GROUP, LocationMessage.obtain(22.54, 113.95, "学校", null));
        sos.setSenderUserId(ids[1]);
        // This message is delivered after the conversation has loaded, so the list must pick up
        // live messages, not only stored ones.
        RongIMClient.getInstance().deliverMessage(sos);   // while the screen is open
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("消息0\n[位置] 学校\n", shown(list));

        // the location message's provider opens the SOS screen with it
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent open = nextStarted(chat);
        assertEquals(SOSActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("学校", ((LocationMessage) open.getParcelableExtra("LocationMessage")).getPoi());

        View send = withText(root, "发送");
        // With the input still empty the list stays at 2 items. Only the next tap adds the third.
        tap(send);   // empty: nothing is sent
        find(root, EditText.class).setText("放学了吗");
        tap(send);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("消息0\n[位置] 学校\n放学了吗\n", shown(list));
        // The store's newest group message must be the sent text, showing it went through the IM
        // client and not only into the list.
        assertEquals("放学了吗", ((TextMessage) latest(Conversation.ConversationType.GROUP, ids[1]).getContent()).getContent());

        tap(chat.findViewById(R.id.ll_right));
        Intent members = nextStarted(chat);
        assertEquals(MemberActivity.class.getName(), members.getComponent().getClassName());
        // The members screen gets the group id, which is the watch id.
        assertEquals(ids[1], members.getStringExtra("targetId"));
    }

    /** The texts of a conversation's message items, each as its provider draws it. */
    private static String shown(ListView list) {
        StringBuilder sb = new StringBuilder();
        // A null convertView makes the adapter build a fresh view per item, so no recycled view
        // leaks another item's text.
        for (int i = 0; i < list.getAdapter().getCount(); i++) sb.append(visibleTexts(list.getAdapter().getView(i, null, list)));
        return sb.toString();
    }

    @Test
    public void badgeShows99Then99PlusAndDraggingItAwayReadsAll() throws Exception {
        String[] ids = loggedIn("13900000392", "860000000000392");
        SPUtils.putString("login_token", ids[0]);
        MainActivity main = start(MainActivity.class);
        chatList(main);
        TextView badge = main.findViewById(R.id.tyd_num);
        // 99 messages show as "99"; one more makes 100, which shows as "99+".
        watchWrites(ids[1], 99);
        waitFor(() -> "99".equals(badge.getText().toString()));
        watchWrites(ids[1], 1);
        waitFor(() -> "99+".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());

        long t = SystemClock.uptimeMillis();
        // Down at (0,0), a move to (400,400), then up, all within 100 ms, drags the badge away.
        badge.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        badge.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 400, 400, 0));
        badge.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 400, 400, 0));
        // The badge hides at once, before any looper run.
        assertEquals(View.GONE, badge.getVisibility());
        // The looper runs the read-all work queued by the drag. Without it the next message could
        // count from 101 rather than 1.
        shadowOf(Looper.getMainLooper()).idle();
        // all was read: the next message counts from 1
        watchWrites(ids[1], 1);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
    }

    // ---------------------------------------------------------------- J40 video call out

    @Test
    public void j40VideoCallRingsTheWatchAndHangsUp() throws Exception {
        String[] ids = caller("13900000401", "860000000000401");
        VideoChatViewActivity call = start(VideoChatViewActivity.class);
        assertEquals("宝宝", text(call.getWindow().getDecorView(), R.id.tv_name));
        // Before the watch answers, the remote container already holds one child.
        assertEquals(1, ((ViewGroup) call.findViewById(R.id.remote_video_view_container)).getChildCount());
        waitFor(() -> SERVER.commands(ids[1]).size() == 1);
        String ring = SERVER.commands(ids[1]).get(0);
        // The ring is call_mode=1 with a channel made of the user id followed by one or more
        // digits, the user id, and the imei stored as w_push_id.
        assertTrue(ring, ring.matches("video_chat call_mode=1 channel_id=" + ids[0] + "\\d+ user_id=" + ids[0]
                + " to_push_id=860000000000401"));

        tap(call.findViewById(R.id.btn_end_call2));
        assertTrue(call.isFinishing());
        waitFor(() -> SERVER.commands(ids[1]).size() == 2);
        // Hanging up sends call_mode=3 with empty channel and user fields to the same push id.
        assertEquals("video_chat call_mode=3 channel_id= user_id= to_push_id=860000000000401", SERVER.commands(ids[1]).get(1));
    }

    @Test
    public void outgoingCallEndsWhenWatchRefusesIsBusyCancelsOrAPhoneCallRings() throws Exception {
        String[] ids = caller("13900000402", "860000000000402");
        // Each pair is a push code and the toast expected when the watch answers with it.
        String[][] answers = {{"1042", "对方已拒绝通话"}, {"1044", "对方正在通话中"}, {"1043", "对方已取消通话"}};
        for (String[] a : answers) {
            ActivityController<VideoChatViewActivity> c = Robolectric.buildActivity(VideoChatViewActivity.class).setup();
            push("{\"code\":" + a[0] + "}");
            assertTrue(a[0], c.get().isFinishing());
            assertEquals(a[1], lastToast());
            // Each screen is destroyed before the next round, so only one call screen is alive
            // when a push arrives.
            c.pause().stop().destroy();
        }
        VideoChatViewActivity call = start(VideoChatViewActivity.class);
        // The three earlier screens each rang the watch before closing, so this fourth screen's
        // ring makes 4 commands.
        waitFor(() -> SERVER.commands(ids[1]).size() == 4);
        // An incoming phone ringing must end the video call and send a fifth command, a
        // call_mode=3 hang-up.
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(call.isFinishing());
        waitFor(() -> SERVER.commands(ids[1]).size() == 5);
        assertTrue(SERVER.commands(ids[1]).get(4).startsWith("video_chat call_mode=3 "));
    }

    @Test
    public void outgoingCallClosesWithoutCameraPermissionOrAfter50sUnanswered() throws Exception {
        // No caller() here, so no permissions are granted and the screen must ask for them.
        String[] ids = loggedIn("13900000403", "860000000000403");
        VideoChatViewActivity denied = start(VideoChatViewActivity.class);
        int no = PackageManager.PERMISSION_DENIED;
        denied.onRequestPermissionsResult(22, AV, new int[]{no, no, no});
        assertEquals("请开启相机权限", lastToast());
        assertTrue(denied.isFinishing());
        // A screen closed for lack of permission sends no ring at all.
        assertTrue(SERVER.commands(ids[1]).isEmpty());

        shadowOf(app()).grantPermissions(AV);
        VideoChatViewActivity call = start(VideoChatViewActivity.class);
        // The call is still open at 49 s, and 2 s later, at 51 s in total, it has closed. This
        // brackets an unanswered timeout of about 50 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(49));
        assertFalse(call.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(call.isFinishing());
        assertEquals("对方手表不在身边或长时间未接听", lastToast());
    }

    // ---------------------------------------------------------------- J41 video call in

    @Test
    public void j41WatchCallsAndTheParentAnswersThenHangsUp() throws Exception {
        caller("13900000411", "860000000000411");
        // The invite's push opens ReceiveVideoChatActivity, and its intent is then used to start
        // that screen.
        Intent ring = invite(0);
        assertEquals(ReceiveVideoChatActivity.class.getName(), ring.getComponent().getClassName());
        ReceiveVideoChatActivity call = start(ReceiveVideoChatActivity.class, ring);
        View screen = call.getWindow().getDecorView();
        assertEquals("宝宝", text(screen, R.id.tv_name));
        assertEquals(View.VISIBLE, visibility(screen, R.id.btn_call));

        tap(call.findViewById(R.id.btn_call));
        // Answering may switch the buttons only after a later looper task, so the check waits for
        // btn_end_call.
        waitFor(() -> call.findViewById(R.id.btn_end_call).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, visibility(screen, R.id.btn_call));
        assertEquals(View.GONE, visibility(screen, R.id.tv_name));
        tap(call.findViewById(R.id.btn_end_call));
        assertTrue(call.isFinishing());
    }

    @Test
    public void incomingCallRefusedCancelledOrUnanswered() throws Exception {
        String[] ids = caller("13900000412", "860000000000412");
        ActivityController<ReceiveVideoChatActivity> c = Robolectric.buildActivity(ReceiveVideoChatActivity.class, invite(0)).setup();
        tap(c.get().findViewById(R.id.btn_end_call2));
        assertTrue(c.get().isFinishing());
        waitFor(() -> SERVER.commands(ids[1]).size() == 1);
        // Refusing sends call_mode=2 to the push id "wp-1" taken from the invite's push_id.
        assertEquals("video_chat call_mode=2 channel_id= user_id= to_push_id=wp-1", SERVER.commands(ids[1]).get(0));
        c.pause().stop().destroy();

        c = Robolectric.buildActivity(ReceiveVideoChatActivity.class, invite(0)).setup();
        // Code 1043, the watch cancelling, closes the ringing screen with its own toast.
        push("{\"code\":1043}");
        assertTrue(c.get().isFinishing());
        assertEquals("对方已取消通话", lastToast());
        c.pause().stop().destroy();

        ReceiveVideoChatActivity call = start(ReceiveVideoChatActivity.class, invite(0));
        // The ringing screen also times out at 51 s, with a toast different from the outgoing
        // call's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertTrue(call.isFinishing());
        assertEquals("接听超时", lastToast());
    }

    @Test
    public void destroyedIncomingCallScreenIsNotClosedByALaterPhoneCall() {
        caller("13900000414", "860000000000414");
        ActivityController<ReceiveVideoChatActivity> c = Robolectric.buildActivity(ReceiveVideoChatActivity.class, invite(0)).setup();
        // The screen is destroyed while still ringing. A phone call after that must not call
        // finish on it.
        c.pause().stop().destroy();
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(c.get().isFinishing());
    }

    @Test
    public void incomingCallClosedByAPhoneCallDoesNotTimeOutLater() {
        caller("13900000415", "860000000000415");
        ActivityController<ReceiveVideoChatActivity> c = Robolectric.buildActivity(ReceiveVideoChatActivity.class, invite(0)).setup();
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
        // The screen was already closed by the phone call. Running the clock past the timeout must
        // show no "接听超时" toast, and Robolectric clears toasts between tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertNull(lastToast());
    }

    @Test
    public void incomingCallClosesWhenThePermissionRequestIsInterrupted() {
        // loggedIn without caller leaves the permissions ungranted.
        loggedIn("13900000416", "860000000000416");
        ReceiveVideoChatActivity call = start(ReceiveVideoChatActivity.class, invite(0));
        // Empty permission and result arrays are what an interrupted request delivers; they must
        // be treated as a denial.
        call.onRequestPermissionsResult(22, new String[0], new int[0]);
        assertTrue(call.isFinishing());
        assertEquals("请开启相机权限", lastToast());
    }

    @Test
    public void remoteVideoStartingAgainKeepsOnePreviewAndOneRemoteView() throws Exception {
        caller("13900000417", "860000000000417");
        ReceiveVideoChatActivity call = start(ReceiveVideoChatActivity.class, invite(0));
        tap(call.findViewById(R.id.btn_call));
        // The private handler is read by reflection, so engine callbacks can be called as the RTC
        // engine would call them.
        Field f = ReceiveVideoChatActivity.class.getDeclaredField("mRtcEventHandler");
        f.setAccessible(true);
        IRtcEngineEventHandler engine = (IRtcEngineEventHandler) f.get(call);   // as the engine reports the watch's video
        engine.onRemoteVideoStateChanged(7, Constants.REMOTE_VIDEO_STATE_STARTING, 0, 0);
        // Calling the same STARTING event twice for uid 7 must not add a second remote view or a
        // second local preview.
        engine.onRemoteVideoStateChanged(7, Constants.REMOTE_VIDEO_STATE_STARTING, 0, 0);
        assertEquals(1, ((ViewGroup) call.findViewById(R.id.local_video_view_container)).getChildCount());
        assertEquals(1, ((ViewGroup) call.findViewById(R.id.remote_video_view_container)).getChildCount());
    }

    @Test
    public void staleInviteOrOngoingPhoneCallOpensNoScreen() {
        caller("13900000413", "860000000000413");
        // A 60-second-old invite opens nothing.
        assertNull(invite(60));
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        // While a phone call is off-hook, even a fresh invite opens nothing.
        assertNull(invite(0));
    }

    // ---------------------------------------------------------------- J42 remote photos

    @Test
    public void j42WatchTakesAPhotoThatTheAlbumShows() throws Exception {
        String[] ids = loggedIn("13900000421", "860000000000421");
        TakePicActivity album = start(TakePicActivity.class);
        View screen = album.getWindow().getDecorView();
        // The tv hint shows while the album has no photos.
        assertEquals(View.VISIBLE, visibility(screen, R.id.tv));

        tap(album.findViewById(R.id.btn_take));
        waitFor(() -> "指令已发送".equals(lastToast()));
        // The button sends exactly one remote_control command with mode=1 for this watch.
        assertEquals("[remote_control mode=1]", SERVER.commands(ids[1]).toString());

        // Push 4001 carries the watch id and the photo URL; the screen adds a row and stores a
        // RemotePic for that watch.
        push("{\"code\":4001,\"watch_id\":\"" + ids[1] + "\",\"url\":\"" + SERVER.url() + "/p1.jpg\"}");
        assertEquals(1, rows(screen));
        assertEquals(View.GONE, visibility(screen, R.id.tv));
        List<RemotePic> saved = LitePal.where("watch_id = ?", ids[1]).find(RemotePic.class);
        assertEquals(1, saved.size());
        assertEquals(SERVER.url() + "/p1.jpg", saved.get(0).getUrl());
    }

    @Test
    public void takingAPhotoWhileTheWatchIsOfflineSaysSo() throws Exception {
        String[] ids = loggedIn("13900000422", "860000000000422");
        SERVER.setOnline(ids[1], false);
        TakePicActivity album = start(TakePicActivity.class);
        tap(album.findViewById(R.id.btn_take));
        waitFor(() -> "手表不在线".equals(lastToast()));
    }

    @Test
    public void albumKeepsToItsWatchAndDeletesOnlyChosenPhotos() throws Exception {
        String[] ids = loggedIn("13900000423", "860000000000423");
        TakePicActivity album = start(TakePicActivity.class);
        View screen = album.getWindow().getDecorView();
        push("{\"code\":4001,\"watch_id\":\"" + ids[1] + "\",\"url\":\"a.jpg\"}");
        push("{\"code\":4001,\"watch_id\":\"" + ids[1] + "\",\"url\":\"b.jpg\"}");
        // A photo for another watch is stored but not listed, as the final LitePal check shows.
        push("{\"code\":4001,\"watch_id\":\"other\",\"url\":\"c.jpg\"}");
        assertEquals(2, rows(screen));
        push("{\"code\":1031}");   // refresh_album: read again from the store
        assertEquals(2, rows(screen));

        tapText(screen, "编辑");
        tapText(screen, "删除");
        // Deleting with nothing chosen only shows a toast.
        assertEquals("请选择要删除的照片", lastToast());
        frame();
        // The list is newest first, so row 0 is b.jpg, and a.jpg is what remains.
        tap(((RecyclerView) screen.findViewById(R.id.rv)).getChildAt(0));   // newest first: b.jpg
        tapText(screen, "删除");
        // Deletion happens only after the confirm dialog's button is tapped.
        tapText(ShadowDialog.getLatestDialog(), album.getString(R.string.confirm));
        assertEquals(1, rows(screen));
        // After deleting, the screen leaves edit mode, so the right title reads "编辑" again.
        assertEquals("编辑", text(screen, R.id.tv_right));
        List<RemotePic> left = LitePal.where("watch_id = ?", ids[1]).find(RemotePic.class);
        assertEquals(1, left.size());
        assertEquals("a.jpg", left.get(0).getUrl());
        assertEquals(1, LitePal.where("watch_id = ?", "other").find(RemotePic.class).size());
    }

    // ---------------------------------------------------------------- J43 bill query

    @Test
    public void j43BillQueryIsAnsweredSavedListedAndDeleted() throws Exception {
        String[] ids = loggedIn("13900000431", "860000000000431");
        SPUtils.putString("login_token", ids[0]);
        BillActivity bill = start(BillActivity.class);
        View screen = bill.getWindow().getDecorView();
        // The empty hint shows while there are no bills.
        assertEquals(View.VISIBLE, visibility(screen, R.id.tv));

        tap(bill.findViewById(R.id.tv1));
        waitFor(() -> "查话费指令发送成功".equals(lastToast()));
        // tv1 sends a CommandMessage named "查话费" into the parent's private conversation.
        assertEquals("查话费", lastCommand(ids[0]).getName());

        // The watch answers with a CommandMessage named "bill". Its JSON data carries the watch
        // id, the text and a time in milliseconds.
        Message answer = Message.obtain(ids[1], Conversation.ConversationType.PRIVATE, CommandMessage.obtain("bill",
                "{\"watch_id\":\"" + ids[1] + "\",\"content\":\"话费余额25.60元\",\"time\":1700000000000}"));
        answer.setSenderUserId(ids[1]);
        RongIMClient.getInstance().deliverMessage(answer);
        waitFor(() -> rows(screen) == 1);
        frame();
        assertTrue(visibleTexts(screen).contains("话费余额25.60元"));
        assertEquals(View.GONE, visibility(screen, R.id.tv));
        // The answer is stored under both the watch id and the user id.
        assertEquals(1, LitePal.where("watch_id = ? and user_id = ?", ids[1], ids[0]).find(BillBean.class).size());

        tapText(screen, "编辑");
        frame();
        // In edit mode, tapping row 0 selects it, and ll3 then deletes the selection.
        tap(((RecyclerView) screen.findViewById(R.id.rv)).getChildAt(0));
        tap(bill.findViewById(R.id.ll3));
        assertEquals(0, rows(screen));
        assertEquals(View.VISIBLE, visibility(screen, R.id.tv));
        assertEquals(0, LitePal.where("watch_id = ?", ids[1]).find(BillBean.class).size());
    }

    @Test
    public void typedCommandIsSentAndEmptyInputIsNot() throws Exception {
        String[] ids = loggedIn("13900000432", "860000000000432");
        SPUtils.putString("login_token", ids[0]);
        BillActivity bill = start(BillActivity.class);
        // iv1 switches to the typing input, which must then be on screen.
        tap(bill.findViewById(R.id.iv1));
        EditText input = bill.findViewById(R.id.editText);
        assertTrue(input.isShown());
        // Sending an empty input sends no command.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(lastCommand(ids[0]));

        input.setText("查余额");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> "指令发送成功".equals(lastToast()));
        // After a successful send the input is cleared, and the command is named "自定义" with the
        // typed text as data.
        assertEquals("", input.getText().toString());
        CommandMessage sent = lastCommand(ids[0]);
        assertEquals("自定义", sent.getName());
        assertEquals("查余额", sent.getData());
    }

    @Test
    public void commandsFailWithoutIMConnectionAndTypedTextIsKept() throws Exception {
        // Without a login_token set, both the quick command and the typed one fail.
        loggedIn("13900000433", "860000000000433");
        BillActivity bill = start(BillActivity.class);
        tap(bill.findViewById(R.id.tv1));
        waitFor(() -> "查话费指令发送失败".equals(lastToast()));
        tap(bill.findViewById(R.id.iv1));
        EditText input = bill.findViewById(R.id.editText);
        input.setText("查余额");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> "指令发送失败".equals(lastToast()));
        // After a failed send the typed text stays, so it can be sent again.
        assertEquals("查余额", input.getText().toString());
    }

    @Test
    public void selectAllDeletesThisWatchsBillsOnly() throws Exception {
        String[] ids = loggedIn("13900000434", "860000000000434");
        // Three bills are seeded: two for this user and watch, and one for another user on the
        // same watch.
        for (String[] b : new String[][]{{ids[1], ids[0]}, {ids[1], ids[0]}, {ids[1], "other"}}) {
            BillBean bean = new BillBean();
            bean.setWatch_id(b[0]);
            bean.setUser_id(b[1]);
            bean.setContent("余额");
            bean.save();
        }
        BillActivity bill = start(BillActivity.class);
        View screen = bill.getWindow().getDecorView();
        // Only this user's two bills are listed, so the list filters by user as well as by watch.
        assertEquals(2, rows(screen));
        tapText(screen, "编辑");
        tapText(screen, "全选");
        // Select all flips its own label to "取消全选".
        assertEquals("取消全选", text(screen, R.id.tv_select));
        tap(bill.findViewById(R.id.ll3));
        assertEquals(0, rows(screen));
        assertEquals("编辑", text(screen, R.id.tv_right));
        assertEquals(0, LitePal.where("watch_id = ? and user_id = ?", ids[1], ids[0]).find(BillBean.class).size());
        // Deleting everything must leave the other user's bill on the same watch.
        assertEquals(1, LitePal.where("user_id = ?", "other").find(BillBean.class).size());
    }
}
