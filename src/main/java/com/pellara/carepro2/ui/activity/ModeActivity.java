/*
 * Edits a watch's power saving setting, which is an on/off switch plus a start-end time window.
 * init asks ModePresenter for the current values, and getSuccess fills the fields and remembers
 * what was loaded. The switch, the time row and onActivityResult record edits, and leaving by back
 * compares them with the loaded values. Changes are saved through request(), but when the setting
 * was on at load time the new values are first texted to the stored watch phone number, and only a
 * successful send broadcast caught by receiveListener triggers request(). sendSuccess then closes
 * the screen.
 */
package com.pellara.carepro2.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.SendLocationBean;
import com.pellara.carepro2.listener.IDial;
import com.pellara.carepro2.manager.AppManager;
import com.pellara.carepro2.presenter.ModePresenter;
import com.pellara.carepro2.ui.utils.NetWorkUtils;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.widget.CustomDialogView;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

public class ModeActivity extends BaseActivity<ModePresenter> implements IDial, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.switch_button)
    Switch switchButton;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * "1" means on and any other value means off. It starts at "0", takes the loaded value, and
     * then follows the switch.
     */
    String power_saving_switch = "0";
    /**
     * The start and end times stay null until a successful load or a picker result sets them.
     */
    String power_saving_start_time;
    String power_saving_end_time;
    /**
     * loadedSwitch and loadedTime hold the switch value and time text as loaded. Leaving compares against them to
     * decide whether anything must be saved.
     */
    private String loadedSwitch = "";
    private String loadedTime = "";
    /**
     * Action of the broadcast fired by the SMS sent PendingIntent, and init registers
     * receiveListener for exactly this action.
     */
    String SMS_SEND_ACTION = "SMS_SEND_ACTION";
    /**
     * Reads the result code of the send broadcast. RESULT_OK goes on to the server save, while no
     * service and every other failure only show a toast and leave the screen open.
     */
    private BroadcastReceiver receiveListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            KLog.e(getResultCode());
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    request();
                    break;
                case SmsManager.RESULT_ERROR_NO_SERVICE:
                    ToastUtils.show("服务当前不可用");
                    break;
                default:
                    ToastUtils.show("短信发送失败");
                    break;
            }
        }
    };

    @Override
    protected ModePresenter createPresenter() {
        return new ModePresenter(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppManager.getInstance().addActivity(this);
        title.setText("省电模式");
        tvRight.setVisibility(View.GONE);
        switchButton.setOnCheckedChangeListener(this);
        // The loading dialog opened here is closed by getSuccess or onError.
        LoadingDialog.show(this);
        mPresenter.getMode(SPUtils.getString("watch_id", ""));
        IntentFilter ff = new IntentFilter();
        ff.addAction(SMS_SEND_ACTION);
        // The receiver stays registered for the whole life of the screen, so a send result that
        // arrives after the dialogs close still reaches it, and onDestroy unregisters it.
        registerReceiver(receiveListener, ff);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_mode;
    }

    /**
     * Without network the screen closes and edits are dropped. An unchanged switch and time text
     * just close the screen, and empty time text blocks leaving. Otherwise a setting loaded as "0"
     * is saved straight to the server, and any other loaded value goes through the SMS dialog
     * first.
     */
    @Override
    public void onBackPressed() {
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(R.string.wrong_net);
            finish();
        } else {
            // Here a null switch falls back to the default back behaviour rather than finish().
            if (power_saving_switch == null) {
                super.onBackPressed();
            } else {
                // Example: the screen loaded "1" with "22:00-07:00" and only the time was changed
                // to 23:00-07:00. The text now differs, so a save starts.
                if (loadedSwitch.equals(power_saving_switch)&&loadedTime.equals(tv3.getText().toString())) {
                    finish();
                } else {
                    if (TextUtils.isEmpty(tv3.getText().toString())) {
                        ToastUtils.show("省电模式时间段不能为空");
                        return;
                    }
                    // The branch depends on the loaded value, not the current one. Switching on
                    // from a loaded off state saves directly, while editing or switching off from
                    // a loaded on state needs the SMS.
                    if ("0".equals(loadedSwitch)) {
                        request();
                    } else {
                        send();
                    }
                }
            }
        }
    }

    @Override
    public void getSuccess(JsonObject jsonObject) {
        LoadingDialog.dismiss(this);
        // Code 0 carries the setting in result, and 126 is treated as off. Any other code keeps
        // the current switch value and leaves the times unset.
        int code = jsonObject.get("code").getAsInt();
        if (code == 0) {
            power_saving_switch = jsonObject.get("result").getAsJsonObject().get("power_saving_switch").getAsString();
            power_saving_start_time = jsonObject.get("result").getAsJsonObject().get("power_saving_start_time").getAsString();
            power_saving_end_time = jsonObject.get("result").getAsJsonObject().get("power_saving_end_time").getAsString();
            // Times longer than four characters are cut to their first five, so "22:00:00" becomes
            // "22:00". Shorter strings are kept as they are.
            if (power_saving_start_time.length() > 4) {
                power_saving_start_time = power_saving_start_time.substring(0, 5);
            }
            if (power_saving_end_time.length() > 4) {
                power_saving_end_time = power_saving_end_time.substring(0, 5);
            }
            // loadedTime is written only on code 0, so for other codes it stays "" and an
            // untouched empty time text counts as unchanged.
            loadedTime=power_saving_start_time +"-"+power_saving_end_time;
            tv3.setText(loadedTime);
        } else if (code == 126) {
            power_saving_switch = "0";
        }
        // This is recorded before setChecked, which fires onCheckedChanged only when the checked
        // state changes and then writes the same value back. As a result, the loaded and current
        // switch values agree after loading.
        loadedSwitch = power_saving_switch;
        switchButton.setChecked("1".equals(power_saving_switch));
        ll3.setVisibility("1".equals(power_saving_switch) ? View.VISIBLE : View.GONE);
        ll.setVisibility("1".equals(power_saving_switch) ? View.VISIBLE : View.GONE);
        tv.setVisibility("1".equals(power_saving_switch) ? View.VISIBLE : View.GONE);

    }

    @Override
    public void sendSuccess(SendLocationBean sendLocationBean) {
        LoadingDialog.dismiss(this);
        ToastUtils.show(sendLocationBean.getResult().getRes());
        finish();
    }

    @Override
    public void onError() {
        LoadingDialog.dismiss(this);

    }

    @SuppressLint("CheckResult")
    private void send() {
        CustomDialogView customDialogView = new CustomDialogView(this);
        customDialogView.setCancel(true);
        // The message wording depends on whether the new value is "0" or anything else.
        if ("0".equals(power_saving_switch)) {
            customDialogView.setMessage("关闭省电模式需要给孩子发送短信");
        } else {
            customDialogView.setMessage("修改省电模式需要给孩子发送短信");
        }
        customDialogView.setNoOnclickListener(getString(R.string.cancel), new CustomDialogView.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialogView.dismiss();
                finish();
            }
        });
        customDialogView.setYesOnclickListener(getString(R.string.confirm), new CustomDialogView.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                customDialogView.dismiss();
                // With no stored w_phone nothing is sent and the screen stays open, and the second
                // dialog can open WatchCardActivity.
                if (TextUtils.isEmpty(SPUtils.getString("w_phone", ""))) {
                    CustomDialogView customDialogView = new CustomDialogView(mContext);
                    customDialogView.setCancel(true);
                    customDialogView.setMessage("是否设置孩子手机号码？");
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
                            startActivity(new Intent(mContext, WatchCardActivity.class));
                        }
                    });
                    customDialogView.show();
                } else {
                    // The body is JSON text built by concatenation from the current times, the
                    // switch value and the setting_power_saving command. The values are inserted
                    // exactly as they are.
                    String send = "{\n" +
                            "\"start_time\":\"" + power_saving_start_time + "\",\n" +
                            "\"end_time\": \"" + power_saving_end_time + "\",\n" +
                            "\"power_saving_switch\": \"" + power_saving_switch + "\",\n" +
                            "\"cmd\": \"setting_power_saving\"\n}";
                    KLog.e(send);
                    // Sending needs the SEND_SMS permission, and a refusal only shows a toast
                    // while the screen stays open.
                    new RxPermissions(ModeActivity.this)
                            .request(Manifest.permission.SEND_SMS)
                            .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    SmsManager smsManager = SmsManager.getDefault();
                                    Intent itSend = new Intent(SMS_SEND_ACTION);
                                    // FLAG_CANCEL_CURRENT replaces any earlier pending intent for
                                    // this action, and the broadcast it fires reaches
                                    // receiveListener.
                                    PendingIntent mSendPI = PendingIntent.getBroadcast(mContext, 0, itSend, PendingIntent.FLAG_CANCEL_CURRENT);
                                    ArrayList<String> texts = smsManager.divideMessage(send); //拆分长短信
                                    // Every part goes to the stored w_phone with the same sent
                                    // intent, and no delivery intent is given.
                                    for (String text : texts) {
                                        smsManager.sendTextMessage(SPUtils.getString("w_phone", ""), null, text, mSendPI, null);
                                    }


                                } else {
                                    ToastUtils.show("请开启短信权限");
                                }
                            });
                }
            }
        });
        customDialogView.show();

    }

    /**
     * Saves the current switch and times for the stored watch_id and user_id. The loading dialog
     * is closed by sendSuccess or onError.
     */
    private void request() {
        LoadingDialog.show(mContext);
        mPresenter.setMode(SPUtils.getString("watch_id", ""), SPUtils.getString("user_id", ""), power_saving_switch, power_saving_start_time, power_saving_end_time);
    }

    /**
     * switch_button is listed but has no case, so its clicks do nothing here, and toggling is
     * handled in onCheckedChanged.
     */
    @OnClick({R.id.back, R.id.ll3, R.id.switch_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (!NetWorkUtils.isNetworkAvailable(this)) {
                    ToastUtils.show(R.string.wrong_net);
                    finish();
                } else if (power_saving_switch == null) {
                    finish();
                } else if (loadedSwitch.equals(power_saving_switch) && loadedTime.equals(tv3.getText().toString())) {
                    finish();
                } else {
                    if (TextUtils.isEmpty(tv3.getText().toString())) {
                        ToastUtils.show("省电模式时间段不能为空");
                        return;
                    }
                    if ("0".equals(loadedSwitch)) {
                        request();
                    } else {
                        send();
                    }
                }
                break;
            case R.id.ll3:
                // Opens the time picker with the current times, which are null before a successful
                // load, using request code 114.
                Intent intent = new Intent(mContext, SetModeTimeActivity.class);
                intent.putExtra("power_saving_start_time", power_saving_start_time);
                intent.putExtra("power_saving_end_time", power_saving_end_time);
                startActivityForResult(intent, 114);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // On RESULT_OK the picker must return both time extras. tv3 changes but loadedTime does not,
            // so leaving sees the edit.
            power_saving_start_time = data.getStringExtra("power_saving_start_time");
            power_saving_end_time = data.getStringExtra("power_saving_end_time");
            tv3.setText(power_saving_start_time + "-" + power_saving_end_time);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ll3.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        ll.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        tv.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (isChecked) {
            power_saving_switch = "1";
        } else {
            power_saving_switch = "0";
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registerReceiver call in init.
        super.onDestroy();
        unregisterReceiver(receiveListener);
    }
}
