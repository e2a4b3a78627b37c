/*
 * Drives the location features of the app through its screens against SERVER: the watch position
 * on the main screen's location tab, the trail, location mode, the geofence list, add and edit
 * screens, the weekday picker, and the SOS screen opened from a chat location message. The helpers
 * build pushed messages, tap views after idling the main looper, fill dialogs, pick times and
 * days, and draw finger drags. Most tests log in a distinct phone and IMEI pair, prepare server
 * state through api() or SERVER, start activities and wait for toasts or texts. They then read the
 * stored results back from the server, for example through fences().
 */
package com.pellara.carepro2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pellara.carepro2.entity.LocationBean;
import com.pellara.carepro2.ui.activity.AddGeoFenceActivity;
import com.pellara.carepro2.ui.activity.DuplicateDateActivity;
import com.pellara.carepro2.ui.activity.GeoFenceActivity;
import com.pellara.carepro2.ui.activity.LocationModeActivity;
import com.pellara.carepro2.ui.activity.OpenTrailActivity;
import com.pellara.carepro2.ui.activity.SOSActivity;
import com.pellara.carepro2.ui.activity.SetGeoFenceActivity;
import com.pellara.carepro2.ui.activity.TrailActivity;
import com.pellara.carepro2.ui.fragment.LocationFragment;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.zhouwei.mzbanner.MZBannerView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;

/** J24–J29: locating the watch, its trail, location mode, geofences and the SOS position, against the server stand-in. */
public class LocationTest extends AppTest {

    /**
     * ids is the pair returned by loggedIn(), whose second entry is used as the watch id
     * throughout this class. The call blocks on the first emission, so the mode is stored before
     * the test goes on. Tests set "2" before opening the trail or adding a fence.
     */
    private static void setMode(String[] ids, String lmId) {
        api().setLocationMode(ids[1], lmId, ids[0]).toBlocking().first();
    }

    /**
     * Blocks for one watch's fence list from the server; tests read its "code" and its "result"
     * array.
     */
    private static JsonObject fences(String watchId) {
        return api().getGeoList(watchId, KEY).toBlocking().first();
    }

    /** push() of this code and result. */
    private static void push(int code, String result) {
        // For example, code 1040 with result {"watchId":"w"} sends
        // {"code":1040,"result":{"watchId":"w"}}.
        push("{\"code\":" + code + ",\"result\":" + result + "}");
    }

    /**
     * Builds the result of a pushed position, with time set to now in milliseconds, locationType
     * 1, and the coordinates fixed at 22.54, 113.95. Because the coordinates are fixed, a
     * looked-up address reads "22.540000,113.950000" in the tests. An empty address leaves the
     * lookup to the app.
     */
    private static String location(String watchId, int accuracy, int level, String address) {
        return "{\"watchId\":\"" + watchId + "\",\"time\":" + System.currentTimeMillis() + ",\"accuracy\":" + accuracy
                + ",\"level\":" + level + ",\"locationType\":1,\"latitude\":22.54,\"longitude\":113.95,\"address\":\"" + address + "\"}";
    }

    /** Taps the location tab of the main screen; returns the location page's view. */
    private static View locationPage(MainActivity main) {
        click(main.findViewById(R.id.tyd_location));
        return tabPage(main, LocationFragment.class);
    }

