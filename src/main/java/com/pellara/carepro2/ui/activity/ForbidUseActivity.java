/*
 * Creates or edits one restriction entry: a name, a start and end time in HH:mm, and a set of
 * repeat days, then sends it through UpdateForbidPresenter. The "act" extra chooses the mode.
 * "update" prefills the fields from the parcelable entry under "b_id"; add starts with days
 * "1,2,3,4,5". Days are picked in DuplicateDateActivity. On each round trip the day list is
 * converted between the server form in str_duplicate and the picker form in newClockDuplicateDate.
 * A successful save broadcasts "refresh_forbid" so the list screen reloads, then closes this
 * screen.
 */
package com.pellara.carepro2.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.ForbidBean;
import com.pellara.carepro2.entity.ForbidDetailBean;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IUpdateFenceView;
import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.presenter.UpdateForbidPresenter;
import com.pellara.carepro2.ui.utils.AMUtils;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.widget.CustomEditTextDialog;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class ForbidUseActivity extends BaseActivity<UpdateForbidPresenter> implements IUpdateFenceView {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Each picker is built again on every tap of its row.
     */
    private TimePickerView start_pv;
    private TimePickerView end_pv;
    /**
     * Hold only the prefilled times in update mode; the times actually sent are read from the text
     * views.
     */
    private String start_time;
    private String end_time;
    /**
     * Results of SPUtils.timeToStamp for the two shown times, compared on save so that the end
     * must come after the start.
     */
    private long time1;
    private long time2;
    /**
     * Repeat days in the form sent to the server: comma-separated numbers without spaces. Here 0
     * is the day that the picker form places last.
     */
    private String str_duplicate;
    private String act;
    /**
     * Id of the edited entry. It stays null in add mode and is still passed to the presenter.
     */
    private String b_id;
    /**
     * onActivityResult acts only when the returned result code equals this value.
     */
    private static final int REQUESTCODE = 101;
    /**
     * Day label returned by the picker and shown in the date view.
     */
    private String newClockTime = "";
    /**
     * Repeat days in picker form, one lower than the server form. For example, server "1,2,3,4,5"
     * becomes "0, 1, 2, 3, 4".
     */
    private String newClockDuplicateDate = "";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_forbid_use;
    }

    @Override
    protected UpdateForbidPresenter createPresenter() {
        return new UpdateForbidPresenter(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText(R.string.class_mode_setting);
        tvRight.setText(R.string.save);
        date.setSelected(true);
        act = getIntent().getStringExtra("act");
        // Any value other than "update" is handled as add.
        if (act.equals("update")) {
            ForbidBean.ResultBean resultBean = getIntent().getParcelableExtra("b_id");
            // Cuts longer times down to hours and minutes, e.g. "08:30:00" becomes "08:30". Times
            // of four characters or fewer are kept whole.
            if (resultBean.getStart_time().length() > 4) {
                start_time = resultBean.getStart_time().substring(0, 5);
            } else {
                start_time = resultBean.getStart_time();
            }
            if (resultBean.getEnd_time().length() > 4) {
                end_time = resultBean.getEnd_time().substring(0, 5);
            } else {
                end_time = resultBean.getEnd_time();
            }
            tvName.setText(resultBean.getB_name());
            startTime.setText(start_time);
            endTime.setText(end_time);
            str_duplicate = resultBean.getDuplicate_date();
            // The visible label is built from the day string by SPUtils.getWeekName.
            date.setText(SPUtils.getWeekName(str_duplicate, this));
            b_id = resultBean.getB_id();
        } else {
            // Add mode starts with days 1 through 5 in server form, which startDateSelect
            // preselects in the picker.
            str_duplicate = "1,2,3,4,5";
        }
    }

    /**
     * Formats the picked time as 24-hour hours and minutes, e.g. 9:05 PM gives "21:05". The date
     * part is ignored.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    @OnClick({R.id.back, R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll1:
                // The edited name is copied into tvName only on confirm. The hint states a range
                // of 1 to 16 characters.
                final CustomEditTextDialog customEditTextDialog = new CustomEditTextDialog(this);
                customEditTextDialog.setTitle(getString(R.string.class_mode_name));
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
                        EditText editText = customEditTextDialog.getEditText();
                        AMUtils.onInactive(mContext, editText);
                        customEditTextDialog.dismiss();
                    }
                });
                customEditTextDialog.show();
                break;
            case R.id.ll2:
                // The chosen time goes straight into startTime; nothing compares it with the end
                // time until save.
                start_pv = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        startTime.setText(getTime(date));

                    }
                })
                        .setCancelColor(getResources().getColor(R.color.bar_title))//取消按钮文字颜色
                        .setSubmitColor(getResources().getColor(R.color.main_theme_color))//确定按钮文字颜色
                        .setTitleBgColor(Color.WHITE)//标题背景颜色
                        .setTitleColor(Color.parseColor("#666666"))//标题文字颜色
                        .setTitleSize(14)//标题文字大小
                        .setTitleText(getString(R.string.start_time))//标题文字内容
                        .setContentTextSize(24)//滚轮文字大小
                        .setSubCalSize(17)//确定和取消文字大小
                        .setDividerColor(Color.TRANSPARENT)
                        .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                        .setType(new boolean[]{false, false, false, true, true, false})// 只显示时和分
                        .build();
                start_pv.show();
                break;
            case R.id.ll3:
                // Same setup as the start picker, but it writes into endTime.
                end_pv = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        endTime.setText(getTime(date));
                    }
                })
                        .setCancelColor(getResources().getColor(R.color.bar_title))//取消按钮文字颜色
                        .setSubmitColor(getResources().getColor(R.color.main_theme_color))//确定按钮文字颜色
                        .setTitleBgColor(Color.WHITE)//标题背景颜色
                        .setTitleColor(Color.parseColor("#666666"))//标题文字颜色
                        .setTitleSize(14)//标题文字大小
                        .setTitleText(getString(R.string.end_time))//标题文字内容
                        .setContentTextSize(24)//滚轮文字大小
                        .setSubCalSize(17)//确定和取消文字大小
                        .setDividerColor(Color.TRANSPARENT)
                        .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                        .setType(new boolean[]{false, false, false, true, true, false})// 只显示时和分
                        .build();
                end_pv.show();
                break;

            case R.id.ll4:
                startDateSelect();
                break;
            case R.id.tv_right:
                // The checks run in order and stop at the first empty field, showing a message for
                // it.
                if (TextUtils.isEmpty(tvName.getText())) {
                    ToastUtils.show("名称不能为空");
                    return;
                } else if (TextUtils.isEmpty(startTime.getText())) {
                    ToastUtils.show("开始时间不能为空");
                    return;
                } else if (TextUtils.isEmpty(endTime.getText())) {
                    ToastUtils.show("结束时间不能为空");
                    return;
                } else if (TextUtils.isEmpty(date.getText())) {
                    ToastUtils.show("重复日期不能为空");
                    return;
                } else {
                    // Both shown times go through SPUtils.timeToStamp. Equal or reversed times,
                    // e.g. start 08:00 and end 08:00, are rejected.
                    time1 = SPUtils.timeToStamp(startTime.getText().toString());
                    time2 = SPUtils.timeToStamp(endTime.getText().toString());
                    if (time2 <= time1) {
                        ToastUtils.show("开始时间不能大于等于结束时间");
                        return;
                    }
                    // The date label can still hold text while no days remain, because the picker
                    // can return an empty selection. That case is refused here.
                    if (TextUtils.isEmpty(str_duplicate)) {
                        ToastUtils.show("不能选择不重复");
                    } else {
                        // The loading dialog stays up until onUpdateSuccess or onError dismisses
                        // it.
                        LoadingDialog.show(this);
                        // act and b_id tell the presenter whether to add an entry or which entry
                        // to update.
                        mPresenter.updateForbid(SPUtils.getString("watch_id", ""), SPUtils.getString("user_id", ""), tvName.getText().toString(), startTime.getText().toString(), endTime.getText().toString(), str_duplicate, act, b_id, "dqCdjH4AMUHfXCJERAHVKzivDh/hiQJdyoTKwvNkx6k=");
                    }
                }

                break;
        }
    }


    private void startDateSelect() {
        // Converts the server form to the picker form: 0 becomes 7, then every value drops by one.
        // For example, "0,6" gives 6 and 5, sorted to "5, 6". If str_duplicate is empty, the
        // previous picker value is sent unchanged.
        if (!TextUtils.isEmpty(str_duplicate)) {
            String[] slist = str_duplicate.split(",");
            int[] ilist = SPUtils.StringToInt(slist);
            for (int i = 0; i < ilist.length; i++) {
                if (ilist[i] == 0) {
                    ilist[i] = 7;
                }
            }
            for (int i = 0; i < ilist.length; i++) {
                ilist[i] = ilist[i] - 1;
            }
            Arrays.sort(ilist);
            // Arrays.toString gives "[5, 6]"; the substring removes the brackets and keeps the
            // spaces after the commas.
            newClockDuplicateDate = Arrays.toString(ilist).substring(1, Arrays.toString(ilist).length() - 1);
        }
        Intent intent = new Intent(this, DuplicateDateActivity.class);
        intent.putExtra(DuplicateDateActivity.REPEAT_DATE_POINT, newClockDuplicateDate);
        startActivityForResult(intent, REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code equal to REQUESTCODE updates the label and the days; any other result
        // leaves both as they were.
        if (REQUESTCODE == resultCode) {
            newClockTime = data.getStringExtra(DuplicateDateActivity.WEEK_STRING);
            newClockDuplicateDate = data.getStringExtra(DuplicateDateActivity.REPEAT_DATE_POINT);
            date.setText(newClockTime);
            if (!TextUtils.isEmpty(newClockDuplicateDate)) {
                // Converts back to the server form: each value rises by one and 7 wraps to 0. For
                // example, picker "5,6" gives 6 and 0, sorted to 0 and 6.
                String[] slist = newClockDuplicateDate.split(",");
                int[] ilist = SPUtils.StringToInt(slist);
                for (int i = 0; i < ilist.length; i++) {
                    ilist[i] = ilist[i] + 1;
                    if (ilist[i] == 7) {
                        ilist[i] = 0;
                    }
                }
                Arrays.sort(ilist);
                // Spaces are removed here, unlike in the picker form, so "[0, 6]" becomes "0,6".
                str_duplicate = Arrays.toString(ilist).substring(1, Arrays.toString(ilist).length() - 1).replace(" ", "");
            } else {
                // An empty selection clears the days, and the save check then refuses it.
                str_duplicate = "";
            }
            KLog.e(newClockDuplicateDate);
            KLog.e("format: " + str_duplicate);

        }
    }

    @Override
    public void onUpdateSuccess(SendCodeBean sendCodeBean) {
        LoadingDialog.dismiss(this);
        // Only a code 0 reply tells ForbidActivity to reload through "refresh_forbid" and closes
        // this screen. The message toast is shown in every case.
        if (sendCodeBean.getCode() == 0) {
            BroadcastManager.getInstance(mContext).sendBroadcast("refresh_forbid");
            finish();
        }
        ToastUtils.show(sendCodeBean.getResult());
    }


    @Override
    public void onError() {
        // On failure only the loading dialog is closed, so the user stays on the form with their
        // input.
        LoadingDialog.dismiss(this);
    }

    @Override
    public void getForbidDetailSuccess(ForbidDetailBean forbidDetailBean) {

    }


}
