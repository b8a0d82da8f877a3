// Stand-in for ConvenientBanner 2.0.x (not served on Maven Central): only the members this app calls.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of one page per data item, each made by a holder from the creator, with a row of
 * indicator dots at the bottom. Turning moves to the next page every interval, after the last
 * back to the first.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    private List<T> mDatas = new ArrayList<>();
    // [0] an unselected dot, [1] the selected one
    private int[] mPageIndicatorId;
    private OnItemClickListener mOnItemClickListener;
    private long mAutoTurningTime;
    /**
     * Pages do not wrap here: after the last page the pager scrolls back across every page to the
     * first, whereas the library's banner loops without end by default. Touching the banner also
     * does not pause turning in this stub, unlike the library, which stops turning on touch down
     * and starts again on release.
     */
    private final Runnable mAdSwitchTask = new Runnable() {
        @Override
        public void run() {
            if (mDatas.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
            }
            postDelayed(this, mAutoTurningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(mIndicatorContainer, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public ConvenientBanner setPages(final CBViewHolderCreator holderCreator, List<T> datas) {
        mDatas = datas;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                Holder<T> holder = (Holder<T>) holderCreator.createHolder();
                View view = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, mDatas.get(position));
                view.setOnClickListener(v -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setPageIndicator(mPageIndicatorId);
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] page_indicatorId) {
        mPageIndicatorId = page_indicatorId;
        mIndicatorContainer.removeAllViews();
        if (page_indicatorId != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                ImageView dot = new ImageView(getContext());
                dot.setPadding(5, 0, 5, 0);
                mIndicatorContainer.addView(dot);
            }
            updateIndicator();
        }
        return this;
    }

    private void updateIndicator() {
        for (int i = 0; i < mIndicatorContainer.getChildCount(); i++) {
            ((ImageView) mIndicatorContainer.getChildAt(i)).setImageResource(mPageIndicatorId[i == mViewPager.getCurrentItem() ? 1 : 0]);
        }
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        stopTurning();
        mAutoTurningTime = autoTurningTime;
        postDelayed(mAdSwitchTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        removeCallbacks(mAdSwitchTask);
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }
}
