/*
 * Robolectric tests drive the watch setting screens through their views, then read what the server
 * stored by posting to its endpoints and comparing fields. Each test logs in with its own phone
 * number and IMEI, seeds data through post or SERVER, starts an activity, taps views, and waits
 * for the loading dialog to close or for a toast. When a screen starts another, the test takes the
 * started intent with nextStarted, starts the target itself and, where a result is expected, hands
 * the target's result back to the caller with receiveResult. The private helpers at the end read
 * lists and settings, pick times and days, and stand in for the phone's SMS service.
 */
package com.pellara.carepro2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Binder;
import android.os.IInterface;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pellara.carepro2.ui.activity.AlarmActivity;
import com.pellara.carepro2.ui.activity.AutoAnswerActivity;
import com.pellara.carepro2.ui.activity.DialActivity;
import com.pellara.carepro2.ui.activity.DuplicateDateActivity;
import com.pellara.carepro2.ui.activity.ElecActivity;
import com.pellara.carepro2.ui.activity.ForbidActivity;
import com.pellara.carepro2.ui.activity.ForbidUseActivity;
import com.pellara.carepro2.ui.activity.ModeActivity;
import com.pellara.carepro2.ui.activity.RefuseStrangersActivity;
import com.pellara.carepro2.ui.activity.SetModeTimeActivity;
import com.pellara.carepro2.ui.activity.UpdateAlarmActivity;
import com.pellara.carepro2.ui.activity.WalkActivity;
import com.pellara.carepro2.ui.activity.WatchCardActivity;
import com.pellara.carepro2.ui.utils.SPUtils;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** J30–J38: the watch setting screens opened from the discover tab (DeviceFragment: plain intent, SP "watch_id"). */
public class WatchSettingsTest extends AppTest {
    /**
     * List endpoint paths used with list() and item() to read the stored ban periods and alarm
     * clocks of one watch.
     */
    private static final String BANS = "/BanClasses/ban_classes_list", CLOCKS = "/alarm_clock_list";

    @Test
    public void j30_banListShowsSwitchesAndDeletes() throws Exception {
        // In every test, ids[0] is sent as user_id and ids[1] as watch_id.
        String[] ids = loggedIn("13800003001", "IMEI3001");
        addBan(ids, "上午", "08:00:00", "11:30:00", "1,2,3,4,5");
        ForbidActivity a = start(ForbidActivity.class);
        waitFor(() -> rows(a) == 1);
        String texts = visibleTexts(row(a, 0));
        // The joined row texts serve as the failure message, so a mismatch shows what the row
        // actually displays. The stored "08:00:00"/"11:30:00" appear without seconds, followed by
        // a full-width comma, and days "1,2,3,4,5" appear as the working-day label.
        assertTrue(texts, texts.contains("上午") && texts.contains("08:00-11:30，") && texts.contains("工作日"));
        CompoundButton sw = row(a, 0).findViewById(R.id.switch_button);
        assertTrue(sw.isChecked());
        // The switch saves through an asynchronous request, so the test waits for the success
        // toast before it reads ban_switch from the server.
        tap(sw);
        waitFor(() -> "设置成功".equals(lastToast()));
        assertEquals("0", item(BANS, ids[1], 0).get("ban_switch").getAsString());
        assertFalse(((CompoundButton) row(a, 0).findViewById(R.id.switch_button)).isChecked());
        // A long click opens a confirmation dialog. Once deletion succeeds, the empty view tv is
        // shown and the server list is empty.
        row(a, 0).performLongClick();
        tapText(ShadowDialog.getLatestDialog(), "确定");
        waitFor(() -> a.findViewById(R.id.tv).isShown());
        assertEquals("删除成功", lastToast());
        assertEquals(0, list(BANS, ids[1]).size());
    }

