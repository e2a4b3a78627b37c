/*
 * Connects AlarmActivity's annotated fields and its onViewClicked handler to the view tree. The
 * constructor fills title, llRight, rv, refreshLayout and textView and wires ll_right and ll_back
 * to onViewClicked through debounced listeners. unbind sets those fields to null and detaches both
 * listeners, which is why AlarmActivity.stopRefresh checks refreshLayout for null.
 */
package com.pellara.carepro2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

/**
 * Binds AlarmActivity's views in activity_alarm and sets its click handlers.
 * unbind() may run only once.
 */
public class AlarmActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this first, and that is how a repeat call is detected.
   */
  private AlarmActivity target;

  private View llBackView;

  private View llRightView;

  @UiThread
  public AlarmActivity_ViewBinding(AlarmActivity target) {
    // The search starts from the decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmActivity_ViewBinding(final AlarmActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // ll_right needs both a typed field and a click listener, so one lookup serves both; ll_back
    // below has only a listener and no field.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swl, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // R.id.tv is the empty-state text that getSuccess shows or hides.
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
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
    AlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.llRight = null;
    target.rv = null;
    target.refreshLayout = null;
    target.textView = null;

    // Both listeners are removed, even ll_back's, which has no field, because their anonymous
    // classes hold a reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
  }
}
