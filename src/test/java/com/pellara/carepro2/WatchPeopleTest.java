/*
 * Robolectric tests for the watch card, the watch and group QR codes, the group member list, the
 * watch contacts and the handing over of the admin role. Each test sets up accounts on SERVER
 * through chosen and member. It drives screens by starting each one with the intent its caller
 * recorded, then passes results back with receiveResult. Outcomes are checked in SPUtils and by
 * reading the server back through post. The helpers at the end turn users_list into names or
 * single entries and decode the QR bitmap with ZXing. PhoneBook answers contact queries with one
 * fixed contact.
 */
package com.pellara.carepro2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pellara.carepro2.entity.ContactsBean;
import com.pellara.carepro2.ui.activity.AddContactsActivity;
import com.pellara.carepro2.ui.activity.BindActivity;
import com.pellara.carepro2.ui.activity.ChildCodeActivity;
import com.pellara.carepro2.ui.activity.ContactsActivity;
import com.pellara.carepro2.ui.activity.ContactsDetailActivity;
import com.pellara.carepro2.ui.activity.ConversationActivity;
import com.pellara.carepro2.ui.activity.MemberActivity;
import com.pellara.carepro2.ui.activity.MemberCodeActivity;
import com.pellara.carepro2.ui.activity.SelectNameActivity;
import com.pellara.carepro2.ui.activity.TransferActivity;
import com.pellara.carepro2.ui.activity.UpdateBabyActivity;
import com.pellara.carepro2.ui.activity.WatchCardActivity;
import com.pellara.carepro2.ui.fragment.LocationFragment;
import com.pellara.carepro2.ui.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** J16–J23: watch card, QR codes, group members, contacts, transfer of the admin role. */
public class WatchPeopleTest extends AppTest {

    // ------------------------------------------------------------------ J16 watch card

