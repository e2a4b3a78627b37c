// Plain stand-in for AMap's Circle: a circle kept on the AMap; centre and radius may be changed from any thread.
package com.amap.api.maps.model;

import java.util.List;

public final class Circle {
    private final List<Circle> owner;
    private final CircleOptions options;
    private volatile LatLng center;
    private volatile double radius;

    /** Made by AMap.addCircle, which passes its own circle list. */
    public Circle(List<Circle> owner, CircleOptions options) {
        this.owner = owner;
        this.options = options;
        center = options.getCenter();
        radius = options.getRadius();
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public int getFillColor() {
        return options.getFillColor();
    }

    public int getStrokeColor() {
        return options.getStrokeColor();
    }

    public void remove() {
        owner.remove(this);
    }
}
