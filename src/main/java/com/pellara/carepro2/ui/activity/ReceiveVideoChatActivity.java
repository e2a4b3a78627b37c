/*
 * Shows an incoming video call. It wakes the device, loops a ringtone, vibrates and fills in the
 * caller's name and photo from intent extras. Once microphone, camera and storage permissions are
 * granted, it starts the Agora RTC engine with a local preview. Tapping answer joins the channel
 * named by the "channel_id" extra: join success switches to in-call controls and silences the
 * ring, and the remote video's starting state moves the preview into the small container, renders
 * the remote user in the large one and starts the call timer. Declining, hanging up, a remote
 * hang-up, a lost connection, a "cancel_chat" broadcast, a phone call or a 50-second ringing
 * timeout each close the screen, with the is_reaction flag and the shared handler tying the
 * timeout to these paths.
 */
package com.pellara.carepro2.ui.activity;

import android.Manifest;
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
import com.pellara.carepro2.ui.utils.SystemProgramUtils;
import com.pellara.carepro2.ui.utils.UIUtils;
import com.pellara.carepro2.ui.utils.VibrateUtil;
import com.pellara.carepro2.ui.utils.WindowUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.Arrays;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 接收视频通话
 */
public class ReceiveVideoChatActivity extends AppCompatActivity {

    private static final String LOG_TAG = ReceiveVideoChatActivity.class.getSimpleName();

    /**
     * Request code sent with every permission request and matched in onRequestPermissionsResult;
     * results with any other code are ignored there.
     */
    private static final int PERMISSION_REQ_ID = 22;

