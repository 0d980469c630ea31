/*
 * Holds one row of a fund purchase list as strings, plus display helpers that derive a bracketed
 * code, a shortened name and a button label. The helpers compute their output from fundCode,
 * fundName and status each time they are called.
 */
package com.renvinix.domain;

import com.renvinix.dialog.TextFormatter;

public class RecognizePurchaseList {

	/**
	 * The code "0" or "1" that selects the button label in getBtnName; any other value falls
	 * through to the third label.
	 */
	String status;

	String fundCode, fundName, shareClassName, fundTypeName, riskLevelName,
			currentNav, mark, currentNavDate;

	String fundCode1, fundName1;

	public String getFundCode() {
		return fundCode;
	}

	/**
	 * Computed from fundCode on each call through TextFormatter, not read from the fundCode1
	 * field.
	 */
	public String getFundCode1() {
		return TextFormatter.wrapInBrackets(fundCode);
	}

	public String getFundName() {
		return fundName;
	}

	/**
	 * Computed from fundName on each call through TextFormatter.abbreviate, not read from the
	 * fundName1 field.
	 */
	public String getFundName1() {
		return TextFormatter.abbreviate(fundName);
	}

	public String getShareClassName() {
		return shareClassName;
	}

	public String getFundTypeName() {
		return fundTypeName;
	}

	public String getRiskLevelName() {
		return riskLevelName;
	}

	public String getCurrentNav() {
		return currentNav;
	}

	public String getMark() {
		return mark;
	}

	public String getCurrentNavDate() {
		return currentNavDate;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public void setShareClassName(String shareClassName) {
		this.shareClassName = shareClassName;
	}

	public void setFundTypeName(String fundTypeName) {
		this.fundTypeName = fundTypeName;
	}

	public void setRiskLevelName(String riskLevelName) {
		this.riskLevelName = riskLevelName;
	}

	public void setCurrentNav(String currentNav) {
		this.currentNav = currentNav;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public void setCurrentNavDate(String currentNavDate) {
		this.currentNavDate = currentNavDate;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Maps status "0" to "申购" and "1" to "认购"; any other value, including null, gives "定投".
	 * Calling equals on the literal keeps a null status from throwing.
	 */
	public String getBtnName() {
		return "0".equals(status) ? "申购" : "1".equals(status) ? "认购" : "定投";
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
