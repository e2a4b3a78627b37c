/*
 * Connects ChildCodeActivity to its layout with Butter Knife. The constructor fills the activity's
 * seven view fields from the source view. It also sends clicks on the unbind button and the back
 * area to onViewClicked through debouncing listeners. unbind clears those fields and both
 * listeners, and throws if called a second time.
 */
package com.pellara.carepro2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

public class ChildCodeActivity_ViewBinding implements Unbinder {
  private ChildCodeActivity target;

  private View view2131296320;

  private View view2131296604;

  @UiThread
  public ChildCodeActivity_ViewBinding(ChildCodeActivity target) {
    // Searches the activity's decor view, so the bound ids may sit anywhere in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildCodeActivity_ViewBinding(final ChildCodeActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    // button is both an activity field and a click source. ll_back is only a click source, so its
    // view is kept solely in view2131296604 for unbind.
    view = Utils.findRequiredView(source, R.id.btn, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.btn, "field 'button'", Button.class);
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    ChildCodeActivity target = this.target;
    // Clearing target first makes a repeated call fail here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.llRight = null;
    target.iv1 = null;
    target.tv = null;
    target.tv_num = null;
    target.iv2 = null;
    target.button = null;

    // The stored views let both listeners be removed, even though the activity holds no reference
    // to the back area.
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
  }
}
