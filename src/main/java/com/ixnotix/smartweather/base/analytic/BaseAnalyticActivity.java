/*
 * Logs every resume and pause of each subclass screen at error level, tagged with the simple class
 * name, and names the full class name in the message.
 */
package com.ixnotix.smartweather.base.analytic;

import android.util.Log;

import androidx.databinding.ViewDataBinding;

import com.ixnotix.smartweather.base.BaseActivity;

/**
 * @program: SmartWeather
 * @description: Activity 页面跳转事件分析类
 **/

public abstract class BaseAnalyticActivity<BindingType extends ViewDataBinding> extends BaseActivity<BindingType> {

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, getClass().getCanonicalName() + " onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, getClass().getCanonicalName() + " onPause");
    }
}
