/*
 * Connects AutoAnswerActivity's four view fields to views found under a source view, and routes
 * clicks on back and tv_right to its onViewClicked. The one-argument constructor uses the window's
 * decor view as the source, so the content view must already be set. unbind detaches every field
 * and listener that the constructor set.
 */
package com.pellara.carepro2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

/**
 * Binds AutoAnswerActivity's views in activity_auto_answer and sets its click handlers.
 * unbind() may run only once.
 */
public class AutoAnswerActivity_ViewBinding implements Unbinder {
  private AutoAnswerActivity target;

  /**
   * Kept only so unbind can remove the listener; no back field is bound on the activity.
   */
  private View backView;

  private View tvRightView;

  @UiThread
  public AutoAnswerActivity_ViewBinding(AutoAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoAnswerActivity_ViewBinding(final AutoAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs, which
    // blocks a quick double tap from saving twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    AutoAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the views are, so any later call fails the check above.
    this.target = null;

    target.title = null;
    target.tvRight = null;
    target.rv = null;
    target.textView = null;

    backView.setOnClickListener(null);
    backView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
