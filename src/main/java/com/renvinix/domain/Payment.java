/*
 * Stores a payment's type, account ID, trust channel ID and trust channel name as strings.
 * toString returns only trustChannelName, so printing an instance shows the channel name.
 */
package com.renvinix.domain;

public class Payment {
private String payType;
private String paymentAccountId;
private String trustChannelId;
private String trustChannelName;
public String getPayType() {
	return payType;
}
public String getPaymentAccountId() {
	return paymentAccountId;
}
public String getTrustChannelId() {
	return trustChannelId;
}
public void setPayType(String payType) {
	this.payType = payType;
}
public void setPaymentAccountId(String paymentAccountId) {
	this.paymentAccountId = paymentAccountId;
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
@Override
public String toString() {
	// Returns the raw field, so an unset name yields null rather than the text null.
	return trustChannelName;
}

}
