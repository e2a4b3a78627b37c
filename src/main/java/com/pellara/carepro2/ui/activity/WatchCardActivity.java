/*
 * Loads a child's profile for the current watch, lets the user edit it field by field, and saves
 * it when they leave the screen. init asks the presenter for the card, and onWatchCardSuccess
 * fills the rows and keeps each value as loaded. Row dialogs and wheel pickers only write into
 * their TextViews, so nothing goes to the server while the user edits. On back, by key or button,
 * the shown values are compared with the loaded ones: if any differ the whole profile goes to
 * updateWatchCard and onUpdateSuccess closes the screen, otherwise the screen just closes. The
 * name and picture come back from UpdateBabyActivity through onActivityResult, and so do picked
 * contacts, which are read once the contacts permission is granted.
 */
package com.pellara.carepro2.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.api.ApiConstant;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.entity.WatchCardBean;
import com.pellara.carepro2.listener.IWatchCardView;
import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.presenter.WatchCardPresenter;
import com.pellara.carepro2.ui.utils.AMUtils;
import com.pellara.carepro2.ui.utils.NetWorkUtils;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.widget.CustomEditTextDialog;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;

import io.rong.imkit.emoticon.AndroidEmoji;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The presenter comes from createPresenter and answers through IWatchCardView: onWatchCardSuccess
 * after the load, onUpdateSuccess after a save, and onError, which only hides the loading dialog.
 */
