/*
 * Holds one record of a regular fixed-purchase history, and through the same type, the page that
 * wraps such records. A response object keeps the rows in infarr, the page counters in a nested
 * paging instance, and a BaseBean status, while each row fills the trade fields. Every value is
 * kept as an unparsed String. The class has no logic: getters and setters only read and write the
 * fields, with no checks or defaults, so any field that is never set stays null.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.List;

/**
 * 定投查询结果
 * 
 */
public class RegularFixedPurchaseHistory {

	private String capitalState;
	private String confirmStateName;
	private String executeDate;
	private String fundName;
	/**
	 * Rows of the result, each another instance of this class; the setter stores the list
	 * reference as given and the getter returns that same reference.
	 */
	private List<RegularFixedPurchaseHistory> infarr;
	/**
	 * Page counters are Strings, so a caller must parse them before doing arithmetic; a missing
	 * value comes back as null rather than zero.
	 */
	private String pageIndex;
	private String pageSize;
	private String pageTotal;
	/**
	 * Package-private, unlike the other fields, so classes in com.renvinix.domain can read or
	 * write it without going through getPaging or setPaging.
	 */
	RegularFixedPurchaseHistory paging;
	private String recordCount;
	private String resultMessage;
	private BaseBean status;
	private String targetFundName;
	private String tradeAmount;
	private String tradeDate;
	private String tradeVolume;
	private String trustChannelName;

	public String getCapitalState() {
		return capitalState;
	}

	public String getConfirmStateName() {
		return confirmStateName;
	}

	public String getExecuteDate() {
		return executeDate;
	}

	public String getFundName() {
		return fundName;
	}

	public List<RegularFixedPurchaseHistory> getInfarr() {
		return infarr;
	}

	public String getPageIndex() {
		return pageIndex;
	}

	public String getPageSize() {
		return pageSize;
	}

	public String getPageTotal() {
		return pageTotal;
	}

	public RegularFixedPurchaseHistory getPaging() {
		return paging;
	}

	public String getRecordCount() {
		return recordCount;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public BaseBean getStatus() {
		return status;
	}

	public String getTargetFundName() {
		return targetFundName;
	}

	public String getTradeAmount() {
		return tradeAmount;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public String getTradeVolume() {
		return tradeVolume;
	}

	public String getTrustChannelName() {
		return trustChannelName;
	}

	public void setCapitalState(String capitalState) {
		this.capitalState = capitalState;
	}

	public void setConfirmStateName(String confirmStateName) {
		this.confirmStateName = confirmStateName;
	}

	public void setExecuteDate(String executeDate) {
		this.executeDate = executeDate;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public void setInfarr(List<RegularFixedPurchaseHistory> infarr) {
		this.infarr = infarr;
	}

	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setPageTotal(String pageTotal) {
		this.pageTotal = pageTotal;
	}

	public void setPaging(RegularFixedPurchaseHistory paging) {
		this.paging = paging;
	}

	public void setRecordCount(String recordCount) {
		this.recordCount = recordCount;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public void setTargetFundName(String targetFundName) {
		this.targetFundName = targetFundName;
	}

	public void setTradeAmount(String tradeAmount) {
		this.tradeAmount = tradeAmount;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public void setTradeVolume(String tradeVolume) {
		this.tradeVolume = tradeVolume;
	}

	public void setTrustChannelName(String trustChannelName) {
		this.trustChannelName = trustChannelName;
	}

}
