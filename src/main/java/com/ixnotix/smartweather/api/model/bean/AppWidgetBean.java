/*
 * Mutable holder for the home widget's weather data. It holds current conditions and air quality
 * as plain strings, plus a list of per-day forecast entries in the nested Forecast3DayBean. No
 * value is checked or converted: each getter returns its field as set, and a field stays null
 * until it is set. Temperatures, PM2.5 and the data time are strings, so any code doing arithmetic
 * or date handling must parse them itself.
 */
package com.ixnotix.smartweather.api.model.bean;

import java.util.List;

public class AppWidgetBean {

    private String pub_DryBulTemp;
    private String pub_AQI_Level;
    private String pub_PM25;
    private String pub_DataTime;
    private String tip;
    private String imgUrl;
    private String weatherString;
    /**
     * Temp and WtString are capitalized unlike the other fields. Their getters and setters keep
     * the same spelling after get and set.
     */
    private String Temp;
    private String WtString;

    /**
     * Null until setForecast_3_day is called. The getter returns this same list object, so changes
     * through it affect the bean.
     */
    private List<Forecast3DayBean> forecast_3_day;

    public String getPub_DryBulTemp() {
        return pub_DryBulTemp;
    }

    public void setPub_DryBulTemp(String pub_DryBulTemp) {
        this.pub_DryBulTemp = pub_DryBulTemp;
    }

    public String getPub_AQI_Level() {
        return pub_AQI_Level;
    }

    public void setPub_AQI_Level(String pub_AQI_Level) {
        this.pub_AQI_Level = pub_AQI_Level;
    }

    public String getPub_PM25() {
        return pub_PM25;
    }

    public void setPub_PM25(String pub_PM25) {
        this.pub_PM25 = pub_PM25;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getWeatherString() {
        return weatherString;
    }

    public void setWeatherString(String weatherString) {
        this.weatherString = weatherString;
    }

    public String getTemp() {
        return Temp;
    }

    public void setTemp(String Temp) {
        this.Temp = Temp;
    }

    public String getWtString() {
        return WtString;
    }

    public void setWtString(String WtString) {
        this.WtString = WtString;
    }

    public String getPub_DataTime() {
        return pub_DataTime;
    }

    public void setPub_DataTime(String pub_DataTime) {
        this.pub_DataTime = pub_DataTime;
    }

    @Override
    public String toString() {
        return "AppWidgetBean{" +
                "pub_DryBulTemp='" + pub_DryBulTemp + '\'' +
                ", pub_AQI_Level='" + pub_AQI_Level + '\'' +
                ", pub_PM25='" + pub_PM25 + '\'' +
                ", pub_DataTime='" + pub_DataTime + '\'' +
                ", tip='" + tip + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", weatherString='" + weatherString + '\'' +
                ", Temp='" + Temp + '\'' +
                ", WtString='" + WtString + '\'' +
                '}';
    }

    public List<Forecast3DayBean> getForecast_3_day() {
        return forecast_3_day;
    }

    public void setForecast_3_day(List<Forecast3DayBean> forecast_3_day) {
        this.forecast_3_day = forecast_3_day;
    }

    /**
     * Static, so entries are created on their own without an outer AppWidgetBean. Each holds one
     * day's day and night conditions.
     */
    public static class Forecast3DayBean {
        private String weekDay;
        private String dayImageUrl;
        private String nightImageUrl;
        private String dayWtString;
        /**
         * Only night-time wind is stored, as separate direction and speed strings. There are no
         * day wind fields.
         */
        private String nightWindD;
        private String minTemp;
        private String nightWtString;
        /**
         * Maximum and minimum temperatures are strings. A missing value stays null rather than
         * becoming zero.
         */
        private String maxTemp;
        private String nightWindV;
        /**
         * Kept as text next to weekDay. Neither is derived from the other, so the two can disagree
         * if set that way.
         */
        private String dateTime;

        public String getWeekDay() {
            return weekDay;
        }

        public void setWeekDay(String weekDay) {
            this.weekDay = weekDay;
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

        public String getDayWtString() {
            return dayWtString;
        }

        public void setDayWtString(String dayWtString) {
            this.dayWtString = dayWtString;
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

        public String getNightWtString() {
            return nightWtString;
        }

        public void setNightWtString(String nightWtString) {
            this.nightWtString = nightWtString;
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

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }
    }
}
