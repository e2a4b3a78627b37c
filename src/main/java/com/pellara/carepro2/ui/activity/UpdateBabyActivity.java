/*
 * Lets the user edit the child's nickname and head picture and hands both back to the caller as
 * the activity result. A new picture comes from the camera or the gallery, goes through the system
 * crop into a fixed cache file, and is then uploaded with UploadPresenter.uploadImg. The path the
 * server returns replaces headPic and is drawn again. headPic is filled from the w_head_pic extra,
 * replaced only by a successful upload, and returned unchanged if no upload succeeded.
 */
package com.pellara.carepro2.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.api.ApiConstant;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IUploadView;
import com.pellara.carepro2.presenter.UploadPresenter;
import com.pellara.carepro2.ui.utils.AMUtils;
import com.pellara.carepro2.ui.utils.FileProviderUtils;
import com.pellara.carepro2.ui.utils.GlideUtils;
import com.pellara.carepro2.ui.utils.SystemProgramUtils;
import com.pellara.carepro2.ui.widget.BottomMenuDialog;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.hjq.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

/**
 * 修改宝贝昵称和头像（拍照/相册 -> 裁剪 -> 上传），保存时返回 "name" 和 "head_pic"
 */
public class UpdateBabyActivity extends BaseActivity<UploadPresenter> implements IUploadView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.head_portrait)
    ImageView headPortrait;
    @BindView(R.id.et_name)
    EditText etName;

    /**
     * A picture path relative to the server, or empty for no picture; it is never null after init.
     */
    private String headPic;
    private BottomMenuDialog dialog;

    @Override
    protected UploadPresenter createPresenter() {
        return new UploadPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_update_baby;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText(R.string.kid_profile);
        headPic = getIntent().getStringExtra("w_head_pic");
        // A missing extra becomes empty so that showHead's length check and the result extra never
        // see null.
        if (headPic == null) {
            headPic = "";
        }
        etName.setText(getIntent().getStringExtra("nick_name"));
        showHead();
    }

    private void showHead() {
        // Empty means no picture, so the bundled placeholder is shown; otherwise the path is
        // appended to the server's base URL.
        if (headPic.length() == 0) {
            GlideUtils.loadRound(this, R.mipmap.baby, headPortrait);
        } else {
            GlideUtils.loadRound(this, ApiConstant.getBaseServerUrl(this) + headPic, headPortrait);
        }
    }

    //拍照原图和裁剪结果
    private File photoFile() {
        // Both files have fixed names in the external cache dir, so each new photo or crop
        // overwrites the previous one.
        return new File(getExternalCacheDir(), "baby_head.jpg");
    }

    private File outFile() {
        return new File(getExternalCacheDir(), "baby_head_out.jpg");
    }

    @OnClick({R.id.back, R.id.tv_right, R.id.head_portrait})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_right://保存
                // A name made only of whitespace counts as empty after trimming.
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(R.string.null_name);
                    return;
                }
                AMUtils.onInactive(this, etName);
                Intent intent = new Intent();
                intent.putExtra("name", name);
                intent.putExtra("head_pic", headPic);
                // head_pic is returned even when it is unchanged, so on this path the caller
                // receives both values.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.head_portrait:
                showPhotoDialog();
                break;
        }
    }

    private void showPhotoDialog() {
        // Any dialog still open is closed before a new one is built, so only one menu is on
        // screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new BottomMenuDialog(mContext);
        dialog.setConfirmListener(new View.OnClickListener() {//拍照
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Taking a photo needs both storage and camera; granted is true only when every
                // requested permission was given.
                new RxPermissions(UpdateBabyActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted) {
                        SystemProgramUtils.paizhao(UpdateBabyActivity.this, photoFile());
                    } else {
                        ToastUtils.show("请开启相机权限");
                    }
                });
            }
        });
        dialog.setMiddleListener(new View.OnClickListener() {//相册
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new RxPermissions(UpdateBabyActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        SystemProgramUtils.zhaopian(UpdateBabyActivity.this);
                    } else {
                        ToastUtils.show("请开启相册权限");
                    }
                });
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed step stops the chain here, and nothing is uploaded.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1://拍照 -> 裁剪
                // The camera wrote to photoFile, which is passed to the cropper as a content URI
                // from FileProviderUtils.
                SystemProgramUtils.Caiqie(this, FileProviderUtils.uriFromFile(this, photoFile()), outFile());
                break;
            case 2://相册 -> 裁剪
                // A gallery reply without a URI is ignored, and no crop starts.
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    SystemProgramUtils.Caiqie(this, uri, outFile());
                }
                break;
            case 3://裁剪完成 -> 上传
                LoadingDialog.show(mContext);
                // Uploads whatever the crop left in outFile; the loading dialog is closed in
                // onUploadSuccess or onError.
                mPresenter.uploadImg(outFile(), "dqCdjH4AMUHfXCJERAHVKzivDh/hiQJdyoTKwvNkx6k=");
                break;
        }
    }

    @Override
    public void onUploadSuccess(SendCodeBean bean) {
        LoadingDialog.dismiss(this);
        if (bean.getCode() == 0) {
            // On code 0 the result field holds the new picture path; otherwise it holds the
            // message shown below.
            headPic = bean.getResult();
            showHead();
        } else {
            ToastUtils.show(bean.getResult());
        }
    }

    @Override
    public void onError() {
        // headPic keeps its previous value when the upload fails.
        LoadingDialog.dismiss(this);
    }
}
