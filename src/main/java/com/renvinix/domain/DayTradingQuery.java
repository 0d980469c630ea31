/*
 * Describes one same-day trade request record with amounts, dates, fund and target fund, channels
 * and confirmation state, all as strings. The same class wraps a response: infarr lists records of
 * this type and status carries a BaseBean. Two getters derive their values instead of returning a
 * field. getBankNameOrNumber builds a masked account label from returnName and
 * returnAccountShowNo, and getTime returns businessTime. Setters only assign, so bad values first
 * surface when a derived getter runs.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.List;

/**
 * 当日交易查询Bean
 *
 */
public class DayTradingQuery {

	private String applicationAmount;
	private String applicationVolume;
	private String bankNameOrNumber;
	private String returnName;
	/**
	 * getBankNameOrNumber shows only the last four characters of this value and needs it to have
	 * at least four.
	 */
	private String returnAccountShowNo;
	private String businessDay;
	private String businessTime;
	private String businessType;
	private String businessTypeName;
	private String canceledBusinessName;
	private String canceledRequestId;
	private String capitalChannelName;
	private String capitalStateFolkName;
	private String confirmMessage;
	private String currencyName;
	private String debitTime;

	private String dividendMethod;
	private String excuteDate;
	private String fundCode;
	private String fundName;
	private String fundShareClassName;
	/**
	 * A package-private list of records of this same class, exposed through getInfarr and
	 * setInfarr as the same list reference.
	 */
	List<DayTradingQuery> infarr;
	private String largeRedemptionName;
	private String paymentChannelName;
	private String paymentTime;
	private String remainAmount;
	private String requestWorkday;
	private String riskRearingControlFlagName;
	private String taAccountNo;
	private String taConfirmStateName;
	private String targerFundName;
	private String targetDistributorName;
	private String targetFundCode;
	private String targetFundShareClassName;
	private String tradePlanId;
	private String tradeRequestId;
	private String trustChannelName;

	/**
	 * Response outcome block; its contents are defined by BaseBean.
	 */
	private BaseBean status;

	public String getApplicationAmount() {
		return applicationAmount;
	}

	public String getApplicationVolume() {
		return applicationVolume;
	}

	/**
	 * Joins returnName, "-****" and the last four characters of returnAccountShowNo, so returnName
	 * "Bank" with number "6222001234" gives "Bank-****1234". A null returnName becomes the text
	 * "null" through string concatenation. A null returnAccountShowNo throws NullPointerException,
	 * and one shorter than four characters throws StringIndexOutOfBoundsException.
	 */
	public String getBankNameOrNumber() {
		return returnName +"-****"
				+returnAccountShowNo.substring(returnAccountShowNo.length()-4, returnAccountShowNo.length());
	}

	public String getBusinessDay() {
		return businessDay;
	}

	public String getBusinessTime() {
		return businessTime;
	}

	public String getBusinessType() {
		return businessType;
	}

	public String getBusinessTypeName() {
		return businessTypeName;
	}

	public String getCanceledBusinessName() {
		return canceledBusinessName;
	}

	public String getCanceledRequestId() {
		return canceledRequestId;
	}

	public String getCapitalChannelName() {
		return capitalChannelName;
	}

	public String getCapitalStateFolkName() {
		return capitalStateFolkName;
	}

