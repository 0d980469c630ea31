/*
 * Represents trade requests that can be withdrawn, with an outer instance holding the rows in
 * infarr and a BaseBean status. Besides plain accessors it offers display variants: a fixed button
 * label, a padded business type name, and a fund code and name passed through TextFormatter, while
 * the stored values stay as set.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.TextFormatter;

import java.util.ArrayList;

/**
 * 撤销交易
 * 
 *
 */
public class RemoveSiginBean{
	private String applicationAmount;
	private String applicationVolume;
	private String businessTypeName;
	private String fundCode;
	private String fundName;
	private ArrayList<RemoveSiginBean> infarr;
	private String requestWorkday;
	BaseBean status;
	private String tradeRequestId;
	private String trustChannelName;

	public String getApplicationAmount() {
		return applicationAmount;
	}

	public String getApplicationVolume() {
		return applicationVolume;
	}

	/**
	 * Returns the same label for every instance, whatever its fields hold.
	 */
	public String getBtnName() {
		return "撤单";
	}

	/**
	 * businessTypeName must be set before this is called, since its length is read directly. The
	 * padded name is written back to the field, so a second call sees three characters and leaves
	 * it alone. Calling setBusinessTypeName again restores the unpadded value until the next read.
	 */
	public String getBusinessTypeName() {
		// two-character names are padded with a full-width space for alignment
		if(businessTypeName.length() == 2) {
			businessTypeName = "　" + businessTypeName;
		}
		return businessTypeName;
	}

	public String getFundCode() {
		return fundCode;
	}
	
	/**
	 * The formatted code comes from TextFormatter; fundCode itself is not reassigned, so
	 * getFundCode still returns the raw value.
	 */
	public String getFundCode1() {
		return TextFormatter.wrapInBrackets(fundCode);
	}

	public String getFundName() {
		return fundName;
	}
	
	public String getFundName1() {
		return TextFormatter.abbreviate(fundName);
	}

	public ArrayList<RemoveSiginBean> getInfarr() {
		return infarr;
	}

	public String getRequestWorkday() {
		return requestWorkday;
	}

	public BaseBean getStatus() {
		return status;
	}

	public String getTradeRequestId() {
		return tradeRequestId;
	}

	public String getTrustChannelName() {
		return trustChannelName;
	}

	public void setApplicationAmount(String applicationAmount) {
		this.applicationAmount = applicationAmount;
	}

	public void setApplicationVolume(String applicationVolume) {
		this.applicationVolume = applicationVolume;
	}

	public void setBusinessTypeName(String businessTypeName) {
		this.businessTypeName = businessTypeName;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public void setInfarr(ArrayList<RemoveSiginBean> infarr) {
		this.infarr = infarr;
	}

	public void setRequestWorkday(String requestWorkday) {
		this.requestWorkday = requestWorkday;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public void setTradeRequestId(String tradeRequestId) {
		this.tradeRequestId = tradeRequestId;
	}

	public void setTrustChannelName(String trustChannelName) {
		this.trustChannelName = trustChannelName;
	}

}
