/*
 * Builds the device tab: a header with the selected watch's nickname and round avatar, and a list
 * of rows that each open one feature screen. Watch data is kept in SharedPreferences through
 * SPUtils. showWatch only reads those values, while loadWatch asks the presenter for the user's
 * device list. getDeviceSuccess copies the matching watch into preferences and then redraws the
 * header. A receiver can switch the stored watch id and trigger a refetch; it is registered in
 * init and removed in onDestroy.
 */
package com.pellara.carepro2.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pellara.carepro2.R;
import com.pellara.carepro2.api.ApiConstant;
import com.pellara.carepro2.entity.DeviceListBean;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IDevice;
import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.presenter.DevicePresenter;
import com.pellara.carepro2.ui.activity.AlarmActivity;
import com.pellara.carepro2.ui.activity.AutoAnswerActivity;
import com.pellara.carepro2.ui.activity.BillActivity;
import com.pellara.carepro2.ui.activity.ChildCodeActivity;
import com.pellara.carepro2.ui.activity.ContactsActivity;
import com.pellara.carepro2.ui.activity.DialActivity;
import com.pellara.carepro2.ui.activity.ElecActivity;
import com.pellara.carepro2.ui.activity.ForbidActivity;
import com.pellara.carepro2.ui.activity.GeoFenceActivity;
import com.pellara.carepro2.ui.activity.LocationModeActivity;
import com.pellara.carepro2.ui.activity.ModeActivity;
import com.pellara.carepro2.ui.activity.RefuseStrangersActivity;
import com.pellara.carepro2.ui.activity.TakePicActivity;
import com.pellara.carepro2.ui.activity.VideoChatViewActivity;
import com.pellara.carepro2.ui.activity.WalkActivity;
import com.pellara.carepro2.ui.activity.WatchCardActivity;
import com.pellara.carepro2.ui.utils.GlideUtils;
import com.pellara.carepro2.ui.utils.SPUtils;

/**
 * 发现：当前手表 + 各手表功能入口。
 * 页面可见或收到 "watch_info"（选中的 watch_id）时从设备列表刷新该手表的信息
 */
public class DeviceFragment extends BaseFragment<DevicePresenter> implements IDevice {

    /**
     * Parallel to SCREENS: index i of both arrays forms one row, so both must keep the same length
     * and order. init loops over NAMES.length, so a name without a matching screen would throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] NAMES = {"宝贝资料", "宝贝二维码", "通讯录", "定位模式", "电子围栏", "上课禁用", "省电模式",
            "拨号开关", "拒接陌生人来电", "低电量提醒", "闹钟", "自动接听", "计步", "远程拍照", "话费流量查询", "视频通话"};
    private static final Class<?>[] SCREENS = {WatchCardActivity.class, ChildCodeActivity.class, ContactsActivity.class,
            LocationModeActivity.class, GeoFenceActivity.class, ForbidActivity.class, ModeActivity.class, DialActivity.class,
            RefuseStrangersActivity.class, ElecActivity.class, AlarmActivity.class, AutoAnswerActivity.class, WalkActivity.class,
            TakePicActivity.class, BillActivity.class, VideoChatViewActivity.class};

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_items)
    LinearLayout llItems;

    @Override
    protected DevicePresenter createPresenter() {
        return new DevicePresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_device;
    }

    @Override
    protected void init() {
        // Density converts dp to pixels. For example, at density 3.0 the 16dp and 15dp paddings
        // become 48px horizontally and 45px vertically.
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < NAMES.length; i++) {
            // Copied to a final local so that each anonymous listener keeps its own row's activity
            // class.
            final Class<?> screen = SCREENS[i];
            TextView item = new TextView(mActivity);
            item.setText(NAMES[i]);
            item.setTextSize(15);
            item.setTextColor(0xFF333333);
            item.setBackgroundColor(0xFFFFFFFF);
            item.setPadding((int) (16 * dp), (int) (15 * dp), (int) (16 * dp), (int) (15 * dp));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 1-pixel gap in raw pixels, not scaled by density, separates consecutive rows.
            lp.topMargin = 1;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mActivity, screen));
                }
            });
            llItems.addView(item, lp);
        }
        //切换/刷新手表
        BroadcastManager.getInstance(mActivity).addAction("watch_info", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The id arrives under the extra key "String". An empty or missing id leaves the
                // stored id unchanged, so the broadcast then only refetches the current watch.
                String watchId = intent.getStringExtra("String");
                if (!TextUtils.isEmpty(watchId)) {
                    SPUtils.putString("watch_id", watchId);
                }
                loadWatch();
            }
        });
        // Fills the header from cached preferences at once, before any network reply arrives.
        showWatch();
    }

    @Override
    protected void loadData() {
        // Cached values are drawn first; the fetch later replaces them if getDeviceSuccess finds
        // the watch.
        showWatch();
        loadWatch();
    }

    private void loadWatch() {
        // No request is made when there is no presenter or no watch id is stored yet.
        if (mPresenter != null && !TextUtils.isEmpty(SPUtils.getString("watch_id", ""))) {
            mPresenter.getDevice(SPUtils.getString("user_id", ""), "dqCdjH4AMUHfXCJERAHVKzivDh/hiQJdyoTKwvNkx6k=");
        }
    }

    private void showWatch() {
        // Guards against calls while the views are unbound; tvName stands in for all bound views
        // here.
        if (tvName == null) {
            return;
        }
        tvName.setText(SPUtils.getString("nick_name", ""));
        String head = SPUtils.getString("w_head_pic", "");
        // With no stored avatar path, the bundled baby image is shown. Otherwise the stored path
        // is appended to the server base URL.
        if (TextUtils.isEmpty(head)) {
            GlideUtils.loadRound(mActivity, R.mipmap.baby, ivHead);
        } else {
            GlideUtils.loadRound(mActivity, ApiConstant.getBaseServerUrl(mActivity) + head, ivHead);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver added in init so later broadcasts no longer reach this fragment.
        BroadcastManager.getInstance(mActivity).destroy("watch_info");
    }

    @Override
    public void getDeviceSuccess(DeviceListBean bean) {
        // A nonzero code or a missing list leaves both preferences and the header untouched.
        if (bean.getCode() != 0 || bean.getResult() == null) {
            return;
        }
        String watchId = SPUtils.getString("watch_id", "");
        // Only the watch whose id equals the stored one is saved. If none matches, nothing is
        // written, but the header is still redrawn from the existing values.
        for (DeviceListBean.ResultBean watch : bean.getResult()) {
            if (watchId.equals(watch.getWatch_id())) {
                SPUtils.putWatch(watch);
                break;
            }
        }
        showWatch();
    }

    @Override
    public void onUnbindingSuccess(SendCodeBean bean) {

    }

    @Override
    public void onError() {

    }
}
