/*
 * Models the operation-guide JSON response with one recursive class. The outer object holds a
 * status, lists of entries in story and manual, and a paging object. Each entry and the paging
 * object reuse the same type with only some fields filled: entries use title, subtitle and url,
 * and paging uses pageno, totalpages and rowcount, all kept as strings.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

/**
 *描述: “操作指南”解析JSON数据
 * @ClassName: ManualData
 */
public class ManualData extends BaseBean {
	/**
	 * This status lives in its own BaseBean field even though the class extends BaseBean, so the
	 * inherited part of the outer object and this field are separate objects.
	 */
	private BaseBean status;
	private ArrayList<ManualData> story;
	private ArrayList<ManualData> manual;
	private ManualData paging;
	private String subtitle;
	private String title;
	private String url;
	/**
	 * The paging counters are strings, so parse them before comparing pageno with totalpages, and
	 * expect null when no paging object was set.
	 */
	private String pageno;
	private String totalpages;
	private String rowcount;

	public ArrayList<ManualData> getStory() {
		return story;
	}

	public void setStory(ArrayList<ManualData> story) {
		this.story = story;
	}

	public ArrayList<ManualData> getManual() {
		return manual;
	}

	public void setManual(ArrayList<ManualData> manual) {
		this.manual = manual;
	}

	public BaseBean getStatus() {
		return status;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public ManualData getPaging() {
		return paging;
	}

	public void setPaging(ManualData paging) {
		this.paging = paging;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPageno() {
		return pageno;
	}

	public void setPageno(String pageno) {
		this.pageno = pageno;
	}

	public String getTotalpages() {
		return totalpages;
	}

	public void setTotalpages(String totalpages) {
		this.totalpages = totalpages;
	}

	public String getRowcount() {
		return rowcount;
	}

	public void setRowcount(String rowcount) {
		this.rowcount = rowcount;
	}

}
