package com.obvefen.dateweather;

import android.content.Context;

import com.ixnotix.smartweather.App;

/**
 * Weather-code icons: the drawable "weather_day_<code>" / "weather_night_<code>" of the app, or 0
 * (no icon) when the app ships none for that code.
 */
public class WeatherPicUtil {

    public static int getDayWeatherPic(int code) {
        return find("weather_day_" + code);
    }

    public static int getNightWeatherPic(int code) {
        return find("weather_night_" + code);
    }

    private static int find(String name) {
        Context context = App.getApplication();
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
