/*
 * Carries the data for a fund conversion request. The header part holds the source fund, its share
 * class, the available volume and the channel. The bill list holds instances whose fundCodeBill,
 * fundNameBill and rate describe target funds. infobj lets a reply wrap a single nested instance,
 * so the same class represents both the outer reply and its inner record.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

public class FundTransformApplyBean {

	// header
	private BaseBean status;
	private String availableVolume;
	private String fundCode;
	private String fundName;
	private String shareClassName;
	private String fundNameBill;
	/**
	 * Entries of bill are further instances of this class, read through the Bill-suffixed
	 * accessors and getRate.
	 */
	private ArrayList<FundTransformApplyBean> bill;
	private String trustChannelId;
	private String trustChannelName;

	private FundTransformApplyBean infobj;

	public String getAvailableVolume() {
		return availableVolume;
	}

	public ArrayList<FundTransformApplyBean> getBill() {
		return bill;
	}

	public String getFundCode() {
		return fundCode;
	}

	/**
	 * fundCodeBill is declared at the end of the class together with rate; field order does not
	 * matter to Java, so these accessors compile against it.
	 */
	public String getFundCodeBill() {
		return fundCodeBill;
	}

	public String getFundName() {
		return fundName;
	}

	public String getFundNameBill() {
		return fundNameBill;
	}

	public FundTransformApplyBean getInfobj() {
		return infobj;
	}

	public String getRate() {
		return rate;
	}

	public String getShareClassName() {
		return shareClassName;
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

	public void setAvailableVolume(String availableVolume) {
		this.availableVolume = availableVolume;
	}

	public void setBill(ArrayList<FundTransformApplyBean> bill) {
		this.bill = bill;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public void setFundCodeBill(String fundCodeBill) {
		this.fundCodeBill = fundCodeBill;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public void setFundNameBill(String fundNameBill) {
		this.fundNameBill = fundNameBill;
	}

	public void setInfobj(FundTransformApplyBean infobj) {
		this.infobj = infobj;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public void setShareClassName(String shareClassName) {
		this.shareClassName = shareClassName;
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

	// body
	private String fundCodeBill;

	/**
	 * Kept as text exactly as received; any percentage formatting happens in the caller.
	 */
	private String rate;

}
