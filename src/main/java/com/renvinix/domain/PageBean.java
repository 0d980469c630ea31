/*
 * Carries paging figures as strings with defaults of one record, one page, page size ten and page
 * index one. An instance whose setters are never called therefore still describes a single first
 * page of ten. Setters overwrite these values without parsing them.
 */
package com.renvinix.domain;

public class PageBean {
	String recordCount = "1";
	String pageTotal = "1";
	String pageSize = "10";
	String pageIndex = "1";
	public String getPageIndex() {
		return pageIndex;
	}
	public String getPageSize() {
		return pageSize;
	}
	public String getPageTotal() {
		return pageTotal;
	}
	public String getRecordCount() {
		return recordCount;
	}
	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	public void setPageTotal(String pageTotal) {
		this.pageTotal = pageTotal;
	}
	public void setRecordCount(String recordCount) {
		this.recordCount = recordCount;
	}
}
