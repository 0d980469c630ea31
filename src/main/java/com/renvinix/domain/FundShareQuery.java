/*
 * Represents a fund-holdings query result. A top-level instance carries the status and the infarr
 * list, and each list element carries one fund's code, names, volume, net value, market value and
 * profit. Every amount is held as a String exactly as received, so arithmetic or formatting
 * requires parsing by the caller.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.List;

public class FundShareQuery {

	private String fundCode;
	private String fundName;
	private String fundShareClassName;
	/**
	 * The All-suffixed fields are not derived here; nothing in this class sums them over infarr.
	 */
	private String currentVolumeAll;
	private String currentNav;
	private String currentValueAll;
	private String payableProfitAll;
	/**
	 * infarr and status have package access, so other classes in com.renvinix.domain can read or
	 * replace them without going through the accessors.
	 */
	List<FundShareQuery> infarr;
	BaseBean status;

	public String getCurrentNav() {
		return currentNav;
	}

	public String getCurrentValueAll() {
		return currentValueAll;
	}

	public String getCurrentVolumeAll() {
		return currentVolumeAll;
	}

	public String getFundCode() {
		return fundCode;
	}

	public String getFundName() {
		return fundName;
	}

	public String getFundShareClassName() {
		return fundShareClassName;
	}

	public List<FundShareQuery> getInfarr() {
		return infarr;
	}

	public String getPayableProfitAll() {
		return payableProfitAll;
	}

	public BaseBean getStatus() {
		return status;
	}

	public void setCurrentNav(String currentNav) {
		this.currentNav = currentNav;
	}

	public void setCurrentValueAll(String currentValueAll) {
		this.currentValueAll = currentValueAll;
	}

	public void setCurrentVolumeAll(String currentVolumeAll) {
		this.currentVolumeAll = currentVolumeAll;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public void setFundShareClassName(String fundShareClassName) {
		this.fundShareClassName = fundShareClassName;
	}

	public void setInfarr(List<FundShareQuery> infarr) {
		this.infarr = infarr;
	}

	public void setPayableProfitAll(String payableProfitAll) {
		this.payableProfitAll = payableProfitAll;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

}
