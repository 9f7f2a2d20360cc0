/*
 * Holds one hourly weather entry: a time label, an image reference of any type, and a temperature
 * string, all set by the constructor and changeable later.
 */
package com.ixnotix.smartweather.api.model.bean;

public class HourlyWeatherBean {
   private String time;
   /**
    * Declared as Object, so any value fits. Code reading it must check the actual type before
    * using it.
    */
   private Object imgIdOrUrl;
   private String temperature;

    public HourlyWeatherBean(String time,Object imgIdOrUrl,String temperature){
        this.time=time;
        this.imgIdOrUrl = imgIdOrUrl;
        this.temperature=temperature;
    }


    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Object getImgIdOrUrl() {
        return imgIdOrUrl;
    }

    public void setImgIdOrUrl(Object imgIdOrUrl) {
        this.imgIdOrUrl = imgIdOrUrl;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
}
