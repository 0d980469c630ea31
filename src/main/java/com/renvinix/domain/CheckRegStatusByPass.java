/*
 * Holds a registration check result made of status, a protocalurl string and a nested custinfo of
 * the same class.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

public class CheckRegStatusByPass {

    private BaseBean status;
    /**
     * Unlike the other fields, this one has no private modifier, so code in com.renvinix.domain
     * can read or assign it without the accessors.
     */
    CheckRegStatusByPass custinfo;
    private String protocalurl;

    public CheckRegStatusByPass getCustinfo() {
        return custinfo;
    }

    public String getProtocalurl() {
        return protocalurl;
    }

    public BaseBean getStatus() {
        return status;
    }

    public void setCustinfo(CheckRegStatusByPass custinfo) {
        this.custinfo = custinfo;
    }

    public void setProtocalurl(String protocalurl) {
        this.protocalurl = protocalurl;
    }

    public void setStatus(BaseBean status) {
        this.status = status;
    }

}