    @Test
    public void j31_addBanPeriodFromList() throws Exception {
        String[] ids = loggedIn("13800003101", "IMEI3101");
        ForbidActivity list = start(ForbidActivity.class);
        waitFor(() -> list.findViewById(R.id.tv).isShown());
        tap(list.findViewById(R.id.ll_right));
        // nextStarted returns the intent the list just started, so the editor receives whatever
        // extras the list put on it.
        ForbidUseActivity a = start(ForbidUseActivity.class, nextStarted(list));
        tap(a.findViewById(R.id.ll1));
        type("下午");
        tap(a.findViewById(R.id.ll2));
        pickTime(14, 0);
        tap(a.findViewById(R.id.ll3));
        pickTime(16, 30);
        tap(a.findViewById(R.id.ll4));
        // Picker rows map to stored days as (row + 1) mod 7. A new period arrives with rows 0–4
        // checked, and toggling row 5 adds the sixth day, so the server stores "1,2,3,4,5,6".
        assertEquals("0,1,2,3,4", days(a, 5));   // 周一到周五已选，再选周六
        assertEquals("周一,周二,周三,周四,周五,周六", text(a, R.id.date));
        tap(a.findViewById(R.id.tv_right));
        waitFor(a::isFinishing);
        assertEquals("添加成功", lastToast());
        JsonObject ban = item(BANS, ids[1], 0);
        // Four fields are compared as one string. Times saved from the editor come back as HH:mm,
        // with no seconds.
        assertEquals("下午 14:00 16:30 1,2,3,4,5,6", ban.get("b_name").getAsString() + " " + ban.get("start_time").getAsString()
                + " " + ban.get("end_time").getAsString() + " " + ban.get("duplicate_date").getAsString());
        // The list activity stays alive behind the editor, so its rows can be polled until the
        // reload shows the new period.
        waitFor(() -> rows(list) == 1);   // "refresh_forbid" 让列表重新加载
        assertTrue(visibleTexts(row(list, 0)).contains("14:00-16:30，"));
    }

    @Test
    public void banSaveChecksRefuseBadInput() throws Exception {
        String[] ids = loggedIn("13800003102", "IMEI3102");
        // The intent is built by hand with act=add, so the form opens empty, as it would for a new
        // period.
        Intent add = new Intent(app(), ForbidUseActivity.class).putExtra("act", "add");
        ForbidUseActivity a = start(ForbidUseActivity.class, add);
        View save = a.findViewById(R.id.tv_right);
        // The checks run in a fixed order (name, start time, start before end, at least one day),
        // and each refusal leaves the form open. Equal times such as 13:00/13:00 count as start >=
        // end.
        tap(save);
        assertEquals("名称不能为空", lastToast());
        tap(a.findViewById(R.id.ll1));
        type("午休");
        tap(save);
        assertEquals("开始时间不能为空", lastToast());
        tap(a.findViewById(R.id.ll2));
        pickTime(13, 0);
        tap(a.findViewById(R.id.ll3));
        pickTime(13, 0);
        tap(save);
        assertEquals("开始时间不能大于等于结束时间", lastToast());
        tap(a.findViewById(R.id.ll3));
        pickTime(14, 0);
        tap(a.findViewById(R.id.ll4));
        // With every default day unticked, the date label shows the no-repeat text, which save
        // refuses.
        days(a, 0, 1, 2, 3, 4);   // 全部取消
        assertEquals("不重复", text(a, R.id.date));
        tap(save);
        assertEquals("不能选择不重复", lastToast());
        assertFalse(a.isFinishing());
        // No refused save reaches the server.
        assertEquals(0, list(BANS, ids[1]).size());
    }

    @Test
    public void banEditKeepsIdAndMapsDays() throws Exception {
        String[] ids = loggedIn("13800003103", "IMEI3103");
        addBan(ids, "上午", "08:00:00", "11:30:00", "1,3");
        // bId is captured to prove that editing updates the same record instead of adding a second
        // one.
        String bId = item(BANS, ids[1], 0).get("b_id").getAsString();
        ForbidActivity list = start(ForbidActivity.class);
        waitFor(() -> rows(list) == 1);
        tap(row(list, 0).findViewById(R.id.ll));
        ForbidUseActivity a = start(ForbidUseActivity.class, nextStarted(list));
        // The editor opens prefilled. Stored "08:00:00" shows as "08:00", and stored days "1,3"
        // show as Monday and Wednesday.
        assertEquals("上午 08:00 11:30 周一,周三", text(a, R.id.tv_name) + " " + text(a, R.id.start_time) + " "
                + text(a, R.id.end_time) + " " + text(a, R.id.date));
        tap(a.findViewById(R.id.ll4));
        // Stored "1,3" arrives as rows "0,2". Toggling row 6 (Sunday) stores "0,1,3", since row 6
        // maps to day 0.
        assertEquals("0,2", days(a, 6));   // 周一、周三已选，再选周日
        tap(a.findViewById(R.id.tv_right));
        waitFor(a::isFinishing);
        assertEquals("修改成功", lastToast());
        JsonObject ban = item(BANS, ids[1], 0);
        assertEquals(1, list(BANS, ids[1]).size());
        assertEquals(bId + " 0,1,3 08:00", ban.get("b_id").getAsString() + " " + ban.get("duplicate_date").getAsString()
                + " " + ban.get("start_time").getAsString());
    }

