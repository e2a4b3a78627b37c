// Plain stand-in for AMap's AMapLocationClientOption: the locating settings the code sets.
package com.amap.api.location;

public class AMapLocationClientOption {
    private boolean onceLocation, locationCacheEnable = true, needAddress = true;
    private long interval = 2000;

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        locationCacheEnable = enable;
        return this;
    }

    public boolean isLocationCacheEnable() {
        return locationCacheEnable;
    }

    public AMapLocationClientOption setNeedAddress(boolean need) {
        needAddress = need;
        return this;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    /** Time between two reports when not locating once, in ms. */
    public long getInterval() {
        return interval;
    }
}