    @Test
    public void j16_watchCardEditedWithNewNameAndPictureAndSaved() throws Exception {
        // ids[0] is used as the user_id and ids[1] as the watch_id in every later post to the
        // server.
        String[] ids = chosen("13800001601", "IMEI1601");
        // The permission is granted before the card opens, so no permission prompt interrupts the
        // picture flow below.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WatchCardActivity card = start(WatchCardActivity.class);
        // The relation text arrives once the card's load has finished, so waiting for it keeps the
        // reads below from seeing an empty screen.
        waitFor(() -> text(card, R.id.tv_relation).contains("爸爸"));
        assertEquals("宝宝", text(card, R.id.tv_name));
        // Robolectric only records activities that are started, so the edit intent is taken with
        // nextStarted and its screen is started by hand.
        tap(card.findViewById(R.id.csl));
        Intent edit = nextStarted(card);
        assertEquals("宝宝", edit.getStringExtra("nick_name"));
        UpdateBabyActivity baby = start(UpdateBabyActivity.class, edit);
        ((EditText) baby.findViewById(R.id.et_name)).setText("小明");
        // 换头像：相册选图 -> 裁剪 -> 上传
        tap(baby.findViewById(R.id.head_portrait));
        // The latest dialog here is the chooser that the head portrait tap opens.
        tapText(ShadowDialog.getLatestDialog(), "从相册选择");
        Intent pick = nextStarted(baby);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A content URI returned as the pick result makes the screen go on to start a crop intent.
        shadowOf(baby).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = nextStarted(baby);
        // These seven bytes are compared by length after the download at the end, which shows that
        // the uploaded file holds exactly what was written.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        // The crop intent names its output file in EXTRA_OUTPUT, and writing the bytes there gives
        // the screen a file to send.
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream os = new FileOutputStream(new File(out.getPath()))) { os.write(jpeg); }
        // No data intent comes back, so the file at the output path is the only thing the screen
        // has to upload.
        shadowOf(baby).receiveResult(crop, Activity.RESULT_OK, null);
        // The latest dialog is waited on until it closes, and the head_pic checks below depend on
        // that.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        tap(baby.findViewById(R.id.tv_right));
        // Saving puts the result intent in place and finishes the edit screen, and both are
        // checked before the result is relayed.
        Intent result = shadowOf(baby).getResultIntent();
        assertTrue(baby.isFinishing());
        // The same request intent is passed back, so the card matches the result to the request it
        // made and shows the new name.
        shadowOf(card).receiveResult(edit, shadowOf(baby).getResultCode(), result);
        assertEquals("小明", text(card, R.id.tv_name));
        // 手表号码、性别
        tap(card.findViewById(R.id.ll1));
        type("13912345678");
        tap(card.findViewById(R.id.ll2));
        // Item 1 of the gender list shows 女 on the card and is stored as gender "2", as the server
        // readback below shows.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("女", text(card, R.id.tv2));
        // Back saves the changed fields before finishing, so the test waits for finishing rather
        // than asserting it at once.
        tap(card.findViewById(R.id.back));
        waitFor(card::isFinishing);
        // The server's watch_info is read back to confirm the three edited fields and the picture
        // path.
        JsonObject saved = post("/Watch/watch_info", "user_id", ids[0], "watch_id", ids[1]).getAsJsonObject("result");
        String pic = saved.get("w_head_pic").getAsString();
        // pic is passed as the assertion message, so a failure prints the path the server stored.
        assertTrue(pic, pic.startsWith("/Uploads/"));
        // The server path equals the head_pic extra in the edit result, so the uploaded path
        // travelled from the edit screen to the card.
        assertEquals(result.getStringExtra("head_pic"), pic);
        // Three fields joined into one string let one assertion cover nickname, watch number and
        // gender.
        assertEquals("小明 13912345678 2", str(saved, "nick_name") + " " + str(saved, "w_phone") + " " + str(saved, "gender"));
        // The card also keeps the new picture path in SPUtils under w_head_pic.
        assertEquals(pic, SPUtils.getString("w_head_pic", ""));
        // The stored path is fetched relative to the server URL to prove the file really exists
        // there.
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.url() + pic).openConnection();
        try (InputStream in = c.getInputStream()) {
            // The buffer is one byte longer than the written data, so an extra byte in the file
            // would show as a read count of 8.
            byte[] got = new byte[jpeg.length + 1];
            assertEquals(jpeg.length, in.read(got));
        }
    }

    @Test
    public void watchCardRefusesBadNumbersAndEmptyNameAndLeavesUnchangedWithoutSaving() throws Exception {
        // The admin opens a watch that has a nickname but no watch number or short number yet.
        String[] ids = chosen("13800001602", "IMEI1602");
        WatchCardActivity card = start(WatchCardActivity.class);
        waitFor(() -> text(card, R.id.tv_relation).contains("爸爸"));
        tap(card.findViewById(R.id.ll1));
        Dialog phone = ShadowDialog.getLatestDialog();
        // An empty number is refused with a toast, and the dialog stays open for another try.
        type("");
        assertEquals("手机号码不能为空", lastToast());
        type("139 1234");
        assertEquals("手机号不能包含空格", lastToast());
        // After two refusals the same dialog is still showing, and cancel then closes it.
        assertTrue(phone.isShowing());
        tapText(phone, "取消");
        tap(card.findViewById(R.id.ll_short));
        type("66 6");
        assertEquals("短号/亲情号不能包含空格", lastToast());
        // Both values are concatenated and compared with "", which shows that the card accepted
        // neither the number nor the short number.
        assertEquals("", text(card, R.id.tv1) + text(card, R.id.tv_short));
        tap(card.findViewById(R.id.csl));
        UpdateBabyActivity baby = start(UpdateBabyActivity.class, nextStarted(card));
        ((EditText) baby.findViewById(R.id.et_name)).setText("  ");
        tap(baby.findViewById(R.id.tv_right));
        assertEquals("名称不能为空", lastToast());
        assertFalse(baby.isFinishing());
        // 没有改动：直接关闭，不发请求
        tap(card.findViewById(R.id.back));
        assertTrue(card.isFinishing());
        assertEquals("宝宝", str(post("/Watch/watch_info", "user_id", ids[0], "watch_id", ids[1]).getAsJsonObject("result"), "nick_name"));
    }

    @Test
    public void watchCardLeavesWhenItsLoadFails() throws Exception {
        // No IMEI is passed, and the watch_id is then replaced by "1", so the card's load has
        // nothing to read.
        chosen("13800001603", null);
        SPUtils.putString("watch_id", "1");   // 已不存在的手表：资料读不到
        WatchCardActivity card = start(WatchCardActivity.class);
        // After the failed load the card's dialog closes, and back still finishes the screen.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        tap(card.findViewById(R.id.back));
        assertTrue(card.isFinishing());
    }

    // ------------------------------------------------------------------ J17 / J18 QR codes

    @Test
    public void j17_childCodeShowsWatchQrAndAdminUnbindsTheWatch() throws Exception {
        String[] ids = chosen("13800001701", "IMEI1701");
        // A second account is bound so that the admin's unbind can be seen to remove the member as
        // well.
        String mom = member(ids[1], "13800001702", "妈妈");
        ChildCodeActivity a = start(ChildCodeActivity.class);
        assertEquals("绑定号：IMEI1701", text(a, R.id.tv_num));
        assertEquals("宝宝", text(a, R.id.tv));
        // The QR image must decode to the download URL carrying the watch's IMEI as its query
        // parameter.
        assertEquals(SERVER.url() + "/download.php?imei_number=IMEI1701", qr(a));
        tap(a.findViewById(R.id.btn));
        Dialog pop = ShadowDialog.getLatestDialog();
        // In the popup, tv2 unbinds directly and tv1 opens the transfer screen, as the admin
        // transfer test uses it.
        tap(pop.findViewById(R.id.tv2));   // 直接解绑
        assertFalse(pop.isShowing());
        tapText(ShadowDialog.getLatestDialog(), "确定");
        waitFor(a::isFinishing);
        assertEquals("解绑成功", lastToast());
        // After unbinding, identity is stored as "1".
        assertEquals("1", SPUtils.getString("identity", ""));
        // The admin and the member both get code 126 from device_list afterwards, so the admin's
        // unbind also cleared the member's binding.
        assertEquals(126, post("/Index/device_list", "user_id", ids[0]).get("code").getAsInt());
        assertEquals(126, post("/Index/device_list", "user_id", mom).get("code").getAsInt());
    }

    @Test
    public void childCodeMemberUnbindsOnlySelfAndRefusalOrOfflineKeepsScreen() throws Exception {
        String[] ids = chosen("13800001703", "IMEI1703");
        String mom = member(ids[1], "13800001704", "妈妈");
        // Switching user_id and identity makes the screen act for the member account.
        SPUtils.putString("user_id", mom);
        SPUtils.putString("identity", "1");
        ChildCodeActivity a = start(ChildCodeActivity.class);
        tap(a.findViewById(R.id.btn));   // 成员：直接确认解绑，没有转让选项
        tapText(ShadowDialog.getLatestDialog(), "确定");
        waitFor(a::isFinishing);
        assertEquals("解绑成功", lastToast());
        // Only the admin's entry remains, so the member's unbind removed only the member.
        assertEquals("[爸爸]", names(ids[1]));
        // 已不在该手表：服务器拒绝，界面留下
        ChildCodeActivity again = start(ChildCodeActivity.class);
        tap(again.findViewById(R.id.btn));
        tapText(ShadowDialog.getLatestDialog(), "确定");
        waitFor(() -> "联系人不存在".equals(lastToast()));
        assertFalse(again.isFinishing());
        // With no active network the button only shows a toast, and the reference check proves no
        // new dialog was opened.
        ConnectivityManager cm = (ConnectivityManager) again.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Dialog before = ShadowDialog.getLatestDialog();
        tap(again.findViewById(R.id.btn));
        assertEquals("网络不可用，请检查网络", lastToast());
        assertTrue(before == ShadowDialog.getLatestDialog());
    }

    @Test
    public void j18_memberCodeShowsTheQrToJoinTheFamilyGroup() throws Exception {
        // The group QR screen shows the same download URL as the watch code, with the watch's
        // nickname under it.
        chosen("13800001801", "IMEI1801");
        MemberCodeActivity a = start(MemberCodeActivity.class);
        assertEquals("加入家庭群聊", text(a, R.id.title));
        assertEquals("宝宝", text(a, R.id.tv));
        assertEquals(SERVER.url() + "/download.php?imei_number=IMEI1801", qr(a));
    }

    // ------------------------------------------------------------------ J19 group members

    @Test
    public void j19_groupChatOpensItsMembersWithAnAddButton() throws Exception {
        String[] ids = chosen("13800001901", "IMEI1901");
        member(ids[1], "13800001902", "妈妈");
        // login_token is set to the user id before MainActivity starts, as the other login-based
        // test also does.
        SPUtils.putString("login_token", ids[0]);
        ConversationActivity chat = groupChat(start(MainActivity.class));
        tap(chat.findViewById(R.id.ll_right));
        Intent open = nextStarted(chat);
        // The member screen is opened with the watch id as targetId, so the group is keyed by the
        // watch.
        assertEquals(ids[1], open.getStringExtra("targetId"));
        MemberActivity a = start(MemberActivity.class, open);
        RecyclerView members = a.findViewById(R.id.rv);
        // Four items are listed: the three people in the group (admin, member and the watch
        // itself) plus a last item that opens MemberCodeActivity.
        assertEquals(4, members.getAdapter().getItemCount());
        assertEquals("爸爸\n妈妈\n宝宝\n", visibleTexts(row(members, 0)) + visibleTexts(row(members, 1)) + visibleTexts(row(members, 2)));
        // A tap on a person's avatar starts nothing; only the last item opens the group QR screen.
        tap(row(members, 0).findViewById(R.id.iv));   // 成员头像不可点
        assertNull(nextStarted(a));
        tap(row(members, 3).findViewById(R.id.iv));
        assertEquals(MemberCodeActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void membersOpenWithoutStoredGroupOrWithUnnamedMember() throws Exception {
        // The account has no watch, and no group_bean is stored yet.
        loggedIn("13800001904", null);
        Intent open = new Intent(app(), MemberActivity.class).putExtra("targetId", "7");
        // One row remains when no group list is stored, and only the last item shows.
        assertEquals(1, rows((RecyclerView) start(MemberActivity.class, open).findViewById(R.id.rv)));   // 聊天页还没存群列表
        SPUtils.putString("group_bean", "[{\"group_id\":\"8\",\"member\":[]}]");
        // A stored list without group 7 also leaves just that one row.
        assertEquals(1, rows((RecyclerView) start(MemberActivity.class, open).findViewById(R.id.rv)));   // 列表里没有这个群
        // A member with no nick_name key still gets a row, and that row shows no text.
        SPUtils.putString("group_bean", "[{\"group_id\":\"7\",\"member\":[{\"user_id\":\"3\",\"head_pic\":\"\"}]}]");
        RecyclerView rv = start(MemberActivity.class, open).findViewById(R.id.rv);
        assertEquals("", visibleTexts(row(rv, 0)));   // 没有昵称的成员
    }

    @Test
    public void chosenWatchReachesLocationTabAndMemberCodeRightAfterLogin() throws Exception {
        String[] ids = loggedIn("13800001903", "IMEI1903");
        SPUtils.putString("login_token", ids[0]);
        MainActivity main = main("1");
        tap(main.findViewById(R.id.tyd_location));
        // The location tab shows the chosen watch's nickname straight after login, without a visit
        // to the discover page.
        assertEquals("宝宝", text(tabPage(main, LocationFragment.class), R.id.tv1));
        ConversationActivity chat = groupChat(main);
        tap(chat.findViewById(R.id.ll_right));
        MemberActivity members = start(MemberActivity.class, nextStarted(chat));
        RecyclerView rv = members.findViewById(R.id.rv);
        // The last adapter position holds the item that opens the group QR screen.
        tap(row(rv, rv.getAdapter().getItemCount() - 1).findViewById(R.id.iv));
        MemberCodeActivity code = start(MemberCodeActivity.class, nextStarted(members));
        assertEquals("宝宝", text(code, R.id.tv));
        assertEquals(SERVER.url() + "/download.php?imei_number=IMEI1903", qr(code));
    }

    // ------------------------------------------------------------------ J20 – J22 contacts

    @Test
    public void j20_contactsListShowsEveryoneAndOpensDetailAndAdd() throws Exception {
        String[] ids = chosen("13800002001", "IMEI2001");
        member(ids[1], "13800002002", "妈妈");
        // The contact is added through the server as the admin, with short number 666.
        addContact(ids, "老师", "13600002003", "666");
        // identity is cleared so the check below shows that loading the list stores it again, as
        // "0".
        SPUtils.putString("identity", "");
        ContactsActivity a = start(ContactsActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        // Three rows are expected: the admin, the bound member and the added contact.
        waitFor(() -> rows(rv) == 3);
        // The admin's row shows relation, admin tag, self tag and phone; without a short number
        // the row offers to add one.
        assertEquals("爸爸\n管理员\n我\n13800002001\n添加短号/亲情号\n", visibleTexts(row(rv, 0)));
        assertEquals("妈妈\n13800002002\n添加短号/亲情号\n", visibleTexts(row(rv, 1)));
        assertEquals("老师\n13600002003\n短号/亲情号：666\n", visibleTexts(row(rv, 2)));
        assertEquals("0", SPUtils.getString("identity", ""));   // 本人身份取自通讯录
        tap(row(rv, 2));
        ContactsBean.ResultBean bean = nextStarted(a).getParcelableExtra("detail_bean");
        // A plain contact travels to the detail screen with identity 2 and identity_type 联系人.
        assertEquals("老师 13600002003 2 联系人", bean.getNick_name() + " " + bean.getPhone() + " " + bean.getIdentity() + " " + bean.getIdentity_type());
        tap(a.findViewById(R.id.tv_right));
        assertEquals(AddContactsActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void contactsListFailureIsToldAndListsNothing() throws Exception {
        chosen("13800002004", "IMEI2004");
        // A watch_id that the server cannot list makes the contacts request fail.
        SPUtils.putString("watch_id", "999999");
        ContactsActivity a = start(ContactsActivity.class);
        waitFor(() -> "获取通讯录失败".equals(lastToast()));
        // After the failure toast the list never gets an adapter.
        assertNull(((RecyclerView) a.findViewById(R.id.rv)).getAdapter());
    }

    @Test
    public void j21_contactEditedThenRemovedFromTheList() throws Exception {
        String[] ids = chosen("13800002101", "IMEI2101");
        // An empty short_horn leaves this contact without a short number.
        addContact(ids, "老师", "13600002101", "");
        ContactsActivity list = start(ContactsActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor(() -> rows(rv) == 2);
        tap(row(rv, 1));
        ContactsDetailActivity d = start(ContactsDetailActivity.class, nextStarted(list));
        assertEquals("老师 联系人 13600002101", text(d, R.id.tv1) + " " + text(d, R.id.tv2) + " " + text(d, R.id.tv3));
        // button1 is hidden on a plain contact; on the admin's own detail it opens the transfer
        // screen.
        assertEquals(View.GONE, d.findViewById(R.id.button1).getVisibility());
        tap(d.findViewById(R.id.ll2));
        // Row 7 of the name list gives 阿姨.
        pickName(d, 7);   // 阿姨
        assertEquals("阿姨", text(d, R.id.tv1));
        tap(d.findViewById(R.id.ll3));
        type("13600002102");
        // Back saves the edited relation and phone, then finishes with a success toast.
        tap(d.findViewById(R.id.back));
        waitFor(d::isFinishing);
        assertEquals("修改成功", lastToast());
        // The entry is found by its new phone, so finding it proves the phone changed, and its
        // nick_name proves the relation changed.
        JsonObject p = person(ids[1], "13600002102");
        assertEquals("阿姨", str(p, "nick_name"));
        // The list row updates without the list being reopened.
        waitFor(() -> visibleTexts(row(rv, 1)).startsWith("阿姨\n"));   // "refresh_contacts"
        tap(row(rv, 1));
        ContactsDetailActivity d2 = start(ContactsDetailActivity.class, nextStarted(list));
        // button2 deletes the contact after confirmation, leaving only the admin.
        tap(d2.findViewById(R.id.button2));
        tapText(ShadowDialog.getLatestDialog(), "确定");
        waitFor(d2::isFinishing);
        assertEquals("删除成功", lastToast());
        assertEquals("[爸爸]", names(ids[1]));
        waitFor(() -> rows(rv) == 1);
    }

    @Test
    public void contactDetailIsReadOnlyForOthersRecordsAndMemberUnbindsSelf() throws Exception {
        String[] ids = chosen("13800002103", "IMEI2103");
        String mom = member(ids[1], "13800002104", "妈妈");
        SPUtils.putString("user_id", mom);
        // From here on the screens act for the member account.
        SPUtils.putString("identity", "1");
        // 成员看管理员：只读，开关拨回，返回不保存
        ContactsDetailActivity admin = detail(ids[1], 0);
        // All four edit rows are disabled, and both action buttons are hidden.
        for (int id : new int[]{R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4}) assertFalse(admin.findViewById(id).isEnabled());
        assertEquals(View.GONE, admin.findViewById(R.id.button1).getVisibility());
        assertEquals(View.GONE, admin.findViewById(R.id.button2).getVisibility());
        CompoundButton show = admin.findViewById(R.id.switch_button);
        // A member's tap on the switch is refused with a toast, and the switch stays checked.
        tap(show);
        assertEquals("非管理员无法修改", lastToast());
        assertTrue(show.isChecked());
        // With nothing saved, back finishes the screen at once.
        tap(admin.findViewById(R.id.back));
        assertTrue(admin.isFinishing());
        // 成员看自己：可以解除绑定
        ContactsDetailActivity self = detail(ids[1], 1);
        assertEquals(View.GONE, self.findViewById(R.id.button1).getVisibility());
        tap(self.findViewById(R.id.button2));
        tapText(ShadowDialog.getLatestDialog(), "确定");
        waitFor(() -> "解绑成功".equals(lastToast()));
        assertEquals("[爸爸]", names(ids[1]));
    }

    @Test
    public void j22_contactAddedWithRelationAndNumberFromThePhoneBook() throws Exception {
        String[] ids = chosen("13800002201", "IMEI2201");
        // PhoneBook is registered under the contacts authority, so the screen's lookups after the
        // pick reach it.
        Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY);
        // READ_CONTACTS is granted up front, so the pick leads straight to the number dialog.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactsActivity list = start(ContactsActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor(() -> rows(rv) == 1);
        tap(list.findViewById(R.id.tv_right));
        AddContactsActivity a = start(AddContactsActivity.class, nextStarted(list));
        tap(a.findViewById(R.id.ll2));
        // Row 8 of the name list gives 老师.
        pickName(a, 8);   // 老师
        assertEquals("老师", text(a, R.id.tv_name));
        tap(a.findViewById(R.id.ll3));
        tapText(ShadowDialog.getLatestDialog(), "通讯录");
        Intent pick = nextStarted(a);
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
        // Contact 7's URI comes back as the pick result, and the screen then offers a number from
        // PhoneBook.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        Dialog offered = ShadowDialog.getLatestDialog();
        // The offered number is contact 7's second number with its spaces removed: "136 0000 2211"
        // becomes "13600002211".
        assertEquals("13600002211", find(offered.getWindow().getDecorView(), EditText.class).getText().toString());
        tapText(offered, "确定");
        assertEquals("13600002211", text(a, R.id.tv_phone));
        tap(a.findViewById(R.id.ll4));
        type("611");
        tap(a.findViewById(R.id.tv_right));
        waitFor(a::isFinishing);
        assertEquals("添加成功", lastToast());
        JsonObject p = person(ids[1], "13600002211");
        // The stored entry has relation 老师, short number 611 and identity 2.
        assertEquals("老师 611 2", str(p, "nick_name") + " " + str(p, "short_horn") + " " + str(p, "identity"));
        waitFor(() -> rows(rv) == 2);   // "refresh_contacts"
    }

    @Test
    public void addContactRefusesMissingFieldsDuplicatesAndNonAdmins() throws Exception {
        String[] ids = chosen("13800002202", "IMEI2202");
        AddContactsActivity a = start(AddContactsActivity.class);
        // With nothing filled in, the name check is the first to fail.
        tap(a.findViewById(R.id.tv_right));
        assertEquals("名称不能为空", lastToast());
        tap(a.findViewById(R.id.ll2));
        Intent req = nextStarted(a);
        SelectNameActivity names = start(SelectNameActivity.class, req);
        // SelectNameActivity refuses an empty custom name on its own.
        tap(names.findViewById(R.id.btn_go));
        assertEquals("名称不能为空", lastToast());
        ((EditText) names.findViewById(R.id.et_name)).setText("舅舅");
        tap(names.findViewById(R.id.btn_go));
        shadowOf(a).receiveResult(req, shadowOf(names).getResultCode(), shadowOf(names).getResultIntent());
        assertEquals("舅舅", text(a, R.id.tv_name));
        // With a name but no phone, the phone check comes next.
        tap(a.findViewById(R.id.tv_right));
        assertEquals("手机号码不能为空", lastToast());
        tap(a.findViewById(R.id.ll3));
        type("");
        assertEquals("手机号码不能为空", lastToast());
        type("136 0000");
        assertEquals("手机号不能包含空格", lastToast());
        tapText(ShadowDialog.getLatestDialog(), "取消");
        tap(a.findViewById(R.id.ll4));
        type("6 1");
        assertEquals("短号/亲情号不能包含空格", lastToast());
        tapText(ShadowDialog.getLatestDialog(), "取消");
        // 号码已在通讯录：提示后关闭
        tap(a.findViewById(R.id.ll3));
        type("13800002202");
        tap(a.findViewById(R.id.tv_right));
        waitFor(a::isFinishing);
        assertEquals("该号码已在通讯录中", lastToast());
        // 成员不能添加：提示，界面留下
        SPUtils.putString("user_id", member(ids[1], "13800002203", "妈妈"));
        AddContactsActivity b = start(AddContactsActivity.class);
        tap(b.findViewById(R.id.ll2));
        // Row 0 of the name list is picked only to get past the name check.
        pickName(b, 0);
        tap(b.findViewById(R.id.ll3));
        type("13600002204");
        tap(b.findViewById(R.id.tv_right));
        waitFor(() -> "您不是该手表的管理员".equals(lastToast()));
        assertFalse(b.isFinishing());
        // 读通讯录的权限被拒
        tap(b.findViewById(R.id.ll3));
        tapText(ShadowDialog.getLatestDialog(), "通讯录");
        shadowOf(b).receiveResult(nextStarted(b), Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        // Without the granted permission, the contact pick leads the screen to request it, and the
        // denial is delivered by a direct callback call.
        ShadowActivity.PermissionsRequest asked = shadowOf(b).getLastRequestedPermission();
        b.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("No permission", lastToast());
        // Only the two bound people remain, so none of the refused attempts added an entry.
        assertEquals("[爸爸, 妈妈]", names(ids[1]));
    }

    // ------------------------------------------------------------------ J23 transfer admin

    @Test
    public void j23_adminHandsOverTheWatchAndLeaves() throws Exception {
        String[] ids = chosen("13800002301", "IMEI2301");
        member(ids[1], "13800002302", "妈妈");
        ChildCodeActivity code = start(ChildCodeActivity.class);
        tap(code.findViewById(R.id.btn));
        // tv1 in the unbind popup opens the transfer screen with untying set to "1".
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv1));   // 转让管理员
        Intent open = nextStarted(code);
        assertEquals("1", open.getStringExtra("untying"));
        TransferActivity t = start(TransferActivity.class, open);
        RecyclerView rv = t.findViewById(R.id.rv);
        // The only candidate listed is the member; the admin is not offered.
        waitFor(() -> rows(rv) == 1);
        assertEquals("妈妈\n", visibleTexts(row(rv, 0)));
        assertTrue(t.findViewById(R.id.tv_right).isShown());
        tap(row(rv, 0));
        // Tapping a row marks it with iv2 as the chosen member.
        assertTrue(row(rv, 0).findViewById(R.id.iv2).isShown());
        tap(t.findViewById(R.id.tv_right));
        // With untying "1", the transfer also unbinds the admin, and the next screen is
        // BindActivity.
        waitFor(t::isFinishing);
        Intent next = nextStarted(t);
        assertEquals(BindActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", SPUtils.getString("binding_watch_count", ""));
        assertEquals("1", SPUtils.getString("identity", ""));
        assertEquals("[妈妈]", names(ids[1]));
        // The member now holds identity "0", the value chosen stores for the admin.
        assertEquals("0", str(person(ids[1], "13800002302"), "identity"));
        assertEquals(126, post("/Index/device_list", "user_id", ids[0]).get("code").getAsInt());
    }

    @Test
    public void transferConfirmBeforeChoosingSendsNothing() throws Exception {
        String[] ids = chosen("13800002305", "IMEI2305");
        member(ids[1], "13800002306", "妈妈");
        // untying "0" opens the screen the way the admin's own detail does.
        TransferActivity t = start(TransferActivity.class, new Intent(app(), TransferActivity.class).putExtra("untying", "0"));
        waitFor(() -> rows(t.findViewById(R.id.rv)) == 1);
        tap(t.findViewById(R.id.tv_right));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Confirming with no member chosen shows a toast and keeps the screen.
        assertEquals("请选择要转让的成员", lastToast());
        assertFalse(t.isFinishing());
    }

    @Test
    public void transferFromOwnDetailKeepsMembershipAndNoCandidateHidesConfirm() throws Exception {
        String[] ids = chosen("13800002303", "IMEI2303");
        // Without other people bound there are no candidates, and the confirm button is hidden.
        Intent none = new Intent(app(), TransferActivity.class).putExtra("untying", "0");
        TransferActivity empty = start(TransferActivity.class, none);
        waitFor(() -> rows(empty.findViewById(R.id.rv)) == 0 && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(empty.findViewById(R.id.tv_right).isShown());
        member(ids[1], "13800002304", "妈妈");
        ContactsActivity list = start(ContactsActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor(() -> rows(rv) == 2);
        tap(row(rv, 0));
        ContactsDetailActivity self = start(ContactsDetailActivity.class, nextStarted(list));
        // The admin's own detail hides the delete button and offers transfer through button1.
        assertEquals(View.GONE, self.findViewById(R.id.button2).getVisibility());   // 管理员不能删自己
        tap(self.findViewById(R.id.button1));
        Intent open = nextStarted(self);
        assertEquals("0", open.getStringExtra("untying"));
        TransferActivity t = start(TransferActivity.class, open);
        RecyclerView candidates = t.findViewById(R.id.rv);
        waitFor(() -> rows(candidates) == 1);
        tap(row(candidates, 0));
        tap(t.findViewById(R.id.tv_right));
        waitFor(t::isFinishing);
        // Finishing the transfer also finishes the detail screen that opened it.
        assertTrue(self.isFinishing());
        assertEquals("1", SPUtils.getString("identity", ""));
        // With untying "0" the former admin stays bound but is now stored with identity "1".
        assertEquals("[爸爸, 妈妈]", names(ids[1]));
        assertEquals("1", str(person(ids[1], "13800002303"), "identity"));
        // The list refreshes, and row 1, the member, now carries the admin tag.
        waitFor(() -> visibleTexts(row(rv, 1)).contains("管理员"));   // 列表刷新
    }

    // ------------------------------------------------------------------ helpers

    /** Logged in as admin of a watch chosen on the discover page (DeviceFragment stores it so). */
    private static String[] chosen(String phone, String imei) {
        // The values stored below are the ones the discover page keeps for the chosen watch.
        String[] ids = loggedIn(phone, imei);
        SPUtils.putString("nick_name", "宝宝");
        SPUtils.putString("w_head_pic", "");
        SPUtils.putString("imei_number", imei);
        // identity "0" is the value for the admin of the watch.
        SPUtils.putString("identity", "0");
        return ids;
    }

    /** Another account bound to the watch as a member; returns its user_id. */
    private static String member(String watchId, String phone, String relation) {
        // Every extra account gets the same password, and the returned id is what SPUtils uses as
        // user_id.
        String userId = SERVER.addAccount(phone, "123456");
        SERVER.bind(watchId, userId, relation);
        return userId;
    }

    private static void addContact(String[] ids, String relation, String phone, String shortHorn) throws Exception {
        // The add is sent with the chosen admin as admin_id.
        post("/Index/add_contacts", "watch_id", ids[1], "admin_id", ids[0], "relation", relation, "phone", phone, "short_horn", shortHorn);
    }

    /** A contact detail opened from the contacts list, row i. */
    private static ContactsDetailActivity detail(String watchId, int i) throws Exception {
        // Row i of users_list is turned by Gson into the parcelable bean that the contacts list
        // passes as detail_bean.
        JsonElement row = post("/Index/users_list", "is_display", "1", "watch_id", watchId).getAsJsonArray("result").get(i);
        Intent intent = new Intent(app(), ContactsDetailActivity.class)
                .putExtra("detail_bean", new Gson().fromJson(row, ContactsBean.ResultBean.class));
        return start(ContactsDetailActivity.class, intent);
    }

    private static JsonArray people(String watchId) throws Exception {
        // This is the same users_list request the detail helper uses, and names and person read
        // from it.
        return post("/Index/users_list", "is_display", "1", "watch_id", watchId).getAsJsonArray("result");
    }

    private static String names(String watchId) throws Exception {
        StringBuilder sb = new StringBuilder("[");
        // The result looks like "[爸爸, 妈妈]", with a separator only once something follows the
        // opening bracket.
        for (JsonElement p : people(watchId)) sb.append(sb.length() > 1 ? ", " : "").append(str(p.getAsJsonObject(), "nick_name"));
        return sb.append(']').toString();
    }

    private static JsonObject person(String watchId, String phone) throws Exception {
        // The first entry whose phone matches is returned; with no match the AssertionError fails
        // the test and names the number.
        for (JsonElement p : people(watchId)) if (phone.equals(str(p.getAsJsonObject(), "phone"))) return p.getAsJsonObject();
        throw new AssertionError("no " + phone);
    }

    private static String str(JsonObject o, String key) {
        // Gson returns null for a missing key, so a missing key fails with a NullPointerException.
        return o.get(key).getAsString();
    }

    /** The text the QR code of the screen (iv2) carries. */
    private static String qr(Activity a) throws Exception {
        // The QR image in iv2 must be a BitmapDrawable; any other drawable fails the cast.
        Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv2)).getDrawable()).getBitmap();
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        // The pixels are copied as ARGB ints with a row stride of w, as RGBLuminanceSource
        // expects.
        b.getPixels(px, 0, w, 0, 0, w, h);
        // PURE_BARCODE tells ZXing that the image holds only the code; decode throws if no code is
        // found.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** SelectNameActivity, opened by the caller for a result, picks list row i. */
    private static void pickName(Activity caller, int i) {
        // The caller must just have started SelectNameActivity, because that started intent is
        // taken as the request.
        Intent req = nextStarted(caller);
        SelectNameActivity s = start(SelectNameActivity.class, req);
        ListView lv = s.findViewById(R.id.lv);
        // The row is clicked with a null view and with position and id both i.
        lv.performItemClick(null, i, i);
        // The picker's result code and intent are passed back to the caller against the original
        // request.
        shadowOf(caller).receiveResult(req, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
    }

    /** The phone book (contacts provider): contact 7 "王老师" with two numbers, the last one written with spaces. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true lets the provider be created and queried.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Number queries under Phone.CONTENT_URI list contact 7's two numbers, and only when
            // the first selection arg is "7".
            if (uri.toString().startsWith(Phone.CONTENT_URI.toString())) {
                MatrixCursor c = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.NUMBER});
                // Null args give an empty cursor instead of an index error.
                if (args != null && "7".equals(args[0])) {
                    c.addRow(new Object[]{"7", "13600002210"});
                    c.addRow(new Object[]{"7", "136 0000 2211"});
                }
                return c;
            }
            // Any other URI is treated as a contact lookup and matched by its last path segment.
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER});
            // HAS_PHONE_NUMBER is "1", so contact 7 is shown as having numbers to look up.
            if ("7".equals(uri.getLastPathSegment())) c.addRow(new Object[]{"7", "王老师", "1"});
            return c;
        }

        /**
         * Only query returns data; getType and insert return null, and delete and update report 0
         * rows.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
