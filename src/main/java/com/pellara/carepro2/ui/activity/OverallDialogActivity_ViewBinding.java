/*
 * Links the activity's two TextView fields and its two buttons to views found under a root view,
 * and sends clicks on both buttons to onViewClicked through debouncing listeners. The one-argument
 * constructor uses the window's decor view as the root, so it must run after setContentView.
 * unbind undoes the links by clearing the fields and listeners.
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

public class OverallDialogActivity_ViewBinding implements Unbinder {
  private OverallDialogActivity target;

  /**
   * Kept so that unbind can remove the click listener from the dialog_no button.
   */
  private View view2131296403;

  /**
   * Kept so that unbind can remove the click listener from the dialog_yes button.
   */
  private View view2131296405;

  @UiThread
  public OverallDialogActivity_ViewBinding(OverallDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverallDialogActivity_ViewBinding(final OverallDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView, and the quoted field name appears in the error message.
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogMessage = Utils.findRequiredViewAsType(source, R.id.dialog_message, "field 'dialogMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_no, "method 'onViewClicked'");
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_yes, "method 'onViewClicked'");
    view2131296405 = view;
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
    OverallDialogActivity target = this.target;
    // target is set to null below, so a second unbind call fails here instead of clearing the
    // links twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.dialogMessage = null;

    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
  }
}
