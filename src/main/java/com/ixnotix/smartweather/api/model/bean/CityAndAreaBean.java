/*
 * Two-level holder: a city name and its list of areas, each area with an id and a name.
 */
package com.ixnotix.smartweather.api.model.bean;

import java.util.List;

/**
 * A city and its areas, read from assets/city_zhejiang.json.
 */
public class CityAndAreaBean {

    private String nameCity;
    /**
     * Stays null, not empty, when parsing finds no area key; check it before iterating.
     */
    private List<AreaBean> area;

    public String getNameCity() {
        return nameCity;
    }

    public void setNameCity(String nameCity) {
        this.nameCity = nameCity;
    }

    public List<AreaBean> getArea() {
        return area;
    }

    public void setArea(List<AreaBean> area) {
        this.area = area;
    }

    /**
     * Static, so an AreaBean can be created on its own without an enclosing city.
     */
    public static class AreaBean {

        private String idArea;
        private String nameArea;

        public String getIdArea() {
            return idArea;
        }

        public void setIdArea(String idArea) {
            this.idArea = idArea;
        }

        public String getNameArea() {
            return nameArea;
        }

        public void setNameArea(String nameArea) {
            this.nameArea = nameArea;
        }
    }
}
