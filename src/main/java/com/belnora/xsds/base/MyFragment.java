/*
 * Base fragment for ViewPager pages that inflates and binds the subclass layout, then calls
 * initData once per created view, and only when that view exists and the page has been reported
 * visible. These two events can arrive in either order: setUserVisibleHint records visibility and
 * tries to load, and onCreateView marks the view ready and tries again, so whichever comes second
 * triggers the load. Subclasses supply the layout id, view setup and data loading through the
 * three abstract methods.
 */
package com.belnora.xsds.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/*
 * viewpage + fragment 懒加载
 */

public abstract class MyFragment extends Fragment {


    private boolean isVisible = false;
    private boolean isInitView = false;
    /**
     * Blocks repeat loads when the page is shown again for the same view.
     */
    private boolean isFirstLoad = true;
    private View convertView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i("onCreateView", "   " + getClass().getSimpleName());
        convertView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, convertView);
        // initView runs after binding, so subclasses can use bound fields there, and it always
        // runs before any initData call.
        initView();
        // A new view has no data yet, so it loads once too.
        isFirstLoad = true;
        isInitView = true;
        lazyLoadData();
        return convertView;
    }

    protected View getContentView() {
        return convertView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i("onViewCreated", "   " + getClass().getSimpleName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i("onAttach", "context   " + getClass().getSimpleName());
    }

        @Override
        public void setUserVisibleHint ( boolean isVisibleToUser){
            Log.i("setUserVisibleHint", "isVisibleToUser " + isVisibleToUser + "   " + getClass().getSimpleName());
            if (isVisibleToUser) {
                isVisible = true;
                lazyLoadData();
            } else {
                isVisible = false;
            }
            super.setUserVisibleHint(isVisibleToUser);
        }

        private void lazyLoadData () {

            if (isFirstLoad) {
                Log.i("lazyLoadData", "第一次加载" + "  isInitView  " + isInitView + "  isVisible  " + isVisible + "   " + getClass().getSimpleName());
            } else {
                Log.i("lazyLoadData", "不是第一次加载" + " isInitView  " + isInitView + "  isVisible  " + isVisible + "   " + getClass().getSimpleName());
            }
            // Example: a visibility hint of true arrives before the view exists, so isInitView is
            // false and nothing loads. onCreateView then sets isInitView and loads. A later hint
            // of true finds isFirstLoad false and skips.
            if (isFirstLoad && isVisible && isInitView) {
                Log.i("lazyLoadData", "完成数据第一次加载" + "   " + getClass().getSimpleName());
                initData();
                isFirstLoad = false;
            } else {
                Log.i("lazyLoadData", "不加载" + "   " + getClass().getSimpleName());
            }
        }

        protected abstract int getLayoutId ();

        protected abstract void initView ();

        protected abstract void initData ();

    }
