/*
 * Holds one province as the top level of the region tree: ProvinceBean holds CityBean entries, and
 * each holds AreaBean districts. It implements IPickerViewData, so the picker shows it by name.
 */
package com.renvedex.downcc.entity.response;

import com.contrarywind.interfaces.IPickerViewData;
import java.io.Serializable;
import java.util.List;

/**
 * 省（/business/getRegion），regions 为下属城市。
 */
public class ProvinceBean implements IPickerViewData, Serializable {

    private int id;
    private String name;
    /**
     * May be null if never set, so check it before iterating.
     */
    private List<CityBean> regions;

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

    public List<CityBean> getRegions() {
        return regions;
    }

    public void setRegions(List<CityBean> regions) {
        this.regions = regions;
    }

    @Override
    public String getPickerViewText() {
        // Returns name unchanged, so a null name gives a null label.
        return name;
    }
}
