/*
 * Shows a watch's alarms in a pull-to-refresh list. Each change follows the same loop: show the
 * refresh spinner, call the presenter, and on reply reload the list through getAlarm with the
 * stored watch_id, so the rows show the server's data rather than local edits. Tapping a row opens
 * UpdateAlarmActivity for editing, the switch asks the server to flip clock_switch, a long press
 * confirms and then deletes, and the right-hand header opens the add screen. A "refresh_alarm"
 * broadcast, registered in init and removed in onDestroy, triggers the same reload.
 */
package com.pellara.carepro2.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.AlarmBean;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IAlarm;
import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.presenter.AlarmPresenter;
import com.pellara.carepro2.ui.adapter.AlarmAdapter;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.widget.CustomDialogView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 闹钟列表：开关、长按删除、点击编辑，右上角添加。UpdateAlarmActivity 保存成功后发 "refresh_alarm"
 */
public class AlarmActivity extends BaseActivity<AlarmPresenter> implements IAlarm, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swl)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv)
    TextView textView;
    /**
     * getSuccess clears and refills this same instance in place, then notifies the adapter it was
     * passed to in init.
     */
    private AlarmAdapter alarmAdapter;
    private final List<AlarmBean.ResultBean> mList = new ArrayList<>();

    @Override
    protected AlarmPresenter createPresenter() {
        return new AlarmPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_alarm;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_theme_color));
        refreshLayout.setOnRefreshListener(this);
        title.setText("闹钟");
        rv.setLayoutManager(new LinearLayoutManager(this));
        alarmAdapter = new AlarmAdapter(this, mList);
        rv.setAdapter(alarmAdapter);
        alarmAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList directly, so the adapter's rows must stay in the same
                // order as mList.
                AlarmBean.ResultBean bean = mList.get(position);
                switch (view.getId()) {
                    case R.id.csl:
                        Intent intent = new Intent(mContext, UpdateAlarmActivity.class);
                        // The edit screen receives the tapped alarm bean along with act "update";
                        // the add path in onViewClicked sends "add" and no bean.
                        intent.putExtra("act", "update");
                        intent.putExtra("alarm", bean);
                        startActivity(intent);
                        break;
                    case R.id.switch_button:
                        // 结果回来后重新加载，开关显示服务器的状态
                        refreshLayout.setRefreshing(true);
                        // Works out the requested new state: a current clock_switch of "1" sends
                        // "0", and any other value, including null, sends "1". Only user_id and
                        // clock_id are sent, not watch_id.
                        mPresenter.alarmSwitch("1".equals(bean.getClock_switch()) ? "0" : "1", SPUtils.getString("user_id", ""), bean.getClock_id());
                        break;
                }
            }
        });
        alarmAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                final CustomDialogView customDialogView = new CustomDialogView(mContext);
                customDialogView.setCancel(true);
                customDialogView.setMessage("确定删除该闹钟吗？");
                customDialogView.setNoOnclickListener(getString(R.string.cancel), new CustomDialogView.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        customDialogView.dismiss();
                    }
                });
                customDialogView.setYesOnclickListener(getString(R.string.confirm), new CustomDialogView.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        customDialogView.dismiss();
                        refreshLayout.setRefreshing(true);
                        // Unlike the switch call, deletion also sends watch_id. The spinner set
                        // just above stays on until delSuccess or onError clears it.
                        mPresenter.delAlarm(SPUtils.getString("watch_id", ""), SPUtils.getString("user_id", ""), mList.get(position).getClock_id());
                    }
                });
                customDialogView.show();
                // Returning true reports the long press as handled.
                return true;
            }
        });
        // setRefreshing does not invoke onRefresh, so the spinner is turned on by hand and load is
        // called directly for the first fetch.
        refreshLayout.setRefreshing(true);
        load();
        // Each broadcast shows the spinner and reloads, so the list picks up an alarm just saved
        // on the edit screen.
        BroadcastManager.getInstance(this).addAction("refresh_alarm", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshLayout.setRefreshing(true);
                load();
            }
        });
    }

    /**
     * Every refresh path ends here: first open, pull to refresh, the broadcast, a switch reply and
     * a successful delete. An empty stored watch_id is still sent.
     */
    private void load() {
        mPresenter.getAlarm(SPUtils.getString("watch_id", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(this).destroy("refresh_alarm");
    }

    @OnClick({R.id.ll_back, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right:
                Intent intent = new Intent(mContext, UpdateAlarmActivity.class);
                intent.putExtra("act", "add");
                startActivity(intent);
                break;
        }
    }

    /**
     * The null check covers a reply that arrives after refreshLayout has been cleared, as
     * AlarmActivity_ViewBinding.unbind does. The isRefreshing check skips a call that is not
     * needed.
     */
    private void stopRefresh() {
        if (null != refreshLayout && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void getSuccess(JsonObject jsonObject) {
        stopRefresh();
        // The list is cleared before the code check, so a non-zero code or a null result leaves no
        // rows and shows the empty-state text. For example, {"code":1} gives zero rows and makes
        // textView visible.
        mList.clear();
        // Relies on every reply carrying a numeric code member.
        if (jsonObject.get("code").getAsInt() == 0) {
            // Re-serialises the JsonObject and parses it again into AlarmBean, turning the raw
            // tree into typed rows.
            AlarmBean alarmBean = new Gson().fromJson(jsonObject.toString(), AlarmBean.class);
            if (alarmBean.getResult() != null) {
                mList.addAll(alarmBean.getResult());
            }
        }
        alarmAdapter.notifyDataSetChanged();
        textView.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void switchSuccess(SendCodeBean sendCodeBean) {
        // The toast shows the server's result text whatever the code, and the list reloads in
        // either case so the switch shows the stored state.
        ToastUtils.show(sendCodeBean.getResult());
        load();
    }

    @Override
    public void delSuccess(SendCodeBean sendCodeBean) {
        ToastUtils.show(sendCodeBean.getResult());
        // Only a zero code reloads; on failure the spinner stops and the rows stay as they were.
        if (sendCodeBean.getCode() == 0) {
            load();
        } else {
            stopRefresh();
        }
    }

    @Override
    public void onError() {
        stopRefresh();
        // The rows are kept, and the redraw shows mList as it stands without a reload.
        alarmAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // When the user pulls to refresh, the layout already shows its spinner, so only load is
        // needed.
        load();
    }
}
