/*
 * Lists city names in a draggable list. Each row shows the name and a delete button whose clicks
 * go to the child-click listener.
 */
package com.ixnotix.smartweather.ui.adapter;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnotix.smartweather.R;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CityManageAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {
    public CityManageAdapter(List<String> data) {
        super(R.layout.item_city_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_city, item);
        helper.addOnClickListener(R.id.iv_delete);
    }

    @Override
    public void onItemSwiping(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
        // Replaces dX with 0 before handing the swipe to the superclass, so the superclass
        // receives no horizontal offset.
        super.onItemSwiping(canvas, viewHolder, 0, dY, isCurrentlyActive);
    }
}
