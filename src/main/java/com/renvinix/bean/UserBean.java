/*
 * Carries a user's profile strings together with a nested UserBean, a status, a request and a list
 * of fund accounts. Every String field starts empty, while the four object fields start null until
 * their setters run. Setters store the given references as they are, so a list passed to
 * setFundAccount is shared with the caller.
 */
package com.renvinix.bean;

import java.util.ArrayList;

public class UserBean {
	/**
	 * Amount is kept as text and is neither parsed nor checked here, so any string, including one
	 * that is not a number, is stored.
	 */
	private String amount = "";
	private String signState = "";
	private String email = "";
	private String name = "";
	private String certificateNo = "";
	private String postcode = "";
	/**
	 * Subscription state is kept as a string and is empty by default.
	 */
	private String isSubscribe = "";
	private String certificateType = "";
	private String mobileNo = "";
	private String tradeAccountNo = "";
	private String contactAddress = "";
	/**
	 * Another UserBean of the same type, so one bean can wrap a second; getInfobj returns null
	 * when none was set.
	 */
	private UserBean infobj;
	private BaseBean status;
	private RequestBean request;
	/**
	 * Null until setFundAccount runs, unlike the String fields, so callers must check it before
	 * iterating.
	 */
	private ArrayList<FundAccountBean> fundAccount;

	public String getAmount() {
		return amount;
	}

	public String getCertificateNo() {
		return certificateNo;
	}

	public String getCertificateType() {
		return certificateType;
	}

	public String getContactAddress() {
		return contactAddress;
	}

	public String getEmail() {
		return email;
	}

	public ArrayList<FundAccountBean> getFundAccount() {
		return fundAccount;
	}

	public UserBean getInfobj() {
		return infobj;
	}

	public String getIsSubscribe() {
		return isSubscribe;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public String getName() {
		return name;
	}

	public String getPostcode() {
		return postcode;
	}

	public RequestBean getRequest() {
		return request;
	}

	public String getSignState() {
		return signState;
	}

	public BaseBean getStatus() {
		return status;
	}

	public String getTradeAccountNo() {
		return tradeAccountNo;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCertificateNo(String certificateNo) {
		this.certificateNo = certificateNo;
	}

	public void setCertificateType(String certificateType) {
		this.certificateType = certificateType;
	}

	public void setContactAddress(String contactAddress) {
		this.contactAddress = contactAddress;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFundAccount(ArrayList<FundAccountBean> fundAccount) {
		this.fundAccount = fundAccount;
	}

	public void setInfobj(UserBean infobj) {
		this.infobj = infobj;
	}

	public void setIsSubscribe(String isSubscribe) {
		this.isSubscribe = isSubscribe;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public void setRequest(RequestBean request) {
		this.request = request;
	}

	public void setSignState(String signState) {
		this.signState = signState;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public void setTradeAccountNo(String tradeAccountNo) {
		this.tradeAccountNo = tradeAccountNo;
	}
}
