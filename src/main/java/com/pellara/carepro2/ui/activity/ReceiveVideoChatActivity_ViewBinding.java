/*
 * Wires ReceiveVideoChatActivity's view fields and click handling. The constructor finds each view
 * by id in the source view, stores it in the matching field, and gives the four buttons listeners
 * that call onViewClicked. unbind reverses this by nulling the fields and detaching those
 * listeners, and it can run only once.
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

public class ReceiveVideoChatActivity_ViewBinding implements Unbinder {
  private ReceiveVideoChatActivity target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View view2131296329;

  private View view2131296325;

  private View view2131296326;

  private View view2131296323;

  @UiThread
  public ReceiveVideoChatActivity_ViewBinding(ReceiveVideoChatActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveVideoChatActivity_ViewBinding(final ReceiveVideoChatActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout or of another type makes the lookup throw, so the layout must
    // contain every bound id with the expected type.
    target.remoteVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container, "field 'remoteVideoViewContainer'", FrameLayout.class);
    target.localVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.local_video_view_container, "field 'localVideoViewContainer'", FrameLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_switch_camera, "field 'btnSwitchCamera' and method 'onViewClicked'");
    target.btnSwitchCamera = Utils.castView(view, R.id.btn_switch_camera, "field 'btnSwitchCamera'", ImageView.class);
    view2131296329 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // being handled, so a quick double tap runs onViewClicked once.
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
    target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onViewClicked'");
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", ImageView.class);
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView12 = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'textView12'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveVideoChatActivity target = this.target;
    // A second call throws, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remoteVideoViewContainer = null;
    target.localVideoViewContainer = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTip = null;
    target.textView10 = null;
    target.btnSwitchCamera = null;
    target.btnEndCall = null;
    target.btnEndCall2 = null;
    target.textView11 = null;
    target.btnCall = null;
    target.textView12 = null;
    target.tv_time = null;

    // Listeners are detached from the kept views, since these views may outlive the activity's
    // cleared fields.
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
  }
}
