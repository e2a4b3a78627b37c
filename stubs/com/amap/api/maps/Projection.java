// Plain stand-in for AMap's Projection: converts between coordinates and view pixels with the Web Mercator
// projection (256-pixel world at zoom 0) around the current camera target at the view centre.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    private double world() {
        return 256 * Math.pow(2, camera.zoom);
    }

    private static double x(double lng) {
        return (lng + 180) / 360;
    }

    private static double y(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    public Point toScreenLocation(LatLng p) {
        double w = world();
        return new Point((int) Math.round((x(p.longitude) - x(camera.target.longitude)) * w + width / 2.0),
                (int) Math.round((y(p.latitude) - y(camera.target.latitude)) * w + height / 2.0));
    }

    public LatLng fromScreenLocation(Point p) {
        double w = world();
        double mx = x(camera.target.longitude) + (p.x - width / 2.0) / w;
        double my = y(camera.target.latitude) + (p.y - height / 2.0) / w;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my)))), mx * 360 - 180);
    }
}