    /**
     * Order matters: onCreate checks, and onRequestPermissionsResult reads grant results, by index
     * 0, 1 and 2 in this order.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Null until all three permissions are granted and initializeAgoraEngine runs; onDestroy nulls
     * it again after destroying the engine.
     */
    private RtcEngine mRtcEngine;
    /**
     * Local camera preview, first placed in the large container while ringing and moved to the
     * small one when remote video starts.
     */
    private SurfaceView mLocalView;
    /**
     * Renderer for the remote user, tagged with that user's uid.
     */
    private SurfaceView mRemoteView;
    /**
     * These fields are filled by ButterKnife.bind in onCreate, so none may be read before that
     * call.
     */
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
    @BindView(R.id.textView11)
    TextView textView11;
    @BindView(R.id.btn_call)
    ImageView btnCall;
    @BindView(R.id.textView12)
    TextView textView12;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Set to true by every path that answers, declines, hangs up or is cancelled, and by onDestroy.
     * The 50-second timeout below closes the screen only while this is still false.
     */
    private boolean is_reaction = false; //表示是否反应过，如果反应过就接听了
    /**
     * Looping ringtone, null if creation failed; answer and hang-up paths only stop it, and
     * onDestroy releases it.
     */
    private MediaPlayer mPlayer;
    /**
     * True while the vibration runs; each cancelling path clears it first so the vibration is
     * cancelled only once.
     */
    private boolean isVirating;
    /**
     * Taken from the "pushId" extra and sent with the decline request.
     */
    private String registration_id;
    /**
     * Channel joined when the user answers, taken from the "channel_id" extra.
     */
    private String channel_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_receive_video_chat);

        // On OPPO devices the status bar is hidden and its text colour set directly; elsewhere
        // ImmersionBar makes it transparent.
        if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {
            WindowUtil.hideWindowStatusBar(getWindow(), this);
            UIUtils.setOPPOStatusTextColor(false, this);
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)
                    .fitsSystemWindows(true)
                    .init();
        }
        SystemProgramUtils.wakeUpAndUnlock(this);

        // Must run before initAgoraEngineAndJoinChannel and the name and photo lines below, which
        // all use bound views.
        ButterKnife.bind(this);
        // Shared by the call timer and the ringing timeout, so it must exist before either is
        // posted.
        handler = new Handler();
        TelephonyManager manager  = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        // A ringing or active phone call closes this screen; see listener. onDestroy unregisters it.
        manager .listen(listener, PhoneStateListener.LISTEN_CALL_STATE);//监听电话状态

        // Stays true until onDestroy writes false; the closing paths write true again just before
        // finish.
        SPUtils.putBoolean("is_chating",true);
        /*动态权限申请*/
        if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)) {
            // The && chain stops at the first missing permission, whose check has already
            // requested all three. So at most one request dialog appears, and the engine is then
            // started from onRequestPermissionsResult instead.
            initAgoraEngineAndJoinChannel();
        }
        Intent intent = getIntent();
        String photoUrl = intent.getStringExtra("head");
        if (!TextUtils.isEmpty(intent.getStringExtra("name"))) {
            tvName.setText(intent.getStringExtra("name"));
        }
        registration_id = intent.getStringExtra("pushId");
        channel_id = intent.getStringExtra("channel_id");
        // The photo extra is a path relative to the server base URL; an empty or missing one shows
        // the default image.
        if (TextUtils.isEmpty(photoUrl)) {
            GlideUtils.loadRound(this, R.mipmap.baby, ivHead);
        } else {
            GlideUtils.loadRound(this, ApiConstant.getBaseServerUrl(this) + photoUrl, ivHead);
        }
        // If MediaPlayer.create fails it returns null, setLooping then throws into the catch, and
        // mPlayer stays null, which later uses check.
        try {
            mPlayer = MediaPlayer.create(this, R.raw.voip_call);
            //设置循环播放
            mPlayer.setLooping(true);
            //开始播放
            mPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set before vibrating so onDestroy, answering and declining know to cancel it.
        isVirating = true;
        VibrateUtil.vibrate(this, new long[]{500, 1000, 500, 1000}, 0);

        // Registered under "cancel_chat" and removed by that name in onDestroy; the caller
        // cancelling closes the screen.
        BroadcastManager.getInstance(this).addAction("cancel_chat", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ToastUtils.show("对方已取消通话");
                is_reaction = true;
                SPUtils.putBoolean("is_chating",true);
                finish();
            }
        });

        // Ringing timeout: after 50000 ms (50 s) the screen finishes only if no answer, decline,
        // cancel, engine event or onDestroy has set is_reaction. This runnable is separate from
        // the call timer, so cancelTime does not remove it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!is_reaction){
                    ToastUtils.show("接听超时");
                    SPUtils.putBoolean("is_chating",true);
                    finish();
                }
            }
        },50000);
    }

    /**
     * Main-thread handler created in onCreate; it posts both the ringing timeout and the timer
     * ticks.
     */
    protected Handler handler;
    /**
     * The currently scheduled timer tick, kept so it can be removed before a new one starts or
     * when the screen closes.
     */
    private Runnable updateTimeRunnable;
    /**
     * Elapsed call seconds, shared by every timer runnable; setupTime does not reset it.
     */
    private long time = 0;

    /**
     * 显示时间
     *
     * @param textView
     */
    public void setupTime(TextView textView) {
        // Removes any earlier tick so only one chain runs, then posts at once; because run
        // increments first, the display goes straight to "00:01". Exceptions are only printed.
        try {
            if (updateTimeRunnable != null) {
                handler.removeCallbacks(updateTimeRunnable);
            }
            textView.setVisibility(View.VISIBLE);
            updateTimeRunnable = new UpdateTimeRunnable(textView);
            handler.post(updateTimeRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops only the timer; the 50-second timeout runnable is left in place.
     */
    public void cancelTime() {
        if (handler != null) {
            if (updateTimeRunnable != null)
                handler.removeCallbacks(updateTimeRunnable);
        }
    }

    /**
     * Each run adds one second to time, redraws the view and reposts itself 1000 ms later, until
     * cancelTime removes it.
     */
    private class UpdateTimeRunnable implements Runnable {

        private TextView view;

        public UpdateTimeRunnable(TextView view) {
            this.view = view;
        }

        @Override
        public void run() {
            time++;
            // Example: time 3725 gives 3725/3600 = 1, 3725%3600/60 = 2 and 3725%60 = 5, shown as
            // "1:02:05"; below 3600, time 125 shows as "02:05".
            if (time >= 60 * 60) { //超过一小时
                view.setText(String.format("%d:%02d:%02d", time / 3600, time % 3600 / 60, time % 60));
            } else {
                view.setText(String.format("%02d:%02d", time % 3600 / 60, time % 60));
            }
            handler.postDelayed(this, 1000);
        }
    }

    /**
     * Creates the engine, then the video profile, then the preview; the last two call mRtcEngine
     * and so need this order. Joining the channel waits for the answer button.
     */
    private void initAgoraEngineAndJoinChannel() {
        initializeAgoraEngine();
        setupVideoProfile();
        setupLocalVideo();
    }

    /**
     * Returns true if the permission is already granted; otherwise it asks for the whole
     * REQUESTED_PERMISSIONS array, not just this one, and returns false so the caller stops.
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
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        Log.i(LOG_TAG, "onRequestPermissionsResult " + Arrays.toString(grantResults) + " " + requestCode);

        switch (requestCode) {
            case PERMISSION_REQ_ID: {
                // Indexes 0 to 2 follow the order of REQUESTED_PERMISSIONS. All three must be
                // granted before the engine starts; any refusal closes the screen, and so does an
                // interrupted request, which delivers empty arrays.
                if (grantResults.length == REQUESTED_PERMISSIONS.length && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    initAgoraEngineAndJoinChannel();
                } else {
                    ToastUtils.show("请开启相机权限");
                    finish();
                }
                break;
            }
        }
    }

    /**
     * The channel is left while mRtcEngine still exists, then the engine is destroyed and nulled.
     * The ringtone (released), vibration, receiver, phone listener and timer are stopped, and the
     * ringing timeout is made a no-op, so none outlives the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // leaveChannel calls into mRtcEngine, hence the null check; the static destroy below runs
        // either way.
        if (mRtcEngine != null) {
            leaveChannel();
        }
        RtcEngine.destroy();
        mRtcEngine = null;
        if (mPlayer != null) {
            if (mPlayer.isPlaying())
                mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        if (isVirating) {
            isVirating = false;
            VibrateUtil.virateCancle(this);
        }
        BroadcastManager.getInstance(this).destroy("cancel_chat");
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(listener, PhoneStateListener.LISTEN_NONE);
        is_reaction = true;
        SPUtils.putBoolean("is_chating",false);
        cancelTime();
    }

    /**
     * The app id comes from a string resource; a creation failure is logged and rethrown as a
     * RuntimeException, which propagates out of onCreate or onRequestPermissionsResult.
     */
    private void initializeAgoraEngine() {
        try {
            mRtcEngine = RtcEngine.create(getBaseContext(), getString(R.string.agora_app_id), mRtcEventHandler);
            // Live-broadcasting profile; setupLocalVideo later makes this side a broadcaster so it
            // sends video.
            mRtcEngine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);   //视频模式
        } catch (Exception e) {
            Log.e(LOG_TAG, Log.getStackTraceString(e));

            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * Encodes outgoing video at 240x240 and 15 fps, with the standard bitrate and a fixed portrait
     * orientation.
     */
    private void setupVideoProfile() {
        mRtcEngine.enableVideo();
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_240x240,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                VideoEncoderConfiguration.STANDARD_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
    }

    /**
     * setZOrderMediaOverlay lets this surface draw over another SurfaceView, which matters once it
     * sits in the small container over the remote view; uid 0 in the canvas means the local user.
     */
    private void setupLocalVideo() {
        remoteVideoViewContainer.setVisibility(View.VISIBLE);
        mLocalView = RtcEngine.CreateRendererView(getBaseContext());
        mLocalView.setZOrderMediaOverlay(true);
        remoteVideoViewContainer.addView(mLocalView);
        mRtcEngine.setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);
        mRtcEngine.setupLocalVideo(new VideoCanvas(mLocalView, VideoCanvas.RENDER_MODE_HIDDEN, 0));   //渲染模式
        mRtcEngine.startPreview();
    }

    /**
     * Joins with a null token and uid 0; success arrives in onJoinChannelSuccess.
     */
    private void joinChannel() {
        KLog.e(channel_id);
        mRtcEngine.joinChannel(null, channel_id, null, 0); // if you do not specify the uid, we will generate the uid for you, 0 is auto-generated uid
    }

    /**
     * Runs on the UI thread from onRemoteVideoStateChanged each time remote video reports the
     * starting state.
     */
    private void setupRemoteVideo(int uid) {
        localVideoViewContainer.setVisibility(View.VISIBLE);
        // Move the local preview into the small container; the remote video takes the large one.
        if (mLocalView != null){
            remoteVideoViewContainer.removeView(mLocalView);
        }
        // A child left after that is the remote view of an earlier starting state; the preview
        // already sits in the small container, so a repeated start adds nothing.
        if (remoteVideoViewContainer.getChildCount() >= 1) {
            return;
        }
        localVideoViewContainer.addView(mLocalView);

        // The uid tag set below is what onRemoteUserVideoMuted compares against.
        mRemoteView = RtcEngine.CreateRendererView(getBaseContext());
        remoteVideoViewContainer.addView(mRemoteView);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(mRemoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        mRemoteView.setTag(uid);
        // The timer starts only here, on the first starting state that adds the remote view.
        setupTime(tv_time);
    }

    /**
     * Leaves the channel first, then stops the local preview.
     */
    private void leaveChannel() {
        mRtcEngine.leaveChannel();
        mRtcEngine.stopPreview();
    }

    /**
     * Clears the large container, removing the remote view; onUserOffline then finishes the
     * screen.
     */
    private void onRemoteUserLeft() {
        FrameLayout container = findViewById(R.id.remote_video_view_container);
        container.removeAllViews();
    }

    /**
     * Looks only at the first child of the large container, which after setupRemoteVideo is the
     * remote view, and hides or shows it when its uid tag matches.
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
     * Engine callbacks; most post their view changes with runOnUiThread.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            // Set at once, before the posted UI work, so the timeout cannot close an answered
            // call.
            is_reaction = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Hides the caller details and the answer and decline controls, and shows
                    // hang-up, switch camera and textView10.
                    tvName.setVisibility(View.GONE);
                    tvTip.setVisibility(View.GONE);
                    ivHead.setVisibility(View.GONE);
                    btnCall.setVisibility(View.GONE);
                    btnEndCall2.setVisibility(View.GONE);
                    btnEndCall.setVisibility(View.VISIBLE);
                    textView12.setVisibility(View.GONE);
                    textView11.setVisibility(View.GONE);
                    textView10.setVisibility(View.VISIBLE);
                    btnSwitchCamera.setVisibility(View.VISIBLE);

                    // Only stopped here; release waits for onDestroy.
                    if (mPlayer != null) {
                        if (mPlayer.isPlaying())
                            mPlayer.stop();
                    }
                    if (isVirating) {
                        isVirating = false;
                        VibrateUtil.virateCancle(ReceiveVideoChatActivity.this);
                    }
                }
            });
        }


        @Override
        public void onRemoteVideoStateChanged(final int uid, final int state, final int reason, int elapsed) {
            is_reaction = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both checks run on every event: a starting state sets up the remote view,
                    // and a mute or unmute reason toggles its visibility.
                    if (state == io.agora.rtc.Constants.REMOTE_VIDEO_STATE_STARTING) {
                        setupRemoteVideo(uid);
                    }
                    if (reason == io.agora.rtc.Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_MUTED) {  //对方屏蔽视频
                        onRemoteUserVideoMuted(uid, true);
                    } else if (reason == io.agora.rtc.Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED) { //对方开放视频
                        onRemoteUserVideoMuted(uid, false);
                    }
                }
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // will use to remove container from view
                    onRemoteUserLeft();
                    ToastUtils.show("对方已挂断");
                    is_reaction = true;
                    if (mPlayer != null) {
                        if (mPlayer.isPlaying())
                            mPlayer.stop();
                    }
                    finish();
                }
            });
        }


        @Override
        public void onConnectionLost() {
            is_reaction = true;
            ToastUtils.show(R.string.local_network_disconnect);
            if (mPlayer != null) {
                if (mPlayer.isPlaying())
                    mPlayer.stop();
            }
            finish();
        }
        @Override
        public void onError(int err) {
            super.onError(err);
            KLog.e(err);
        }
    };

    /**
     * 重写返回并且清空返回按钮事件
     */
    @Override
    public void onBackPressed() {
        return;
    }

    /**
     * btn_switch_camera flips the camera, btn_end_call hangs up after joining, btn_end_call2
     * declines while ringing, and btn_call answers.
     */
    @OnClick({R.id.btn_switch_camera, R.id.btn_end_call, R.id.btn_end_call2, R.id.btn_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_switch_camera:
                mRtcEngine.switchCamera();
                break;
            case R.id.btn_end_call:
                is_reaction = true;
                SPUtils.putBoolean("is_chating",true);
                finish();
                break;
            case R.id.btn_end_call2:
                if (mPlayer != null) {
                    if (mPlayer.isPlaying())
                        mPlayer.stop();
                }
                if (isVirating) {
                    isVirating = false;
                    VibrateUtil.virateCancle(ReceiveVideoChatActivity.this);
                }
                is_reaction = true;
                SPUtils.putBoolean("is_chating",true);
                // Reports the decline with the "watch_id" preference, registration_id and code 2;
                // the reply is only logged, on the main thread.
                ApiRetrofit.getInstance().getApiService()
                        .videoCall(SPUtils.getString("watch_id", ""), "",registration_id,"", 2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<SendCodeBean>() {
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
                // Runs right after subscribing, without waiting for the request to finish.
                finish();
                break;
            case R.id.btn_call:
                // Answering only joins; the UI switch waits for onJoinChannelSuccess.
                joinChannel();
                break;
        }
    }

    // 来电监听
    PhoneStateListener listener = new PhoneStateListener() {
        public void onCallStateChanged(int state,String incomingNumber)
        {
            super.onCallStateChanged(state,incomingNumber);
            KLog.e(state);
            switch(state)
            {
                case TelephonyManager.CALL_STATE_IDLE:
                    System.out.println("挂断");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                // A ringing or off-hook phone call closes the screen, and its onDestroy then frees
                // the engine; idle only logs.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    /**
                     * 用户这里监听呼入电话的状态
                     * 1、incomingNumber为电话号码，当有来电时，关闭视频播放
                     */
                    KLog.e("响铃:来电号码" + incomingNumber);
                    finish();
                    break;
            }
        }
    };
}
