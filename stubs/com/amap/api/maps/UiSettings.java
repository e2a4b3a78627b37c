// Plain stand-in for AMap's UiSettings: keeps the control switches the code sets.
package com.amap.api.maps;

public final class UiSettings {
    private boolean zoomControls = true, rotateGestures = true, myLocationButton;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControls;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGestures;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButton;
    }
}
