/*
 * A screen with no presenter: the back bar closes it, and the open button replaces it with
 * LocationModeActivity.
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

/**
 * 轨迹未开启：没有打开定位模式时由定位页打开，提示先去开启定位模式
 */
public class OpenTrailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; nothing on this screen sends a request.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_open_trail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText("历史轨迹");
        // The shared title bar's right-hand text has no use here.
        tvRight.setVisibility(View.GONE);
    }

    @OnClick({R.id.back, R.id.btn_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_open:
                // 去定位模式页面开启，本页关闭
                startActivity(new Intent(this, LocationModeActivity.class));
                // Finishing after the start means going back from LocationModeActivity skips this
                // screen.
                finish();
                break;
        }
    }
}
