/*
 * Serializable province record whose id and name Gson maps from provinces.json.
 */
package com.ixnotix.supports.address.model;

import java.io.Serializable;

public class Province implements Serializable {

    public int id;
    public String name;

}
