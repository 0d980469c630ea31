/*
 * Holds one row of a fund-conversion list, or, as a wrapper, the status plus the infarr rows.
 * Besides plain accessors it offers display getters. getBtnName returns a fixed button label,
 * getFundCode1 and getFundName1 pass the code and name through TextFormatter, and getNavDate trims
 * the stored date to its first ten characters. The display getters read the stored fields on each
 * call, so the matching setters must run first.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.TextFormatter;

import java.util.ArrayList;

public class FundTransformBean {
	private BaseBean status;
	private String fundCode;
	private String fundName;
	private String navDate;
	private String nav;
	/**
	 * The property name is avaliableVolume, matching its accessors, so any mapping by property
	 * name must use that exact spelling.
	 */
	private String avaliableVolume;
	private String frozenVolume;
	private String balance;
	private String payableProfit;
	private ArrayList<FundTransformBean> infarr;
	private String trustChannelName;
	private String trustChannelId;

	public String getAvaliableVolume() {
		return avaliableVolume;
	}

	public String getBalance() {
		return balance;
	}

	public String getBtnName() {
		return "转换";
	}

	public String getFrozenVolume() {
		return frozenVolume;
	}

	public String getFundCode() {
		return fundCode;
	}

	public String getFundCode1() {

		return TextFormatter.wrapInBrackets(fundCode);
	}

	public String getFundName() {
		return fundName;
	}

	public String getFundName1() {
		return TextFormatter.abbreviate(fundName);
	}

	public ArrayList<FundTransformBean> getInfarr() {
		return infarr;
	}

	public String getNav() {
		return nav;
	}

	/**
	 * Requires navDate to be non-null and at least ten characters long, since substring throws
	 * otherwise. For a value shaped like yyyy-MM-dd HH:mm:ss it returns just the yyyy-MM-dd part.
	 */
	public String getNavDate() {
		return navDate.substring(0, 10);
	}

	public String getPayableProfit() {
		return payableProfit;
	}

	public BaseBean getStatus() {
		return status;
	}

	public String getTrustChannelId() {
		return trustChannelId;
	}

	public String getTrustChannelName() {
		return trustChannelName;
	}

	public void setAvaliableVolume(String avaliableVolume) {
		this.avaliableVolume = avaliableVolume;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setFrozenVolume(String frozenVolume) {
		this.frozenVolume = frozenVolume;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public void setInfarr(ArrayList<FundTransformBean> infarr) {
		this.infarr = infarr;
	}

	public void setNav(String nav) {
		this.nav = nav;
	}

	public void setNavDate(String navDate) {
		this.navDate = navDate;
	}

	public void setPayableProfit(String payableProfit) {
		this.payableProfit = payableProfit;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public void setTrustChannelId(String trustChannelId) {
		this.trustChannelId = trustChannelId;
	}

	public void setTrustChannelName(String trustChannelName) {
		this.trustChannelName = trustChannelName;
	}
}
