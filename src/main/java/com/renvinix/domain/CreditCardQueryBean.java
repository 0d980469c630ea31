/*
 * Holds one credit-card repayment query record as plain string fields with getters and setters.
 * The same type also serves as a response wrapper: infarr carries a list of records, infobj a
 * nested FinanceBalanceQueryBean, and status a BaseBean. No method validates or converts values,
 * so amounts and dates stay as strings exactly as set. getCreditCardBankNo1 is the only derived
 * getter, and it builds a masked card number from creditCardBankNo.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

/**
 * 信用卡还款查询Bean
 */
public class CreditCardQueryBean {

	private String applicationTime;
	private String confirm;

	private String creditCardBankID;
	private String creditCardBankName;
	private String creditCardBankNo;
	private String debitCardsBankName;
	private String debitCardsNo;
	private String debitDate;
	private String debitMoney;

	private String expectRepaymentDate;
	private String fundCode;
	private String fundName;
	/**
	 * A list of records of this same class, so a top-level instance can carry rows of the same
	 * shape as itself.
	 */
	private ArrayList<CreditCardQueryBean> infarr;
	/**
	 * A nested object of the finance query type, not of this class, so its fields differ from the
	 * ones declared here.
	 */
	private FinanceBalanceQueryBean infobj;
	private String markedWords;
	private String moneyStatus;
	private String repaymentMoney;
	private String repaymentStatus;
	/**
	 * Package-private unlike most fields, so classes in com.renvinix.domain can read it directly
	 * as well as through getStatus.
	 */
	BaseBean status;
	private String trustChannelName;

	public String getApplicationTime() {
		return applicationTime;
	}

	public String getConfirm() {
		return confirm;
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
	 * Returns "***" followed by the last four characters of creditCardBankNo, so "1234567890"
	 * gives "***7890" and a number of exactly four characters gives "***" plus the whole value. A
	 * null number throws NullPointerException. A number shorter than four characters throws
	 * StringIndexOutOfBoundsException, because length()-4 is then negative.
	 */
	public String getCreditCardBankNo1() {
		return "***"+creditCardBankNo.subSequence(creditCardBankNo.length()-4, creditCardBankNo.length());
	}

	public String getDebitCardsBankName() {
		return debitCardsBankName;
	}

	public String getDebitCardsNo() {
		return debitCardsNo;
	}

	public String getDebitDate() {
		return debitDate;
	}

	public String getDebitMoney() {
		return debitMoney;
	}

	public String getExpectRepaymentDate() {
		return expectRepaymentDate;
	}

	public String getFundCode() {
		return fundCode;
	}

	public String getFundName() {
		return fundName;
	}

	public ArrayList<CreditCardQueryBean> getInfarr() {
		return infarr;
	}

	public FinanceBalanceQueryBean getInfobj() {
		return infobj;
	}

	public String getMarkedWords() {
		return markedWords;
	}

	public String getMoneyStatus() {
		return moneyStatus;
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

	public String getTrustChannelName() {
		return trustChannelName;
	}

	public void setApplicationTime(String applicationTime) {
		this.applicationTime = applicationTime;
	}

	public void setConfirm(String confirm) {
		this.confirm = confirm;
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

	public void setDebitCardsBankName(String debitCardsBankName) {
		this.debitCardsBankName = debitCardsBankName;
	}

	public void setDebitCardsNo(String debitCardsNo) {
		this.debitCardsNo = debitCardsNo;
	}

	public void setDebitDate(String debitDate) {
		this.debitDate = debitDate;
	}

	public void setDebitMoney(String debitMoney) {
		this.debitMoney = debitMoney;
	}

	public void setExpectRepaymentDate(String expectRepaymentDate) {
		this.expectRepaymentDate = expectRepaymentDate;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	/**
	 * Stores the caller's list reference as is, and getInfarr returns that same reference, so
	 * later changes to the list show through the bean.
	 */
	public void setInfarr(ArrayList<CreditCardQueryBean> infarr) {
		this.infarr = infarr;
	}

	public void setInfobj(FinanceBalanceQueryBean infobj) {
		this.infobj = infobj;
	}

	public void setMarkedWords(String markedWords) {
		this.markedWords = markedWords;
	}

	public void setMoneyStatus(String moneyStatus) {
		this.moneyStatus = moneyStatus;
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

	public void setTrustChannelName(String trustChannelName) {
		this.trustChannelName = trustChannelName;
	}

}
