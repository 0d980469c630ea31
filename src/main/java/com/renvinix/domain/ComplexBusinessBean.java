/*
 * Holds a list of business name and code pairs, using the same class as the wrapper (status,
 * infarr) and as each pair.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

public class ComplexBusinessBean {

    private BaseBean status;
    private ArrayList<ComplexBusinessBean> infarr;
    /**
     * Both pair fields start as empty strings, so the getters return "" rather than null until
     * set. The fields are package-private, so classes in com.renvinix.domain can assign them
     * directly.
     */
    String businessName = "";
    String businessCode = "";

    public String getBusinessCode() {
        return businessCode;
    }

    public String getBusinessName() {
        return businessName;
    }

    public ArrayList<ComplexBusinessBean> getInfarr() {
        return infarr;
    }

    public BaseBean getStatus() {
        return status;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setInfarr(ArrayList<ComplexBusinessBean> infarr) {
        this.infarr = infarr;
    }

    public void setStatus(BaseBean status) {
        this.status = status;
    }

}
