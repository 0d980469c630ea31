/*
 * Represents a city list response in which the same class is both the wrapper, holding status and
 * the cities list, and each city entry with cityno, citynamecn and citynameen. It extends BaseBean
 * yet also keeps a separate BaseBean in status. Accessors only store and return references.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

public class CitiesForActData extends BaseBean {

    private BaseBean status;
    private String cityno;
    private String citynamecn;
    private String citynameen;
    /**
     * Null until set, so a wrapper with no cities returns null here rather than an empty list.
     */
    private ArrayList<CitiesForActData> cities;

    public ArrayList<CitiesForActData> getCities() {
        return cities;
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

    public BaseBean getStatus() {
        return status;
    }

    public void setCities(ArrayList<CitiesForActData> cities) {
        this.cities = cities;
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

    public void setStatus(BaseBean status) {
        this.status = status;
    }

}
