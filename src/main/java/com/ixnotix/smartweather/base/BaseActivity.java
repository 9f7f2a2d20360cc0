/*
 * Gives each subclass screen one start-up order and an EventBus hookup. binding is filled before
 * the two init hooks run, so both can use it. onDestroy unregisters whether or not registThis was
 * called.
 */
package com.ixnotix.smartweather.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnotix.supports.utils.EventBusUtil;

/**
 * Binds getLayoutId() as the content view, then runs initView and initData.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();

    protected T binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes first so that initView and initData can already read binding; before this line it
        // is null.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Assigns the same listener to each given view; a null entry in views throws a
     * NullPointerException.
     */
    protected void setonClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Subscribes this screen to EventBus until onDestroy.
     */
    protected void registThis() {
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
    }
}
