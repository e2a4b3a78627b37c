/*
 * Connects DuplicateDateActivity's title, tv_right and date_view list to its fields and sends
 * clicks on back to onViewClicked. unbind nulls those fields and detaches the back listener. It
 * throws if bindings were already cleared.
 */
package com.pellara.carepro2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

public class DuplicateDateActivity_ViewBinding implements Unbinder {
  private DuplicateDateActivity target;

  private View view7f08002e;

  @UiThread
  public DuplicateDateActivity_ViewBinding(DuplicateDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DuplicateDateActivity_ViewBinding(final DuplicateDateActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'lvData'", ListView.class);
    // back is bound only for its click method and has no field in the activity, so this stored
    // view is the only reference kept to it.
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
    DuplicateDateActivity target = this.target;
    // Clearing the target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right = null;
    target.lvData = null;

    view7f08002e.setOnClickListener(null);
    view7f08002e = null;
  }
}
