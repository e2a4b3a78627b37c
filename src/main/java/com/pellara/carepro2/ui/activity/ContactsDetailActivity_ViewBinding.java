/*
 * Wires ContactsDetailActivity's twenty view fields to views under a source, and attaches one
 * debouncing click listener to each of nine views. All nine listeners call the same onViewClicked,
 * which must tell them apart by view id. The clickable views are kept in their own fields so
 * unbind can detach them; unbind first nulls target, so a second call throws, then clears every
 * field and listener it set. A view missing from the layout makes the constructor throw before any
 * later field is bound.
 */
package com.pellara.carepro2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

public class ContactsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes it the flag for bindings already cleared.
   */
  private ContactsDetailActivity target;

  /**
   * The fields from ll1View to backView hold the clicked views only so unbind can remove their
   * listeners.
   */
  private View ll1View;

  private View ll2View;

  private View switchButtonView;

  private View ll3View;

  private View button1View;

  private View button2View;

  private View switchButton2View;

  private View ll4View;

  /**
   * back is given a listener but no activity field by this binding.
   */
  private View backView;

  @UiThread
  public ContactsDetailActivity_ViewBinding(ContactsDetailActivity target) {
    // The decor view is the source, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsDetailActivity_ViewBinding(final ContactsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // tv_right is bound as a field only, and on this screen it gets no click listener.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.headPortrait = Utils.findRequiredViewAsType(source, R.id.head_portrait, "field 'headPortrait'", ImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    // findRequiredView throws if ll1 is absent and uses the description string in its message;
    // castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", LinearLayout.class);
    ll1View = view;
    // Each listener forwards the clicked view itself, so the id that reaches onViewClicked is
    // ll1's.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = Utils.castView(view, R.id.ll2, "field 'll2'", LinearLayout.class);
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // For a Switch, the click toggles the checked state before the listener runs, so onViewClicked
    // sees the new value through isChecked.
    view = Utils.findRequiredView(source, R.id.switch_button, "field 'switchButton' and method 'onViewClicked'");
    target.switchButton = Utils.castView(view, R.id.switch_button, "field 'switchButton'", Switch.class);
    switchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll3, "field 'll3' and method 'onViewClicked'");
    target.ll3 = Utils.castView(view, R.id.ll3, "field 'll3'", LinearLayout.class);
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    // button1 and button2 share onViewClicked with the rows, and the view id decides the action.
    view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'onViewClicked'");
    target.button1 = Utils.castView(view, R.id.button1, "field 'button1'", Button.class);
    button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'onViewClicked'");
    target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", Button.class);
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // As with switch_button, the state has already flipped by the time onViewClicked is called.
    view = Utils.findRequiredView(source, R.id.switch_button2, "field 'switchButton2' and method 'onViewClicked'");
    target.switchButton2 = Utils.castView(view, R.id.switch_button2, "field 'switchButton2'", Switch.class);
    switchButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll4, "field 'll4' and method 'onViewClicked'");
    target.ll4 = Utils.castView(view, R.id.ll4, "field 'll4'", LinearLayout.class);
    ll4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv2s is bound for display only and has no listener.
    target.tv2s = Utils.findRequiredViewAsType(source, R.id.tv2s, "field 'tv2s'", TextView.class);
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
    ContactsDetailActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvRight = null;
    target.headPortrait = null;
    target.iv1 = null;
    target.ll1 = null;
    target.tv1 = null;
    target.iv2 = null;
    target.ll2 = null;
    target.switchButton = null;
    target.tv2 = null;
    target.iv3 = null;
    target.ll3 = null;
    target.tv3 = null;
    target.button1 = null;
    target.button2 = null;
    target.switchButton2 = null;
    target.tv4 = null;
    target.iv4 = null;
    target.ll4 = null;
    target.tv2s = null;

    // Listeners are removed through the views stored above, because the activity fields have
    // already been nulled and cannot be used for this.
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    switchButtonView.setOnClickListener(null);
    switchButtonView = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
    switchButton2View.setOnClickListener(null);
    switchButton2View = null;
    ll4View.setOnClickListener(null);
    ll4View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
