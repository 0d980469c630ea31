/*
 * Groups a bank's code, name and display number with its list of Payment options. toString renders
 * a bank label whose number is either masked or left out.
 */
package com.renvinix.domain;

import java.util.ArrayList;

public class PayMentBean {
	public static final String NOT_SHOW = "notShow";
	private String bankCode;
	private String bankName;
	private String bankShowNo;
	private ArrayList<Payment> payment;

	public String getBankCode() {
		return bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankShowNo() {
		return bankShowNo;
	}

	public ArrayList<Payment> getPayment() {
		return payment;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankShowNo(String bankShowNo) {
		this.bankShowNo = bankShowNo;
	}

	public void setPayment(ArrayList<Payment> payment) {
		this.payment = payment;
	}

	@Override
	public String toString() {
		// When bankShowNo equals NOT_SHOW, only bankName is returned. Because the comparison
		// starts from the constant, a null bankShowNo passes this test and then throws at the
		// substring below. Otherwise bankShowNo ABCD1234 gives bankName-***1234.
		if (NOT_SHOW.equals(bankShowNo))
			return bankName;
		return bankName
				+ "-"
				+ "***"
				+ bankShowNo.substring(bankShowNo.length() - 4,
						bankShowNo.length());
	}

}
