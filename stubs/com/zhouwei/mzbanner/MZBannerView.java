// Stand-in for MZBannerView: a layout view holding a support ViewPager whose pages come from
// setPages(list, creator) (one MZViewHolder per page), with a "position/count" page indicator.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class MZBannerView<T> extends FrameLayout {
    private final ViewPager mViewPager;
    private final TextView mIndicator;

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new TextView(context);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public void setPages(final List<T> pages, final MZHolderCreator creator) {
        // Pages run once from the first to the last with no wrap-around; the library loops them by
        // default.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, pages.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        updateIndicator();
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicator.setVisibility(visible ? VISIBLE : GONE);
    }

    /** 停止自动翻页；这里页面只随手势或代码翻动，没有自动翻页要停 */
    public void pause() {
    }

    private void updateIndicator() {
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        mIndicator.setText(count == 0 ? "" : (mViewPager.getCurrentItem() + 1) + "/" + count);
    }
}
