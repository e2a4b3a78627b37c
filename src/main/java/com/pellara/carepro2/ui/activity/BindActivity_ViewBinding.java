/*
 * Connects BindActivity's button3 and textView14 to onViewClicked through debouncing click
 * listeners. The views are found under the given root, or under the window's decor view for the
 * one-argument constructor. unbind detaches both listeners, drops the references and throws
 * IllegalStateException on a second call.
 */
package com.pellara.carepro2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

public class BindActivity_ViewBinding implements Unbinder {
  private BindActivity target;

  /**
   * Neither view has a field in the activity, so these references exist only so unbind can detach
   * their listeners.
   */
  private View button3View;

  private View textView14View;

  @UiThread
  public BindActivity_ViewBinding(BindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description names the
    // method for that error.
    view = Utils.findRequiredView(source, R.id.button3, "method 'onViewClicked'");
    button3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView14, "method 'onViewClicked'");
    textView14View = view;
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
    BindActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here before anything changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    button3View.setOnClickListener(null);
    button3View = null;
    textView14View.setOnClickListener(null);
    textView14View = null;
  }
}
