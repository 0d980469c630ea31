/*
 * Models a redemption. A response instance holds a BaseBean status and an infobj of the same class
 * carrying the details, and the details include fund identity, amounts, dates, channel, and a list
 * of accounts that can receive the return. The remaining values are stored as Strings exactly as
 * set.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

public class Redemption {
	private BaseBean status;
	/**
	 * Same type as the outer object, so a nested instance carries the detail fields while the
	 * outer one carries status.
	 */
	private Redemption infobj;
	/**
	 * Typed as ArrayList, so setters need an ArrayList; getReturnAccounts returns this same list,
	 * not a copy.
	 */
	private ArrayList<ReturnAccountsBankBean> returnAccounts;
	/**
	 * Monetary and date values are Strings, so no arithmetic, rounding or date parsing happens
	 * here; callers convert before comparing, e.g. "100.50" and "100.5" are different strings.
	 */
	private String amount, trustChannelId, convertFee, confirmDate;
	private String trustChannelName;
	private String fundCode, fundName, shareClassName, availableVolume;
	/**
	 * A second set of fund code, name and share class name kept next to the unsuffixed ones.
	 * Nothing here keeps the two sets in step, and amountUpper is stored as set, not derived from
	 * amount.
	 */
	private String fundCodeBill, fundNameBill, shareClassNameBill, amountUpper;
	private String redeemDay;
	/**
	 * These flags are Strings rather than booleans, so callers test them by string comparison; a
	 * null value is possible until set.
	 */
	private String isManageFinances, isRedeem, payType;
	/**
	 * Stored and returned unchanged; no code in this class reads largeRedeemTypeMark to decide
	 * anything about largeRedeemType.
	 */
	private String largeRedeemType,largeRedeemTypeMark;
	public String getAmount() {
		return amount;
	}
	public String getAmountUpper() {
		return amountUpper;
	}
	public String getAvailableVolume() {
		return availableVolume;
	}
	public String getConfirmDate() {
		return confirmDate;
	}
	public String getConvertFee() {
		return convertFee;
	}
	public String getFundCode() {
		return fundCode;
	}
	public String getFundCodeBill() {
		return fundCodeBill;
	}
	public String getFundName() {
		return fundName;
	}
	public String getFundNameBill() {
		return fundNameBill;
	}
	public Redemption getInfobj() {
		return infobj;
	}
	public String getIsManageFinances() {
		return isManageFinances;
	}
	public String getIsRedeem() {
		return isRedeem;
	}
	public String getLargeRedeemType() {
		return largeRedeemType;
	}
	public String getLargeRedeemTypeMark() {
		return largeRedeemTypeMark;
	}
	public String getPayType() {
		return payType;
	}
	public String getRedeemDay() {
		return redeemDay;
	}
	public ArrayList<ReturnAccountsBankBean> getReturnAccounts() {
		return returnAccounts;
	}
	public String getShareClassName() {
		return shareClassName;
	}
	public String getShareClassNameBill() {
		return shareClassNameBill;
	}
	public BaseBean getStatus() {
		return status;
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
	public void setAvailableVolume(String availableVolume) {
		this.availableVolume = availableVolume;
	}
	public void setConfirmDate(String confirmDate) {
		this.confirmDate = confirmDate;
	}
	public void setConvertFee(String convertFee) {
		this.convertFee = convertFee;
	}
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public void setFundCodeBill(String fundCodeBill) {
		this.fundCodeBill = fundCodeBill;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public void setFundNameBill(String fundNameBill) {
		this.fundNameBill = fundNameBill;
	}
	public void setInfobj(Redemption infobj) {
		this.infobj = infobj;
	}
	public void setIsManageFinances(String isManageFinances) {
		this.isManageFinances = isManageFinances;
	}
	public void setIsRedeem(String isRedeem) {
		this.isRedeem = isRedeem;
	}
	public void setLargeRedeemType(String largeRedeemType) {
		this.largeRedeemType = largeRedeemType;
	}
	public void setLargeRedeemTypeMark(String largeRedeemTypeMark) {
		this.largeRedeemTypeMark = largeRedeemTypeMark;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public void setRedeemDay(String redeemDay) {
		this.redeemDay = redeemDay;
	}
	public void setReturnAccounts(ArrayList<ReturnAccountsBankBean> returnAccounts) {
		this.returnAccounts = returnAccounts;
	}
	public void setShareClassName(String shareClassName) {
		this.shareClassName = shareClassName;
	}
	public void setShareClassNameBill(String shareClassNameBill) {
		this.shareClassNameBill = shareClassNameBill;
	}
	public void setStatus(BaseBean status) {
		this.status = status;
	}
	public void setTrustChannelId(String trustChannelId) {
		this.trustChannelId = trustChannelId;
	}
	public void setTrustChannelName(String trustChannelName) {
		this.trustChannelName = trustChannelName;
	}

	
	
	
	
}
