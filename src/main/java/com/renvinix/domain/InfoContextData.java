/*
 * Models a paged list of content items. The top-level instance holds the status, the context list
 * of items and a paging instance. Each item fills id, title, url, date, source and image, while
 * paging carries pageno, totalpage and rowcount. The class extends BaseBean yet also holds a
 * separate BaseBean in status, so the inherited state and the status field are distinct objects.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

public class InfoContextData extends BaseBean {
	private ArrayList<InfoContextData> context;
	private BaseBean status;
	/**
	 * Page numbers and counts are strings, so comparing pageno with totalpage needs parsing first.
	 */
	private String pageno;
	private String totalpage;
	private String rowcount;
	private String id;
	private String title;
	private String url;
	private String date;
	private String source;
	private String image;
	/**
	 * paging reuses this same type, so page fields and item fields share one class and the caller
	 * picks which ones to read.
	 */
	private InfoContextData paging;
	public ArrayList<InfoContextData> getContext() {
		return context;
	}
	public String getDate() {
		return date;
	}
	public String getId() {
		return id;
	}
	public String getImage() {
		return image;
	}
	public String getPageno() {
		return pageno;
	}
	public InfoContextData getPaging() {
		return paging;
	}
	public String getRowcount() {
		return rowcount;
	}
	public String getSource() {
		return source;
	}
	public BaseBean getStatus() {
		return status;
	}
	public String getTitle() {
		return title;
	}
	public String getTotalpage() {
		return totalpage;
	}
	public String getUrl() {
		return url;
	}
	public void setContext(ArrayList<InfoContextData> context) {
		this.context = context;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setPageno(String pageno) {
		this.pageno = pageno;
	}
	public void setPaging(InfoContextData paging) {
		this.paging = paging;
	}
	public void setRowcount(String rowcount) {
		this.rowcount = rowcount;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setStatus(BaseBean status) {
		this.status = status;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTotalpage(String totalpage) {
		this.totalpage = totalpage;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
