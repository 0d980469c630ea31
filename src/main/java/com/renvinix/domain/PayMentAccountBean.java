/*
 * Holds a payment account's fund code, number, name, available volume and account ID as strings,
 * each with a built-in default. toString builds a label from the name and a masked number.
 */
package com.renvinix.domain;

public class PayMentAccountBean {

	private String fundCode = "003003";
	private String paymentAccountNo = "6212252514122365"; 
	private String paymentAccountName = "民生银行";
	private String availableVolume = "2336467.8";
	private String paymentAccountID = "J000";

	public String getAvailableVolume() {
		return availableVolume;
	}

	public String getFundCode() {
		return fundCode;
	}

	public String getPaymentAccountID() {
		return paymentAccountID;
	}

	public String getPaymentAccountName() {
		return paymentAccountName;
	}

	public String getPaymentAccountNo() {
		return paymentAccountNo;
	}

	public void setAvailableVolume(String availableVolume) {
		this.availableVolume = availableVolume;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public void setPaymentAccountID(String paymentAccountID) {
		this.paymentAccountID = paymentAccountID;
	}

	public void setPaymentAccountName(String paymentAccountName) {
		this.paymentAccountName = paymentAccountName;
	}

	public void setPaymentAccountNo(String paymentAccountNo) {
		this.paymentAccountNo = paymentAccountNo;
	}


	@Override
	public String toString() {
		// Shows the name, then a fixed mask and only the last four characters of the number: name
		// A with number 12345678 gives A-****5678. A number shorter than four characters makes
		// subSequence throw, and so does a null number.
		return paymentAccountName+"-****" + paymentAccountNo.subSequence(paymentAccountNo.length()-4, paymentAccountNo.length());  
	}
	
	
}
