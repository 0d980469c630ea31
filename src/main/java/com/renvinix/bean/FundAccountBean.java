/*
 * Serializable pair of two strings that start empty, so the getters give "" rather than null until
 * a setter stores another value.
 */
package com.renvinix.bean;

import java.io.Serializable;

public class FundAccountBean implements Serializable {
	private String taName = "";
	private String fundAccountNo = "";

	public String getFundAccountNo() {
		return fundAccountNo;
	}

	public String getTaName() {
		return taName;
	}

	public void setFundAccountNo(String fundAccountNo) {
		this.fundAccountNo = fundAccountNo;
	}

	public void setTaName(String taName) {
		this.taName = taName;
	}
}
