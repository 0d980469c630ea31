/*
 * Models trade history query data, with one class serving as both a record and a page of records.
 * request holds a list of this same type and paging its page data, while the string fields
 * describe one trade request, including conversion targets, payment and cancellation details. All
 * accessors pass values through unchanged except getFundName2, which copies fundName first, and
 * getBankNameOrNumber, which builds a masked bank label. Most strings default to "",
 * applicationVolume defaults to "0" and several default to null. The reply status sits in
 * TradeHistoryQueryBeans, which wraps an instance of this class as infobj.
 */
package com.renvinix.domain;

import java.util.ArrayList;

/**
 * 交易记录查询返回的信息
 */
public class TradeHistoryQueryBean {

	/**
	 * Nested records of this same type. The field is null until setRequest is called, and the
	 * given list is kept by reference rather than copied.
	 */
	private ArrayList<TradeHistoryQueryBean> request = null;
	/**
	 * Paging data for the request list; it stays null unless setPaging is called.
	 */
	private PageBean paging = null;

	private String taConfirmStateName = "";
	private String interval = "";
	private String businessName = "";
	private String fundCode = "";
	private String tradePlanId = "";
	private String trustChannelName = "";
	private String businessTime = "";
	private String tradeRequestId = "";
	private String paymentChannelName = "";
	private String targetDistributorName = "";
	/**
	 * Together with the other target fields, this describes the destination side of a conversion.
	 * Each stays "" when its setter is never called.
	 */
	private String targetFundName = "";
	private String currencyName = "";
	private String applicationAmount = "";
	private String tragetFundShareClassName = "";// 转换后--申请单份额类别名称
	/**
	 * Defaults to "0" instead of "", so an unset volume reads as a zero string. Code that treats
	 * "" as "no value" will see "0" here.
	 */
	private String applicationVolume = "0";// 申请单份额
	private String targetFundCode = "";// 转换后--基金代码
	private String paymentWayName = "";// 汇款方式名称
	private String riskRearingControlFlagName = "";// 风险承受度控制码名称
	private String fundShareClassName = "";// 基金份额类别名称
	private String businessDay = "";// 业务日期
	private String targetStationId = "";// 转换后---分销商代码
	private String taAccountNo = "";
	private String fundName = "";// 基金名称
	/**
	 * Never set directly; getFundName2 overwrites it from fundName each time it is read.
	 */
	private String fundName2 = "";
	private String largeRedemptionName = "";// 大额赎回接收标识名称
	private String resultMessage = "";// 结果信息
	private String requestWorkDay = "";
	private String dividendMethod = "";
	private String tradeDate = "";// 交易日
	private String capitalStateFolkName = "";
	private String capitalChannelName = "";
	/**
	 * Has no initializer, unlike canceledRequestId below it, so it reads as null until set.
	 */
	private String canceledBusinessName;// 被取消交易
	private String canceledRequestId = "";
	private String tradeVolume = "";// 交易份额
	private String businessCode;// 业务代码

	/**
	 * These six fields have no initializer and start as null. returnName and returnAccountShowNo
	 * are the two that getBankNameOrNumber reads.
	 */
	private String bankNameOrNumber;// 银行名称+尾号
	private String returnName;
	private String returnAccountShowNo;
	private String paymentTime;// 委托时间
	private String remainAmount;// 账户金额
	private String debitTime;// 划款时间

	public String getApplicationAmount() {
		return applicationAmount;
	}

	public String getApplicationVolume() {
		return applicationVolume;
	}

	/**
	 * Builds the label from returnName, a fixed "-****" mask and the last four characters of
	 * returnAccountShowNo. For example, "Demo Bank" with "6222005678" gives "Demo Bank-****5678".
	 * Because both fields start as null, setReturnAccountShowNo must be called with at least four
	 * characters first. Otherwise substring throws NullPointerException or
	 * StringIndexOutOfBoundsException, and an unset returnName prints as "null".
	 */
	public String getBankNameOrNumber() {
		return returnName + "-****"
				+ returnAccountShowNo.substring(returnAccountShowNo.length() - 4, returnAccountShowNo.length());
	}

	public String getBusinessCode() {
		return businessCode;
	}

	public String getBusinessDay() {
		return businessDay;
	}

	public String getBusinessName() {
		return businessName;
	}

