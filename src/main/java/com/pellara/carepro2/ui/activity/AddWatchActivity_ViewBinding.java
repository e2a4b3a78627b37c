/*
 * Butter Knife binding for AddWatchActivity. The constructor looks up the title, right-hand text,
 * input field and go button in the given view tree and stores them in the activity's fields. It
 * also attaches debounced click listeners to the go button, the back control and the tv_how view,
 * all of which call onViewClicked. unbind reverses this by clearing the fields and listeners, and
 * it may run only once per binding.
 */
package com.pellara.carepro2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

public class AddWatchActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind finds null and throws.
   */
  private AddWatchActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View btnGoView;

  private View backView;

  private View tvHowView;

  @UiThread
  public AddWatchActivity_ViewBinding(AddWatchActivity target) {
    // The window's decor view is the search root, so the activity's content must already be set
    // before binding, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWatchActivity_ViewBinding(final AddWatchActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    // btn_go is both a field and a click source, so it is found once as a plain View, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.btn_go, "field 'button'", Button.class);
    btnGoView = view;
    // Butter Knife's debouncing listener drops further clicks until the current one has been
    // handled, which limits duplicate calls from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_how, "method 'onViewClicked'");
    tvHowView = view;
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
    // A local copy lets the activity's fields be cleared after this.target has been set to null.
    AddWatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right = null;
    target.editText = null;
    target.button = null;

    // Removing the listeners drops the anonymous classes' reference to the activity from the
    // views.
    btnGoView.setOnClickListener(null);
    btnGoView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvHowView.setOnClickListener(null);
    tvHowView = null;
  }
}
