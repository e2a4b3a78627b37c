/*
 * Binds SelectNameActivity's title, list and name field by id under a root view and sends clicks
 * on back and btn_go to onViewClicked. The two clickable views are held in backView and btnGoView,
 * not on the activity, so unbind can remove their listeners.
 */
package com.pellara.carepro2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

public class SelectNameActivity_ViewBinding implements Unbinder {
  private SelectNameActivity target;

  private View backView;

  private View btnGoView;

  @UiThread
  public SelectNameActivity_ViewBinding(SelectNameActivity target) {
    // Resolves views from the window's decor view; the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectNameActivity_ViewBinding(final SelectNameActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Throws IllegalStateException if lv is missing or not a ListView; the item listener is set
    // later in the activity's init.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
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
    // Debounced, so a fast double tap on btn_go returns the name once.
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
    SelectNameActivity target = this.target;
    // target is cleared before the fields, so calling unbind twice throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.lv = null;
    target.etName = null;

    // Detaching the listeners drops their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    btnGoView.setOnClickListener(null);
    btnGoView = null;
  }
}
