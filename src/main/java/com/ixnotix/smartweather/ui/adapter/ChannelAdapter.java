/*
 * Binds each section to a row with its name and icon, and shows edit mode. In edit mode the root
 * is selected and the edit badge appears, and the badge's selected state follows isAdd.
 */
package com.ixnotix.smartweather.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.model.bean.IndexBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChannelAdapter extends BaseQuickAdapter<IndexBean.SectionBean, BaseViewHolder> {
    public ChannelAdapter(List<IndexBean.SectionBean> data) {
        super(R.layout.item_channel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBean.SectionBean item) {
        helper.setText(R.id.tv_name, item.getSection_name());
        Glide.with(mContext).load(item.getSection_icon()).into((ImageView) helper.getView(R.id.iv_logo));
        helper.getView(R.id.cl_root).setSelected(item.isEdit());
        helper.getView(R.id.iv_edit).setVisibility(item.isEdit() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.iv_edit).setSelected(item.isAdd());
        // Clicks on the edit badge go to the adapter's child-click listener, not to the row's
        // item-click listener.
        helper.addOnClickListener(R.id.iv_edit);

    }
}
