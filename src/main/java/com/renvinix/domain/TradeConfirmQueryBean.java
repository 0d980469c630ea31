/*
 * Holds trade confirmation query results, using one class for both the reply wrapper and each
 * confirmation record. status, paging, infobj and the confirm list hold the outer parts, while the
 * string fields describe a single confirmation. Nearly every accessor stores or returns a field
 * unchanged. The exceptions are getFundName2, which copies fundName first, and
 * getBankNameOrNumber, which builds a masked label from returnName and returnAccountShowNo.
 * Defaults vary between "" and null, so callers cannot assume strings are non-null.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

/**
 * 交易确认查询返回的信息
 */
public class TradeConfirmQueryBean {

	/**
	 * Nested record of this same type; it stays null until setInfobj supplies one.
	 */
	private TradeConfirmQueryBean infobj = null;
	/**
	 * Confirmation records of this same type. The field is null until setConfirm is called, and
	 * the list given there is kept by reference, not copied.
	 */
	private ArrayList<TradeConfirmQueryBean> confirm = null;
	/**
	 * Paging data for the confirm list; it stays null unless setPaging is called.
	 */
	private PageBean paging = null;
	private BaseBean status = null;

	String taConfirmStateName = "";
	String interval = "";
	String businessName = "";
	String confirmWorkDay = "";
	String fundShareClassName = "";
	String fundCode = "";
	String taAccountNo = "";
	String taConfirmTime = "";
	String fundName = "";
	String fundName2 = "";
	String confirmVolume = "";
	String confirmAmount = "";
	String tradeRequestId = "";

	/**
	 * These three fields are explicitly null rather than "". The getters for target station,
	 * target distributor and dividend method therefore return null when no value was set.
	 */
	String targetStationName = null;
	String requestWorkDay = "";
	String targetDistributorName = null;
	String commision = "";
	String dividendMethod = null;
	String capitalChannelName = "";
	String confirmNo = "";
	String amount = "";
	String volume = "";
	String confirmNav = "";
	/**
	 * From here on the fields have no initializer, so each reads as null until its setter runs.
	 */
	String tradeAccountNo;

	String businessCode;
	String confirmMessage;
	private String bankNameOrNumber;
	private String returnName;
	/**
	 * Read by getBankNameOrNumber, which needs this to be non-null and at least four characters
	 * long.
	 */
	private String returnAccountShowNo;
	String paymentChannelName;
	String frozenReason;

	public String getAmount() {
		return amount;
	}
	/**
	 * 	返回银行名称和帐号尾号
	 */
	public String getBankNameOrNumber() {
		// Joins returnName, a fixed "-****" mask and the last four characters of
		// returnAccountShowNo. For example, returnName "Demo Bank" with account "6222001234" gives
		// "Demo Bank-****1234". A null account throws NullPointerException, and an account shorter
		// than four characters throws StringIndexOutOfBoundsException. A null returnName appears
		// as "null" through string concatenation.
		return returnName + "-****"
				+ returnAccountShowNo.substring(returnAccountShowNo.length() - 4, returnAccountShowNo.length());
	}
	public String getBusinessCode() {
		return businessCode;
	}

	public String getBusinessName() {
		return businessName;
	}

	public String getCapitalChannelName() {
		return capitalChannelName;
	}

	public String getCommision() {
		return commision;
	}

	public ArrayList<TradeConfirmQueryBean> getConfirm() {
		return confirm;
	}

	public String getConfirmAmount() {
		return confirmAmount;
	}

	public String getConfirmMessage() {
		return confirmMessage;
	}

	public String getConfirmNav() {
		return confirmNav;
	}

	public String getConfirmNo() {
		return confirmNo;
	}

	public String getConfirmVolume() {
		return confirmVolume;
	}

	public String getConfirmWorkDay() {
		return confirmWorkDay;
	}

	public String getDividendMethod() {
		return dividendMethod;
	}

	public String getFrozenReason() {
		return frozenReason;
	}

	public String getFundCode() {
		return fundCode;
	}

	public String getFundName() {
		return fundName;
	}

	public String getFundName2() {
		// Refreshes fundName2 from fundName on every call, so this returns the current fundName
		// and the write is a side effect of reading.
		fundName2 = fundName;
		return fundName2;
	}

	public String getFundShareClassName() {
		return fundShareClassName;
	}

	public TradeConfirmQueryBean getInfobj() {
		return infobj;
	}

	public String getInterval() {
		return interval;
	}

	public PageBean getPaging() {
		return paging;
	}

	public String getPaymentChannelName() {
		return paymentChannelName;
	}

	public String getRequestWorkDay() {
		return requestWorkDay;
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

	public String getTaAccountNo() {
		return taAccountNo;
	}

	public String getTaConfirmStateName() {
		return taConfirmStateName;
	}

	public String getTaConfirmTime() {
		return taConfirmTime;
	}

	public String getTargetDistributorName() {
		return targetDistributorName;
	}

	public String getTargetStationName() {
		return targetStationName;
	}

	public String getTradeAccountNo() {
		return tradeAccountNo;
	}

	public String getTradeRequestId() {
		return tradeRequestId;
	}

	public String getVolume() {
		return volume;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public void setCapitalChannelName(String capitalChannelName) {
		this.capitalChannelName = capitalChannelName;
	}

	public void setCommision(String commision) {
		this.commision = commision;
	}

	/**
	 * Stores the list reference itself, so the caller and this object share one list.
	 */
	public void setConfirm(ArrayList<TradeConfirmQueryBean> confirm) {
		this.confirm = confirm;
	}

	public void setConfirmAmount(String confirmAmount) {
		this.confirmAmount = confirmAmount;
	}

	public void setConfirmMessage(String confirmMessage) {
		this.confirmMessage = confirmMessage;
	}

	public void setConfirmNav(String confirmNav) {
		this.confirmNav = confirmNav;
	}

	public void setConfirmNo(String confirmNo) {
		this.confirmNo = confirmNo;
	}

	public void setConfirmVolume(String confirmVolume) {
		this.confirmVolume = confirmVolume;
	}

	public void setConfirmWorkDay(String confirmWorkDay) {
		this.confirmWorkDay = confirmWorkDay;
	}

	public void setDividendMethod(String dividendMethod) {
		this.dividendMethod = dividendMethod;
	}

	public void setFrozenReason(String frozenReason) {
		this.frozenReason = frozenReason;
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

	public void setInfobj(TradeConfirmQueryBean infobj) {
		this.infobj = infobj;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	public void setPaging(PageBean paging) {
		this.paging = paging;
	}
	public void setPaymentChannelName(String paymentChannelName) {
		this.paymentChannelName = paymentChannelName;
	}
	public void setRequestWorkDay(String requestWorkDay) {
		this.requestWorkDay = requestWorkDay;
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

	public void setTaAccountNo(String taAccountNo) {
		this.taAccountNo = taAccountNo;
	}

	public void setTaConfirmStateName(String taConfirmStateName) {
		this.taConfirmStateName = taConfirmStateName;
	}

	public void setTaConfirmTime(String taConfirmTime) {
		this.taConfirmTime = taConfirmTime;
	}

	public void setTargetDistributorName(String targetDistributorName) {
		this.targetDistributorName = targetDistributorName;
	}

	public void setTargetStationName(String targetStationName) {
		this.targetStationName = targetStationName;
	}

	public void setTradeAccountNo(String tradeAccountNo) {
		this.tradeAccountNo = tradeAccountNo;
	}

	public void setTradeRequestId(String tradeRequestId) {
		this.tradeRequestId = tradeRequestId;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}
}
