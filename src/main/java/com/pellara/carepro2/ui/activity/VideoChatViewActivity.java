/*
 * Runs an outgoing video-call screen. Once the three listed permissions are granted, it plays a
 * looping ring tone, starts the Agora RTC engine as a broadcaster in a channel named from the
 * stored user_id plus the current millisecond clock, shows the local camera preview, and sends a
 * videoCall request that carries that channel name. Disconnect callbacks from the engine, three
 * broadcast actions, a phone-state listener, the end buttons and a 50-second timeout can each
 * close the screen, and most of them set is_reaction first. When remote video starts, the remote
 * view takes over the container and a per-second elapsed-time counter begins on the main-thread
 * handler. onDestroy then leaves the channel, destroys the engine, releases the player, clears the
 * is_chating flag and unregisters the listeners.
 */
package com.pellara.carepro2.ui.activity;

import android.Manifest;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.api.ApiConstant;
import com.pellara.carepro2.api.ApiRetrofit;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.ui.utils.GlideUtils;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.utils.UIUtils;
import com.pellara.carepro2.ui.utils.WindowUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.Arrays;
import java.util.Date;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoChatViewActivity extends AppCompatActivity {

    private static final String LOG_TAG = VideoChatViewActivity.class.getSimpleName();

    /**
     * Request code used for every permission request; onRequestPermissionsResult acts only on this
     * value.
     */
    private static final int PERMISSION_REQ_ID = 22;
    /**
     * Order matters: onRequestPermissionsResult checks grant results by index 0 to 2 against this
     * array, and the whole array is requested whenever any single check fails.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    @BindView(R.id.remote_video_view_container)
    FrameLayout remoteVideoViewContainer;
    @BindView(R.id.local_video_view_container)
    FrameLayout localVideoViewContainer;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.textView10)
    TextView textView10;
    @BindView(R.id.btn_switch_camera)
    ImageView btnSwitchCamera;
    @BindView(R.id.btn_end_call)
    ImageView btnEndCall;
    @BindView(R.id.btn_end_call2)
    ImageView btnEndCall2;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Set once the callee has answered, refused or gone away, or the call is ending by any route;
     * the 50-second timeout reads it to decide whether to close the screen as unanswered.
     */
    private boolean is_reaction = false;
    private RtcEngine mRtcEngine;

    /**
     * Elapsed call seconds, incremented by UpdateTimeRunnable; setupTime does not reset it, so a
     * restarted timer continues from the previous count.
     */
    private long time = 0;
    /**
     * Channel name built in onCreate; the same value is joined by joinChannel and sent in the
     * type-1 videoCall request.
     */
    private String channel_id;
    private MediaPlayer mPlayer;
    /**
     * Main-thread handler created in onCreate; it carries both the per-second timer and the
     * 50-second timeout, so it must exist before initAgoraEngineAndJoinChannel runs.
     */
    protected Handler handler;
    private Runnable updateTimeRunnable;
    /**
     * Local camera preview; it is first added to remoteVideoViewContainer and is moved into
     * localVideoViewContainer when remote video arrives.
     */
    private SurfaceView mLocalView;
    private SurfaceView mRemoteView;
    /**
     * Ticks once per second: it bumps the shared time counter, renders it, and reposts itself on
     * handler until cancelTime removes it.
     */
    private class UpdateTimeRunnable implements Runnable {

        private TextView timeView;

        public UpdateTimeRunnable(TextView timeView){
            this.timeView = timeView;
        }

        @Override
        public void run() {
            time++;
            // From one hour up it shows H:MM:SS, and below that MM:SS; e.g. 3725 s gives 1:02:05
            // and 125 s gives 02:05.
            if (time >= 60 * 60) {
                timeView.setText(String.format("%d:%02d:%02d", time / 3600, (time % 3600) / 60, (time % 60)));
            } else {
                timeView.setText(String.format("%02d:%02d", (time % 3600) / 60, (time % 60)));
            }
            handler.postDelayed(this, 1000);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_chat_view);
        // OPPO devices go through the app's own status-bar helpers; all other devices get a
        // transparent status bar through ImmersionBar.
        if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {
            WindowUtil.hideWindowStatusBar(getWindow(), this);
            UIUtils.setOPPOStatusTextColor(false, this);
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)
                    .fitsSystemWindows(true)
                    .init();
        }
        // The flag stays true while this screen exists; onDestroy sets it back to false.
        SPUtils.putBoolean("is_chating", true);
        // Binding must run before any bound view is used below, such as ivHead and tvName.
        ButterKnife.bind(this);
        handler = new Handler();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        // Any ringing or off-hook phone call cancels the video call through listener; onDestroy
        // unregisters it with LISTEN_NONE.
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        // E.g. user_id "42" with a clock value of 1234 ms gives "421234"; an empty user_id leaves
        // only the millisecond digits.
        channel_id = SPUtils.getString("user_id", "") + new Date().getTime();
        // Because || short-circuits, the first missing permission triggers a request for all three
        // and the later checks are skipped; the engine then starts from
        // onRequestPermissionsResult. It starts here only when all three are already granted.
        if (!checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID) ||
                !checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID)||
                !checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)) {

        }else{
            initAgoraEngineAndJoinChannel();
        }

        // Falls back to the bundled image when no w_head_pic path is stored; otherwise the stored
        // path is appended to the server base URL.
        if (SPUtils.getString("w_head_pic", "").length() == 0) {
            GlideUtils.loadRound(this, R.mipmap.baby, ivHead);
        } else {
            GlideUtils.loadRound(this, ApiConstant.getBaseServerUrl(this) + SPUtils.getString("w_head_pic", ""), ivHead);
        }
        // The name label keeps its layout text when no nick_name is stored.
        if (!TextUtils.isEmpty(SPUtils.getString("nick_name", ""))) {
            tvName.setText(SPUtils.getString("nick_name", ""));
        }
        // Each of the three actions stops the ring tone, sets is_reaction so the timeout does
        // nothing, and closes the screen; onDestroy removes them by the same action names.
        BroadcastManager.getInstance(this).addAction("refuse_chat", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ToastUtils.show("对方已拒绝通话");
                is_reaction = true;
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                finish();
            }
        });
        BroadcastManager.getInstance(this).addAction("cancel_chat", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ToastUtils.show("对方已取消通话");
                is_reaction = true;
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                finish();
            }
        });
        BroadcastManager.getInstance(this).addAction("busy_chat", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ToastUtils.show("对方正在通话中");
                is_reaction = true;
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                finish();
            }
        });
    }


    /**
     * 设置计时器
     *
     * @param tv_time
     */

    public void setupTime(TextView tv_time) {
        // Removing any earlier runnable first keeps a single tick loop, so repeated calls don't
        // make the counter run faster.
        try {
            // 开启计时
            if (null != updateTimeRunnable)
                handler.removeCallbacks(updateTimeRunnable);
            tv_time.setVisibility(View.VISIBLE);
            updateTimeRunnable = new UpdateTimeRunnable(tv_time);
            handler.post(updateTimeRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消handler的 runnable回调
     */
    public void cancelTime() {
        // The null checks let onDestroy call this even when remote video never started and no
        // timer was created.
        if (null != handler) {
            if (null != updateTimeRunnable) {
                handler.removeCallbacks(updateTimeRunnable);
            }
        }
    }

    /**
     * Order matters: the engine must be created before the profile, local video and join steps,
     * which all use mRtcEngine.
     */
    private void initAgoraEngineAndJoinChannel() {
        try {
            // A failure to create or start the ring tone is only logged, so the call still
            // proceeds without sound.
            mPlayer = MediaPlayer.create(this, R.raw.voip_calling_ring);
            mPlayer.setLooping(true);
            mPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initializeAgoraEngine();
        setupVideoProfile();
        setupLocalVideo();
        joinChannel();

        // This request sends type 1 with the user id and channel_id; the response is only logged
        // and errors are only printed, so a failed request does not end the screen.
        ApiRetrofit.getInstance()
                .getApiService()
                .videoCall(SPUtils.getString("watch_id", ""), SPUtils.getString("user_id", ""), SPUtils.getString("w_push_id", ""), channel_id, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<SendCodeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(SendCodeBean bean) {
                        KLog.e(bean.toString());
                    }
                });
                // If nothing sets is_reaction within 50 000 ms, shows the no-answer toast and
                // closes. The runnable is never removed, so it can still fire after the screen
                // closed; onDestroy sets is_reaction to keep it silent then.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!is_reaction){
                            ToastUtils.show("对方手表不在身边或长时间未接听");
                            finish();
                        }
                    }
                },50 * 1000);
    }

    /**
     * Returns true when the permission is already granted; otherwise it requests the whole
     * REQUESTED_PERMISSIONS set, not just this one, and returns false, leaving the outcome to
     * onRequestPermissionsResult.
     */
    private boolean checkSelfPermission(String permission, int requestCode) {
        Log.i(LOG_TAG, "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(this,
                permission)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    REQUESTED_PERMISSIONS,
                    requestCode);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Reads grantResults[0] to [2], expecting one result per entry of REQUESTED_PERMISSIONS,
        // in that order; an interrupted request delivers empty arrays.
        Log.i(LOG_TAG, "onRequestPermissionsResult " + Arrays.toString(grantResults) + " " + requestCode);

        switch (requestCode) {
            case PERMISSION_REQ_ID: {
                // If any of the three is denied, or the request was interrupted, the screen closes
                // without starting the engine.
                if (grantResults.length == REQUESTED_PERMISSIONS.length && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    initAgoraEngineAndJoinChannel();
                } else {
                    showLongToast("请开启相机权限");
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Posts the toast to the UI thread, so it can be called from any thread.
     */
    private void showLongToast(final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: leave the channel before RtcEngine.destroy, stop and then release the
        // player, set is_reaction so a pending timeout stays quiet, then cancel the timer and the
        // listeners.
        if (!(mRtcEngine == null)) {
            leaveChannel();
            mRtcEngine = null;
        }
        // Called even when the engine was never created, for example after the permissions were
        // refused.
        RtcEngine.destroy();
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        is_reaction = true;
        SPUtils.putBoolean("is_chating", false);
        ((TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE)).listen(listener, PhoneStateListener.LISTEN_NONE);
        cancelTime();
        BroadcastManager.getInstance(this).destroy("refuse_chat");
        BroadcastManager.getInstance(this).destroy("busy_chat");
        BroadcastManager.getInstance(this).destroy("cancel_chat");
    }

    /**
     * Work that touches views is posted with runOnUiThread because these callbacks may arrive on
     * an engine thread.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onRemoteVideoStateChanged(final int uid, final int state, final int reason, int elapsed) {
            is_reaction = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // STARTING means remote frames are arriving: the remote view is set up, the
                    // caller info is hidden, the end buttons are swapped, the camera switch is
                    // shown and the ring stops.
                    if (state == Constants.REMOTE_VIDEO_STATE_STARTING) {
                        setupRemoteVideo(uid);
                        tvName.setVisibility(View.GONE);
                        tvTip.setVisibility(View.GONE);
                        ivHead.setVisibility(View.GONE);
                        btnSwitchCamera.setVisibility(View.VISIBLE);
                        btnEndCall2.setVisibility(View.GONE);
                        btnEndCall.setVisibility(View.VISIBLE);
                        if (mPlayer != null && mPlayer.isPlaying()) {
                            mPlayer.stop();
                        }
                    }

                    // Mute changes arrive as reason codes, checked separately from the state, and
                    // toggle the visibility of the view tagged with this uid.
                    if (reason == Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_MUTED) {
                        onRemoteUserVideoMuted(uid, true);
                    } else if (reason == Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED) {
                        onRemoteUserVideoMuted(uid, false);
                    }

                }
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            // Any remote user going offline clears both renderer views and closes the screen.
            is_reaction = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRemoteUserLeft();
                    ToastUtils.show("对方已挂断");
                    finish();
                }
            });
        }

        @Override
        public void onConnectionLost() {
            is_reaction = true;
            ToastUtils.show(R.string.local_network_disconnect);
            finish();
        }
    };
    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            KLog.e(state);
            // An incoming ring and going off-hook both send the type-3 cancel request and close
            // the screen; the idle state is only logged.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK://接电话状态
                    KLog.e("响铃:来电号码" + incomingNumber);
                    cancelChat(3);
                    break;
                case TelephonyManager.CALL_STATE_IDLE://无任何状态
                    System.out.println("挂断");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * An init failure is rethrown as a RuntimeException, which stops the activity instead of
     * continuing with a null engine.
     */
    private void initializeAgoraEngine() {
        try {
            mRtcEngine = RtcEngine.create(getBaseContext(), getString(R.string.agora_app_id), mRtcEventHandler);
            // The live-broadcast profile needs a client role; joinChannel sets the broadcaster
            // role before joining so local video is published.
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        } catch (Exception e) {
            Log.e(LOG_TAG, Log.getStackTraceString(e));

            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    private void setupVideoProfile() {
        mRtcEngine.enableVideo();
        // Encodes 240x240 at 15 fps with the SDK's standard bitrate, with orientation fixed to
        // portrait.
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_240x240, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, VideoEncoderConfiguration.STANDARD_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
    }

    /**
     * The preview is drawn as a media overlay inside remoteVideoViewContainer until
     * setupRemoteVideo moves it; uid 0 in the canvas refers to the local user.
     */
    private void setupLocalVideo() {
        remoteVideoViewContainer.setVisibility(View.VISIBLE);
        mLocalView = RtcEngine.CreateRendererView(getBaseContext());
        mLocalView.setZOrderMediaOverlay(true);
        remoteVideoViewContainer.addView(mLocalView);
        mRtcEngine.setupLocalVideo(
                new VideoCanvas(mLocalView, VideoCanvas.RENDER_MODE_HIDDEN, 0));
    }

    private void joinChannel() {
        mRtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
        // Passes no token, the channel_id built in onCreate, and a fixed optional-info string.
        mRtcEngine.joinChannel(null, channel_id, "Extra Optional Data", 0); // if you do not specify the uid, we will generate the uid for you
    }

    /**
     * Takes the local preview out of remoteVideoViewContainer, then adds the remote view only if
     * that container is empty, returning early otherwise without starting the timer. The uid tag
     * lets onRemoteUserVideoMuted find this view later.
     */
    private void setupRemoteVideo(int uid) {
        if (mLocalView != null) {
            remoteVideoViewContainer.removeView(mLocalView);
        }
        int count = remoteVideoViewContainer.getChildCount();
        if (count >= 1) {
            return;
        }
        localVideoViewContainer.addView(mLocalView);
        mRemoteView = RtcEngine.CreateRendererView(getBaseContext());
        remoteVideoViewContainer.addView(mRemoteView);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(mRemoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        mRemoteView.setTag(uid);
        setupTime(tv_time);
    }


    private void leaveChannel() {
        mRtcEngine.leaveChannel();
    }

    /**
     * Detaches both renderer views from their containers and drops the references.
     */
    private void onRemoteUserLeft() {
        if (mRemoteView != null)
            remoteVideoViewContainer.removeView(mRemoteView);
        mRemoteView = null;

        if (mLocalView != null)
            localVideoViewContainer.removeView(mLocalView);
        mLocalView = null;
    }


    /**
     * Looks only at the first child of the remote container and changes it only when its tag
     * equals uid, so mute events from other uids leave it unchanged.
     */
    private void onRemoteUserVideoMuted(int uid, boolean muted) {

        FrameLayout container = remoteVideoViewContainer;

        SurfaceView surfaceView = (SurfaceView) container.getChildAt(0);

        Object tag = surfaceView.getTag();
        if (tag != null && (Integer) tag == uid) {
            surfaceView.setVisibility(muted ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * btn_end_call2, hidden once remote video starts, sends the type-3 cancel; btn_end_call only
     * closes the screen, leaving teardown to onDestroy.
     */
    @OnClick({R.id.btn_end_call, R.id.btn_switch_camera, R.id.btn_end_call2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_end_call2:
                cancelChat(3);
                break;
            case R.id.btn_end_call:
                is_reaction = true;
                finish();
                break;
            case R.id.btn_switch_camera:
                mRtcEngine.switchCamera();
                break;
        }
    }

    /**
     * Stops the ring, sends videoCall with empty user and channel fields and the given type, and
     * finishes at once without waiting for the response.
     */
    private void cancelChat(int type) {
        is_reaction = true;
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
        }

        ApiRetrofit.getInstance()
                .getApiService()
                .videoCall(SPUtils.getString("watch_id", ""), "", SPUtils.getString("w_push_id", ""), "", type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<SendCodeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(SendCodeBean bean) {
                        KLog.e(bean.toString());
                    }
                });
        finish();
    }


    /**
     * The empty body swallows the back key, so the call ends only through the buttons or the
     * events above.
     */
    @Override
    public void onBackPressed() {

    }
}
