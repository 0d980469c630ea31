/*
 * Represents one dividend record: confirm date, reinvested shares, dividend amounts, per-share
 * dividend, method, fund and company. Through dists the same class lists such records, while the
 * enclosing instance carries PagingData paging and a BaseBean status. All values stay strings as
 * set. getFundname1 shortens the fund name by the same rule as CurrentBalance.get_fundname1.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.TextFormatter;

import java.util.List;

/**
 * 分红历史信息
 * 
 */
public class DividendHistory {
	private String affirmdate; // 确认日期
	private String bonusshares; // 红利再投资分额
	private String distamount; // 可分红份数
	private String distmoney; // 分红金额
	private String distnav; // 每份分红
	List<DividendHistory> dists;
	private String disttotal; // 分红合计
	private String disttype; // 分红方式
	private String fundname; // 基金名称
	private String orgname; // 基金公司
	PagingData paging;
	BaseBean status;

	public String getAffirmdate() {
		return affirmdate;
	}

	public String getBonusshares() {
		return bonusshares;
	}

	public String getDistamount() {
		return distamount;
	}

	public String getDistmoney() {
		return distmoney;
	}

	public String getDistnav() {
		return distnav;
	}

	public List<DividendHistory> getDists() {
		return dists;
	}

	public String getDisttotal() {
		return disttotal;
	}

	public String getDisttype() {
		return disttype;
	}

	public String getFundname() {
		return fundname;
	}

	/**
	 * Names of up to six characters come back unchanged, and a longer name is passed to
	 * TextFormatter.wrapAt with width 6. When the name exceeds twelve characters, the wrapped text
	 * is cut to its first twelve characters followed by "...". So an eight-character name returns
	 * wrapAt(name, 6) as is, while a 20-character name returns twelve characters plus "...". A
	 * null fundname throws NullPointerException.
	 */
	public String getFundname1() {
		String fundname1="";
		if(fundname.length()>6){
			fundname1=TextFormatter.wrapAt(fundname, 6);
			if(fundname.length()>12){
				fundname1=fundname1.substring(0, 12)+"...";
			}
		}else{
			fundname1=fundname;
		}
		return fundname1;
	}

	public String getOrgname() {
		return orgname;
	}

	public PagingData getPaging() {
		return paging;
	}

	public BaseBean getStatus() {
		return status;
	}

	public void setAffirmdate(String affirmdate) {
		this.affirmdate = affirmdate;
	}

	public void setBonusshares(String bonusshares) {
		this.bonusshares = bonusshares;
	}

	public void setDistamount(String distamount) {
		this.distamount = distamount;
	}

	public void setDistmoney(String distmoney) {
		this.distmoney = distmoney;
	}

	public void setDistnav(String distnav) {
		this.distnav = distnav;
	}

	public void setDists(List<DividendHistory> dists) {
		this.dists = dists;
	}

	public void setDisttotal(String disttotal) {
		this.disttotal = disttotal;
	}

	public void setDisttype(String disttype) {
		this.disttype = disttype;
	}

	public void setFundname(String fundname) {
		this.fundname = fundname;
	}

	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}

	public void setPaging(PagingData paging) {
		this.paging = paging;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}
}
