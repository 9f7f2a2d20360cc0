/*
 * Weather for one place: coordinates and names, the station, current conditions in index, the
 * weather_arr values, channel lists, and hourly and daily forecasts. A place can also start as a
 * stub from the four-argument constructor, holding only coordinates and names, with all weather
 * data null and autoCreate false. The nested static classes mirror nested JSON objects, so a
 * parser creates each one separately, and their scalar fields are strings, ints or booleans. Only
 * SectionBean is Cloneable; its shallow copies can be changed through setters without altering the
 * original.
 */
package com.ixnotix.smartweather.api.model.bean;

import java.util.List;

/**
 * Reply of index: the weather of one place, with the channels. autoCreate false means no data.
 */
public class IndexBean {

    /**
     * lon and lat stay text exactly as given; nothing checks their range, so swapped values go
     * unnoticed.
     */
    private String lon;
    private String lat;
    private String city_name;
    private String area_name;
    /**
     * formatted_address and station are set only by parsing or setters; the stub constructor
     * leaves them null.
     */
    private String formatted_address;
    private String station;
    /**
     * A primitive, so it is false on stubs and whenever parsed JSON lacks the key, which reads as
     * no data.
     */
    private boolean autoCreate;
    /**
     * Null on stubs and until parsed; calling getIndex().getTip() on a stub throws
     * NullPointerException.
     */
    private IndexInnerBean index;
    /**
     * This list and the others below are null, not empty, on stubs and when a key is missing;
     * guard before calling size() or iterating.
     */
    private List<WeatherArrBean> weather_arr;
    /**
     * A single object, unlike the section lists; it carries only a section name.
     */
    private IndexSectionBean index_section;
    /**
     * self_section and all_section share SectionBean, but parsing builds separate objects, so a
     * channel in both lists is two instances that do not compare equal.
     */
    private List<SectionBean> self_section;
    private List<SectionBean> all_section;
    /**
     * Hourly points in reply order; nothing here sorts them.
     */
    private List<Forecast24HourBean> forecast_24_hour;
    /**
     * Daily entries, also kept in reply order.
     */
    private List<Forecast7DayBean> forecast_7_day;

    /**
     * For parsing; every field starts null, lists included, and autoCreate starts false.
     */
    public IndexBean() {
    }

    /**
     * A place whose weather is not loaded yet.
     */
    public IndexBean(String lon, String lat, String city_name, String area_name) {
        // Order is lon, lat, city, area; passing lat first silently swaps the coordinates.
        this.lon = lon;
        this.lat = lat;
        this.city_name = city_name;
        this.area_name = area_name;
    }

    /**
     * Getters hand back the stored values directly; lists are the same instances, so changes made
     * through them affect this bean.
     */
    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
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

    public String getFormatted_address() {
        return formatted_address;
    }

    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    /**
     * The getter uses the is prefix, but for reflective field parsing the key is the field name
     * autoCreate.
     */
    public boolean isAutoCreate() {
        return autoCreate;
    }

    public void setAutoCreate(boolean autoCreate) {
        this.autoCreate = autoCreate;
    }

    public IndexInnerBean getIndex() {
        return index;
    }

    /**
     * Setters only replace the reference; the passed object is not copied.
     */
    public void setIndex(IndexInnerBean index) {
        this.index = index;
    }

    public List<WeatherArrBean> getWeather_arr() {
        return weather_arr;
    }

    public void setWeather_arr(List<WeatherArrBean> weather_arr) {
        this.weather_arr = weather_arr;
    }

    public IndexSectionBean getIndex_section() {
        return index_section;
    }

    public void setIndex_section(IndexSectionBean index_section) {
        this.index_section = index_section;
    }

    public List<SectionBean> getSelf_section() {
        return self_section;
    }

    public void setSelf_section(List<SectionBean> self_section) {
        this.self_section = self_section;
    }

    public List<SectionBean> getAll_section() {
        return all_section;
    }

    public void setAll_section(List<SectionBean> all_section) {
        this.all_section = all_section;
    }

    public List<Forecast24HourBean> getForecast_24_hour() {
        return forecast_24_hour;
    }

    public void setForecast_24_hour(List<Forecast24HourBean> forecast_24_hour) {
        this.forecast_24_hour = forecast_24_hour;
    }

    public List<Forecast7DayBean> getForecast_7_day() {
        return forecast_7_day;
    }

