/*
 * Connects DialActivity's views in the inflated layout to its fields and sends clicks on back,
 * tv_right and switch_button to the activity's single onViewClicked handler. The two remaining
 * views, title and ll_notice, are bound to fields only. unbind reverses the work: it nulls the
 * target's fields and detaches the three click listeners. It throws if it is called a second time.
 */
package com.pellara.carepro2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

public class DialActivity_ViewBinding implements Unbinder {
  private DialActivity target;

  /**
   * The three clickable views are kept here because unbind needs them to detach listeners after
   * the target reference has been cleared.
   */
  private View view7f08002e;

  private View view7f080371;

  private View view7f08028c;

  @UiThread
  public DialActivity_ViewBinding(DialActivity target) {
    // This form searches the window's decor view, so the activity's content view must already be
    // set before it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialActivity_ViewBinding(final DialActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f08002e = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f080371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_button, "field 'switchButton' and method 'onViewClicked'");
    // The switch reports through a click listener rather than a checked-change listener, so
    // onViewClicked sees the tap that toggled it.
    target.switchButton = Utils.castView(view, R.id.switch_button, "field 'switchButton'", Switch.class);
    view7f08028c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialActivity target = this.target;
    // The target is cleared first, so a second unbind fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tvRight = null;
    target.switchButton = null;
    target.linearLayout = null;

    // Detaching the listeners stops the views from keeping references to the activity after
    // unbind.
    view7f08002e.setOnClickListener(null);
    view7f08002e = null;
    view7f080371.setOnClickListener(null);
    view7f080371 = null;
    view7f08028c.setOnClickListener(null);
    view7f08028c = null;
  }
}
