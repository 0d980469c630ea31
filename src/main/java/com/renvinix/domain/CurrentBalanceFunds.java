/*
 * Carries one fund company's part of a held-share result: its grouping id, its name, its available
 * share total and its money total. All four are unparsed strings with plain getters and setters.
 * CurrentBalance reaches instances through its funds list.
 */
package com.renvinix.domain;

// #查询用户当前持仓数据
public class CurrentBalanceFunds {
	private String disttype; // 基金公司划分id
	private String fundtotal; // 单个基金公司可用份额
	private String orgname; // 基金公司名称
	private String totalmoney; // 单个基金公司总金额

	public String getDisttype() {
		return disttype;
	}

	public String getFundtotal() {
		return fundtotal;
	}

	public String getOrgname() {
		return orgname;
	}

	public String getTotalmoney() {
		return totalmoney;
	}

	public void setDisttype(String disttype) {
		this.disttype = disttype;
	}

	public void setFundtotal(String fundtotal) {
		this.fundtotal = fundtotal;
	}

	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}

	public void setTotalmoney(String totalmoney) {
		this.totalmoney = totalmoney;
	}
}
