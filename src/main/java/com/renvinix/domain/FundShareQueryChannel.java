/*
 * Describes fund holdings split by trading channel. A wrapper instance holds the status and the
 * lists infarr and fund. Each element gives one fund's volumes, net value, market values and
 * profit for a single channel, identified by trustChannelId and trustChannelName. The class has no
 * logic beyond accessors, so relations such as available versus frozen volume, or currentValue
 * versus currentValueAll, are whatever the sender supplies.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.List;

public class FundShareQueryChannel {

	private String fundCode;
	private String fundName;
	private String fundShareClassName;
	private String trustChannelName;
	private String trustChannelId;
	/**
	 * Frozen, current and available volumes are independent strings; nothing here checks that they
	 * are consistent with each other.
	 */
	private String frozenTotalVolume;
	private String currentVolume;
	private String currentNav;
	private String currentValueAll;
	private String payableProfit;
	/**
	 * Two lists of the same type sit side by side with package access; which one a reply fills
	 * depends on the code that populates the bean.
	 */
	List<FundShareQueryChannel> infarr;
	List<FundShareQueryChannel> fund;
	/**
	 * currentValue and currentValueAll are both stored as given; the class neither computes one
	 * from the other nor keeps them in step.
	 */
	private String currentValue;
	private String availableVolume;
	/**
	 * Like the two lists, status has package access rather than private.
	 */
	BaseBean status;

	public String getAvailableVolume() {
		return availableVolume;
	}

	public String getCurrentNav() {
		return currentNav;
	}

	public String getCurrentValue() {
		return currentValue;
	}

	public String getCurrentValueAll() {
		return currentValueAll;
	}

	public String getCurrentVolume() {
		return currentVolume;
	}

	public String getFrozenTotalVolume() {
		return frozenTotalVolume;
	}

	public List<FundShareQueryChannel> getFund() {
		return fund;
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

	public List<FundShareQueryChannel> getInfarr() {
		return infarr;
	}

	public String getPayableProfit() {
		return payableProfit;
	}

	public BaseBean getStatus() {
		return status;
	}

	public String getTrustChannelId() {
		return trustChannelId;
	}

	public String getTrustChannelName() {
		return trustChannelName;
	}

	public void setAvailableVolume(String availableVolume) {
		this.availableVolume = availableVolume;
	}

	public void setCurrentNav(String currentNav) {
		this.currentNav = currentNav;
	}

	public void setCurrentValue(String currentValue) {
		this.currentValue = currentValue;
	}

	public void setCurrentValueAll(String currentValueAll) {
		this.currentValueAll = currentValueAll;
	}

	public void setCurrentVolume(String currentVolume) {
		this.currentVolume = currentVolume;
	}

	public void setFrozenTotalVolume(String frozenTotalVolume) {
		this.frozenTotalVolume = frozenTotalVolume;
	}

	public void setFund(List<FundShareQueryChannel> fund) {
		this.fund = fund;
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

	public void setInfarr(List<FundShareQueryChannel> infarr) {
		this.infarr = infarr;
	}

	public void setPayableProfit(String payableProfit) {
		this.payableProfit = payableProfit;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public void setTrustChannelId(String trustChannelId) {
		this.trustChannelId = trustChannelId;
	}

	public void setTrustChannelName(String trustChannelName) {
		this.trustChannelName = trustChannelName;
	}

}
