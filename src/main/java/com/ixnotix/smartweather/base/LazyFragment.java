package com.ixnotix.smartweather.base;

import androidx.databinding.ViewDataBinding;

/**
 * A BaseFragment whose lazyInit() runs once, the first time the page is resumed while visible to
 * the user (in a ViewPager: when it is the selected page).
 */
public abstract class LazyFragment<T extends ViewDataBinding> extends BaseFragment<T> {

    private boolean isLazyLoaded = false;

    protected abstract void lazyInit();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            tryLazyInit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            tryLazyInit();
        }
    }

    private void tryLazyInit() {
        if (!isLazyLoaded) {
            isLazyLoaded = true;
            lazyInit();
        }
    }
}
