/*
 * Holds a paged activities list. Page number, row count and total pages are stored as strings, so
 * callers parse them before doing arithmetic. The paging field and the activies list hold further
 * instances of this same class, whose activityid, title, subtitle and detailurl fields describe
 * single activities.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

public class ActiviesData extends BaseBean {
	private String pageno;
	/**
	 * Same-type object, so any page data it carries is read through its own getPageno, getRowcount
	 * and getTotalpages.
	 */
	private ActiviesData paging;
	private String rowcount;
	private String totalpages;
	private ArrayList<ActiviesData> activies;
	private String activityid;
	private String detailurl;
	private String subtitle;
	private String title;

	public ArrayList<ActiviesData> getActivies() {
		return activies;
	}

	public String getActivityid() {
		return activityid;
	}

	public String getDetailurl() {
		return detailurl;
	}

	public String getPageno() {
		return pageno;
	}

	public ActiviesData getPaging() {
		return paging;
	}

	public String getRowcount() {
		return rowcount;
	}

	public BaseBean getStatus() {
		return status;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getTitle() {
		return title;
	}

	public String getTotalpages() {
		return totalpages;
	}

	public void setActivies(ArrayList<ActiviesData> activies) {
		this.activies = activies;
	}

	public void setActivityid(String activityid) {
		this.activityid = activityid;
	}

	public void setDetailurl(String detailurl) {
		this.detailurl = detailurl;
	}

	public void setPageno(String pageno) {
		this.pageno = pageno;
	}

	public void setPaging(ActiviesData paging) {
		this.paging = paging;
	}

	public void setRowcount(String rowcount) {
		this.rowcount = rowcount;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotalpages(String totalpages) {
		this.totalpages = totalpages;
	}

	public ActiviesData() {
	}

	/**
	 * Declared here, so it hides any same-named field inherited from BaseBean; getStatus and
	 * setStatus read and write this private field.
	 */
	private BaseBean status;

}
