/*
 * Holds a customer's account, certificate and customer codes and name, a BaseBean status, and
 * custinfo, a nested instance of this same class. Accessors store and return references without
 * checks. getCustinfo returns null until setCustinfo is called, and the chain of nested instances
 * is as deep as the data that sets it.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

public class PasswordReset {
	
/**交易账号*/
	private String accountid;
	/**证件代码*/
	private String certcode;
	/**客户代码*/
	private String custid;
	/**信息部分*/
	private PasswordReset custinfo;
	/**名称*/
	private String custname;
	/**响应状态描述部份*/
	private BaseBean status;
	public String getAccountid() {
		return accountid;
	}
	public String getCertcode() {
		return certcode;
	}
	public String getCustid() {
		return custid;
	}
	public PasswordReset getCustinfo() {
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
	public void setCustinfo(PasswordReset custinfo) {
		this.custinfo = custinfo;
	}
	public void setCustname(String custname) {
		this.custname = custname;
	}
	public void setStatus(BaseBean status) {
		this.status = status;
	}

}
