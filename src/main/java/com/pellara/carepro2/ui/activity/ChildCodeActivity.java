/*
 * Shows the bound watch's details and lets the user unbind it. init fills the screen from values
 * saved in SPUtils: the IMEI number, a QR code for a download address containing that number, the
 * nickname, and the head picture or a default image. The unbind button takes one of two paths
 * depending on the stored identity. "0" opens a three-choice dialog (transfer, direct unbind,
 * close); any other value goes straight to a confirmation dialog. Both unbind paths call
 * DevicePresenter.unbinding, and onUnbindingSuccess clears local state and calls
 * AppManager.killAllActivity when the reply code is 0.
 */
package com.pellara.carepro2.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.pellara.carepro2.R;
import com.pellara.carepro2.api.ApiConstant;
import com.pellara.carepro2.entity.DeviceListBean;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IDevice;
import com.pellara.carepro2.manager.AppManager;
import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.presenter.DevicePresenter;
import com.pellara.carepro2.ui.utils.CleanMessageUtil;
import com.pellara.carepro2.ui.utils.GlideUtils;
import com.pellara.carepro2.ui.utils.NetWorkUtils;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.widget.CustomDialogView;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.hjq.toast.ToastUtils;

import io.rong.imkit.emoticon.AndroidEmoji;

/**
 * @Description: 儿童二维码界面
 */
