/*
 * Lists selectable items, each with a title and a description, and draws the selection through the
 * views' selected state.
 */
package com.ixnotix.smartweather.ui.adapter;

import android.view.View;

import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.model.bean.MonitorAmountBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MonitorAmountAdapter extends BaseQuickAdapter<MonitorAmountBean, BaseViewHolder> {

    public MonitorAmountAdapter(int layoutResId, List<MonitorAmountBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonitorAmountBean item) {

        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_desc, item.getDesc());
        // The root, title and description all take the item's selected state, so state-based
        // backgrounds and text colours switch together. The check icon is shown only when the item
        // is selected.
        helper.getView(R.id.cl_root).setSelected(item.isSelect());
        helper.getView(R.id.tv_title).setSelected(item.isSelect());
        helper.getView(R.id.tv_desc).setSelected(item.isSelect());
        helper.getView(R.id.iv_select).setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
    }
}
