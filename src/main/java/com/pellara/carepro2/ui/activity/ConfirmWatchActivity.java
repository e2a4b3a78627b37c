/*
 * Lets the user pick a relation label for a watch being bound, then asks AddWatchPresenter to
 * confirm the binding with that label. init reads the watch id, the bind user id and a source flag
 * from the launching Intent. onViewClicked keeps at most one of ten options selected: clearState
 * resets every highlight, then the tapped option is marked and its text is stored in relation. The
 * save button sends relation to the presenter, which answers through onConfirmBindSuccess or
 * onError; both close the loading dialog that save opened.
 */
package com.pellara.carepro2.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.MainActivity;
import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IAddWatchView;
import com.pellara.carepro2.manager.AppManager;
import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.presenter.AddWatchPresenter;
import com.pellara.carepro2.ui.utils.AMUtils;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.utils.UIUtils;
import com.pellara.carepro2.ui.widget.CustomEditTextDialog;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;

/**
 * 绑定手表页面
 */
public class ConfirmWatchActivity extends BaseActivity<AddWatchPresenter> implements IAddWatchView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Watch to bind, read from the "watch_id" extra; it is 0 when the extra is absent and is
     * passed unchanged to confirmBind.
     */
    private int watch_id;
    /**
     * Read from the "bind_user_id" extra; it is null when the extra is absent and is passed
     * unchanged to confirmBind as the second argument.
     */
    private String user_id;
    /**
     * Read from the "akq_from" extra, default 0; onConfirmBindSuccess only distinguishes 0 from
     * any other value.
     */
    private int from;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.imageView11)
    ImageView imageView11;
    @BindView(R.id.imageView22)
    ImageView imageView22;
    @BindView(R.id.imageView33)
    ImageView imageView33;
    @BindView(R.id.imageView44)
    ImageView imageView44;
    @BindView(R.id.imageView55)
    ImageView imageView55;
    @BindView(R.id.imageView66)
    ImageView imageView66;
    @BindView(R.id.imageView77)
    ImageView imageView77;
    @BindView(R.id.imageView88)
    ImageView imageView88;
    @BindView(R.id.imageView99)
    ImageView imageView99;
    @BindView(R.id.imageView100)
    ImageView imageView100;

    /**
     * Text of the chosen option. It is null until an option is chosen and is set back to null
     * whenever option 10 is opened; save refuses to send while it is null or empty.
     */
    private String relation;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_confirm_watch;
    }

    @Override
    protected AddWatchPresenter createPresenter() {
        return new AddWatchPresenter(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registers the activity with AppManager, whose killAllActivity is called after a
        // successful bind.
        AppManager.getInstance().addActivity(this);
        title.setText("添加手表");
        tvRight.setText(R.string.save);
        watch_id = getIntent().getIntExtra("watch_id", 0);
        user_id = getIntent().getStringExtra("bind_user_id");
        from = getIntent().getIntExtra("akq_from", 0);
    }

    /**
     * Receives the bind reply from the presenter. The reply's result text is toasted for every
     * code, but only code 0 counts as success. With from equal to 0, MainActivity is started and a
     * "refresh_watch_info" broadcast carries 1. With any other from value, no activity is started
     * and the broadcast carries 0. Both success paths then call killAllActivity; a non-zero code
     * leaves the screen open so the user can retry.
     */
    @Override
    public void onConfirmBindSuccess(SendCodeBean sendCodeBean) {
        LoadingDialog.dismiss(this);
        ToastUtils.show(sendCodeBean.getResult());
        if (sendCodeBean.getCode() == 0) {
            ToastUtils.show(R.string.Bind_success);
            if (from == 0) {
                startActivity(new Intent(ConfirmWatchActivity.this, MainActivity.class));
                BroadcastManager.getInstance(ConfirmWatchActivity.this).sendBroadcast("refresh_watch_info", 1);
                AppManager.getInstance().killAllActivity();
            } else {
                BroadcastManager.getInstance(ConfirmWatchActivity.this).sendBroadcast("refresh_watch_info", 0);
                AppManager.getInstance().killAllActivity();
            }
        }
    }

    /**
     * When the user comes back to this screen and UIUtils reports that notifications are not
     * enabled, the toast library is initialised again with the application and the activity is
     * recreated. The new instance starts with no relation chosen, because relation is a plain
     * field that is not saved.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!UIUtils.isNotificationEnabled(this)) {
            ToastUtils.init(getApplication());
            this.recreate();
        }
    }


    /**
     * One handler serves the ten label TextViews, the ten selector images, save and back. Each
     * imageViewN shares a case with tvN, so tapping either one selects the same option. The marker
     * that gets shown is the separate imageViewNN field, not the clicked imageViewN.
     */
    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9, R.id.tv10,
            R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5, R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView9, R.id.imageView10, R.id.tv_right, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Save requires a chosen relation. Without one, only a toast appears, and neither
                // the loading dialog nor the request starts.
                if (TextUtils.isEmpty(relation)) {
                    ToastUtils.show(R.string.no_relation);
                    return;
                }
                LoadingDialog.show(ConfirmWatchActivity.this);
                // The current user's id is read from SPUtils under "user_id" and is empty when
                // unset. The loading dialog shown just before stays up until onConfirmBindSuccess
                // or onError dismisses it.
                mPresenter.confirmBind(watch_id, user_id, SPUtils.getString("user_id", ""), relation, 1, "YOUR_APP_KEY");
                break;
            case R.id.imageView1:
            case R.id.tv1:
                // clearState runs first so that only one option stays highlighted. For example,
                // picking tv3 after tv1 returns tv1 to the bar_title color and hides imageView11
                // before tv3 and imageView33 are marked.
                clearState();
                tv1.setTextColor(getResources().getColor(R.color.main_theme_color));
                // The relation sent is whatever text the TextView currently shows, taken from the
                // layout or resource text.
                relation = tv1.getText().toString();
                imageView11.setVisibility(View.VISIBLE);
                break;
            case R.id.imageView2:
            case R.id.tv2:
                clearState();
                tv2.setTextColor(getResources().getColor(R.color.main_theme_color));
                relation = tv2.getText().toString();
                imageView22.setVisibility(View.VISIBLE);
                break;
            case R.id.imageView3:
            case R.id.tv3:
                clearState();
                tv3.setTextColor(getResources().getColor(R.color.main_theme_color));
                relation = tv3.getText().toString();
                imageView33.setVisibility(View.VISIBLE);
                break;
            case R.id.imageView4:
            case R.id.tv4:
                clearState();
                tv4.setTextColor(getResources().getColor(R.color.main_theme_color));
                relation = tv4.getText().toString();
                imageView44.setVisibility(View.VISIBLE);
                break;
            case R.id.imageView5:
            case R.id.tv5:
                clearState();
                tv5.setTextColor(getResources().getColor(R.color.main_theme_color));
                relation = tv5.getText().toString();
                imageView55.setVisibility(View.VISIBLE);
                break;
            case R.id.imageView6:
            case R.id.tv6:
                clearState();
                tv6.setTextColor(getResources().getColor(R.color.main_theme_color));
                relation = tv6.getText().toString();
                imageView66.setVisibility(View.VISIBLE);
                break;
            case R.id.imageView7:
            case R.id.tv7:
                clearState();
                tv7.setTextColor(getResources().getColor(R.color.main_theme_color));
                relation = tv7.getText().toString();
                imageView77.setVisibility(View.VISIBLE);
                break;
            case R.id.imageView8:
            case R.id.tv8:
                clearState();
                tv8.setTextColor(getResources().getColor(R.color.main_theme_color));
                relation = tv8.getText().toString();
                imageView88.setVisibility(View.VISIBLE);
                break;
            case R.id.imageView9:
            case R.id.tv9:
                clearState();
                tv9.setTextColor(getResources().getColor(R.color.main_theme_color));
                relation = tv9.getText().toString();
                imageView99.setVisibility(View.VISIBLE);
                break;
            case R.id.imageView10:
            case R.id.tv10:
                // Option 10 takes a custom name. The highlight and the relation are cleared before
                // the dialog opens and are restored only on confirm.
                clearState();
                // If the dialog is cancelled, relation stays null, so save is refused until some
                // option is chosen again.
                relation = null;
                CustomEditTextDialog customEditTextDialog = new CustomEditTextDialog(mContext);
                customEditTextDialog.setTitle("名称");
                customEditTextDialog.setInputType(InputType.TYPE_CLASS_TEXT);
                // setFilters receives 8, the same upper bound that the hint text gives as "1-8".
                customEditTextDialog.setFilters(8);
                customEditTextDialog.setHint(getString(R.string.p_char, "1-8"));
                customEditTextDialog.setYesOnclickListener(getString(R.string.confirm), new CustomEditTextDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        EditText editText = customEditTextDialog.getEditText();
                        // An empty name keeps the dialog open and shows a toast. The text is not
                        // trimmed, so a name made only of spaces is accepted.
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            ToastUtils.show("名称不能为空");
                        } else {
                            AMUtils.onInactive(mContext, editText);
                            tv10.setTextColor(getResources().getColor(R.color.main_theme_color));
                            // The typed name replaces tv10's own text. Reopening option 10 later
                            // still shows this name on tv10, but relation is cleared again until a
                            // new name is confirmed.
                            tv10.setText(editText.getText().toString());
                            relation = tv10.getText().toString();
                            imageView100.setVisibility(View.VISIBLE);
                            customEditTextDialog.dismiss();
                        }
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
            // Back closes the screen without sending anything to the presenter.
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Returns all ten labels to the bar_title color and hides all ten markers. Each selection case
     * calls it before marking its own option, which is what keeps the selection single.
     */
    private void clearState() {
        tv1.setTextColor(getResources().getColor(R.color.bar_title));
        tv2.setTextColor(getResources().getColor(R.color.bar_title));
        tv3.setTextColor(getResources().getColor(R.color.bar_title));
        tv4.setTextColor(getResources().getColor(R.color.bar_title));
        tv5.setTextColor(getResources().getColor(R.color.bar_title));
        tv6.setTextColor(getResources().getColor(R.color.bar_title));
        tv7.setTextColor(getResources().getColor(R.color.bar_title));
        tv8.setTextColor(getResources().getColor(R.color.bar_title));
        tv9.setTextColor(getResources().getColor(R.color.bar_title));
        tv10.setTextColor(getResources().getColor(R.color.bar_title));
        imageView11.setVisibility(View.GONE);
        imageView22.setVisibility(View.GONE);
        imageView33.setVisibility(View.GONE);
        imageView44.setVisibility(View.GONE);
        imageView55.setVisibility(View.GONE);
        imageView66.setVisibility(View.GONE);
        imageView77.setVisibility(View.GONE);
        imageView88.setVisibility(View.GONE);
        imageView99.setVisibility(View.GONE);
        imageView100.setVisibility(View.GONE);
    }

    /**
     * Required by IAddWatchView; this screen does nothing with the callback.
     */
    @Override
    public void onSendBindSuccess(JsonObject jsonObject) {

    }

    /**
     * Only closes the loading dialog. relation and the highlighted option stay as they were, so
     * save can be pressed again with the same choice.
     */
    @Override
    public void onError() {
        LoadingDialog.dismiss(this);
    }
}
