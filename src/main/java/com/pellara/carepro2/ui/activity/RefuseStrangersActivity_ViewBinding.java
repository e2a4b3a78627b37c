/*
 * Connects RefuseStrangersActivity's annotated fields and click handler to the views of its
 * layout. The constructor looks up each view by id, stores it in the matching activity field, and
 * routes clicks on button4 and back to onViewClicked. The two click sources are also kept in
 * view7f09004e and view7f090036 so that unbind can detach their listeners. unbind clears every
 * field the constructor set and may run only once.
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

public class RefuseStrangersActivity_ViewBinding implements Unbinder {
  private RefuseStrangersActivity target;

  private View view7f09004e;

  private View view7f090036;

  @UiThread
  public RefuseStrangersActivity_ViewBinding(RefuseStrangersActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole content
    // the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefuseStrangersActivity_ViewBinding(final RefuseStrangersActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout or the view has a different type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button4, "field 'button4' and method 'onViewClicked'");
    target.button4 = Utils.castView(view, R.id.button4, "field 'button4'", Button.class);
    view7f09004e = view;
    // The debouncing listener filters rapid repeated taps before passing a click on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView23, "field 'imageView'", ImageView.class);
    target.textView22 = Utils.findRequiredViewAsType(source, R.id.textView22, "field 'textView22'", TextView.class);
    target.textView23 = Utils.findRequiredViewAsType(source, R.id.textView23, "field 'textView23'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f090036 = view;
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
    RefuseStrangersActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvRight = null;
    target.button4 = null;
    target.ll_notice = null;
    target.imageView = null;
    target.textView22 = null;
    target.textView23 = null;

    // Removing the listeners drops their references to the activity.
    view7f09004e.setOnClickListener(null);
    view7f09004e = null;
    view7f090036.setOnClickListener(null);
    view7f090036 = null;
  }
}
