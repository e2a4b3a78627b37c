/*
 * Binds OpenTrailActivity's title and right-hand text views and sends clicks on the back bar and
 * the open button to its onViewClicked. Both clickable views are kept in fields, so unbind can
 * remove their listeners after clearing the two view fields. The second constructor does all the
 * work; the first only supplies the window's decor view as the root.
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
 * Binds OpenTrailActivity's views in activity_open_trail and sets its click handlers.
 * unbind() may run only once.
 */
public class OpenTrailActivity_ViewBinding implements Unbinder {
  private OpenTrailActivity target;

  private View backView;

  private View btnOpenView;

  @UiThread
  public OpenTrailActivity_ViewBinding(OpenTrailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenTrailActivity_ViewBinding(final OpenTrailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Each lookup throws if the layout lacks the id or the view has another type.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_open has no field in the activity; it is kept here only so its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.btn_open, "method 'onViewClicked'");
    btnOpenView = view;
    // Debounced, so a quick second tap cannot start LocationModeActivity twice.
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
    OpenTrailActivity target = this.target;
    // A second call finds target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvRight = null;

    // Listeners are removed so the views stop holding the activity through the anonymous
    // listeners.
    backView.setOnClickListener(null);
    backView = null;
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
  }
}
