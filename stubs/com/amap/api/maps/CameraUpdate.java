// Plain stand-in for AMap's CameraUpdate: a change of camera target and/or zoom, applied by AMap.moveCamera/animateCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom, zoomBy;

    CameraUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    CameraPosition apply(CameraPosition from) {
        float z = Float.isNaN(zoom) ? from.zoom + zoomBy : zoom;
        return new CameraPosition(target != null ? target : from.target, Math.max(3f, Math.min(20f, z)), from.tilt, from.bearing);
    }
}
