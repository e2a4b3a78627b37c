// Plain stand-in for AMap's Marker: a point kept on the AMap with its icon, anchor, attached object and info window.
// A marker placed with setPositionByPixels stays on that screen pixel; its position is then the point under it.
package com.amap.api.maps.model;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public final class Marker {
    private final AMap map;
    private final MarkerOptions options;
    private Point pixel;
    private Object object;
    private Animation animation;

    /** Made by AMap.addMarker with a copy of the options. */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options.copy();
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return pixel != null ? map.getProjection().fromScreenLocation(new Point(pixel)) : options.getPosition();
    }

    public void setPosition(LatLng position) {
        pixel = null;
        options.position(position);
    }

    public void setPositionByPixels(int x, int y) {
        pixel = new Point(x, y);
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Runs the animation set: after its duration the marker stands where the interpolator ends. */
    public boolean startAnimation() {
        final Animation a = animation;
        if (!(a instanceof TranslateAnimation)) {
            return false;
        }
        final LatLng from = getPosition(), to = ((TranslateAnimation) a).getTarget();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            float f = a.getEndFraction();
            if (f != 0f && from != null) {
                setPosition(new LatLng(from.latitude + (to.latitude - from.latitude) * f,
                        from.longitude + (to.longitude - from.longitude) * f));
            }
        }, a.getDuration());
        return true;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    public void remove() {
        map.removeMarker(this);
    }

    public void destroy() {
        remove();
    }
}
