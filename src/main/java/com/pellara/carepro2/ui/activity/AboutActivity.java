/*
 * Shows the About screen: the app version, links to the user service agreement and privacy policy
 * in WebActivity, and an update check against the server. Each link and the update check require
 * an available network first.
 */
package com.pellara.carepro2.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.api.ApiRetrofit;
import com.pellara.carepro2.manager.AppManager;
import com.pellara.carepro2.presenter.BasePresenter;
import com.pellara.carepro2.ui.utils.APKVersionCodeUtils;
import com.pellara.carepro2.ui.utils.NetWorkUtils;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.hjq.toast.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AboutActivity extends BaseActivity {
	
	@BindView(R.id.back)
	LinearLayout back;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.tv1)
	TextView tv1;
	@BindView(R.id.imageView12)
	ImageView imageView;

    /**
     * Reused for whichever WebActivity link was tapped last.
     */
    private Intent intent;

    @Override
	protected void init(Bundle savedInstanceState) {
		AppManager.getInstance().addActivity(this);
		title.setText(R.string.about);
		tvRight.setVisibility(View.GONE);
		// The prefix and version name are joined with no separator, so any spacing must be in the
		// version_no string.
		tv1.setText(getString(R.string.version_no)+APKVersionCodeUtils.getVerName(this));
	}


	@Override
	protected int provideContentViewId() {
		return R.layout.activity_about;
	}



	@Override
	protected BasePresenter createPresenter() {
		// No presenter is made, and the update check in onViewClicked calls the API service
		// directly.
		return null;
	}


	@OnClick({R.id.back,R.id.ll1,R.id.ll2,R.id.ll3})
	public void onViewClicked(View view) {
	            switch (view.getId()){
	        	case R.id.back:
	        		finish();
	        		break;
	        	case R.id.ll1://用户服务协议
					// Without a network the tap only shows a toast and returns, so no WebActivity
					// is opened.
					if(!NetWorkUtils.isNetworkAvailable(this)){
						ToastUtils.show(R.string.wrong_net);
						return;
					}
	        		intent = new Intent(AboutActivity.this,WebActivity.class);
	        		intent.putExtra("from", "USER_SERVICE_PROTOCOL");
	        		startActivity(intent);
	        		break;
	        	
	        	case R.id.ll2://隐私保护政策
					if(!NetWorkUtils.isNetworkAvailable(this)){
						ToastUtils.show(R.string.wrong_net);
						return;
					}
	        		intent = new Intent(AboutActivity.this,WebActivity.class);
	        		intent.putExtra("from", "PRIVACY_PROTECTION");
	        		startActivity(intent);
	        		break;

	        	case R.id.ll3://检查更新
					if(!NetWorkUtils.isNetworkAvailable(this)){
						ToastUtils.show(R.string.wrong_net);
						return;
					}
					// The check sends the stored user_id and the current version name. The request
					// runs on an io thread and the result is observed on the main thread so the
					// toast can be shown. The toast shows the result string on success or the
					// error's message on failure.
					ApiRetrofit.getInstance().getApiService().checkUpdate(SPUtils.getString("user_id", ""), APKVersionCodeUtils.getVerName(this))
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(sendCodeBean -> ToastUtils.show(sendCodeBean.getResult()), e -> ToastUtils.show(e.getLocalizedMessage()));
	        		break;

	            }

	    }

}
