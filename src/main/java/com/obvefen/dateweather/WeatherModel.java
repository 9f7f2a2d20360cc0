/*
 * Mutable holder for one forecast day with no validation: each setter stores its value as given
 * and its getter returns it, with null and 0 as defaults. WeatherView turns the texts into a
 * column's labels, the two temperatures into points on its day and night lines, and the picture
 * fields into the column's two icons.
 */
package com.obvefen.dateweather;

/**
 * One day of the WeatherView chart. A non-empty picture URL wins over the picture resource.
 */
public class WeatherModel {
    /**
     * Shown as given in the column's second label, below week; no parsing happens.
     */
    private String date;
    private String week;
    private String weatherDay;
    private String weatherNight;
    /**
     * Chart points are placed between the lowest and highest of all days' day and night
     * temperatures; a whole value is labelled with no decimals.
     */
    private float temperatureDay;
    private float temperatureNight;
    /**
     * The two wind texts fill the column's last two labels.
     */
    private String windDirection;
    private String windLevel;
    /**
     * Drawable resource id; 0 leaves the icon empty.
     */
    private int picWeatherDay;
    private int picWeatherNight;
    /**
     * Loaded with Glide when it is not null or empty.
     */
    private String picWeatherDayUrl;
    private String picWeatherNightUrl;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWeatherDay() {
        return weatherDay;
    }

    public void setWeatherDay(String weatherDay) {
        this.weatherDay = weatherDay;
    }

    public String getWeatherNight() {
        return weatherNight;
    }

    public void setWeatherNight(String weatherNight) {
        this.weatherNight = weatherNight;
    }

    public float getTemperatureDay() {
        return temperatureDay;
    }

    public void setTemperatureDay(float temperatureDay) {
        this.temperatureDay = temperatureDay;
    }

    public float getTemperatureNight() {
        return temperatureNight;
    }

    public void setTemperatureNight(float temperatureNight) {
        this.temperatureNight = temperatureNight;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public String getWindLevel() {
        return windLevel;
    }

    public void setWindLevel(String windLevel) {
        this.windLevel = windLevel;
    }

    public int getPicWeatherDay() {
        return picWeatherDay;
    }

    public void setPicWeatherDay(int picWeatherDay) {
        this.picWeatherDay = picWeatherDay;
    }

    public int getPicWeatherNight() {
        return picWeatherNight;
    }

    public void setPicWeatherNight(int picWeatherNight) {
        this.picWeatherNight = picWeatherNight;
    }

    public String getPicWeatherDayUrl() {
        return picWeatherDayUrl;
    }

    public void setPicWeatherDayUrl(String picWeatherDayUrl) {
        this.picWeatherDayUrl = picWeatherDayUrl;
    }

    public String getPicWeatherNightUrl() {
        return picWeatherNightUrl;
    }

    public void setPicWeatherNightUrl(String picWeatherNightUrl) {
        this.picWeatherNightUrl = picWeatherNightUrl;
    }
}
