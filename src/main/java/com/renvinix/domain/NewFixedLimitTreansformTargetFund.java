/*
 * Stores five strings for one target fund: a risk control level and its display name, plus the
 * fund's code, name and share-class name. Each field starts null and is read and written only
 * through its paired accessors, with no parsing or checks. The risk level is kept as whatever
 * string was supplied, not as a number.
 */
package com.renvinix.domain;

/**
 * 【新】定期限期理财转换-可转入基金
 *
 */
public class NewFixedLimitTreansformTargetFund {
	private String riskControlLevel;   	//标的基金风险等级
	private String riskLevelName;      	//标的基金风险等级名称
	private String targetFundCode;     	//标的基金代码
	private String targetFundName;     	//标的基金名称
	private String targetShareClassName; 	//标的基金份额级别名称
	public String getRiskControlLevel() {
		return riskControlLevel;
	}
	public String getRiskLevelName() {
		return riskLevelName;
	}
	public String getTargetFundCode() {
		return targetFundCode;
	}
	public String getTargetFundName() {
		return targetFundName;
	}
	public String getTargetShareClassName() {
		return targetShareClassName;
	}
	public void setRiskControlLevel(String riskControlLevel) {
		this.riskControlLevel = riskControlLevel;
	}
	public void setRiskLevelName(String riskLevelName) {
		this.riskLevelName = riskLevelName;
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
}
