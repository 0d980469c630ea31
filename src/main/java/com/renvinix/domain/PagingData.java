/*
 * Adds a page number, a row count and a total page count, all as unparsed strings, to the fields
 * inherited from BaseBean; each starts null until its setter runs.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

public class PagingData extends BaseBean {
	private String pageno;
	private String rowcount;
	private String totalpages;

	public String getPageno() {
		return pageno;
	}

	public String getRowcount() {
		return rowcount;
	}

	public String getTotalpages() {
		return totalpages;
	}

	public void setPageno(String pageno) {
		this.pageno = pageno;
	}

	public void setRowcount(String rowcount) {
		this.rowcount = rowcount;
	}

	public void setTotalpages(String totalpages) {
		this.totalpages = totalpages;
	}
}
