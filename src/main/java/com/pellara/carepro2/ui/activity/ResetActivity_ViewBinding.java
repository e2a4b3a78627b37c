/*
 * Connects ResetActivity to its layout: it finds the title, the three edit fields and the send
 * button by id under a root view and stores them in the activity's fields. Clicks on btn_send,
 * back and btn_go all go to the activity's single onViewClicked, with the clicked view passed
 * along. unbind reverses all of this and may be called once.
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

public class ResetActivity_ViewBinding implements Unbinder {
  private ResetActivity target;

  /**
   * Kept so unbind can detach the listener; back and btn_go have no activity field, so these
   * references are the only way back to those views.
   */
  private View btnSendView;

  private View backView;

  private View btnGoView;

  @UiThread
  public ResetActivity_ViewBinding(ResetActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetActivity_ViewBinding(final ResetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is missing or the view has the
    // wrong type; the quoted text names the field in that message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    // The view is found once and then cast, so the same Button is both the stored field and the
    // click target.
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    // Butter Knife's debouncing listener drops a click that follows another before the main thread
    // re-enables clicks, so a double tap reaches onViewClicked once.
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
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'onViewClicked'");
    btnGoView = view;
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
    ResetActivity target = this.target;
    // target is cleared before anything else, so a second call stops here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etNum = null;
    target.etCode = null;
    target.etPsw = null;
    target.btnSend = null;

    // Removing the listener drops the anonymous listener's reference to the activity held by the
    // view.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    backView.setOnClickListener(null);
    backView = null;
    btnGoView.setOnClickListener(null);
    btnGoView = null;
  }
}
