/*
 * Describes one fund by name, code and share class, and holds the list of
 * AppointmentRedemptionNewTrustChannel entries for that fund.
 */
package com.renvinix.domain;

import java.util.ArrayList;

public class AppointmentRedemptionNewInfobj {
	private String fundName;
	private String fundCode;
	private String shareClassName;
	/**
	 * Package-private, so classes in com.renvinix.domain can read or replace it without the
	 * getter; null until set.
	 */
	ArrayList<AppointmentRedemptionNewTrustChannel> trustChannel;
	
	public AppointmentRedemptionNewInfobj() {
	}

	public String getFundCode() {
		return fundCode;
	}

	public String getFundName() {
		return fundName;
	}

	public String getShareClassName() {
		return shareClassName;
	}

	public ArrayList<AppointmentRedemptionNewTrustChannel> getTrustChannel() {
		return trustChannel;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public void setShareClassName(String shareClassName) {
		this.shareClassName = shareClassName;
	}

	public void setTrustChannel(
			ArrayList<AppointmentRedemptionNewTrustChannel> trustChannel) {
		this.trustChannel = trustChannel;
	
}

}
