/*
 * RecyclerView holder whose item view is wired up through data binding. A tap anywhere on the item
 * goes to the listener together with the data position that the adapter stored.
 */
package com.ixnotix.smartweather.base;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 基本的 ViewHolder 封装
 */

public class BaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ViewDataBinding binding;
    private MItemClickListener mListener;
    /**
     * Set by the adapter when binding. BaseHeaderAdapter stores the position with the header rows
     * already subtracted.
     */
    public int position;

    public BaseHolder(View itemView, MItemClickListener listener) {
        super(itemView);
        mListener = listener;
        // Binds the view inflated from the item layout.
        binding = DataBindingUtil.bind(itemView);
        itemView.setOnClickListener(this);
    }

    public <T extends ViewDataBinding> T getBinding() {
        // Unchecked cast; the caller picks the binding type.
        return (T) binding;
    }

    @Override
    public void onClick(View v) {
        // Header holders are built with a null listener, so taps on them are ignored.
        if (mListener != null) {
            mListener.onItemClick(this,position);
        }
    }

    public interface MItemClickListener {
        void onItemClick(BaseHolder holder,int position);
    }

}
