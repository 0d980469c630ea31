/*
 * Carries a customer lookup result: status, plus a nested custinfo of the same class that holds
 * accountid, custid, custname and certcode. Accessors only store and return values.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

public class CheckCustStatusByPass {

    private BaseBean status;
    private String accountid;
    private String custid;
    private String custname;
    private String certcode;
    /**
     * Because the type refers to itself, the identity fields exist both here and on custinfo.
     * Whichever instance was not filled returns null for them.
     */
    private CheckCustStatusByPass custinfo;
    

    public String getAccountid() {
        return accountid;
    }
    
    public String getCertcode() {
        return certcode;
    }
    
    public String getCustid() {
        return custid;
    }
    
    public CheckCustStatusByPass getCustinfo() {
        return custinfo;
    }
    
    public String getCustname() {
        return custname;
    }
    
    public BaseBean getStatus() {
        return status;
    }
    
    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }
    
    public void setCertcode(String certcode) {
        this.certcode = certcode;
    }
    
    public void setCustid(String custid) {
        this.custid = custid;
    }
    
    public void setCustinfo(CheckCustStatusByPass custinfo) {
        this.custinfo = custinfo;
    }
    
    public void setCustname(String custname) {
        this.custname = custname;
    }
    
    public void setStatus(BaseBean status) {
        this.status = status;
    }
}
