/*
 * Shows a location passed in as a chat LocationMessage. It marks the point on an AMap map, sets
 * the title to the POI name or a default label, and fills the address line later through an
 * asynchronous reverse-geocode whose callback writes into the address view. The activity forwards
 * its own lifecycle callbacks to the MapView, and no presenter is involved.
 */
package com.pellara.carepro2.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.presenter.BasePresenter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import io.rong.message.LocationMessage;

/**
 * 求救位置：聊天里的位置消息（extra "LocationMessage"）在地图上标出，显示地点名和地址
 */
public class SOSActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.tv_poi)
    TextView tvPoi;
    @BindView(R.id.address)
    TextView address;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: everything on this screen goes through the map and geocoder SDK calls
        // below.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_sos;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText("位置");
        tvRight.setVisibility(View.GONE);
        // The map view has to be created with the saved state before getMap is used; onResume,
        // onPause, onSaveInstanceState and onDestroy forward the rest of the lifecycle.
        mMapView.onCreate(savedInstanceState);
        LocationMessage locationMessage = getIntent().getParcelableExtra("LocationMessage");
        LatLng latLng = new LatLng(locationMessage.getLat(), locationMessage.getLng());
        AMap aMap = mMapView.getMap();
        // Rotation gestures are off, so the map keeps its bearing while the user pans and zooms.
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.addMarker(new MarkerOptions().position(latLng));
        // Jumps straight to the marker at zoom level 16 without animating.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        // A null or empty POI falls back to the default "求救位置" label.
        tvPoi.setText(TextUtils.isEmpty(locationMessage.getPoi()) ? "求救位置" : locationMessage.getPoi());
        // Placeholder that stays until onRegeocodeSearched replaces it.
        address.setText("正在获取地址...");
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Queries a 200 m radius around the point in AMap coordinates; the call returns at once
        // and the result arrives in onRegeocodeSearched, registered just above.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200, GeocodeSearch.AMAP));
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 1000 = success; a failed lookup has no result and shows no address.
        address.setText(rCode == 1000 ? regeocodeResult.getRegeocodeAddress().getFormatAddress() : getString(R.string.no_location));
    }

    /**
     * Part of OnGeocodeSearchListener; only reverse lookups are started here, so nothing is
     * handled.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the base activity's own teardown runs.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
