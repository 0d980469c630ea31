/*
 * Models scrolling news items, each with an id, title, type and detail link, and the wrappers that
 * hold them in infarr or news along with a BaseBean status. It extends BaseBean and is
 * Serializable, so its String and ArrayList fields can be written out with the object.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 浮动新闻的数据包
 * 
 *
 */
public class TickerNew extends BaseBean implements Serializable {
	private String detailurl;
	private ArrayList<TickerNew> infarr;
	private ArrayList<TickerNew> news;
	private String newsid;
	/**
	 * Separate from the state inherited from BaseBean.
	 */
	private BaseBean status;
	private String title;
	private String type;

	public String getDetailurl() {
		return detailurl;
	}

	public ArrayList<TickerNew> getInfarr() {
		return infarr;
	}

	public ArrayList<TickerNew> getNews() {
		return news;
	}

	public String getNewsid() {
		return newsid;
	}

	public BaseBean getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public void setDetailurl(String detailurl) {
		this.detailurl = detailurl;
	}

	public void setInfarr(ArrayList<TickerNew> infarr) {
		this.infarr = infarr;
	}

	public void setNews(ArrayList<TickerNew> news) {
		this.news = news;
	}

	public void setNewsid(String newsid) {
		this.newsid = newsid;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

}
