/*
 * Holds the result of a login query: a token, customer identifiers and contact fields, a protocol
 * URL string and a status object. The custinfo field nests another instance of this class, so a
 * parsed response may keep token and status on the outer object and customer details on the inner
 * one. Every member is a plain getter or setter without checks, so unset fields stay null.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

public class AccountQueriesLogin {

	/**
	 * Same-type nested object; it is null until set, so callers reading customer fields through
	 * getCustinfo() must check it first.
	 */
	private AccountQueriesLogin custinfo;
	private BaseBean status;
	private String token;
	private String accountid;
	private String custemail;
	private String custfname;
	private String custid;
	private String custmobile;
	private String custpaperno;
	private String protocalurl;

	public AccountQueriesLogin() {
	}
	public String getAccountid() {
		return accountid;
	}
	public String getCustemail() {
		return custemail;
	}
	public String getCustfname() {
		return custfname;
	}
	public String getCustid() {
		return custid;
	}
	public AccountQueriesLogin getCustinfo() {
		return custinfo;
	}
	public String getCustmobile() {
		return custmobile;
	}
	public String getCustpaperno() {
		return custpaperno;
	}
	public String getProtocalurl() {
		return protocalurl;
	}
	public BaseBean getStatus() {
		return status;
	}
	public String getToken() {
		return token;
	}
	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}
	public void setCustemail(String custemail) {
		this.custemail = custemail;
	}
	public void setCustfname(String custfname) {
		this.custfname = custfname;
	}
	public void setCustid(String custid) {
		this.custid = custid;
	}
	public void setCustinfo(AccountQueriesLogin custinfo) {
		this.custinfo = custinfo;
	}
	public void setCustmobile(String custmobile) {
		this.custmobile = custmobile;
	}
	public void setCustpaperno(String custpaperno) {
		this.custpaperno = custpaperno;
	}
	public void setProtocalurl(String protocalurl) {
		this.protocalurl = protocalurl;
	}
	public void setStatus(BaseBean status) {
		this.status = status;
	}
	public void setToken(String token) {
		this.token = token;
	}

	

}
