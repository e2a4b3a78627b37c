package com.pellara.carepro2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.api.ApiRetrofit;
import com.pellara.carepro2.entity.DeviceListBean;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IMainView;
import com.pellara.carepro2.manager.AppManager;
import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.presenter.MainActivityPresenter;
import com.pellara.carepro2.ui.activity.BaseActivity;
import com.pellara.carepro2.ui.activity.BindActivity;
import com.pellara.carepro2.ui.activity.LoginActivity;
import com.pellara.carepro2.ui.activity.OtherLoginDialogActivity;
import com.pellara.carepro2.ui.activity.ScanActivity;
import com.pellara.carepro2.ui.adapter.DeviceListAdapter;
import com.pellara.carepro2.ui.fragment.CustomConversationListFragment;
import com.pellara.carepro2.ui.fragment.DeviceFragment;
import com.pellara.carepro2.ui.fragment.LocationFragment;
import com.pellara.carepro2.ui.fragment.MineFragment;
import com.pellara.carepro2.ui.utils.NLog;
import com.pellara.carepro2.ui.utils.NetWorkUtils;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.view.DragPointView;
import com.pellara.carepro2.ui.widget.CustomViewPager;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity<MainActivityPresenter> implements ViewPager.OnPageChangeListener, IMainView, DragPointView.OnDragListencer {

    private static final String TAG = "MainActivity";

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.m_viewpager)
    CustomViewPager mViewpager;
    @BindView(R.id.tab_img_chats)
    ImageView tabImgChats;
    @BindView(R.id.tab_text_chats)
    TextView tabTextChats;
    @BindView(R.id.tyd_chat)
    RelativeLayout tydChat;
    @BindView(R.id.tyd_device)
    RelativeLayout tydDevice;
    @BindView(R.id.tyd_location)
    RelativeLayout tydLocation;
    @BindView(R.id.tyd_me)
    RelativeLayout tydMe;
    @BindView(R.id.main_bottom)
    LinearLayout mainBottom;
    @BindView(R.id.tab_img_location)
    ImageView tabImgLocation;
    @BindView(R.id.tab_text_location)
    TextView tabTextLocation;
    @BindView(R.id.tab_img_device)
    ImageView tabImgDevice;
    @BindView(R.id.tab_text_device)
    TextView tabTextDevice;
    @BindView(R.id.tab_img_me)
    ImageView tabImgMe;
    @BindView(R.id.tab_text_me)
    TextView tabTextMe;
    @BindView(R.id.tyd_num)
    DragPointView mUnreadNumView;
    private List<Fragment> mFragment = new ArrayList<>();
    // 当前fragment的索引
    private int clickPosition;
    private DeviceListAdapter deviceListAdapter;
    private List<DeviceListBean.ResultBean> resultBeanList = new ArrayList<>();
    private Conversation.ConversationType[] conversationTypes;
    private CustomConversationListFragment conversationList;
    private int action;
    private PopupWindow popupWindow;

    @Override
    protected MainActivityPresenter createPresenter() {
        return new MainActivityPresenter(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText(R.string.chat);
        //更新未读数目
        BroadcastManager.getInstance(this).addAction("send_unread", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int unreadCount = intent.getIntExtra("data_int", 0);
                KLog.e("unread  " + unreadCount);
                if (mUnreadNumView != null) {
                    if (unreadCount > 0 && unreadCount < 10) {
                        mUnreadNumView.setTextSize(12);
                    } else if (unreadCount > 9 && unreadCount < 99) {
                        mUnreadNumView.setTextSize(11);
                    } else {
                        mUnreadNumView.setTextSize(10);
                    }
                    if (unreadCount == 0) {
                        mUnreadNumView.setVisibility(View.GONE);
                    } else if (unreadCount > 0 && unreadCount < 100) {
                        mUnreadNumView.setVisibility(View.VISIBLE);
                        mUnreadNumView.setText(String.valueOf(unreadCount));
                    } else {
                        mUnreadNumView.setVisibility(View.VISIBLE);
                        mUnreadNumView.setText("99+");
                    }
                }
            }
        });
        mPresenter.getDevice(SPUtils.getString("user_id", ""), "dqCdjH4AMUHfXCJERAHVKzivDh/hiQJdyoTKwvNkx6k=");
        initMainViewPager();

        //退出广播接收器
        BroadcastManager.getInstance(this).addAction("akq_exit", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LoadingDialog.show(mContext);
                mPresenter.logout(SPUtils.getString("user_id", ""), "dqCdjH4AMUHfXCJERAHVKzivDh/hiQJdyoTKwvNkx6k=");
            }
        });

        //其他设备登录广播接收器
        BroadcastManager.getInstance(this).addAction("akq_other_login", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                logout();
                SPUtils.putInt("m_position", 0);
                startActivity(new Intent(MainActivity.this, OtherLoginDialogActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        //刷新设备信息
        BroadcastManager.getInstance(this).addAction("refresh_watch_info", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                SPUtils.putBoolean("is_first", false);
                action = intent.getIntExtra("data_int", 0);
                mPresenter.getDevice(SPUtils.getString("user_id", ""), "dqCdjH4AMUHfXCJERAHVKzivDh/hiQJdyoTKwvNkx6k=");
            }
        });

        if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)
                && !TextUtils.isEmpty(SPUtils.getString("login_token", ""))) {
            RongIM.connect(SPUtils.getString("login_token", ""), new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {
                    NLog.e("connect", "onTokenIncorrect");
                }

                @Override
                public void onSuccess(String userid) {
                    KLog.e(userid);
                    SPUtils.putString("target_id", userid);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    NLog.e("connect", "onError errorcode:" + errorCode.getValue());
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(this).destroy("akq_exit");
        BroadcastManager.getInstance(this).destroy("refresh_watch_info");
        BroadcastManager.getInstance(this).destroy("send_bind");
        BroadcastManager.getInstance(this).destroy("unbind_refresh");
        BroadcastManager.getInstance(this).destroy("send_unread");
        BroadcastManager.getInstance(this).destroy("akq_other_login");
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void onPageSelected(int position) {
        this.clickPosition = position;
        changeTextViewColor();
        changeSelectedTabState(position);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @SuppressLint("ResourceAsColor")
    private void changeTextViewColor() {
        //底部栏图标恢复未选中状态
        tabImgChats.setImageResource(R.mipmap.icon11);
        tabImgLocation.setImageResource(R.mipmap.icon22);
        tabImgDevice.setImageResource(R.mipmap.icon33);
        tabImgMe.setImageResource(R.mipmap.icon44);

        //底部栏字体恢复未选中颜色
        tabTextChats.setTextColor(getResources().getColor(R.color.bottom_title2));
        tabTextLocation.setTextColor(getResources().getColor(R.color.bottom_title2));
        tabTextDevice.setTextColor(getResources().getColor(R.color.bottom_title2));
        tabTextMe.setTextColor(getResources().getColor(R.color.bottom_title2));
    }


    /**
     * 切换viewPage之后，切换底部导航icon和颜色
     *
     * @param position 被选中的item
     */
    private void changeSelectedTabState(int position) {
        switch (position) {
            case 0:
                tabImgChats.setImageResource(R.mipmap.icon1);
                tabTextChats.setTextColor(getResources().getColor(R.color.bottom_title1));
                break;

            case 1:
                tabImgLocation.setImageResource(R.mipmap.icon2);
                tabTextLocation.setTextColor(getResources().getColor(R.color.bottom_title1));
                break;

            case 2:
                tabImgDevice.setImageResource(R.mipmap.icon3);
                tabTextDevice.setTextColor(getResources().getColor(R.color.bottom_title1));
                break;

            case 3:
                tabImgMe.setImageResource(R.mipmap.icon4);
                tabTextMe.setTextColor(getResources().getColor(R.color.bottom_title1));
                break;

        }
    }

    @OnClick({R.id.tyd_chat, R.id.tyd_location, R.id.tyd_device, R.id.tyd_me, R.id.ll_left, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tyd_chat:
                mViewpager.setCurrentItem(0, false);
                title.setText(R.string.chat);
                ivRight.setVisibility(View.INVISIBLE);
                break;
            case R.id.tyd_location:
                mViewpager.setCurrentItem(1, false);
                title.setText(R.string.locate);
                ivRight.setVisibility(View.INVISIBLE);
                break;
            case R.id.tyd_device:
                mViewpager.setCurrentItem(2, false);
                title.setText(R.string.discover);
                ivRight.setVisibility(View.VISIBLE);
                ivRight.setImageResource(R.mipmap.iv_add);
                break;
            case R.id.tyd_me:
                mViewpager.setCurrentItem(3, false);
                title.setText(R.string.me);
                ivRight.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_left:
                showPopupWindow();
                break;
            case R.id.ll_right:
                if (clickPosition == 2) {
                    new RxPermissions(MainActivity.this)
                            .request(Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    startActivity(new Intent(MainActivity.this, ScanActivity.class));
                                } else {
                                    ToastUtils.show("请开启相机权限");
                                }
                            });
                }
                break;
        }
    }

    private void showPopupWindow() {
        if (!NetWorkUtils.isNetworkAvailable(mContext)) {
            ToastUtils.show(R.string.check_net);
            return;
        }
        LoadingDialog.show(MainActivity.this);
        ApiRetrofit.getInstance().getApiService().getDevice(SPUtils.getString("user_id", ""), "dqCdjH4AMUHfXCJERAHVKzivDh/hiQJdyoTKwvNkx6k=")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss(mContext);
                        e.printStackTrace();
                        KLog.e(e.getLocalizedMessage());
                        ToastUtils.show(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(DeviceListBean deviceListBean) {
                        LoadingDialog.dismiss(mContext);
                        if (deviceListBean.getCode() == 0) {
                            resultBeanList = deviceListBean.getResult();
                        }

                        if (popupWindow == null) {
                            // 利用layoutInflater获得View
                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View view = inflater.inflate(R.layout.pop_device_list, null);
                            ImageView imageView25 = view.findViewById(R.id.imageView25);
                            if (resultBeanList.size() == 0) {
                                imageView25.setVisibility(View.INVISIBLE);
                            } else {
                                imageView25.setVisibility(View.VISIBLE);
                            }

                            //设置页面中的控件
                            RecyclerView rv = view.findViewById(R.id.rv);
                            //设置布局管理器,类似于ListView
                            rv.setLayoutManager(new LinearLayoutManager(mContext));
                            deviceListAdapter = new DeviceListAdapter(mContext, resultBeanList);
                            rv.setAdapter(deviceListAdapter);
                            // 利用view创建PopupWindow
                            // 第2、3个参数是设置PopupWindow的大小
                            popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            popupWindow.setFocusable(true);
                            popupWindow.setOutsideTouchable(true);
                            popupWindow.setBackgroundDrawable(new ColorDrawable());
                            // 设置动画
                            popupWindow.setAnimationStyle(R.style.AnimationPreview);
                            // 设置PopupWindow在ivLeft下方
                            popupWindow.showAsDropDown(ivLeft);

                        } else {
                            deviceListAdapter.setNewData(resultBeanList);
                            //刷新时,设置被选中的item
                            if (resultBeanList.size() > 0) {
                                deviceListAdapter.setSelection(SPUtils.getInt("m_position", 0));
                            }
                            popupWindow.showAsDropDown(ivLeft);
                        }


                        deviceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                popupWindow.dismiss();
                                SPUtils.putWatch(resultBeanList.get(position));
                                SPUtils.putBoolean("is_first", false);
                                BroadcastManager.getInstance(mContext).sendBroadcast("watch_info", resultBeanList.get(position).getWatch_id());
                                showChosenWatchLocation();
                                deviceListAdapter.setSelection(position);
                                SPUtils.putInt("m_position", position);
                            }
                        });

                    }
                });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        KLog.e("onConfigurationChanged      " + clickPosition);
        switch (clickPosition) {
            case 0:
                title.setText(R.string.chat);
                break;
            case 1:
                title.setText(R.string.locate);
                break;
            case 2:
                title.setText(R.string.discover);
                break;
            case 3:
                title.setText(R.string.me);
                break;
        }
    }

    /**
     * 初始化底部tab和Viewpager
     */
    private void initMainViewPager() {
        mViewpager.setScroll(false);
        conversationList = new CustomConversationListFragment();
        mFragment.add(conversationList);
        mFragment.add(new LocationFragment());
        mFragment.add(new DeviceFragment());
        mFragment.add(new MineFragment());

        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragment.get(position);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }
        });
        mViewpager.setOffscreenPageLimit(4);
        mViewpager.addOnPageChangeListener(this);
        conversationTypes = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP};
        mUnreadNumView.setDragListencer(MainActivity.this);
    }

    //----------------------------------------------Retrofit-----------------------------------
    //退出
    @Override
    public void onLogoutSuccess(SendCodeBean sendCodeBean) {
        LoadingDialog.dismiss(mContext);
        if (sendCodeBean.getCode() == 0) {
            logout();
        } else {
            ToastUtils.setView(R.layout.toast_basic);
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.show(sendCodeBean.getResult());
        }
    }

    private void logout() {
        SPUtils.putBoolean("is_first", false);
        SPUtils.putString("login_token", "");
        RongIM.getInstance().logout();
        AppManager.getInstance().killAllActivity();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    //获取设备列表
    @Override
    public void getDeviceSuccess(DeviceListBean deviceListBean) {
        LoadingDialog.dismiss(mContext);
        if (deviceListBean.getCode() == 126) {
            SPUtils.putString("location_bean", "");
            SPUtils.putBoolean("is_first", true);
            SPUtils.putString("binding_watch_count", "0");
            SPUtils.putInt("m_position", 0);

            AppManager.getInstance().killAllActivity();
            startActivity(new Intent(MainActivity.this, BindActivity.class));
            finish();
        } else if (deviceListBean.getCode() == 0) {
            resultBeanList = deviceListBean.getResult();

            SPUtils.putString("binding_watch_count", deviceListBean.getResult().size() + "");
            KLog.e(action);
            switch (action) {
                case 0:
                    // A saved position past the end of a list that has since shrunk falls back to the first watch,
                    // which the location tab then shows (the broadcasts arrive after it is stored below).
                    if (SPUtils.getInt("m_position", 0) >= resultBeanList.size()) {
                        SPUtils.putInt("m_position", 0);
                        showChosenWatchLocation();
                    }
                    KLog.e("getWatch_id", resultBeanList.get(SPUtils.getInt("m_position", 0)).getWatch_id());
                    SPUtils.putWatch(resultBeanList.get(SPUtils.getInt("m_position", 0)));
                    KLog.e("M_POSITION", SPUtils.getInt("m_position", 0));
                    BroadcastManager.getInstance(mContext).sendBroadcast("watch_info", resultBeanList.get(SPUtils.getInt("m_position", 0)).getWatch_id());
                    break;
                case 1:
                    KLog.e("getWatch_id", resultBeanList.get(deviceListBean.getResult().size() - 1).getWatch_id());
                    SPUtils.putWatch(resultBeanList.get(deviceListBean.getResult().size() - 1));
                    SPUtils.putInt("m_position", deviceListBean.getResult().size() - 1);
                    BroadcastManager.getInstance(mContext).sendBroadcast("watch_info", resultBeanList.get(deviceListBean.getResult().size() - 1).getWatch_id());
                    break;
                case 2:
                    SPUtils.putInt("m_position", 0);
                    SPUtils.putWatch(resultBeanList.get(0));
                    KLog.e("getWatch_id", resultBeanList.get(0).getWatch_id());
                    BroadcastManager.getInstance(mContext).sendBroadcast("watch_info", resultBeanList.get(0).getWatch_id());
                    break;
                default:
                    //action为设备id时,选中该设备
                    for (int i = 0; i < resultBeanList.size(); i++) {
                        if (action == Integer.parseInt(resultBeanList.get(i).getWatch_id())) {
                            SPUtils.putInt("m_position", i);
                            SPUtils.putWatch(resultBeanList.get(i));
                            BroadcastManager.getInstance(mContext).sendBroadcast("watch_info", action + "");
                        }
                    }
                    break;

            }
            if (action != 0) {
                showChosenWatchLocation();
            }


        } else {
            ToastUtils.show(deviceListBean.getResult());
        }
    }

    /** 定位页换成已选手表：清空后按其缓存位置重画 */
    private void showChosenWatchLocation() {
        BroadcastManager.getInstance(mContext).sendBroadcast("clear_location");
        BroadcastManager.getInstance(mContext).sendBroadcast("refresh_info");
    }

    @Override
    public void onConfirmBindSuccess(SendCodeBean sendCodeBean) {

    }

    @Override
    public void onError() {
        LoadingDialog.dismiss(mContext);
    }

    @Override
    public void onDragOut() {
        mUnreadNumView.setVisibility(View.GONE);

        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null && conversations.size() > 0) {

                    for (Conversation conversation : conversations) {
                        RongIM.getInstance().clearMessagesUnreadStatus(conversation.getConversationType(), conversation.getTargetId(), null);
                    }
                }
                BroadcastManager.getInstance(mContext).sendBroadcast("get_unread");

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        }, conversationTypes);
    }
}
