/*
 * Models a dividend history query. A response instance carries the BaseBean status, a PageBean for
 * paging, the confirm list of records and an infobj, each of which is the same class. Each record
 * holds the dividend values as strings.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

public class RedWayHistoryQueryBean {
	/**
	 * Each string field starts as "" so getters return an empty string rather than null until a
	 * setter stores something else; a setter called with null does overwrite that default.
	 */
	String rDateNav="",fundCode="",dividendCash="",shareClassName="",dividendCarryOutDate="",interval="",fundName="",registerShare="",dividendPerUnit="",dividendInvestmentVolume="";

	String dividendMethodName="";
	private PageBean paging;
	/**
	 * Elements are RedWayHistoryQueryBean records; the outer instance uses its paging to describe
	 * which page this list covers.
	 */
	private ArrayList<RedWayHistoryQueryBean> confirm;
	private BaseBean status;
	/**
	 * Same type as the outer object, so a response can hold a single record here and a page of
	 * records in confirm.
	 */
	private RedWayHistoryQueryBean infobj;
	
	public ArrayList<RedWayHistoryQueryBean> getConfirm() {
		return confirm;
	}

	public String getDividendCarryOutDate() {
		return dividendCarryOutDate;
	}

	public String getDividendCash() {
		return dividendCash;
	}

	public String getDividendInvestmentVolume() {
		return dividendInvestmentVolume;
	}

	public String getDividendMethodName() {
		return dividendMethodName;
	}

	public String getDividendPerUnit() {
		return dividendPerUnit;
	}

	public String getFundCode() {
		return fundCode;
	}

	public String getFundName() {
		return fundName;
	}

	public RedWayHistoryQueryBean getInfobj() {
		return infobj;
	}

	public String getInterval() {
		return interval;
	}

	public PageBean getPaging() {
		return paging;
	}

	public String getRegisterShare() {
		return registerShare;
	}

	public String getShareClassName() {
		return shareClassName;
	}

	public BaseBean getStatus() {
		return status;
	}

	/**
	 * The lowercase r after "get" makes JavaBeans introspection report the property as rDateNav,
	 * matching the field. Renaming it getRDateNav would change the property name to RDateNav for
	 * tools that follow that rule.
	 */
	public String getrDateNav() {
		return rDateNav;
	}

	public void setConfirm(ArrayList<RedWayHistoryQueryBean> confirm) {
		this.confirm = confirm;
	}

	public void setDividendCarryOutDate(String dividendCarryOutDate) {
		this.dividendCarryOutDate = dividendCarryOutDate;
	}

	public void setDividendCash(String dividendCash) {
		this.dividendCash = dividendCash;
	}

	public void setDividendInvestmentVolume(String dividendInvestmentVolume) {
		this.dividendInvestmentVolume = dividendInvestmentVolume;
	}

	public void setDividendMethodName(String dividendMethodName) {
		this.dividendMethodName = dividendMethodName;
	}

	public void setDividendPerUnit(String dividendPerUnit) {
		this.dividendPerUnit = dividendPerUnit;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public void setInfobj(RedWayHistoryQueryBean infobj) {
		this.infobj = infobj;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	public void setPaging(PageBean paging) {
		this.paging = paging;
	}

	public void setRegisterShare(String registerShare) {
		this.registerShare = registerShare;
	}

	public void setShareClassName(String shareClassName) {
		this.shareClassName = shareClassName;
	}

	/**
	 * Separate from the string fields, this starts as null because it has no initializer.
	 */
	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public void setrDateNav(String rDateNav) {
		this.rDateNav = rDateNav;
	}
	
	

}
