/*
 * Holds a fund's code, name and share-class name, a list of target-fund entries, a nested list of
 * this same type in infarr, and a BaseBean status. No method checks or copies anything: each
 * getter returns the stored reference, so a list passed to a setter stays shared with the caller.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

/**
 * 【新】定期限期理财转换-可转出基金
 *
 */
public class NewFixedLimitTreansformConvertFunds {
	private String fundCode;				//转出基金代码
	private String fundName;				//转出基金名称
	private String shareClassName;			//份额级别名称
	/**
	 * Package-private and holding entries of this same type, so the structure can nest; nothing
	 * here limits depth or guards against null.
	 */
	ArrayList<NewFixedLimitTreansformConvertFunds> infarr;
	/**
	 * Target-fund entries for this fund; stays null until setTargetFund is called.
	 */
	ArrayList<NewFixedLimitTreansformTargetFund> targetFund;
	private BaseBean status;								//状态
	public String getFundCode() {
		return fundCode;
	}
	public String getFundName() {
		return fundName;
	}
	public ArrayList<NewFixedLimitTreansformConvertFunds> getInfarr() {
		return infarr;
	}
	public String getShareClassName() {
		return shareClassName;
	}
	public BaseBean getStatus() {
		return status;
	}
	public ArrayList<NewFixedLimitTreansformTargetFund> getTargetFund() {
		return targetFund;
	}
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public void setInfarr(ArrayList<NewFixedLimitTreansformConvertFunds> infarr) {
		this.infarr = infarr;
	}
	public void setShareClassName(String shareClassName) {
		this.shareClassName = shareClassName;
	}
	public void setStatus(BaseBean status) {
		this.status = status;
	}
	public void setTargetFund(ArrayList<NewFixedLimitTreansformTargetFund> targetFund) {
		this.targetFund = targetFund;
	}
}
