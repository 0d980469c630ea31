/*
 * Carries the data for a subscription or purchase order: the amount, fee rate, fund codes and
 * names, payment account and way, channel and risk level, plus a BaseBean status. A response keeps
 * its payload in infobj and another instance in request, both of this same type, so one class
 * serves as envelope and body. The fields amount, fundCode, largeRedeemType, payType,
 * paymentAccountId, targetFundCode, tradeAccountNo and trustChannelId also appear in
 * SubscribeResultRequest. Accessors store and return values unchanged, with no validation.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

/**
 * 认申购运行
 * 
 *
 */
public class SubscribeApplyBean {
	/**
	 * Money values and the fee rate are kept as text, so their format and precision are whatever
	 * the sender supplied; parse them before comparing or adding.
	 */
	private String amount;
	private String amountUpper;
	private String feeRate;
	/**
	 * From here on most fields have no access modifier, so other classes in com.renvinix.domain
	 * can read and write them directly, bypassing the setters.
	 */
	String fundCode;
	String fundNameBill;
	String fundNameIn;
	/**
	 * A nested instance of this class, with its own fields and status; the outer and inner objects
	 * are separate unless the same reference is set.
	 */
	SubscribeApplyBean infobj;
	/**
	 * Both the code and its display name are held here, and the class does not keep them in step,
	 * so they have to be set together.
	 */
	String largeRedeemType;
	String largeRedeemTypeName;
	String payType;
	String paymentAccountId;
	private String paymentWay;
	SubscribeApplyBean request;
	String riskControlLevel;
	String shareClassNameIn;
	String shareClassNameOut;
	/** "0": the fund is open; the confirmation shows its status from it. */
	String subscribeFlag;
	BaseBean status;
	String targetFundCode;
	String tradeAccountNo;
	String trustChannelId;
	String trustChannelName;

	public String getAmount() {
		return amount;
	}

	public String getAmountUpper() {
		return amountUpper;
	}

	public String getFeeRate() {
		return feeRate;
	}

	public String getFundCode() {
		return fundCode;
	}

	public String getFundNameBill() {
		return fundNameBill;
	}

	public String getFundNameIn() {
		return fundNameIn;
	}

	public SubscribeApplyBean getInfobj() {
		return infobj;
	}

	public String getLargeRedeemType() {
		return largeRedeemType;
	}

	public String getLargeRedeemTypeName() {
		return largeRedeemTypeName;
	}

	public String getPayType() {
		return payType;
	}

	public String getPaymentAccountId() {
		return paymentAccountId;
	}

	public String getPaymentWay() {
		return paymentWay;
	}

	public SubscribeApplyBean getRequest() {
		return request;
	}

	public String getRiskControlLevel() {
		return riskControlLevel;
	}

	public String getShareClassNameIn() {
		return shareClassNameIn;
	}

	public String getShareClassNameOut() {
		return shareClassNameOut;
	}

	public BaseBean getStatus() {
		return status;
	}

	public String getSubscribeFlag() {
		return subscribeFlag;
	}

	public String getTargetFundCode() {
		return targetFundCode;
	}

	public String getTradeAccountNo() {
		return tradeAccountNo;
	}

	public String getTrustChannelId() {
		return trustChannelId;
	}

	public String getTrustChannelName() {
		return trustChannelName;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAmountUpper(String amountUpper) {
		this.amountUpper = amountUpper;
	}

	public void setFeeRate(String feeRate) {
		this.feeRate = feeRate;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public void setFundNameBill(String fundNameBill) {
		this.fundNameBill = fundNameBill;
	}

	public void setFundNameIn(String fundNameIn) {
		this.fundNameIn = fundNameIn;
	}

	public void setInfobj(SubscribeApplyBean infobj) {
		this.infobj = infobj;
	}

	public void setLargeRedeemType(String largeRedeemType) {
		this.largeRedeemType = largeRedeemType;
	}

	public void setLargeRedeemTypeName(String largeRedeemTypeName) {
		this.largeRedeemTypeName = largeRedeemTypeName;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPaymentAccountId(String paymentAccountId) {
		this.paymentAccountId = paymentAccountId;
	}

	public void setPaymentWay(String paymentWay) {
		this.paymentWay = paymentWay;
	}

	public void setRequest(SubscribeApplyBean request) {
		this.request = request;
	}

	public void setRiskControlLevel(String riskControlLevel) {
		this.riskControlLevel = riskControlLevel;
	}

	public void setShareClassNameIn(String shareClassNameIn) {
		this.shareClassNameIn = shareClassNameIn;
	}

	public void setShareClassNameOut(String shareClassNameOut) {
		this.shareClassNameOut = shareClassNameOut;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public void setTargetFundCode(String targetFundCode) {
		this.targetFundCode = targetFundCode;
	}

	public void setTradeAccountNo(String tradeAccountNo) {
		this.tradeAccountNo = tradeAccountNo;
	}

	public void setTrustChannelId(String trustChannelId) {
		this.trustChannelId = trustChannelId;
	}

	public void setTrustChannelName(String trustChannelName) {
		this.trustChannelName = trustChannelName;
	}

}
