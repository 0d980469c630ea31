/*
 * Holds one account row of a balance query (channel id, account number, bank name and balance, all
 * strings) plus a status bean and a list of further rows of the same type, so one instance can
 * carry both the status and the whole result list.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

/*帐户余额--账户余额查询*/
public class TransferFundQueryBean{
	BaseBean status = null;
	ArrayList<TransferFundQueryBean> infarr = null;

	/**
	 * Needs a non-null balance. The exact text 0.00 comes back with one trailing space, and any
	 * other value comes back unchanged.
	 */
	public String getBalance() {
		if (balance.equals("0.00"))
			return "0.00 ";
		else
			return this.balance;
	}

	public String getBankAccountNo() {
		return this.bankAccountNo;
	}

	/**
	 * Builds the first three characters, three asterisks and the last four, e.g. 6222021234567890
	 * gives 622***7890. It needs at least four characters.
	 */
	public String getBankAccountNo1() {
		return this.bankAccountNo.substring(0, 3) + "***" + this.bankAccountNo.substring(this.bankAccountNo.length() - 4, this.bankAccountNo.length());
	}

	public String getBankName() {
		return this.bankName;
	}

	public String getBtnName() {
		return "往日";
	}

	public String getBtnName1() {
		return "当日";
	}

	public ArrayList<TransferFundQueryBean> getInfarr() {
		return this.infarr;
	}

	public BaseBean getStatus() {
		return this.status;
	}

	public String getTrustChannelId() {
		return this.trustChannelId;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setBankAccountNo(String bankAccountNo) {
		this.bankAccountNo = bankAccountNo;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setInfarr(ArrayList<TransferFundQueryBean> infarr) {
		this.infarr = infarr;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public void setTrustChannelId(String trustChannelId) {
		this.trustChannelId = trustChannelId;
	}

	String balance = "";
	String trustChannelId = "";
	String bankAccountNo = "";
	String bankName = "";
	String btnName = "当日";
	String bankAccountNo1 = "";
	String btnName1 = "往日";
}
