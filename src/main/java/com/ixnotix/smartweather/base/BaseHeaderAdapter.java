package com.ixnotix.smartweather.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本的列表适配器封装
 */

public abstract class BaseHeaderAdapter extends RecyclerView.Adapter<BaseHolder> {

    /**
     * View type 1 is a normal item. A header gets type 2+i, i being its index in headerTypes,
     * which keeps every header ever added, so each header keeps its own type and its own View when
     * an earlier one is removed.
     */
    private static final int NORMAL_VIEW=1;
    private static final int HEADER_VIEW=2;

    private BaseHolder.MItemClickListener mItemClickListener;
    private List<View> headers;
    private List<View> headerTypes=new ArrayList<>();
    public List<View> getHeaders() {
        return headers;
    }
    /**
     * 添加heaverview
     * @param mHeader
     */
    public void addHeader(View mHeader){
        if(headers==null){
            headers=new ArrayList<>();
        }
        // Headers go above all items. The whole list is redrawn because every item position
        // shifts.
        headers.add(mHeader);
        if(!headerTypes.contains(mHeader)) headerTypes.add(mHeader);
        notifyDataSetChanged();
    }
    /**
     * 移除heaverview
     * @param mHeader
     */
    public void removeHeader(View mHeader){
        if(headers!=null){
            headers.remove(mHeader);
            notifyDataSetChanged();
        }
    }
    /**
     * 移除指定位置的heaverview
     * @param position
     */
    public void removeHeader(int position){
        if(headers!=null){
            // position indexes headers, not the adapter; an index outside the list throws.
            headers.remove(position);
            notifyDataSetChanged();
        }
    }
    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NORMAL_VIEW) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false);
            return new BaseHolder(inflate, getmItemClickListener());
        } else {
            // Maps a header type back to its View, e.g. type 3 is headerTypes.get(1). A header is
            // no data item, so its taps do not reach the item click listener.
            return new BaseHolder(headerTypes.get(viewType - HEADER_VIEW), null);
        }
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // Header rows are shown as given and skipped here.
        if(headers!=null &&position<headers.size()){
            return;
        }
        if(headers!=null){
            // Converts to a data index, e.g. with 2 headers adapter position 5 is item 3.
            position=position-headers.size();
        }
        holder.position=position;
        ItemAction(holder,position);
        // Item layouts must be data-binding layouts, since the binding is used here.
        holder.getBinding().executePendingBindings();
    }
    @Override
    public int getItemViewType(int position) {
        // Header types are checked before items, so headers always come first.
        if(headers==null ||headers.size()==0 || position>=headers.size()){
            return NORMAL_VIEW;
        }
        return HEADER_VIEW+headerTypes.indexOf(headers.get(position));
    }

    @Override
    public int getItemCount() {
        return headers==null?ItemCount():ItemCount()+headers.size();
    }
    /**
     * Receives the data index with headers already removed.
     */
    public abstract void ItemAction(BaseHolder holder, int position);

    public abstract int ItemCount();

    public abstract int getItemLayout();


    public void setOnItemClickListener(BaseHolder.MItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public BaseHolder.MItemClickListener getmItemClickListener() {
        return mItemClickListener;
    }
}
