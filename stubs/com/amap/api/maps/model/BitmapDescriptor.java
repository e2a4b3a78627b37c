// Plain stand-in for AMap's BitmapDescriptor: the marker/texture image, kept as a resource id or as a bitmap.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** The drawable/mipmap id given to fromResource, 0 for other images. */
    public int getResourceId() {
        return resourceId;
    }

    /** The image drawn by fromView, null for resource images. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BitmapDescriptor && ((BitmapDescriptor) o).resourceId == resourceId
                && (bitmap == null ? ((BitmapDescriptor) o).bitmap == null : bitmap.sameAs(((BitmapDescriptor) o).bitmap));
    }

    @Override
    public int hashCode() {
        return resourceId;
    }
}
