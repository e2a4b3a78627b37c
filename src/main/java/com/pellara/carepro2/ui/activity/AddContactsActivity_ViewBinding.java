/*
 * Connects AddContactsActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id, stores it in the activity's field, and sends clicks on the
 * five clickable views to onViewClicked. It also keeps those five views so that unbind can remove
 * their listeners and clear every reference it set.
 */
package com.pellara.carepro2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

public class AddContactsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to detect a second call.
   */
  private AddContactsActivity target;

  /**
   * These fields keep the clickable views so that unbind can detach their listeners after clearing
   * the activity's fields.
   */
  private View view7f09037f;

  private View view7f090036;

  private View view7f090155;

  private View view7f090156;

  private View view7f090157;

  @UiThread
  public AddContactsActivity_ViewBinding(AddContactsActivity target) {
    // Uses the window's decor view as the root to search, so every id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddContactsActivity_ViewBinding(final AddContactsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // tv_right is both a bound field and a click target, so it is looked up once and cast to
    // TextView. The description strings are used in the error thrown when a required view is
    // missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f09037f = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a double tap on submit triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headPortrait = Utils.findRequiredViewAsType(source, R.id.head_portrait, "field 'headPortrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", Switch.class);
    // back, ll2, ll3 and ll4 only have click handlers, so they are stored here but not assigned to
    // any activity field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f090036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "method 'onViewClicked'");
    view7f090155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3, "method 'onViewClicked'");
    view7f090156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll4, "method 'onViewClicked'");
    view7f090157 = view;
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
    AddContactsActivity target = this.target;
    // Calling unbind twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvRight = null;
    target.headPortrait = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tv4 = null;
    target.switchButton = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners once it is unbound.
    view7f09037f.setOnClickListener(null);
    view7f09037f = null;
    view7f090036.setOnClickListener(null);
    view7f090036 = null;
    view7f090155.setOnClickListener(null);
    view7f090155 = null;
    view7f090156.setOnClickListener(null);
    view7f090156 = null;
    view7f090157.setOnClickListener(null);
    view7f090157 = null;
  }
}
