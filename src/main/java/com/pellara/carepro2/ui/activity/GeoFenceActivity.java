/*
 * Shows the watch's geofence list in a swipe-to-refresh RecyclerView and sends toggle and delete
 * requests through GeoFencePresenter, whose results come back to the IGeoFenceView callbacks
 * below. Loading, toggling and deleting each turn the refresh spinner on first. The list callback
 * turns it off, so a toggle or a successful delete ends by calling load(), and only a failed
 * delete or onError stops the spinner directly. Adding a fence is gated: the right-hand bar asks
 * for the location mode, and getSuccess either prompts to open LocationModeActivity or opens
 * AddGeoFenceActivity in add mode. A "refresh_fence" receiver registered in init and removed in
 * onDestroy reloads the list.
 */
package com.pellara.carepro2.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.GeoFenceListBean;
import com.pellara.carepro2.entity.LocationModeBean;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IGeoFenceView;
import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.presenter.GeoFencePresenter;
import com.pellara.carepro2.ui.adapter.GeoListAdapter;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.widget.CustomDialogView;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子围栏列表：开关、长按删除、点击编辑，右上角添加（需先开启定位模式）。
 * SetGeoFenceActivity 保存成功后发 "refresh_fence"，列表重新加载
 */
public class GeoFenceActivity extends BaseActivity<GeoFencePresenter> implements IGeoFenceView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Passed unchanged as the last argument of getGeoList, fenceSwitch and delFence; getMode is
     * called without it.
     */
    private static final String KEY = "dqCdjH4AMUHfXCJERAHVKzivDh/hiQJdyoTKwvNkx6k=";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swl)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv)
    ImageView imageView;
    @BindView(R.id.tv)
    TextView textView;
    @BindView(R.id.ctl)
    ConstraintLayout constraintLayout;
    private GeoListAdapter geoListAdapter;
    /**
     * Final because GeoListAdapter was given this same instance. Changes are made in place and
     * then announced with notifyDataSetChanged.
     */
    private final List<GeoFenceListBean.ResultBean> mList = new ArrayList<>();

    @Override
    protected GeoFencePresenter createPresenter() {
        return new GeoFencePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_geo_fence;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_theme_color));
        refreshLayout.setOnRefreshListener(this);
        title.setText(R.string.geo_fence_setting);
        rv.setLayoutManager(new LinearLayoutManager(this));
        geoListAdapter = new GeoListAdapter(this, mList);
        rv.setAdapter(geoListAdapter);
        // The row body (R.id.ll) opens AddGeoFenceActivity in update mode with the selected bean;
        // the switch asks the server to flip that fence's state.
        geoListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList, the list the adapter displays, so both stay aligned only
                // while mList changes are followed by notifyDataSetChanged.
                GeoFenceListBean.ResultBean bean = mList.get(position);
                switch (view.getId()) {
                    case R.id.ll:
                        Intent intent = new Intent(mContext, AddGeoFenceActivity.class);
                        intent.putExtra(AddGeoFenceActivity.ACT, AddGeoFenceActivity.ACT_UPDATE);
                        intent.putExtra(AddGeoFenceActivity.FENCE, bean);
                        startActivity(intent);
                        break;
                    case R.id.switch_button:
                        // 结果回来后重新加载列表，开关显示服务器的状态
                        refreshLayout.setRefreshing(true);
                        // Sends the opposite of the stored state: "1" becomes "0", and any other
                        // value becomes "1". The switch's own checked state is not read;
                        // fenceSwitchSuccess reloads, and onError redraws the rows from mList.
                        mPresenter.fenceSwitch(bean.getFence_id(), "1".equals(bean.getFence_switch()) ? "0" : "1", SPUtils.getString("user_id", ""), KEY);
                        break;
                }
            }
        });
        // Returning true consumes the long press, so no ordinary click fires after the delete
        // dialog opens.
        geoListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                final CustomDialogView customDialogView = new CustomDialogView(mContext);
                customDialogView.setCancel(true);
                customDialogView.setMessage("确定删除该电子围栏吗？");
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
                        // The position captured at long press is read against mList only when Yes
                        // is tapped.
                        mPresenter.delFence(mList.get(position).getFence_id(), SPUtils.getString("watch_id", ""), SPUtils.getString("user_id", ""), KEY);
                    }
                });
                customDialogView.show();
                return true;
            }
        });
        // The spinner is turned on by hand for the first load, since only a swipe shows it
        // automatically.
        refreshLayout.setRefreshing(true);
        load();
        // Any "refresh_fence" broadcast repeats the startup spinner-and-load sequence; the action
        // is removed again in onDestroy.
        BroadcastManager.getInstance(this).addAction("refresh_fence", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshLayout.setRefreshing(true);
                load();
            }
        });
    }

    /**
     * The list is fetched by the stored watch_id, with an empty string sent when none is stored.
     * The result arrives in getGeoListSuccess or onError.
     */
    private void load() {
        mPresenter.getGeoList(SPUtils.getString("watch_id", ""), KEY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver added in init, so a later broadcast cannot call load() on a
        // destroyed activity.
        BroadcastManager.getInstance(this).destroy("refresh_fence");
    }

    @OnClick({R.id.ll_back, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right:
                // 围栏靠手表定时上报位置，先查定位模式，结果在 getSuccess
                LoadingDialog.show(this);
                mPresenter.getMode(SPUtils.getString("watch_id", ""));
                break;
        }
    }

    private void stopRefresh() {
        // The null check lets a late callback run without the bound view; the spinner is switched
        // off only when it is showing.
        if (null != refreshLayout && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * code 0 显示列表（空列表显示空页面），其他 code 显示空页面，89 以外的提示 result
     */
    @Override
    public void getGeoListSuccess(JsonObject jsonObject) {
        stopRefresh();
        // Clearing before the code check means any failed reload drops the rows that were shown.
        mList.clear();
        int code = jsonObject.get("code").getAsInt();
        if (code == 0) {
            // Parses the whole response again into GeoFenceListBean; a null result leaves the list
            // empty.
            GeoFenceListBean bean = new Gson().fromJson(jsonObject.toString(), GeoFenceListBean.class);
            if (bean.getResult() != null) {
                mList.addAll(bean.getResult());
            }
        } else if (code != 89 && jsonObject.get("result").isJsonPrimitive()) {
            ToastUtils.show(jsonObject.get("result").getAsString());
        }
        geoListAdapter.notifyDataSetChanged();
        // Example: three fences show the list container and hide the image and text; zero fences
        // reverse all three.
        boolean empty = mList.isEmpty();
        constraintLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        imageView.setVisibility(empty ? View.VISIBLE : View.GONE);
        textView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getSuccess(LocationModeBean locationModeBean) {
        LoadingDialog.dismiss(this);
        // A non-zero code and a missing result are treated alike, with the same toast and no
        // navigation.
        if (locationModeBean.getCode() != 0 || locationModeBean.getResult() == null) {
            ToastUtils.show("获取定位模式失败");
        } else if ("0".equals(locationModeBean.getResult().getLm_id())) {
            final CustomDialogView customDialogView = new CustomDialogView(mContext);
            customDialogView.setCancel(true);
            customDialogView.setMessage("电子围栏需要先开启定位模式，是否去开启？");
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
                    startActivity(new Intent(mContext, LocationModeActivity.class));
                }
            });
            customDialogView.show();
        } else {
            // Any other lm_id opens AddGeoFenceActivity in add mode, without a FENCE extra.
            Intent intent = new Intent(mContext, AddGeoFenceActivity.class);
            intent.putExtra(AddGeoFenceActivity.ACT, AddGeoFenceActivity.ACT_ADD);
            startActivity(intent);
        }
    }

    @Override
    public void fenceSwitchSuccess(SendCodeBean sendCodeBean) {
        // The server message is shown whatever the code, then the list is reloaded so the switch
        // shows the server's state. The reload's callback stops the spinner.
        ToastUtils.show(sendCodeBean.getResult());
        load();
    }

    @Override
    public void delFenceSuccess(SendCodeBean sendCodeBean) {
        ToastUtils.show(sendCodeBean.getResult());
        // Only a successful delete reloads. Otherwise the spinner is stopped here, because no list
        // callback will follow.
        if (sendCodeBean.getCode() == 0) {
            load();
        } else {
            stopRefresh();
        }
    }

    @Override
    public void onError() {
        // Shared by every presenter request, so it clears both the loading dialog and the spinner,
        // whichever one was showing.
        LoadingDialog.dismiss(this);
        stopRefresh();
        // 开关失败时恢复显示
        geoListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // The swipe gesture has already shown the spinner, so only the request is needed.
        load();
    }
}
