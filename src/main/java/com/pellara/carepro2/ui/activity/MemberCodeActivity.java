/*
 * Shows the screen for joining the family group chat. It displays a QR code that encodes a
 * download address tied to the stored IMEI, along with the stored nickname and head picture. init
 * fills every view once from SPUtils values and ApiConstant's server URL, and the back row closes
 * the screen.
 */
package com.pellara.carepro2.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.pellara.carepro2.R;
import com.pellara.carepro2.api.ApiConstant;
import com.pellara.carepro2.presenter.BasePresenter;
import com.pellara.carepro2.ui.utils.GlideUtils;
import com.pellara.carepro2.ui.utils.SPUtils;

import io.rong.imkit.emoticon.AndroidEmoji;

/**
 * 二维码
 */

public class MemberCodeActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv2)
    ImageView iv2;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, and this screen makes no presenter calls.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText("加入家庭群聊");
        llRight.setVisibility(View.GONE);
        // The code text is the base server URL, then "/download.php?imei_number=", then the stored
        // imei_number, encoded as a 200-pixel bitmap on the calling thread. A missing IMEI leaves
        // the parameter empty.
        Bitmap qrCode = QRCodeEncoder.syncEncodeQRCode(ApiConstant.getBaseServerUrl(mContext) + "/download.php?imei_number=" + SPUtils.getString("imei_number", ""), 200);
        iv2.setImageBitmap(qrCode);
        // The nickname goes through the IM kit's emoji helpers before it is shown, and a missing
        // nickname shows as empty text.
        SpannableStringBuilder spb = new SpannableStringBuilder(SPUtils.getString("nick_name", ""));
        spb = AndroidEmoji.replaceEmojiWithText(spb);
        AndroidEmoji.ensure(spb);
        tv.setText(spb);
        // An empty stored picture path falls back to the bundled baby image. Otherwise the path is
        // appended to the server URL and loaded as a rounded image.
        if (SPUtils.getString("w_head_pic", "").length()==0){
            GlideUtils.loadRound(mContext,R.mipmap.baby,iv1);
        }else{
            GlideUtils.loadRound(mContext,ApiConstant.getBaseServerUrl(mContext)+SPUtils.getString("w_head_pic", ""),iv1);
        }


    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_member_code;
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        // Only the back row is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
