/*
 * Serves both as a fund entry with a code and a name and as a list response, where funds holds
 * entries of this same class and status holds a BaseBean. Callers read getFunds on the outer
 * object, then getFundcode or getFundname on each entry.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.List;

public class FundName {
	private String fundcode; 		//基金代码
	private String fundname; 	//基金名称
	private List<FundName> funds;	//基金列表
	private BaseBean status;
	public String getFundcode() {
		return fundcode;
	}
	public String getFundname() {
		return fundname;
	}
	public List<FundName> getFunds() {
		return funds;
	}
	public BaseBean getStatus() {
		return status;
	}
	public void setFundcode(String fundcode) {
		this.fundcode = fundcode;
	}
	public void setFundname(String fundname) {
		this.fundname = fundname;
	}
	public void setFunds(List<FundName> funds) {
		this.funds = funds;
	}
	public void setStatus(BaseBean status) {
		this.status = status;
	}

}
