// Stand-in for MZBannerView: a banner built on a support ViewPager. setPages shows one page per
// item, each made and bound by a holder from the creator; start() moves to the next page every
// 3 seconds (wrapping round) and pause() stops that.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages sit in a plain ViewPager with no page indicator, unlike the library's banner, which can
 * show indicator dots below its pages.
 */
public class MZBannerView extends RelativeLayout {

    private static final long DELAY = 3000;

    private ViewPager viewPager;
    private final List<Object> pages = new ArrayList<>();

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
                postDelayed(this, DELAY);
            }
        }
    };

    public MZBannerView(Context context) {
        super(context);
        init();
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        viewPager = new ViewPager(getContext());
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPages(List<?> data, final MZHolderCreator creator) {
        pages.clear();
        pages.addAll(data);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                MZViewHolder holder = creator.createViewHolder();
                View view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, pages.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void start() {
        removeCallbacks(next);
        postDelayed(next, DELAY);
    }

    public void pause() {
        removeCallbacks(next);
    }
}
