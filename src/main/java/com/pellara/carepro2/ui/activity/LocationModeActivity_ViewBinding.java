/*
 * Binds the views of LocationModeActivity's layout into its fields and sends clicks on the switch
 * and the back control to its one onViewClicked handler. unbind undoes both steps. Each lookup is
 * required, so ButterKnife throws if an id is missing from the view tree. unbind may run once; a
 * second call finds target null and throws.
 */
package com.pellara.carepro2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

public class LocationModeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; later calls use that null to tell that the bindings are already
   * cleared.
   */
  private LocationModeActivity target;

  private View switchButtonView;

  /**
   * The back control has no field on the activity, so this reference is the only way unbind can
   * reach it to detach its listener.
   */
  private View backView;

  @UiThread
  public LocationModeActivity_ViewBinding(LocationModeActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationModeActivity_ViewBinding(final LocationModeActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.switch_button, "field 'switchButton' and method 'onViewClicked'");
    target.switchButton = Utils.castView(view, R.id.switch_button, "field 'switchButton'", Switch.class);
    switchButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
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
    LocationModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvRight = null;
    target.tv = null;
    target.switchButton = null;
    target.rv = null;
    target.ll1 = null;

    switchButtonView.setOnClickListener(null);
    switchButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
