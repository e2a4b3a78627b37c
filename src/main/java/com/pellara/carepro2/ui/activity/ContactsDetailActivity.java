/*
 * Shows one contact of a watch and lets the user edit, delete, unbind or hand over admin rights
 * for it. init reads the contact from the "detail_bean" extra, fills the rows and switches, and
 * hides or locks controls according to the stored identity and whether the contact is the
 * logged-in user. The row dialogs, the switches and a finished photo upload change only the
 * on-screen values and new_head_pic. Nothing is saved until back, from the toolbar or the key.
 * Back compares the current values with the originals kept in init and calls the presenter's
 * updateContacts only if one of them differs. The presenter reports back through the
 * IUpdateContactsDetail callbacks at the end, which close the loading dialog, send refresh
 * broadcasts and usually finish.
 */
package com.pellara.carepro2.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.api.ApiConstant;
import com.pellara.carepro2.entity.ContactsBean;
import com.pellara.carepro2.entity.DeviceListBean;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IUpdateContactsDetail;
import com.pellara.carepro2.manager.AppManager;
import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.presenter.ContactsDetailPresenter;
import com.pellara.carepro2.ui.utils.AMUtils;
import com.pellara.carepro2.ui.utils.FileProviderUtils;
import com.pellara.carepro2.ui.utils.GlideUtils;
import com.pellara.carepro2.ui.utils.NetWorkUtils;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.utils.SystemProgramUtils;
import com.pellara.carepro2.ui.widget.BottomMenuDialog;
import com.pellara.carepro2.ui.widget.CustomDialogView;
import com.pellara.carepro2.ui.widget.CustomEditTextDialog;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

/**
 * The caller must pass a parcelable ContactsBean.ResultBean under "detail_bean". The presenter
 * made in createPresenter answers through the IUpdateContactsDetail methods below.
 */
