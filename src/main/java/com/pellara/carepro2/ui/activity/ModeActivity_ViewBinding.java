/*
 * Binds ModeActivity's nine view fields from a source view. It attaches debouncing click listeners
 * to the back row, the switch and the time row, and each one calls onViewClicked. The three
 * clickable views are kept in their own fields so that unbind can detach exactly those listeners
 * after nulling every bound field. Because target is cleared first, a second unbind throws.
 */
package com.pellara.carepro2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

public class ModeActivity_ViewBinding implements Unbinder {
  private ModeActivity target;

  /**
   * Clickable views kept only so that unbind can remove their listeners.
   */
  private View backView;
  private View switchButtonView;
  private View ll3View;

  @UiThread
  public ModeActivity_ViewBinding(ModeActivity target) {
    // Defaults the root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModeActivity_ViewBinding(final ModeActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets are found once, type-checked by castView, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Clicks on the switch also reach onViewClicked, alongside the checked-change listener that
    // ModeActivity sets in init.
    view = Utils.findRequiredView(source, R.id.switch_button, "field 'switchButton' and method 'onViewClicked'");
    target.switchButton = Utils.castView(view, R.id.switch_button, "field 'switchButton'", Switch.class);
    switchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll3, "field 'll3' and method 'onViewClicked'");
    target.ll3 = Utils.castView(view, R.id.ll3, "field 'll3'", LinearLayout.class);
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // Every lookup is required, so a missing id or a wrong type fails during binding.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tvRight = null;
    target.switchButton = null;
    target.tv3 = null;
    target.iv3 = null;
    target.ll3 = null;
    target.ll = null;
    target.tv = null;

    // Detaching the listeners releases their references to the captured activity.
    backView.setOnClickListener(null);
    backView = null;
    switchButtonView.setOnClickListener(null);
    switchButtonView = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
  }
}
