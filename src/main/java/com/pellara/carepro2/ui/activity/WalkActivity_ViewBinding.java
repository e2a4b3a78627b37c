/*
 * Looks up the four text views WalkActivity displays and assigns them to its fields. Clicks on the
 * right-hand text, the back view and the target row go to onViewClicked, which tells them apart by
 * id. The right-hand text is both a field and a click source, so it is found once and then cast.
 * unbind() nulls target first, then the four fields, then the three listeners.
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
 * Binds WalkActivity's views in activity_walk and sets its click handlers.
 * unbind() may run only once.
 */
public class WalkActivity_ViewBinding implements Unbinder {
  private WalkActivity target;

  private View backView;

  private View tvRightView;

  private View llTargetView;

  @UiThread
  public WalkActivity_ViewBinding(WalkActivity target) {
    // The decor view is the search root, so all ids are looked up across the activity's entire
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalkActivity_ViewBinding(final WalkActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Found as a plain View so the same reference can be cast into tvRight and also stored for
    // removing its listener later.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap on refresh does not call load twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSteps = Utils.findRequiredViewAsType(source, R.id.tv_steps, "field 'tvSteps'", TextView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The target row has no field in the activity; only its view is kept here, for unbind().
    view = Utils.findRequiredView(source, R.id.ll_target, "method 'onViewClicked'");
    llTargetView = view;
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
    WalkActivity target = this.target;
    // A second unbind() sees the null left by the first and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvRight = null;
    target.tvSteps = null;
    target.tvTarget = null;

    // Each listener captures the final target parameter, so clearing it is what drops the last
    // reference from these views back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llTargetView.setOnClickListener(null);
    llTargetView = null;
  }
}
