/*
 * Describes one fund for a purchase step through its code, name and share class name, plus the
 * list of TrustChannel options that go with it.
 */
package com.renvinix.domain;

import java.util.ArrayList;

public class RecognizePurchaseApplyMonetary {

	String fundCode;
	String fundName;
	String shareClassName;
	/**
	 * Typed as ArrayList, so setter callers must pass an ArrayList. The getter returns the stored
	 * list itself, so a caller's changes to it show up here.
	 */
	ArrayList<TrustChannel> trustChannel;
	public String getFundCode() {
		return fundCode;
	}
	public String getFundName() {
		return fundName;
	}
	public String getShareClassName() {
		return shareClassName;
	}
	public ArrayList<TrustChannel> getTrustChannel() {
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
	public void setTrustChannel(ArrayList<TrustChannel> trustChannel) {
		this.trustChannel = trustChannel;
	}
	
	
}
