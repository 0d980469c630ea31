/*
 * Describes one scheduled redemption plan: fund, share class, volume, trade date, channel and
 * return account. Through infarr it also holds a list of such plans alongside a status object.
 * Several getters derive display text instead of returning a field. getBankName builds a masked
 * account label from returnName and returnAccountShowNo. getFundCode1 and getFundName1 pass the
 * fund fields through TextFormatter, and getBtnName returns a fixed label.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.TextFormatter;

import java.util.ArrayList;

public class AppointmentRedemptionEnd {
	private String bankName;
	private String confirmStateName;
	private String fundCode;
	private String fundName;
	private String largeRedemptionChoiceName;
	private String planId;
	private String returnAccountShowNo;
	private String returnName;
	private String shareClassName;
	private String tradeDate;
	private String trustChannelId;
	private String trustChannelName;
	private String volume;
	/**
	 * Package-private list of same-type entries, reachable by other classes in com.renvinix.domain
	 * without setInfarr.
	 */
	ArrayList<AppointmentRedemptionEnd> infarr;
	private BaseBean status;

	public AppointmentRedemptionEnd() {
	}

	/**
	 * Joins returnName, a hyphen, "****" and the last four characters of returnAccountShowNo, so
	 * "Bank" and "6222001234" give "Bank-****1234". A null number or one shorter than four
	 * characters throws. A null returnName is concatenated as the text "null".
	 */
	public String getBankName() {
		return returnName+"-"
				+ "****"
				+ returnAccountShowNo.substring(returnAccountShowNo.length() - 4,
						returnAccountShowNo.length());
	}

	public String getBtnName() {
		return "终止";
	}

	public String getConfirmStateName() {
		return confirmStateName;
	}

	public String getFundCode() {
		return fundCode;
	}

	public String getFundCode1() {
		// The bracketed form, and its handling of a null code, come entirely from
		// TextFormatter.wrapInBrackets.
		return TextFormatter.wrapInBrackets(fundCode);
	}

	public String getFundName() {
		return fundName;
	}

	public String getFundName1() {
		// The shortened name, and its handling of a null or short name, come entirely from
		// TextFormatter.abbreviate.
		return TextFormatter.abbreviate(fundName);
	}

	public ArrayList<AppointmentRedemptionEnd> getInfarr() {
		return infarr;
	}

	public String getLargeRedemptionChoiceName() {
		return largeRedemptionChoiceName;
	}

	public String getPlanId() {
		return planId;
	}

	public String getReturnAccountShowNo() {
		return returnAccountShowNo;
	}

	public String getReturnName() {
		return returnName;
	}

	public String getShareClassName() {
		return shareClassName;
	}

	public BaseBean getStatus() {
		return status;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public String getTrustChannelId() {
		return trustChannelId;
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

	public void setInfarr(ArrayList<AppointmentRedemptionEnd> infarr) {
		this.infarr = infarr;
	}

	public void setLargeRedemptionChoiceName(String largeRedemptionChoiceName) {
		this.largeRedemptionChoiceName = largeRedemptionChoiceName;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public void setReturnAccountShowNo(String returnAccountShowNo) {
		this.returnAccountShowNo = returnAccountShowNo;
	}

	public void setReturnName(String returnName) {
		this.returnName = returnName;
	}

	public void setShareClassName(String shareClassName) {
		this.shareClassName = shareClassName;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public void setTrustChannelId(String trustChannelId) {
		this.trustChannelId = trustChannelId;
	}

	public void setTrustChannelName(String trustChannelName) {
		this.trustChannelName = trustChannelName;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

}
