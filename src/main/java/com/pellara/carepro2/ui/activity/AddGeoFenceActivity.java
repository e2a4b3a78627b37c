/*
 * Lets the user place a circular geofence on an AMap map and passes it on to SetGeoFenceActivity.
 * A marker pinned to the centre of the screen marks the fence centre, panning moves the map under
 * it, and the seek bar sets the radius in metres, which also sets the zoom. When the map finishes
 * loading, onMapLoaded creates the marker and the circle template that the camera and seek bar
 * callbacks rely on. It then either fills everything from a fence passed in the intent (update) or
 * asks for permissions and takes one location fix. Each camera stop redraws the circle at the new
 * centre, stores that centre and starts an asynchronous reverse geocode that fills the address
 * line.
 */
package com.pellara.carepro2.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.Constant;
import com.pellara.carepro2.entity.FenceDetailBean;
import com.pellara.carepro2.entity.GeoFenceListBean;
import com.pellara.carepro2.listener.IFenceDetail;
import com.pellara.carepro2.manager.AppManager;
import com.pellara.carepro2.presenter.FenceDetailPresenter;
import com.pellara.carepro2.ui.utils.UIUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * 添加围栏
 */
public class AddGeoFenceActivity extends BaseActivity<FenceDetailPresenter> implements IFenceDetail, AMap.OnCameraChangeListener, OnSeekChangeListener, AMap.InfoWindowAdapter, AMap.OnMapLoadedListener, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.seekbar)
    IndicatorSeekBar seekbar;
    /**
     * Placed by screen pixels, so it stays in the middle of the view while the map pans. It is
     * null until onMapLoaded runs, and the camera and seek bar callbacks dereference it.
     */
    private Marker signMaker;

    private GeocodeSearch geocodeSearch;
    /**
     * Current fence centre. It is set by a location fix, by the fence passed in update mode, or by
     * each camera stop, and it is sent to the next screen.
     */
    private LatLng latLng;
    private LatLonPoint latLonPoint;
    private AMap mAMap;
    /**
     * Derived from the radius as -radius * 0.00125 + 15.25, so a larger fence zooms the map out.
     */
    private float zoom;
    /**
     * Fence radius in metres, kept equal to the seek bar progress after each drag. getInfoWindow
     * displays it and the next screen receives it.
     */
    private int radius = 200;
    /**
     * Reused as a template: center and radius are changed on it before each addCircle, so later
     * circles keep its fill and transparent stroke.
     */
    private CircleOptions circleOptions;
    /**
     * The single circle currently on the map. Every path that draws a new one removes this one
     * first where it exists.
     */
    private Circle circle;
    private String fence_name;
    private String start_time;
    private String end_time;
    /**
     * Replaced by the fence's own value in update mode. It is only passed through to the next
     * screen.
     */
    private String duplicate_date = "1,2,3,4,5";
    /**
     * Empty for a new fence. Update mode sets it from the passed fence, so the next screen
     * receives the fence's id instead of an empty string.
     */
    private String fence_id = "";

    public AddGeoFenceActivity() {
    }

    /**
     * Intent extra keys. Only ACT_UPDATE is tested, so ACT_ADD, any other value or a missing extra
     * all take the location path. FENCE carries the Parcelable fence bean.
     */
    public static final String ACT = "act";
    public static final String ACT_ADD = "add";
    public static final String ACT_UPDATE = "update";
    public static final String FENCE = "fence_id";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_geofence;
    }

    @Override
    protected FenceDetailPresenter createPresenter() {
        return new FenceDetailPresenter(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppManager.getInstance().addActivity(this);
        title.setText(R.string.geo_fence_setting);
        tvRight.setText(R.string.next);
        seekbar.setOnSeekChangeListener(this);
        // The saved state is forwarded to the MapView before getMap is called, as AMap's MapView
        // requires.
        mMapView.onCreate(savedInstanceState);
        // Listeners, the geocoder and the location client are set up once, when the map is first
        // obtained.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.getUiSettings().setRotateGesturesEnabled(false);
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.setOnCameraChangeListener(this);
            mAMap.setInfoWindowAdapter(this);
            mAMap.setOnMapLoadedListener(this);
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
            initLocation();
        }
    }

    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient;

    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption;

    /**
     * Configures a one-shot fix with caching off and the address included. It does not start
     * locating; startLocation does that from onMapLoaded. locationListener is a field initialised
     * at construction, so it is already set when this runs.
     */
    private void initLocation() {
        //初始化client
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
        }
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //获取一次定位结果：
        mLocationOption.setOnceLocation(true);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        // 设置是否需要显示地址信息
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(locationListener);
    }

    void startLocation() {
        // Any request still running is stopped first, so repeated calls never leave two requests
        // running.
        stopLocation();
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(b -> {
                    // Locating starts only when both location permissions are granted. Otherwise
                    // the camera stays where it is and no circle is drawn until the map is moved.
                    if (b) {
                        mLocationClient.startLocation();
                    } else {
                        ToastUtils.show("请开启定位权限");
                    }
                });

    }

    /**
     * 停止定位
     */
    void stopLocation() {
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * 设置中心点
     */
    private void addMarkerInScreenCenter() {
        // The camera target is converted to screen pixels, and the marker's centre (anchor 0.5,
        // 0.5) is placed on that pixel.
        LatLng latLng = mAMap.getCameraPosition().target;
        Point screenPosition = mAMap.getProjection().toScreenLocation(latLng);
        //给位置中的Marker设置初始偏移量
        View view = LayoutInflater.from(AddGeoFenceActivity.this).inflate(R.layout.sign_icon, mMapView, false);
        signMaker = mAMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromView(view)));
        //设置Marker在屏幕上,不跟随地图移动
        signMaker.setPositionByPixels(screenPosition.x, screenPosition.y);
    }

    /**
     * Makes the centre marker hop after each camera stop. The target is the map point 125dp above
     * the marker, and the interpolator takes the fraction from 0 up to 0.5 and back to 0. The
     * marker therefore rises about halfway (roughly 62.5dp) and drops back to where it started,
     * over 600ms.
     */
    public void startJumpAnimation() {
        if (signMaker != null) {
            LatLng latlng = signMaker.getPosition();
            Point point = mAMap.getProjection().toScreenLocation(latlng);
            // Screen y grows downward, so subtracting moves the point up.
            point.y -= UIUtils.dip2px(AddGeoFenceActivity.this, 125.0F);
            LatLng target = mAMap.getProjection().fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            // Traced: input 0 gives 0.5 - 2*0.25 = 0, input 0.5 gives 0.5, input 0.75 gives 0.5 -
            // sqrt(0.25*0.75) ≈ 0.067 and input 1 gives 0.5 - sqrt(0.5*0.5) = 0. The rise is
            // quadratic and the fall follows a circular arc.
            animation.setInterpolator(input -> {
                // 模拟重加速度的interpolator
                if (input <= 0.5) {
                    return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                } else {
                    return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                }

            });
            //整个移动所需要的时间
            animation.setDuration(600);
            signMaker.setAnimation(animation);
            //开始移动
            signMaker.startAnimation();

        } else {
            Log.e("amap", "screenMarker is null");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // MapView needs every lifecycle callback forwarded to it, including this one. The location
        // client is released with the screen.
        mMapView.onDestroy();
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_right:
                //下一步设置参数
                Intent intent = new Intent(this, SetGeoFenceActivity.class);
                // LatLng is Parcelable, so the centre goes into the intent as it is, along with
                // the current radius and the fence fields.
                intent.putExtra("latLng", latLng);
                intent.putExtra("radius", radius);
                intent.putExtra("fence_name", fence_name);
                intent.putExtra("start_time", start_time);
                intent.putExtra("end_time", end_time);
                intent.putExtra("duplicate_date", duplicate_date);
                intent.putExtra("fence_id", fence_id);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Called repeatedly while the map moves. The circle is removed so it does not sit at the old
     * centre, and the address shows a placeholder until the new reverse geocode returns.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        signMaker.hideInfoWindow();
        if (circle != null)
            circle.remove();
        address.setText("正在定位中...");
    }

    /**
     * Runs when movement ends, including after the programmatic zooms. It redraws the circle at
     * the new target with the current radius, makes that target the fence centre and starts the
     * address lookup.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        startJumpAnimation();
        circleOptions.center(cameraPosition.target);
        circleOptions.radius(radius);
        circle = mAMap.addCircle(circleOptions);
        latLng = cameraPosition.target;
        latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        getAddress(latLonPoint);
        signMaker.showInfoWindow();
        KLog.e(cameraPosition.zoom);
    }

    @Override
    public void onSeeking(SeekParams seekParams) {

    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    /**
     * The radius is taken from the seek bar only when the drag ends, not during it. The circle is
     * redrawn at once, then the zoom animation fires the camera callbacks, which remove it and
     * draw it again at the centre.
     */
    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        signMaker.showInfoWindow();
        radius = seekBar.getProgress();
        if (circle != null)
            circle.remove();
        circleOptions.radius(seekBar.getProgress());
        circle = mAMap.addCircle(circleOptions);
        // Examples: 200 gives 15.0, 600 gives 14.5 and 1000 gives 14.0.
        zoom = (float) (-radius * 0.00125 + 15.25);
        KLog.e(zoom);
        mAMap.animateCamera(CameraUpdateFactory.zoomTo(zoom), 300, null);

    }


    /**
     * Built anew each time the info window is shown, so it displays whatever radius holds at that
     * moment.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View view = LayoutInflater.from(AddGeoFenceActivity.this).inflate(R.layout.custom_info_window, null);
        TextView tv = view.findViewById(R.id.tv);
        tv.setText(Html.fromHtml("<font color='#333333' size='28px'>围栏范围：</font>" + "<font color='#FF7618' size='28px'>" + radius + "</font>"));
        return view;
    }

    @Override
    public void onMapLoaded() {
        // Both branches below use signMaker, so it is added first. The circle starts at the marker,
        // so panning and the seekbar can draw it before a location fix, or without one.
        addMarkerInScreenCenter();
        // The transparent stroke colour leaves only the fill visible. The circle is centred on the
        // camera target, which is the marker position.
        circleOptions = new CircleOptions().center(mAMap.getCameraPosition().target).radius(radius).strokeColor(0x00000000).fillColor(Constant.FILL_COLOR);
        String act = getIntent().getStringExtra(ACT);
        // Update mode: the fence bean supplies id, name, times, days, centre and radius. Radius,
        // latitude and longitude arrive as strings and are parsed here.
        if (ACT_UPDATE.equals(act)) {
            GeoFenceListBean.ResultBean fence = getIntent().getParcelableExtra(FENCE);
            fence_id = fence.getFence_id();
            // For example, a radius of "400" gives 14.75.
            zoom = (float) (-Integer.parseInt(fence.getRadius()) * 0.00125 + 15.25);
            fence_name = fence.getFence_name();
            // Times longer than four characters are cut to their first five, so "08:30:00" becomes
            // "08:30". Shorter values are kept unchanged.
            if (fence.getStart_time().length() > 4)
                start_time = fence.getStart_time().substring(0, 5);
            else
                start_time = fence.getStart_time();
            if (fence.getEnd_time().length() > 4)
                end_time = fence.getEnd_time().substring(0, 5);
            else
                end_time = fence.getEnd_time();
            duplicate_date = fence.getDuplicate_date();
            latLng = new LatLng(Double.parseDouble(fence.getLatitude()), Double.parseDouble(fence.getLongitude()));
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), 300, null);
            radius = Integer.parseInt(fence.getRadius());
            // The seek bar is moved to the fence radius, so a later drag starts from the stored
            // value.
            seekbar.setProgress(radius);
            latLonPoint = new LatLonPoint(Double.parseDouble(fence.getLatitude()), Double.parseDouble(fence.getLongitude()));
            getAddress(latLonPoint);
            signMaker.showInfoWindow();
            // A new template centred on the fence, so later redraws keep this radius and fill.
            circleOptions = new CircleOptions().center(latLng).radius(radius).strokeColor(0x00000000).fillColor(Constant.FILL_COLOR);
            circle = mAMap.addCircle(circleOptions);
        } else {
            startLocation();
        }
    }

    /**
     * Receives the one-shot fix started in startLocation. On success it centres the camera at the
     * zoom for the current radius, looks up the address and draws the circle there.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // Error code 0 means success. Any other code is only logged, with no retry and no
                // circle until the map is moved.
                if (aMapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    KLog.e("定位成功");
                    // Uses the default 200 unless the seek bar has already changed the radius,
                    // giving zoom 15.0 for 200.
                    zoom = (float) (-radius * 0.00125 + 15.25);
                    latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), 300, null);
                    latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    getAddress(latLonPoint);
                    signMaker.showInfoWindow();
                    // A circle drawn before the fix (the map moved, the seekbar dragged) gives way to this one.
                    if (circle != null)
                        circle.remove();
                    circleOptions = new CircleOptions().center(latLng).radius(radius).strokeColor(0x00000000).fillColor(Constant.FILL_COLOR);
                    circle = mAMap.addCircle(circleOptions);
                } else {
                    //定位失败
                    KLog.e(new StringBuffer()
                            .append("定位失败\n")
                            .append("错误码:" + aMapLocation.getErrorCode() + "\n")
                            .append("错误信息:" + aMapLocation.getErrorInfo() + "\n")
                            .append("错误描述:" + aMapLocation.getLocationDetail() + "\n"));
                }
            }
        }
    };


    @Override
    public void getFenceDetailSuccess(FenceDetailBean fenceDetailBean) {

    }

    @Override
    public void onError() {

    }

    /**
     * 响应地理编码
     */
    public void getAddress(LatLonPoint latLonPoint) {
        // 以第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        // The lookup searches within 200 metres in AMap coordinates. The result arrives
        // asynchronously in onRegeocodeSearched through the listener set in init.
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * 逆地理编码
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 = success; a failed lookup has no result and shows no address.
        String addressName = rCode == 1000 ? result.getRegeocodeAddress().getFormatAddress() : getString(R.string.no_location);
        address.setText(addressName);
    }
}
