/*
 * Carries one payment channel's id, name, pay type and available amount as plain strings, each
 * null until it is set.
 */
package com.renvinix.domain;

/*
 *　第三方支付公司的基本信息
 */
public class TrustChannel{
	
	public String getAvaliableVolume() {
		return avaliableVolume;
	}

	public void setAvaliableVolume(String avaliableVolume) {
		this.avaliableVolume = avaliableVolume;
	}

	/**
	 * 支付方式
	 */
	String payType;

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getTrustChannelId() {
		return trustChannelId;
	}

	public void setTrustChannelId(String trustChannelId) {
		this.trustChannelId = trustChannelId;
	}

	public String getTrustChannelName() {
		return trustChannelName;
	}

	public void setTrustChannelName(String trustChannelName) {
		this.trustChannelName = trustChannelName;
	}

	// 可用余额
	String avaliableVolume;

	public TrustChannel() {
		super();
	}

	String trustChannelId;

	/**
	 * Returns only the name, so a view that renders the object through toString shows the channel
	 * name, or null when none was set.
	 */
	public String toString() {
		return trustChannelName;
	}

	String trustChannelName;
}
