// Plain stand-in for Agora RTC's RtcEngine (the served SDK is Android-native and calls through its maker's servers
// with camera and microphone). One engine per process: it keeps the settings and canvases given, joins and leaves
// channels and reports onJoinChannelSuccess / onLeaveChannel to the handler on the main looper. No other user is
// ever in the channel. Renderer views are plain SurfaceViews. destroy() drops the engine and its pending events.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import java.util.Random;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {
    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int channelProfile, clientRole;
    private boolean videoEnabled, previewing, frontCamera = true;
    private VideoEncoderConfiguration videoConfig;
    private VideoCanvas localCanvas, remoteCanvas;
    private String channel;
    private long joinedAt;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (instance == null) {
            instance = new RtcEngine(handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.main.removeCallbacksAndMessages(null);
            instance = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        videoConfig = config;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvas = canvas;
        return 0;
    }

    public int startPreview() {
        previewing = true;
        return 0;
    }

    public int stopPreview() {
        previewing = false;
        return 0;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    /** uid 0: the engine picks one. */
    public int joinChannel(String token, final String channelName, String optionalInfo, int uid) {
        final int id = uid != 0 ? uid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        channel = channelName;
        joinedAt = SystemClock.elapsedRealtime();
        main.post(() -> handler.onJoinChannelSuccess(channelName, id, (int) (SystemClock.elapsedRealtime() - joinedAt)));
        return 0;
    }

    public int leaveChannel() {
        if (channel != null) {
            final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
            stats.users = 1;
            channel = null;
            main.post(() -> handler.onLeaveChannel(stats));
        }
        return 0;
    }
}
