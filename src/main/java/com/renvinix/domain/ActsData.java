/*
 * Holds a paged list of events. Each event has a theme, address, title, telephone, number and
 * time, all stored as strings. Page number, row count and total pages are also strings, so callers
 * parse them before doing arithmetic. The paging field and the acts list both hold further
 * instances of this same class.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

public class ActsData extends BaseBean {
	private String pageno;
	/**
	 * Same-type object; its page values are read through its own getters, and it is null until
	 * setPaging is called.
	 */
	private ActsData paging;
	private String rowcount;
	private String totalpages;
	private ArrayList<ActsData> acts;
	private String acttheme;
	private String actaddr;
	private String acttitle;
	private String acttel;
	private String actno;
	private String acttime;

	public ActsData() {
	}

	public String getActaddr() {
		return actaddr;
	}

	public String getActno() {
		return actno;
	}

	public ArrayList<ActsData> getActs() {
		return acts;
	}

	public String getActtel() {
		return acttel;
	}

	public String getActtheme() {
		return acttheme;
	}

	public String getActtime() {
		return acttime;
	}

	public String getActtitle() {
		return acttitle;
	}

	public String getPageno() {
		return pageno;
	}

	public ActsData getPaging() {
		return paging;
	}

	public String getRowcount() {
		return rowcount;
	}

	public BaseBean getStatus() {
		return status;
	}

	public String getTotalpages() {
		return totalpages;
	}

	public void setActaddr(String actaddr) {
		this.actaddr = actaddr;
	}

	public void setActno(String actno) {
		this.actno = actno;
	}

	public void setActs(ArrayList<ActsData> acts) {
		this.acts = acts;
	}

	public void setActtel(String acttel) {
		this.acttel = acttel;
	}

	public void setActtheme(String acttheme) {
		this.acttheme = acttheme;
	}

	public void setActtime(String acttime) {
		this.acttime = acttime;
	}

	public void setActtitle(String acttitle) {
		this.acttitle = acttitle;
	}

	public void setPageno(String pageno) {
		this.pageno = pageno;
	}

	public void setPaging(ActsData paging) {
		this.paging = paging;
	}

	public void setRowcount(String rowcount) {
		this.rowcount = rowcount;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public void setTotalpages(String totalpages) {
		this.totalpages = totalpages;
	}

	/**
	 * Declared here, so it hides any same-named field inherited from BaseBean; getStatus and
	 * setStatus read and write this private field.
	 */
	private BaseBean status;

}
