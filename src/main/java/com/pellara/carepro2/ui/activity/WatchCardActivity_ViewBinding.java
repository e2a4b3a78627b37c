/*
 * Wires WatchCardActivity to its layout. Thirteen display views (title, right-hand text, head
 * portrait, name, tv1 to tv7, relation and short text) are assigned to the activity's fields. Ten
 * clickable views (back, ll1 to ll7, csl and ll_short) all forward to one onViewClicked, which
 * must tell them apart by id. The clickable views are held in this binding, not in the activity,
 * only so unbind() can detach their listeners. unbind() clears target first, then every field it
 * set, then every listener, and throws on a second call.
 */
package com.pellara.carepro2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellara.carepro2.R;

public class WatchCardActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value marks the bindings as already
   * cleared.
   */
  private WatchCardActivity target;

  private View backView;

  /**
   * ll1View through ll7View hold the rows ll1 to ll7 in order; each is kept only for removing its
   * listener in unbind().
   */
  private View ll1View;

  private View ll2View;

  private View ll3View;

  private View ll4View;

  private View ll5View;

  private View ll6View;

  private View ll7View;

  /**
   * csl and ll_short are click-only too: the activity has no field for either view.
   */
  private View cslView;

  private View llShortView;

  @UiThread
  public WatchCardActivity_ViewBinding(WatchCardActivity target) {
    // Uses the decor view as the search root, so every id below must exist within the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchCardActivity_ViewBinding(final WatchCardActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType looks the id up under source and casts it to the given class. A
    // missing id or a wrong type stops construction with an exception that names the field, so the
    // layout must contain all thirteen views.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.headPortrait = Utils.findRequiredViewAsType(source, R.id.head_portrait, "field 'headPortrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    // tv_relation and tv_short keep underscore names in the activity, and the assignment must use
    // those exact field names.
    target.tv_relation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tv_relation'", TextView.class);
    target.tv_short = Utils.findRequiredViewAsType(source, R.id.tv_short, "field 'tv_short'", TextView.class);
    // From here on views are looked up only for their click. Each reference goes into a binding
    // field, and its listener calls onViewClicked with the clicked view.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // Every anonymous listener captures the final target parameter, not this.target, so it would
    // keep calling the activity after unbind() nulled the field; that is why unbind() also removes
    // each listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll1, "method 'onViewClicked'");
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "method 'onViewClicked'");
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3, "method 'onViewClicked'");
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll4, "method 'onViewClicked'");
    ll4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll5, "method 'onViewClicked'");
    ll5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll6, "method 'onViewClicked'");
    ll6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll7, "method 'onViewClicked'");
    ll7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // csl gets the same handler as the rows; its id is the only thing that distinguishes it in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.csl, "method 'onViewClicked'");
    cslView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_short, "method 'onViewClicked'");
    llShortView = view;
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
    WatchCardActivity target = this.target;
    // Reading target into a local before nulling the field lets the remaining lines still reach
    // the activity after the bound flag is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to all thirteen views it received in the constructor.
    target.title = null;
    target.tvRight = null;
    target.headPortrait = null;
    target.tvName = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv_relation = null;
    target.tv_short = null;

    // Listener removal follows the constructor's order: back, ll1 to ll7, csl, ll_short. Each view
    // field is nulled right after its listener is cleared.
    backView.setOnClickListener(null);
    backView = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    ll4View.setOnClickListener(null);
    ll4View = null;
    ll5View.setOnClickListener(null);
    ll5View = null;
    ll6View.setOnClickListener(null);
    ll6View = null;
    ll7View.setOnClickListener(null);
    ll7View = null;
    cslView.setOnClickListener(null);
    cslView = null;
    llShortView.setOnClickListener(null);
    llShortView = null;
  }
}
