/*
 * Screen for binding a watch by entering a 15-character code, either typed in or passed in with
 * the intent as "result". The bind button is enabled only at exactly that length. Tapping it shows
 * a loading dialog and asks the presenter to send the bind request with the stored user id.
 * onSendBindSuccess branches on the response "code": 0 opens ConfirmWatchActivity, 31 opens
 * WaitBindActivity, and any other code shows the server's result text as a toast.
 * onSendBindSuccess and onError both dismiss the dialog.
 */
package com.pellara.carepro2.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.AdminSendBindBean;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.entity.WaitSendBindBean;
import com.pellara.carepro2.listener.IAddWatchView;
import com.pellara.carepro2.manager.AppManager;
import com.pellara.carepro2.manager.JsonManager;
import com.pellara.carepro2.presenter.AddWatchPresenter;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.utils.UIUtils;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;

public class AddWatchActivity extends BaseActivity<AddWatchPresenter> implements IAddWatchView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.btn_go)
    Button button;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_watch;
    }

    @Override
    protected AddWatchPresenter createPresenter() {
        return new AddWatchPresenter(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppManager.getInstance().addActivity(this);
        title.setText("添加手表");
        tv_right.setVisibility(View.GONE);
        // The watcher is attached before the intent value is set below, so a prefilled
        // 15-character code enables the button straight away.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a length of exactly 15 enables the button. A 14- or 16-character entry
                // disables it and swaps the background to the disabled drawable.
                if (s.length() == 15) {
                    button.setEnabled(true);
                    button.setBackgroundResource(R.drawable.btn_login2);
                } else {
                    button.setEnabled(false);
                    button.setBackgroundResource(R.drawable.btn_login1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // If the extra is absent, the field is set to empty text, which leaves the button
        // disabled.
        editText.setText(getIntent().getStringExtra("result"));
    }

    @OnClick({R.id.back, R.id.btn_go, R.id.tv_how})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_go:
                // The dialog stays up until the presenter reports back through onSendBindSuccess
                // or onError, both of which dismiss it. The user id defaults to an empty string
                // when none is stored.
                LoadingDialog.show(this);
                mPresenter.sendBind(editText.getText().toString(), SPUtils.getString("user_id", ""), "dqCdjH4AMUHfXCJERAHVKzivDh/hiQJdyoTKwvNkx6k=");
                break;
            case R.id.tv_how:
                startActivity(new Intent(this, FindCodeActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSendBindSuccess(JsonObject response) {
        LoadingDialog.dismiss(this);
        // Every branch below parses the same response into a different bean, chosen by this code.
        int code = response.get("code").getAsInt();
        if (code == 0) {
            AdminSendBindBean sendBindBean = JsonManager.jsonToBean(response.toString(), AdminSendBindBean.class);
            // Code 0: the confirm screen gets the current user id, the watch id from the response
            // and akq_from set to 0.
            Intent intent = new Intent(this, ConfirmWatchActivity.class);
            intent.putExtra("bind_user_id", SPUtils.getString("user_id", ""));
            intent.putExtra("watch_id", sendBindBean.getResult().getWatch_id());
            intent.putExtra("akq_from", 0);
            startActivity(intent);
        } else if (code == 31) {
            WaitSendBindBean baseBean = JsonManager.jsonToBean(response.toString(), WaitSendBindBean.class);
            Intent intent = new Intent(this, WaitBindActivity.class);
            intent.putExtra("relation", baseBean.getResult().getRelation());
            startActivity(intent);
        } else {
            // Any other code: the result field is shown as the error text, and the user stays on
            // this screen.
            SendCodeBean bean = JsonManager.jsonToBean(response.toString(), SendCodeBean.class);
            ToastUtils.show(bean.getResult());
        }
    }

    @Override
    public void onConfirmBindSuccess(SendCodeBean response) {

    }

    @Override
    public void onError() {
        LoadingDialog.dismiss(this);
    }

    /**
     * 重新回到前台时，若通知被关闭则重新初始化Toast并重建界面
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!UIUtils.isNotificationEnabled(this)) {
            ToastUtils.init(getApplication());
            // Recreating the activity rebuilds the screen after the toast library is set up again.
            this.recreate();
        }
    }
}