    public void setForecast_7_day(List<Forecast7DayBean> forecast_7_day) {
        this.forecast_7_day = forecast_7_day;
    }

    /**
     * Current conditions; all fields except warm are strings as delivered, so any arithmetic needs
     * parsing first.
     */
    public static class IndexInnerBean {

        /**
         * Upper-case field, so its accessors are getIMAGE and setIMAGE, and the JSON key must be
         * exactly IMAGE.
         */
        private String IMAGE;
        private String pub_DataTime;
        private String pub_DryBulTemp;
        private String pub_WeatherType;
        private String index_weather;
        private String index_weather_title;
        private String pub_wwIcon;
        /**
         * sunriseTime and sunsetTime are stored as text, with no parsing or time zone applied
         * here.
         */
        private String sunriseTime;
        private String sunsetTime;
        /**
         * pub_PM25_str and pub_AQI_Level are text as delivered; no numeric value is derived from
         * them here.
         */
        private String pub_PM25_str;
        private String pub_AQI_Level;
        private String tip;
        private String pub_ZGL;
        /**
         * Null when absent; each entry is a WarmBean.
         */
        private List<WarmBean> warm;

        public String getIMAGE() {
            return IMAGE;
        }

        public void setIMAGE(String IMAGE) {
            this.IMAGE = IMAGE;
        }

        public String getPub_DataTime() {
            return pub_DataTime;
        }

        public void setPub_DataTime(String pub_DataTime) {
            this.pub_DataTime = pub_DataTime;
        }

        public String getPub_DryBulTemp() {
            return pub_DryBulTemp;
        }

        public void setPub_DryBulTemp(String pub_DryBulTemp) {
            this.pub_DryBulTemp = pub_DryBulTemp;
        }

        public String getPub_WeatherType() {
            return pub_WeatherType;
        }

        public void setPub_WeatherType(String pub_WeatherType) {
            this.pub_WeatherType = pub_WeatherType;
        }

        public String getIndex_weather() {
            return index_weather;
        }

        public void setIndex_weather(String index_weather) {
            this.index_weather = index_weather;
        }

        public String getIndex_weather_title() {
            return index_weather_title;
        }

        public void setIndex_weather_title(String index_weather_title) {
            this.index_weather_title = index_weather_title;
        }

        public String getPub_wwIcon() {
            return pub_wwIcon;
        }

        public void setPub_wwIcon(String pub_wwIcon) {
            this.pub_wwIcon = pub_wwIcon;
        }

        public String getSunriseTime() {
            return sunriseTime;
        }

        public void setSunriseTime(String sunriseTime) {
            this.sunriseTime = sunriseTime;
        }

        public String getSunsetTime() {
            return sunsetTime;
        }

        public void setSunsetTime(String sunsetTime) {
            this.sunsetTime = sunsetTime;
        }

        public String getPub_PM25_str() {
            return pub_PM25_str;
        }

        public void setPub_PM25_str(String pub_PM25_str) {
            this.pub_PM25_str = pub_PM25_str;
        }

        public String getPub_AQI_Level() {
            return pub_AQI_Level;
        }

