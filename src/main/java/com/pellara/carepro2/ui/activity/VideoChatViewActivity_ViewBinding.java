/*
 * Wires VideoChatViewActivity's @BindView fields and its onViewClicked handler to views in the
 * activity's layout, and undoes that wiring in unbind. The one-argument constructor searches the
 * window's decor view. Each lookup throws an exception naming the field if the id is missing or
 * the view has the wrong type. The three clickable buttons share one handler through
 * DebouncingOnClickListener, and their views are kept in fields so unbind can remove the
 * listeners.
 */
package com.pellara.carepro2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

public class VideoChatViewActivity_ViewBinding implements Unbinder {
  private VideoChatViewActivity target;

  /**
   * Holds the switch-camera view so unbind can clear its click listener; the next two fields do
   * the same for btn_end_call and btn_end_call2.
   */
  private View view2131296329;

  private View view2131296325;

  private View view2131296326;

  @UiThread
  public VideoChatViewActivity_ViewBinding(VideoChatViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoChatViewActivity_ViewBinding(final VideoChatViewActivity target, View source) {
    this.target = target;

    View view;
    target.remoteVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container, "field 'remoteVideoViewContainer'", FrameLayout.class);
    target.localVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.local_video_view_container, "field 'localVideoViewContainer'", FrameLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_switch_camera, "field 'btnSwitchCamera' and method 'onViewClicked'");
    target.btnSwitchCamera = Utils.castView(view, R.id.btn_switch_camera, "field 'btnSwitchCamera'", ImageView.class);
    view2131296329 = view;
    // The debouncing wrapper forwards the click to onViewClicked, which chooses the action by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_call, "field 'btnEndCall' and method 'onViewClicked'");
    target.btnEndCall = Utils.castView(view, R.id.btn_end_call, "field 'btnEndCall'", ImageView.class);
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_call2, "field 'btnEndCall2' and method 'onViewClicked'");
    target.btnEndCall2 = Utils.castView(view, R.id.btn_end_call2, "field 'btnEndCall2'", ImageView.class);
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChatViewActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds references to the layout's views.
    target.remoteVideoViewContainer = null;
    target.localVideoViewContainer = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTip = null;
    target.textView10 = null;
    target.btnSwitchCamera = null;
    target.btnEndCall = null;
    target.btnEndCall2 = null;
    target.tv_time = null;

    // Clearing the listeners stops the buttons from calling back into the activity after
    // unbinding.
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
  }
}
