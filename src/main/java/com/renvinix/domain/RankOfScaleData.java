/*
 * Carries a scale ranking whose entries hold scale, endtime and fundname. Unlike the sibling
 * ranking classes, status here is a plain String rather than a BaseBean.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

public class RankOfScaleData extends BaseBean {
	private String status;
	private ArrayList<RankOfScaleData> ranking;
	private String scale,endtime,fundname;
	
	public String getEndtime() {
		return endtime;
	}
	public String getFundname() {
		// Calling this before fundname is set returns null.
		return fundname == null ? null : fundname.trim().replace("\n","");
	}
	public ArrayList<RankOfScaleData> getRanking() {
		return ranking;
	}
	public String getScale() {
		return scale;
	}
	public String getStatus() {
		return status;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	/**
	 * Strips outer whitespace, then removes remaining "\n" characters, e.g. "  Fund\nA \n" becomes
	 * "FundA". A null argument throws NullPointerException at trim.
	 */
	public void setFundname(String fundname) {
		this.fundname = fundname.trim().replace("\n","");
	}
	public void setRanking(ArrayList<RankOfScaleData> ranking) {
		this.ranking = ranking;
	}
	public void setScale(String scale) {
		this.scale = scale;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
