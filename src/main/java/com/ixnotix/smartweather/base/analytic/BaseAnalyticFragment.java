/*
 * Logs fragment visibility changes through the inherited TAG for page-switch analysis.
 * setUserVisibleHint reports pager-style hint changes only while the fragment is resumed, and
 * onHiddenChanged reports every show or hide switch.
 */
package com.ixnotix.smartweather.base.analytic;

import android.util.Log;

import androidx.databinding.ViewDataBinding;

import com.ixnotix.smartweather.base.BaseFragment;

/**
 * @program: SmartWeather
 * @description: Fragment 页面跳转事件分析类
 **/

public abstract class BaseAnalyticFragment<BindingType extends ViewDataBinding> extends BaseFragment<BindingType> {

    /**
     * 在 ViewPager 等场景下切换页面时调用。
     * 只有 Fragment 已处于 resume 状态时才记录可见性变化。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that changes before onResume or after onPause is not logged.
        if (isResumed()) {//fragment 正在显示才是有效操作
            Log.e(TAG, getClass().getCanonicalName() + " isVisibleToUser:" + isVisibleToUser);
        }

    }


    /**
     * 相应hide和show方法
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on every hide() or show() switch, with no resumed check.
        Log.e(TAG, getClass().getCanonicalName() + " onHiddenChanged:" + hidden);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            getUserVisibleHint();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            getUserVisibleHint();
        }
    }

}