public class WatchCardActivity extends BaseActivity<WatchCardPresenter> implements IWatchCardView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.head_portrait)
    ImageView headPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * tv1 to tv7 are, in order, phone, gender text, age, school address, grade, class and home
     * address; the save call reads them in that order.
     */
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv_relation)
    TextView tv_relation;
    /**
     * Null until onWatchCardSuccess runs. Together with w_head_pic it marks that the profile has
     * loaded and that the loaded fields below are filled.
     */
    private String nick_name;
    /**
     * Picture path as loaded; the back check compares it with new_head_pic to see whether the
     * picture changed.
     */
    private String w_head_pic;
    /**
     * Picture path that is shown and would be saved. It starts equal to w_head_pic and is replaced
     * by the result of UpdateBabyActivity; an empty path shows the bundled baby image.
     */
    private String new_head_pic;
    /**
     * loadedPhone to loadedHomeAddress hold the values as loaded, for the unsaved-change check.
     * loadedGender holds the gender code ("1", "2"), not the text shown in tv2.
     */
    private String loadedPhone;
    private String loadedGender;
    private String loadedAge;
    private String loadedSchoolAddress;
    private String loadedGrade;
    private String loadedClass;
    private String loadedHomeAddress;
    /**
     * Option lists for the four pickers, filled once in init. Each picker maps its selected
     * position back through the same list it was given, so a list must not change between
     * setPicker and the selection.
     */
    private ArrayList<String> sex = new ArrayList<>();
    private ArrayList<String> age = new ArrayList<>();
    private ArrayList<String> grade = new ArrayList<>();
    private ArrayList<String> str_class = new ArrayList<>();
    /**
     * Each picker is built again on every tap of its row; the fields only hold the last one built.
     */
    private OptionsPickerView sex_op;
    private OptionsPickerView age_op;
    private OptionsPickerView grade_op;
    private OptionsPickerView class_op;

    /**
     * Request codes. UpdateBabyActivity uses the literal 100, so these two must stay different
     * from 100 and from each other.
     */
    private final static int PICK_CONTACT = 1;
    private final static int PERMISSIONS_REQUEST_READ_CONTACTS = 2;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_watch_card;
    }

    @Override
    protected WatchCardPresenter createPresenter() {
        return new WatchCardPresenter(this);
    }

    /**
     * Starts the load before filling the option lists. The lists are filled in this same call, so
     * they are ready before any row can be tapped, and the loaded values arrive later in
     * onWatchCardSuccess.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText(R.string.kid_profile);
        tvRight.setVisibility(View.GONE);
        // Marks the two address rows as selected; a TextView runs a marquee only while selected,
        // if its layout asks for one.
        tv4.setSelected(true);
        tv7.setSelected(true);
        // The dialog stays up until onWatchCardSuccess or onError dismisses it.
        LoadingDialog.show(this);
        // user_id and watch_id come from SPUtils and fall back to "" when absent; the fixed third
        // string is passed on as it stands. The save call takes the two ids in the opposite order.
        mPresenter.getWatchCard(SPUtils.getString("user_id", ""), SPUtils.getString("watch_id", ""), "dqCdjH4AMUHfXCJERAHVKzivDh/hiQJdyoTKwvNkx6k=");
        sex.add(getString(R.string.boy));
        sex.add(getString(R.string.girl));
        // The bounds give ages 3 to 15, thirteen entries, so picker position 0 is "3" and position
        // 12 is "15".
        for (int i = 3; i < 16; i++) {
            age.add(i + "");
        }
        grade.add(getString(R.string.grade_k1));
        grade.add(getString(R.string.grade_k2));
        grade.add(getString(R.string.grade_k3));
        grade.add(getString(R.string.grade_1));
        grade.add(getString(R.string.grade_2));
        grade.add(getString(R.string.grade_3));
        grade.add(getString(R.string.grade_4));
        grade.add(getString(R.string.grade_5));
        grade.add(getString(R.string.grade_6));
        grade.add(getString(R.string.grade_7));
        grade.add(getString(R.string.grade_8));
        grade.add(getString(R.string.grade_9));
        // Twenty class labels, 1 to 20. No separator is added: in English the label comes before
        // the number, in other languages after it.
        for (int i = 1; i < 21; i++) {
            // Looked up again on every pass; it returns the language code of the current
            // configuration, such as "en".
            if (getCurrentLauguageUseResources().equals("en")) {
                str_class.add(getString(R.string.classes) + i);
            } else {
                str_class.add(i + getString(R.string.classes));
            }
        }
    }

    /**
     * Handles only the back key. The offline path returns true, and every other path falls through
     * to return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            // With no network the screen closes without comparing or saving anything.
            if (!NetWorkUtils.isNetworkAvailable(this)) {
                finish();
                return true;
            }
            // Turns the gender text back into the code the server uses: the boy label gives "1",
            // the girl label "2", and anything else, such as the layout's default text when no
            // gender was loaded or picked, gives "0".
            String gender = "";
            if (getString(R.string.boy).equals(tv2.getText().toString())) {
                gender = "1";
            } else if (getString(R.string.girl).equals(tv2.getText().toString())) {
                gender = "2";
            } else {
                gender = "0";
            }
            // The null checks come first so the loaded fields, set in the same callback, are never
            // read before the load finishes. The age comparison works because an age of "0" was
            // stored as "".
            if (nick_name != null && w_head_pic != null
                    && nick_name.equals(tvName.getText().toString())
                    && w_head_pic.equals(new_head_pic)
                    && loadedPhone.equals(tv1.getText().toString())
                    && loadedGender.equals(gender)
                    && loadedAge.equals(tv3.getText().toString())
                    && loadedSchoolAddress.equals(tv4.getText().toString())
                    && loadedGrade.equals(tv5.getText().toString())
                    && loadedClass.equals(tv6.getText().toString())
                    && loadedHomeAddress.equals(tv7.getText().toString())
                    && short_horn.equals(tv_short.getText().toString())) {
                // Nothing changed, so the screen closes without a request.
                finish();
            } else if (nick_name != null && w_head_pic != null) {
                // Sends every field, changed or not. The screen stays open until onUpdateSuccess
                // closes it; after an error it stays open, and the next back press tries the save
                // again.
                LoadingDialog.show(mContext);
                mPresenter.updateWatchCard(SPUtils.getString("watch_id", ""), SPUtils.getString("user_id", ""),
                        new_head_pic, tvName.getText().toString(), tv1.getText().toString(), gender, tv3.getText().toString(), tv4.getText().toString()
                        , tv5.getText().toString(), tv6.getText().toString(), tv7.getText().toString(), tv_short.getText().toString());
            } else {
                // The profile never loaded, so there is nothing to compare or save.
                finish();
            }
        }
        // Returned for every back path except the offline one, and for any other key.
        return false;
    }

    /**
     * The back button takes the same path as the back key; each row opens its own editor, which
     * writes only into its TextView.
     */
    @OnClick({R.id.back, R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5, R.id.ll6, R.id.ll7, R.id.csl
            , R.id.ll_short})
    public void onViewClicked(View view) {
        // Only the back case uses this.
        String gender = "";
        switch (view.getId()) {
            // Same logic as onKeyDown, including the order of the null checks. A change to the
            // comparison or the save arguments has to be made in both places.
            case R.id.back:
                if (!NetWorkUtils.isNetworkAvailable(this)) {
                    finish();
                    return;
                }
                if (getString(R.string.boy).equals(tv2.getText().toString())) {
                    gender = "1";
                } else if (getString(R.string.girl).equals(tv2.getText().toString())) {
                    gender = "2";
                } else {
                    gender = "0";
                }
                if (nick_name != null && w_head_pic != null
                        && nick_name.equals(tvName.getText().toString())
                        && w_head_pic.equals(new_head_pic)
                        && loadedPhone.equals(tv1.getText().toString())
                        && loadedGender.equals(gender)
                        && loadedAge.equals(tv3.getText().toString())
                        && loadedSchoolAddress.equals(tv4.getText().toString())
                        && loadedGrade.equals(tv5.getText().toString())
                        && loadedClass.equals(tv6.getText().toString())
                        && loadedHomeAddress.equals(tv7.getText().toString())
                        && short_horn.equals(tv_short.getText().toString())) {
                    finish();
                } else if (nick_name != null && w_head_pic != null) {
                    LoadingDialog.show(mContext);
                    mPresenter.updateWatchCard(SPUtils.getString("watch_id", ""), SPUtils.getString("user_id", ""),
                            new_head_pic, tvName.getText().toString(), tv1.getText().toString(), gender, tv3.getText().toString(), tv4.getText().toString()
                            , tv5.getText().toString(), tv6.getText().toString(), tv7.getText().toString(), tv_short.getText().toString());
                } else {
                    finish();
                }
                break;
            // Passes the current picture but nick_name as loaded, not tvName's current text. The
            // result returns under request code 100.
            case R.id.csl:
                Intent intent = new Intent(this, UpdateBabyActivity.class);
                intent.putExtra("w_head_pic", new_head_pic);
                intent.putExtra("nick_name", nick_name);
                startActivityForResult(intent, 100);
                break;
            // Phone editor, filled with the current phone, with phone input, room for 16 ems, and
            // an extra button that opens the contact picker instead.
            case R.id.ll1:
                CustomEditTextDialog customEditTextDialog = new CustomEditTextDialog(mContext);
                customEditTextDialog.setTitle(getString(R.string.phone_number));
                customEditTextDialog.setEditText(tv1.getText().toString());
                customEditTextDialog.setBtnVisibility(true);
                customEditTextDialog.setMaxEms(16);
                customEditTextDialog.setInputType(InputType.TYPE_CLASS_PHONE);
                customEditTextDialog.setOnIvBtnclickListener(new CustomEditTextDialog.ivBtnclickListener() {
                    @Override
                    public void onIvBtnClick() {
                        // The picked contact returns in onActivityResult under PICK_CONTACT, and
                        // getContacts then opens a fresh phone dialog.
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent, PICK_CONTACT);
                        customEditTextDialog.dismiss();
                    }
                });
                // An empty entry or one containing a space shows a toast and keeps the dialog
                // open; only a non-empty entry with no spaces reaches tv1.
                customEditTextDialog.setYesOnclickListener(getString(R.string.confirm), new CustomEditTextDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        EditText editText = customEditTextDialog.getEditText();
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            ToastUtils.show(R.string.null_phone);
                        } else if (editText.getText().toString().contains(" ")) {
                            ToastUtils.show("手机号不能包含空格");
                        } else {
                            tv1.setText(editText.getText().toString());
                            // The field goes to AMUtils.onInactive before the dialog closes, on
                            // both the confirm and cancel paths.
                            AMUtils.onInactive(mContext, editText);
                            customEditTextDialog.dismiss();
                        }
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
            // Position 0 is the boy label and position 1 the girl label; the back check turns that
            // text into "1" or "2".
            case R.id.ll2:
                sex_op = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tv2.setText(sex.get(options1));
                    }
                })
                        .setCancelColor(getResources().getColor(R.color.bar_title))//取消按钮文字颜色
                        .setSubmitColor(getResources().getColor(R.color.main_theme_color))//确定按钮文字颜色
                        .setTitleBgColor(Color.WHITE)//标题背景颜色
                        .setContentTextSize(24)//滚轮文字大小
                        .setSubCalSize(17)//确定和取消文字大小
                        .setDividerColor(0)//设置分割线的颜色
                        .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                        .build();
                sex_op.setPicker(sex);
                sex_op.show();
                break;
            // The picker writes the age as text, for example position 4 gives "7".
            case R.id.ll3:
                age_op = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tv3.setText(age.get(options1));
                    }
                })
                        .setCancelColor(getResources().getColor(R.color.bar_title))//取消按钮文字颜色
                        .setSubmitColor(getResources().getColor(R.color.main_theme_color))//确定按钮文字颜色
                        .setTitleBgColor(Color.WHITE)//标题背景颜色
                        .setContentTextSize(24)//滚轮文字大小
                        .setSubCalSize(17)//确定和取消文字大小
                        .setDividerColor(0)//设置分割线的颜色
                        .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                        .build();
                age_op.setPicker(age);
                age_op.show();
                break;
            // School address editor. Any text is accepted, including empty, and cancelling leaves
            // tv4 as it was.
            case R.id.ll4:
                CustomEditTextDialog customEditTextDialog1 = new CustomEditTextDialog(mContext);
                customEditTextDialog1.setTitle(getString(R.string.school_address));
                customEditTextDialog1.setEditText(tv4.getText().toString());
                customEditTextDialog1.setInputType(InputType.TYPE_CLASS_TEXT);
                customEditTextDialog1.setYesOnclickListener(getString(R.string.confirm), new CustomEditTextDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        EditText editText = customEditTextDialog1.getEditText();
                        AMUtils.onInactive(mContext, editText);
                        tv4.setText(editText.getText().toString());
                        customEditTextDialog1.dismiss();
                    }
                });
                customEditTextDialog1.setNoOnclickListener(getString(R.string.cancel), new CustomEditTextDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        EditText editText = customEditTextDialog1.getEditText();
                        AMUtils.onInactive(mContext, editText);
                        customEditTextDialog1.dismiss();
                    }
                });
                customEditTextDialog1.show();
                break;
            // Twelve grade labels; the chosen label's text is what is saved, not its position.
            case R.id.ll5:
                grade_op = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tv5.setText(grade.get(options1));
                    }
                })
                        .setCancelColor(getResources().getColor(R.color.bar_title))//取消按钮文字颜色
                        .setSubmitColor(getResources().getColor(R.color.main_theme_color))//确定按钮文字颜色
                        .setTitleBgColor(Color.WHITE)//标题背景颜色
                        .setContentTextSize(24)//滚轮文字大小
                        .setSubCalSize(17)//确定和取消文字大小
                        .setDividerColor(0)//设置分割线的颜色
                        .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                        .build();
                grade_op.setPicker(grade);
                grade_op.show();
                break;
            // Class labels as built in init, so the saved text depends on the language that was
            // active when the list was filled.
            case R.id.ll6:
                class_op = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tv6.setText(str_class.get(options1));
                    }
                })
                        .setCancelColor(getResources().getColor(R.color.bar_title))//取消按钮文字颜色
                        .setSubmitColor(getResources().getColor(R.color.main_theme_color))//确定按钮文字颜色
                        .setTitleBgColor(Color.WHITE)//标题背景颜色
                        .setContentTextSize(24)//滚轮文字大小
                        .setSubCalSize(17)//确定和取消文字大小
                        .setDividerColor(0)//设置分割线的颜色
                        .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                        .build();
                class_op.setPicker(str_class);
                class_op.show();
                break;
            // Home address editor; like the school one it accepts any text, including empty.
            case R.id.ll7:
                CustomEditTextDialog customEditTextDialog2 = new CustomEditTextDialog(mContext);
                customEditTextDialog2.setTitle(getString(R.string.home_address));
                customEditTextDialog2.setEditText(tv7.getText().toString());
                customEditTextDialog2.setInputType(InputType.TYPE_CLASS_TEXT);
                customEditTextDialog2.setYesOnclickListener(getString(R.string.confirm), new CustomEditTextDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        EditText editText = customEditTextDialog2.getEditText();
                        AMUtils.onInactive(mContext, editText);
                        tv7.setText(editText.getText().toString());
                        customEditTextDialog2.dismiss();
                    }
                });
                customEditTextDialog2.setNoOnclickListener(getString(R.string.cancel), new CustomEditTextDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        EditText editText = customEditTextDialog2.getEditText();
                        AMUtils.onInactive(mContext, editText);
                        customEditTextDialog2.dismiss();
                    }
                });
                customEditTextDialog2.show();
                break;
            // Short number editor. Unlike the phone editor it accepts an empty entry and rejects
            // only entries containing a space.
            case R.id.ll_short:
                CustomEditTextDialog customEditTextDialog3 = new CustomEditTextDialog(mContext);
                customEditTextDialog3.setTitle("短号/亲情号");
                customEditTextDialog3.setMaxEms(16);
                customEditTextDialog3.setEditText(tv_short.getText().toString());
                customEditTextDialog3.setInputType(InputType.TYPE_CLASS_PHONE);
                customEditTextDialog3.setYesOnclickListener(getString(R.string.confirm), new CustomEditTextDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        EditText editText = customEditTextDialog3.getEditText();
                        if (editText.getText().toString().contains(" ")) {
                            ToastUtils.show("短号/亲情号不能包含空格");
                        } else {
                            tv_short.setText(editText.getText().toString());
                            AMUtils.onInactive(mContext, editText);
                            customEditTextDialog3.dismiss();
                        }
                    }
                });
                customEditTextDialog3.setNoOnclickListener(getString(R.string.cancel), new CustomEditTextDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        EditText editText = customEditTextDialog3.getEditText();
                        AMUtils.onInactive(mContext, editText);
                        customEditTextDialog3.dismiss();
                    }
                });
                customEditTextDialog3.show();
                break;
        }
    }

    /**
     * Only results with RESULT_OK and data are handled, so a cancelled pick or edit leaves every
     * field unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case PICK_CONTACT:
                    // Kept so onRequestPermissionsResult can read the same pick once access is
                    // granted.
                    mIntent = data;
                    // Before Android M the permission is granted at install time, so the contact
                    // is read straight away.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSIONS_REQUEST_READ_CONTACTS);
                        } else {
                            getContacts(data);
                        }
                    } else {
                        getContacts(data);
                    }
                    break;
                // Result from UpdateBabyActivity, carrying the "name" and "head_pic" extras.
                case 100:
                    SpannableStringBuilder builder = AndroidEmoji.replaceEmojiWithText(new SpannableStringBuilder(data.getStringExtra("name")));
                    AndroidEmoji.ensure(builder);
                    tvName.setText(builder);
                    // If the extra is absent, new_head_pic becomes null and the image stays as it
                    // was, but the back check then counts the picture as changed.
                    new_head_pic = data.getStringExtra("head_pic");
                    if (new_head_pic != null) {
                        // An empty path shows the bundled image. Otherwise the path is appended to
                        // the server base URL with no separator added, and the image is cropped to
                        // a circle.
                        if (new_head_pic.length() == 0) {
                            Glide.with(mContext).load(R.mipmap.baby).apply(RequestOptions.circleCropTransform()).into(headPortrait);
                        } else {
                            Glide.with(mContext).load(ApiConstant.getBaseServerUrl(mContext) + new_head_pic).apply(RequestOptions.circleCropTransform()).into(headPortrait);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The last contact pick whose read still needs the permission; set in onActivityResult.
     */
    private Intent mIntent;

    /**
     * Only the first grant result is checked because only READ_CONTACTS is requested under this
     * code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_CONTACTS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    getContacts(mIntent);

                }else{
                    // If access is denied the phone field keeps its current value.
                    ToastUtils.show("no permission");
                }
                break;
            default:
                break;

        }


    }


    /**
     * Reads the first row of the picked contact. If HAS_PHONE_NUMBER is set, it queries the phone
     * table for that contact's id and opens a phone dialog pre-filled with the number found, or
     * with "" if none was found.
     */
    private void getContacts(Intent data) {
        // A missing intent or URI ends the read silently and opens no dialog.
        if (data == null) {
            return;
        }
        if (data.getData() == null) {
            return;
        }
        Uri contactData = data.getData();
        Cursor c = getContentResolver().query(contactData, null, null, null, null);
        String phoneNumber = "";
        if (c.moveToFirst()) {
            String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String hasNumber = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
            // The flag is compared with "1" ignoring case; "1" yields true and any other value
            // yields false.
            if (Boolean.parseBoolean(hasNumber.equalsIgnoreCase("1") ? "true" : "false")) {
                // The selection matches the contact id from the first cursor, so only this
                // contact's numbers are returned.
                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                if (phones != null) {
                    // the last number of the contact wins
                    while (phones.moveToNext()) {
                        phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    phones.close();
                }
            }
            // Spaces are stripped before pre-filling, so "12 34 56" appears as "123456". This
            // dialog sets no input type, and its confirm button writes the text to tv1 with no
            // empty or space check.
            CustomEditTextDialog customEditTextDialog = new CustomEditTextDialog(mContext);
            customEditTextDialog.setTitle(getString(R.string.phone_number));
            customEditTextDialog.setEditText(phoneNumber.replace(" ", ""));
            customEditTextDialog.setBtnVisibility(true);
            customEditTextDialog.setMaxEms(16);
            // Picking again from here closes this dialog and starts the same PICK_CONTACT round
            // trip.
            customEditTextDialog.setOnIvBtnclickListener(new CustomEditTextDialog.ivBtnclickListener() {
                @Override
                public void onIvBtnClick() {
                    Intent intent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, PICK_CONTACT);
                    customEditTextDialog.dismiss();
                }
            });
            customEditTextDialog.setYesOnclickListener(getString(R.string.confirm), new CustomEditTextDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    EditText editText = customEditTextDialog.getEditText();
                    tv1.setText(editText.getText().toString());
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
        // Closed whether or not a row was found.
        c.close();
    }

    /**
     * Sets nick_name and w_head_pic first; the back checks use these two fields as the sign that
     * the load finished. new_head_pic starts equal to w_head_pic, so the picture counts as
     * unchanged until UpdateBabyActivity returns a different one.
     */
    @Override
    public void onWatchCardSuccess(WatchCardBean bean) {
        w_head_pic = bean.getResult().getW_head_pic();
        new_head_pic = w_head_pic;
        nick_name = bean.getResult().getNick_name();
        // The relation line is shown here only; it is not edited or saved.
        tv_relation.setText(getString(R.string.relationship) + ": " + bean.getResult().getRelation());
        SpannableStringBuilder builder = AndroidEmoji.replaceEmojiWithText(new SpannableStringBuilder(bean.getResult().getNick_name()));
        AndroidEmoji.ensure(builder);
        tvName.setText(builder);
        // An empty path shows the bundled baby image; otherwise the path is appended to the server
        // base URL, as in onActivityResult.
        if (bean.getResult().getW_head_pic().length() == 0) {
            Glide.with(mContext).load(R.mipmap.baby).apply(RequestOptions.circleCropTransform()).into(headPortrait);
        } else {
            String imgurl = ApiConstant.getBaseServerUrl(mContext) + bean.getResult().getW_head_pic();
            Glide.with(mContext).load(imgurl).apply(RequestOptions.circleCropTransform()).into(headPortrait);
        }
        tv1.setText(bean.getResult().getW_phone());
        // Codes other than "1" and "2" leave tv2 with its layout text, which the back check turns
        // into "0".
        if ("1".equals(bean.getResult().getGender())) {
            tv2.setText(R.string.boy);
        } else if ("2".equals(bean.getResult().getGender())) {
            tv2.setText(R.string.girl);
        }
        loadedPhone = bean.getResult().getW_phone();
        loadedGender = bean.getResult().getGender();
        // An age of "0" is kept as "" so that it matches the empty tv3. For example, a server age
        // of "0" shows an empty age, and the back check compares "" with "".
        if (bean.getResult().getAge().equals("0")) {
            loadedAge = "";
        } else {
            loadedAge = bean.getResult().getAge();
        }
        loadedSchoolAddress = bean.getResult().getSchool_address();
        loadedGrade = bean.getResult().getGrade();
        loadedClass = bean.getResult().getSchool_class();
        loadedHomeAddress = bean.getResult().getHome_address();
        short_horn = bean.getResult().getWatch_short_horn();
        // loadedAge is never "0" here, so tv3 is always set: "" for an age of 0, otherwise the
        // age.
        if (!"0".equals(loadedAge)) {
            tv3.setText(loadedAge);
        }
        tv4.setText(loadedSchoolAddress);
        tv5.setText(loadedGrade);
        tv6.setText(loadedClass);
        tv7.setText(loadedHomeAddress);
        tv_short.setText(short_horn);
        // Closes the dialog that init opened.
        LoadingDialog.dismiss(WatchCardActivity.this);
    }

    /**
     * The screen closes whether or not the server accepted the update; on a rejection the server's
     * message is shown first.
     */
    @Override
    public void onUpdateSuccess(SendCodeBean bean) {
        LoadingDialog.dismiss(WatchCardActivity.this);
        // A code of 0 means the update was accepted. Other screens are told to refresh, and the
        // picture and the phone just saved are cached locally.
        if (bean.getCode() == 0) {
            // Other screens listening for "refresh_watch_info" are told to refresh.
            BroadcastManager.getInstance(mContext).sendBroadcast("refresh_watch_info", 0);
            SPUtils.putString("w_head_pic", new_head_pic);
            SPUtils.putString("w_phone", tv1.getText().toString());
        } else {
            ToastUtils.show(bean.getResult());
        }
        finish();
    }

    /**
     * The screen stays open with the user's edits in place, so pressing back again repeats the
     * load check or the save.
     */
    @Override
    public void onError() {
        LoadingDialog.dismiss(WatchCardActivity.this);
    }

    /**
     * Reads the language from the resources' configuration locale, not from the device default.
     */
    private String getCurrentLauguageUseResources() {
        Locale locale = getResources().getConfiguration().locale;
        return locale.getLanguage();
    }
    /**
     * Short number row, compared and saved like the rows above.
     */
    @BindView(R.id.tv_short)
    TextView tv_short;
    /**
     * Short number as loaded, set in onWatchCardSuccess; the back check compares it with tv_short.
     */
    private String short_horn;
}