        public void setPub_AQI_Level(String pub_AQI_Level) {
            this.pub_AQI_Level = pub_AQI_Level;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getPub_ZGL() {
            return pub_ZGL;
        }

        public void setPub_ZGL(String pub_ZGL) {
            this.pub_ZGL = pub_ZGL;
        }

        public List<WarmBean> getWarm() {
            return warm;
        }

        public void setWarm(List<WarmBean> warm) {
            this.warm = warm;
        }

        /**
         * One warm entry: an image, a value, its unitName and content; value and unitName are kept
         * apart, so a caller showing both must join them.
         */
        public static class WarmBean {

            private String img;
            private String value;
            private String unitName;
            private String content;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }

    /**
     * A title, value and type triple; type is plain text, not an enum, so an unknown type still
     * parses without error.
     */
    public static class WeatherArrBean {

        private String title;
        /**
         * value is text even when it looks numeric.
         */
        private String value;
        private String type;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Holds only a section name; it is a different type from SectionBean, which carries the full
     * channel data.
     */
    public static class IndexSectionBean {

        /**
         * Null when the key is missing.
         */
        private String section_name;

        public String getSection_name() {
            return section_name;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }
    }

    /**
     * A channel; add and edit are local flags of the channel screens.
     */
    public static class SectionBean implements Cloneable {

        /**
         * id is text and equals is not overridden, so two beans with the same id are still
         * different objects in collections.
         */
        private String id;
        private String section_name;
        private String section_icon;
        private String keywords;
        private String link;
        /**
         * is_top and sort are ints, so missing keys parse as 0, while the string fields stay null.
         */
        private int is_top;
        private int sort;
        /**
         * Both default to false after parsing and are set through the full constructor or the
         * setters.
         */
        private boolean add;
        private boolean edit;

        /**
         * For parsing; strings start null, ints 0 and flags false.
         */
        public SectionBean() {
        }

        /**
         * Argument order differs from field order: add and edit come before is_top and sort.
         */
        public SectionBean(String id, String section_name, String section_icon, String keywords, String link,
                           boolean add, boolean edit, int is_top, int sort) {
            this.id = id;
            this.section_name = section_name;
            this.section_icon = section_icon;
            this.keywords = keywords;
            this.link = link;
            this.add = add;
            this.edit = edit;
            this.is_top = is_top;
            this.sort = sort;
        }

        /**
         * Returns Object, so callers must cast the result to SectionBean.
         */
        @Override
        public Object clone() {
            try {
                // A shallow field copy; strings are shared, but because they are immutable,
                // setters on the copy never change the original.
                return super.clone();
            } catch (CloneNotSupportedException e) {
                // Unreachable because the class implements Cloneable; AssertionError turns that
                // checked exception into an error instead of a declared throw.
                throw new AssertionError(e);
            }
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSection_name() {
            return section_name;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }

        public String getSection_icon() {
            return section_icon;
        }

        public void setSection_icon(String section_icon) {
            this.section_icon = section_icon;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        /**
         * 0 when missing; any int the reply sends is kept as is, with no clamping.
         */
        public int getIs_top() {
            return is_top;
        }

        public void setIs_top(int is_top) {
            this.is_top = is_top;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public boolean isAdd() {
            return add;
        }

        public void setAdd(boolean add) {
            this.add = add;
        }

        public boolean isEdit() {
            return edit;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
        }
    }

    /**
     * One hourly point: a time label, an icon URL and a temperature, all strings.
     */
    public static class Forecast24HourBean {

        private String time;
        private String imgUrl;
        /**
         * A string, so comparing temperatures needs parsing first.
         */
        private String temp;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }
    }

    /**
     * One day with separate day and night texts and images; wind fields exist only for night, as
     * nightWindD and nightWindV, with no day counterparts.
     */
    public static class Forecast7DayBean {

        /**
         * dateTime and weekDay are independent strings; neither is derived from the other.
         */
        private String dateTime;
        private String weekDay;
        private String dayWtString;
        private String nightWtString;
        /**
         * maxTemp and minTemp are strings, so order them only after parsing: as text,
         * "9".compareTo("10") is positive.
         */
        private String maxTemp;
        private String minTemp;
        private String nightWindD;
        private String nightWindV;
        /**
         * dayImageUrl and nightImageUrl are kept as given, with no URL check.
         */
        private String dayImageUrl;
        private String nightImageUrl;

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getWeekDay() {
            return weekDay;
        }

        public void setWeekDay(String weekDay) {
            this.weekDay = weekDay;
        }

        public String getDayWtString() {
            return dayWtString;
        }

        public void setDayWtString(String dayWtString) {
            this.dayWtString = dayWtString;
        }

        public String getNightWtString() {
            return nightWtString;
        }

        public void setNightWtString(String nightWtString) {
            this.nightWtString = nightWtString;
        }

        public String getMaxTemp() {
            return maxTemp;
        }

        public void setMaxTemp(String maxTemp) {
            this.maxTemp = maxTemp;
        }

        public String getMinTemp() {
            return minTemp;
        }

        public void setMinTemp(String minTemp) {
            this.minTemp = minTemp;
        }

        public String getNightWindD() {
            return nightWindD;
        }

        public void setNightWindD(String nightWindD) {
            this.nightWindD = nightWindD;
        }

        public String getNightWindV() {
            return nightWindV;
        }

        public void setNightWindV(String nightWindV) {
            this.nightWindV = nightWindV;
        }

        public String getDayImageUrl() {
            return dayImageUrl;
        }

        public void setDayImageUrl(String dayImageUrl) {
            this.dayImageUrl = dayImageUrl;
        }

        public String getNightImageUrl() {
            return nightImageUrl;
        }

        public void setNightImageUrl(String nightImageUrl) {
            this.nightImageUrl = nightImageUrl;
        }
    }
}
