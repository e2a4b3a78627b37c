/*
 * Shows the stored bill messages for the current watch and user, sends query commands to the
 * watch, and lets the user delete bills in an edit mode. init loads rows from LitePal into a
 * BillAdapter, filtered by the watch_id and user_id preferences. It also registers a "bill_msg"
 * broadcast receiver that saves and appends each incoming bill, and onDestroy removes that
 * receiver. Every tap goes through onViewClicked: tv_right toggles edit mode via updateEditMode,
 * tv_select and item clicks change selections, and ll3 runs deleteSelected. selectedCount,
 * isSelectAll and the adapter items' select flags are shared state, and selectAllMain,
 * onItemClickListener, deleteSelected and clearAll keep them in step.
 */
package com.pellara.carepro2.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellara.carepro2.AppContext;
import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.BillBean;
import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.ui.adapter.BillAdapter;
import com.pellara.carepro2.ui.utils.AMUtils;
import com.pellara.carepro2.ui.utils.LocationUtils;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;

import java.util.List;

import org.litepal.LitePal;

/**
 * 账单activity
 */
public class BillActivity extends AppCompatActivity implements BillAdapter.OnItemClickListener {

    /**
     * These views are filled by ButterKnife.bind(this) in onCreate, so none of them may be used
     * before setContentView and bind have run.
     */
    @BindView(R.id.title)
    TextView title;
    /**
     * tv and iv together form the empty-list placeholder: they are visible exactly when list has
     * no rows, and init, the receiver and deleteSelected recompute this.
     */
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    /**
     * ll1 and ll2 are swapped by iv1 and iv2, and ll2 appears together with the keyboard for
     * editText. Edit mode hides both, and leaving edit mode brings back ll1 only.
     */
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    /**
     * tv3 is the delete label whose colour setBtnBackground switches between red and the hint
     * colour.
     */
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * ll3 is the delete button: updateEditMode shows it only in edit mode, and setBtnBackground
     * keeps it enabled only while selectedCount is non-zero.
     */
    @BindView(R.id.ll3)
    LinearLayout ll3;

