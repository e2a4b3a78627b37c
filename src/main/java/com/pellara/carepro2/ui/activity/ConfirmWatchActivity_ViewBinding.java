/*
 * Connects ConfirmWatchActivity's view fields to views found under a root view and routes clicks
 * to the activity's onViewClicked. The constructor looks up each view by id and stores it in the
 * activity. For each of the twenty-two clickable ids, it also keeps the view in a private field
 * and gives it a listener that forwards the click. unbind later nulls the activity's fields,
 * removes those listeners and forgets the views. It may run once only; a second call throws.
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

/**
 * Holds the bound activity and one field per clickable view; unbind nulls all of them.
 */
public class ConfirmWatchActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and a null value is how a repeated unbind
     * is detected.
     */
    private ConfirmWatchActivity target;

    /**
     * Each view7f field holds one clickable view so its listener can be removed in unbind.
     * view7f09037f holds tv_right.
     */
    private View view7f09037f;

    /**
     * view7f09035c through view7f090368 hold tv1 to tv9 in declaration order; view7f09035d holds
     * tv10.
     */
    private View view7f09035c;

    private View view7f090360;

    private View view7f090362;

    private View view7f090363;

    private View view7f090364;

    private View view7f090365;

    private View view7f090366;

    private View view7f090367;

    private View view7f090368;

    private View view7f09035d;

    /**
     * view7f0900e3 through view7f0900e4 hold imageView1 to imageView10 in declaration order;
     * view7f090036 below holds back.
     */
    private View view7f0900e3;

    private View view7f0900ef;

    private View view7f0900f9;

    private View view7f0900fb;

    private View view7f0900fd;

    private View view7f0900ff;

    private View view7f090101;

    private View view7f090103;

    private View view7f090105;

    private View view7f0900e4;

    private View view7f090036;

    /**
     * Binds against the activity window's decor view. The content layout must already be set, or
     * the required lookups below fail for every id.
     */
    @UiThread
    public ConfirmWatchActivity_ViewBinding(ConfirmWatchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmWatchActivity_ViewBinding(final ConfirmWatchActivity target, View source) {
        // Kept so that unbind can reach the activity's fields after construction.
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);

        // tv_right is both a field and a click source. It is looked up once as a plain View, cast
        // for the field, and the same view is kept for unbind.
        View viewRequired = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(viewRequired, R.id.tv_right, "field 'tvRight'", TextView.class);
        view7f09037f = viewRequired;
        // Each listener here forwards the clicked view to onViewClicked, which switches on its id.
        // DebouncingOnClickListener ignores a further click that arrives before the previous one
        // has been fully handled, which stops a quick double tap on save from starting two confirm
        // requests.
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });


        // tv1 to tv10 follow the same steps as tv_right. onViewClicked treats each one the same
        // way as its matching imageViewN.
        View viewRequired1 = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
        target.tv1 = Utils.castView(viewRequired1, R.id.tv1, "field 'tv1'", TextView.class);
        view7f09035c = viewRequired1;
        viewRequired1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        View viewRequired2 = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
        target.tv2 = Utils.castView(viewRequired2, R.id.tv2, "field 'tv2'", TextView.class);
        view7f090360 = viewRequired2;
        viewRequired2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        View viewRequired3 = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onViewClicked'");
        target.tv3 = Utils.castView(viewRequired3, R.id.tv3, "field 'tv3'", TextView.class);
        view7f090362 = viewRequired3;
        viewRequired3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        View viewRequired4 = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'onViewClicked'");
        target.tv4 = Utils.castView(viewRequired4, R.id.tv4, "field 'tv4'", TextView.class);
        view7f090363 = viewRequired4;
        viewRequired4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        View viewRequired5 = Utils.findRequiredView(source, R.id.tv5, "field 'tv5' and method 'onViewClicked'");
        target.tv5 = Utils.castView(viewRequired5, R.id.tv5, "field 'tv5'", TextView.class);
        view7f090364 = viewRequired5;
        viewRequired5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        View viewRequired6 = Utils.findRequiredView(source, R.id.tv6, "field 'tv6' and method 'onViewClicked'");
        target.tv6 = Utils.castView(viewRequired6, R.id.tv6, "field 'tv6'", TextView.class);
        view7f090365 = viewRequired6;
        viewRequired6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        View viewRequired7 = Utils.findRequiredView(source, R.id.tv7, "field 'tv7' and method 'onViewClicked'");
        target.tv7 = Utils.castView(viewRequired7, R.id.tv7, "field 'tv7'", TextView.class);
        view7f090366 = viewRequired7;
        viewRequired7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        View viewRequired8 = Utils.findRequiredView(source, R.id.tv8, "field 'tv8' and method 'onViewClicked'");
        target.tv8 = Utils.castView(viewRequired8, R.id.tv8, "field 'tv8'", TextView.class);
        view7f090367 = viewRequired8;
        viewRequired8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        View viewRequired9 = Utils.findRequiredView(source, R.id.tv9, "field 'tv9' and method 'onViewClicked'");
        target.tv9 = Utils.castView(viewRequired9, R.id.tv9, "field 'tv9'", TextView.class);
        view7f090368 = viewRequired9;
        viewRequired9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // tv10 is the option that opens the custom-name dialog in onViewClicked.
        View viewRequired10 = Utils.findRequiredView(source, R.id.tv10, "field 'tv10' and method 'onViewClicked'");
        target.tv10 = Utils.castView(viewRequired10, R.id.tv10, "field 'tv10'", TextView.class);
        view7f09035d = viewRequired10;
        viewRequired10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // The ten marker images are only stored, with no listener. Their ids are different from
        // the clickable imageView1 to imageView10 bound below, and clearState shows and hides
        // these markers.
        target.imageView11 = Utils.findRequiredViewAsType(source, R.id.imageView11, "field 'imageView11'", ImageView.class);
        target.imageView22 = Utils.findRequiredViewAsType(source, R.id.imageView22, "field 'imageView22'", ImageView.class);
        target.imageView33 = Utils.findRequiredViewAsType(source, R.id.imageView33, "field 'imageView33'", ImageView.class);
        target.imageView44 = Utils.findRequiredViewAsType(source, R.id.imageView44, "field 'imageView44'", ImageView.class);
        target.imageView55 = Utils.findRequiredViewAsType(source, R.id.imageView55, "field 'imageView55'", ImageView.class);
        target.imageView66 = Utils.findRequiredViewAsType(source, R.id.imageView66, "field 'imageView66'", ImageView.class);
        target.imageView77 = Utils.findRequiredViewAsType(source, R.id.imageView77, "field 'imageView77'", ImageView.class);
        target.imageView88 = Utils.findRequiredViewAsType(source, R.id.imageView88, "field 'imageView88'", ImageView.class);
        target.imageView99 = Utils.findRequiredViewAsType(source, R.id.imageView99, "field 'imageView99'", ImageView.class);
        target.imageView100 = Utils.findRequiredViewAsType(source, R.id.imageView100, "field 'imageView100'", ImageView.class);

        // imageView1 to imageView10 have no field in the activity. They are kept only in this
        // class so that unbind can remove their listeners, so the error text names only the
        // method.
        View viewRequired11 = Utils.findRequiredView(source, R.id.imageView1, "method 'onViewClicked'");
        view7f0900e3 = viewRequired11;
        viewRequired11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        View viewRequired12 = Utils.findRequiredView(source, R.id.imageView2, "method 'onViewClicked'");
        view7f0900ef = viewRequired12;
        viewRequired12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        View viewRequired13 = Utils.findRequiredView(source, R.id.imageView3, "method 'onViewClicked'");
        view7f0900f9 = viewRequired13;
        viewRequired13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        View viewRequired14 = Utils.findRequiredView(source, R.id.imageView4, "method 'onViewClicked'");
        view7f0900fb = viewRequired14;
        viewRequired14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        View viewRequired15 = Utils.findRequiredView(source, R.id.imageView5, "method 'onViewClicked'");
        view7f0900fd = viewRequired15;
        viewRequired15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        View viewRequired16 = Utils.findRequiredView(source, R.id.imageView6, "method 'onViewClicked'");
        view7f0900ff = viewRequired16;
        viewRequired16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        View viewRequired17 = Utils.findRequiredView(source, R.id.imageView7, "method 'onViewClicked'");
        view7f090101 = viewRequired17;
        viewRequired17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        View viewRequired18 = Utils.findRequiredView(source, R.id.imageView8, "method 'onViewClicked'");
        view7f090103 = viewRequired18;
        viewRequired18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        View viewRequired19 = Utils.findRequiredView(source, R.id.imageView9, "method 'onViewClicked'");
        view7f090105 = viewRequired19;
        viewRequired19.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // imageView10 shares its case with tv10 and so also opens the custom-name dialog.
        View viewRequired20 = Utils.findRequiredView(source, R.id.imageView10, "method 'onViewClicked'");
        view7f0900e4 = viewRequired20;
        viewRequired20.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // The back view leads onViewClicked to finish the activity.
        View viewRequired21 = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view7f090036 = viewRequired21;
        viewRequired21.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Must be called at most once. After the first call, target is null and a second call throws
     * IllegalStateException before anything else is touched.
     */
    @Override
    @CallSuper
    public void unbind() {
        ConfirmWatchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the other steps, so any later call stops at the check above.
        this.target = null;

        // After this point, the activity's view fields are null, so clearState or a click handler
        // run afterwards would fail on them.
        target.title = null;
        target.tvRight = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.tv7 = null;
        target.tv8 = null;
        target.tv9 = null;
        target.tv10 = null;
        target.imageView11 = null;
        target.imageView22 = null;
        target.imageView33 = null;
        target.imageView44 = null;
        target.imageView55 = null;
        target.imageView66 = null;
        target.imageView77 = null;
        target.imageView88 = null;
        target.imageView99 = null;
        target.imageView100 = null;

        // Removing a listener also drops the anonymous listener, which holds the activity, from
        // the view. The view field is then nulled, and the same two steps repeat for all
        // twenty-two clickable views through view7f090036.
        view7f09037f.setOnClickListener(null);
        view7f09037f = null;
        view7f09035c.setOnClickListener(null);
        view7f09035c = null;
        view7f090360.setOnClickListener(null);
        view7f090360 = null;
        view7f090362.setOnClickListener(null);
        view7f090362 = null;
        view7f090363.setOnClickListener(null);
        view7f090363 = null;
        view7f090364.setOnClickListener(null);
        view7f090364 = null;
        view7f090365.setOnClickListener(null);
        view7f090365 = null;
        view7f090366.setOnClickListener(null);
        view7f090366 = null;
        view7f090367.setOnClickListener(null);
        view7f090367 = null;
        view7f090368.setOnClickListener(null);
        view7f090368 = null;
        view7f09035d.setOnClickListener(null);
        view7f09035d = null;
        view7f0900e3.setOnClickListener(null);
        view7f0900e3 = null;
        view7f0900ef.setOnClickListener(null);
        view7f0900ef = null;
        view7f0900f9.setOnClickListener(null);
        view7f0900f9 = null;
        view7f0900fb.setOnClickListener(null);
        view7f0900fb = null;
        view7f0900fd.setOnClickListener(null);
        view7f0900fd = null;
        view7f0900ff.setOnClickListener(null);
        view7f0900ff = null;
        view7f090101.setOnClickListener(null);
        view7f090101 = null;
        view7f090103.setOnClickListener(null);
        view7f090103 = null;
        view7f090105.setOnClickListener(null);
        view7f090105 = null;
        view7f0900e4.setOnClickListener(null);
        view7f0900e4 = null;
        view7f090036.setOnClickListener(null);
        view7f090036 = null;
    }
}
