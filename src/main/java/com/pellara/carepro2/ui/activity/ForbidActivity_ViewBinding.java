/*
 * Connects ForbidActivity's annotated view fields and its click handler to the views in the
 * layout, and undoes the connection on unbind. The constructor finds each required view by id,
 * checks it against the field's type, and assigns it. It also attaches debounced click listeners
 * to ll_right and ll_back, both forwarding to onViewClicked. unbind clears the fields and
 * listeners and may run only once.
 */
package com.pellara.carepro2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

public class ForbidActivity_ViewBinding implements Unbinder {
  private ForbidActivity target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View llRightView;
  private View llBackView;

  @UiThread
  public ForbidActivity_ViewBinding(ForbidActivity target) {
    // Searches from the window's decor view, so the content view must already be set for the
    // required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForbidActivity_ViewBinding(final ForbidActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Looked up as a plain view first because it serves both as a field and as a click source;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    // The debouncing listener drops clicks that come right after another, so onViewClicked does
    // not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swl, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv, "field 'textView'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.ctl, "field 'constraintLayout'", ConstraintLayout.class);
    // ll_back is not stored in any activity field; only its click listener is attached.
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
    ForbidActivity target = this.target;
    // A second call fails at once with an exception instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.llRight = null;
    target.rv = null;
    target.refreshLayout = null;
    target.imageView = null;
    target.textView = null;
    target.constraintLayout = null;

    // Detaching the listeners drops their references to the activity held through target.
    llRightView.setOnClickListener(null);
    llRightView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
