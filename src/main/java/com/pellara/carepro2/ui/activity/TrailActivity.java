/*
 * Shows a watch's location history on an AMap map. It asks TrailPresenter for points, passing the
 * watch id kept in SPUtils and one of three time values. Each point is drawn as a marker, the
 * markers are joined by a textured polyline, and every marker gets a matching banner page. The
 * selected point is held in mlocMarker with the blue icon, and all other markers use the white
 * one. Swiping the banner or tapping a marker moves that selection and starts a reverse geocode,
 * whose address goes out on the "set_address" broadcast to the banner pages. Picking another range
 * clears the map and the banner before the next request, and onSuccess rebuilds them.
 */
package com.pellara.carepro2.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.api.ApiConstant;
import com.pellara.carepro2.entity.MarkerObj;
import com.pellara.carepro2.entity.TrailBean;
import com.pellara.carepro2.listener.IJsonObject;
import com.pellara.carepro2.manager.AppManager;
import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.presenter.TrailPresenter;
import com.pellara.carepro2.ui.utils.GlideUtils;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The presenter reports through IJsonObject (onSuccess and onError), and the geocoder reports
 * through OnGeocodeSearchListener. MapView needs each host lifecycle call forwarded, which the
 * overrides below do.
 */
public class TrailActivity extends BaseActivity<TrailPresenter> implements IJsonObject, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.banner)
    MZBannerView mMZBanner;
    /**
     * Taken from mapView once in init. Every overlay, camera move and marker listener goes through
     * it.
     */
    private AMap aMap;
    /**
     * Reverse geocoder whose answers arrive in onRegeocodeSearched.
     */
    private GeocodeSearch geocodeSearch;
    /**
     * A single MarkerOptions is reused for every marker, and its position and icon are set again
     * before each addMarker.
     */
    private MarkerOptions markerOptions;
    /**
     * The currently highlighted marker. It is null before the first load and after clear().
     */
    private Marker mlocMarker;
    /**
     * Markers kept in the order of the server result, so index i is both the banner page index and
     * the MarkerObj position.
     */
    private List<Marker> markerList;

    /**
     * Range value sent with each request: "0" at start and for tv3, "-1" for tv2, "-2" for tv1.
     */
    private String time = "0";

    @Override
    protected TrailPresenter createPresenter() {
        return new TrailPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_trail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppManager.getInstance().addActivity(this);
        title.setText("历史轨迹");
        iv_right.setImageResource(R.mipmap.location_setting);
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        markerOptions = new MarkerOptions();
        // The dialog is dismissed in onSuccess or onError, whichever the presenter calls.
        LoadingDialog.show(this);
        mPresenter.getLocation(SPUtils.getString("watch_id", ""), time);
    }

    /**
     * Builds one marker per point, the banner pages and the polyline. onSuccess calls it only when
     * the result has at least one item, so markerList.size() - 1 below is never negative.
     */
    private void addPolyline(List<TrailBean.ResultBean> result) {
        markerList = new ArrayList<>();
        List<LatLng> trailList = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            // Coordinates arrive as strings. A value Double.parseDouble cannot read throws
            // NumberFormatException and stops the rebuild part-way.
            LatLng latLng = new LatLng(Double.parseDouble(result.get(i).getLatitude()), Double.parseDouble(result.get(i).getLongitude()));
            trailList.add(latLng);
            // The last point gets the blue icon, stays in mlocMarker when the loop ends, and has
            // its address looked up at once. Every earlier point gets the white icon.
            if (i == result.size() - 1) {
                mlocMarker = aMap.addMarker(markerOptions.position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.blue_point2)));
                getAddress(new LatLonPoint(mlocMarker.getPosition().latitude, mlocMarker.getPosition().longitude));
            } else {
                mlocMarker = aMap.addMarker(markerOptions.position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.white_point2)));
            }
            // MarkerObj ties the marker to its index and create_time. The marker click handler
            // reads the index, and BannerViewHolder.onBind reads the time.
            mlocMarker.setObject(new MarkerObj(i, result.get(i).getCreate_time()));
            markerList.add(mlocMarker);
        }

        mMZBanner.setIndicatorVisible(false);

        // Every scroll callback pauses the banner so it does not advance on its own while the user
        // is browsing points.
        mMZBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mMZBanner.pause();
            }

            @Override
            public void onPageSelected(int i) {
                KLog.e(i);
                mMZBanner.pause();
                // Swaps the icons: the old selection turns white, the marker for page i turns
                // blue, and its address is requested.
                mlocMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.white_point2));
                mlocMarker = markerList.get(i);
                mlocMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.blue_point2));
                getAddress(new LatLonPoint(mlocMarker.getPosition().latitude, mlocMarker.getPosition().longitude));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                mMZBanner.pause();
            }
        });
        // Each marker becomes one page, and BannerViewHolder reads that marker's MarkerObj when
        // binding.
        mMZBanner.setPages(markerList, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });

        ViewPager mViewPage = mMZBanner.getViewPager();
        // Starts on the last page to match the highlighted last marker, and false skips the scroll
        // animation. For 5 points the pager opens at index 4.
        mViewPage.setCurrentItem(markerList.size() - 1, false);
        // One line runs through all points in result order, 40 pixels wide, drawn with the
        // grasp_trace_line texture.
        aMap.addPolyline(new PolylineOptions().
                addAll(trailList).width(40)
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.grasp_trace_line)));
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                MarkerObj obj = ((MarkerObj) marker.getObject());
                mlocMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.white_point2));
                mlocMarker = marker;
                mlocMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.blue_point2));
                mViewPage.setCurrentItem(obj.getPosition(), true);
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView must receive the host's resume, pause, save and destroy events to run and keep
        // its state.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Releases the map and removes the "set_address" action that the banner pages registered.
        mapView.onDestroy();
        BroadcastManager.getInstance(this).destroy("set_address");
        super.onDestroy();
    }

    /**
     * Resets all three range tabs to their unselected look, removes every overlay and the selected
     * marker, and hides the banner until a new non-empty result arrives. Callers then style the
     * chosen tab.
     */
    private void clear() {
        tv1.setBackgroundResource(R.drawable.left_shape_white);
        tv1.setTextColor(getResources().getColor(R.color.bar_title));
        tv2.setTextColor(getResources().getColor(R.color.bar_title));
        tv3.setTextColor(getResources().getColor(R.color.bar_title));
        tv2.setBackgroundColor(Color.WHITE);
        tv3.setBackgroundResource(R.drawable.right_shape_white);
        aMap.clear(); //清除覆盖物
        if (mlocMarker != null) {
            mlocMarker.destroy();
            mlocMarker = null;
        }
        mMZBanner.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.ll_right, R.id.ll_back, R.id.tv1, R.id.tv2, R.id.tv3, R.id.iv4, R.id.iv5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_right:
                startActivity(new Intent(this, LocationModeActivity.class));
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv4:
                aMap.animateCamera(CameraUpdateFactory.zoomIn(), 300L, null);
                break;
            case R.id.iv5:
                aMap.animateCamera(CameraUpdateFactory.zoomOut(), 300L, null);
                break;
            case R.id.tv3:
                clear();
                tv3.setBackgroundResource(R.drawable.right_shape_green);
                tv3.setTextColor(Color.WHITE);
                time = "0";
                LoadingDialog.show(this);
                mPresenter.getLocation(SPUtils.getString("watch_id", ""), time);
                break;
            case R.id.tv2:
                clear();
                tv2.setBackgroundColor(getResources().getColor(R.color.main_theme_color));
                tv2.setTextColor(Color.WHITE);
                time = "-1";
                LoadingDialog.show(this);
                mPresenter.getLocation(SPUtils.getString("watch_id", ""), time);
                break;
            case R.id.tv1:
                clear();
                tv1.setBackgroundResource(R.drawable.left_shape_green);
                tv1.setTextColor(Color.WHITE);
                time = "-2";
                LoadingDialog.show(this);
                mPresenter.getLocation(SPUtils.getString("watch_id", ""), time);
                break;
        }
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        LoadingDialog.dismiss(this);
        int code = jsonObject.get("code").getAsInt();
        if (code == 0) {
            TrailBean trailBean = new Gson().fromJson(jsonObject.toString(), TrailBean.class);
            List<TrailBean.ResultBean> result = trailBean.getResult();
            if (result.size() > 0) {
                LatLng center = new LatLng(Double.parseDouble(result.get(result.size() - 1).getLatitude()), Double.parseDouble(result.get(result.size() - 1).getLongitude()));
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(center, 24), 300L, null);
                addPolyline(result);
                mMZBanner.setVisibility(View.VISIBLE);
            }

        } else if (code == 100) {
            mMZBanner.setVisibility(View.INVISIBLE);
            String msg = jsonObject.get("result").getAsString();
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onError() {
        LoadingDialog.dismiss(this);
    }

    /**
     * Asks for the address within 200 metres of the point, using AMap coordinates. The answer
     * arrives asynchronously in onRegeocodeSearched.
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 1000 = success; a failed lookup has no result and shows no address.
        String select_address = rCode == 1000 ? regeocodeResult.getRegeocodeAddress().getFormatAddress() : getString(R.string.no_location);
        KLog.e(select_address);
        // Broadcasts the address, or the no-location text, on "set_address" so the banner pages
        // can show it.
        BroadcastManager.getInstance(this).sendBroadcast("set_address", select_address);

    }

    /**
     * Forward geocoding is never requested here, so this callback has nothing to do.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * One view per banner page. createView inflates the item and starts listening for
     * "set_address", and onBind fills the avatar, nickname and time from SPUtils and from the
     * marker's MarkerObj.
     */
    public static class BannerViewHolder implements MZViewHolder<Marker> {
        private TextView time, name, address;
        private ImageView ivHead;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_trail, null);
            time = view.findViewById(R.id.time);
            name = view.findViewById(R.id.name);
            address = view.findViewById(R.id.address);
            ivHead = view.findViewById(R.id.iv_head);
            // 设置地址默认提示
            address.setText("正在获取位置...");
            // Each "set_address" broadcast replaces the address text with its "String" extra,
            // which onRegeocodeSearched supplies.
            BroadcastManager.getInstance(context).addAction("set_address", new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    address.setText(intent.getStringExtra("String"));
                }
            });
            return view;
        }

        @Override
        public void onBind(Context context, int position, Marker data) {
            MarkerObj obj = (MarkerObj) data.getObject();
            // If no w_head_pic is stored, the bundled baby image is shown. Otherwise the stored
            // path is appended to the base server URL.
            if (SPUtils.getString("w_head_pic", "").length() == 0) {
                GlideUtils.loadRound(context, R.mipmap.baby, ivHead);
            } else {
                GlideUtils.loadRound(context, ApiConstant.getBaseServerUrl(context) + SPUtils.getString("w_head_pic", ""), ivHead);
            }
            name.setText(SPUtils.getString("nick_name", ""));
            // When create_time is absent, the time view keeps the text from its layout.
            if (obj.getTime() != null) {
                time.setText(timestampToDate(Long.parseLong(obj.getTime())));
            }
        }

        private String timestampToDate(long timestamp) {
            // Values below 10,000,000,000 are taken as seconds and scaled to milliseconds, so
            // 1500000000 becomes 1500000000000. Larger values are used as milliseconds already.
            // Formatting uses the device's default locale and time zone.
            if (timestamp < 10000000000L) {
                timestamp = timestamp * 1000;
            }
            String formats = "MM/dd HH:mm";
            SimpleDateFormat sdf = new SimpleDateFormat(formats);
            return sdf.format(new Date(timestamp));
        }
    }

}
