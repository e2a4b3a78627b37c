/*
 * Assigns DeviceFragment's avatar, name and item-container views from the inflated layout when
 * constructed, and nulls them on unbind. The target reference is cleared first, so a repeated
 * unbind throws instead of running twice.
 */
package com.pellara.carepro2.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

public class DeviceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the unbind guard checks whether it is null.
   */
  private DeviceFragment target;

  @UiThread
  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llItems = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'llItems'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.llItems = null;
  }
}
