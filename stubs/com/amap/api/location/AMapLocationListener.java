// Plain stand-in for AMap's AMapLocationListener: receives the located position.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
