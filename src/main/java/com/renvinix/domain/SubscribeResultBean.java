/*
 * Holds the outcome of a subscription request. A wrapper instance keeps the payload in infobj
 * alongside a BaseBean status, and the payload carries the request id, request time, workday, and
 * the payment state, message and balance, all as Strings.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

/**
 * 认申购结果
 * 
 * 
 */
public class SubscribeResultBean {

	private SubscribeResultBean infobj;
	/**
	 * Package-private like most fields here, so package classes can set payment details without
	 * the setters; infobj and status are the only private fields.
	 */
	String paymentAccountBalance;
	String paymentMessage;
	String paymentState;
	String requestTime;
	private BaseBean status;
	String tradeRequestId;
	String workDay;

	public SubscribeResultBean getInfobj() {
		return infobj;
	}

	public String getPaymentAccountBalance() {
		return paymentAccountBalance;
	}

	public String getPaymentMessage() {
		return paymentMessage;
	}

	public String getPaymentState() {
		return paymentState;
	}

	public String getRequestTime() {
		return requestTime;
	}

	public BaseBean getStatus() {
		return status;
	}

	public String getTradeRequestId() {
		return tradeRequestId;
	}

	public String getWorkDay() {
		return workDay;
	}

	public void setInfobj(SubscribeResultBean infobj) {
		this.infobj = infobj;
	}

	public void setPaymentAccountBalance(String paymentAccountBalance) {
		this.paymentAccountBalance = paymentAccountBalance;
	}

	public void setPaymentMessage(String paymentMessage) {
		this.paymentMessage = paymentMessage;
	}

	public void setPaymentState(String paymentState) {
		this.paymentState = paymentState;
	}

	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public void setTradeRequestId(String tradeRequestId) {
		this.tradeRequestId = tradeRequestId;
	}

	public void setWorkDay(String workDay) {
		this.workDay = workDay;
	}

}