	public String getConfirmMessage() {
		return confirmMessage;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public String getDebitTime() {
		return debitTime;
	}

	public String getDividendMethod() {
		return dividendMethod;
	}

	public String getExcuteDate() {
		return excuteDate;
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

	public List<DayTradingQuery> getInfarr() {
		return infarr;
	}

	public String getLargeRedemptionName() {
		return largeRedemptionName;
	}

	public String getPaymentChannelName() {
		return paymentChannelName;
	}

	public String getPaymentTime() {
		return paymentTime;
	}

	public String getRemainAmount() {
		return remainAmount;
	}

	public String getRequestWorkday() {
		return requestWorkday;
	}
	/**
	 * Returns the full stored value; only getBankNameOrNumber masks it.
	 */
	public String getReturnAccountShowNo() {
		return returnAccountShowNo;
	}

	public String getReturnName() {
		return returnName;
	}

	public String getRiskRearingControlFlagName() {
		return riskRearingControlFlagName;
	}

	public BaseBean getStatus() {
		return status;
	}

	public String getTaAccountNo() {
		return taAccountNo;
	}

	public String getTaConfirmStateName() {
		return taConfirmStateName;
	}

	public String getTargerFundName() {
		return targerFundName;
	}

	public String getTargetDistributorName() {
		return targetDistributorName;
	}

	public String getTargetFundCode() {
		return targetFundCode;
	}

	public String getTargetFundShareClassName() {
		return targetFundShareClassName;
	}
/**
 * Reads businessTime through getBusinessTime, so its result follows whatever setBusinessTime last
 * stored.
 */
public String getTime(){
	return getBusinessTime();
}
	public String getTradePlanId() {
		return tradePlanId;
	}

	public String getTradeRequestId() {
		return tradeRequestId;
	}

	public String getTrustChannelName() {
		return trustChannelName;
	}

	/**
	 * Setters store values exactly as given, with no trimming, parsing or null check.
	 */
	public void setApplicationAmount(String applicationAmount) {
		this.applicationAmount = applicationAmount;
	}

	public void setApplicationVolume(String applicationVolume) {
		this.applicationVolume = applicationVolume;
	}

	public void setBusinessDay(String businessDay) {
		this.businessDay = businessDay;
	}

	public void setBusinessTime(String businessTime) {
		this.businessTime = businessTime;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public void setBusinessTypeName(String businessTypeName) {
		this.businessTypeName = businessTypeName;
	}

	public void setCanceledBusinessName(String canceledBusinessName) {
		this.canceledBusinessName = canceledBusinessName;
	}

	public void setCanceledRequestId(String canceledRequestId) {
		this.canceledRequestId = canceledRequestId;
	}

	public void setCapitalChannelName(String capitalChannelName) {
		this.capitalChannelName = capitalChannelName;
	}

	public void setCapitalStateFolkName(String capitalStateFolkName) {
		this.capitalStateFolkName = capitalStateFolkName;
	}

	public void setConfirmMessage(String confirmMessage) {
		this.confirmMessage = confirmMessage;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public void setDebitTime(String debitTime) {
		this.debitTime = debitTime;
	}

	public void setDividendMethod(String dividendMethod) {
		this.dividendMethod = dividendMethod;
	}

	public void setExcuteDate(String excuteDate) {
		this.excuteDate = excuteDate;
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

	/**
	 * Keeps the caller's list reference, so edits made to that list afterwards are visible through
	 * getInfarr.
	 */
	public void setInfarr(List<DayTradingQuery> infarr) {
		this.infarr = infarr;
	}

	public void setLargeRedemptionName(String largeRedemptionName) {
		this.largeRedemptionName = largeRedemptionName;
	}

	public void setPaymentChannelName(String paymentChannelName) {
		this.paymentChannelName = paymentChannelName;
	}

	public void setPaymentTime(String paymentTime) {
		this.paymentTime = paymentTime;
	}

	public void setRemainAmount(String remainAmount) {
		this.remainAmount = remainAmount;
	}

	public void setRequestWorkday(String requestWorkday) {
		this.requestWorkday = requestWorkday;
	}
	public void setReturnAccountShowNo(String returnAccountShowNo) {
		this.returnAccountShowNo = returnAccountShowNo;
	}

	public void setReturnName(String returnName) {
		this.returnName = returnName;
	}

	public void setRiskRearingControlFlagName(String riskRearingControlFlagName) {
		this.riskRearingControlFlagName = riskRearingControlFlagName;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public void setTaAccountNo(String taAccountNo) {
		this.taAccountNo = taAccountNo;
	}

	public void setTaConfirmStateName(String taConfirmStateName) {
		this.taConfirmStateName = taConfirmStateName;
	}

	public void setTargerFundName(String targerFundName) {
		this.targerFundName = targerFundName;
	}

	public void setTargetDistributorName(String targetDistributorName) {
		this.targetDistributorName = targetDistributorName;
	}

	public void setTargetFundCode(String targetFundCode) {
		this.targetFundCode = targetFundCode;
	}

	public void setTargetFundShareClassName(String targetFundShareClassName) {
		this.targetFundShareClassName = targetFundShareClassName;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTradePlanId(String tradePlanId) {
		this.tradePlanId = tradePlanId;
	}

	public void setTradeRequestId(String tradeRequestId) {
		this.tradeRequestId = tradeRequestId;
	}

	public void setTrustChannelName(String trustChannelName) {
		this.trustChannelName = trustChannelName;
	}

	String time;
}