	public String getBusinessTime() {
		return businessTime;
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

	public String getCurrencyName() {
		return currencyName;
	}

	public String getDebitTime() {
		return debitTime;
	}

	public String getDividendMethod() {
		return dividendMethod;
	}

	public String getFundCode() {
		return fundCode;
	}

	public String getFundName() {
		return fundName;
	}

	/**
	 * Copies fundName into fundName2 before returning it. The result is always the current
	 * fundName, and each read rewrites fundName2.
	 */
	public String getFundName2() {
		fundName2 = fundName;
		return fundName2;
	}

	public String getFundShareClassName() {
		return fundShareClassName;
	}

	public String getInterval() {
		return interval;
	}

	public String getLargeRedemptionName() {
		return largeRedemptionName;
	}

	public PageBean getPaging() {
		return paging;
	}

	public String getPaymentChannelName() {
		return paymentChannelName;
	}

	public String getPaymentTime() {
		return paymentTime;
	}

	public String getPaymentWayName() {
		return paymentWayName;
	}

	public String getRemainAmount() {
		return remainAmount;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it also change this object.
	 */
	public ArrayList<TradeHistoryQueryBean> getRequest() {
		return request;
	}

	public String getRequestWorkDay() {
		return requestWorkDay;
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

	public String getRiskRearingControlFlagName() {
		return riskRearingControlFlagName;
	}

	public String getTaAccountNo() {
		return taAccountNo;
	}

	public String getTaConfirmStateName() {
		return taConfirmStateName;
	}

	public String getTargetDistributorName() {
		return targetDistributorName;
	}

	public String getTargetFundCode() {
		return targetFundCode;
	}

	public String getTargetFundName() {
		return targetFundName;
	}

	public String getTargetStationId() {
		return targetStationId;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public String getTradePlanId() {
		return tradePlanId;
	}

	public String getTradeRequestId() {
		return tradeRequestId;
	}

	public String getTradeVolume() {
		return tradeVolume;
	}

	public String getTragetFundShareClassName() {
		return tragetFundShareClassName;
	}

	public String getTrustChannelName() {
		return trustChannelName;
	}

	public void setApplicationAmount(String applicationAmount) {
		this.applicationAmount = applicationAmount;
	}

	public void setApplicationVolume(String applicationVolume) {
		this.applicationVolume = applicationVolume;
	}

	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}

	public void setBusinessDay(String businessDay) {
		this.businessDay = businessDay;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public void setBusinessTime(String businessTime) {
		this.businessTime = businessTime;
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

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public void setDebitTime(String debitTime) {
		this.debitTime = debitTime;
	}

	public void setDividendMethod(String dividendMethod) {
		this.dividendMethod = dividendMethod;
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

	public void setInterval(String interval) {
		this.interval = interval;
	}

	public void setLargeRedemptionName(String largeRedemptionName) {
		this.largeRedemptionName = largeRedemptionName;
	}

	public void setPaging(PageBean paging) {
		this.paging = paging;
	}

	public void setPaymentChannelName(String paymentChannelName) {
		this.paymentChannelName = paymentChannelName;
	}

	public void setPaymentTime(String paymentTime) {
		this.paymentTime = paymentTime;
	}

	public void setPaymentWayName(String paymentWayName) {
		this.paymentWayName = paymentWayName;
	}

	public void setRemainAmount(String remainAmount) {
		this.remainAmount = remainAmount;
	}

	public void setRequest(ArrayList<TradeHistoryQueryBean> request) {
		this.request = request;
	}

	public void setRequestWorkDay(String requestWorkDay) {
		this.requestWorkDay = requestWorkDay;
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

	public void setRiskRearingControlFlagName(String riskRearingControlFlagName) {
		this.riskRearingControlFlagName = riskRearingControlFlagName;
	}

	public void setTaAccountNo(String taAccountNo) {
		this.taAccountNo = taAccountNo;
	}

	public void setTaConfirmStateName(String taConfirmStateName) {
		this.taConfirmStateName = taConfirmStateName;
	}

	public void setTargetDistributorName(String targetDistributorName) {
		this.targetDistributorName = targetDistributorName;
	}

	public void setTargetFundCode(String targetFundCode) {
		this.targetFundCode = targetFundCode;
	}

	public void setTargetFundName(String targetFundName) {
		this.targetFundName = targetFundName;
	}

	public void setTargetStationId(String targetStationId) {
		this.targetStationId = targetStationId;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public void setTradePlanId(String tradePlanId) {
		this.tradePlanId = tradePlanId;
	}

	public void setTradeRequestId(String tradeRequestId) {
		this.tradeRequestId = tradeRequestId;
	}

	public void setTradeVolume(String tradeVolume) {
		this.tradeVolume = tradeVolume;
	}

	public void setTragetFundShareClassName(String tragetFundShareClassName) {
		this.tragetFundShareClassName = tragetFundShareClassName;
	}

	public void setTrustChannelName(String trustChannelName) {
		this.trustChannelName = trustChannelName;
	}

}
