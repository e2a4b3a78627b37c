/*
 * Binds MemberCodeActivity's title, right-hand row, two image views and text view from a source
 * view. It sends back-row clicks to onViewClicked through a debouncing listener. The constructor
 * must run before init reads those fields, and unbind clears them, detaches the listener and
 * throws if called twice.
 */
package com.pellara.carepro2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

public class MemberCodeActivity_ViewBinding implements Unbinder {
  private MemberCodeActivity target;

  /**
   * Kept only so that unbind can reach the back row and remove its listener.
   */
  private View view2131296604;

  @UiThread
  public MemberCodeActivity_ViewBinding(MemberCodeActivity target) {
    // Uses the window's decor view as the root when no source is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCodeActivity_ViewBinding(final MemberCodeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here, before the activity ever reads the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296604 = view;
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
    MemberCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.llRight = null;
    target.iv1 = null;
    target.tv = null;
    target.iv2 = null;

    // Removing the listener releases the captured target activity.
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
  }
}
