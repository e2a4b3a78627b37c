/*
 * Shows the selected watch's last known position on a map: a cached LocationBean row in LitePal,
 * keyed by the watch_id preference, fills the battery, accuracy, time, address and location-type
 * views and places a marker with a pulsing accuracy circle. Fresh positions are requested through
 * LocationPresenter when the fragment becomes visible with a cache older than a minute, or when
 * the refresh button is tapped. sendSuccess only reports whether the watch is online; coordinates
 * are drawn when an m_kid_location broadcast carries a record, which is saved and shown. A record
 * without an address triggers asynchronous reverse geocoding that completes in
 * onRegeocodeSearched. Each redraw clears the map, cancels the running pulse task and destroys the
 * marker before adding new overlays; a single Timer drives the pulse until onDestroy cancels it.
 */
package com.pellara.carepro2.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.AppContext;
import com.pellara.carepro2.R;
import com.pellara.carepro2.api.ApiConstant;
import com.pellara.carepro2.entity.Constant;
import com.pellara.carepro2.entity.LocationBean;
import com.pellara.carepro2.entity.LocationModeBean;
import com.pellara.carepro2.entity.SendLocationBean;
import com.pellara.carepro2.listener.ILocation;
import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.manager.JsonManager;
import com.pellara.carepro2.presenter.LocationPresenter;
import com.pellara.carepro2.ui.activity.OpenTrailActivity;
import com.pellara.carepro2.ui.activity.TrailActivity;
import com.pellara.carepro2.ui.utils.GlideUtils;
import com.pellara.carepro2.ui.utils.LocationUtils;
import com.pellara.carepro2.ui.utils.MapUtils;
import com.pellara.carepro2.ui.utils.NetWorkUtils;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.widget.BatteryView;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;

import io.rong.imkit.emoticon.AndroidEmoji;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.LitePal;

/**
 * Acts as the view for LocationPresenter through ILocation (getSuccess, sendSuccess, onError) and
 * as the listener of its own GeocodeSearch; each presenter callback first dismisses the loading
 * dialog shown before the request.
 */
