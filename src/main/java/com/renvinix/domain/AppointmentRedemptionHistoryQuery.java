/*
 * Describes one past scheduled-redemption record with fund code, name and share class,
 * confirmation state, return account, volume, channel, large-redemption choice, trade date and a
 * result message. Through infarr it holds a list of such records, alongside a status object.
 * getBankNameOrNumber is the only derived value; every other member stores or returns a field
 * unchanged.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.List;

public class AppointmentRedemptionHistoryQuery {
	private String fundCode;
	private String fundName;
	private String fundShareClassName;
	private String confirmStateName;
	private String returnName;
	private String returnAccountShowNo;
	private String volume;
	private String trustChannelName;
	/**
	 * Holds the raw choice value; this class has no separate display-name field for it.
	 */
	private String largeRedemptionChoice;
	private String tradeDate;
	private String resultMessage;

	/**
	 * Typed as List rather than ArrayList, so any List implementation can be passed to setInfarr.
	 */
	private List<AppointmentRedemptionHistoryQuery> infarr;
	private BaseBean status;

	public AppointmentRedemptionHistoryQuery() {
	}

	/**
	 * Joins returnName, a hyphen, "****" and the last four characters of returnAccountShowNo, so
	 * "Bank" and "6222001234" give "Bank-****1234". A null or shorter-than-four number throws, and
	 * a null returnName prints as "null".
	 */
	public String getBankNameOrNumber() {

		return returnName+"-"
				+ "****"
				+ returnAccountShowNo.substring(returnAccountShowNo.length() - 4,
						returnAccountShowNo.length());
	}

	public String getConfirmStateName() {
		return confirmStateName;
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

	public List<AppointmentRedemptionHistoryQuery> getInfarr() {
		return infarr;
	}

	public String getLargeRedemptionChoice() {
		return largeRedemptionChoice;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public String getReturnAccountShowNo() {
		return returnAccountShowNo;
	}

	public String getReturnName() {
		return returnName;
	}

	public BaseBean getStatus() {
		return status;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public String getTrustChannelName() {
		return trustChannelName;
	}

	public String getVolume() {
		return volume;
	}

	public void setConfirmStateName(String confirmStateName) {
		this.confirmStateName = confirmStateName;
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

	public void setInfarr(List<AppointmentRedemptionHistoryQuery> infarr) {
		this.infarr = infarr;
	}

	public void setLargeRedemptionChoice(String largeRedemptionChoice) {
		this.largeRedemptionChoice = largeRedemptionChoice;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setReturnAccountShowNo(String returnAccountShowNo) {
		this.returnAccountShowNo = returnAccountShowNo;
	}

	public void setReturnName(String returnName) {
		this.returnName = returnName;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public void setTrustChannelName(String trustChannelName) {
		this.trustChannelName = trustChannelName;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

}
