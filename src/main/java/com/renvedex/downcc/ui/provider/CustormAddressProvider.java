/*
 * Feeds the address selector from an in-memory tree of ProvinceBean objects, each holding CityBean
 * regions that in turn hold AreaBean regions. Each provide method builds a fresh list of selector
 * models, copying only id and name, and sends it to the receiver before returning. City and county
 * lookups search the shared tree by the parent id the selector passes in, so those ids must match
 * the ones in the tree. The street level does not read the tree.
 */
package com.renvedex.downcc.ui.provider;

import chihane.jdaddressselector.AddressProvider;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.renvedex.downcc.entity.response.AreaBean;
import com.renvedex.downcc.entity.response.CityBean;
import com.renvedex.downcc.entity.response.ProvinceBean;
import com.renvedex.downcc.util.MyLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustormAddressProvider implements AddressProvider {
    /**
     * Kept by reference, not copied, so changes to the caller's list show up in later lookups.
     */
    private List<ProvinceBean> areaList;

    public CustormAddressProvider(List<ProvinceBean> areaList){
        this.areaList = areaList;
    }

    @Override
    public void provideProvinces(AddressReceiver<Province> addressReceiver) {
        List<Province> provinces = new ArrayList<>();
        for(int i=0;i<areaList.size();i++){
            Province province = new Province();
            province.id = areaList.get(i).getId();
            province.name = areaList.get(i).getName();
            provinces.add(province);
        }
        addressReceiver.send(provinces);
    }

    @Override
    public void provideCitiesWith(int provinceId, AddressReceiver<City> addressReceiver) {
        List<City> cities = new ArrayList<>();
        // Starts empty so an unknown provinceId sends an empty city list.
        List<CityBean> cityBeanList = new ArrayList<>();
        out:
        for(int i=0;i<areaList.size();i++){
            if(provinceId == areaList.get(i).getId()){
                cityBeanList = areaList.get(i).getRegions();
                // Stops at the first matching province; a later province with the same id is never
                // read.
                break out;
            }
        }
        for(int j=0;j<cityBeanList.size();j++){
            City city = new City();
            city.id = cityBeanList.get(j).getId();
            city.name = cityBeanList.get(j).getName();
            cities.add(city);
        }
        addressReceiver.send(cities);
    }

    @Override
    public void provideCountiesWith(int cityId, AddressReceiver<County> addressReceiver) {
        List<County> counties = new ArrayList<>();
        List<AreaBean> areaBeans = new ArrayList<>();
        // Only a city id is given, so every city of every province is scanned; the labelled break
        // leaves both loops at the first match, and an unmatched id leaves areaBeans empty.
        out:
        for(int i=0;i<areaList.size();i++){
            // Logs each index visited, e.g. a match in the second city of the third province logs
            // i--0 through i--2, with every j of the first two provinces.
            MyLog.i("CustormAddressProvider","i--"+i);
            ProvinceBean provinceBean = areaList.get(i);
            for(int j=0;j<provinceBean.getRegions().size();j++){
                CityBean cityBean = provinceBean.getRegions().get(j);
                MyLog.i("CustormAddressProvider","j--"+j);
                if(cityId == cityBean.getId()){
                    areaBeans = cityBean.getRegions();
                    break out;
                }
            }
        }
        for(int k=0;k<areaBeans.size();k++){
            County county = new County();
            county.id =areaBeans.get(k).getId();
            county.name = areaBeans.get(k).getName();
            counties.add(county);
        }
        addressReceiver.send(counties);
    }

    @Override
    public void provideStreetsWith(int countyId, AddressReceiver<Street> addressReceiver) {
        Street street = new Street();
        // Every county gets this same one street, linked back to the requested county id.
        street.county_id =countyId;
        // Street level is a single fixed placeholder entry
        street.id = 4;
        street.name = "测试用街道";
        List<Street> streets = Collections.singletonList(street);
        addressReceiver.send(streets);
    }
}
