/*
 * Collects a geofence's name, time window and repeat days on top of the position and radius
 * received in the intent, then sends everything through UpdateFencePresenter. str_duplicate holds
 * the days in upload form; toPickerDays and fromPickerDays convert it to and from
 * DuplicateDateActivity's numbering on each round trip. save() opens a loading dialog, and both
 * onUpdateSuccess and onError close it.
 */
package com.pellara.carepro2.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.ForbidDetailBean;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IUpdateFenceView;
import com.pellara.carepro2.manager.AppManager;
import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.presenter.UpdateFencePresenter;
import com.pellara.carepro2.ui.utils.AMUtils;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.widget.CustomEditTextDialog;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.amap.api.maps.model.LatLng;
import com.hjq.toast.ToastUtils;

import java.util.Arrays;

/**
 * 电子围栏设置（添加围栏第二步）：名称、时间段、重复日期。位置和半径来自 AddGeoFenceActivity，
 * fence_id 为空时添加，否则修改。保存成功后发 "refresh_fence" 并关闭两步页面回到列表
 */
public class SetGeoFenceActivity extends BaseActivity<UpdateFencePresenter> implements IUpdateFenceView {

    /**
     * Passed to startActivityForResult for the repeat-day picker; onActivityResult matches it
     * against resultCode.
     */
    private static final int REQUESTCODE = 101;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.date)
    TextView date;
    /**
     * Position from the first step; save refuses to send while it is null.
     */
    private LatLng latLng;
    private int radius;
    /**
     * Null or empty means a new fence; otherwise it names the fence being updated.
     */
    private String fence_id;
    /**
     * 上传的重复日期，0 为周日，如 "1,2,3,4,5"
     */
    private String str_duplicate;

    @Override
    protected UpdateFencePresenter createPresenter() {
        return new UpdateFencePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_set_geo_fence;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText("电子围栏设置");
        tvRight.setText(R.string.save);
        date.setSelected(true);
        Intent intent = getIntent();
        latLng = intent.getParcelableExtra("latLng");
        // 200 is used when the caller sends no radius.
        radius = intent.getIntExtra("radius", 200);
        fence_id = intent.getStringExtra("fence_id");
        tvName.setText(intent.getStringExtra("fence_name"));
        startTime.setText(intent.getStringExtra("start_time"));
        endTime.setText(intent.getStringExtra("end_time"));
        str_duplicate = intent.getStringExtra("duplicate_date");
        // Only a missing extra falls back to weekdays; an empty string is kept and later blocked
        // by save.
        if (str_duplicate == null) {
            str_duplicate = "1,2,3,4,5";
        }
        // The label is built from the upload-form string, e.g. the weekday default.
        date.setText(SPUtils.getWeekName(str_duplicate, this));
    }

    /**
     * 上传格式（0 为周日）转为 DuplicateDateActivity 的位置（0 为周一）："1,2,3,4,5" -> "0,1,2,3,4"
     */
    static String toPickerDays(String days) {
        if (TextUtils.isEmpty(days)) {
            return "";
        }
        // Each upload day shifts down by one and Sunday wraps to the end: "0,6" gives 6 and 5,
        // sorted to "5,6".
        int[] list = SPUtils.StringToInt(days.split(","));
        for (int i = 0; i < list.length; i++) {
            list[i] = list[i] == 0 ? 6 : list[i] - 1;
        }
        return join(list);
    }

    /**
     * DuplicateDateActivity 的位置转回上传格式："5,6" -> "0,6"
     */
    static String fromPickerDays(String points) {
        if (TextUtils.isEmpty(points)) {
            return "";
        }
        int[] list = SPUtils.StringToInt(points.split(","));
        for (int i = 0; i < list.length; i++) {
            // Each position shifts up by one modulo 7, so Sunday's 6 wraps to 0: "0,3" gives
            // "1,4".
            list[i] = (list[i] + 1) % 7;
        }
        return join(list);
    }

    /**
     * Sorts the caller's array in place and keeps duplicates; [4, 1] becomes "[1, 4]", then
     * "[1,4]" once spaces are removed, and the brackets are cut to give "1,4".
     */
    private static String join(int[] list) {
        Arrays.sort(list);
        String s = Arrays.toString(list).replace(" ", "");
        return s.substring(1, s.length() - 1);
    }

    @OnClick({R.id.back, R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll1:
                // Confirming copies the text into tvName untrimmed; an empty name is only caught
                // later in save.
                final CustomEditTextDialog customEditTextDialog = new CustomEditTextDialog(this);
                customEditTextDialog.setTitle("围栏名称");
                customEditTextDialog.setEditText(tvName.getText().toString());
                customEditTextDialog.setInputType(InputType.TYPE_CLASS_TEXT);
                customEditTextDialog.setFilters(16);
                customEditTextDialog.setHint(getString(R.string.p_char, "1-16"));
                customEditTextDialog.setYesOnclickListener(getString(R.string.confirm), new CustomEditTextDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        EditText editText = customEditTextDialog.getEditText();
                        AMUtils.onInactive(mContext, editText);
                        tvName.setText(editText.getText().toString());
                        customEditTextDialog.dismiss();
                    }
                });
                customEditTextDialog.setNoOnclickListener(getString(R.string.cancel), new CustomEditTextDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        AMUtils.onInactive(mContext, customEditTextDialog.getEditText());
                        customEditTextDialog.dismiss();
                    }
                });
                customEditTextDialog.show();
                break;
            case R.id.ll2:
                // The shared picker writes HH:mm straight into the row's TextView; nothing is
                // stored elsewhere.
                SetModeTimeActivity.pickTime(this, getString(R.string.start_time), startTime);
                break;
            case R.id.ll3:
                SetModeTimeActivity.pickTime(this, getString(R.string.end_time), endTime);
                break;
            case R.id.ll4:
                Intent intent = new Intent(this, DuplicateDateActivity.class);
                // The picker gets the current days in its own numbering and returns them in
                // onActivityResult.
                intent.putExtra(DuplicateDateActivity.REPEAT_DATE_POINT, toPickerDays(str_duplicate));
                startActivityForResult(intent, REQUESTCODE);
                break;
            case R.id.tv_right:
                save();
                break;
        }
    }

    private void save() {
        // Checks run in order and the first failure shows its toast and sends nothing.
        if (TextUtils.isEmpty(tvName.getText())) {
            ToastUtils.show("名称不能为空");
        } else if (TextUtils.isEmpty(startTime.getText())) {
            ToastUtils.show("开始时间不能为空");
        } else if (TextUtils.isEmpty(endTime.getText())) {
            ToastUtils.show("结束时间不能为空");
        } else if (SPUtils.timeToStamp(endTime.getText().toString()) <= SPUtils.timeToStamp(startTime.getText().toString())) {
            ToastUtils.show("开始时间不能大于等于结束时间");
        } else if (TextUtils.isEmpty(str_duplicate)) {
            ToastUtils.show("不能选择不重复");
        } else if (latLng == null) {
            ToastUtils.show("请先选择围栏位置");
        } else {
            // Stays open until the presenter calls onUpdateSuccess or onError.
            LoadingDialog.show(this);
            String act = TextUtils.isEmpty(fence_id) ? "add" : "update";
            // Watch and user ids come from SPUtils with "" as fallback; longitude is passed before
            // latitude, and a null fence_id is sent as "".
            mPresenter.updateFence(SPUtils.getString("watch_id", ""), SPUtils.getString("user_id", ""), tvName.getText().toString(),
                    latLng.longitude, latLng.latitude, radius, startTime.getText().toString(), endTime.getText().toString(),
                    str_duplicate, act, fence_id == null ? "" : fence_id, "dqCdjH4AMUHfXCJERAHVKzivDh/hiQJdyoTKwvNkx6k=");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DuplicateDateActivity 以 101 返回
        if (REQUESTCODE == resultCode && data != null) {
            // The label is shown as returned, while the day positions are converted back to upload
            // form for the next save.
            date.setText(data.getStringExtra(DuplicateDateActivity.WEEK_STRING));
            str_duplicate = fromPickerDays(data.getStringExtra(DuplicateDateActivity.REPEAT_DATE_POINT));
        }
    }

    @Override
    public void onUpdateSuccess(SendCodeBean sendCodeBean) {
        LoadingDialog.dismiss(this);
        // The server's message is shown whatever the code is.
        ToastUtils.show(sendCodeBean.getResult());
        // Any non-zero code leaves both screens open, so the user can change the values and save
        // again.
        if (sendCodeBean.getCode() == 0) {
            BroadcastManager.getInstance(mContext).sendBroadcast("refresh_fence");
            AppManager.getInstance().killActivity(AddGeoFenceActivity.class);
            finish();
        }
    }

    /**
     * Part of IUpdateFenceView; this screen does nothing with it.
     */
    @Override
    public void getForbidDetailSuccess(ForbidDetailBean forbidDetailBean) {

    }

    @Override
    public void onError() {
        // Only closes the dialog; the form keeps its values and no message is shown here.
        LoadingDialog.dismiss(this);
    }
}
