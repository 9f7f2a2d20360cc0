/*
 * One place named by province, city and area ids and names, with display and search strings. It
 * expands into CityAreaBean children and sits at level 1 under a CityHeaderBean.
 */
package com.ixnotix.smartweather.api.model.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixnotix.smartweather.ui.adapter.CityAddAdapter;

/**
 * A place row of the city picker (CityAddAdapter.TYPE_PROVINCE), read from assets/area.json;
 * its children are the areas of the nearby city.
 */
public class CityProvinceBean extends AbstractExpandableItem<CityAreaBean> implements MultiItemEntity {

    private String idProvince;
    private String nameProvince;
    private String idCity;
    private String nameCity;
    private String idArea;
    private String nameArea;
    /**
     * No constructor or setter here writes showWord2, so only JSON parsing can fill it.
     */
    private String showWord2;
    private String allName;
    private String allPinyin;

    /**
     * For parsing; every field starts null.
     */
    public CityProvinceBean() {
    }

    /**
     * Arguments run area, city, province, the reverse of the field order; swapping them mislabels
     * the place.
     */
    public CityProvinceBean(String idArea, String nameArea, String idCity, String nameCity,
                            String idProvince, String nameProvince) {
        this.idArea = idArea;
        this.nameArea = nameArea;
        this.idCity = idCity;
        this.nameCity = nameCity;
        this.idProvince = idProvince;
        this.nameProvince = nameProvince;
    }

    public String getIdProvince() {
        return idProvince;
    }

    public String getNameProvince() {
        return nameProvince;
    }

    public String getIdCity() {
        return idCity;
    }

    public String getNameCity() {
        return nameCity;
    }

    public String getIdArea() {
        return idArea;
    }

    public String getNameArea() {
        return nameArea;
    }

    /**
     * The name shown in the list: showWord2 when given, else the area, city or province name.
     */
    public String getShowWord2() {
        // TextUtils.isEmpty treats null and "" alike. For example, showWord2 "", nameArea null and
        // nameCity "Hangzhou" return Hangzhou; if nameCity is empty too, nameProvince is returned
        // even when it is null.
        if (!TextUtils.isEmpty(showWord2)) {
            return showWord2;
        }
        if (!TextUtils.isEmpty(nameArea)) {
            return nameArea;
        }
        return TextUtils.isEmpty(nameCity) ? nameProvince : nameCity;
    }

    public String getAllName() {
        return allName;
    }

    /**
     * allName and allPinyin are set only through these setters or by parsing; no constructor fills
     * them.
     */
    public void setAllName(String allName) {
        this.allName = allName;
    }

    public String getAllPinyin() {
        return allPinyin;
    }

    public void setAllPinyin(String allPinyin) {
        this.allPinyin = allPinyin;
    }

    @Override
    public int getItemType() {
        return CityAddAdapter.TYPE_PROVINCE;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