public class LocationFragment extends BaseFragment<LocationPresenter> implements ILocation, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Created in init rather than inflated, then given the fragment's lifecycle calls (onCreate,
     * onResume, onPause, onSaveInstanceState, onDestroy), which the map view needs in order to
     * work.
     */
    private TextureMapView mapView;
    private AMap aMap;
    /**
     * Records which map type is showing, so each tap on iv1 switches to the other one.
     */
    private boolean isNormalType = true;
    /**
     * Notice row shown when sendSuccess reports the watch offline, and hidden when it is online or
     * when the screen is reset.
     */
    @BindView(R.id.ll_notice)
    LinearLayout linearLayout;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.textView29)
    TextView textView29;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    /**
     * The single marker for the current position; it is set only once its icon is ready, which can
     * be inside an asynchronous image callback.
     */
    private Marker locationMarker;
    private GeocodeSearch geocodeSearch;
    /**
     * Address passed to the external map app by iv2; it comes from a cached record or from reverse
     * geocoding, and is null after a failed lookup.
     */
    private String addressName;

    @BindView(R.id.bv)
    BatteryView bv;
    /**
     * Two overlapping circles with the same center and radius; only fillCircle is animated by
     * Scalecircle.
     */
    private Circle strokeCircle;
    private Circle fillCircle;

    /**
     * The one pulse task scheduled on mTimer; each redraw cancels it before Scalecircle replaces
     * it, otherwise two tasks would resize circles at the same time.
     */
    private TimerTask mTimerTask;
    /**
     * Reused for every marker: position and icon are overwritten before each addMarker call.
     */
    private MarkerOptions markerOptions;
    /**
     * Last displayed position, null until a record has been drawn; iv2 refuses to navigate while
     * it is null.
     */
    private LatLng latLng;

    /**
     * Time of the cached record for the selected watch, compared with the wall clock to decide
     * whether a new request is due.
     */
    private long createTime;
    private AlphaAnimation anappear;
    private AlphaAnimation andisappear;
    /**
     * Set false when a location request starts and true once sendSuccess receives code 0.
     */
    private boolean is_reaction = false;
    private LinearLayout.LayoutParams mParams;

    /**
     * Container the map view is added to at runtime.
     */
    @BindView(R.id.map_container)
    LinearLayout mContainerLayout;

    @Override
    protected LocationPresenter createPresenter() {
        return new LocationPresenter(this);
    }

    /**
     * Forward geocoding is never requested here, so this callback has nothing to handle.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // The address from reverse geocoding replaces tv2 and is kept in addressName for the
        // navigation button. A failed lookup (code other than 1000, no result) shows no address.
        LoadingDialog.dismiss(mActivity);
        addressName = rCode == 1000 ? regeocodeResult.getRegeocodeAddress()
                .getFormatAddress() : null;
        tv2.setText(addressName != null ? addressName : getString(R.string.no_location));
    }

    /**
     * Handles the iv3 request: code 0 with lm_id "0" opens OpenTrailActivity, and any other lm_id
     * opens TrailActivity; a non-zero code shows the result as a toast instead.
     */
    @Override
    public void getSuccess(LocationModeBean locationModeBean) {
        LoadingDialog.dismiss(mActivity);
        if (locationModeBean.getCode() == 0) {
            if ("0".equals(locationModeBean.getResult().getLm_id())) {
                startActivity(new Intent(mActivity, OpenTrailActivity.class));
            } else {
                startActivity(new Intent(mActivity, TrailActivity.class));
            }
        } else {
            ToastUtils.show(locationModeBean.getResult());
        }
    }

    /**
     * Handles a location request. A non-zero code only closes the dialog. Code 0 marks the request
     * answered, then either shows the notice row when the watch is offline, or hides it and toasts
     * the server message when online. No coordinates are read here.
     */
    @Override
    public void sendSuccess(SendLocationBean sendLocationBean) {
        LoadingDialog.dismiss(mActivity);
        if (sendLocationBean.getCode() == 0) {
            is_reaction = true;
            if (sendLocationBean.getResult().isOnline()) {
                linearLayout.setVisibility(View.GONE);
                ToastUtils.show(sendLocationBean.getResult().getRes());
            } else {
                linearLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Failure path for either request: only the dialog is closed, and the screen is left as it
     * was.
     */
    @Override
    public void onError() {
        LoadingDialog.dismiss(mActivity);
    }

    /**
     * Pulse animation run on mTimer's thread every 30 ms. It reads the fragment field start, so
     * Scalecircle must set start before scheduling the task.
     */
    private class circleTask extends TimerTask {
        private Circle circle;
        /**
         * Radius captured at construction; each tick scales from this value rather than from the
         * current radius, so the growth does not compound.
         */
        private double baseRadius;
        /**
         * Time for the radius to grow by one baseRadius; a non-positive duration passed in keeps
         * the 1000 ms default.
         */
        private long duration = 1000L;

        public circleTask(Circle circle, long duration) {
            this.circle = circle;
            baseRadius = circle.getRadius();
            if (duration > 0) {
                this.duration = duration;
            }

        }

        /**
         * LinearInterpolator returns its input, so radius = baseRadius * (1 + t) with t = elapsed
         * / duration. With duration 1000 and baseRadius 55: at 500 ms the radius is 82.5, and at
         * 2010 ms it is about 165.6, at which point start is reset and the next tick returns to
         * about 55. The circle therefore grows to about three times its base and then restarts.
         */
        @Override
        public void run() {

            try {

                long elapsed = SystemClock.uptimeMillis() - start;
                float t = elapsed / (float) duration;
                float s = linearInterpolator.getInterpolation(t);
                float value = 1.0f + s;
                double radius = baseRadius * value;
                circle.setRadius(radius);
                if (t > 2) {
                    start = SystemClock.uptimeMillis();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_location;
    }

    /**
     * Shows the nickname, with emoji converted through AndroidEmoji, and the avatar: the bundled
     * baby image when the w_head_pic preference is empty, otherwise the server base URL joined
     * with that stored path.
     */
    @Override
    protected void loadData() {
        SpannableStringBuilder spannable = AndroidEmoji.replaceEmojiWithText(new SpannableStringBuilder(SPUtils.getString("nick_name", "")));
        AndroidEmoji.ensure(spannable);
        tv1.setText(spannable);

        if (SPUtils.getString("w_head_pic", "").length() == 0) {
            Glide.with(mActivity).load(R.mipmap.baby).apply(RequestOptions.circleCropTransform()).into(ivHead);
        } else {
            KLog.e(ApiConstant.getBaseServerUrl(mActivity) + SPUtils.getString("w_head_pic", ""));
            GlideUtils.loadRound(mActivity, ApiConstant.getBaseServerUrl(mActivity) + SPUtils.getString("w_head_pic", ""), ivHead);
        }
    }

    /**
     * Runs on every visibility change; only becoming visible can trigger a request.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // At most one row per watch is kept, because m_kid_location deletes before it saves.
            // An empty result leaves createTime at 0, so a watch without a cached row is asked.
            createTime = 0;
            List<LocationBean> mList = LitePal.where("watchId = ?", SPUtils.getString("watch_id", "")).find(LocationBean.class);
            if (mList.size() > 0) {
                LocationBean mLocationBean = mList.get(0);
                if (mLocationBean.getWatchId().equals(SPUtils.getString("watch_id", ""))) {
                    createTime = mLocationBean.getTime();
                }
            }
            long nowTime = System.currentTimeMillis();
            KLog.e(createTime);
            KLog.e(nowTime);
            KLog.e(nowTime - createTime);
            // Requests a fresh location only when the cached one is over 60 000 ms (one minute)
            // old, comparing against System.currentTimeMillis(). createTime is 0 without a cached
            // row, so such a visit always requests.
            if (nowTime - createTime > 1000 * 60) {
                // Without a network a toast is shown instead of the request, and nothing else on
                // the screen changes.
                if (!NetWorkUtils.isNetworkAvailable(mActivity)) {
                    ToastUtils.show(R.string.wrong_net);
                    return;
                }
                getKidLocation();
            }
        }
    }

    /**
     * Builds and configures the map view, then registers three broadcast receivers, each removed
     * by name in onDestroy. mapView is assigned here and used by onViewCreated, so init must have
     * run before then.
     */
    @Override
    protected void init() {
        tv2.setSelected(true);
        mapView = new TextureMapView(mActivity);
        mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContainerLayout.addView(mapView, mParams);
        aMap = mapView.getMap();
        initLocation();

        anappear = new AlphaAnimation(0.0f, 1.0f);
        andisappear = new AlphaAnimation(1.0f, 0.0f);
        anappear.setDuration(5000);
        andisappear.setDuration(5000);

        // clear_location empties the screen: map overlays, the pulse task and the marker are
        // removed, and each info view returns to its placeholder (no location, no accuracy, 0%
        // battery). The LitePal cache is not touched here.
        BroadcastManager.getInstance(AppContext.getInstance().getContext()).addAction("clear_location", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                aMap.clear();
                if (mTimerTask != null) {
                    mTimerTask.cancel();
                    mTimerTask = null;
                }
                if (locationMarker != null) {
                    locationMarker.destroy();
                    locationMarker = null;
                }

                linearLayout.setVisibility(View.GONE);
                tv2.setText(R.string.no_location);
                tv3.setText(R.string.no_accuracy);
                tv4.setText("");
                bv.setPower(0);
                textView29.setText("0%");
            }
        });

        // refresh_info reloads the nickname and avatar the same way loadData does, then has
        // seeLocation redraw the map from the cached row of the current watch_id.
        BroadcastManager.getInstance(AppContext.getInstance().getContext()).addAction("refresh_info", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                SpannableStringBuilder spannable = AndroidEmoji.replaceEmojiWithText(new SpannableStringBuilder(SPUtils.getString("nick_name", "")));
                AndroidEmoji.ensure(spannable);
                tv1.setText(spannable);

                if (SPUtils.getString("w_head_pic", "").length() == 0) {
                    Glide.with(AppContext.getInstance().getContext()).load(R.mipmap.baby).apply(RequestOptions.circleCropTransform()).into(ivHead);
                } else {
                    GlideUtils.loadRound(AppContext.getInstance().getContext(), ApiConstant.getBaseServerUrl(AppContext.getInstance().getContext()) + SPUtils.getString("w_head_pic", ""), ivHead);
                }
                seeLocation();
            }
        });

        // m_kid_location carries a LocationBean as JSON under the extra "String".
        BroadcastManager.getInstance(mActivity).addAction("m_kid_location", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String jsonStr = intent.getStringExtra("String");
                LocationBean mLocationBean = JsonManager.jsonToBean(jsonStr, LocationBean.class);
                LitePal.deleteAll(LocationBean.class, "watchId = ?", mLocationBean.getWatchId());
                mLocationBean.save();
                // The incoming record replaces the cached row of its own watch, whichever watch is
                // selected. The screen is updated only when the record belongs to the currently
                // selected watch.
                if (mLocationBean.getWatchId().equals(SPUtils.getString("watch_id", ""))) {
                    // Accuracy above 55 is shown and drawn as 55, so 80 m appears as 55; values at
                    // or below 55 pass through unchanged.
                    if (mLocationBean.getAccuracy() <= 55) {
                        tv3.setText(getString(R.string.accuracy, mLocationBean.getAccuracy()));
                    } else {
                        tv3.setText(getString(R.string.accuracy, 55f));
                    }
                    KLog.e(mLocationBean.getTime());
                    tv4.setText(LocationUtils.formatUTC(mLocationBean.getTime(), "MM/dd HH:mm"));
                    bv.setPower(mLocationBean.getLevel());
                    textView29.setText(mLocationBean.getLevel() + "%");
                    // Location types 1, 5 and 6 each pick an icon; any other type keeps whatever
                    // icon was set before.
                    switch (mLocationBean.getLocationType()) {
                        case 1:
                            imageView2.setImageResource(R.mipmap.dingwei);
                            break;
                        case 5:
                            imageView2.setImageResource(R.mipmap.wifi);
                            break;
                        case 6:
                            imageView2.setImageResource(R.mipmap.gz);
                            break;
                    }
                    LatLonPoint latLonPoint = new LatLonPoint(mLocationBean.getLatitude(), mLocationBean.getLongitude());
                    // A record with no address text triggers reverse geocoding, whose callback
                    // fills tv2 and addressName later; otherwise the stored address is used at
                    // once.
                    if (TextUtils.isEmpty(mLocationBean.getAddress())) {
                        getAddress(latLonPoint);
                    } else {
                        tv2.setText(mLocationBean.getAddress());
                        addressName = mLocationBean.getAddress();
                    }
                    latLng = new LatLng(mLocationBean.getLatitude(), mLocationBean.getLongitude());
                    // Old overlays, the marker and the pulse task are removed before drawing, so
                    // only one position and one animation exist at a time.
                    aMap.clear();
                    if (locationMarker != null) {
                        locationMarker.destroy();
                        locationMarker = null;
                    }
                    if (mTimerTask != null) {
                        mTimerTask.cancel();
                        mTimerTask = null;
                    }

                    if (mLocationBean.getAccuracy() <= 55) {
                        addCircle(latLng, mLocationBean.getAccuracy());
                    } else {
                        addCircle(latLng, 55);
                    }

                    // Inflated off-screen only so that BitmapDescriptorFactory.fromView can render
                    // it into the marker icon.
                    View makerView = LayoutInflater.from(mActivity).inflate(R.layout.maker_view, mapView, false);

                    // Without an avatar path the marker uses the layout's own image and is added
                    // immediately. With a path, the marker is added only when Glide delivers the
                    // circle-cropped bitmap, so it appears later, or never if that load does not
                    // complete; the same bitmap also replaces the header avatar.
                    if (SPUtils.getString("w_head_pic", "").length() == 0) {
                        Glide.with(mActivity).load(R.mipmap.baby).apply(RequestOptions.circleCropTransform()).into(ivHead);
                        markerOptions.position(latLng);
                        markerOptions.icon(BitmapDescriptorFactory.fromView(makerView));
                        locationMarker = aMap.addMarker(markerOptions);
                    } else {
                        ImageView imageView = makerView.findViewById(R.id.iv_maker);
                        Glide.with(mActivity).asBitmap().load(ApiConstant.getBaseServerUrl(mActivity) + SPUtils.getString("w_head_pic", "")).apply(RequestOptions.circleCropTransform()).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                ivHead.setImageBitmap(resource);
                                imageView.setImageBitmap(resource);
                                markerOptions.position(latLng);
                                markerOptions.icon(BitmapDescriptorFactory.fromView(makerView));
                                locationMarker = aMap.addMarker(markerOptions);
                            }
                        });
                    }
                    // The camera jumps to zoom 16 at once, before any asynchronous marker or
                    // address arrives.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                }

            }
        });
    }

    /**
     * mapView.onCreate relies on init having already created mapView.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != mapView) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Zoom controls are switched off again on each resume, matching the setting in initLocation.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != mapView) {
            mapView.onResume();
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mapView) {
            mapView.onPause();
        }
    }

    /**
     * Releases the map, the three broadcast actions registered in init, and the pulse timer.
     */
    @Override
    public void onDestroy() {
        if (null != mapView) {
            mapView.onDestroy();
        }
        BroadcastManager.getInstance(mActivity).destroy("refresh_info");
        BroadcastManager.getInstance(mActivity).destroy("m_kid_location");
        BroadcastManager.getInstance(mActivity).destroy("clear_location");
        // The timer's thread ends with the fragment.
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        // Once cancelled, mTimer cannot schedule again; a later Scalecircle call would throw
        // IllegalStateException.
        mTimer.cancel();
        super.onDestroy();
    }


    /**
     * Identity mapping that circleTask uses for its growth factor.
     */
    private final Interpolator linearInterpolator = new LinearInterpolator();
    /**
     * One background thread shared by every pulse task; created with the fragment and cancelled in
     * onDestroy.
     */
    private Timer mTimer = new Timer();
    private final Interpolator interpolator = new CycleInterpolator(1f);

    /**
     * Start of the current pulse cycle in uptime milliseconds, written by Scalecircle and by
     * circleTask when a cycle ends.
     */
    private long start;
    /**
     * Starts a pulse on the given circle with delay 0, a 30 ms period and a one-second growth
     * unit. It overwrites mTimerTask without cancelling it, so callers cancel the previous task
     * first.
     */
    public void Scalecircle(Circle circle) {
        start = SystemClock.uptimeMillis();
        mTimerTask = new circleTask(circle, 1000);
        mTimer.schedule(mTimerTask, 0, 30);
    }

    /**
     * Redraws the screen from the LitePal cache alone. It first resets everything the way
     * clear_location does; then, if a row exists for the current watch_id, it repeats the display
     * steps of the m_kid_location receiver using the application context. With no cached row the
     * placeholders remain.
     */
    private void seeLocation() {
        KLog.e("seeLocation");
        aMap.clear();
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (locationMarker != null) {
            locationMarker.destroy();
            locationMarker = null;
        }
        linearLayout.setVisibility(View.GONE);
        tv2.setText(R.string.no_location);
        tv3.setText(R.string.no_accuracy);
        tv4.setText("");
        bv.setPower(0);
        textView29.setText("0%");


        List<LocationBean> mList = LitePal.where("watchId = ?", SPUtils.getString("watch_id", "")).find(LocationBean.class);
        if (mList.size() > 0) {
            LocationBean mLocationBean = mList.get(0);
            if (mLocationBean.getWatchId().equals(SPUtils.getString("watch_id", ""))) {
                if (mLocationBean.getAccuracy() <= 55) {
                    tv3.setText(AppContext.getInstance().getContext().getString(R.string.accuracy, mLocationBean.getAccuracy()));
                } else {
                    tv3.setText(AppContext.getInstance().getContext().getString(R.string.accuracy, 55f));
                }
                tv4.setText(LocationUtils.formatUTC(mLocationBean.getTime(), "MM/dd HH:mm"));
                bv.setPower(mLocationBean.getLevel());
                textView29.setText(mLocationBean.getLevel() + "%");
                switch (mLocationBean.getLocationType()) {
                    case 1:
                        imageView2.setImageResource(R.mipmap.dingwei);
                        break;
                    case 5:
                        imageView2.setImageResource(R.mipmap.wifi);
                        break;
                    case 6:
                        imageView2.setImageResource(R.mipmap.gz);
                        break;
                }
                LatLonPoint latLonPoint = new LatLonPoint(mLocationBean.getLatitude(), mLocationBean.getLongitude());
                if (TextUtils.isEmpty(mLocationBean.getAddress())) {
                    getAddress(latLonPoint);
                } else {
                    tv2.setText(mLocationBean.getAddress());
                    addressName = mLocationBean.getAddress();
                }
                latLng = new LatLng(mLocationBean.getLatitude(), mLocationBean.getLongitude());

                if (mLocationBean.getAccuracy() <= 55) {
                    addCircle(latLng, mLocationBean.getAccuracy());
                } else {
                    addCircle(latLng, 55);
                }

                View makerView = LayoutInflater.from(AppContext.getInstance().getContext()).inflate(R.layout.maker_view, mapView, false);

                // Same marker rule as the broadcast path: the default icon immediately, or a
                // marker only after the avatar bitmap has loaded.
                if (SPUtils.getString("w_head_pic", "").length() == 0) {
                    Glide.with(AppContext.getInstance().getContext()).load(R.mipmap.baby).apply(RequestOptions.circleCropTransform()).into(ivHead);
                    markerOptions.position(latLng);
                    markerOptions.icon(BitmapDescriptorFactory.fromView(makerView));
                    locationMarker = aMap.addMarker(markerOptions);
                } else {
                    ImageView imageView = makerView.findViewById(R.id.iv_maker);
                    Glide.with(AppContext.getInstance().getContext()).asBitmap().load(ApiConstant.getBaseServerUrl(AppContext.getInstance().getContext()) + SPUtils.getString("w_head_pic", "")).apply(RequestOptions.circleCropTransform()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ivHead.setImageBitmap(resource);
                            imageView.setImageBitmap(resource);
                            markerOptions.position(latLng);
                            markerOptions.icon(BitmapDescriptorFactory.fromView(makerView));
                            locationMarker = aMap.addMarker(markerOptions);
                        }
                    });

                }
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            }
        }
    }

    /**
     * Draws two circles of the given radius at latLng, or moves the existing pair when a marker
     * still exists. Both callers destroy and null the marker beforehand, so they take the creation
     * branch. The fill circle then starts pulsing through Scalecircle.
     */
    private void addCircle(LatLng latLng, float radius) {
        if (locationMarker == null) {
            strokeCircle = aMap.addCircle(new CircleOptions()
                    .center(latLng)
                    .fillColor(Constant.FILL_COLOR)
                    .radius(radius).strokeColor(Color.TRANSPARENT)//画笔颜色
                    .strokeWidth(5));
            fillCircle = aMap.addCircle(new CircleOptions()
                    .center(latLng)
                    .fillColor(Constant.FILL_COLOR_S)
                    .radius(radius)
                    .strokeColor(Color.TRANSPARENT)//画笔颜色
                    .strokeWidth(0));
        } else {
            strokeCircle.setCenter(latLng);
            strokeCircle.setRadius(radius);
            fillCircle.setCenter(latLng);
            fillCircle.setRadius(radius);
        }
        Scalecircle(fillCircle);
    }

    /**
     * Sends the query asynchronously; the answer arrives in onRegeocodeSearched because
     * initLocation registered this fragment as the listener.
     */
    public void getAddress(LatLonPoint latLonPoint) {
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * 初始化地图设置和逆地理编码
     */
    private void initLocation() {
        //不在地图上显示定位按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // The phone's own location layer stays off, so the map shows only the watch position.
        aMap.setMyLocationEnabled(false);
        // 隐藏缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        // The geocoder and the shared MarkerOptions are created here, before init registers the
        // receivers that use them.
        geocodeSearch = new GeocodeSearch(mActivity);
        geocodeSearch.setOnGeocodeSearchListener(this);
        markerOptions = new MarkerOptions();
    }


    @OnClick({R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.iv6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv1:
                if (isNormalType) {
                    aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                    isNormalType = false;
                } else {
                    aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                    isNormalType = true;
                }
                break;
            case R.id.iv2:
                // Navigation needs both the external map app and a displayed position; addressName
                // can be null after a failed lookup and is passed on as it is.
                if (MapUtils.haveGaodeMap(mActivity)) {
                    if (latLng == null) {
                        ToastUtils.show("未获取到孩子位置信息");
                        break;
                    }
                    MapUtils.openGaodeMap(mActivity, latLng, addressName);
                } else {
                    ToastUtils.show("未安装高德地图");
                }
                break;
            case R.id.iv3:
                // The trail-mode query goes through the presenter; its result arrives in
                // getSuccess, which opens one of the two trail screens.
                if (!NetWorkUtils.isNetworkAvailable(mActivity)) {
                    ToastUtils.show(R.string.wrong_net);
                    return;
                }
                LoadingDialog.show(mActivity);
                mPresenter.getMode(SPUtils.getString("watch_id", ""));
                break;
            case R.id.iv4:
                // These buttons animate one zoom level in or out over 300 ms, replacing the
                // built-in controls that are hidden.
                aMap.animateCamera(CameraUpdateFactory.zoomIn(), 300, null);
                break;
            case R.id.iv5:
                aMap.animateCamera(CameraUpdateFactory.zoomOut(), 300, null);
                break;
            case R.id.iv6:
                if (!NetWorkUtils.isNetworkAvailable(mActivity)) {
                    ToastUtils.show(R.string.wrong_net);
                    return;
                }
                // Manual refresh, sent whatever the cache age, unlike the check made when the
                // fragment becomes visible.
                getKidLocation();
                break;
        }
    }

    /**
     * Shared request for a fresh position: it clears is_reaction, shows the loading dialog, and
     * passes watch_id, the stored RegistrationID and 1 to the presenter; sendSuccess or onError
     * then closes the dialog.
     */
    private void getKidLocation() {
        is_reaction = false;
        LoadingDialog.show(mActivity);
        mPresenter.sendLocation(SPUtils.getString("watch_id", ""), SPUtils.getString("RegistrationID", ""), 1);
    }
}
