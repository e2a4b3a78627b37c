/*
 * Connects the views of AddGeoFenceActivity's layout to its fields and routes clicks on the back
 * and next views to its onViewClicked. The constructor looks up each required view by id and
 * checks its type. unbind clears the fields and click listeners again and may run only once per
 * binding.
 */
package com.pellara.carepro2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;
import com.amap.api.maps.MapView;
import com.warkiz.widget.IndicatorSeekBar;

public class AddGeoFenceActivity_ViewBinding implements Unbinder {
  private AddGeoFenceActivity target;

  private View backClickView;

  private View tvRightClickView;

  @UiThread
  public AddGeoFenceActivity_ViewBinding(AddGeoFenceActivity target) {
    // Binds against the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGeoFenceActivity_ViewBinding(final AddGeoFenceActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: the message text names the field and method, to report a view missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backClickView = view;
    // Clicks are debounced before they reach onViewClicked, which tells back and next apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", IndicatorSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGeoFenceActivity target = this.target;
    // A cleared target marks the binding as already undone, so a second unbind throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.back = null;
    target.title = null;
    target.tvRight = null;
    target.address = null;
    target.mMapView = null;
    target.seekbar = null;

    // The listeners are detached so the views no longer hold references to the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
  }
}
