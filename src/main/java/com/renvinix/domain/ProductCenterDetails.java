/*
 * Collects a fund's code, name, publish date and build date together with a title object, a value
 * object, a list of tabs, a BaseBean status, and fund, a nested instance of this same class.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.List;

// 产品中心明细
public class ProductCenterDetails {
	private String fundcode;

	private String fundname;

	private String publishdate;

	private String builddate;

	/**
	 * title and value are separate objects whose t_ and v_ fields carry the same four suffixes:
	 * ftradestatus, fdealstatus, faddvalue and fvalue.
	 */
	ProductCenterDetailsTitle title;

	ProductCenterDetailsValue value;

	/**
	 * Same type as this class, so code, name and dates may sit one level down; getFund returns
	 * null until setFund is called.
	 */
	ProductCenterDetails fund;

	/**
	 * Each tab is a name and href pair; the list is stored by reference, not copied.
	 */
	List<ProductCenterDetailsTab> tab;

	BaseBean status;

	public String getBuilddate() {
		return builddate;
	}

	public ProductCenterDetails getFund() {
		return fund;
	}

	public String getFundcode() {
		return fundcode;
	}

	public String getFundname() {
		return fundname;
	}

	public String getPublishdate() {
		return publishdate;
	}

	public BaseBean getStatus() {
		return status;
	}

	public List<ProductCenterDetailsTab> getTab() {
		return tab;
	}

	public ProductCenterDetailsTitle getTitle() {
		return title;
	}

	public ProductCenterDetailsValue getValue() {
		return value;
	}

	public void setBuilddate(String builddate) {
		this.builddate = builddate;
	}

	public void setFund(ProductCenterDetails fund) {
		this.fund = fund;
	}

	public void setFundcode(String fundcode) {
		this.fundcode = fundcode;
	}

	public void setFundname(String fundname) {
		this.fundname = fundname;
	}

	public void setPublishdate(String publishdate) {
		this.publishdate = publishdate;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public void setTab(List<ProductCenterDetailsTab> tab) {
		this.tab = tab;
	}

	public void setTitle(ProductCenterDetailsTitle title) {
		this.title = title;
	}

	public void setValue(ProductCenterDetailsValue value) {
		this.value = value;
	}
}
