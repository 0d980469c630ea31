/*
 * Describes fixed plans that move an amount from a source fund (fundCode) into a target fund
 * (targetFundCode); a wrapper instance holds the status and the infarr plan rows. Besides plain
 * accessors it builds display text. getBtn_modifi and getBtn_stop return fixed labels, and
 * getTargetFundName1 wraps the target name at width 6 behind an 入: prefix. getFundName1 builds a
 * combined 出:/入: block by calling getTargetFundName1. The getters for fundName1 and
 * targetFundName1 compute their text from fundName and targetFundName rather than returning the
 * fields of those names.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.TextFormatter;

import java.util.ArrayList;

public class ManagementFixedLimitTransformList {

	private BaseBean status;
	private ArrayList<ManagementFixedLimitTransformList> infarr;
	private String fundName;
	private String fundCode;
	private String fundName1;
	private String amount;
	private String targetFundCode;
	private String targetFundName;
	private String startDate;
	private String endDate;
	private String targetFundName1;
	private String nextTradeDate;
	private String planId;
	private String periodType;
	/**
	 * getBtn_modifi and getBtn_stop return constants, so values passed to their setters do not
	 * change what the getters return.
	 */
	private String btn_modifi;
	private String btn_stop;
	private String shareClassName;
	private String targetShareClassName;
	private String tradeDate;
	private String trustChannelId;
	private String trustChannelName;
	/**
	 * canModify and canStop are strings kept as received; how they govern the modify and stop
	 * actions is decided by callers.
	 */
	private String canModify;
	private String canStop;
	public String getAmount() {
		return amount;
	}
	public String getBtn_modifi() {
		return "变更";
	}
	public String getBtn_stop() {
		return "终止";
	}
	public String getCanModify() {
		return canModify;
	}
	public String getCanStop() {
		return canStop;
	}
	public String getEndDate() {
		return endDate;
	}
	public String getFundCode() {
		return fundCode;
	}
	public String getFundName() {
		return fundName;
	}
	/**
	 * Each line break of the wrapped name becomes "\n" plus an ideographic space and a space, which
	 * indents continuation lines under "出:".
	 */
	public String getFundName1() {
		// this.fundName is needed because the local variable shadows the field; the wrapped text
		// is always built from the stored name.
		String fundName =TextFormatter.wrapAt(this.fundName, 6).replace("\n", "\n\u3000 ");
		// If the name did not wrap, one extra newline is appended, so the block becomes 出: with
		// the name, an empty line, then the 入: line. A wrapped name gets no extra line, so its
		// continuation line takes that place.
		if(!fundName.contains("\n\u3000 ")){
			fundName=fundName+"\n";
		}
		// The result is "出:" plus the source name, a newline, then the "入:" text from
		// getTargetFundName1.
		return "出:"+fundName+"\n"+getTargetFundName1();
	}
	public ArrayList<ManagementFixedLimitTransformList> getInfarr() {
		return infarr;
	}
	public String getNextTradeDate() {
		return nextTradeDate;
	}
	public String getPeriodType() {
		return periodType;
	}
	public String getPlanId() {
		return planId;
	}
	public String getShareClassName() {
		return shareClassName;
	}
	public String getStartDate() {
		return startDate;
	}
	public BaseBean getStatus() {
		return status;
	}
	public String getTargetFundCode() {
		return targetFundCode;
	}
	public String getTargetFundName() {
		return targetFundName;
	}
	public String getTargetFundName1() {
		// Uses the same width 6 and the same indent replacement as getFundName1, so continuation
		// lines of both halves line up.
		return "入:"+TextFormatter.wrapAt(targetFundName, 6).replace("\n", "\n\u3000 ");
	}
	public String getTargetShareClassName() {
		return targetShareClassName;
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
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setBtn_modifi(String btn_modifi) {
		this.btn_modifi = btn_modifi;
	}
	public void setBtn_stop(String btn_stop) {
		this.btn_stop = btn_stop;
	}
	public void setCanModify(String canModify) {
		this.canModify = canModify;
	}
	public void setCanStop(String canStop) {
		this.canStop = canStop;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public void setInfarr(ArrayList<ManagementFixedLimitTransformList> infarr) {
		this.infarr = infarr;
	}
	public void setNextTradeDate(String nextTradeDate) {
		this.nextTradeDate = nextTradeDate;
	}
	public void setPeriodType(String periodType) {
		this.periodType = periodType;
	}
	public void setPlanId(String planId) {
		this.planId = planId;
	}
	public void setShareClassName(String shareClassName) {
		this.shareClassName = shareClassName;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public void setStatus(BaseBean status) {
		this.status = status;
	}
	public void setTargetFundCode(String targetFundCode) {
		this.targetFundCode = targetFundCode;
	}
	public void setTargetFundName(String targetFundName) {
		this.targetFundName = targetFundName;
	}
	public void setTargetShareClassName(String targetShareClassName) {
		this.targetShareClassName = targetShareClassName;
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
}
