/*
 * Loads province, city and county lists from JSON assets, all read whole by readAsset through the
 * application context from Support, so Support.init must run first. Provinces are parsed once and
 * cached, while getSortedCities parses its file on every call. area.json is parsed once into a
 * JSONObject keyed by id strings; getCities and getCountry look an id up there, map the value with
 * Gson and stamp the parent id onto each item. Read or parse failures print a stack trace and give
 * null.
 */
package com.ixnotix.supports.address;

import android.text.TextUtils;
import android.util.Log;

import com.ixnotix.supports.Support;
import com.ixnotix.supports.address.model.City;
import com.ixnotix.supports.address.model.County;
import com.ixnotix.supports.address.model.Province;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 获取省市区代码工具类
 */
public class AddressProvider {

    /**
     * Shared by getCities and getCountry, so one object holds both province ids and city ids as
     * keys; after a parse failure it stays null and the next call reads the file again.
     */
    private static JSONObject allAddrs;
    /**
     * If Gson yields null, the file is read again on the next call.
     */
    private static List<Province> provinceList;

    /**
     * No caching; if the asset cannot be read the null text makes Gson return null.
     */
    public static List<City> getSortedCities() {
        String fileContent = readAsset("sorted_cities.json");
        Gson gson = new Gson();
        return gson.fromJson(fileContent, new TypeToken<List<City>>() {
        }.getType());
    }

    public static List<Province> getProvinces() {
        if (AddressProvider.provinceList == null) {
            String fileContent = readAsset("provinces.json");
            Gson gson = new Gson();
            AddressProvider.provinceList = gson.fromJson(fileContent,
                    new TypeToken<List<Province>>() {
                    }.getType());
        }
        return AddressProvider.provinceList;
    }

    public static List<City> getCities(String pId) {
        if (allAddrs == null) {
            String cityJson = readAsset("area.json");
            try {
                allAddrs = new JSONObject(cityJson);
            } catch (JSONException e1) {
                e1.printStackTrace();
                allAddrs = null;
            }
        }
        //为市设置属性
        if (allAddrs != null && allAddrs.has(pId)) {
            String contryStr;
            try {
                // The value under the id is turned back into JSON text so Gson can map it onto
                // City.
                contryStr = allAddrs.get(pId).toString();
                if (!TextUtils.isEmpty(contryStr)) {
                    Gson gson = new Gson();
                    List<City> cityList = gson.fromJson(contryStr,
                            new TypeToken<List<City>>() {
                            }.getType());
                    if (cityList != null) {
                        // pId must be a decimal integer string; for "12" every city gets
                        // province_id 12. A key that is not a number throws NumberFormatException
                        // here, which this method does not catch.
                        int provinceId = Integer.parseInt(pId);
                        for (City c : cityList) {
                            c.province_id = provinceId;
                        }
                        Log.i("size", cityList.size() + "");
                    }
                    // An empty list is returned as is; null means missing key, empty value or a
                    // JSON error.
                    return cityList;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same steps as getCities, with a city id as key and city_id stamped onto each county.
     */
    public static List<County> getCountry(String cId) {
        if (allAddrs == null) {
            String cityJson = readAsset("area.json");
            try {
                allAddrs = new JSONObject(cityJson);
            } catch (JSONException e1) {
                e1.printStackTrace();
                allAddrs = null;
            }
        }
        //为县设置属性
        if (allAddrs != null && allAddrs.has(cId)) {
            String contryStr;
            try {
                contryStr = allAddrs.get(cId).toString();
                if (!TextUtils.isEmpty(contryStr)) {
                    Gson gson = new Gson();
                    List<County> countyList = gson.fromJson(contryStr,
                            new TypeToken<List<County>>() {
                            }.getType());
                    if (countyList != null) {
                        // Same rule: cId "305" sets city_id 305 on each county.
                        int cityId = Integer.parseInt(cId);
                        for (County c : countyList) {
                            c.city_id = cityId;
                        }
                        Log.i("County", countyList.size() + "");
                    }
                    return countyList;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null when the asset cannot be opened or read.
     */
    private static String readAsset(String name) {
        InputStream is = null;
        String jsonText = null;
        try {
            is = Support.getApplicationContext().getAssets().open(name);
            int size;
            byte[] buffer = new byte[1024 * 10];
            // 先收集全部字节再解码，避免多字节字符被缓冲区边界截断
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            while ((size = is.read(buffer)) > 0) {
                outputStream.write(buffer, 0, size);
            }
            // Decodes the collected bytes with the platform default charset.
            jsonText = outputStream.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonText;
    }

}
