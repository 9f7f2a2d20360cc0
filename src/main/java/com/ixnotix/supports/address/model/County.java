/*
 * County record mapped by Gson; getCountry overwrites city_id with the looked-up city id.
 */
package com.ixnotix.supports.address.model;

public class County {

    public int id;
    public String name;
    public int city_id;


}
