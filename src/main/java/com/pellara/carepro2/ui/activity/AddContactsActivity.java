/*
 * Runs the screen for adding a contact. The user picks a relationship name on SelectNameActivity,
 * which also sets a matching portrait, and enters a phone number, either typed into a dialog or
 * taken from the system contacts picker. An optional short number can also be entered, and the
 * right-hand title button sends all of it through AddContactsPresenter. Picking a contact is a
 * chain: the phone dialog's icon starts the picker, onActivityResult keeps the returned Intent in
 * mIntent and asks for READ_CONTACTS if needed, and getContacts then reads the contact's numbers
 * and reopens the phone dialog with one filled in. Results come back through doneSuccess or
 * onError, and each of them closes the loading dialog shown when the request was sent.
 */
package com.pellara.carepro2.ui.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IDoneView;
import com.pellara.carepro2.manager.AppManager;
import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.presenter.AddContactsPresenter;
import com.pellara.carepro2.ui.utils.AMUtils;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.widget.CustomEditTextDialog;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.hjq.toast.ToastUtils;

public class AddContactsActivity extends BaseActivity<AddContactsPresenter> implements IDoneView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.head_portrait)
    ImageView headPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.switch_button)
    Switch switchButton;
    /**
     * Request code for the system contact picker; the name picker uses the literal 3000, so
     * onActivityResult can tell the two results apart.
     */
    private static final int PICK_CONTACT = 1;
    /**
     * Request code matched in onRequestPermissionsResult so that only the contacts permission
     * prompt resumes the contact lookup.
     */
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 2;
    /**
     * Holds the picker's result while the permission dialog is open, because
     * onRequestPermissionsResult receives no Intent and needs this one to call getContacts.
     */
    private Intent mIntent;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_contact;
    }

    @Override
    protected AddContactsPresenter createPresenter() {
        // The presenter gets this activity, which is the IDoneView whose doneSuccess and onError
        // report the add request.
        return new AddContactsPresenter(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registers this screen with AppManager, then sets the title and the text of the
        // right-hand submit button.
        AppManager.getInstance().addActivity(this);
        title.setText("添加联系人");
        tvRight.setText("添加");
    }

    @Override
    public void doneSuccess(SendCodeBean sendCodeBean) {
        LoadingDialog.dismiss(this);
        ToastUtils.show(sendCodeBean.getResult());
        if (sendCodeBean.getCode() == 0) {
            BroadcastManager.getInstance(this).sendBroadcast("refresh_contacts");
            finish();
        } else if (sendCodeBean.getCode() == 62) {
            finish();
        }
    }

    @Override
    public void onError() {
        LoadingDialog.dismiss(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result is ignored, so the fields keep their previous
        // values.
        if (resultCode == RESULT_OK && data != null){

            switch (requestCode){
                // The name screen's result. The returned name is matched against the nine fixed
                // relationship names to get an index, and any other text gives -1 and the default
                // portrait. For example, "妈妈" gives num 1, so portrait becomes R.mipmap.mom1.
                case 3000:
                    tvName.setText(data.getStringExtra("select_name"));
                    int num = -1;
                    switch (tvName.getText().toString()){
                        case "爸爸":
                            num = 0;
                            break;
                        case "妈妈":
                            num = 1;
                            break;
                        case "爷爷":
                            num = 2;
                            break;
                        case "奶奶":
                            num = 3;
                            break;
                        case "外公":
                            num = 4;
                            break;
                        case "外婆":
                            num = 5;
                            break;
                        case "叔叔":
                            num = 6;
                            break;
                        case "阿姨":
                            num = 7;
                            break;
                        case "老师":
                            num = 8;
                            break;
                    }
                    // Every index from -1 to 8 is covered below, so portrait is never left at 0 when
                    // it is applied.
                    int portrait = 0;
                    switch (num){
                        case 0:
                            portrait = R.mipmap.dad1;
                            break;
                        case 1:
                            portrait = R.mipmap.mom1;
                            break;
                        case 2:
                            portrait = R.mipmap.grandpa1;
                            break;
                        case 3:
                            portrait = R.mipmap.grandma1;
                            break;
                        case 4:
                            portrait = R.mipmap.grandfather1;
                            break;
                        case 5:
                            portrait = R.mipmap.grandmother1;
                            break;
                        case 6:
                            portrait = R.mipmap.uncle1;
                            break;
                        case 7:
                            portrait = R.mipmap.aunt1;
                            break;
                        case 8:
                            portrait = R.mipmap.teacher1;
                            break;
                        case -1:
                            portrait =R.mipmap.default_portrait1;
                            break;
                    }
                    headPortrait.setImageResource(portrait);
                    break;
                case PICK_CONTACT:
                    // Saved before the permission check so the same Intent can be used after the
                    // user answers the permission prompt.
                    mIntent = data;
                    // From API 23 reading contacts needs a runtime permission
                    if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        // The answer arrives in onRequestPermissionsResult, which calls
                        // getContacts with mIntent if the permission was granted.
                        requestPermissions(new String[]{ Manifest.permission.READ_CONTACTS }, PERMISSIONS_REQUEST_READ_CONTACTS);
                    } else {
                        getContacts(data);
                    }
                    break;
            }

        }
    }

    @OnClick({R.id.back,R.id.tv_right,R.id.ll2, R.id.ll3, R.id.ll4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_right:
                // Name and phone are required. The short number in tv4 is optional and is sent as
                // it is, even when empty.
                if (TextUtils.isEmpty(tvName.getText())){
                    ToastUtils.show(R.string.null_name);
                    return;
                }
                if (TextUtils.isEmpty(tvPhone.getText())){
                    ToastUtils.show(R.string.null_phone);
                    return;
                }
                LoadingDialog.show(this);
                // The watch and user ids come from SPUtils with "" as the fallback. Arguments are,
                // in order: watch id, user id, name, phone, short number.
                mPresenter.addContacts(SPUtils.getString("watch_id",""),SPUtils.getString("user_id",""),tvName.getText().toString(),tvPhone.getText().toString(),tv4.getText().toString());
                break;
            case R.id.ll2:
                // The name comes back in onActivityResult under request code 3000 as the
                // "select_name" extra.
                startActivityForResult(new Intent(this, SelectNameActivity.class), 3000);
                break;
            case R.id.ll3:
                // Phone dialog, prefilled with the current number and limited to phone-style
                // input.
                CustomEditTextDialog customEditTextDialog = new CustomEditTextDialog(mContext);
                customEditTextDialog.setTitle(getString(R.string.phone_number));
                customEditTextDialog.setBtnVisibility(true);
                customEditTextDialog.setMaxEms(16);
                customEditTextDialog.setEditText(tvPhone.getText().toString());
                customEditTextDialog.setInputType(InputType.TYPE_CLASS_PHONE);
                // The icon button opens the system contact picker and closes this dialog;
                // getContacts later opens a new one with the number it finds.
                customEditTextDialog.setOnIvBtnclickListener(new CustomEditTextDialog.ivBtnclickListener() {
                    @Override
                    public void onIvBtnClick() {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                ContactsContract.Contacts.CONTENT_URI);

                        startActivityForResult(intent, PICK_CONTACT);
                        customEditTextDialog.dismiss();
                    }
                });
                customEditTextDialog.setYesOnclickListener(getString(R.string.confirm), new CustomEditTextDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        EditText editText = customEditTextDialog.getEditText();
                        // Confirming rejects an empty number and any number containing a space,
                        // keeping the dialog open in both cases; only a non-empty number without
                        // spaces is copied to tvPhone.
                        if (TextUtils.isEmpty(editText.getText().toString())){
                            ToastUtils.show(R.string.null_phone);
                        } else {
                            if (editText.getText().toString().contains(" ")) {
                                ToastUtils.show("手机号不能包含空格");
                                return;
                            }
                            AMUtils.onInactive(mContext, editText);
                            tvPhone.setText(editText.getText().toString());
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
            case R.id.ll4:
                // Short-number dialog. Unlike the phone dialog it has no picker icon, and an empty
                // value is accepted, which clears tv4.
                CustomEditTextDialog customEditTextDialog2 = new CustomEditTextDialog(mContext);
                customEditTextDialog2.setTitle("短号/亲情号");
                customEditTextDialog2.setMaxEms(16);
                customEditTextDialog2.setEditText(tv4.getText().toString());
                customEditTextDialog2.setInputType(InputType.TYPE_CLASS_PHONE);
                customEditTextDialog2.setYesOnclickListener(getString(R.string.confirm), new CustomEditTextDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        EditText editText = customEditTextDialog2.getEditText();
                        // A value containing a space is refused and the dialog stays open.
                        if (editText.getText().toString().contains(" ")) {
                            ToastUtils.show("短号/亲情号不能包含空格");
                            return;
                        }
                        tv4.setText(editText.getText().toString());
                        AMUtils.onInactive(mContext, editText);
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

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // If the user cancels the prompt, grantResults is empty, which the length check treats as
        // a refusal.
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            //如果请求被取消，则结果数组为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //获取到权限，作相应处理
                getContacts(mIntent);
            } else {
                //没有获取到权限，做特殊处理
                ToastUtils.show("No permission");
            }
        }
    }

    /**
     * Reads the picked contact and offers one of its numbers for confirmation. First the contact
     * row behind the picker's URI gives HAS_PHONE_NUMBER and _ID. If the contact has a number, the
     * phone rows with that CONTACT_ID are read, and the number is shown in a phone dialog. A null
     * Intent or an Intent without a data URI returns at once.
     */
    private void getContacts(Intent data) {
        if (data == null) return;
        if (data.getData() == null) {
            return;
        }
        String hasPhone = "";
        String ContactId = "";
        String Phonenumber = "";
        Cursor cursor = null;

        Uri ContactUri = data.getData();
        // Get the system's content resolver instance.
        ContentResolver cr = this.getContentResolver();
        // Get a cursor that contains the Contact ID value.
        cursor = cr.query(ContactUri, null, null,
                null, null);
        // Nothing is shown when the query returns no row for the URI.
        if (cursor.moveToFirst()) {
            cursor.getString(cursor.getColumnIndex
                    (ContactsContract.Contacts.DISPLAY_NAME));
            hasPhone = cursor.getString(cursor.getColumnIndex
                    (ContactsContract.Contacts.HAS_PHONE_NUMBER));
            ContactId = cursor.getString(cursor.getColumnIndex
                    (ContactsContract.Contacts._ID));
            // HAS_PHONE_NUMBER is the string "1" when the contact has a number; only that exact
            // value leads to the phone query.
            if(Boolean.parseBoolean(hasPhone.equalsIgnoreCase("1")? "true": "false")){
                Cursor phones = getContentResolver().query(Phone.CONTENT_URI,
                        null,
                        Phone.CONTACT_ID + " = ?",
                        new String[]{ ContactId },
                        null);
                if(phones != null){
                    // Each row overwrites Phonenumber, so a contact with several numbers ends up
                    // offering the last row's number. With no rows it stays "".
                    while(phones.moveToNext())
                        Phonenumber = phones.getString(phones.getColumnIndex
                                (Phone.NUMBER));
                    phones.close();
                }
            }
            final CustomEditTextDialog customEditTextDialog = new CustomEditTextDialog(mContext);
            customEditTextDialog.setTitle(getString(R.string.phone_number));
            // Spaces are stripped before prefilling, so a number stored as "138 0000 0000" appears
            // as "13800000000".
            customEditTextDialog.setEditText(Phonenumber.replace(" ",""));
            customEditTextDialog.setInputType(InputType.TYPE_CLASS_PHONE);
            customEditTextDialog.setMaxEms(16);
            customEditTextDialog.setBtnVisibility(true);
            // Same picker icon as the manual phone dialog, so the user can pick a different
            // contact from here.
            customEditTextDialog.setOnIvBtnclickListener(new CustomEditTextDialog.ivBtnclickListener() {
                @Override
                public void onIvBtnClick() {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);

                    startActivityForResult(intent, PICK_CONTACT);
                    customEditTextDialog.dismiss();
                }
            });
            customEditTextDialog.setYesOnclickListener(getString(R.string.confirm), new CustomEditTextDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    EditText editText = customEditTextDialog.getEditText();
                    // Copies the dialog text into tvPhone as it is, without the empty or space
                    // checks of the manual phone dialog.
                    tvPhone.setText(editText.getText().toString());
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
        // Closed whether or not a row was found, after the dialog has been built.
        cursor.close();
    }
}
