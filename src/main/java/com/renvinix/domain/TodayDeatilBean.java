/*
 * Carries one day's trade request data as string fields with accessors. The same class acts as
 * both the reply wrapper and a single entry: status, infobj and requests hold the outer parts, and
 * the remaining strings describe one request. No method validates or converts anything; setters
 * store the given reference and getters hand it back. Most strings start as "", so unset ones read
 * as empty rather than null.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

public class TodayDeatilBean {

	/**
	 * Nested entry of this same type. It stays null until setInfobj supplies one, so code reading
	 * through it must check for null first.
	 */
	private TodayDeatilBean infobj = null;
	private BaseBean status = null;
	/**
	 * Unlike the fields around it, requestDay has no initializer and reads as null when never set.
	 */
	String requestDay;
	String confirmStateName = "";
	String fundShareClassName = "";
	String requestTime = "";
	String taAccountNo = "";
	String fundName = "";
	/**
	 * No setter writes this field; getFundName2 overwrites it with fundName on each call.
	 */
	String fundName2 = "";
	String mark = "";   //交易摘要
	String tradeRequestId = "";  //申请单流水号

	public String getApplicationAmount() {
		return applicationAmount;
	}

	public String getBusinessTypeName() {
		return businessTypeName;
	}

	public String getCapitalChannelName() {
		return capitalChannelName;
	}

	public String getCapitalStateName() {
		return capitalStateName;
	}

	public String getConfirmStateName() {
		return confirmStateName;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public String getFundName() {
		return fundName;
	}

	/**
	 * Copies fundName into fundName2 before returning it. The result is therefore always the
	 * current fundName, even when that is "" or null, and reading it changes the object's state.
	 */
	public String getFundName2() {
		fundName2=fundName;
		return fundName2;
	}

	public String getFundShareClassName() {
		return fundShareClassName;
	}

	public TodayDeatilBean getInfobj() {
		return infobj;
	}

	public String getMark() {
		return mark;
	}

	public String getPaymentChannelName() {
		return paymentChannelName;
	}

	public String getPaymentWayName() {
		return paymentWayName;
	}

	public String getRequestDay() {
		return requestDay;
	}

	public String getRequestTime() {
		return requestTime;
	}

	public String getRequestWorkday() {
		return requestWorkday;
	}

	public ArrayList<TodayDeatilBean> getRequests() {
		return requests;
	}

	public String getRiskControlFlag() {
		return riskControlFlag;
	}

	public BaseBean getStatus() {
		return status;
	}

	public String getTaAccountNo() {
		return taAccountNo;
	}

	public String getTradeRequestId() {
		return tradeRequestId;
	}
	public void setApplicationAmount(String applicationAmount) {
		this.applicationAmount = applicationAmount;
	}

	public void setBusinessTypeName(String businessTypeName) {
		this.businessTypeName = businessTypeName;
	}

	public void setCapitalChannelName(String capitalChannelName) {
		this.capitalChannelName = capitalChannelName;
	}

	public void setCapitalStateName(String capitalStateName) {
		this.capitalStateName = capitalStateName;
	}

	public void setConfirmStateName(String confirmStateName) {
		this.confirmStateName = confirmStateName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public void setFundShareClassName(String fundShareClassName) {
		this.fundShareClassName = fundShareClassName;
	}

	public void setInfobj(TodayDeatilBean infobj) {
		this.infobj = infobj;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public void setPaymentChannelName(String paymentChannelName) {
		this.paymentChannelName = paymentChannelName;
	}

	public void setPaymentWayName(String paymentWayName) {
		this.paymentWayName = paymentWayName;
	}

	public void setRequestDay(String requestDay) {
		this.requestDay = requestDay;
	}

	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}

	public void setRequestWorkday(String requestWorkday) {
		this.requestWorkday = requestWorkday;
	}

	public void setRequests(ArrayList<TodayDeatilBean> requests) {
		this.requests = requests;
	}

	public void setRiskControlFlag(String riskControlFlag) {
		this.riskControlFlag = riskControlFlag;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public void setTaAccountNo(String taAccountNo) {
		this.taAccountNo = taAccountNo;
	}

	public void setTradeRequestId(String tradeRequestId) {
		this.tradeRequestId = tradeRequestId;
	}
	/**
	 * These fields are declared after the accessors but are still set to "" at construction,
	 * because field initializers run before any method can be called.
	 */
	String paymentChannelName = "";  //渠道名称
	String capitalStateName = "";  //投资处理状态
	String riskControlFlag = "";   //风险承受控制码
	String businessTypeName = "";   //业务类型名称
	String capitalChannelName = "";  //收款渠道
	String currencyName = "";   //币种
	String applicationAmount = "";    //申请金额
	String requestWorkday = "";    //申请工作日
	String paymentWayName = "";    //汇款方式
	/**
	 * List of entries of this same type with no initializer, so getRequests returns null until
	 * setRequests is called. The list passed in is kept by reference, so later changes to it show
	 * through here.
	 */
	private ArrayList<TodayDeatilBean> requests;
}
