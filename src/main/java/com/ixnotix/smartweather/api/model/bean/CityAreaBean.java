/*
 * Leaf row of the city picker: an area id and name fixed at construction.
 */
package com.ixnotix.smartweather.api.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixnotix.smartweather.ui.adapter.CityAddAdapter;

/**
 * An area row of the city picker (CityAddAdapter.TYPE_AREA).
 */
public class CityAreaBean implements MultiItemEntity {

    private String areaID;
    private String areaName;

    public CityAreaBean(String areaID, String areaName) {
        this.areaID = areaID;
        this.areaName = areaName;
    }

    public String getAreaID() {
        return areaID;
    }

    public String getAreaName() {
        return areaName;
    }

    @Override
    public int getItemType() {
        // The item type picks this row's layout in the multi-type adapter; the class is not
        // expandable, so it has no children.
        return CityAddAdapter.TYPE_AREA;
    }
}
