/*
 * Holds one regular conversion plan between two funds. An outer instance carries the BaseBean
 * status and the plan in infobj, which reuses this class. The plan holds the source and target
 * fund (each as code, share class and name), the channel, the amount and its upper bound, the
 * large-redemption type and its mark, and the current and next trade dates. Every value is a
 * String with no default, so the getters return null until they are set, and callers do any
 * parsing.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

/**
 * 描述:基金管理--定期定投计划查询
 * @ClassName: NewFixedLimitTransformPlanConvert
 */
public class NewFixedLimitTransformPlanConvert {

	/**
	 * This field is package-private, unlike the other fields, so code in the same package can
	 * assign the nested plan directly.
	 */
	NewFixedLimitTransformPlanConvert infobj;
	private String trustChannelId;
	private String trustChannelName;
	private String fundCode ;
	private String shareClassName;
	private String fundName;
	/**
	 * The target fields mirror the source fund fields above, so keep each pair aligned when adding
	 * a field to one side.
	 */
	private String targetFundCode;
	private String targetShareClassName;
	private String targetFundName;
	/**
	 * amount and amountUpper are both raw text; nothing here parses them or keeps amount at or
	 * below amountUpper, so any such check is the caller's.
	 */
	private String amount;
	private String amountUpper;
	private String largeRedeemType;
	private String largeRedeemTypeMark;
	/**
	 * The dates are kept as strings in whatever form they were set, and nothing here orders
	 * tradeDate before nextTradeDate.
	 */
	private String tradeDate;
	private String nextTradeDate;
	private BaseBean status;

	public NewFixedLimitTransformPlanConvert getInfobj() {
		return infobj;
	}

	public void setInfobj(NewFixedLimitTransformPlanConvert infobj) {
		this.infobj = infobj;
	}

	public String getTrustChannelId() {
		return trustChannelId;
	}

	public void setTrustChannelId(String trustChannelId) {
		this.trustChannelId = trustChannelId;
	}

	public String getTrustChannelName() {
		return trustChannelName;
	}

	public void setTrustChannelName(String trustChannelName) {
		this.trustChannelName = trustChannelName;
	}

	public String getFundCode() {
		return fundCode;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public String getShareClassName() {
		return shareClassName;
	}

	public void setShareClassName(String shareClassName) {
		this.shareClassName = shareClassName;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public String getTargetFundCode() {
		return targetFundCode;
	}

	public void setTargetFundCode(String targetFundCode) {
		this.targetFundCode = targetFundCode;
	}

	public String getTargetShareClassName() {
		return targetShareClassName;
	}

	public void setTargetShareClassName(String targetShareClassName) {
		this.targetShareClassName = targetShareClassName;
	}

	public String getTargetFundName() {
		return targetFundName;
	}

	public void setTargetFundName(String targetFundName) {
		this.targetFundName = targetFundName;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAmountUpper() {
		return amountUpper;
	}

	public void setAmountUpper(String amountUpper) {
		this.amountUpper = amountUpper;
	}

	public String getLargeRedeemType() {
		return largeRedeemType;
	}

	public void setLargeRedeemType(String largeRedeemType) {
		this.largeRedeemType = largeRedeemType;
	}

	public String getLargeRedeemTypeMark() {
		return largeRedeemTypeMark;
	}

	public void setLargeRedeemTypeMark(String largeRedeemTypeMark) {
		this.largeRedeemTypeMark = largeRedeemTypeMark;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public String getNextTradeDate() {
		return nextTradeDate;
	}

	public void setNextTradeDate(String nextTradeDate) {
		this.nextTradeDate = nextTradeDate;
	}

	public BaseBean getStatus() {
		return status;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}
}
