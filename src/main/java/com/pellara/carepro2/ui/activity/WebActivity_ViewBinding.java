/*
 * Binds WebActivity's title text and WebView from the layout and forwards clicks on the back view
 * to onViewClicked. unbind() nulls those two fields and the back listener, and fails if called
 * again.
 */
package com.pellara.carepro2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Kept only so unbind() can remove the listener; the back view is not a field of the activity.
   */
  private View backView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // The decor view is the lookup root, so the title, web view and back ids must be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // The listener refers to the final target parameter, so removing it in unbind() drops that
    // reference from the back view.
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
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.webView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
