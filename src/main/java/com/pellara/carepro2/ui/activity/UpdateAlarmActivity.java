/*
 * Edits one alarm's name, time and repeat days on screen and sends them, with the act mode and the
 * clock id, through UpdateAlarmPresenter.updateAlarm. The name comes from a text dialog, the time
 * from SetModeTimeActivity.pickTime, which writes straight into tvTime, and the repeat days from
 * DuplicateDateActivity, whose reply is converted back into str_duplicate. Saving is blocked until
 * all three are filled. A code-0 reply closes the screen; any other reply keeps it open with the
 * server's message shown.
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
import com.pellara.carepro2.entity.AlarmBean;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IUpdateAlarm;
import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.presenter.UpdateAlarmPresenter;
import com.pellara.carepro2.ui.utils.AMUtils;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.widget.CustomEditTextDialog;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.hjq.toast.ToastUtils;

/**
 * 添加（act "add"）或编辑（act "update"，extra "alarm" 为闹钟）闹钟：名称、时间、重复日期。
 * 保存成功后发 "refresh_alarm"
 */
public class UpdateAlarmActivity extends BaseActivity<UpdateAlarmPresenter> implements IUpdateAlarm {

    /**
     * Sent as the request code to DuplicateDateActivity and, in onActivityResult, checked against
     * the result code.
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
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.date)
    TextView date;
    private String act;
    /**
     * Stays empty when adding; only the update path fills it from the alarm that was passed in.
     */
    private String clock_id = "";
    /**
     * 上传的重复日期，0 为周日
     */
    private String str_duplicate = "1,2,3,4,5";

    @Override
    protected UpdateAlarmPresenter createPresenter() {
        return new UpdateAlarmPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_update_alarm;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText("闹钟设置");
        tvRight.setText(R.string.save);
        date.setSelected(true);
        act = getIntent().getStringExtra("act");
        if ("update".equals(act)) {
            // The update path expects the alarm extra to be present; the add path leaves name and
            // time blank and keeps the default weekdays.
            AlarmBean.ResultBean bean = getIntent().getParcelableExtra("alarm");
            clock_id = bean.getClock_id();
            tvName.setText(bean.getClock_name());
            String time = bean.getClock_time();
            // Keeps the first five characters of a longer time, so 07:30:00 shows as 07:30; times
            // of four characters or fewer are shown unchanged.
            tvTime.setText(time.length() > 4 ? time.substring(0, 5) : time);
            str_duplicate = bean.getDuplicate_date();
        }
        // Builds the repeat-day label from str_duplicate, which covers both the default days and
        // the loaded ones.
        date.setText(SPUtils.getWeekName(str_duplicate, this));
    }

    @OnClick({R.id.back, R.id.ll1, R.id.ll2, R.id.ll4, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll1:
                final CustomEditTextDialog customEditTextDialog = new CustomEditTextDialog(this);
                customEditTextDialog.setTitle("闹钟名称");
                customEditTextDialog.setEditText(tvName.getText().toString());
                customEditTextDialog.setInputType(InputType.TYPE_CLASS_TEXT);
                // Passes 16 as the filter limit, matching the 1-16 character hint.
                customEditTextDialog.setFilters(16);
                customEditTextDialog.setHint(getString(R.string.p_char, "1-16"));
                customEditTextDialog.setYesOnclickListener(getString(R.string.confirm), new CustomEditTextDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        EditText editText = customEditTextDialog.getEditText();
                        AMUtils.onInactive(mContext, editText);
                        // The name changes only on confirm and may be set to empty here; the save
                        // check catches that case.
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
                SetModeTimeActivity.pickTime(this, "闹钟时间", tvTime);
                break;
            case R.id.ll4:
                Intent intent = new Intent(this, DuplicateDateActivity.class);
                // str_duplicate is converted into the picker's own day format on the way out, and
                // converted back with fromPickerDays when the result returns.
                intent.putExtra(DuplicateDateActivity.REPEAT_DATE_POINT, SetGeoFenceActivity.toPickerDays(str_duplicate));
                startActivityForResult(intent, REQUESTCODE);
                break;
            case R.id.tv_right:
                // The checks run in the order name, time, repeat days, so only the first missing
                // item is reported.
                if (TextUtils.isEmpty(tvName.getText())) {
                    ToastUtils.show("名称不能为空");
                } else if (TextUtils.isEmpty(tvTime.getText())) {
                    ToastUtils.show("闹钟时间不能为空");
                } else if (TextUtils.isEmpty(str_duplicate)) {
                    ToastUtils.show("不能选择不重复");
                } else {
                    LoadingDialog.show(this);
                    // The loading dialog shown above is dismissed in onUpdateSuccess or onError.
                    mPresenter.updateAlarm(SPUtils.getString("watch_id", ""), SPUtils.getString("user_id", ""), tvName.getText().toString(),
                            tvTime.getText().toString(), str_duplicate, act, clock_id);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DuplicateDateActivity 以 101 返回
        if (REQUESTCODE == resultCode && data != null) {
            // The label and the stored days both come from the reply, so the label shown is the
            // picker's own text and not the one getWeekName builds.
            date.setText(data.getStringExtra(DuplicateDateActivity.WEEK_STRING));
            str_duplicate = SetGeoFenceActivity.fromPickerDays(data.getStringExtra(DuplicateDateActivity.REPEAT_DATE_POINT));
        }
    }

    @Override
    public void onUpdateSuccess(SendCodeBean sendCodeBean) {
        LoadingDialog.dismiss(this);
        // The server's result text is shown for success and failure alike.
        ToastUtils.show(sendCodeBean.getResult());
        if (sendCodeBean.getCode() == 0) {
            // Only a code-0 reply broadcasts refresh_alarm and closes the screen; otherwise the
            // form stays filled so the user can try again.
            BroadcastManager.getInstance(mContext).sendBroadcast("refresh_alarm");
            finish();
        }
    }

    @Override
    public void onError() {
        // Only closes the loading dialog; the form keeps its values.
        LoadingDialog.dismiss(this);
    }
}