public class ContactsDetailActivity extends BaseActivity<ContactsDetailPresenter> implements IUpdateContactsDetail {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.head_portrait)
    ImageView headPortrait;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    /**
     * tv1 holds the contact's nick name (relation). Back compares it with nick_name and sends it
     * as the name, and the SelectNameActivity result writes into it.
     */
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    /**
     * switchButton stands for is_display. Checked means "1" and unchecked means "0" when back
     * builds the update.
     */
    @BindView(R.id.switch_button)
    Switch switchButton;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.button1)
    Button button1;
    @BindView(R.id.button2)
    Button button2;
    /**
     * switchButton2 stands for short_is_display. Confirming a short number in the ll4 dialog also
     * checks or unchecks it.
     */
    @BindView(R.id.switch_button2)
    Switch switchButton2;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.ll4)
    LinearLayout ll4;
    /**
     * tv2s is the label that init rewrites for a contact of identity "3" when the current user's
     * stored identity is "0".
     */
    @BindView(R.id.tv2s)
    TextView tv2s;
    /**
     * The "1"-suffixed fields and head_pic, nick_name, phone and short_horn keep the values from
     * the bean. is_display and short_is_display are rebuilt from the switches on each back press,
     * and new_head_pic changes only after an upload. Back saves only when a pair differs. admin_id
     * is set just before an unbind or transfer call.
     */
    private String identity, head_pic, new_head_pic, user_id, nick_name, phone, is_display1, is_display, friend_watch_id, admin_id, short_is_display1, short_is_display, short_horn;
    /**
     * Only one bottom menu is kept. showPhotoDialog dismisses a showing one before it builds a new
     * one, so menus never stack.
     */
    BottomMenuDialog dialog;
    private Intent intent;

    @Override
    protected ContactsDetailPresenter createPresenter() {
        // Passes this activity as the presenter's IUpdateContactsDetail view, so every server
        // result comes back to the callbacks at the bottom of this class.
        return new ContactsDetailPresenter(this);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_contacts_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // 1.拿到数据bean ，界面显示
        AppManager.getInstance().addActivity(this);
        title.setText(R.string.contact_details);
        tvRight.setVisibility(View.GONE);
        // Every shown value below comes from this one bean. Later code never reads it again,
        // except for the head picture choice at the end of init.
        ContactsBean.ResultBean detail_bean = getIntent().getParcelableExtra("detail_bean");
        identity = detail_bean.getIdentity();
        KLog.e(identity);
        // user_id and friend_watch_id become "" when null, because later code calls equals on
        // user_id and passes both ids to the presenter.
        if (detail_bean.getUser_id() == null) {
            user_id = "";
        } else {
            user_id = detail_bean.getUser_id();
        }
        phone = detail_bean.getPhone();
        if (detail_bean.getWatch_id() == null) {
            friend_watch_id = "";
        } else {
            friend_watch_id = detail_bean.getWatch_id();
        }
        nick_name = detail_bean.getNick_name();
        head_pic = detail_bean.getHead_pic();
        // new_head_pic starts equal to head_pic, so back sees no photo change until
        // onUploadSuccess replaces it.
        new_head_pic = head_pic;
        is_display1 = detail_bean.getIs_display();// 是否显示
        short_is_display1 = detail_bean.getShort_is_display();// 短号是否显示
        short_horn = detail_bean.getShort_horn();// 短号

        tv1.setText(nick_name);
        tv2.setText(detail_bean.getIdentity_type());
        tv3.setText(phone);
        tv4.setText(short_horn);
        // A switch is checked only when the value is exactly "1". For example, is_display1 "0"
        // leaves it unchecked, back then builds "0", the pair matches, and nothing is sent for it.
        switchButton.setChecked("1".equals(is_display1));// 设置默认开关状态
        switchButton2.setChecked("1".equals(short_is_display1));
        // 2.判断按钮的显示或隐藏
        if ("0".equals(SPUtils.getString("identity", ""))) {
            // This branch runs when the stored identity is "0". A contact of identity "3" gets
            // rows 1 to 3 locked, their arrows hidden and button1 gone. Identity "0" loses
            // button2, and identity "2" loses button1 and shows the phone arrow. Any other
            // identity keeps the layout defaults.
            if ("3".equals(identity)) {
                iv1.setVisibility(View.INVISIBLE);
                iv2.setVisibility(View.INVISIBLE);
                iv3.setVisibility(View.INVISIBLE);
                ll1.setEnabled(false);
                ll2.setEnabled(false);
                ll3.setEnabled(false);
                tv2s.setText("手表昵称");
                button1.setVisibility(View.GONE);
            } else if ("0".equals(identity)) {// 管理员不能移除自己
                button2.setVisibility(View.GONE);
            } else if ("2".equals(identity)) {
                button1.setVisibility(View.GONE);
                iv3.setVisibility(View.VISIBLE);
            }
        } else {
            // When the stored identity is not "0", button1 is always hidden. If the contact is
            // someone else, all four rows are locked with hidden arrows and button2 is hidden.
            // When the user views their own entry, the rows stay editable.
            button1.setVisibility(View.GONE);
            if (!(user_id.equals(SPUtils.getString("user_id", "")))) {// 非本人
                iv1.setVisibility(View.INVISIBLE);
                iv2.setVisibility(View.INVISIBLE);
                iv3.setVisibility(View.INVISIBLE);
                iv4.setVisibility(View.INVISIBLE);
                ll1.setEnabled(false);
                ll2.setEnabled(false);
                ll3.setEnabled(false);
                ll4.setEnabled(false);
                button2.setVisibility(View.GONE);
            }
        }
        // 头像
        if (TextUtils.isEmpty(head_pic)) {// 头像为空，设置默认头像
            // The default portrait is chosen from the nick name. If the contact has a watch_id,
            // the baby image is used whatever the name is. For example, a listed name with an
            // empty watch id loads its matching mipmap, and an unlisted name loads
            // default_portrait. The nick name must not be null here, because a switch on a null
            // String throws NullPointerException.
            switch (detail_bean.getNick_name()) {
                case "爸爸":
                    GlideUtils.loadRound(this, (TextUtils.isEmpty(detail_bean.getWatch_id())) ? R.mipmap.dad : R.mipmap.baby, headPortrait);
                    break;
                case "妈妈":
                    GlideUtils.loadRound(this, (TextUtils.isEmpty(detail_bean.getWatch_id())) ? R.mipmap.mom : R.mipmap.baby, headPortrait);
                    break;
                case "爷爷":
                    GlideUtils.loadRound(this, (TextUtils.isEmpty(detail_bean.getWatch_id())) ? R.mipmap.grandpa : R.mipmap.baby, headPortrait);
                    break;
                case "奶奶":
                    GlideUtils.loadRound(this, (TextUtils.isEmpty(detail_bean.getWatch_id())) ? R.mipmap.grandma : R.mipmap.baby, headPortrait);
                    break;
                case "外公":
                    GlideUtils.loadRound(this, (TextUtils.isEmpty(detail_bean.getWatch_id())) ? R.mipmap.grandfather : R.mipmap.baby, headPortrait);
                    break;
                case "外婆":
                    GlideUtils.loadRound(this, (TextUtils.isEmpty(detail_bean.getWatch_id())) ? R.mipmap.grandmother : R.mipmap.baby, headPortrait);
                    break;
                case "叔叔":
                    GlideUtils.loadRound(this, (TextUtils.isEmpty(detail_bean.getWatch_id())) ? R.mipmap.uncle : R.mipmap.baby, headPortrait);
                    break;
                case "阿姨":
                    GlideUtils.loadRound(this, (TextUtils.isEmpty(detail_bean.getWatch_id())) ? R.mipmap.aunt : R.mipmap.baby, headPortrait);
                    break;
                case "老师":
                    GlideUtils.loadRound(this, (TextUtils.isEmpty(detail_bean.getWatch_id())) ? R.mipmap.teacher : R.mipmap.baby, headPortrait);
                    break;
                default:
                    GlideUtils.loadRound(this, (TextUtils.isEmpty(detail_bean.getWatch_id())) ? R.mipmap.default_portrait : R.mipmap.baby, headPortrait);
                    break;
            }
        } else {
            // head_pic is a server-relative path, so it is joined to the base server URL before
            // loading.
            GlideUtils.loadRound(mContext, ApiConstant.getBaseServerUrl(mContext) + detail_bean.getHead_pic(), headPortrait);
        }
    }


    /**
     * Builds the bottom menu for changing the portrait. The confirm entry uses the camera and the
     * middle entry uses the gallery. Their results arrive in onActivityResult, which crops them
     * and then uploads the crop.
     */
    private void showPhotoDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialog = new BottomMenuDialog(mContext);
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is closed first, so the permission prompt and the camera screen open
                // over this activity and not over the menu.
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                RxPermissions rxPermissions = new RxPermissions(ContactsDetailActivity.this);
                // RxPermissions emits true only when every requested permission is granted. If
                // either storage or camera is refused, a toast is shown and no picture is taken.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted) {
                        // This is the same file path that case 1 of onActivityResult turns into a
                        // URI and crops.
                        SystemProgramUtils.paizhao(ContactsDetailActivity.this, new File("/mnt/sdcard/head_portrait.jpg"));
                    } else {
                        ToastUtils.show("请开启相机权限");
                    }
                });
            }
        });
        dialog.setMiddleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                RxPermissions rxPermissions = new RxPermissions(ContactsDetailActivity.this);
                // The gallery path also needs both storage and camera permission before
                // SystemProgramUtils.zhaopian is called.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted) {
                        SystemProgramUtils.zhaopian(ContactsDetailActivity.this);
                    } else {
                        ToastUtils.show("请开启相册权限");
                    }
                });
            }
        });
        dialog.show();
    }


    /**
     * A single click handler serves every bound control. Each case reads the stored identity and
     * user_id from SPUtils each time, so a change made elsewhere, such as in transferSuccess,
     * takes effect at once.
     */
    @OnClick({R.id.back, R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.button2, R.id.button1, R.id.switch_button, R.id.switch_button2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Without a network the screen closes at once and any unsaved edits are dropped.
                // No update is tried.
                if (!NetWorkUtils.isNetworkAvailable(ContactsDetailActivity.this)) {
                    ToastUtils.show(R.string.wrong_net);
                    finish();
                    return;
                }
                // Only a user whose stored identity is "0", or a user viewing their own entry, can
                // save. Everyone else just leaves.
                if ("0".equals(SPUtils.getString("identity", "")) || user_id.equals(SPUtils.getString("user_id", ""))) {
                    if (switchButton.isChecked()) {
                        is_display = "1";
                    } else {
                        is_display = "0";
                    }

                    if (switchButton2.isChecked()) {
                        short_is_display = "1";
                    } else {
                        short_is_display = "0";
                    }

                    // If all six pairs match, the screen finishes. Otherwise the loading dialog
                    // shows, and the screen stays open until onUpdateSuccess finishes it. onError
                    // only hides the loading dialog. For example, if tv4 goes from "" to "123",
                    // short_horn no longer equals it and an update is sent.
                    if (head_pic.equals(new_head_pic) && nick_name.equals(tv1.getText().toString()) && phone.equals(tv3.getText().toString()) &&
                            is_display1.equals(is_display) && short_is_display1.equals(short_is_display) && short_horn.equals(tv4.getText().toString())) {
                        finish();
                    } else {
                        LoadingDialog.show(mContext);
                        // The arguments go in this order: the watch_id from prefs, the contact's
                        // user_id, the contact's watch id, the head picture path, the name,
                        // is_display, the short number, short_is_display and the phone.
                        mPresenter.updateContacts(SPUtils.getString("watch_id", ""), user_id, friend_watch_id, new_head_pic,
                                tv1.getText().toString(), is_display, tv4.getText().toString(), short_is_display, tv3.getText().toString());
                    }
                } else {
                    finish();
                }
                break;

            case R.id.ll1:// 选择头像
                showPhotoDialog();
                break;
            case R.id.ll2:// 选择关系
                // Request code 4000 is handled in onActivityResult, which writes "select_name"
                // into tv1 and may swap the default portrait.
                intent = new Intent(this, SelectNameActivity.class);
                startActivityForResult(intent, 4000);
                break;
            case R.id.ll3:// 修改手机号
                // The phone can be edited only when the stored identity is "0" and the contact's
                // identity is "2". In every other case the click does nothing.
                if ("0".equals(SPUtils.getString("identity", ""))) {
                    if ("2".equals(identity)) {
                        CustomEditTextDialog customEditTextDialog = new CustomEditTextDialog(mContext);
                        customEditTextDialog.setTitle("手机号");
                        customEditTextDialog.setEditText(tv3.getText().toString());
                        customEditTextDialog.setInputType(InputType.TYPE_CLASS_PHONE);// 设置输入类型 为数字类型 手机号
                        customEditTextDialog.setMaxEms(16);// 设置最大输入个数
                        customEditTextDialog.setYesOnclickListener(getString(R.string.confirm), new CustomEditTextDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                EditText editText = customEditTextDialog.getEditText();
                                // Confirming only changes tv3. The new phone is sent when back
                                // finds that it differs from phone.
                                tv3.setText(editText.getText().toString());
                                AMUtils.onInactive(mContext, editText);
                                customEditTextDialog.dismiss();

                            }
                        });
                        customEditTextDialog.setNoOnclickListener(getString(R.string.cancel), new CustomEditTextDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                EditText editText = customEditTextDialog.getEditText();
                                AMUtils.onInactive(mContext, editText);
                                customEditTextDialog.dismiss();
                            }
                        });
                        customEditTextDialog.show();
                    }
                }
                break;
            case R.id.ll4:
                // The short-number dialog opens whenever ll4 is enabled. init disables ll4 only
                // for non-"0" users who are viewing someone else.
                CustomEditTextDialog customEditTextDialog = new CustomEditTextDialog(mContext);
                customEditTextDialog.setTitle("短号/亲情号");
                customEditTextDialog.setMaxEms(16);
                customEditTextDialog.setEditText(tv4.getText().toString());

                customEditTextDialog.setInputType(InputType.TYPE_CLASS_PHONE);
                customEditTextDialog.setYesOnclickListener(getString(R.string.confirm), new CustomEditTextDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        EditText editText = customEditTextDialog.getEditText();
                        String s = editText.getText().toString();
                        tv4.setText(s);

                        // The two checks together make switchButton2 follow whether a short number
                        // exists. Confirming "" unchecks it, and confirming "661" checks it.
                        if (TextUtils.isEmpty(s)) {
                            switchButton2.setChecked(false);
                        }
                        if (!TextUtils.isEmpty(tv4.getText().toString())) {
                            switchButton2.setChecked(true);
                        }
                        AMUtils.onInactive(mContext, editText);
                        customEditTextDialog.dismiss();
                    }
                });
                customEditTextDialog.setNoOnclickListener(getString(R.string.cancel), new CustomEditTextDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        EditText editText = customEditTextDialog.getEditText();
                        AMUtils.onInactive(mContext, editText);
                        customEditTextDialog.dismiss();
                    }
                });
                customEditTextDialog.show();
                break;
            // The click arrives after Switch has already toggled itself. For a non-"0" user
            // viewing someone else, the toggle is undone by resetting to the original is_display1
            // and a toast is shown. Other users keep the new state.
            case R.id.switch_button:
                if ("0".equals(SPUtils.getString("identity", ""))) {
                } else {
                    if (!(user_id.equals(SPUtils.getString("user_id", "")))) {
                        switchButton.setChecked("1".equals(is_display1));
                        ToastUtils.show("非管理员无法修改");

                    }
                }
                break;
            case R.id.switch_button2:
                if ("0".equals(SPUtils.getString("identity", ""))) {
                } else {
                    // This reverts the toggle in the same way as switchButton. The break leaves
                    // the outer switch early, so the short-number dialog below is never offered to
                    // these users.
                    if (!(user_id.equals(SPUtils.getString("user_id", "")))) {
                        switchButton2.setChecked("1".equals(short_is_display1));
                        ToastUtils.show("非管理员无法修改");
                        break;
                    }
                }
                // Turning the switch on without a short number opens the entry dialog. If tv4
                // already has a number, the toggle simply stands.
                if (TextUtils.isEmpty(tv4.getText().toString())) {
                    CustomEditTextDialog customEditTextDialog3 = new CustomEditTextDialog(mContext);
                    customEditTextDialog3.setTitle("短号/亲情号");
                    customEditTextDialog3.setMaxEms(16);
                    customEditTextDialog3.setEditText(tv4.getText().toString());

                    customEditTextDialog3.setInputType(InputType.TYPE_CLASS_PHONE);
                    customEditTextDialog3.setYesOnclickListener(getString(R.string.confirm), new CustomEditTextDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            EditText editText = customEditTextDialog3.getEditText();
                            String s = editText.getText().toString();
                            // An empty entry unchecks the switch again, so it is never left on
                            // with no short number.
                            if (TextUtils.isEmpty(s)) {
                                switchButton2.setChecked(false);
                            }
                            tv4.setText(s);
                            AMUtils.onInactive(mContext, editText);
                            customEditTextDialog3.dismiss();
                        }
                    });
                    customEditTextDialog3.setNoOnclickListener(getString(R.string.cancel), new CustomEditTextDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            // Cancel sets the switch from the short_is_display field, which only
                            // the back logic writes.
                            switchButton2.setChecked("1".equals(short_is_display));
                            EditText editText = customEditTextDialog3.getEditText();
                            AMUtils.onInactive(mContext, editText);
                            customEditTextDialog3.dismiss();
                        }
                    });
                    customEditTextDialog3.show();
                }
                break;

            case R.id.button2:// 删除/解除绑定
                // A "0" user viewing their own entry only gets the button hidden. For another
                // contact, confirming calls unbinding with the user's own id as admin_id, and the
                // result arrives in onDeleteSuccess.
                if ("0".equals(SPUtils.getString("identity", ""))) {// 管理员
                    if (user_id.equals(SPUtils.getString("user_id", ""))) {// 管理员删除自己
                        button2.setVisibility(View.GONE);
                    } else {// 删除联系人
                        admin_id = SPUtils.getString("user_id", "");
                        CustomDialogView customDialogView1 = new CustomDialogView(this);
                        customDialogView1.setCancel(true);
                        customDialogView1.setTitle(getString(R.string.delete));
                        customDialogView1.setMessage("删除联系人后，该联系人不在与手表有关联，是否删除？");
                        customDialogView1.setNoOnclickListener(getString(R.string.cancel), new CustomDialogView.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                customDialogView1.dismiss();
                            }
                        });
                        customDialogView1.setYesOnclickListener(getString(R.string.confirm), new CustomDialogView.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                customDialogView1.dismiss();
                                LoadingDialog.show(mContext);
                                mPresenter.unbinding(SPUtils.getString("watch_id", ""), user_id, admin_id, friend_watch_id);
                            }
                        });
                        customDialogView1.show();
                    }
                } else {// 成员
                    // A non-"0" user can unbind only from their own entry. In that case admin_id
                    // is passed as "" and not as an id. For any other entry the button is just
                    // hidden.
                    if (user_id.equals(SPUtils.getString("user_id", ""))) {// 成员解除绑定
                        admin_id = "";
                        CustomDialogView customDialogView2 = new CustomDialogView(this);
                        customDialogView2.setCancel(true);
                        customDialogView2.setTitle("解除绑定");
                        customDialogView2.setMessage("解除绑定后将无法看到该手表的信息，是否解绑？");
                        customDialogView2.setNoOnclickListener(getString(R.string.cancel), new CustomDialogView.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                customDialogView2.dismiss();
                            }
                        });
                        customDialogView2.setYesOnclickListener(getString(R.string.confirm), new CustomDialogView.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                customDialogView2.dismiss();
                                LoadingDialog.show(mContext);
                                mPresenter.unbinding(SPUtils.getString("watch_id", ""), user_id, admin_id, friend_watch_id);
                            }
                        });
                        customDialogView2.show();
                    } else {// 成员删除联系人
                        button2.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.button1:// 转让管理权限
                // Transfer works only for a stored identity of "0". Other users' clicks fall
                // through and do nothing.
                if ("0".equals(SPUtils.getString("identity", ""))) {// 管理员
                    if (user_id.equals(SPUtils.getString("user_id", ""))) {// 管理员转让给自己
                        intent = new Intent(this, TransferActivity.class);
                        // On the user's own entry the choice moves to TransferActivity, with
                        // "untying" set to "0".
                        intent.putExtra("untying", "0");
                        startActivity(intent);
                    } else {// 管理员转让给成员
                        CustomDialogView customDialogView8 = new CustomDialogView(this);
                        customDialogView8.setCancel(true);
                        customDialogView8.setTitle(getString(R.string.transfer_as_admin));
                        customDialogView8.setMessage("是否转让管理员给：" + nick_name + "？");
                        customDialogView8.setNoOnclickListener(getString(R.string.cancel), new CustomDialogView.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                customDialogView8.dismiss();
                            }
                        });
                        customDialogView8.setYesOnclickListener(getString(R.string.confirm), new CustomDialogView.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                customDialogView8.dismiss();
                                LoadingDialog.show(mContext);
                                // admin_id is read when the user confirms, so it is the current
                                // user's id at that moment. The contact's user_id is sent as the
                                // new admin, and the outcome arrives in transferSuccess.
                                admin_id = SPUtils.getString("user_id", "");
                                mPresenter.transfer(SPUtils.getString("watch_id", ""), user_id, admin_id, "0", "dqCdjH4AMUHfXCJERAHVKzivDh/hiQJdyoTKwvNkx6k=");
                            }
                        });
                        customDialogView8.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The hardware back key repeats the toolbar back logic. It returns true after finishing
     * offline or with nothing changed. Other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (!NetWorkUtils.isNetworkAvailable(ContactsDetailActivity.this)) {
                ToastUtils.show(R.string.wrong_net);
                finish();
                return true;
            }
            // The same rule as the toolbar back applies: only "0" users or users viewing their own
            // entry get the change check and update.
            if ("0".equals(SPUtils.getString("identity", "")) || user_id.equals(SPUtils.getString("user_id", ""))) {
                if (switchButton.isChecked()) {
                    is_display = "1";
                } else {
                    is_display = "0";
                }
                if (switchButton2.isChecked()) {
                    short_is_display = "1";
                } else {
                    short_is_display = "0";
                }

                if (head_pic.equals(new_head_pic) && nick_name.equals(tv1.getText().toString()) && phone.equals(tv3.getText().toString()) &&
                        is_display1.equals(is_display) && short_is_display1.equals(short_is_display) && short_horn.equals(tv4.getText().toString())) {
                    finish();
                    return true;
                } else {
                    LoadingDialog.show(mContext);
                    mPresenter.updateContacts(SPUtils.getString("watch_id", ""), user_id, friend_watch_id, new_head_pic,
                            tv1.getText().toString(), is_display, tv4.getText().toString(), short_is_display, tv3.getText().toString());
                }
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Runs only on RESULT_OK. The flow is camera (1) or gallery (2), then crop (3), then upload.
     * Code 4000 is the relation picker. Cropping always writes to the same output file, which case
     * 3 then uploads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            File outFile = new File("/mnt/sdcard/head_portrait_out.jpg");
            switch (requestCode) {
                // By the time the crop returns, outFile holds the cropped picture. onUploadSuccess
                // receives the server path.
                case 3://剪切
                    LoadingDialog.show(mContext);
                    mPresenter.uploadImg(outFile, "dqCdjH4AMUHfXCJERAHVKzivDh/hiQJdyoTKwvNkx6k=");
                    break;
                case 2:
                    // A gallery result without a URI stops here, and no crop is started.
                    if (data != null && data.getData() != null) {
                        Uri inputImgUri = data.getData();
                        SystemProgramUtils.Caiqie(ContactsDetailActivity.this, inputImgUri, outFile);
                    } else {
                        return;
                    }
                    break;
                case 1:
                    // The camera file is turned into a URI through FileProviderUtils before it is
                    // handed to the crop step.
                    Uri photoUri = FileProviderUtils.uriFromFile(ContactsDetailActivity.this, new File("/mnt/sdcard/head_portrait.jpg"));
                    SystemProgramUtils.Caiqie(ContactsDetailActivity.this, photoUri, outFile);
                    break;
                case 4000:// 更改联系人关系
                    // The picked name goes straight into tv1. Without a custom head picture, the
                    // default portrait then follows the new name with no watch-id check, so an
                    // unlisted name shows default_portrait.
                    tv1.setText(data.getStringExtra("select_name"));
                    if (TextUtils.isEmpty(head_pic)) {// 头像为空，设置默认头像
                        switch (tv1.getText().toString()) {
                            case "爸爸":
                                GlideUtils.loadRound(ContactsDetailActivity.this, R.mipmap.dad, headPortrait);
                                break;
                            case "妈妈":
                                GlideUtils.loadRound(ContactsDetailActivity.this, R.mipmap.mom, headPortrait);
                                break;
                            case "爷爷":
                                GlideUtils.loadRound(ContactsDetailActivity.this, R.mipmap.grandpa, headPortrait);
                                break;
                            case "奶奶":
                                GlideUtils.loadRound(ContactsDetailActivity.this, R.mipmap.grandma, headPortrait);
                                break;
                            case "外公":
                                GlideUtils.loadRound(ContactsDetailActivity.this, R.mipmap.grandfather, headPortrait);
                                break;
                            case "外婆":
                                GlideUtils.loadRound(ContactsDetailActivity.this, R.mipmap.grandmother, headPortrait);
                                break;
                            case "叔叔":
                                GlideUtils.loadRound(ContactsDetailActivity.this, R.mipmap.uncle, headPortrait);
                                break;
                            case "阿姨":
                                GlideUtils.loadRound(ContactsDetailActivity.this, R.mipmap.aunt, headPortrait);
                                break;
                            case "老师":
                                GlideUtils.loadRound(ContactsDetailActivity.this, R.mipmap.teacher, headPortrait);
                                break;
                            default:
                                GlideUtils.loadRound(ContactsDetailActivity.this, R.mipmap.default_portrait, headPortrait);
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only hides the loading dialog. The screen and its edited values stay, so pressing back again
     * sends the same update again.
     */
    @Override
    public void onError() {
        LoadingDialog.dismiss(this);
    }

    /**
     * On code 0 the result is the server-relative path of the uploaded picture. It becomes
     * new_head_pic, so the next back sees a change and sends it. For any other code the result
     * text is shown as the error.
     */
    @Override
    public void onUploadSuccess(SendCodeBean sendCodeBean) {
        LoadingDialog.dismiss(this);
        if (sendCodeBean.getCode() == 0) {
            // 将上传之后netUrl保存
            new_head_pic = sendCodeBean.getResult();
            // An empty path shows the baby image, while any other path is loaded from the server
            // with a circle crop.
            if (new_head_pic.length() == 0) {
                GlideUtils.loadRound(this, R.mipmap.baby, headPortrait);
            } else {
                Glide.with(mContext).load(ApiConstant.getBaseServerUrl(mContext) + new_head_pic)
                        .apply(RequestOptions.circleCropTransform())
                        .into(headPortrait);
            }
        } else {
            ToastUtils.show(sendCodeBean.getResult());
        }
    }

    /**
     * On code 0, if the user edited their own entry, the new head picture and relation are stored
     * in prefs and refresh_watch_info is broadcast with 0. refresh_contacts is broadcast on every
     * code-0 reply. The toast and finish happen whatever the code is.
     */
    @Override
    public void onUpdateSuccess(SendCodeBean sendCodeBean) {
        LoadingDialog.dismiss(this);
        if (sendCodeBean.getCode() == 0) {
            if (user_id.equals(SPUtils.getString("user_id", ""))) {
                SPUtils.putString("head_pic", new_head_pic);
                SPUtils.putString("relation", tv1.getText().toString());
                BroadcastManager.getInstance(mContext).sendBroadcast("refresh_watch_info", 0);
            }
            BroadcastManager.getInstance(ContactsDetailActivity.this).sendBroadcast("refresh_contacts");
        }
        ToastUtils.show(sendCodeBean.getResult());
        finish();
    }

    @Override
    public void onDeleteSuccess(SendCodeBean sendCodeBean) {
        // For a "0" user a code-0 reply dismisses the loading dialog, refreshes the contacts and
        // finishes. For other users it only broadcasts refresh_watch_info with 1. In that case
        // this method neither hides the loading dialog nor finishes.
        if (sendCodeBean.getCode() == 0) {
            if ("0".equals(SPUtils.getString("identity", ""))) {
                LoadingDialog.dismiss(this);
                BroadcastManager.getInstance(mContext).sendBroadcast("refresh_contacts");
                finish();
            } else {
                BroadcastManager.getInstance(mContext).sendBroadcast("refresh_watch_info", 1);
            }
        } else {
            LoadingDialog.dismiss(this);
        }
        ToastUtils.show(sendCodeBean.getResult());
    }

    /**
     * On code 0 the stored identity becomes "1", so every later identity check treats this user as
     * not "0". The contacts list is refreshed and the screen closes. The result text is shown
     * whatever the code is.
     */
    @Override
    public void transferSuccess(SendCodeBean sendCodeBean) {
        LoadingDialog.dismiss(this);
        ToastUtils.show(sendCodeBean.getResult());
        if (sendCodeBean.getCode() == 0) {
            SPUtils.putString("identity", "1");
            BroadcastManager.getInstance(mContext).sendBroadcast("refresh_contacts");
            finish();
        }
    }

    @Override
    public void getDeviceSuccess(DeviceListBean deviceListBean) {

    }
}
