/*
 * Connects MainActivity's layout to the activity's fields and click handler. The constructor looks
 * up each required view by id under a root view and stores it in a field of the activity. It also
 * gives six views a debouncing click listener that forwards to onViewClicked. unbind reverses this
 * by nulling every bound field and removing each listener, so it must come after construction and
 * may run only once per binding. Both steps are marked for the UI thread.
 */
package com.pellara.carepro2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.ui.view.DragPointView;
import com.pellara.carepro2.ui.widget.CustomViewPager;

/**
 * One instance per activity instance; it holds the activity only until unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * These six keep the clicked views so unbind can detach their listeners; ll_right and ll_left
   * are never stored on the activity, so these fields are their only reference here.
   */
  private View tydChatClick;
  private View tydLocationClick;
  private View tydDeviceClick;
  private View tydMeClick;
  private View llRightClick;
  private View llLeftClick;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content view, or each required lookup fails.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // The target is kept before any lookup, so unbind can later reach it.
    this.target = target;

    // Reused for each clickable view so its listener can be attached after the field is set.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tabImgChats = Utils.findRequiredViewAsType(source, R.id.tab_img_chats, "field 'tabImgChats'", ImageView.class);
    target.tabTextChats = Utils.findRequiredViewAsType(source, R.id.tab_text_chats, "field 'tabTextChats'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    // findRequiredView throws if tyd_chat is absent, and the description names both the field and
    // the handler so that error says which binding failed; castView then checks the type
    // separately.
    view = Utils.findRequiredView(source, R.id.tyd_chat, "field 'tydChat' and method 'onViewClicked'");
    target.tydChat = Utils.castView(view, R.id.tyd_chat, "field 'tydChat'", RelativeLayout.class);
    tydChatClick = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, across all such listeners, so two tabs tapped together fire once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six views call the same handler with the clicked view, so onViewClicked must tell
        // them apart by v.getId().
        target.onViewClicked(v);
      }
    });
    target.tabImgLocation = Utils.findRequiredViewAsType(source, R.id.tab_img_location, "field 'tabImgLocation'", ImageView.class);
    target.tabTextLocation = Utils.findRequiredViewAsType(source, R.id.tab_text_location, "field 'tabTextLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tyd_location, "field 'tydLocation' and method 'onViewClicked'");
    target.tydLocation = Utils.castView(view, R.id.tyd_location, "field 'tydLocation'", RelativeLayout.class);
    tydLocationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabImgDevice = Utils.findRequiredViewAsType(source, R.id.tab_img_device, "field 'tabImgDevice'", ImageView.class);
    target.tabTextDevice = Utils.findRequiredViewAsType(source, R.id.tab_text_device, "field 'tabTextDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tyd_device, "field 'tydDevice' and method 'onViewClicked'");
    target.tydDevice = Utils.castView(view, R.id.tyd_device, "field 'tydDevice'", RelativeLayout.class);
    tydDeviceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabImgMe = Utils.findRequiredViewAsType(source, R.id.tab_img_me, "field 'tabImgMe'", ImageView.class);
    target.tabTextMe = Utils.findRequiredViewAsType(source, R.id.tab_text_me, "field 'tabTextMe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tyd_me, "field 'tydMe' and method 'onViewClicked'");
    target.tydMe = Utils.castView(view, R.id.tyd_me, "field 'tydMe'", RelativeLayout.class);
    tydMeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mainBottom = Utils.findRequiredViewAsType(source, R.id.main_bottom, "field 'mainBottom'", LinearLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.m_viewpager, "field 'mViewpager'", CustomViewPager.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // This field is filled from id tyd_num, so the field name and the layout id differ.
    target.mUnreadNumView = Utils.findRequiredViewAsType(source, R.id.tyd_num, "field 'mUnreadNumView'", DragPointView.class);
    // Bound only for its click, with no field on the activity, so a missing ll_right still throws
    // here.
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    llRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind, or one after the binding was cleared, throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means that even if a later step throws, this binding cannot be
    // unbound twice.
    this.target = null;

    // After this, any activity code that reads these fields gets null, so view access must not
    // outlive the unbind call.
    target.title = null;
    target.tabImgChats = null;
    target.tabTextChats = null;
    target.ll = null;
    target.tydChat = null;
    target.tabImgLocation = null;
    target.tabTextLocation = null;
    target.tydLocation = null;
    target.tabImgDevice = null;
    target.tabTextDevice = null;
    target.tydDevice = null;
    target.tabImgMe = null;
    target.tabTextMe = null;
    target.tydMe = null;
    target.mainBottom = null;
    target.mViewpager = null;
    target.ivRight = null;
    target.ivLeft = null;
    target.mUnreadNumView = null;

    // Removing each listener drops the anonymous listener, and with it its captured reference to
    // the activity, before the view reference is cleared.
    tydChatClick.setOnClickListener(null);
    tydChatClick = null;
    tydLocationClick.setOnClickListener(null);
    tydLocationClick = null;
    tydDeviceClick.setOnClickListener(null);
    tydDeviceClick = null;
    tydMeClick.setOnClickListener(null);
    tydMeClick = null;
    llRightClick.setOnClickListener(null);
    llRightClick = null;
    llLeftClick.setOnClickListener(null);
    llLeftClick = null;
  }
}
