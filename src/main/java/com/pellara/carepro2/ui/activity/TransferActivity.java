/*
 * Lets the user pick one contact of the current watch and hand the admin role to that person. init
 * loads the contact list, tapping a row records its watch_id and user_id, and tv_right sends the
 * transfer with the stored user id as admin_id together with the untying extra. On success the
 * flow splits on untying. With "0", the contacts screen is refreshed and closed; with any other
 * value the device list is reloaded, and its result decides whether to close every tracked
 * activity or to restart at BindActivity.
 */
package com.pellara.carepro2.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.ContactsBean;
import com.pellara.carepro2.entity.DeviceListBean;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IContacts;
import com.pellara.carepro2.manager.AppManager;
import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.presenter.ContactsPresenter;
import com.pellara.carepro2.ui.adapter.TransferAdapter;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;

public class TransferActivity extends BaseActivity<ContactsPresenter> implements IContacts {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.title)
    TextView title;
    /**
     * Set from the tapped contact, and null until a row is chosen.
     */
    private String watch_id;
    private String user_id;
    /**
     * Read from the launching intent, and it selects the path transferSuccess takes.
     */
    private String untying;
    /**
     * The current user's id, sent as the admin handing over the role.
     */
    private String admin_id;

    @Override
    protected ContactsPresenter createPresenter() {
        return new ContactsPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The confirm button stays hidden until a non-empty contact list arrives.
        tv_right.setVisibility(View.GONE);
        title.setText(R.string.transfer_as_admin);
        untying = getIntent().getStringExtra("untying");
        admin_id = SPUtils.getString("user_id", "");
        rv.setLayoutManager(new LinearLayoutManager(this));
        LoadingDialog.show(this);
        // The first argument "0" is passed unchanged to getContacts, along with the watch id and
        // user id from SPUtils.
        mPresenter.getContacts("0", SPUtils.getString("watch_id", ""), SPUtils.getString("user_id", ""),
                "YOUR_API_KEY");
    }

    @OnClick({R.id.tv_right, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // 还没点选成员时不发请求
                if (user_id == null) {
                    ToastUtils.show("请选择要转让的成员");
                    break;
                }
                LoadingDialog.show(this);
                mPresenter.transfer(watch_id, user_id, admin_id, untying, "YOUR_API_KEY");
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void contactsSuccess(final ContactsBean contactsBean) {
        LoadingDialog.dismiss(this);
        if (contactsBean.getCode() == 0) {
            // An empty list keeps the confirm button hidden, so no transfer can be started without
            // a choice.
            if (contactsBean.getResult().size() > 0) {
                tv_right.setVisibility(View.VISIBLE);
            } else {
                tv_right.setVisibility(View.GONE);
            }
            final TransferAdapter contactsAdapter = new TransferAdapter(this, contactsBean.getResult());
            rv.setAdapter(contactsAdapter);
            contactsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // setSelection marks the tapped row in the adapter. A later tap replaces both
                    // ids.
                    contactsAdapter.setSelection(position);
                    // watch_id and user_id stay null until an item is tapped. Tapping tv_right
                    // before that only asks for a choice.
                    watch_id = contactsBean.getResult().get(position).getWatch_id();
                    user_id = contactsBean.getResult().get(position).getUser_id();

                }
            });
        } else {
            ToastUtils.show(contactsBean.getResult());
        }
    }

    @Override
    public void transferSuccess(SendCodeBean sendCodeBean) {
        LoadingDialog.dismiss(this);
        if (sendCodeBean.getCode() == 0) {
            // With untying "0", the contacts list is told to refresh, and ContactsDetailActivity
            // is closed along with this screen.
            if ("0".equals(untying)) {
                BroadcastManager.getInstance(this).sendBroadcast("refresh_contacts");
                AppManager.getInstance().killActivity(ContactsDetailActivity.class);
                finish();
            } else {
                // Any other untying value, including a missing extra, fetches the device list, and
                // getDeviceSuccess finishes the flow.
                mPresenter.getDevice(SPUtils.getString("user_id", ""), "YOUR_API_KEY");
            }
            // Runs on both paths once the server accepts the transfer, before the device list
            // answer arrives.
            SPUtils.putString("identity", "1");

        } else {
            ToastUtils.show(sendCodeBean.getResult());
        }
    }

    @Override
    public void getDeviceSuccess(DeviceListBean deviceListBean) {
        LoadingDialog.dismiss(this);
        // Code 126 (no watch left) sets the bound-watch count to "0" and restarts at BindActivity. Every tracked
        // activity is closed before the start, so the new screen is not closed with them.
        if (deviceListBean.getCode() == 126) {
            SPUtils.putString("binding_watch_count", "0");
            AppManager.getInstance().killAllActivity();
            startActivity(new Intent(mContext, BindActivity.class));
            finish();
        } else if (deviceListBean.getCode() == 0) {
            SPUtils.putInt("m_position", 0);
            BroadcastManager.getInstance(mContext).sendBroadcast("refresh_watch_info", 0);
            AppManager.getInstance().killAllActivity();
            finish();
        } else {
            // Any other code shows the server's result text and leaves the user on this screen.
            ToastUtils.show(deviceListBean.getResult());
        }
    }

    @Override
    public void onError() {
        LoadingDialog.dismiss(this);
    }
}
