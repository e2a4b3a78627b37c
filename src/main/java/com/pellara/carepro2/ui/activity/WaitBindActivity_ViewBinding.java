/*
 * Binds WaitBindActivity's title and message text views from its layout and sends clicks on the
 * back and go views to onViewClicked, which handles both the same way. The two clickable views are
 * held here only so unbind() can detach their listeners. unbind() also nulls the activity's fields
 * and throws if called a second time.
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

public class WaitBindActivity_ViewBinding implements Unbinder {
  private WaitBindActivity target;

  private View backView;

  private View btnGoView;

  @UiThread
  public WaitBindActivity_ViewBinding(WaitBindActivity target) {
    // Uses the decor view as the search root, so both text ids and both button ids must be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitBindActivity_ViewBinding(final WaitBindActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // The description string is used in the error raised when the id is missing, naming the method
    // that needed the view.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'onViewClicked'");
    btnGoView = view;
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
    WaitBindActivity target = this.target;
    // target doubles as the bound flag: null means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv = null;

    backView.setOnClickListener(null);
    backView = null;
    btnGoView.setOnClickListener(null);
    btnGoView = null;
  }
}
