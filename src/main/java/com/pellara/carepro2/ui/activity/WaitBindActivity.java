/*
 * Shows a waiting screen after a bind request has gone to the watch's administrator, naming that
 * administrator from the "relation" extra. init registers a "receive_bind" receiver. When it
 * fires, the user is told binding succeeded, the main screen opens if no watch was bound before,
 * and every activity tracked by AppManager is closed. The receiver is removed by the same action
 * name in onDestroy.
 */
package com.pellara.carepro2.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.MainActivity;
import com.pellara.carepro2.R;
import com.pellara.carepro2.manager.AppManager;
import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.presenter.BasePresenter;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.hjq.toast.ToastUtils;

/**
 * 绑定申请已发给管理员（sendBind 返回31），等待管理员同意；
 * 同意后推送 1003/1004 -> "receive_bind"，进入主界面
 */
public class WaitBindActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv)
    TextView tv;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_wait_bind;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registering with AppManager puts this screen among those the receiver's killAllActivity
        // call closes.
        AppManager.getInstance().addActivity(this);
        title.setText("等待验证");
        // If the "relation" extra is absent, string concatenation inserts the text "null" in the
        // message.
        tv.setText("绑定申请已发送给管理员“" + getIntent().getStringExtra("relation") + "”，请等待管理员同意。管理员同意后即可查看手表信息。");
        BroadcastManager.getInstance(this).addAction("receive_bind", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ToastUtils.show(R.string.Bind_success);
                // 首次绑定时主界面还未打开
                if ("0".equals(SPUtils.getString("binding_watch_count", "0"))) {
                    startActivity(new Intent(mContext, MainActivity.class));
                }
                // finish() follows the bulk close so this activity ends even though it also called
                // it through AppManager.
                AppManager.getInstance().killAllActivity();
                finish();
            }
        });
    }

    @OnClick({R.id.back, R.id.btn_go})
    public void onViewClicked(View view) {
        // 关闭等待页和输入绑定号页，回到发起绑定的界面
        AppManager.getInstance().killActivity(AddWatchActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters by the same action name used in init, after the base class has run its own
        // teardown.
        BroadcastManager.getInstance(this).destroy("receive_bind");
    }
}
