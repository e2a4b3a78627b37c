/*
 * Connects ChangePasswordActivity to its layout with Butter Knife. The constructor looks up each
 * annotated view under the source view and stores it in the activity's field. It also routes the
 * five clickable views to onViewClicked through debouncing listeners. unbind reverses this by
 * clearing the activity's fields and the click listeners, and it may run only once per binding.
 */
package com.pellara.carepro2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener later,
   * including the back view, which has no field in the activity.
   */
  private View view2131296327;

  private View view2131296560;

  private View view2131296561;

  private View view2131296562;

  private View view2131296310;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the search root, so every bound id may be anywhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // findRequiredView fails with the quoted description if the id is absent, so a layout without
    // btn_go stops binding here rather than leaving btnGo null.
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onViewClicked'");
    target.btnGo = Utils.castView(view, R.id.btn_go, "field 'btnGo'", Button.class);
    view2131296327 = view;
    // DebouncingOnClickListener drops clicks that come in before the previous one has been
    // handled, so two taps in quick succession on submit reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et1'", EditText.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et2, "field 'et2'", EditText.class);
    target.et3 = Utils.findRequiredViewAsType(source, R.id.et3, "field 'et3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_see1, "field 'ivSee1' and method 'onViewClicked'");
    target.ivSee1 = Utils.castView(view, R.id.iv_see1, "field 'ivSee1'", ImageView.class);
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_see2, "field 'ivSee2' and method 'onViewClicked'");
    target.ivSee2 = Utils.castView(view, R.id.iv_see2, "field 'ivSee2'", ImageView.class);
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_see3, "field 'ivSee3' and method 'onViewClicked'");
    target.ivSee3 = Utils.castView(view, R.id.iv_see3, "field 'ivSee3'", ImageView.class);
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view only gets a listener; the activity has no field for it, so this binding's
    // field is the only reference to it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296310 = view;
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
    ChangePasswordActivity target = this.target;
    // Clearing target first means a second call throws here instead of working on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.btnGo = null;
    target.tvRight = null;
    target.et1 = null;
    target.et2 = null;
    target.et3 = null;
    target.ivSee1 = null;
    target.ivSee2 = null;
    target.ivSee3 = null;

    // Listeners are removed after the activity's fields are nulled; the views stored in this
    // binding keep that possible.
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
  }
}
