/*
 * Models a held-share query result as strings: totals across all funds, a list of per-fund entries
 * of this same class, per-company totals in CurrentBalanceFunds, a CurrentBalanceStatistics block
 * and a BaseBean status. The outer object and its balances entries share one shape, so the
 * per-fund fields such as _fundname, fundnav and funddate are read from the list entries.
 * get_fundname1 derives a shortened display form of _fundname.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.TextFormatter;

import java.util.List;

// #查询用户当前持仓数据
public class CurrentBalance {
	private String all_fundtotal; // 可用份额总和
	private String all_totalmoney; // 总金额
	private String _fundname;
	
	/**
	 * Entries of the same class, so each row reuses _fundname, fundnav and funddate from this
	 * type.
	 */
	List<CurrentBalance> balances;  //基金产品list
	private String funddate; //累计净值时间
	private String fundnav;  //累计净值
	List<CurrentBalanceFunds> funds; 
	CurrentBalanceStatistics statistics;
	BaseBean status;

	public String getAll_fundtotal() {
		return all_fundtotal;
	}

	public String getAll_totalmoney() {
		return all_totalmoney;
	}
	public List<CurrentBalance> getBalances() {
		return balances;
	}

	public String getFunddate() {
		return funddate;
	}

	public String getFundnav() {
		return fundnav;
	}

	public List<CurrentBalanceFunds> getFunds() {
		return funds;
	}

	public CurrentBalanceStatistics getStatistics() {
		return statistics;
	}

	public BaseBean getStatus() {
		return status;
	}

	public void setAll_fundtotal(String all_fundtotal) {
		this.all_fundtotal = all_fundtotal;
	}

	public void setAll_totalmoney(String all_totalmoney) {
		this.all_totalmoney = all_totalmoney;
	}
	public void setBalances(List<CurrentBalance> balances) {
		this.balances = balances;
	}

	public void setFunddate(String funddate) {
		this.funddate = funddate;
	}

	public void setFundnav(String fundnav) {
		this.fundnav = fundnav;
	}

	public void setFunds(List<CurrentBalanceFunds> funds) {
		this.funds = funds;
	}

	public void setStatistics(CurrentBalanceStatistics statistics) {
		this.statistics = statistics;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}


	public String get_fundname() {
		return _fundname;
	}
	/**
	 * Names of six characters or fewer come back unchanged. A longer name goes through
	 * TextFormatter.wrapAt with width 6. If the original is longer than twelve characters, the
	 * wrapped result is then cut to its first twelve characters plus "...", so a 15-character name
	 * yields twelve wrapped characters and then "...". A null _fundname throws
	 * NullPointerException at the length check.
	 */
	public String get_fundname1() {
		String fundname="";
		if(_fundname.length()>6){
			fundname=TextFormatter.wrapAt(_fundname, 6);
			if(_fundname.length()>12){
				fundname=fundname.substring(0, 12)+"...";
			}
		}else{
			fundname=_fundname;
		}
		return fundname;
	}

	public void set_fundname(String _fundname) {
		this._fundname = _fundname;
	}

}