public class ChildCodeActivity extends BaseActivity<DevicePresenter> implements IDevice {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.btn)
    Button button;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    /**
     * Holds the choice dialog built in showDialog. Its option listeners read this field when
     * tapped, by which time it has been assigned.
     */
    private AlertDialog dialog;

    @Override
    protected DevicePresenter createPresenter() {
        // The presenter reports back through this activity's IDevice methods; here only
        // onUnbindingSuccess and onError do any work.
        return new DevicePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_child_code;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText(R.string.bind_unbind);
        llRight.setVisibility(View.GONE);
        tv_num.setText(getString(R.string.bind_number) + "：" + SPUtils.getString("imei_number", ""));
        // The encoded text is the server base URL, plus "/download.php?imei_number=", plus the
        // stored IMEI, at size 200. With no saved IMEI the query value is simply empty.
        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(ApiConstant.getBaseServerUrl(mContext) + "/download.php?imei_number=" + SPUtils.getString("imei_number", ""), 200);//创建二维码
        iv2.setImageBitmap(bitmap);//给iv2设置生成的二维码
        SpannableStringBuilder sb = new SpannableStringBuilder(SPUtils.getString("nick_name", ""));
        sb = AndroidEmoji.replaceEmojiWithText(sb);
        AndroidEmoji.ensure(sb);
        tv.setText(sb);
        // An empty saved path means no custom picture, so the bundled baby image is loaded;
        // otherwise the path is appended to the server base URL.
        if (SPUtils.getString("w_head_pic", "").length() == 0) {
            GlideUtils.loadRound(mContext, R.mipmap.baby, iv1);
        } else {
            GlideUtils.loadRound(mContext, ApiConstant.getBaseServerUrl(mContext) + SPUtils.getString("w_head_pic", ""), iv1);
        }
    }

    @OnClick({R.id.btn, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                if (!NetWorkUtils.isNetworkAvailable(this)) {    //判断网络是否可用
                    ToastUtils.show(R.string.wrong_net);
                    break;
                }
                // Only identity "0" gets the three-option dialog. Any other value, including the
                // empty default when nothing is saved, goes to the plain confirmation.
                if (SPUtils.getString("identity", "").equals("0")) {
                    showDialog();
                } else {
                    CustomDialogView customDialogView = new CustomDialogView(mContext);//创建自定义提示框
                    customDialogView.setCancel(true);
                    customDialogView.setTitle("解除绑定");
                    customDialogView.setMessage("解除绑定后将无法看到手表的信息，是否解绑？");
                    customDialogView.setNoOnclickListener(getString(R.string.cancel), new CustomDialogView.onNoOnclickListener() {//设置取消按钮
                        @Override
                        public void onNoClick() {
                            customDialogView.dismiss();
                        }
                    });
                    customDialogView.setYesOnclickListener(getString(R.string.confirm), new CustomDialogView.onYesOnclickListener() {//设置确定按钮
                        @Override
                        public void onYesClick() {
                            customDialogView.dismiss();
                            LoadingDialog.show(mContext);
                            // Sends the watch and user ids with empty third and fourth arguments.
                            // The direct unbind in showDialog differs only in passing user_id as
                            // the third argument.
                            mPresenter.unbinding(SPUtils.getString("watch_id", ""), SPUtils.getString("user_id", ""), "", "");//发送解绑请求
                        }
                    });
                    customDialogView.show();

                }
                break;
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void showDialog() {
        // The dialog is built from the pop_unbind layout with the MyDialog style. Its three text
        // views are looked up in that inflated view, not in the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View dlg = inflater.inflate(R.layout.pop_unbind, null);
        TextView tv1 = dlg.findViewById(R.id.tv1);
        TextView tv2 = dlg.findViewById(R.id.tv2);
        TextView tv3 = dlg.findViewById(R.id.tv3);
        tv1.setOnClickListener(new View.OnClickListener() {//点击进入传输界面
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, TransferActivity.class);
                // TransferActivity receives untying set to "1". The choice dialog closes, but this
                // activity is not finished here.
                intent.putExtra("untying", "1");//向TransferActivity传递参数untying为1
                startActivity(intent);
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {//点击直接解绑
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CustomDialogView customDialogView = new CustomDialogView(mContext);//创建自定义提示框
                customDialogView.setCancel(true);
                customDialogView.setTitle("解除绑定");
                customDialogView.setMessage("解除绑定后将无法看到该手表的信息，是否解绑？");
                customDialogView.setNoOnclickListener(getString(R.string.cancel), new CustomDialogView.onNoOnclickListener() {//设置取消按钮
                    @Override
                    public void onNoClick() {
                        customDialogView.dismiss();
                    }
                });
                customDialogView.setYesOnclickListener(getString(R.string.confirm), new CustomDialogView.onYesOnclickListener() {//设置确定按钮
                    @Override
                    public void onYesClick() {
                        customDialogView.dismiss();
                        // The loading dialog is shown before the request so that
                        // onUnbindingSuccess or onError has one to dismiss.
                        LoadingDialog.show(mContext);
                        mPresenter.unbinding(SPUtils.getString("watch_id", ""), SPUtils.getString("user_id", ""), SPUtils.getString("user_id", ""), "");//发送解绑该手表请求
                    }
                });
                customDialogView.show();
            }
        });

        tv3.setOnClickListener(new View.OnClickListener() {//关闭弹框
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        builder.setView(dlg);
        // Each option listener calls dialog.dismiss(), so dialog must be assigned before any tap.
        // create and show run only after the listeners are attached, which keeps that order.
        dialog = builder.create();
        dialog.show();
    }


    @Override
    public void getDeviceSuccess(DeviceListBean bean) {

    }


    @Override
    public void onUnbindingSuccess(SendCodeBean bean) {//解绑请求返回
        LoadingDialog.dismiss(this);
        ToastUtils.show(bean.getResult());
        // On code 0, the local cache is cleared and identity becomes "1", so a later unbind click
        // skips the choice dialog. The refresh_watch_info broadcast is then sent with 1 and
        // killAllActivity is called. Any other code only shows the result toast.
        if (bean.getCode() == 0) {
            CleanMessageUtil.clearAllCache(this);
            SPUtils.putString("identity", "1");
            BroadcastManager.getInstance(mContext).sendBroadcast("refresh_watch_info", 1);
            AppManager.getInstance().killAllActivity();
            finish();
        }
    }

    @Override
    public void onError() {
        // Only the loading dialog is closed; the screen stays as it was.
        LoadingDialog.dismiss(this);
    }


}
