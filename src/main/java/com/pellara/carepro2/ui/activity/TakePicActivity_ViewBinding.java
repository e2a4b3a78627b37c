/*
 * Connects four clickable views (back, tv_right, btn_take and btn_delete) to
 * TakePicActivity.onViewClicked(View) through debouncing listeners, and fills the activity's six
 * view fields. The one-argument constructor delegates to the two-argument one with the window's
 * decor view as the search root, and the lookups throw if a required id is missing from the
 * layout. unbind() nulls the fields and detaches each listener, so the views and the activity stop
 * holding references to each other.
 */
package com.pellara.carepro2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

/**
 * Binds TakePicActivity's views in activity_take_pic and sets its click handlers.
 * unbind() may run only once.
 */
public class TakePicActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind(); the check on it is what stops a second unbind().
   */
  private TakePicActivity target;

  private View backView;

  private View tvRightView;

  /**
   * btn_take and btn_delete are held here as well as in the activity's fields because unbind()
   * clears the activity's fields before it detaches the listeners.
   */
  private View btnTakeView;

  private View btnDeleteView;

  @UiThread
  public TakePicActivity_ViewBinding(TakePicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePicActivity_ViewBinding(final TakePicActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // Every clickable view routes to the same handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_take, "field 'btnTake' and method 'onViewClicked'");
    target.btnTake = Utils.castView(view, R.id.btn_take, "field 'btnTake'", Button.class);
    btnTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back has no field on the activity, so only its listener is bound.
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
    TakePicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvRight = null;
    target.rv = null;
    target.textView = null;
    target.btnTake = null;
    target.btnDelete = null;

    backView.setOnClickListener(null);
    backView = null;
    // Listeners are cleared so the detached views no longer call into the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    btnTakeView.setOnClickListener(null);
    btnTakeView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
