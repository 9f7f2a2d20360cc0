/*
 * Serializable city record mapped by Gson; province_id is set by AddressProvider.getCities.
 */
package com.ixnotix.supports.address.model;

import java.io.Serializable;

public class City implements Serializable {

    public int id;
    public String name;
    public int province_id;


}
