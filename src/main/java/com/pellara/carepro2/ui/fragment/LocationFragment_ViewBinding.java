/*
 * Fills LocationFragment's ten view fields and sends clicks on six image views to one handler,
 * onViewClicked, which tells them apart by the View it receives. The six clicked views are kept in
 * fields only so that unbind can detach their listeners. Construction binds everything up front.
 * unbind drops the target, nulls the fragment's fields, then removes each listener.
 */
package com.pellara.carepro2.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;
import com.pellara.carepro2.ui.widget.BatteryView;

/**
 * Binds LocationFragment's views in fragment_location and sets its click handlers.
 * unbind() may run only once.
 */
public class LocationFragment_ViewBinding implements Unbinder {
  private LocationFragment target;

  /**
   * Kept after binding so unbind can remove its listener; the fragment has no field of its own for
   * this view.
   */
  private View iv1View;

  private View iv2View;

  private View iv3View;

  private View iv4View;

  private View iv5View;

  private View iv6View;

  @UiThread
  public LocationFragment_ViewBinding(final LocationFragment target, View source) {
    this.target = target;

    // A reused scratch variable: each click view is looked up, stored in its field, and given a
    // listener in turn.
    View view;
    // Typed lookups throw if an id is absent or the view is not of the stated class; the quoted
    // text names the field in that error.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'linearLayout'", LinearLayout.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.textView29 = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'textView29'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    // The type check fails here if the layout places something other than BatteryView at this id.
    target.bv = Utils.findRequiredViewAsType(source, R.id.bv, "field 'bv'", BatteryView.class);
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mContainerLayout'", LinearLayout.class);
    // Click views are looked up without a type check, since only a View is needed to attach a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv1, "method 'onViewClicked'");
    iv1View = view;
    // The debouncing listener drops a rapid second click until the first has been handled, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, so onViewClicked must branch on its id to know which of
        // the six was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "method 'onViewClicked'");
    iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3, "method 'onViewClicked'");
    iv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv4, "method 'onViewClicked'");
    iv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv5, "method 'onViewClicked'");
    iv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as iv1 through iv5. Adding another click view needs a field, a block like this
    // one, and a matching release in unbind.
    view = Utils.findRequiredView(source, R.id.iv6, "method 'onViewClicked'");
    iv6View = view;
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
    LocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before anything else makes a second call stop at the guard above instead
    // of calling setOnClickListener on nulled view fields.
    this.target = null;

    target.linearLayout = null;
    target.imageView2 = null;
    target.textView29 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.ivHead = null;
    target.bv = null;
    target.mContainerLayout = null;

    // Detaching each listener releases the anonymous listener's captured reference to the
    // fragment.
    iv1View.setOnClickListener(null);
    iv1View = null;
    iv2View.setOnClickListener(null);
    iv2View = null;
    iv3View.setOnClickListener(null);
    iv3View = null;
    iv4View.setOnClickListener(null);
    iv4View = null;
    iv5View.setOnClickListener(null);
    iv5View = null;
    iv6View.setOnClickListener(null);
    iv6View = null;
  }
}
