/*
 * Bundles the eight values sent for a subscription result: the amount, fund and target fund codes,
 * payment type and account, trade account, channel, and large-redeem choice. Every field is a
 * package-private String with a matching getter and setter. Nothing is checked or defaulted, so
 * unset values stay null.
 */
package com.renvinix.domain;

/**
 * 认申购结果页Request数据
 * 
 *
 */
public class SubscribeResultRequest{
	/**
	 * The amount is text, so its format is whatever the caller sets.
	 */
	String amount;
	String fundCode;
	String largeRedeemType;
	String payType;
	String paymentAccountId;
	String targetFundCode;
	String tradeAccountNo;
	String trustChannelId;
	
	public String getAmount() {
		return amount;
	}
	public String getFundCode() {
		return fundCode;
	}
	public String getLargeRedeemType() {
		return largeRedeemType;
	}
	public String getPayType() {
		return payType;
	}
	public String getPaymentAccountId() {
		return paymentAccountId;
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
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public void setLargeRedeemType(String largeRedeemType) {
		this.largeRedeemType = largeRedeemType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public void setPaymentAccountId(String paymentAccountId) {
		this.paymentAccountId = paymentAccountId;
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

}
