/*
 * Holds one district with its id, name and coordinates. It implements IPickerViewData so the
 * picker can list it, and it also serves as the city entry there. The picker label comes straight
 * from the name field.
 */
package com.renvedex.downcc.entity.response;

import com.contrarywind.interfaces.IPickerViewData;
import java.io.Serializable;

/**
 * 区县；选择器里也用来显示城市。
 */
public class AreaBean implements IPickerViewData, Serializable {

    private int id;
    private String name;
    /**
     * Coordinates are strings, so nothing here validates their numeric range.
     */
    private String lat;
    private String lng;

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

    @Override
    public String getPickerViewText() {
        // Returns name unchanged, so a null name gives the picker a null label.
        return name;
    }
}
