/*
 * Loads the watch's current location mode and the list of available modes, then lets the user turn
 * the mode off or pick one; each change goes through LocationModePresenter before the screen
 * accepts it. lm_id holds the mode the server last confirmed and new_lm_id holds the one in
 * flight; setSuccess copies new_lm_id over only on code 0. showMode redraws the switch, list
 * visibility, selected row and hint text from lm_id. Every callback ends with showMode, so a
 * toggle or pick the server rejects is rolled back on screen.
 */
package com.pellara.carepro2.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.LocationModeBean;
import com.pellara.carepro2.entity.SendLocationBean;
import com.pellara.carepro2.listener.ILocationMode;
import com.pellara.carepro2.presenter.LocationModePresenter;
import com.pellara.carepro2.ui.adapter.LocationModeAdapter;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位模式：开关和上报频率列表。lm_id "0" 表示关闭，选中列表中的一项即下发该模式
 */
public class LocationModeActivity extends BaseActivity<LocationModePresenter> implements ILocationMode {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.switch_button)
    Switch switchButton;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    private LocationModeAdapter locationModeAdapter;
    private final List<LocationModeBean.ResultBean.ListBean> mList = new ArrayList<>();
    /**
     * 手表当前的模式；new_lm_id 为下发中的模式，成功后才生效
     */
    private String lm_id = "0";
    /**
     * Written by setMode before each request. It keeps its value after a failure until the next
     * request overwrites it.
     */
    private String new_lm_id;

    @Override
    protected LocationModePresenter createPresenter() {
        return new LocationModePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_location_mode;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText("定位模式");
        tvRight.setVisibility(View.GONE);
        rv.setLayoutManager(new LinearLayoutManager(this));
        locationModeAdapter = new LocationModeAdapter(this, mList);
        rv.setAdapter(locationModeAdapter);
        // Tapping a row sends that row's mode, even when it is already the selected one.
        locationModeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setMode(mList.get(position).getLm_id());
            }
        });
        LoadingDialog.show(this);
        // Until getSuccess runs, lm_id stays "0" and the list is empty.
        mPresenter.getMode(SPUtils.getString("watch_id", ""));
    }

    @OnClick({R.id.switch_button, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.switch_button:
                // 打开时默认下发第一个模式，关闭时下发 "0"
                if (switchButton.isChecked()) {
                    // With no modes loaded there is nothing to send, so showMode puts the switch
                    // back to match lm_id.
                    if (mList.isEmpty()) {
                        showMode();
                    } else {
                        setMode(mList.get(0).getLm_id());
                    }
                } else {
                    // The switch already shows off; if the server refuses, showMode turns it back
                    // on.
                    setMode("0");
                }
                break;
        }
    }

    private void setMode(String id) {
        // Stored before the request so setSuccess knows which mode to confirm.
        new_lm_id = id;
        LoadingDialog.show(this);
        mPresenter.setMode(SPUtils.getString("watch_id", ""), id, SPUtils.getString("user_id", ""));
    }

    /**
     * 按当前模式刷新开关、列表和说明
     */
    private void showMode() {
        // Any lm_id other than "0" counts as on, even one that matches no row in the list.
        boolean on = !"0".equals(lm_id);
        switchButton.setChecked(on);
        rv.setVisibility(on ? View.VISIBLE : View.GONE);
        int selected = -1;
        // The loop keeps the last match. Example: ids "5","10" with lm_id "10" select row 1; no
        // match leaves -1.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getLm_id().equals(lm_id)) {
                selected = i;
            }
        }
        locationModeAdapter.setSelection(selected);
        tv.setText(on ? "已开启，手表按所选频率自动上报位置" : "已关闭，开启后可查看孩子的历史轨迹");
    }

    @Override
    public void getSuccess(LocationModeBean locationModeBean) {
        LoadingDialog.dismiss(this);
        // On failure, lm_id and mList keep their previous values, and showMode redraws those.
        if (locationModeBean.getCode() == 0 && locationModeBean.getResult() != null) {
            lm_id = locationModeBean.getResult().getLm_id();
            mList.clear();
            if (locationModeBean.getResult().getList() != null) {
                mList.addAll(locationModeBean.getResult().getList());
            }
        } else {
            ToastUtils.show("获取定位模式失败");
        }
        showMode();
    }

    @Override
    public void setSuccess(SendLocationBean sendLocationBean) {
        LoadingDialog.dismiss(this);
        if (sendLocationBean.getCode() == 0) {
            lm_id = new_lm_id;
        }
        // The toast is shown only when a result object is present, whatever the code.
        if (sendLocationBean.getResult() != null) {
            ToastUtils.show(sendLocationBean.getResult().getRes());
        }
        showMode();
    }

    @Override
    public void onError() {
        LoadingDialog.dismiss(this);
        showMode();
    }
}
