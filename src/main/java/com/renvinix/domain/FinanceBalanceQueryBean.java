/*
 * Holds one finance investment query record as strings: fund name, debit date and amount, money
 * status, confirmation, marked words and channel name. It also acts as the response wrapper
 * through infarr, a list of its own type, infobj, a single nested instance, and status.
 * CreditCardQueryBean uses this type for its own infobj field. Getters and setters only read and
 * assign.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

/**
 * 金融投资查询Bean
 */
public class FinanceBalanceQueryBean {

	private String confirm;
	private String debitDate;
	private String debitMoney;
	private String fundName;
	private ArrayList<FinanceBalanceQueryBean> infarr;
	/**
	 * A self-typed nested object, so chains can be of any depth, and code that follows getInfobj
	 * repeatedly has to stop at null.
	 */
	private FinanceBalanceQueryBean infobj;
	private String markedWords;
	private String moneyStatus;
	BaseBean status;
	private String trustChannelName;

	public String getConfirm() {
		return confirm;
	}

	public String getDebitDate() {
		return debitDate;
	}

	public String getDebitMoney() {
		return debitMoney;
	}

	public String getFundName() {
		return fundName;
	}

	public ArrayList<FinanceBalanceQueryBean> getInfarr() {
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

	public BaseBean getStatus() {
		return status;
	}

	public String getTrustChannelName() {
		return trustChannelName;
	}

	public void setConfirm(String confirm) {
		this.confirm = confirm;
	}

	public void setDebitDate(String debitDate) {
		this.debitDate = debitDate;
	}

	public void setDebitMoney(String debitMoney) {
		this.debitMoney = debitMoney;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public void setInfarr(ArrayList<FinanceBalanceQueryBean> infarr) {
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

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public void setTrustChannelName(String trustChannelName) {
		this.trustChannelName = trustChannelName;
	}

}
