/*
 * Represents a bank account with its balance and trust channel, plus an infarr list of same-type
 * entries and a status object. Two getters build display strings from the balance and the account
 * number.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

public class AccountTransferBean {
	private String bankAccountNo;
	private ArrayList<AccountTransferBean> infarr;
	private String balance;
	private String balance1;
	private BaseBean status;

	private String trustChannelId;
	private String trustChannelName;

	public AccountTransferBean() {
	}

	public String getBalance() {
		return balance;
	}

	/**
	 * Copies balance into balance1 and prefixes one wide space when it has four characters or
	 * fewer. So "12.5" gains the space while "123.45" comes back unchanged; a null balance throws.
	 */
	public String getBalance1() {
		balance1 = balance;
		if (balance1.length() <= 4) {
			balance1 = "　" + balance1;
		}
				return balance1;
	}

	public String getBankAccountNo() {
		return bankAccountNo;
	}

	/**
	 * Keeps the first three and last four characters around "***", so "1234567890" gives
	 * "123***7890". A number shorter than four characters throws StringIndexOutOfBoundsException.
	 */
	public String getBankAccountNo1() {
		return bankAccountNo.substring(0, 3) + "***"
				+ bankAccountNo.substring(bankAccountNo.length() - 4,
						bankAccountNo.length());
	}

	/**
	 * Fixed button label, independent of every field.
	 */
	public String getBtnName() {
		return "退款";
	}

	public ArrayList<AccountTransferBean> getInfarr() {
		return infarr;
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

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setBankAccountNo(String bankAccountNo) {
		this.bankAccountNo = bankAccountNo;
	}

	public void setInfarr(ArrayList<AccountTransferBean> infarr) {
		this.infarr = infarr;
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

}
