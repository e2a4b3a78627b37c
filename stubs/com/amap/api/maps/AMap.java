// Plain stand-in for AMap's map controller (the served SDK draws with native libraries that don't load on the JVM).
// It keeps what the code puts on the map (markers, circles, polylines), the camera, UiSettings, map type and the
// listeners, so the code can read them back. Camera moves report onCameraChange + onCameraChangeFinish on the main
// looper (animateCamera after its duration); a tap on the MapView hits markers, a drag pans the camera.
// Only one info window is shown at a time: the InfoWindowAdapter's view, placed above its marker inside the MapView.
package com.amap.api.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final List<Circle> circles = new CopyOnWriteArrayList<>();
    private final List<Polyline> polylines = new CopyOnWriteArrayList<>();
    /** The map opens on Beijing at zoom 10, as the SDK's default view. */
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    OnMapLoadedListener mapLoadedListener;
    Marker infoMarker;
    View infoView;
    private Runnable pendingMove;
    private CancelableCallback pendingCallback;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(this, options);
        markers.add(m);
        return m;
    }

    public Circle addCircle(CircleOptions options) {
        Circle c = new Circle(circles, options);
        circles.add(c);
        return c;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(polylines, options);
        polylines.add(p);
        return p;
    }

    /** Removes every marker, circle and polyline. */
    public void clear() {
        if (infoMarker != null) {
            hideInfoWindow(infoMarker);
        }
        markers.clear();
        circles.clear();
        polylines.clear();
    }

    /** The markers whose position lies inside the view (all markers before the view is laid out). */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> list = new ArrayList<>();
        for (Marker m : markers) {
            Point p = getProjection().toScreenLocation(m.getPosition());
            if (view.getWidth() == 0 || (p.x >= 0 && p.y >= 0 && p.x <= view.getWidth() && p.y <= view.getHeight())) {
                list.add(m);
            }
        }
        return list;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public void moveCamera(CameraUpdate update) {
        cancelMove();
        camera = update.apply(camera);
        view.requestLayout();
        final CameraPosition p = camera;
        handler.post(() -> cameraChanged(p, true));
    }

    public void animateCamera(final CameraUpdate update, long durationMs, CancelableCallback callback) {
        cancelMove();
        pendingCallback = callback;
        pendingMove = () -> {
            CancelableCallback cb = pendingCallback;
            pendingMove = null;
            pendingCallback = null;
            camera = update.apply(camera);
            view.requestLayout();
            cameraChanged(camera, true);
            if (cb != null) {
                cb.onFinish();
            }
        };
        handler.postDelayed(pendingMove, durationMs);
    }

    private void cancelMove() {
        if (pendingMove != null) {
            handler.removeCallbacks(pendingMove);
            pendingMove = null;
            if (pendingCallback != null) {
                CancelableCallback cb = pendingCallback;
                pendingCallback = null;
                cb.onCancel();
            }
        }
    }

    /** A drag on the MapView moves the target by the dragged pixels; finished when the finger lifts. */
    void pan(float dx, float dy, boolean finished) {
        if (dx != 0 || dy != 0) {
            Point c = new Point(Math.round(view.getWidth() / 2f - dx), Math.round(view.getHeight() / 2f - dy));
            camera = new CameraPosition(getProjection().fromScreenLocation(c), camera.zoom, camera.tilt, camera.bearing);
            view.requestLayout();
        }
        cameraChanged(camera, finished);
    }

    private void cameraChanged(CameraPosition p, boolean finished) {
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(p);
            if (finished) {
                cameraChangeListener.onCameraChangeFinish(p);
            }
        }
    }

    /** A tap on the view: the top marker within 24dp gets the click; unhandled, its info window is shown. */
    void tap(float x, float y) {
        float slop = 24 * view.getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            Point p = getProjection().toScreenLocation(m.getPosition());
            if (Math.abs(p.x - x) <= slop && Math.abs(p.y - y) <= slop) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(m)) {
                    m.showInfoWindow();
                }
                return;
            }
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    /** Used by Marker.showInfoWindow: asks the adapter for the window view and shows it in the MapView. */
    public void showInfoWindow(Marker marker) {
        if (infoMarker != null) {
            hideInfoWindow(infoMarker);
        }
        View v = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (v == null && infoWindowAdapter != null) {
            v = infoWindowAdapter.getInfoContents(marker);
        }
        if (v != null) {
            infoMarker = marker;
            infoView = v;
            view.addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Used by Marker.hideInfoWindow. */
    public void hideInfoWindow(Marker marker) {
        if (marker == infoMarker) {
            view.removeView(infoView);
            infoMarker = null;
            infoView = null;
        }
    }

    /** Used by Marker.remove. */
    public void removeMarker(Marker marker) {
        hideInfoWindow(marker);
        markers.remove(marker);
    }

    CameraPosition camera() {
        return camera;
    }

    void setCamera(CameraPosition p) {
        camera = p;
    }

    void destroy() {
        cancelMove();
        handler.removeCallbacksAndMessages(null);
        clear();
    }
}
