/*
 * Assigns the fragment's RecyclerView and TextView fields from an inflated layout when constructed
 * and clears them on unbind. The constructor must run before unbind, and a second unbind fails
 * because the first one drops the target.
 */
package com.pellara.carepro2.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

/**
 * Binds CustomConversationListFragment's views in fragment_conversation_list.
 * unbind() may run only once.
 */
public class CustomConversationListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null check in unbind relies on this
   * field.
   */
  private CustomConversationListFragment target;

  @UiThread
  public CustomConversationListFragment_ViewBinding(final CustomConversationListFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the layout lacks the id or holds a different view class, and
    // the quoted text names the field in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomConversationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.textView = null;
  }
}
