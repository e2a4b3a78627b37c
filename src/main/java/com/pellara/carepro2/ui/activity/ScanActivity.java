/*
 * Scans QR codes with a ScannerView that runs only while the screen is resumed. Each successful
 * scan is reduced to a binding code, which is passed to AddWatchActivity in the "result" extra
 * before this screen closes. The right-hand action opens AddWatchActivity without an extra, for
 * manual entry.
 */
package com.pellara.carepro2.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.presenter.BasePresenter;

import scanner.ScannerView;

/**
 * 扫描手表二维码，把绑定号交给 AddWatchActivity（extra "result"）；也可手动输入
 */
public class ScanActivity extends BaseActivity implements ScannerView.Delegate {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.scanner_view)
    ScannerView scannerView;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText("扫一扫");
        scannerView.setDelegate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recognition starts on resume and stops in onPause, so it runs only while the screen is
        // in front.
        scannerView.startSpot();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scannerView.stopSpot();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // 儿童/成员二维码内容为 ".../download.php?imei_number=绑定号"，手表上的二维码为绑定号本身
        String code = result.trim();
        // Everything after the marker is kept: "...download.php?imei_number=8675" becomes "8675";
        // text without the marker is passed on just trimmed.
        int index = code.indexOf("imei_number=");
        if (index >= 0) {
            code = code.substring(index + "imei_number=".length());
        }
        Intent intent = new Intent(this, AddWatchActivity.class);
        intent.putExtra("result", code);
        startActivity(intent);
        // Finishing here means going back from AddWatchActivity skips the scanner.
        finish();
    }

    @OnClick({R.id.back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_right://手动输入绑定号
                startActivity(new Intent(this, AddWatchActivity.class));
                finish();
                break;
        }
    }
}