    /** A user's tap: earlier work on the main looper (ButterKnife re-arms its clicks there) runs first, unlike tap(). */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns false when the view has no click listener, so a view that lost its
        // listener fails here instead of doing nothing.
        assertTrue(view.performClick());
    }

    /** Types into the latest dialog's text field and confirms. */
    private static void typeInDialog(String text) {
        // Only the first EditText found in the newest dialog is filled, and clickInDialog then
        // presses the button labelled 确定.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(text);
        clickInDialog("确定");
    }

    private static void pickTime(Activity activity, int row, int hour, int minute) {
        // The row must open a TimePickerDialog, otherwise the cast fails. The time is set on that
        // dialog and confirmed with its positive button.
        click(activity.findViewById(row));
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Ticks rows of the weekday picker, then leaves it by its back button: {summary, positions}. */
    private static String[] pickDays(DuplicateDateActivity picker, int... rows) {
        ListView list = picker.findViewById(R.id.date_view);
        // performItemClick toggles each listed row once, so tapping a ticked row unticks it, and
        // repeatDaySummaries relies on this. getChildAt needs the row to be laid out.
        for (int row : rows) list.performItemClick(list.getChildAt(row), row, row);
        click(picker.findViewById(R.id.back));
        Intent data = shadowOf(picker).getResultIntent();
        // The picker must answer with result code 101 when left by its back button. Its intent
        // carries the summary and the comma-separated positions.
        assertEquals(101, shadowOf(picker).getResultCode());
        return new String[]{data.getStringExtra(DuplicateDateActivity.WEEK_STRING), data.getStringExtra(DuplicateDateActivity.REPEAT_DATE_POINT)};
    }

    /** A finger drawn across the view's middle from x0 to x1; the main looper runs after it. */
    private static void drag(View v, float x0, float x1) {
        // The three events share the down time t, are 50 ms apart, and all lie at half the view's
        // height. Idling afterwards runs whatever work the views posted in reply.
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device has no network: the geocoder can't be reached. */
    private static void offline() {
        // With no active network info, connectivity checks see no network. Tests then expect the
        // address fields to show the no_location text.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static RecyclerView list(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();   // rows are laid out
        return activity.findViewById(R.id.rv);
    }

    @Test
    public void j24LocateWatchShowsPushedPositionAddressAndBattery() throws Exception {
        String watchId = loggedIn("13900000001", "860000000000101")[1];
        // The RegistrationID stored in SPUtils becomes the push_id of the locate command.
        SPUtils.putString("RegistrationID", "reg-1");
        MainActivity main = start(MainActivity.class);
        View page = locationPage(main);
        waitFor(() -> "正在定位，请稍候".equals(lastToast()));
        // Opening the tab sends exactly one locate command with call_mode=1, and the offline
        // notice stays hidden.
        assertEquals(Collections.singletonList("send_location call_mode=1 push_id=reg-1"), SERVER.commands(watchId));
        assertEquals(View.GONE, page.findViewById(R.id.ll_notice).getVisibility());

        // The pushed position has an empty address, so the app resolves it. Accuracy 30 goes to
        // tv3 and battery level 80 goes to textView29.
        push(1040, location(watchId, 30, 80, ""));
        waitFor(() -> "22.540000,113.950000".equals(text(page, R.id.tv2)));   // the geocoder's address
        assertEquals("精度：30米", text(page, R.id.tv3));
        assertEquals("80%", text(page, R.id.textView29));
        List<Marker> markers = find(page.findViewById(R.id.map_container), MapView.class).getMap().getMapScreenMarkers();
        // Exactly one marker is shown, at the pushed longitude. The position is also stored in
        // LitePal with its level.
        assertEquals(1, markers.size());
        assertEquals(113.95, markers.get(0).getPosition().longitude, 1e-9);
        List<LocationBean> saved = LitePal.where("watchId = ?", watchId).find(LocationBean.class);
        assertEquals(1, saved.size());
        assertEquals(80, saved.get(0).getLevel());
    }

    @Test
    public void j25TrailShowsTodaysPointsAndSaysWhenADayHasNone() throws Exception {
        String[] ids = loggedIn("13900000002", "860000000000102");
        setMode(ids, "2");
        // Start of today in the device's zone, in seconds. The two points lie one and two hours
        // later, so both fall on today.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        SERVER.addLocation(ids[1], 22.50, 113.90, today + 3600);
        SERVER.addLocation(ids[1], 22.54, 113.95, today + 7200);
        MainActivity main = start(MainActivity.class);
        // With a mode set, the trail icon starts TrailActivity.
        // noLocationModeLeadsToLocationModeScreen covers the case with no mode.
        click(locationPage(main).findViewById(R.id.iv3));
        Intent intent = next(main);
        assertEquals(TrailActivity.class.getName(), intent.getComponent().getClassName());

        TrailActivity trail = start(TrailActivity.class, intent);
        View banner = trail.findViewById(R.id.banner);
        waitFor(() -> banner.getVisibility() == View.VISIBLE && visibleTexts(banner).contains("22.540000,113.950000"));
        // The banner shows the newest point's time as MM/dd HH:mm in the default zone. (today +
        // 7200) * 1000 ms is 02:00 today.
        assertTrue(visibleTexts(banner).contains(new SimpleDateFormat("MM/dd HH:mm").format(new Date((today + 7200) * 1000))));
        assertEquals(2, ((MZBannerView<?>) banner).getViewPager().getAdapter().getCount());   // one page a point
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));   // the camera goes to the newest point
        List<Marker> shown = ((MapView) trail.findViewById(R.id.mapView)).getMap().getMapScreenMarkers();
        // Although two points were loaded, only one marker is shown, at the newest latitude 22.54.
        assertEquals(1, shown.size());
        assertEquals(22.54, shown.get(0).getPosition().latitude, 1e-9);

        click(trail.findViewById(R.id.tv2));   // yesterday: nothing
        waitFor(() -> "暂无轨迹数据".equals(lastToast()));
        // The banner becomes INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void trailAddressThatCannotBeLookedUpShowsNone() throws Exception {
        String watchId = loggedIn("13900000012", "860000000000112")[1];
        // A single point at the current second lands in today's trail. Going offline before the
        // start makes its address lookup fail.
        SERVER.addLocation(watchId, 22.54, 113.95, System.currentTimeMillis() / 1000);
        offline();
        TrailActivity trail = start(TrailActivity.class);
        View banner = trail.findViewById(R.id.banner);
        waitFor(() -> banner.getVisibility() == View.VISIBLE && visibleTexts(banner).contains(trail.getString(R.string.no_location)));
    }

    @Test
    public void j26LocationModeIsSwitchedOnPickedAndOff() throws Exception {
        String[] ids = loggedIn("13900000003", "860000000000103");
        LocationModeActivity activity = start(LocationModeActivity.class);
        Switch sw = activity.findViewById(R.id.switch_button);
        RecyclerView rv = activity.findViewById(R.id.rv);
        // The three mode rows load while the switch is off and the list is hidden.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertFalse(sw.isChecked());
        assertEquals(View.GONE, rv.getVisibility());

        // Switching on stores mode 1 on the server, and the list then shows the 60-minute 节能模式
        // row.
        click(sw);
        waitFor(() -> rv.getVisibility() == View.VISIBLE);
        assertEquals("设置成功", lastToast());
        assertEquals("1", api().locationMode(ids[1]).toBlocking().first().getResult().getLm_id());
        assertTrue(visibleTexts(list(activity)).contains("节能模式：60分钟/次"));

        // Tapping the third row (index 2) stores mode 3. Its iv_selected becomes visible once the
        // server has answered.
        click(list(activity).getChildAt(2));
        waitFor(() -> list(activity).getChildAt(2).findViewById(R.id.iv_selected).getVisibility() == View.VISIBLE);
        assertEquals("3", api().locationMode(ids[1]).toBlocking().first().getResult().getLm_id());

        // Switching off stores mode 0 and hides the list again.
        click(sw);
        waitFor(() -> rv.getVisibility() == View.GONE);
        assertEquals("0", api().locationMode(ids[1]).toBlocking().first().getResult().getLm_id());
    }

    @Test
    public void j27GeofenceListShowsSwitchesAndDeletes() throws Exception {
        String[] ids = loggedIn("13900000004", "860000000000104");
        // Stores one fence straight through the API: 学校, radius 300, 08:00 to 17:00, days
        // 1,2,3,4,5. It is expected to appear switched on.
        api().updateFence(ids[1], ids[0], "学校", 113.95, 22.54, 300, "08:00", "17:00", "1,2,3,4,5", "add", "", KEY).toBlocking().first();
        GeoFenceActivity activity = start(GeoFenceActivity.class);
        RecyclerView rv = activity.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        View row = list(activity).getChildAt(0);
        // The server's days count from Sunday = 0, so 1,2,3,4,5 are Monday to Friday and show as
        // 工作日.
        assertTrue(visibleTexts(row).startsWith("学校\n08:00-17:00，\n工作日\n"));
        Switch sw = row.findViewById(R.id.switch_button);
        assertTrue(sw.isChecked());

        click(sw);
        // Switching the row off stores fence_switch "0". The switch is looked up again through
        // list() to see the row after it reloads.
        waitFor(() -> "设置成功".equals(lastToast()));
        String fence = fences(ids[1]).getAsJsonArray("result").get(0).getAsJsonObject().toString();
        assertTrue(fence, fence.contains("\"fence_switch\":\"0\""));
        waitFor(() -> !((Switch) list(activity).getChildAt(0).findViewById(R.id.switch_button)).isChecked());

        // A long press asks to delete and 确定 confirms. The empty-page view tv then shows, and the
        // fence list answers code 89, the same code expected when nothing was saved in
        // geofenceSettingsAreCheckedBeforeSaving.
        list(activity).getChildAt(0).performLongClick();
        clickInDialog("确定");
        waitFor(() -> activity.findViewById(R.id.tv).getVisibility() == View.VISIBLE);   // empty page
        assertEquals(89, fences(ids[1]).get("code").getAsInt());
    }

    @Test
    public void j28GeofenceIsAddedFromMapAndSettings() throws Exception {
        String[] ids = loggedIn("13900000005", "860000000000105");
        // Adding a fence needs a location mode; noLocationModeLeadsToLocationModeScreen shows what
        // happens without one.
        setMode(ids, "2");
        // Location permissions and a last known GPS position at 22.54, 113.95 let
        // AddGeoFenceActivity place itself there and look up the address.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(113.95);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        GeoFenceActivity fenceList = start(GeoFenceActivity.class);
        click(fenceList.findViewById(R.id.ll_right));
        Intent intent = next(fenceList);
        assertEquals(AddGeoFenceActivity.class.getName(), intent.getComponent().getClassName());
        AddGeoFenceActivity add = start(AddGeoFenceActivity.class, intent);
        waitFor(() -> "22.540000,113.950000".equals(text(add.getWindow().getDecorView(), R.id.address)));
        click(add.findViewById(R.id.tv_right));

        // Confirming the place starts SetGeoFenceActivity, whose days default to 工作日.
        SetGeoFenceActivity set = start(SetGeoFenceActivity.class, nextStarted(add));
        assertEquals("工作日", text(set.getWindow().getDecorView(), R.id.date));
        click(set.findViewById(R.id.ll1));
        typeInDialog("家");
        pickTime(set, R.id.ll2, 7, 30);
        pickTime(set, R.id.ll3, 18, 0);
        click(set.findViewById(R.id.ll4));
        Intent pick = nextStarted(set);
        // The settings screen hands the picker days counted from Monday = 0, so 0,1,2,3,4 is
        // Monday to Friday.
        assertEquals("0,1,2,3,4", pick.getStringExtra(DuplicateDateActivity.REPEAT_DATE_POINT));
        DuplicateDateActivity picker = start(DuplicateDateActivity.class, pick);
        String[] days = pickDays(picker, 6);   // + Sunday
        // The picker's result, with the same 101 code it set, is fed back to the settings screen
        // by hand.
        shadowOf(set).receiveResult(pick, 101, shadowOf(picker).getResultIntent());
        assertEquals("周一,周二,周三,周四,周五,周日", days[0]);
        assertEquals(days[0], text(set.getWindow().getDecorView(), R.id.date));

        click(set.findViewById(R.id.tv_right));
        waitFor(() -> "添加成功".equals(lastToast()));
        assertTrue(set.isFinishing());
        JsonObject fence = fences(ids[1]).getAsJsonArray("result").get(0).getAsJsonObject();
        // The saved days use the server's numbering. Picker positions 0,1,2,3,4,6 (Monday to
        // Friday plus Sunday) are stored as 0,1,2,3,4,5 from Sunday = 0. The radius is 200 because
        // the seekbar was left untouched.
        assertEquals("家 07:30 18:00 0,1,2,3,4,5 22.54 113.95 200", fence.get("fence_name").getAsString() + " " + fence.get("start_time").getAsString()
                + " " + fence.get("end_time").getAsString() + " " + fence.get("duplicate_date").getAsString() + " " + fence.get("latitude").getAsString()
                + " " + fence.get("longitude").getAsString() + " " + fence.get("radius").getAsString());
        RecyclerView rv = fenceList.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);   // the list reloads
    }

    @Test
    public void fencePlaceAndRadiusArePickedByHandWhenLocatingFails() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);   // no position known
        // Started directly in add mode, without a login or the fence list.
        AddGeoFenceActivity add = start(AddGeoFenceActivity.class, new Intent(app(), AddGeoFenceActivity.class)
                .putExtra(AddGeoFenceActivity.ACT, AddGeoFenceActivity.ACT_ADD));
        shadowOf(Looper.getMainLooper()).idle();
        IndicatorSeekBar seekbar = add.findViewById(R.id.seekbar);
        // Dragging the seekbar from a tenth to half of its width raises the radius above 200, as
        // checked at the end.
        drag(seekbar, seekbar.getWidth() / 10f, seekbar.getWidth() / 2f);
        MapView map = add.findViewById(R.id.mapView);
        // Dragging the map a quarter of its width moves the camera. The address field then shows
        // the camera target with six decimals.
        drag(map, map.getWidth() / 2f, map.getWidth() / 4f);
        LatLng target = map.getMap().getCameraPosition().target;
        waitFor(() -> String.format(Locale.US, "%.6f,%.6f", target.latitude, target.longitude).equals(text(add, R.id.address)));
        click(add.findViewById(R.id.tv_right));
        Intent set = nextStarted(add);
        // Both the camera target and the seekbar's progress reach the settings screen, as the
        // extras latLng and radius.
        assertEquals(target, set.getParcelableExtra("latLng"));
        assertEquals(seekbar.getProgress(), set.getIntExtra("radius", 0));
        assertTrue(seekbar.getProgress() > 200);
    }

    @Test
    public void fenceAddressThatCannotBeLookedUpShowsNone() throws Exception {
        String[] ids = loggedIn("13900000011", "860000000000111");
        api().updateFence(ids[1], ids[0], "学校", 113.95, 22.54, 300, "08:00", "17:00", "0,6", "add", "", KEY).toBlocking().first();
        GeoFenceActivity fenceList = start(GeoFenceActivity.class);
        waitFor(() -> list(fenceList).getChildCount() == 1);
        // Going offline only after the list has loaded makes just the edit screen's lookup fail.
        offline();
        click(list(fenceList).getChildAt(0).findViewById(R.id.ll));
        AddGeoFenceActivity edit = start(AddGeoFenceActivity.class, next(fenceList));
        waitFor(() -> edit.getString(R.string.no_location).equals(text(edit, R.id.address)));
    }

    @Test
    public void j29LocationMessageInChatOpensSosScreen() throws Exception {
        String[] ids = loggedIn("13900000006", "860000000000106");
        MainActivity main = start(MainActivity.class);
        // A location message with empty POI text and no thumbnail, sent by the watch id in a group
        // conversation and delivered through RongIMClient.
        LocationMessage content = LocationMessage.obtain(22.54, 113.95, "", null);
        Message message = Message.obtain(ids[1], Conversation.ConversationType.GROUP, content);
        message.setSenderUserId(ids[1]);
        RongIMClient.getInstance().deliverMessage(message);
        // the IM kit hands a tap on a message item to the provider registered for its content
        @SuppressWarnings("unchecked")
        IContainerItemProvider.MessageProvider<LocationMessage> provider =
                (IContainerItemProvider.MessageProvider<LocationMessage>) RongIM.getMessageTemplate(LocationMessage.class);
        // The provider is called directly with position 0, the chat tab as the view, and a
        // UIMessage wrapping the delivered message.
        provider.onItemClick(main.findViewById(R.id.tyd_chat), 0, content, UIMessage.obtain(message));

        Intent intent = nextStarted(main);
        assertEquals(SOSActivity.class.getName(), intent.getComponent().getClassName());
        SOSActivity sos = start(SOSActivity.class, intent);
        View root = sos.getWindow().getDecorView();
        // The SOS screen labels the point 求救位置, looks up its address, and shows one marker.
        assertEquals("求救位置", text(root, R.id.tv_poi));
        waitFor(() -> "22.540000,113.950000".equals(text(root, R.id.address)));
        assertEquals(1, ((MapView) sos.findViewById(R.id.mapView)).getMap().getMapScreenMarkers().size());
    }

    @Test
    public void repeatDaySummaries() throws Exception {
        Intent intent = new Intent(app(), DuplicateDateActivity.class)
                .putExtra(DuplicateDateActivity.REPEAT_DATE_POINT, "0,1,2,3,4");
        DuplicateDateActivity picker = start(DuplicateDateActivity.class, intent);
        // Starting from 0,1,2,3,4 with nothing tapped gives 工作日.
        assertEquals("工作日", pickDays(picker)[0]);
        // Every pickDays call toggles rows on the same picker. Tapping all seven unticks Monday to
        // Friday and ticks Saturday and Sunday, which gives 周末 and 5,6.
        String[] r = pickDays(picker, 0, 1, 2, 3, 4, 5, 6);
        assertEquals("周末", r[0]);
        assertEquals("5,6", r[1]);
        // Ticking Monday to Friday again makes all seven ticked, which gives 每天.
        assertEquals("每天", pickDays(picker, 0, 1, 2, 3, 4)[0]);
        // Tapping all seven again unticks every day, which gives 不重复 and an empty position list.
        r = pickDays(picker, 0, 1, 2, 3, 4, 5, 6);
        assertEquals("不重复", r[0]);
        assertEquals("", r[1]);
        r = pickDays(picker, 0, 2);
        assertEquals("周一,周三", r[0]);
        assertEquals("0,2", r[1]);
    }

    @Test
    public void editedGeofenceKeepsItsPlaceRadiusAndDays() throws Exception {
        String[] ids = loggedIn("13900000007", "860000000000107");
        // Days 0,6, counted from Sunday = 0, are Sunday and Saturday and show as 周末.
        api().updateFence(ids[1], ids[0], "学校", 113.95, 22.54, 300, "08:00", "17:00", "0,6", "add", "", KEY).toBlocking().first();
        GeoFenceActivity fenceList = start(GeoFenceActivity.class);
        waitFor(() -> list(fenceList).getChildCount() == 1);
        click(list(fenceList).getChildAt(0).findViewById(R.id.ll));
        AddGeoFenceActivity edit = start(AddGeoFenceActivity.class, next(fenceList));
        waitFor(() -> "22.540000,113.950000".equals(text(edit.getWindow().getDecorView(), R.id.address)));
        click(edit.findViewById(R.id.tv_right));

        SetGeoFenceActivity set = start(SetGeoFenceActivity.class, nextStarted(edit));
        assertEquals("学校\n08:00\n17:00\n周末\n", visibleTexts(set.findViewById(R.id.tv_name)) + visibleTexts(set.findViewById(R.id.start_time))
                + visibleTexts(set.findViewById(R.id.end_time)) + visibleTexts(set.findViewById(R.id.date)));
        click(set.findViewById(R.id.ll4));   // the picker counts from Monday = 0, the server from Sunday = 0
        // Server days 0,6 (Sunday, Saturday) become picker positions 6 and 5, sent as 5,6.
        assertEquals("5,6", nextStarted(set).getStringExtra(DuplicateDateActivity.REPEAT_DATE_POINT));
        click(set.findViewById(R.id.ll1));
        typeInDialog("新学校");
        click(set.findViewById(R.id.tv_right));
        waitFor(() -> "修改成功".equals(lastToast()));
        JsonArray all = fences(ids[1]).getAsJsonArray("result");
        // Editing keeps a single fence, and only its name changes. The place 22.54, 113.95, radius
        // 300 and days 0,6 stay as they were.
        assertEquals(1, all.size());
        JsonObject fence = all.get(0).getAsJsonObject();
        assertEquals("新学校 0,6 22.54 113.95 300", fence.get("fence_name").getAsString() + " " + fence.get("duplicate_date").getAsString() + " "
                + fence.get("latitude").getAsString() + " " + fence.get("longitude").getAsString() + " " + fence.get("radius").getAsString());
        waitFor(() -> visibleTexts(list(fenceList)).startsWith("新学校"));
    }

    @Test
    public void noLocationModeLeadsToLocationModeScreen() throws Exception {
        // No mode is set for this watch, so the trail icon opens OpenTrailActivity instead of the
        // trail.
        loggedIn("13900000008", "860000000000108");
        MainActivity main = start(MainActivity.class);
        click(locationPage(main).findViewById(R.id.iv3));
        Intent intent = next(main);
        assertEquals(OpenTrailActivity.class.getName(), intent.getComponent().getClassName());
        OpenTrailActivity open = start(OpenTrailActivity.class, intent);
        // The open button moves on to LocationModeActivity and finishes its own screen.
        click(open.findViewById(R.id.btn_open));
        assertEquals(LocationModeActivity.class.getName(), nextStarted(open).getComponent().getClassName());
        assertTrue(open.isFinishing());

        // adding a geofence asks to switch the mode on first
        GeoFenceActivity fences = start(GeoFenceActivity.class);
        click(fences.findViewById(R.id.ll_right));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("电子围栏需要先开启定位模式，是否去开启？"));
        clickInDialog("确定");
        assertEquals(LocationModeActivity.class.getName(), nextStarted(fences).getComponent().getClassName());
    }

    @Test
    public void geofenceSettingsAreCheckedBeforeSaving() throws Exception {
        String[] ids = loggedIn("13900000009", "860000000000109");
        // Each save attempt toasts the first rule broken, in this order: name, start time, end
        // time, start before end, at least one day, then a place.
        SetGeoFenceActivity set = start(SetGeoFenceActivity.class);
        View save = set.findViewById(R.id.tv_right);
        click(save);
        assertEquals("名称不能为空", lastToast());
        click(set.findViewById(R.id.ll1));
        typeInDialog("公园");
        click(save);
        assertEquals("开始时间不能为空", lastToast());
        pickTime(set, R.id.ll2, 9, 0);
        click(save);
        assertEquals("结束时间不能为空", lastToast());
        pickTime(set, R.id.ll3, 9, 0);
        click(save);
        // Equal times of 09:00 and 09:00 are refused, so the start must be strictly earlier than
        // the end.
        assertEquals("开始时间不能大于等于结束时间", lastToast());
        pickTime(set, R.id.ll3, 10, 0);
        click(set.findViewById(R.id.ll4));
        Intent pick = nextStarted(set);
        DuplicateDateActivity picker = start(DuplicateDateActivity.class, pick);
        pickDays(picker, 0, 1, 2, 3, 4);   // untick all
        shadowOf(set).receiveResult(pick, 101, shadowOf(picker).getResultIntent());
        click(save);
        assertEquals("不能选择不重复", lastToast());
        // Tapping Saturday (row 5) leaves one day ticked, so the check reaches the last rule, the
        // missing place.
        pickDays(picker, 5);
        shadowOf(set).receiveResult(pick, 101, shadowOf(picker).getResultIntent());
        click(save);
        assertEquals("请先选择围栏位置", lastToast());
        // Nothing was saved, so the fence list still answers 89.
        assertEquals(89, fences(ids[1]).get("code").getAsInt());
    }

    @Test
    public void locationPageRules() throws Exception {
        String watchId = loggedIn("13900000010", "860000000000110")[1];
        // With the watch marked offline, the ll_notice bar appears.
        SERVER.setOnline(watchId, false);
        MainActivity main = start(MainActivity.class);
        View page = locationPage(main);
        waitFor(() -> page.findViewById(R.id.ll_notice).getVisibility() == View.VISIBLE);   // watch offline

        push(1040, location("999999", 30, 80, ""));   // another watch: screen unchanged
        shadowOf(Looper.getMainLooper()).idle();
        // tv3 still shows no_accuracy, so the push for the other watch was ignored.
        assertEquals(main.getString(R.string.no_accuracy), text(page, R.id.tv3));
        // Pushes accuracy 120 and level 15 with its own address, so tv2 shows 学校门口 without a
        // lookup and tv3 shows 55.
        push(1040, location(watchId, 120, 15, "学校门口"));
        waitFor(() -> "学校门口".equals(text(page, R.id.tv2)));   // a pushed address is shown as it is
        assertEquals("精度：55米", text(page, R.id.tv3));   // accuracy shown at most 55 m
        assertEquals("15%", text(page, R.id.textView29));

        // a position under a minute old is not asked for again when the page comes back
        click(main.findViewById(R.id.tyd_chat));
        locationPage(main);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // no "locating" dialog

        // The network is cut after the first locate. The refresh is refused with wrong_net, and
        // the server still holds a single command.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(page.findViewById(R.id.iv6));   // refresh without a network
        assertEquals(main.getString(R.string.wrong_net), lastToast());
        assertEquals(1, SERVER.commands(watchId).size());
    }

    @Test
    public void pushedPositionWhoseAddressCannotBeLookedUpShowsNone() throws Exception {
        String watchId = loggedIn("13900000013", "860000000000113")[1];
        MainActivity main = start(MainActivity.class);
        View page = locationPage(main);
        // The first push carries its own address, so tv2 shows 学校门口.
        push(1040, location(watchId, 30, 80, "学校门口"));
        offline();
        // The second push has no address while the device is offline, so tv2 must switch to
        // no_location instead of keeping 学校门口.
        push(1040, location(watchId, 20, 70, ""));
        waitFor(() -> "精度：20米".equals(text(page, R.id.tv3)));
        assertEquals(main.getString(R.string.no_location), text(page, R.id.tv2));   // not the last position's address
    }
}
