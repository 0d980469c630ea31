/*
 * Describes cities through the same self-nesting: one instance can hold status, a cities list and
 * a single cityData, while entries carry cityno, the two name fields, citycode and coordinates.
 * sitelat and sitelon are strings, so nothing checks that they are numeric or in range. toString
 * is overridden, so any string conversion of an entry yields citynamecn.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

public class CityData extends BaseBean {

    private BaseBean status;
    private String cityno;
    private String citynamecn;
    private String citynameen;
    private String citycode;
    private String sitelat;
    private String sitelon;
    private ArrayList<CityData> cities;
    /**
     * cityData holds one nested instance alongside the cities list. Both can be set at once, and
     * nothing ties them together.
     */
    private CityData cityData;

    public ArrayList<CityData> getCities() {
        return cities;
    }

    public CityData getCityData() {
        return cityData;
    }

    public String getCitycode() {
        return citycode;
    }

    public String getCitynamecn() {
        return citynamecn;
    }

    public String getCitynameen() {
        return citynameen;
    }

    public String getCityno() {
        return cityno;
    }

    public String getSitelat() {
        return sitelat;
    }

    public String getSitelon() {
        return sitelon;
    }

    public BaseBean getStatus() {
        return status;
    }

    public void setCities(ArrayList<CityData> cities) {
        this.cities = cities;
    }

    public void setCityData(CityData cityData) {
        this.cityData = cityData;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public void setCitynamecn(String citynamecn) {
        this.citynamecn = citynamecn;
    }

    public void setCitynameen(String citynameen) {
        this.citynameen = citynameen;
    }

    public void setCityno(String cityno) {
        this.cityno = cityno;
    }

    public void setSitelat(String sitelat) {
        this.sitelat = sitelat;
    }

    public void setSitelon(String sitelon) {
        this.sitelon = sitelon;
    }

    public void setStatus(BaseBean status) {
        this.status = status;
    }

    /**
     * If citynamecn is null this returns null, and string concatenation of the object then shows
     * "null".
     */
    @Override
    public String toString() {
        return citynamecn;
    }
}
