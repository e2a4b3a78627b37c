/*
 * Lists the contacts on the current watch and opens a detail screen for the one tapped. init
 * registers a broadcast receiver and then loads once with the loading dialog; later reloads come
 * from the receiver. Each successful reply records the current user's identity in preferences,
 * rebuilds the adapter and sets a click listener that passes the tapped bean on. onDestroy removes
 * the receiver by the same action name it was added under.
 */
package com.pellara.carepro2.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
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
import com.pellara.carepro2.ui.adapter.ContactsAdapter;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * 通讯录：手表的全部联系人（/Index/users_list），点击查看详情，右上角添加联系人；
 * 收到 "refresh_contacts" 时重新加载
 */
public class ContactsActivity extends BaseActivity<ContactsPresenter> implements IContacts {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected ContactsPresenter createPresenter() {
        return new ContactsPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered here so AppManager tracks this screen; BaseActivity.onDestroy removes it
        // again.
        AppManager.getInstance().addActivity(this);
        title.setText("通讯录");
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Reloads triggered by this broadcast do not show the loading dialog.
        BroadcastManager.getInstance(this).addAction("refresh_contacts", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getContacts();
            }
        });
        LoadingDialog.show(this);
        getContacts();
    }

    private void getContacts() {
        // is_display "1"：全部联系人（TransferActivity 用 "0" 只取可转让的成员）
        mPresenter.getContacts("1", SPUtils.getString("watch_id", ""), SPUtils.getString("user_id", ""), "YOUR_API_KEY");
    }

    @OnClick({R.id.back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_right://添加联系人
                startActivity(new Intent(this, AddContactsActivity.class));
                break;
        }
    }

    @Override
    public void contactsSuccess(ContactsBean contactsBean) {
        LoadingDialog.dismiss(this);
        // A non-zero code or a null result keeps whatever list is already on screen and only shows
        // a failure toast.
        if (contactsBean.getCode() != 0 || contactsBean.getResult() == null) {
            ToastUtils.show("获取通讯录失败");
            return;
        }
        final List<ContactsBean.ResultBean> list = contactsBean.getResult();
        // 本人在该手表的身份（"0" 管理员）
        for (ContactsBean.ResultBean bean : list) {
            // If the user matches more than once, the last match wins; if the user does not match
            // at all, the stored identity keeps its old value.
            if (SPUtils.getString("user_id", "").equals(bean.getUser_id())) {
                SPUtils.putString("identity", bean.getIdentity());
            }
        }
        // ContactsAdapter 在构造时记下条目数，所以每次重建
        ContactsAdapter adapter = new ContactsAdapter(this, list);
        rv.setAdapter(adapter);
        // The listener reads from the same list the adapter was built from, so position maps
        // straight to the bean sent as detail_bean.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ContactsActivity.this, ContactsDetailActivity.class);
                intent.putExtra("detail_bean", list.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void getDeviceSuccess(DeviceListBean deviceListBean) {

    }

    @Override
    public void transferSuccess(SendCodeBean sendCodeBean) {

    }

    @Override
    public void onError() {
        LoadingDialog.dismiss(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addAction in init, which used the same action name.
        BroadcastManager.getInstance(this).destroy("refresh_contacts");
    }
}
