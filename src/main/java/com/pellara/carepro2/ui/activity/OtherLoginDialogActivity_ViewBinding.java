/*
 * Wires OtherLoginDialogActivity's confirm button to its onViewClicked. No fields are bound, so
 * unbind only detaches that one listener and drops the references it holds.
 */
package com.pellara.carepro2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

public class OtherLoginDialogActivity_ViewBinding implements Unbinder {
  private OtherLoginDialogActivity target;

  private View dialogYesView;

  @UiThread
  public OtherLoginDialogActivity_ViewBinding(OtherLoginDialogActivity target) {
    // Searches the window's decor view, the whole dialog layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherLoginDialogActivity_ViewBinding(final OtherLoginDialogActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no dialog_yes view.
    view = Utils.findRequiredView(source, R.id.dialog_yes, "method 'onViewClicked'");
    dialogYesView = view;
    // Debounced, so a double tap does not run toLogin twice.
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
    OtherLoginDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the listener is removed, so a second unbind throws.
    this.target = null;

    dialogYesView.setOnClickListener(null);
    dialogYesView = null;
  }
}
