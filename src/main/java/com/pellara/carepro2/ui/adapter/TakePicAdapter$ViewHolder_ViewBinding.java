/*
 * Connects TakePicAdapter.ViewHolder to its item view by looking up the image and check-box
 * ImageViews and storing them in the holder's fields. unbind releases both references and can run
 * only once per binding.
 */
package com.pellara.carepro2.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

public class TakePicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TakePicAdapter.ViewHolder target;

  @UiThread
  public TakePicAdapter$ViewHolder_ViewBinding(TakePicAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, using the
    // quoted field name in its message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", ImageView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePicAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.mCheckBox = null;
  }
}