    private BillAdapter adapter;
    /**
     * The two mode values are passed to adapter.setEditMode, so the adapter can render rows
     * differently in each mode.
     */
    private static final int MODE_CHECK = 0;//查看模式
    private static final int MODE_EDIT = 1;//编辑模式
    /**
     * updateEditMode flips this between the two modes; it starts in view mode, so the first
     * tv_right tap enters edit mode.
     */
    private int mEditMode = MODE_CHECK;
    /**
     * This mirrors mEditMode == MODE_EDIT. onItemClickListener checks it so that taps outside edit
     * mode change no selection.
     */
    private boolean editorStatus = false;
    /**
     * This picks which branch selectAllMain takes and so matches tvSelect's label: false shows
     * "全选", true shows "取消全选".
     */
    private boolean isSelectAll = false;
    /**
     * Must equal the number of adapter items with isSelect() true; clearAll and deleteSelected reset it
     * to 0.
     */
    private int selectedCount = 0; // 选中的条数
    /**
     * Holds the rows for the current watch and user. init fills it, the receiver appends to it and
     * deleteSelected removes from it. Its size drives the placeholder and the scroll position.
     */
    private List<BillBean> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        ButterKnife.bind(this);
        // Devices whose manufacturer string matches the checked value get the window styled
        // directly plus UIUtils; all others use ImmersionBar with a white bar and dark status
        // icons.
        if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {
            // setStatusBarColor and setNavigationBarColor need API 21, so older versions of these
            // devices get only the UIUtils call.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.seal_bg));
                window.setNavigationBarColor(getResources().getColor(R.color.transparent));
            }
            UIUtils.setOPPOStatusTextColor(true, BillActivity.this);
        } else {
            ImmersionBar.with(BillActivity.this)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .init();
        }

        // init must run after ButterKnife.bind because it uses the bound views at once.
        init();
    }

    private void init() {
        // Only the IME send action with non-empty text is handled. It returns true to consume the
        // event, and false leaves every other action to the default handling.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND && !TextUtils.isEmpty(editText.getText())) {
                    // The typed text becomes the data of a command named "自定义" (custom). The field
                    // is cleared only on success, so the text stays for a retry after a failure.
                    CommandMessage msgToSent = CommandMessage.obtain("自定义", editText.getText().toString());
                    // The message goes as a private conversation to the target_id preference, as
                    // do the tv1 and tv2 commands.
                    Message myMsgToSent = Message.obtain(SPUtils.getString("target_id", ""), Conversation.ConversationType.PRIVATE, msgToSent);
                    RongIM.getInstance().sendMessage(myMsgToSent, null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            editText.setText("");
                            ToastUtils.show("指令发送成功");
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            ToastUtils.show("指令发送失败");
                            KLog.e(errorCode);
                        }
                    });
                    return true;
                } else {
                    return false;
                }
            }
        });

        // The client reconnects only when it is DISCONNECTED and a login token is stored. Any
        // other status, or an empty token, leaves the connection untouched.
        if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
            String token = SPUtils.getString("login_token", "");
            if (!TextUtils.isEmpty(token)) {
                RongIM.connect(token, AppContext.getInstance().getConnectCallback());
            }
        }
        title.setText(R.string.watch_fee);
        tv_right.setText("编辑");
        rv.setLayoutManager(new LinearLayoutManager(this));

        // Bills are stored per watch and user pair, so the watch_id and user_id preferences decide
        // which rows this screen lists.
        list = LitePal.where("watch_id = ? and user_id = ?", SPUtils.getString("watch_id", ""), SPUtils.getString("user_id", "")).find(BillBean.class);
        KLog.e("initList:  " + new Gson().toJson(list));
        adapter = new BillAdapter(this);
        rv.setAdapter(adapter);
        adapter.notifyAdapter(list, false);
        adapter.setOnItemClickListener(this);
        // Jumps to the last row, which is also where the receiver appends new bills, so the newest
        // arrival is in view.
        if (list.size() > 0) {
            rv.scrollToPosition(list.size() - 1);
        }
        iv.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        tv.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);

        // The receiver is registered under "bill_msg", the same key onDestroy passes to destroy.
        // The payload must be a JSON object holding watch_id, content and time, where time is a
        // long formatted by LocationUtils.formatUTC.
        BroadcastManager.getInstance(this).addAction("bill_msg", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                CommandMessage commandMessage = intent.getParcelableExtra("parcelable_obj");
                // A command with empty data is ignored: nothing is saved and the placeholder is
                // not touched.
                if (!TextUtils.isEmpty(commandMessage.getData())) {
                    JsonObject jsonObject = (JsonObject) new JsonParser().parse(commandMessage.getData());
                    String watch_id = jsonObject.get("watch_id").getAsString();
                    String content = jsonObject.get("content").getAsString();
                    long time = jsonObject.get("time").getAsLong();
                    BillBean billBean = new BillBean();
                    billBean.setWatch_id(watch_id);
                    // The owner comes from the current user_id preference, not from the payload;
                    // the watch comes from the payload.
                    billBean.setUser_id(SPUtils.getString("user_id", ""));
                    billBean.setTime(LocationUtils.formatUTC(time, ""));
                    billBean.setContent(content);
                    // The row joins the visible list only after it is stored, so the screen never
                    // shows an unsaved bill, and only when it is the shown watch's bill.
                    boolean save = billBean.save();
                    if (save && watch_id.equals(SPUtils.getString("watch_id", ""))) {
                        list.add(billBean);
                        adapter.notifyAdapter(list, false);
                        rv.scrollToPosition(list.size() - 1);
                    }
                    // The placeholder is recomputed even when the bill belonged to another watch
                    // and list did not change.
                    iv.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                    tv.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the receiver from touching this activity's views after it is
        // destroyed.
        BroadcastManager.getInstance(this).destroy("bill_msg");
    }

    /**
     * Every bound click lands here and is dispatched by view id.
     */
    @OnClick({R.id.tv1, R.id.tv2, R.id.ll_back, R.id.iv1, R.id.iv2, R.id.tv_right, R.id.ll3, R.id.tv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // iv1 swaps to ll2 and opens the keyboard for editText; iv2 reverses both.
            case R.id.iv1:
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                AMUtils.onActive(this, editText);
                break;
            case R.id.iv2:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                AMUtils.onInactive(this, editText);
                break;
            case R.id.ll3:
                deleteSelected();
                break;
            // tv1 sends a "查话费" (query phone fee) command with empty data. Only the send result is
            // shown; the send is not retried.
            case R.id.tv1:
                CommandMessage msgToSent = CommandMessage.obtain("查话费", "");
                Message myMsgToSent = Message.obtain(SPUtils.getString("target_id", ""), Conversation.ConversationType.PRIVATE, msgToSent);
                RongIM.getInstance().sendMessage(myMsgToSent, null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {
                        ToastUtils.show("查话费指令发送成功");
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        ToastUtils.show("查话费指令发送失败");
                        KLog.e(errorCode);
                    }
                });
                break;
            // tv2 sends a "查流量" (query data usage) command in the same way. Its error path shows a
            // toast but writes no log.
            case R.id.tv2:
                CommandMessage msgToSent1 = CommandMessage.obtain("查流量", "");
                Message myMsgToSent1 = Message.obtain(SPUtils.getString("target_id", ""), Conversation.ConversationType.PRIVATE, msgToSent1);
                RongIM.getInstance().sendMessage(myMsgToSent1, null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {
                        ToastUtils.show("查流量指令发送成功");
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        ToastUtils.show("查流量指令发送失败");
                    }
                });
                break;
            case R.id.tv_right:
                updateEditMode();
                break;
            case R.id.tv_select:
                selectAllMain();
                break;
        }
    }

    /**
     * 全选
     */
    private void selectAllMain() {
        // The adapter is created in init, so a tap that arrives before init does nothing.
        if (adapter == null) return;
        // Toggles: when not everything is selected, every item is marked; otherwise every item is
        // unmarked and the count becomes 0.
        if (!isSelectAll) {
            for (int i = 0, selectSize = adapter.getBillList().size(); i < selectSize; i++) {
                adapter.getBillList().get(i).setSelect(true);
            }
            // selectedCount becomes the total, so later single taps count down from it, e.g. 4 items
            // selected then one tapped gives 3.
            selectedCount = adapter.getBillList().size();// 全选设置 selectedCount 为总条数
            ll3.setEnabled(true);
            tvSelect.setText("取消全选");
            isSelectAll = true;
        } else {
            // 取消全选
            for (int j = 0, selectSize = adapter.getBillList().size(); j < selectSize; j++) {
                adapter.getBillList().get(j).setSelect(false);
            }
            selectedCount = 0;
            ll3.setEnabled(false);
            tvSelect.setText("全选");
            isSelectAll = false;
        }
        // Rows are redrawn after all flags have changed, then the delete button is matched to the
        // new count.
        adapter.notifyDataSetChanged();
        setBtnBackground(selectedCount);
    }

    /**
     * 设置删除按钮的状态
     */
    private void setBtnBackground(int selectItemNum) {
        // Any non-zero count, for example 1 or 5, shows a red label and enables ll3; 0 shows the
        // hint colour and disables it.
        if (selectItemNum != 0) {
            tv3.setTextColor(Color.RED);
            ll3.setEnabled(true);
        } else {
            tv3.setTextColor(getResources().getColor(R.color.text_hint));
            ll3.setEnabled(false);
        }
    }

    @Override
    public void onItemClickListener(int position, List<BillBean> list) {
        // The list argument is the one passed by the adapter and shadows the field. Taps are
        // ignored outside edit mode.
        if (editorStatus) {// 编辑模式
            BillBean billBean = list.get(position);
            if (!billBean.isSelect()) {
                selectedCount = selectedCount + 1;
                billBean.setSelect(true);
                // Selecting the last unselected item turns on select-all, e.g. 3 items with 2
                // selected, tap the third: selectedCount 3 == 3.
                if (selectedCount == list.size()) {
                    isSelectAll = true;
                    tvSelect.setText("取消全选");
                }
            } else {
                // Deselecting any item always clears select-all, because at least one item is now
                // unselected.
                billBean.setSelect(false);
                selectedCount = selectedCount - 1;
                isSelectAll = false;
                tvSelect.setText("全选");
            }
            setBtnBackground(selectedCount);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除选中的账单
     */
    private void deleteSelected() {
        // With nothing selected, this only disables ll3: no rows are removed and edit mode stays
        // on.
        if (selectedCount == 0) {
            ll3.setEnabled(false);
        } else {
            int j = adapter.getBillList().size();
            // The loop walks from the end, so removing an item never shifts the indices still to
            // be visited. For example, with 3 items it checks index 2, then 1, then 0.
            for (int i = j; i > 0; i--) {
                BillBean billBean1 = adapter.getBillList().get(i - 1);
                if (billBean1.isSelect()) {
                    adapter.getBillList().remove(billBean1);
                    // The field is updated as well, so the placeholder check below sees the
                    // removal. Removing by object does nothing when the item is not in that list.
                    list.remove(billBean1);
                    // The database row is matched by id together with its watch_id and user_id, so
                    // only that bill's stored row is deleted.
                    LitePal.deleteAll(BillBean.class, "id = ? and watch_id = ? and user_id = ?", billBean1.getId() + "", billBean1.getWatch_id(),
                            billBean1.getUser_id());
                    selectedCount--;
                }
            }
            // After the loop the count is forced to 0, whatever the decrements left.
            selectedCount = 0;
            setBtnBackground(selectedCount);
            KLog.e("list:   " + new Gson().toJson(list));
            KLog.e("getBillList:  " + new Gson().toJson(adapter.getBillList()));
            // This fresh query is only logged, to compare the stored rows with both in-memory
            // lists.
            List<BillBean> queryList = LitePal.where("watch_id = ? and user_id = ?", SPUtils.getString("watch_id", ""), SPUtils.getString("user_id", "")).find(BillBean.class);
            KLog.e("queryList:  " + new Gson().toJson(queryList));
            iv.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            tv.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            // Called from edit mode, this switches back to view mode, which also runs clearAll.
            updateEditMode();
        }
    }

    /**
     * 更新编辑模式(查看或编辑)
     */
    private void updateEditMode() {
        // Each call flips between the two modes, so tv_right and deleteSelected both act as
        // toggles.
        mEditMode = (mEditMode == MODE_CHECK) ? MODE_EDIT : MODE_CHECK;
        if (mEditMode == MODE_EDIT) {
            tv_right.setText("取消");
            ll3.setVisibility(View.VISIBLE);
            tvSelect.setVisibility(View.VISIBLE);
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            // Back is hidden in edit mode, so tv_right ("取消") is the way out.
            ll_back.setVisibility(View.GONE);
            editorStatus = true;
        } else {
            tv_right.setText("编辑");
            ll3.setVisibility(View.GONE);
            tvSelect.setVisibility(View.GONE);
            ll1.setVisibility(View.VISIBLE);
            ll_back.setVisibility(View.VISIBLE);
            // ll2 is hidden in both modes, so leaving edit mode always brings back the ll1 bar
            // rather than the input bar.
            ll2.setVisibility(View.GONE);
            editorStatus = false;
            clearAll();
        }
        // The adapter hears of the new mode last, after the views and selection state have been
        // updated.
        adapter.setEditMode(mEditMode);
    }

    /**
     * 清除所有条目的选中
     */
    private void clearAll() {
        // Clears every item's selection and resets selectedCount, select-all and the delete button
        // together so they stay in step.
        for (int i = 0, j = adapter.getBillList().size(); i < j; i++) {
            BillBean billBean = adapter.getBillList().get(i);
            billBean.setSelect(false);
        }
        adapter.notifyDataSetChanged();
        selectedCount = 0;
        isSelectAll = false;
        tvSelect.setText("全选");
        setBtnBackground(selectedCount);
    }
}
