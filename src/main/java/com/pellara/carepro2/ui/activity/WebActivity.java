/*
 * Shows one of two bundled HTML pages in a WebView, chosen by the "from" extra. The privacy page
 * loads only when the extra equals "PRIVACY_PROTECTION"; otherwise the user agreement loads. The
 * back view closes the screen.
 */
package com.pellara.carepro2.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.presenter.BasePresenter;

/**
 * 用户服务协议 / 隐私权保护页面，extra "from" = USER_SERVICE_PROTOCOL | PRIVACY_PROTECTION
 * 页面文本在 assets 中
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Any other value, including a missing extra, falls through to the user agreement, so that
        // page needs no branch of its own.
        if ("PRIVACY_PROTECTION".equals(getIntent().getStringExtra("from"))) {
            title.setText("隐私权保护政策");
            webView.loadUrl("file:///android_asset/privacy.html");
        } else {
            title.setText("用户服务协议");
            webView.loadUrl("file:///android_asset/user_protocol.html");
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only the back view is bound to this handler, so the clicked view is not checked.
        finish();
    }
}
