/*
 * Lets the user ask the watch stored under watch_id to take a photo, and shows the photos kept
 * locally for that watch in a three-column grid. mList is the one list the album works from:
 * loadAlbum refills it from LitePal, the remote_pic receiver prepends to it, and deleteSelected
 * removes from it. Each of them then calls showAlbum to push the list to TakePicAdapter and toggle
 * the empty-state text. mEditMode decides whether grid taps toggle selection and which of the take
 * and delete buttons shows, and setEditMode is the only method that changes it.
 */
package com.pellara.carepro2.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.api.ApiRetrofit;
import com.pellara.carepro2.entity.RemotePic;
import com.pellara.carepro2.entity.SendLocationBean;
import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.presenter.BasePresenter;
import com.pellara.carepro2.ui.adapter.TakePicAdapter;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.widget.CustomDialogView;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 远程拍照：让手表拍一张照片（/remote_control），照片由推送 4001 送达（PushMessageReceiver 存为 RemotePic
 * 并发 "remote_pic"），相册显示本手表的照片，新的在前。编辑模式下可多选删除
 */
public class TakePicActivity extends BaseActivity implements TakePicAdapter.OnItemClickListener {

    /**
     * 远程控制的拍照指令
     */
    private static final int MODE_TAKE_PIC = 1;
    /**
     * Values for mEditMode, which setEditMode also passes on to the adapter.
     */
    private static final int MODE_CHECK = 0;
    private static final int MODE_EDIT = 1;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv)
    TextView textView;
    @BindView(R.id.btn_take)
    Button btnTake;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    private TakePicAdapter takePicAdapter;
    /**
     * Owned here and handed to the adapter on every showAlbum; item clicks report positions in the
     * list the adapter holds.
     */
    private final List<RemotePic> mList = new ArrayList<>();
    private int mEditMode = MODE_CHECK;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_take_pic;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText("远程拍照");
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        takePicAdapter = new TakePicAdapter(this);
        takePicAdapter.setOnItemClickListener(this);
        rv.setAdapter(takePicAdapter);
        // Runs before loadAlbum so the buttons and the right-hand label start in view mode; the
        // selection reset it does has nothing to act on yet.
        setEditMode(MODE_CHECK);
        loadAlbum();
        // 推送 4001：广播在保存之前发出，所以直接用广播里的 watch_id 和 url
        BroadcastManager.getInstance(this).addAction("remote_pic", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra named String carries a JSON object, and photos for any other watch are
                // ignored so the album stays limited to the current watch.
                JsonObject json = new JsonParser().parse(intent.getStringExtra("String")).getAsJsonObject();
                if (SPUtils.getString("watch_id", "").equals(json.get("watch_id").getAsString())) {
                    RemotePic remotePic = new RemotePic();
                    remotePic.setWatch_id(json.get("watch_id").getAsString());
                    remotePic.setUrl(json.get("url").getAsString());
                    // Inserted at index 0 to keep the newest-first order without reading the
                    // database again.
                    mList.add(0, remotePic);
                    showAlbum();
                }
            }
        });
        // A refresh_album broadcast reads the whole album again from the database, replacing any
        // changes held only in memory.
        BroadcastManager.getInstance(this).addAction("refresh_album", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadAlbum();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both actions registered in init are removed so their receivers stop referring to this
        // finished activity.
        BroadcastManager.getInstance(this).destroy("remote_pic");
        BroadcastManager.getInstance(this).destroy("refresh_album");
    }

    /**
     * 从数据库读本手表的照片，新的在前
     */
    private void loadAlbum() {
        // Cleared first so that a refresh replaces the list instead of appending to it.
        mList.clear();
        mList.addAll(LitePal.where("watch_id = ?", SPUtils.getString("watch_id", "")).find(RemotePic.class));
        // Reverses the query's row order: rows returned as A, B, C are shown as C, B, A.
        Collections.reverse(mList);
        showAlbum();
    }

    private void showAlbum() {
        takePicAdapter.notifyAdapter(mList, false);
        // The text view is shown only when mList is empty, and is gone otherwise.
        textView.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void setEditMode(int editMode) {
        mEditMode = editMode;
        // Every mode switch clears all selection flags, so entering edit mode or cancelling it
        // starts with nothing selected.
        for (RemotePic remotePic : mList) {
            remotePic.setSelect(false);
        }
        takePicAdapter.setEditMode(editMode);
        tvRight.setText(editMode == MODE_EDIT ? "取消" : "编辑");
        // Taking and deleting are never offered together: edit mode hides the take button and
        // shows the delete button.
        btnTake.setVisibility(editMode == MODE_EDIT ? View.GONE : View.VISIBLE);
        btnDelete.setVisibility(editMode == MODE_EDIT ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClickListener(int position, List<RemotePic> picList) {
        // 只在编辑模式下选择
        if (mEditMode == MODE_EDIT) {
            // Toggles the flag on the item from the adapter's list and redraws only that cell.
            RemotePic remotePic = picList.get(position);
            remotePic.setSelect(!remotePic.isSelect());
            takePicAdapter.notifyItemChanged(position);
        }
    }

    @OnClick({R.id.back, R.id.tv_right, R.id.btn_take, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_right:
                // The right-hand label toggles between view mode and edit mode.
                setEditMode(mEditMode == MODE_EDIT ? MODE_CHECK : MODE_EDIT);
                break;
            case R.id.btn_take:
                takePicture();
                break;
            case R.id.btn_delete:
                deleteSelected();
                break;
        }
    }

    private void takePicture() {
        // The loading dialog is dismissed in both onNext and onError; onCompleted leaves it alone.
        LoadingDialog.show(this);
        ApiRetrofit.getInstance().getApiService()
                .sendControl(SPUtils.getString("watch_id", ""), MODE_TAKE_PIC)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SendLocationBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss(TakePicActivity.this);
                        KLog.e(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(SendLocationBean result) {
                        LoadingDialog.dismiss(TakePicActivity.this);
                        // A response without a result body closes the dialog but shows nothing.
                        if (result.getResult() == null) {
                            return;
                        }
                        // 手表不在线时指令无法执行
                        if (result.getCode() == 0 && !result.getResult().isOnline()) {
                            ToastUtils.show("手表不在线");
                        } else {
                            // For an online watch, or for any non-zero code, the server's res text
                            // is shown as it is.
                            ToastUtils.show(result.getResult().getRes());
                        }
                    }
                });
    }

    private void deleteSelected() {
        // The selection is gathered first so the count can go into the confirmation text and the
        // same items can be deleted once it is confirmed.
        final List<RemotePic> selected = new ArrayList<>();
        for (RemotePic remotePic : mList) {
            if (remotePic.isSelect()) {
                selected.add(remotePic);
            }
        }
        // With nothing selected, no dialog appears and edit mode stays on.
        if (selected.isEmpty()) {
            ToastUtils.show("请选择要删除的照片");
            return;
        }
        final CustomDialogView customDialogView = new CustomDialogView(mContext);
        customDialogView.setCancel(true);
        customDialogView.setMessage("确定删除选中的" + selected.size() + "张照片吗？");
        customDialogView.setNoOnclickListener(getString(R.string.cancel), new CustomDialogView.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                // Cancelling only closes the dialog; edit mode and the current selection remain.
                customDialogView.dismiss();
            }
        });
        customDialogView.setYesOnclickListener(getString(R.string.confirm), new CustomDialogView.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                customDialogView.dismiss();
                for (RemotePic remotePic : selected) {
                    // Rows are matched on watch id plus URL, so every stored row with that pair is
                    // removed, duplicates included.
                    LitePal.deleteAll(RemotePic.class, "watch_id = ? and url = ?", remotePic.getWatch_id(), remotePic.getUrl());
                }
                mList.removeAll(selected);
                // Leaves edit mode after deleting: setEditMode clears the remaining flags, then
                // showAlbum redraws the shortened list.
                setEditMode(MODE_CHECK);
                showAlbum();
            }
        });
        customDialogView.show();
    }
}
