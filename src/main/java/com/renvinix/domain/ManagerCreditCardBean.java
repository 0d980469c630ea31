/*
 * Represents credit cards under repayment management. A wrapper instance holds the status and the
 * infarr card list. Each card carries the bank name and number, account and card ids, repayment
 * status, dates and amount, and the transfer day. Display getters supply fixed 删除 and 还款 button
 * labels and a masked card number from getCreditCardBankNo1. All values are strings as received,
 * and the class does no validation.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

public class ManagerCreditCardBean {

	/**
	 * status has package access, unlike the private fields below.
	 */
	BaseBean status;
	private String creditCardID;
	private String repaymentStatus;
	private String expectRepaymentDate;
	private String recentlyRepaymentDate;
	private String repaymentMoney;
	private String creditCardAccountID;
	private String transferDay;
	private String creditCardBankName;
	private String creditCardBankNo;
	private String creditCardBankID;
	/**
	 * isDelete is a string flag; its accepted values are set by whoever fills the bean.
	 */
	private String isDelete;

	private ArrayList<ManagerCreditCardBean> infarr;

	/**
	 * Button labels are constants with no backing field, so they are the same for every card.
	 */
	public String getBtn_delete() {
		return "删除";
	}

	public String getBtn_insert() {
		return "还款";
	}

	public String getCreditCardAccountID() {
		return creditCardAccountID;
	}

	public String getCreditCardBankID() {
		return creditCardBankID;
	}

	public String getCreditCardBankName() {
		return creditCardBankName;
	}

	public String getCreditCardBankNo() {
		return creditCardBankNo;
	}

	/**
	 * Keeps only the last four characters behind a space and three asterisks, so 12345678 becomes
	 * " ***5678". creditCardBankNo must be non-null and at least four characters long: null throws
	 * NullPointerException, and a shorter value makes substring throw.
	 */
	public String getCreditCardBankNo1() {
		return " ***" + creditCardBankNo.substring(creditCardBankNo.length() - 4, creditCardBankNo.length());
	}

	public String getCreditCardID() {
		return creditCardID;
	}

	public String getExpectRepaymentDate() {
		return expectRepaymentDate;
	}

	public ArrayList<ManagerCreditCardBean> getInfarr() {
		return infarr;
	}

	public String getIsDelete() {
		return isDelete;
	}

	public String getRecentlyRepaymentDate() {
		return recentlyRepaymentDate;
	}

	public String getRepaymentMoney() {
		return repaymentMoney;
	}

	public String getRepaymentStatus() {
		return repaymentStatus;
	}

	public BaseBean getStatus() {
		return status;
	}

	public String getTransferDay() {
		return transferDay;
	}

	public void setCreditCardAccountID(String creditCardAccountID) {
		this.creditCardAccountID = creditCardAccountID;
	}

	public void setCreditCardBankID(String creditCardBankID) {
		this.creditCardBankID = creditCardBankID;
	}

	public void setCreditCardBankName(String creditCardBankName) {
		this.creditCardBankName = creditCardBankName;
	}

	public void setCreditCardBankNo(String creditCardBankNo) {
		this.creditCardBankNo = creditCardBankNo;
	}

	public void setCreditCardID(String creditCardID) {
		this.creditCardID = creditCardID;
	}

	public void setExpectRepaymentDate(String expectRepaymentDate) {
		this.expectRepaymentDate = expectRepaymentDate;
	}

	public void setInfarr(ArrayList<ManagerCreditCardBean> infarr) {
		this.infarr = infarr;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	public void setRecentlyRepaymentDate(String recentlyRepaymentDate) {
		this.recentlyRepaymentDate = recentlyRepaymentDate;
	}

	public void setRepaymentMoney(String repaymentMoney) {
		this.repaymentMoney = repaymentMoney;
	}

	public void setRepaymentStatus(String repaymentStatus) {
		this.repaymentStatus = repaymentStatus;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public void setTransferDay(String transferDay) {
		this.transferDay = transferDay;
	}

}
