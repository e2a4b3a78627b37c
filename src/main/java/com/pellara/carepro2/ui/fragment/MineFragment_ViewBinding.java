/*
 * Fills MineFragment's avatar and phone fields and sends taps on four views (three rows and the
 * logout button) to onViewClicked, which switches on the view id. The four clicked views are held
 * in fields so unbind can remove their listeners. unbind clears the target first, so a second call
 * throws IllegalStateException.
 */
package com.pellara.carepro2.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on the first unbind; the null check in unbind relies on it.
   */
  private MineFragment target;

  private View llChangeView;

  private View llAboutView;

  private View llClearView;

  private View btnLogoutView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or holds another view class; the
    // quoted label appears in the message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change, "method 'onViewClicked'");
    llChangeView = view;
    // The debouncing listener lets one click through and drops immediate repeats, so a double tap
    // opens one screen or one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear, "method 'onViewClicked'");
    llClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    btnLogoutView = view;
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
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvPhone = null;

    // Removing each listener releases its captured reference to the fragment before the view field
    // itself is cleared.
    llChangeView.setOnClickListener(null);
    llChangeView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llClearView.setOnClickListener(null);
    llClearView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
