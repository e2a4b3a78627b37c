// Plain stand-in for AMap search's GeocodeSearch (the served SDK geocodes on its maker's servers).
// getFromLocationAsyn answers on the main looper through onRegeocodeSearched(result, 1000) (1000 = success)
// with an address built from the coordinates: "latitude,longitude" with 6 decimals. Without an active network it
// answers as the served SDK does when its servers can't be reached: onRegeocodeSearched(null, 1804).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final String address = String.format(Locale.US, "%.6f,%.6f", query.getPoint().getLatitude(), query.getPoint().getLongitude());
        NetworkInfo net = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        final boolean online = net != null && net.isConnected();
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(online ? new RegeocodeResult(query, new RegeocodeAddress(address)) : null, online ? 1000 : 1804);
            }
        });
    }
}
