// Plain stand-in for AMap search's GeocodeSearch (the served SDK geocodes on its maker's servers).
// getFromLocationAsyn answers on the main looper through onRegeocodeSearched(result, 1000) (1000 = success)
// with an address built from the coordinates: "latitude,longitude" with 6 decimals.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public class GeocodeSearch {
    /** Coordinates in the map's own system. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final String address = String.format(Locale.US, "%.6f,%.6f", query.getPoint().getLatitude(), query.getPoint().getLongitude());
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(address)), 1000);
            }
        });
    }
}
