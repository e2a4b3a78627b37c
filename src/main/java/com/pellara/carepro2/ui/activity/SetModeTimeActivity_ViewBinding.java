/*
 * Wires four clickable views (back, ll1, ll2 and tv_right) to the activity's single
 * onViewClicked(View), which has to tell them apart by view id, and fills the title, tvRight,
 * startTime and endTime fields. Both constructors end in the two-argument one, and any required id
 * missing from the layout makes construction throw. The click views are kept in fields only so
 * that unbind() can detach their listeners later.
 */
package com.pellara.carepro2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

/**
 * Binds SetModeTimeActivity's views in activity_set_mode_time and sets its click handlers.
 * unbind() may run only once.
 */
public class SetModeTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and that null is how a second unbind() call is detected.
   */
  private SetModeTimeActivity target;

  /**
   * The back, ll1 and ll2 views have no field on the activity, so these references are the only
   * way unbind() can still reach them to clear their listeners.
   */
  private View backView;

  private View ll1View;

  private View ll2View;

  private View tvRightView;

  @UiThread
  public SetModeTimeActivity_ViewBinding(SetModeTimeActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetModeTimeActivity_ViewBinding(final SetModeTimeActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // tv_right is both stored in a field and given a click listener, so it is found once as a
    // plain View and then cast.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll1, "method 'onViewClicked'");
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "method 'onViewClicked'");
    ll2View = view;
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
    SetModeTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvRight = null;
    target.startTime = null;
    target.endTime = null;

    // Removing the listeners drops their reference to the activity, so the views cannot call back
    // into it after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