    @Test
    public void banSwitchRefusedKeepsRowState() throws Exception {
        String[] ids = loggedIn("13800003002", "IMEI3002");
        addBan(ids, "上午", "08:00:00", "11:30:00", "1,2,3,4,5");
        ForbidActivity a = start(ForbidActivity.class);
        waitFor(() -> rows(a) == 1);
        // 另一位家长已删掉这条
        post("/BanClasses/del_ban_classes", "b_id", item(BANS, ids[1], 0).get("b_id").getAsString(), "watch_id", ids[1], "user_id", ids[0]);
        tap(row(a, 0).findViewById(R.id.switch_button));
        waitFor(() -> "记录不存在".equals(lastToast()));
        assertTrue(((CompoundButton) row(a, 0).findViewById(R.id.switch_button)).isChecked());
    }

    @Test
    public void j32_powerSavingTurnedOnWithTimes() throws Exception {
        String[] ids = loggedIn("13800003201", "IMEI3201");
        ModeActivity a = start(ModeActivity.class);
        settled();
        CompoundButton sw = a.findViewById(R.id.switch_button);
        assertFalse(sw.isChecked());
        // The time row ll3 stays hidden until the switch is turned on.
        assertFalse(a.findViewById(R.id.ll3).isShown());
        tap(sw);
        assertTrue(a.findViewById(R.id.ll3).isShown());
        tap(a.findViewById(R.id.ll3));
        // req is kept so that SetModeTimeActivity's result can be routed back to this activity.
        Intent req = nextStarted(a);
        SetModeTimeActivity t = start(SetModeTimeActivity.class, req);
        tap(t.findViewById(R.id.ll1));
        pickTime(22, 0);
        tap(t.findViewById(R.id.ll2));
        pickTime(7, 0);
        tap(t.findViewById(R.id.tv_right));
        // The two activities are started separately, so the result is handed back by hand. An
        // overnight range, 22:00 to 07:00, is accepted and shown as "22:00-07:00".
        shadowOf(a).receiveResult(req, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        assertEquals("22:00-07:00", text(a, R.id.tv3));
        tap(a.findViewById(R.id.back));   // 原来关闭：直接保存，不用短信
        waitFor(a::isFinishing);
        assertEquals("设置成功", lastToast());
        JsonObject set = settings(ids[1]);
        assertEquals("1 22:00 07:00", set.get("power_saving_switch").getAsString() + " "
                + set.get("power_saving_start_time").getAsString() + " " + set.get("power_saving_end_time").getAsString());
    }

    @Test
    public void powerSavingOnNeedsSmsBeforeSaving() throws Exception {
        String[] ids = loggedIn("13800003202", "IMEI3202");
        // The watch is seeded with power saving on, so turning it off takes the SMS path instead
        // of saving directly.
        post("/setting_power_saving", "watch_id", ids[1], "user_id", ids[0], "power_saving_switch", "1", "start_time", "22:00", "end_time", "07:00");
        ModeActivity a = start(ModeActivity.class);
        settled();
        assertEquals("22:00-07:00", text(a, R.id.tv3));
        tap(a.findViewById(R.id.switch_button));   // 关闭
        tap(a.findViewById(R.id.back));
        // Leaving with the switch turned off first asks for confirmation before an SMS is sent.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(ask.getWindow().getDecorView()).contains("关闭省电模式需要给孩子发送短信"));
        tapText(ask, "确定");
        // 没有手表号码：先去设置
        tapText(ShadowDialog.getLatestDialog(), "确定");
        // The second confirmation opens WatchCardActivity, where the watch's own number is
        // entered.
        Intent toCard = nextStarted(a);
        assertEquals(WatchCardActivity.class.getName(), toCard.getComponent().getClassName());
        WatchCardActivity card = start(WatchCardActivity.class, toCard);
        // The relation label of the logged-in account shows once the card has loaded.
        waitFor(() -> text(card, R.id.tv_relation).contains("爸爸"));
        tap(card.findViewById(R.id.ll1));
        // The number typed here is later used as the SMS destination, which shows that leaving the
        // card stored it.
        type("13900003202");
        tap(card.findViewById(R.id.back));
        waitFor(card::isFinishing);
        // SmsManager needs both the permission and a telephony service before it sends anything.
        shadowOf(app()).grantPermissions(Manifest.permission.SEND_SMS);
        smsService();
        // With a watch number now set, leaving again goes straight to the confirmation, and
        // confirming sends the SMS.
        tap(a.findViewById(R.id.back));
        tapText(ShadowDialog.getLatestDialog(), "确定");
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("13900003202", sms.getDestinationAddress());
        // The SMS body carries the new switch value in JSON together with the endpoint name.
        assertTrue(sms.getText(), sms.getText().contains("\"power_saving_switch\": \"0\"") && sms.getText().contains("setting_power_saving"));
        // A failed send shows an error toast and leaves the server value at "1". The same sent
        // intent is then fired again with RESULT_OK.
        smsSent(sms, SmsManager.RESULT_ERROR_GENERIC_FAILURE);
        assertEquals("短信发送失败", lastToast());
        assertEquals("1", settings(ids[1]).get("power_saving_switch").getAsString());
        smsSent(sms, Activity.RESULT_OK);
        // Only after a successful send does the activity save and finish, setting the server
        // switch to "0".
        waitFor(a::isFinishing);
        assertEquals("0", settings(ids[1]).get("power_saving_switch").getAsString());
    }

    @Test
    public void powerSavingTimeChecks() throws Exception {
        loggedIn("13800003203", "IMEI3203");
        ModeActivity a = start(ModeActivity.class);
        settled();
        tap(a.findViewById(R.id.switch_button));
        tap(a.findViewById(R.id.ll3));
        SetModeTimeActivity t = start(SetModeTimeActivity.class, nextStarted(a));
        // This screen checks start empty, then end empty, then equal times. Unlike ban periods, an
        // end earlier than the start is allowed.
        tap(t.findViewById(R.id.tv_right));
        assertEquals("开始时间不能为空", lastToast());
        tap(t.findViewById(R.id.ll1));
        pickTime(8, 0);
        tap(t.findViewById(R.id.tv_right));
        assertEquals("结束时间不能为空", lastToast());
        tap(t.findViewById(R.id.ll2));
        pickTime(8, 0);
        tap(t.findViewById(R.id.tv_right));
        assertEquals("开始时间不能等于结束时间", lastToast());
        assertFalse(t.isFinishing());
    }

    @Test
    public void j33_dialSwitchSaved() throws Exception {
        String[] ids = loggedIn("13800003301", "IMEI3301");
        DialActivity a = start(DialActivity.class);
        settled();
        CompoundButton sw = a.findViewById(R.id.switch_button);
        // A new watch reports dial_up_switch "0", so the switch opens unchecked.
        assertFalse(sw.isChecked());   // 服务器上是 "0"
        tap(sw);
        tap(a.findViewById(R.id.tv_right));
        settled();
        assertEquals("设置成功", lastToast());
        assertEquals("1", settings(ids[1]).get("dial_up_switch").getAsString());
        // The offline notice ll_notice stays hidden while the watch is online.
        assertFalse(a.findViewById(R.id.ll_notice).isShown());
    }

    @Test
    public void j34_refuseStrangersToggled() throws Exception {
        String[] ids = loggedIn("13800003401", "IMEI3401");
        RefuseStrangersActivity a = start(RefuseStrangersActivity.class);
        settled();
        // The button label shows the action that is available, and it flips after a successful
        // save.
        assertEquals("开启拒接来电", text(a, R.id.button4));
        tap(a.findViewById(R.id.button4));
        settled();
        assertEquals("设置成功", lastToast());
        assertEquals("1", settings(ids[1]).get("interceptor_switch").getAsString());
        assertEquals("关闭拒接来电", text(a, R.id.button4));
    }

    @Test
    public void offlineWatchSettingsShowNotice() throws Exception {
        String[] ids = loggedIn("13800003402", "IMEI3402");
        // The watch is marked offline. Saves are still stored, but the screens show a notice and a
        // toast saying the change takes effect once the watch is online.
        SERVER.setOnline(ids[1], false);
        DialActivity d = start(DialActivity.class);
        settled();
        tap(d.findViewById(R.id.switch_button));
        tap(d.findViewById(R.id.tv_right));
        settled();
        assertEquals("手表不在线，上线后生效", lastToast());
        assertTrue(d.findViewById(R.id.ll_notice).isShown());
        RefuseStrangersActivity r = start(RefuseStrangersActivity.class);
        settled();
        tap(r.findViewById(R.id.button4));
        settled();
        assertTrue(r.findViewById(R.id.ll_notice).isShown());
        // The button label flips even though the watch is offline.
        assertEquals("关闭拒接来电", text(r, R.id.button4));
        JsonObject set = settings(ids[1]);
        // Both offline changes reached the server as "1".
        assertEquals("1 1", set.get("dial_up_switch").getAsString() + " " + set.get("interceptor_switch").getAsString());
    }

    @Test
    public void j35_batteryReminderSavedOnLeave() throws Exception {
        String[] ids = loggedIn("13800003501", "IMEI3501");
        ElecActivity a = start(ElecActivity.class);
        settled();
        SeekBar bar = a.findViewById(R.id.indicator_seekbar);
        // The default threshold is 20, and the seekbar stays hidden while the reminder switch is
        // off.
        assertEquals(20, bar.getProgress());
        assertFalse(bar.isShown());
        tap(a.findViewById(R.id.switch_button));
        assertTrue(bar.isShown());
        // The progress is set directly. Saving happens only on leaving, which sends
        // reserved_switch "1" and reserved_electricity 30.
        bar.setProgress(30);
        tap(a.findViewById(R.id.back));
        waitFor(a::isFinishing);
        assertEquals("设置成功", lastToast());
        JsonObject set = settings(ids[1]);
        assertEquals("1 30", set.get("reserved_switch").getAsString() + " " + set.get("reserved_electricity").getAsString());
    }

    @Test
    public void batteryUnchangedLeavesWithoutSaving() throws Exception {
        loggedIn("13800003502", "IMEI3502");
        ElecActivity a = start(ElecActivity.class);
        settled();
        tap(a.findViewById(R.id.back));
        // With nothing changed, back finishes at once, with no request and so no toast. That is
        // why the test asserts without waiting.
        assertTrue(a.isFinishing());
        assertNull(lastToast());
    }

    @Test
    public void batteryLoadRefusedStillLeaves() throws Exception {
        // A null IMEI gives an account without its own watch, and SP "watch_id" is then pointed at
        // one that no longer exists.
        loggedIn("13800003503", null);
        SPUtils.putString("watch_id", "1");   // 已不存在的手表
        ElecActivity a = start(ElecActivity.class);
        settled();
        tap(a.findViewById(R.id.back));
        // Although the settings failed to load, back must still close the screen.
        waitFor(a::isFinishing);
    }

    @Test
    public void j36_alarmAddSwitchDelete() throws Exception {
        String[] ids = loggedIn("13800003601", "IMEI3601");
        AlarmActivity list = start(AlarmActivity.class);
        waitFor(() -> list.findViewById(R.id.tv).isShown());
        tap(list.findViewById(R.id.ll_right));
        UpdateAlarmActivity a = start(UpdateAlarmActivity.class, nextStarted(list));
        tap(a.findViewById(R.id.ll1));
        type("起床");
        tap(a.findViewById(R.id.ll2));
        pickTime(7, 30);
        tap(a.findViewById(R.id.tv_right));
        waitFor(a::isFinishing);
        assertEquals("添加成功", lastToast());
        JsonObject clock = item(CLOCKS, ids[1], 0);
        // With only a name and a time given, a new alarm defaults to days "1,2,3,4,5" with its
        // switch on ("1").
        assertEquals("起床 07:30 1,2,3,4,5 1", clock.get("clock_name").getAsString() + " " + clock.get("clock_time").getAsString()
                + " " + clock.get("duplicate_date").getAsString() + " " + clock.get("clock_switch").getAsString());
        waitFor(() -> rows(list) == 1);
        String texts = visibleTexts(row(list, 0));
        // The row shows the name with a full-width comma, the working-day label and the time.
        assertTrue(texts, texts.contains("起床，") && texts.contains("工作日") && texts.contains("07:30"));
        tap(row(list, 0).findViewById(R.id.switch_button));
        waitFor(() -> "设置成功".equals(lastToast()));
        assertEquals("0", item(CLOCKS, ids[1], 0).get("clock_switch").getAsString());
        // The row's switch may rebind after the toast appears, so the test polls until it shows
        // unchecked.
        waitFor(() -> !((CompoundButton) row(list, 0).findViewById(R.id.switch_button)).isChecked());
        row(list, 0).performLongClick();
        tapText(ShadowDialog.getLatestDialog(), "确定");
        waitFor(() -> list.findViewById(R.id.tv).isShown());
        assertEquals(0, list(CLOCKS, ids[1]).size());
    }

    @Test
    public void alarmEditKeepsIdAndMapsDays() throws Exception {
        String[] ids = loggedIn("13800003602", "IMEI3602");
        // The alarm is seeded with days "0,6" (Sunday and Saturday), which the editor labels as
        // weekend.
        post("/add_update_alarm_clock", "watch_id", ids[1], "user_id", ids[0], "clock_name", "周末", "clock_time", "09:00:00",
                "duplicate_date", "0,6", "act", "add");
        String clockId = item(CLOCKS, ids[1], 0).get("clock_id").getAsString();
        AlarmActivity list = start(AlarmActivity.class);
        waitFor(() -> rows(list) == 1);
        tap(row(list, 0).findViewById(R.id.csl));
        UpdateAlarmActivity a = start(UpdateAlarmActivity.class, nextStarted(list));
        assertEquals("09:00 周末", text(a, R.id.tv_time) + " " + text(a, R.id.date));
        tap(a.findViewById(R.id.ll2));
        pickTime(9, 30);
        tap(a.findViewById(R.id.ll4));
        // Stored 6 and 0 map to rows 5 and 6. Unticking row 5 leaves only row 6, which is stored
        // as "0" and labelled Sunday.
        assertEquals("5,6", days(a, 5));   // 周六、周日已选，取消周六
        assertEquals("周日", text(a, R.id.date));
        tap(a.findViewById(R.id.tv_right));
        waitFor(a::isFinishing);
        assertEquals(1, list(CLOCKS, ids[1]).size());
        JsonObject clock = item(CLOCKS, ids[1], 0);
        assertEquals(clockId + " 09:30 0", clock.get("clock_id").getAsString() + " " + clock.get("clock_time").getAsString()
                + " " + clock.get("duplicate_date").getAsString());
        // The list reloads after the edit and shows the new time.
        waitFor(() -> visibleTexts(row(list, 0)).contains("09:30"));
    }

    @Test
    public void alarmSaveChecksRefuseBadInput() throws Exception {
        String[] ids = loggedIn("13800003603", "IMEI3603");
        Intent add = new Intent(app(), UpdateAlarmActivity.class).putExtra("act", "add");
        UpdateAlarmActivity a = start(UpdateAlarmActivity.class, add);
        View save = a.findViewById(R.id.tv_right);
        // Checks run in order: name, then time, then at least one day. There is no time-order
        // check, because an alarm has only one time.
        tap(save);
        assertEquals("名称不能为空", lastToast());
        tap(a.findViewById(R.id.ll1));
        type("上学");
        tap(save);
        assertEquals("闹钟时间不能为空", lastToast());
        tap(a.findViewById(R.id.ll2));
        pickTime(6, 50);
        tap(a.findViewById(R.id.ll4));
        days(a, 0, 1, 2, 3, 4);
        tap(save);
        assertEquals("不能选择不重复", lastToast());
        assertEquals(0, list(CLOCKS, ids[1]).size());
    }

    @Test
    public void j37_autoAnswerForChosenContacts() throws Exception {
        String[] ids = loggedIn("13800003701", "IMEI3701");
        // A second account is bound to the same watch, so the screen lists two contacts.
        String mom = SERVER.addAccount("13800003702", "123456");
        SERVER.bind(ids[1], mom, "妈妈");
        // Auto answer is seeded for the logged-in account only, through user_id_str.
        post("/setting_auto_answer", "user_id", ids[0], "watch_id", ids[1], "user_id_str", ids[0]);
        AutoAnswerActivity a = start(AutoAnswerActivity.class);
        settled();
        // The logged-in account comes first and is labelled as the administrator. The bound
        // account is not.
        assertEquals(2, rows(a));
        assertTrue(visibleTexts(row(a, 0)).contains("管理员"));
        assertFalse(visibleTexts(row(a, 1)).contains("管理员"));
        CheckBox dad = row(a, 0).findViewById(R.id.c1), mum = row(a, 1).findViewById(R.id.c1);
        assertTrue(dad.isChecked());
        assertFalse(mum.isChecked());
        // Both ticks are flipped, so only the second contact should be saved as auto answer.
        tap(dad);
        tap(mum);
        tap(a.findViewById(R.id.tv_right));
        waitFor(a::isFinishing);
        assertEquals("设置成功", lastToast());
        JsonArray people = post("/auto_answer_list", "watch_id", ids[1]).getAsJsonArray("result");
        // Every contact is checked: the second account must be "1" and all others "0".
        for (int i = 0; i < people.size(); i++) {
            JsonObject p = people.get(i).getAsJsonObject();
            assertEquals(mom.equals(p.get("user_id").getAsString()) ? "1" : "0", p.get("auto_answer_type").getAsString());
        }
    }

    @Test
    public void autoAnswerTickKeptWhenRowScrollsOffAndBack() throws Exception {
        String[] ids = loggedIn("13800003703", "IMEI3703");
        // Binds five more accounts, numbers ending 3704 to 3708, so the list has six rows.
        for (int i = 4; i < 9; i++) SERVER.bind(ids[1], SERVER.addAccount("1380000370" + i, "123456"), "妈妈");
        AutoAnswerActivity a = start(AutoAnswerActivity.class);
        settled();
        RecyclerView rv = a.findViewById(R.id.rv);
        // Row 0 starts unticked, because no auto answer was seeded.
        tap(row(rv, 0).findViewById(R.id.c1));
        for (int p : new int[]{5, 0}) {   // 只容一行的列表滚到底再滚回来，第一行重新绑定
            rv.scrollToPosition(p);
            // The view is measured at 100 px high, so scrolling to row 5 and back forces row 0 to
            // be rebound. The tick must survive that rebinding.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 100);
        }
        assertTrue(((CheckBox) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.c1)).isChecked());
        tap(a.findViewById(R.id.tv_right));
        waitFor(a::isFinishing);
        // The first contact in the server list is saved as auto answer.
        assertEquals("1", item("/auto_answer_list", ids[1], 0).get("auto_answer_type").getAsString());
    }

