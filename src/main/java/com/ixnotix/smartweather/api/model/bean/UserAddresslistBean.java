/*
 * Wraps a list of saved addresses. Each ListBean holds an id, province, city and area names, an
 * area id, an area string, a street and a coordinate pair, all as strings. The no-argument
 * constructor leaves every field null so the setters can fill them. The seven-argument constructor
 * builds an entry in place and leaves id and area_id unset.
 */
package com.ixnotix.smartweather.api.model.bean;

import java.util.List;

/**
 * Reply of userAddresslist: the user's saved places.
 */
public class UserAddresslistBean {

    /**
     * Returned and stored as the same instance, not copied.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        private String province_name;
        private String city_name;
        private String area_name;
        private String area_id;
        private String area_str;
        private String street;
        /**
         * Coordinates stay strings, so any parsing to numbers is up to the reader; an empty or
         * malformed value is never checked here.
         */
        private String longitude;
        private String latitude;

        /**
         * Leaves all fields null, so an entry can be created first and filled one setter at a
         * time.
         */
        public ListBean() {
        }

        /**
         * Parameter order differs from field order: street comes before area_str, so passing the
         * two in field order swaps them.
         */
        public ListBean(String province_name, String city_name, String area_name, String street,
                        String area_str, String longitude, String latitude) {
            this.province_name = province_name;
            this.city_name = city_name;
            this.area_name = area_name;
            this.street = street;
            this.area_str = area_str;
            this.longitude = longitude;
            this.latitude = latitude;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getArea_str() {
            return area_str;
        }

        public void setArea_str(String area_str) {
            this.area_str = area_str;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }
    }
}
