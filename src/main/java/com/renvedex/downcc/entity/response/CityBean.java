/*
 * Holds one city with its id, name, coordinates and list of districts. It is the middle level of
 * the province, city, district tree, where ProvinceBean holds CityBean entries and each CityBean
 * holds AreaBean entries.
 */
package com.renvedex.downcc.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 市，regions 为下属区县。
 */
public class CityBean implements Serializable {

    private int id;
    private String name;
    /**
     * Coordinates are strings, so no numeric range is checked.
     */
    private String lat;
    private String lng;
    /**
     * Null if never set, so code that walks the tree must check before descending.
     */
    private List<AreaBean> regions;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public List<AreaBean> getRegions() {
        return regions;
    }

    public void setRegions(List<AreaBean> regions) {
        this.regions = regions;
    }
}
