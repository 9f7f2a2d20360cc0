/*
 * Shows city search results in the province row layout, each labelled with the full name that
 * getAllName returns.
 */
package com.ixnotix.smartweather.ui.adapter;

import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.model.bean.CityProvinceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CitySearchAdapter extends BaseQuickAdapter<CityProvinceBean, BaseViewHolder> {
    public CitySearchAdapter(List<CityProvinceBean> data) {
        super(R.layout.item_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityProvinceBean item) {
        helper.setText(R.id.tv_province, item.getAllName());
    }
}
