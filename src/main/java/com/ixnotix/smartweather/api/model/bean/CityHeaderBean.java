/*
 * Top-level picker group labelled by sectionName; its expandable children are CityProvinceBean
 * rows.
 */
package com.ixnotix.smartweather.api.model.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixnotix.smartweather.ui.adapter.CityAddAdapter;

/**
 * A section header of the city picker (CityAddAdapter.TYPE_HEADER): a letter or the nearby group.
 */
public class CityHeaderBean extends AbstractExpandableItem<CityProvinceBean> implements MultiItemEntity {

    /**
     * Fixed at construction; no setter exists.
     */
    private String sectionName;

    public CityHeaderBean(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSectionName() {
        return sectionName;
    }

    @Override
    public int getItemType() {
        return CityAddAdapter.TYPE_HEADER;
    }

    @Override
    public int getLevel() {
        // Level 0 sits one above CityProvinceBean's level 1 and marks headers as the outermost
        // items of the expandable tree.
        return 0;
    }
}
