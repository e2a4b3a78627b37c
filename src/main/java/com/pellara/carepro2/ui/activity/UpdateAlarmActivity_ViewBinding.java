/*
 * Wires UpdateAlarmActivity to its layout: six fields are filled, and five views (back, tv_right,
 * ll1, ll2 and ll4) send clicks to the single onViewClicked(View), which switches on the view id.
 * The one-argument constructor searches the window's decor view, and any missing required id makes
 * construction throw. unbind() clears the fields first, then detaches each stored click view's
 * listener and drops the reference.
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

/**
 * Binds UpdateAlarmActivity's views in activity_update_alarm and sets its click handlers.
 * unbind() may run only once.
 */
public class UpdateAlarmActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null here means the bindings are already gone.
   */
  private UpdateAlarmActivity target;

  private View backView;

  /**
   * ll1, ll2 and ll4 have no field on the activity; these references are what unbind() uses to
   * detach their listeners.
   */
  private View ll1View;

  private View ll2View;

  private View ll4View;

  private View tvRightView;

  @UiThread
  public UpdateAlarmActivity_ViewBinding(UpdateAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAlarmActivity_ViewBinding(final UpdateAlarmActivity target, View source) {
    this.target = target;

    View view;
    // back is both a field and a click source, so it is found as a View and then cast to
    // LinearLayout, which fails if the layout's element is another type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll1, "method 'onViewClicked'");
    ll1View = view;
    // The debouncing listener keeps a quick double tap from opening the name dialog twice.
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
    view = Utils.findRequiredView(source, R.id.ll4, "method 'onViewClicked'");
    ll4View = view;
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
    UpdateAlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tvRight = null;
    target.tvName = null;
    target.tvTime = null;
    target.date = null;

    // Listeners are removed so the views stop holding a reference to the activity through them.
    backView.setOnClickListener(null);
    backView = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll4View.setOnClickListener(null);
    ll4View = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
