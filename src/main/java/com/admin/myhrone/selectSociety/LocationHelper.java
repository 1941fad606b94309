/*
 * Pairs a name with an id, both set by the constructor.
 */
package com.admin.myhrone.selectSociety;

public class LocationHelper {
    public String name = "";
    public String id = "";

    public LocationHelper(String name, String id) {

        this.name = name;
        this.id = id;
    }
}
