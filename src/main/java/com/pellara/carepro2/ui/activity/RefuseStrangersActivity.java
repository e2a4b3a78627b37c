/*
 * Shows the watch's stranger-call rejection setting and lets the user toggle it. init shows a
 * loading dialog and asks RefusePresenter for the current state of the watch stored under
 * "watch_id". getRefuseSuccess stores that state in interceptor_switch and sets the image, label
 * and background of button4 to match. A tap on button4 sends the opposite value, and
 * setRefuseSuccess flips the stored value and the views only when the reply code is 0. The dialog
 * shown before each request is dismissed in both success callbacks and in onError.
 */
package com.pellara.carepro2.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.SendLocationBean;
import com.pellara.carepro2.listener.IRefuse;
import com.pellara.carepro2.presenter.RefusePresenter;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;

/**
 * 拒接陌生人来电
 */
public class RefuseStrangersActivity extends BaseActivity<RefusePresenter> implements IRefuse {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.button4)
    Button button4;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    @BindView(R.id.imageView23)
    ImageView imageView;
    @BindView(R.id.textView22)
    TextView textView22;
    @BindView(R.id.textView23)
    TextView textView23;

    /**
     * The watch's rejection flag as text from the server. With "0" the button offers to turn
     * rejection on; with any other value it offers to turn it off. It stays "" until the first
     * successful read.
     */
    private String interceptor_switch = "";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_refuse_strangers;
    }

    @Override
    protected RefusePresenter createPresenter() {
        return new RefusePresenter(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText("拒接陌生人来电");
        tvRight.setVisibility(View.GONE);
        // The dialog stays up until getRefuseSuccess or onError dismisses it.
        LoadingDialog.show(this);
        mPresenter.getRefuse(SPUtils.getString("watch_id", ""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.back, R.id.button4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.button4:
                LoadingDialog.show(this);
                // Sends the opposite of the current flag: "0" sends "1", while "1" or the initial
                // "" sends "0". The local flag changes only once setRefuseSuccess reports success.
                if ("0".equals(this.interceptor_switch)) {
                    mPresenter.setRefuse(SPUtils.getString("watch_id", ""), SPUtils.getString("user_id", ""), "1");
                } else {
                    mPresenter.setRefuse(SPUtils.getString("watch_id", ""), SPUtils.getString("user_id", ""), "0");
                }
                break;
        }
    }

    @Override
    public void getRefuseSuccess(JsonObject bean) {
        LoadingDialog.dismiss(this);
        // Any code other than 0 leaves the views as they were and shows the raw result object as a
        // toast.
        if (bean.get("code").getAsInt() == 0) {
            imageView.setVisibility(View.VISIBLE);
            textView22.setVisibility(View.VISIBLE);
            textView23.setVisibility(View.VISIBLE);
            button4.setVisibility(View.VISIBLE);
            interceptor_switch = bean.get("result").getAsJsonObject().get("interceptor_switch").getAsString();
            if (interceptor_switch.equals("0")) {
                imageView.setImageResource(R.mipmap.iv_refuse_strangers);
                button4.setText("开启拒接来电");
                button4.setBackground(getResources().getDrawable(R.drawable.btn_open_refuse));
            } else {
                imageView.setImageResource(R.mipmap.iv_refuse_strangers2);
                button4.setText("关闭拒接来电");
                button4.setBackground(getResources().getDrawable(R.drawable.btn_close_refuse));
            }
        } else {
            ToastUtils.show(bean.get("result").getAsJsonObject().toString());
        }
    }

    @Override
    public void setRefuseSuccess(SendLocationBean bean) {
        LoadingDialog.dismiss(this);
        // The server's result message is shown whatever the code, but the views change only for
        // code 0.
        ToastUtils.show(bean.getResult().getRes());
        if (bean.getCode() == 0) {
            // Flips the local flag to match the value just sent. For example, "0" becomes "1" and
            // the button now offers to turn rejection off, so the next tap sends "0".
            if (interceptor_switch.equals("0")) {
                imageView.setImageResource(R.mipmap.iv_refuse_strangers2);
                interceptor_switch = "1";
                button4.setText("关闭拒接来电");
                button4.setBackground(getResources().getDrawable(R.drawable.btn_close_refuse));
            } else {
                imageView.setImageResource(R.mipmap.iv_refuse_strangers);
                interceptor_switch = "0";
                button4.setText("开启拒接来电");
                button4.setBackground(getResources().getDrawable(R.drawable.btn_open_refuse));
            }
            // The notice appears when the watch is offline. A later successful change made while
            // the watch is online hides it again.
            if (bean.getResult().isOnline()) { //Online: 是否在线;false 表示离线状态
                ll_notice.setVisibility(View.GONE);
            } else {
                ll_notice.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError() {
        // Only closes the dialog; the flag and the views keep their previous state.
        LoadingDialog.dismiss(this);
    }
}
