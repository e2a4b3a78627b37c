/*
 * Shows a full-width dialog built from a JSON string passed in the "extras" intent extra, and uses
 * its content.code value to choose between two kinds of request. For code 1002 it keeps a watch id
 * and the requesting user's id; for code 1008 it keeps two watch ids for a friend request. The
 * fields filled in onCreate are the shared state that onViewClicked and confirmFriend read later,
 * so they depend on onCreate having parsed them first. Server calls run through Retrofit and
 * RxJava on the io scheduler, and their results are handled on the main thread.
 */
package com.pellara.carepro2.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.api.ApiRetrofit;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OverallDialogActivity extends Activity {

    /**
     * Copied from content.code in onCreate; any value other than 1002 or 1008 makes both buttons
     * do nothing.
     */
    private int code;
    /**
     * Set only when code is 1002 and passed on unchanged, either to confirmBind or to
     * ConfirmWatchActivity.
     */
    private String bind_user_id;
    private int watch_id;

    /**
     * Set only when code is 1008; confirmFriend sends be_added_watch_id as its first argument and
     * add_watch_id as its third.
     */
    private int add_watch_id;
    private int be_added_watch_id;

    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_message)
    TextView dialogMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_overall_dialog);
        ButterKnife.bind(this);

        // Sets the window width to the full display width and keeps whatever height the window
        // attributes already hold.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = getWindow().getAttributes().height;
        getWindow().setLayout(width, height);

        JsonParser parser = new JsonParser();
        // The extra must parse to a JSON object that holds a content object; a missing key or a
        // value of the wrong type throws here, inside onCreate.
        JsonObject jsonObject = (JsonObject) parser.parse(getIntent().getStringExtra("extras"));
        JsonObject jo=jsonObject.get("content").getAsJsonObject();
        code = jo.get("code").getAsInt();
        KLog.e(code);
        // result.res is read for every code, so it must be present even when code is neither 1002
        // nor 1008.
        dialogMessage.setText(jo.get("result").getAsJsonObject().get("res").getAsString());
        if (code == 1002) {
            // watch_id arrives as a JSON string and is parsed to an int; a value that is not
            // numeric throws NumberFormatException.
            watch_id = Integer.parseInt(jo.get("result").getAsJsonObject().get("watch_id").getAsString());
            bind_user_id = jo.get("result").getAsJsonObject().get("user_id").getAsString();
            dialogTitle.setText("请求绑定");
        } else if (code == 1008) {
            // Both watch ids are sent as strings and parsed to ints, so a non-numeric value throws
            // here.
            add_watch_id = Integer.parseInt(jo.get("result").getAsJsonObject().get("add_watch_id").getAsString());
            be_added_watch_id = Integer.parseInt(jo.get("result").getAsJsonObject().get("be_added_watch_id").getAsString());
            dialogTitle.setText("请求添加好友");
        }
    }

    @OnClick({R.id.dialog_no, R.id.dialog_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // For 1002, declining calls confirmBind with the current user's id from SPUtils, or an
            // empty string if none is stored, and 0 as the fifth argument.
            case R.id.dialog_no:  // 取消
                if (code == 1002) {
                    // The loading dialog is dismissed again in both onError and onNext.
                    LoadingDialog.show(this);
                    ApiRetrofit.getInstance().getApiService()
                            .confirmBind(watch_id, bind_user_id, SPUtils.getString("user_id", ""), "", 0, "YOUR_API_KEY")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<SendCodeBean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    LoadingDialog.dismiss(OverallDialogActivity.this);
                                    e.printStackTrace();
                                    KLog.e(e.getLocalizedMessage());
                                }

                                @Override
                                public void onNext(SendCodeBean result) {
                                    LoadingDialog.dismiss(OverallDialogActivity.this);
                                    ToastUtils.show(result.getResult());
                                    KLog.e(result.toString());
                                    // Only reply code 36 closes the activity; any other code shows
                                    // the server text as a toast and leaves the dialog open.
                                    if (result.getCode() == 36) {
                                        finish();
                                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                    }
                                }
                            });
                } else if (code == 1008) {
                    // For 1008 the loading dialog is shown here, and confirmFriend's callbacks
                    // dismiss it.
                    LoadingDialog.show(this);
                    confirmFriend(0);
                }
                break;
            case R.id.dialog_yes:   // 确认
                if (code == 1002) {
                    // Accepting a 1002 request makes no server call here; the watch id, the
                    // requester's id and an akq_from of 0 go to ConfirmWatchActivity, and this
                    // dialog closes at once.
                    Intent intent = new Intent(OverallDialogActivity.this, ConfirmWatchActivity.class);
                    intent.putExtra("watch_id", watch_id);
                    intent.putExtra("bind_user_id", bind_user_id);
                    intent.putExtra("akq_from", 0);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else if (code == 1008) {
                    // Accepting a 1008 request sends decision 1 through the same call that
                    // declining uses.
                    confirmFriend(1);
                }

                break;
        }
    }


    /**
     * Callers pass decision 0 to decline and 1 to accept. The dialog closes only when the reply
     * code is 129 or 0.
     */
    private void confirmFriend(int decision) {
        // The current user's id is read from SPUtils each time this runs and falls back to an
        // empty string.
        ApiRetrofit.getInstance().getApiService()
                .friend_confirmation(be_added_watch_id, SPUtils.getString("user_id", ""), add_watch_id, decision)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SendCodeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the activity stays open, so the user can press a button again.
                        LoadingDialog.dismiss(OverallDialogActivity.this);
                        e.printStackTrace();
                        KLog.e(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(SendCodeBean result) {
                        LoadingDialog.dismiss(OverallDialogActivity.this);
                        ToastUtils.show(result.getResult());
                        KLog.e(result.toString());
                        if (result.getCode() == 129 || result.getCode() == 0) {
                            finish();
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                    }
                });
    }
}
