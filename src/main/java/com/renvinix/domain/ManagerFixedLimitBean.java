/*
 * Carries one regular fixed-amount investment plan, plus a list of such plans in infarr and a
 * BaseBean response status. Most String fields start as the empty string, so their getters return
 * "" rather than null until they are set; status and infarr start as null. Two getters are
 * computed: getFundName1 and getFundCode1 pass the current fundName and fundCode through
 * TextFormatter instead of returning stored values, so they follow later setter calls. The two
 * button getters return constant labels.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.TextFormatter;

import java.util.ArrayList;

/**
 * 描述:基金管理--定期定投申请
 * @ClassName: ManagerFixedLimitBean
 */
public class ManagerFixedLimitBean {

	/**
	 * Fields without a modifier are package-private, so other classes in com.renvinix.domain can
	 * read and write them directly without going through the accessors.
	 */
	String fundCode1;
	String fundName1;
	/**
	 * Because of these empty-string defaults, a bean whose setters never run still returns "" from
	 * these getters, so callers can call String methods on the results without a null check.
	 */
	String startDate="";
	String shareClassName="";
	String trustChannelId="";
	String trustChannelName="";
	String canModify="";
	String fundName="" ;
	String fundCode="";
	String endDate="";
	String riskControlLevel="";
	String planId="";
	String amount="";
	String tradeDate="";
	String nextTradeDate="";
	String canStop="";
	String periodType="";
	String state="";
	BaseBean status;
	ArrayList<ManagerFixedLimitBean> infarr;
	private String btn_stop;
	private String btn_modifi;

	public String getShareClassName() {
		return shareClassName;
	}

	public void setShareClassName(String shareClassName) {
		this.shareClassName = shareClassName;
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

	public String getCanModify() {
		return canModify;
	}

	public void setCanModify(String canModify) {
		this.canModify = canModify;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	
	/**
	 * Builds its result on each call from fundName through TextFormatter.abbreviate, so it changes
	 * whenever setFundName does.
	 */
	public String getFundName1() {
		return TextFormatter.abbreviate(fundName);
	}

	public String getFundCode() {
		return fundCode;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	/**
	 * Builds its result on each call by passing fundCode to TextFormatter.wrapInBrackets. With the
	 * default fundCode the formatter receives "", not null.
	 */
	public String getFundCode1() {
		return TextFormatter.wrapInBrackets(fundCode);
	}
	
	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getRiskControlLevel() {
		return riskControlLevel;
	}

	public void setRiskControlLevel(String riskControlLevel) {
		this.riskControlLevel = riskControlLevel;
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

	public String getCanStop() {
		return canStop;
	}

	public void setCanStop(String canStop) {
		this.canStop = canStop;
	}

	public String getPeriodType() {
		return periodType;
	}

	public void setPeriodType(String periodType) {
		this.periodType = periodType;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * state is package-private and starts as "", so nothing but code in this package can change
	 * what this returns.
	 */
	public String getState() {
		return state;
	}

	public BaseBean getStatus() {
		return status;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public ArrayList<ManagerFixedLimitBean> getInfarr() {
		return infarr;
	}

	public void setInfarr(ArrayList<ManagerFixedLimitBean> infarr) {
		this.infarr = infarr;
	}
	/**
	 * Returns the constant label 终止 on every call, whatever any stored field holds.
	 */
	public String getBtn_stop() {
		return "终止";
	}

	/**
	 * Returns the constant label 变更 on every call.
	 */
	public String getBtn_modifi() {
		return "变更";
	}

}
