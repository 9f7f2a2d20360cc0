/*
 * Sets up fragments in two steps. onCreateView inflates the layout without attaching it and stores
 * the binding. onViewCreated later calls the init hooks with no arguments, so the saved state does
 * not reach them. Subscribing is left to registThis, while onDestroy always unregisters.
 */
package com.ixnotix.smartweather.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.ixnotix.supports.utils.EventBusUtil;

/**
 * Inflates getLayoutId() into binding, then runs initView and initData once the view exists.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {

    protected final String TAG = getClass().getSimpleName();

    protected T binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself; passing true would add it twice.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so when a fragment's view is destroyed and recreated, both
        // hooks run again on a fresh binding.
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    protected void setOnClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Subscribes this fragment to EventBus until onDestroy.
     */
    protected void registThis() {
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
    }
}
