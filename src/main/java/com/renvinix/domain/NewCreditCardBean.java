/*
 * Carries the data for adding a credit card. An outer instance has a BaseBean status, a nested
 * record in infobj, a list of card banks in creditCardBank, and payment accounts as
 * PayMentAccountBean entries. Each bank entry reuses this class for its ID and name. The bank ID,
 * bank name and transfer day default to "", so their getters return null only after a setter has
 * been given null; the card holder and card ID start as null.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

/**
 * 类描述:基金业务--购买基金--信用卡认购新增信用卡 (提交信用卡交易：newCreditcardTransaction)
 * @ClassName: NewCreditCardBean
 */
public class NewCreditCardBean {

	BaseBean status;
	private String creditCardBankID = "";
	private String creditCardBankName = "";
	private String cardHolder;
	private String creditCardID;
	private String transferDay = "";
	ArrayList<NewCreditCardBean> creditCardBank;
	NewCreditCardBean infobj;
	/**
	 * This list holds entries of a different class, PayMentAccountBean, unlike creditCardBank,
	 * which reuses this one.
	 */
	ArrayList<PayMentAccountBean> paymentAccount;

	public String getCardHolder() {
		return cardHolder;
	}

	public void setCardHolder(String cardHolder) {
		this.cardHolder = cardHolder;
	}

	public ArrayList<NewCreditCardBean> getCreditCardBank() {
		return creditCardBank;
	}

	public void setCreditCardBank(ArrayList<NewCreditCardBean> creditCardBank) {
		this.creditCardBank = creditCardBank;
	}

	public String getCreditCardBankID() {
		return creditCardBankID;
	}

	public void setCreditCardBankID(String creditCardBankID) {
		this.creditCardBankID = creditCardBankID;
	}

	public String getCreditCardBankName() {
		return creditCardBankName;
	}

	public void setCreditCardBankName(String creditCardBankName) {
		this.creditCardBankName = creditCardBankName;
	}

	public String getCreditCardID() {
		return creditCardID;
	}

	public void setCreditCardID(String creditCardID) {
		this.creditCardID = creditCardID;
	}

	public BaseBean getStatus() {
		return status;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public NewCreditCardBean getInfobj() {
		return infobj;
	}

	public void setInfobj(NewCreditCardBean infobj) {
		this.infobj = infobj;
	}

	public ArrayList<PayMentAccountBean> getPaymentAccount() {
		return paymentAccount;
	}

	public void setPaymentAccount(ArrayList<PayMentAccountBean> paymentAccount) {
		this.paymentAccount = paymentAccount;
	}

	public String getTransferDay() {
		return transferDay;
	}

	public void setTransferDay(String transferDay) {
		this.transferDay = transferDay;
	}
	/**
	 * Returns only the bank name, so printing a bank entry or joining it into a string shows that
	 * name. With the default bank name it returns "" rather than null.
	 */
	public String toString(){
		
		return creditCardBankName;
	}
}
