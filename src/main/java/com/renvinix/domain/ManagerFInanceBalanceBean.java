/*
 * Holds the automatic wealth-management balance plan data as plain mutable fields, each stored
 * value with a getter and setter pair. One class serves at two levels. An outer instance carries
 * the response status in a BaseBean, a nested record in infobj and a list of records in infarr.
 * Each nested record fills the plan fields such as fund, channel, amount, limits and dates. Every
 * value, including amounts, percentages and flags, is kept as a String, so any parsing or
 * comparison happens in the caller. No stored field has a default, so its getter returns null
 * until its setter runs.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

/**
 * 
 * 描述:基金管理--其他服务--自动理财服务(余额理财查询)
 * @ClassName: ManagerFInanceBalanceBean
 */
public class ManagerFInanceBalanceBean {

	private String trustChannelID;
	private String agreementNo;
	private String fundCode;
	private String shareClassName;
	private String trustChannelName;
	private String fundName;
	private String planId;
	/**
	 * The amount is kept as text exactly as it was set, so callers must parse it before arithmetic
	 * and must handle null or empty values.
	 */
	private String amount;
	/**
	 * The upper limit here and the lower limit below are unparsed strings, and nothing in this
	 * class checks their order, so any such check is the caller's.
	 */
	private String highLimitPer;
	private String lowLimitPer;
	private String startMonth;
	private String tradeDate;
	private String nextTradeDate;
	private String endDate;
	/**
	 * The flags for changing and stopping the plan are strings, not booleans, so callers compare
	 * their text, and null means the flag was never set.
	 */
	private String canChangePeriodicBalancePlan;
	private String canStopPeriodicBalancePlan;
	private String bankName;
	/**
	 * This nested record has the same type, and together with infarr it lets one class model both
	 * the outer response and its entries.
	 */
	private ManagerFInanceBalanceBean infobj;
	// 準酬(参考收益)
	private String markedWords;
	private String periodType;
	private String tradeName;
	/**
	 * The status is held by composition in a BaseBean, because this class itself extends nothing.
	 */
	private BaseBean status;
	/**
	 * This is a list of records of this same type, and its getter returns the stored reference
	 * itself, so changes a caller makes to the list show up in this bean.
	 */
	private ArrayList<ManagerFInanceBalanceBean> infarr;

	public String getTrustChannelID() {
		return trustChannelID;
	}

	public void setTrustChannelID(String trustChannelID) {
		this.trustChannelID = trustChannelID;
	}

	public String getAgreementNo() {
		return agreementNo;
	}

	public void setAgreementNo(String agreementNo) {
		this.agreementNo = agreementNo;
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

	public String getTrustChannelName() {
		return trustChannelName;
	}

	public void setTrustChannelName(String trustChannelName) {
		this.trustChannelName = trustChannelName;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getHighLimitPer() {
		return highLimitPer;
	}

	public void setHighLimitPer(String highLimitPer) {
		this.highLimitPer = highLimitPer;
	}

	public String getLowLimitPer() {
		return lowLimitPer;
	}

	public void setLowLimitPer(String lowLimitPer) {
		this.lowLimitPer = lowLimitPer;
	}

	public String getStartMonth() {
		return startMonth;
	}

	public void setStartMonth(String startMonth) {
		this.startMonth = startMonth;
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

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getCanChangePeriodicBalancePlan() {
		return canChangePeriodicBalancePlan;
	}

	public void setCanChangePeriodicBalancePlan(
			String canChangePeriodicBalancePlan) {
		this.canChangePeriodicBalancePlan = canChangePeriodicBalancePlan;
	}

	public String getCanStopPeriodicBalancePlan() {
		return canStopPeriodicBalancePlan;
	}

	public void setCanStopPeriodicBalancePlan(String canStopPeriodicBalancePlan) {
		this.canStopPeriodicBalancePlan = canStopPeriodicBalancePlan;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public ManagerFInanceBalanceBean getInfobj() {
		return infobj;
	}

	public void setInfobj(ManagerFInanceBalanceBean infobj) {
		this.infobj = infobj;
	}

	public String getMarkedWords() {
		return markedWords;
	}

	public void setMarkedWords(String markedWords) {
		this.markedWords = markedWords;
	}

	public String getPeriodType() {
		return periodType;
	}

	public void setPeriodType(String periodType) {
		this.periodType = periodType;
	}

	
	public String getTradeName() {
		return tradeName;
	}

	public void setTradeName(String tradeName) {
		this.tradeName = tradeName;
	}

	public BaseBean getStatus() {
		return status;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public ArrayList<ManagerFInanceBalanceBean> getInfarr() {
		return infarr;
	}

	public void setInfarr(ArrayList<ManagerFInanceBalanceBean> infarr) {
		this.infarr = infarr;
	}
	/**
	 * Returns the fixed button label 终止 on every call; no field backs it, so it has no matching
	 * setter.
	 */
	public String getBtn_stop() {
		return "终止";
	}

	/**
	 * Returns the fixed label 变更 on every call, in the same way as getBtn_stop.
	 */
	public String getBtn_modifi() {
		return "变更";
	}

}
