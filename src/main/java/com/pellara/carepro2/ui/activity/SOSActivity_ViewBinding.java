/*
 * Finds SOSActivity's title, right-hand text, map, POI and address views under a root view and
 * assigns them to the activity's fields, then sends back-button clicks to onViewClicked. The back
 * view has no activity field, so backView keeps it until unbind detaches its listener.
 */
package com.pellara.carepro2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.pellara.carepro2.R;

/**
 * Binds SOSActivity's views in activity_sos and sets its click handlers.
 * unbind() may run only once.
 */
public class SOSActivity_ViewBinding implements Unbinder {
  private SOSActivity target;

  private View backView;

  @UiThread
  public SOSActivity_ViewBinding(SOSActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SOSActivity_ViewBinding(final SOSActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Throws IllegalStateException if mapView is missing from the layout or is not an AMap
    // MapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.tvPoi = Utils.findRequiredViewAsType(source, R.id.tv_poi, "field 'tvPoi'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores a second tap that arrives before clicks are re-enabled, so
    // finish is not requested twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SOSActivity target = this.target;
    // target is nulled first, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvRight = null;
    target.mMapView = null;
    target.tvPoi = null;
    target.address = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
