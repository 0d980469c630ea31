/*
 * Pairs a trust channel id and name with the volume available through it and the list of
 * ReturnAccountsBankBean return accounts for that channel.
 */
package com.renvinix.domain;

import java.util.ArrayList;

public class AppointmentRedemptionNewTrustChannel {
	private String trustChannelId;
	private String trustChannelName;
	/**
	 * Kept as a string, so comparing it with a requested volume needs parsing first.
	 */
	private String availableVolume;
	private ArrayList<ReturnAccountsBankBean> returnAccounts;
	
	public AppointmentRedemptionNewTrustChannel() {
	}
	public String getAvailableVolume() {
		return availableVolume;
	}
	public ArrayList<ReturnAccountsBankBean> getReturnAccounts() {
		return returnAccounts;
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
	public void setReturnAccounts(ArrayList<ReturnAccountsBankBean> returnAccounts) {
		this.returnAccounts = returnAccounts;
	}
	public void setTrustChannelId(String trustChannelId) {
		this.trustChannelId = trustChannelId;
	}
	public void setTrustChannelName(String trustChannelName) {
		this.trustChannelName = trustChannelName;
	}
	


}
