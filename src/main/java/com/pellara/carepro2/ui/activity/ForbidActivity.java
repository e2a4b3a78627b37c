/*
 * Lists the restriction entries fetched for the watch id saved in preferences, and lets the user
 * add, edit, toggle and delete them. Each request goes through ForbidPresenter and comes back
 * through one of the IForbid callbacks below. The swipe-refresh spinner serves as the busy
 * indicator: it is turned on before a request and turned off in the callback. A toggle stores its
 * row, entry and requested value in three fields, and the reply later applies them. The
 * "refresh_forbid" broadcast, sent by ForbidUseActivity after a save, reloads the list.
 */
package com.pellara.carepro2.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.ForbidBean;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IForbid;
import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.presenter.ForbidPresenter;
import com.pellara.carepro2.ui.adapter.ForbidListAdapter;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.widget.CustomDialogView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class ForbidActivity extends BaseActivity<ForbidPresenter> implements IForbid, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swl)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv)
    ImageView imageView;
    @BindView(R.id.tv)
    TextView textView;
    @BindView(R.id.ctl)
    ConstraintLayout constraintLayout;
    private ForbidListAdapter forbidListAdapter;
    /**
     * Value the latest toggle asked for, "0" or "1". It is written into resultBean only when
     * forbidSwitchSuccess gets code 0.
     */
    private String ban_switch;
    /**
     * Adapter position of the latest toggled row, so that only that item is redrawn.
     */
    private int mPosition;
    /**
     * Entry the latest toggle targets. A second toggle before the reply arrives replaces it,
     * together with mPosition and ban_switch.
     */
    private ForbidBean.ResultBean resultBean;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_forbid;
    }

    @Override
    protected ForbidPresenter createPresenter() {
        return new ForbidPresenter(this);
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_theme_color));
        refreshLayout.setOnRefreshListener(this);
        title.setText(R.string.class_mode);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The spinner is started by hand because setRefreshing does not call onRefresh.
        // getforbidListSuccess or onError turns it off again.
        refreshLayout.setRefreshing(true);

        // The first load sends the watch id from preferences (empty string if none was saved) and
        // the same fixed string argument that every request in this class sends.
        mPresenter.getForbidList(SPUtils.getString("watch_id", ""), "dqCdjH4AMUHfXCJERAHVKzivDh/hiQJdyoTKwvNkx6k=");

        // ForbidUseActivity sends this action after a successful save, so the list reloads when
        // the user comes back. The receiver is removed in onDestroy.
        BroadcastManager.getInstance(this).addAction("refresh_forbid", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshLayout.setRefreshing(true);
                mPresenter.getForbidList(SPUtils.getString("watch_id", ""), "dqCdjH4AMUHfXCJERAHVKzivDh/hiQJdyoTKwvNkx6k=");

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in init so it does not stay registered after the
        // activity is gone.
        BroadcastManager.getInstance(this).destroy("refresh_forbid");
    }


    @OnClick({R.id.ll_back, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // The right header button opens the editor in add mode and passes no entry.
            case R.id.ll_right:
                Intent intent = new Intent(mContext, ForbidUseActivity.class);
                intent.putExtra("act", "add");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getforbidListSuccess(JsonObject jsonObject) {
        // The null check skips the call if the view field has been cleared.
        if (null != refreshLayout && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Code 0 carries the list, code 89 means there are no entries, and any other code carries
        // a message in "result".
        int code = jsonObject.get("code").getAsInt();
        if (code == 0) {
            constraintLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            Gson gson = new Gson();
            ForbidBean forbidBean = gson.fromJson(jsonObject.toString(), ForbidBean.class);
            List<ForbidBean.ResultBean> resultBeanList = forbidBean.getResult();
            // A new adapter and new listeners are built on every successful load. The listeners
            // therefore read from this load's resultBeanList.
            forbidListAdapter = new ForbidListAdapter(this, resultBeanList);
            rv.setAdapter(forbidListAdapter);
            forbidListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.ll:
                            Intent intent = new Intent(mContext, ForbidUseActivity.class);
                            intent.putExtra("act", "update");
                            // Passes the whole entry as a parcelable under the key "b_id".
                            // ForbidUseActivity reads it back to fill its fields.
                            intent.putExtra("b_id", resultBeanList.get(position));
                            startActivity(intent);
                            break;
                        case R.id.switch_button:
                            // The spinner stays on until forbidSwitchSuccess or onError.
                            refreshLayout.setRefreshing(true);
                            mPosition = position;
                            resultBean = resultBeanList.get(position);
                            // Flips the value: "1" becomes "0" and any other value becomes "1".
                            // The entry itself is not changed until the server answers.
                            if (resultBean.getBan_switch().equals("1")) {
                                ban_switch = "0";
                            } else {
                                ban_switch = "1";
                            }
                            mPresenter.forbidSwitch(resultBean.getB_id(), ban_switch, SPUtils.getString("user_id", ""), "dqCdjH4AMUHfXCJERAHVKzivDh/hiQJdyoTKwvNkx6k=");
                            break;
                    }
                }
            });
            forbidListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                    final CustomDialogView customDialogView = new CustomDialogView(mContext);
                    customDialogView.setCancel(true);
                    customDialogView.setMessage("确定删除该上课禁用吗？");
                    customDialogView.setNoOnclickListener(getString(R.string.cancel), new CustomDialogView.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            customDialogView.dismiss();
                        }
                    });
                    customDialogView.setYesOnclickListener(getString(R.string.confirm), new CustomDialogView.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            customDialogView.dismiss();
                            refreshLayout.setRefreshing(true);
                            // Deletes by the entry's id. The spinner stays on until the reloaded
                            // list arrives or the delete reply reports a failure.
                            mPresenter.delForbid(resultBeanList.get(position).getB_id(), SPUtils.getString("watch_id", ""), SPUtils.getString("user_id", ""), "dqCdjH4AMUHfXCJERAHVKzivDh/hiQJdyoTKwvNkx6k=");
                        }
                    });
                    customDialogView.show();
                    // Returning true consumes the long press, so it is not also handled as a
                    // click.
                    return true;
                }
            });
        } else if (code == 89) {
            // Code 89 hides the list area and shows the empty-state image and text instead.
            constraintLayout.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.show(jsonObject.get("result").getAsString());
        }
    }

    @Override
    public void forbidSwitchSuccess(SendCodeBean sendCodeBean) {
        if (null != refreshLayout && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        ToastUtils.show(sendCodeBean.getResult());
        if (sendCodeBean.getCode() == 0) {
            // Only a code 0 reply commits the flipped value; otherwise the entry keeps its old
            // value. In both cases the row at mPosition is redrawn from resultBean.
            resultBean.setBan_switch(ban_switch);
        } else {
            resultBean.setBan_switch(resultBean.getBan_switch());
        }
        forbidListAdapter.notifyItemChanged(mPosition, resultBean);
    }

    @Override
    public void delforbidSuccess(SendCodeBean sendCodeBean) {
        ToastUtils.show(sendCodeBean.getResult());
        if (sendCodeBean.getCode() == 0) {
            // On success the list is reloaded, and the spinner started in the dialog stays on
            // until that reply. On failure the spinner is stopped here instead.
            mPresenter.getForbidList(SPUtils.getString("watch_id", ""), "dqCdjH4AMUHfXCJERAHVKzivDh/hiQJdyoTKwvNkx6k=");
        } else {
            if (null != refreshLayout && refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onError() {
        // Any failed request only has to stop the spinner. The toast for server messages is shown
        // by the success callbacks.
        if (null != refreshLayout && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // The swipe gesture has already shown the spinner, so only the request is sent.
        mPresenter.getForbidList(SPUtils.getString("watch_id", ""), "dqCdjH4AMUHfXCJERAHVKzivDh/hiQJdyoTKwvNkx6k=");
    }
}
