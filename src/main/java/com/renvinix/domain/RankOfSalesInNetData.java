/*
 * Carries a sales ranking: a response instance holds a BaseBean status and a ranking list of the
 * same class, and each entry holds fundname, endtime and rank.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

public class RankOfSalesInNetData extends BaseBean{
	private BaseBean status;
	private ArrayList<RankOfSalesInNetData> ranking;
	/**
	 * endtime and rank are kept as unparsed Strings; any date handling or numeric ordering happens
	 * in the caller.
	 */
	private String fundname,endtime,rank;
	
	public String getEndtime() {
		return endtime;
	}
	public String getFundname() {
		return fundname;
	}
	public String getRank() {
		return rank;
	}
	public ArrayList<RankOfSalesInNetData> getRanking() {
		return ranking;
	}
	public BaseBean getStatus() {
		return status;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public void setFundname(String fundname) {
		this.fundname = fundname;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	public void setRanking(ArrayList<RankOfSalesInNetData> ranking) {
		this.ranking = ranking;
	}
	public void setStatus(BaseBean status) {
		this.status = status;
	}
	

}
