/*
 * Connects UpdateBabyActivity to its layout. The constructor looks up the title, head portrait and
 * name views by id and stores them in the activity's fields. Clicks on the head portrait, back and
 * right-hand text views all go to the single onViewClicked handler. The three clickable views are
 * kept in this object only so unbind() can remove their listeners. unbind() then clears the
 * activity's fields as well.
 */
package com.pellara.carepro2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

public class UpdateBabyActivity_ViewBinding implements Unbinder {
  private UpdateBabyActivity target;

  private View headPortraitView;

  private View backView;

  private View tvRightView;

  @UiThread
  public UpdateBabyActivity_ViewBinding(UpdateBabyActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // whole view tree before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateBabyActivity_ViewBinding(final UpdateBabyActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The head portrait is both a bound field and a click source. It is looked up once as a plain
    // View, then cast into the field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.head_portrait, "field 'headPortrait' and method 'onViewClicked'");
    target.headPortrait = Utils.castView(view, R.id.head_portrait, "field 'headPortrait'", ImageView.class);
    headPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The listener uses the final target parameter, not this.target, so it keeps reaching the
        // activity until unbind() removes it.
        target.onViewClicked(clicked);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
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
    UpdateBabyActivity target = this.target;
    // unbind() nulls target before anything else, so a second call finds null here and throws;
    // callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.headPortrait = null;
    target.etName = null;

    headPortraitView.setOnClickListener(null);
    headPortraitView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
