/*
 * Connects ElecActivity's views, the seekbar, switch and layouts included, to its fields, and
 * sends clicks on back to onViewClicked. unbind nulls all eight fields and detaches the back
 * listener. It throws if bindings were already cleared. The switch gets no listener here; the
 * activity attaches its own checked-change listener in init.
 */
package com.pellara.carepro2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;
import com.warkiz.widget.IndicatorSeekBar;

public class ElecActivity_ViewBinding implements Unbinder {
  private ElecActivity target;

  /**
   * back is the only clickable view, so this is the only view kept for unbind.
   */
  private View view7f08002e;

  @UiThread
  public ElecActivity_ViewBinding(ElecActivity target) {
    // This form looks views up in the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElecActivity_ViewBinding(final ElecActivity target, View source) {
    this.target = target;

    View view;
    // back is bound both as a field and as the source of onViewClicked clicks.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f08002e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.indicator_seekbar, "field 'seekbar'", IndicatorSeekBar.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", Switch.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.csl, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElecActivity target = this.target;
    // The target is nulled before its fields, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ll = null;
    target.ll2 = null;
    target.title = null;
    target.tvRight = null;
    target.seekbar = null;
    target.switchButton = null;
    target.constraintLayout = null;

    // Detaching the listener stops the back view from keeping a reference to the activity.
    view7f08002e.setOnClickListener(null);
    view7f08002e = null;
  }
}
