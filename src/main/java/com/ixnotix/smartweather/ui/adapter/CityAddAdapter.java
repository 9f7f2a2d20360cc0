/*
 * Builds a collapsible city picker from three item kinds: section headers, provinces that may hold
 * areas, and areas. A province with children expands or collapses in place when tapped. A
 * childless province or any area is reported through onClickCityItemListener, whose first argument
 * tells which kind was tapped. The hot-city header can be tapped to redraw its children, and
 * header Y positions gathered while binding are exposed through getHeaderY.
 */
package com.ixnotix.smartweather.ui.adapter;

import android.view.View;

import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.model.bean.CityAreaBean;
import com.ixnotix.smartweather.api.model.bean.CityHeaderBean;
import com.ixnotix.smartweather.api.model.bean.CityProvinceBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class CityAddAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_PROVINCE = 1;
    public static final int TYPE_AREA = 2;
    private onClickCityItemListener listener;
    /**
     * One entry is appended each time a header is bound, so rebinding adds further entries;
     * nothing here clears the list.
     */
    private List<Integer> headerY = new ArrayList<>();

    public CityAddAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_HEADER, R.layout.item_city_header);
        addItemType(TYPE_PROVINCE, R.layout.item_city);
        addItemType(TYPE_AREA, R.layout.item_city_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_HEADER:
                CityHeaderBean beanHeader = (CityHeaderBean) item;
                helper.setText(R.id.tv_header, beanHeader.getSectionName());
                // Only the header whose name equals the hot_city string gets a click action.
                if (mContext.getString(R.string.hot_city).equals(beanHeader.getSectionName())) {
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (beanHeader.getSubItems() != null && beanHeader.getSubItems().size() > 0) {
                                // The position is read at click time because expanding or
                                // collapsing groups shifts the positions of later rows.
                                int position = helper.getAdapterPosition();
                                // Collapsing and then expanding without animation redraws the
                                // header's children, and leaves them expanded whatever their state
                                // was before.
                                CityAddAdapter.this.collapse(position, false);
                                CityAddAdapter.this.expand(position, false);

                            }
                        }
                    });
                }
                headerY.add((int) helper.itemView.getY());
                break;
            case TYPE_PROVINCE:
                CityProvinceBean beanProvince = (CityProvinceBean) item;
                helper.setText(R.id.tv_province, beanProvince.getShowWord2());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A province with no sub items counts as a final choice and is passed to
                        // the listener with isArea false.
                        if (beanProvince.getSubItems() != null && beanProvince.getSubItems().size() > 0) {
                            int position = helper.getAdapterPosition();
                            if (beanProvince.isExpanded()) {
                                CityAddAdapter.this.collapse(position);
                            } else {
                                CityAddAdapter.this.expand(position);
                            }
                        } else {
                            if (listener != null) listener.clickCityItem(false, beanProvince);
                        }
                    }
                });
                break;
            case TYPE_AREA:
                CityAreaBean bean = (CityAreaBean) item;
                helper.setText(R.id.tv_area, bean.getAreaName());
                helper.itemView.setOnClickListener(v -> {
                    if (listener != null) listener.clickCityItem(true, bean);
                });
                break;

        }
    }

    public onClickCityItemListener getListener() {
        return listener;
    }

    public void setListener(onClickCityItemListener listener) {
        this.listener = listener;
    }

    /**
     * 点击入口
     */
    public interface onClickCityItemListener {
        /**
         * isArea is true when bean is a CityAreaBean and false when it is a CityProvinceBean, so
         * the listener can cast bean to the right type.
         */
        void clickCityItem(boolean isArea, Object bean);
    }

    /**
     * 获取部分头元素坐标位置
     */
    public List<Integer> getHeaderY() {
        return headerY;
    }
}
