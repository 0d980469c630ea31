/*
 * Holds a list of fund code and name pairs, using the same class as the wrapper (status, infarr)
 * and as each entry. Accessors store and return values unchanged.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

public class ComplexFundTypeBean {
    private BaseBean status;
    private ArrayList<ComplexFundTypeBean> infarr;
    /**
     * There are no defaults, so an instance whose fields were never set
     * reports null for them.
     */
    String fundCode;
    /**
     * Like fundCode, this field has no access modifier, so code elsewhere in com.renvinix.domain
     * can read and assign it without the accessors.
     */
    String fundName;

    public String getFundCode() {
        return fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public ArrayList<ComplexFundTypeBean> getInfarr() {
        return infarr;
    }

    public BaseBean getStatus() {
        return status;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public void setInfarr(ArrayList<ComplexFundTypeBean> infarr) {
        this.infarr = infarr;
    }

    public void setStatus(BaseBean status) {
        this.status = status;
    }
    
}
