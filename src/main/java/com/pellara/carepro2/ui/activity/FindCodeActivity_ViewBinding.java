/*
 * Connects FindCodeActivity's title and tv_right to its fields and sends clicks on back to
 * onViewClicked, which finishes the activity. unbind nulls both fields and detaches the back
 * listener. It throws if called after bindings are already cleared.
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

public class FindCodeActivity_ViewBinding implements Unbinder {
  private FindCodeActivity target;

  private View view7f08002e;

  @UiThread
  public FindCodeActivity_ViewBinding(FindCodeActivity target) {
    // The decor view is searched, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindCodeActivity_ViewBinding(final FindCodeActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // back has no field in the activity, so only its click handler is bound and this stored view
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f08002e = view;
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
    FindCodeActivity target = this.target;
    // The target is nulled first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvRight = null;

    // Removing the listener stops the back view from holding a reference to the activity.
    view7f08002e.setOnClickListener(null);
    view7f08002e = null;
  }
}
