/*
 * Fills TransferActivity's rv, tv_right and title fields from its layout and routes clicks on
 * tv_right and back to its onViewClicked(View) through debouncing listeners. unbind() reverses
 * this once, nulling the fields and detaching both listeners; a second call throws
 * IllegalStateException.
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

public class TransferActivity_ViewBinding implements Unbinder {
  private TransferActivity target;

  private View tvRightView;

  /**
   * back has no field on the activity, so this reference is the only way unbind() can reach it.
   */
  private View backView;

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The lookup throws if the layout lacks tv_right; the view is kept both as a field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tv_right = null;
    target.title = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
