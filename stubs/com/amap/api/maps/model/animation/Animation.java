// Plain stand-in for AMap's marker Animation: duration and interpolator of a marker movement.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    long duration = 500;
    Interpolator interpolator;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public long getDuration() {
        return duration;
    }

    /** Fraction of the way to the end point where the animation stops (the interpolator's value at 1). */
    public float getEndFraction() {
        return interpolator == null ? 1f : interpolator.getInterpolation(1f);
    }
}