    @Test
    public void j38_stepsShownAndTargetSet() throws Exception {
        String[] ids = loggedIn("13800003801", "IMEI3801");
        SERVER.setSteps(ids[1], 3562);
        WalkActivity a = start(WalkActivity.class);
        settled();
        // The steps come from SERVER.setSteps. The target starts at 0.
        assertEquals("3562 0", text(a, R.id.tv_steps) + " " + text(a, R.id.tv_target));
        tap(a.findViewById(R.id.ll_target));
        type("8000");
        settled();
        assertEquals("设置成功", lastToast());
        assertEquals("8000", text(a, R.id.tv_target));
        // The target is read back from the pace endpoint as well as from the screen.
        assertEquals("8000", post("/pace_taking", "watch_id", ids[1]).getAsJsonObject("result").get("target_step").getAsString());
    }

    @Test
    public void stepsTargetZeroRefused() throws Exception {
        String[] ids = loggedIn("13800003802", "IMEI3802");
        WalkActivity a = start(WalkActivity.class);
        settled();
        tap(a.findViewById(R.id.ll_target));
        type("0");
        // A target of 0 is refused with a prompt, the dialog stays open and the server keeps "0".
        assertEquals("请输入目标步数", lastToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", settings(ids[1]).get("target_step").getAsString());
    }

    @Test
    public void unknownWatchAnsweredOnSettingScreens() throws Exception {
        loggedIn("13800003803", null);
        SPUtils.putString("watch_id", "1");   // 已不存在的手表
        start(WalkActivity.class);
        settled();
        // Each screen reports the unknown watch in its own way: the steps screen shows its no-data
        // toast.
        assertEquals("暂无计步数据", lastToast());
        start(ForbidActivity.class);
        waitFor(() -> "设备不存在".equals(lastToast()));
        RefuseStrangersActivity r = start(RefuseStrangersActivity.class);
        settled();
        assertTrue(lastToast(), lastToast().contains("设备不存在"));
        // The refuse-calls button stays hidden when loading fails.
        assertFalse(r.findViewById(R.id.button4).isShown());
        // The toasts are cleared so lastToast reflects only ElecActivity. String.valueOf keeps the
        // message and the check from failing on null.
        ShadowToast.reset();
        ElecActivity e = start(ElecActivity.class);
        settled();
        assertTrue(String.valueOf(lastToast()), String.valueOf(lastToast()).contains("设备不存在"));
        assertFalse(((CompoundButton) e.findViewById(R.id.switch_button)).isChecked());
    }

    // ------------------------------------------------------------------ helpers

    private static void addBan(String[] ids, String name, String start, String end, String days) throws Exception {
        // Seeds a ban period straight through the endpoint with act "add", with times sent
        // including seconds.
        post("/BanClasses/add_or_update_ban_classes", "watch_id", ids[1], "user_id", ids[0], "b_name", name,
                "start_time", start, "end_time", end, "duplicate_date", days, "act", "add");
    }

    private static JsonArray list(String path, String watchId) throws Exception {
        JsonObject r = post(path, "watch_id", watchId);
        // A nonzero code yields an empty array, so size checks still work once a list is empty or
        // the watch is unknown.
        return r.get("code").getAsInt() == 0 ? r.getAsJsonArray("result") : new JsonArray();
    }

    private static JsonObject item(String path, String watchId, int i) throws Exception {
        // Throws IndexOutOfBoundsException when the list has fewer than i + 1 items.
        return list(path, watchId).get(i).getAsJsonObject();
    }

    private static JsonObject settings(String watchId) throws Exception {
        // The result object holds every per-watch setting these tests read, such as
        // power_saving_switch, dial_up_switch, reserved_electricity and target_step.
        return post("/watch_set_info", "watch_id", watchId).getAsJsonObject("result");
    }

    /** Waits until the latest dialog (the loading dialog) is gone. */
    private static void settled() throws Exception {
        // A null dialog counts as settled, because a screen may never have shown one.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** rows() and row() of the screen's list (rv). */
    private static int rows(Activity a) {
        // Casts to RecyclerView because both helpers take the screen's rv.
        return rows((RecyclerView) a.findViewById(R.id.rv));
    }

    private static View row(Activity a, int i) {
        return row((RecyclerView) a.findViewById(R.id.rv), i);
    }

    private static void pickTime(int hour, int minute) {
        // The latest dialog must be the time picker that the preceding tap opened.
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(hour, minute);
        // Clicking the positive button runs the dialog's time-set listener. Idling the main looper
        // lets posted work finish before the next assertion.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The day picker the caller just opened: returns the rows checked on arrival, toggles rows, goes back. */
    private static String days(Activity caller, int... toggle) {
        // The caller must have just started the day picker, and its intent becomes req for the
        // result.
        Intent req = nextStarted(caller);
        DuplicateDateActivity d = start(DuplicateDateActivity.class, req);
        ListView lv = d.findViewById(R.id.date_view);
        // The ListView has no child views until it is laid out. Row indexes assume all seven rows
        // are on screen.
        layout(lv);
        StringBuilder checked = new StringBuilder();
        for (int i = 0; i < lv.getChildCount(); i++)
            if (((CheckBox) lv.getChildAt(i).findViewById(R.id.select_way_point)).isChecked()) checked.append(checked.length() > 0 ? "," : "").append(i);
        for (int p : toggle) {
            // The list is laid out again before each click, so getChildAt(p) returns a current
            // view.
            layout(lv);
            lv.performItemClick(lv.getChildAt(p), p, p);
        }
        tap(d.findViewById(R.id.back));
        // Back produces the picker's result, which is then handed to the caller.
        shadowOf(caller).receiveResult(req, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        return checked.toString();
    }

    /** A phone that can send SMS: the telephony service SmsManager asks for the subscription (Robolectric has none). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void smsService() throws Exception {
        // ISms is loaded by name, so the test uses the raw class and a raw Proxy.
        Class iSms = Class.forName("com.android.internal.telephony.ISms");
        Object sms = Proxy.newProxyInstance(iSms.getClassLoader(), new Class[]{iSms},
                (p, m, args) -> m.getName().equals("asBinder") ? new Binder() : m.getReturnType() == int.class ? 1
                        : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
        // Registering the proxy under "isms" is what lets SmsManager.getDefault() reach a service.
        ShadowServiceManager.addBinderService("isms", iSms, (IInterface) sms);
    }

    /** The phone reports the outcome of the SMS through the app's "sent" PendingIntent. */
    private static void smsSent(ShadowSmsManager.TextSmsParams sms, int resultCode) throws Exception {
        // The PendingIntent is fired with the result code, as the phone would report delivery.
        // Idling then runs the app's receiver.
        sms.getSentIntent().send(app(), resultCode, null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
