/*
 * Holds a bank account used for payments, with an outer instance listing accounts in infarr
 * alongside a BaseBean status. Flags such as the default and third-party markers are kept as
 * Strings. toString builds a masked label from the bank name and the last four characters of the
 * shown account number.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

/**
 * 账户概要
 * 
 * 
 */
public class ReturnAccountsBankBean {
	
	private String bankAccountNo;
	private String bankAccountShowNo;
	private String bankCode;
	private String bankName;
	private String currentAccountId;
	private ArrayList<ReturnAccountsBankBean> infarr;
	private String isDefaultAccount;
	private String isThirdParty;
	private BaseBean status;

	public String getBankAccountNo() {
		return bankAccountNo;
	}

	public String getBankAccountShowNo() {
		return bankAccountShowNo;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public String getCurrentAccountId() {
		return currentAccountId;
	}

	public ArrayList<ReturnAccountsBankBean> getInfarr() {
		return infarr;
	}

	public String getIsDefaultAccount() {
		return isDefaultAccount;
	}

	public String getIsThirdParty() {
		return isThirdParty;
	}

	public BaseBean getStatus() {
		return status;
	}

	public void setBankAccountNo(String bankAccountNo) {
		this.bankAccountNo = bankAccountNo;
	}

	public void setBankAccountShowNo(String bankAccountShowNo) {
		this.bankAccountShowNo = bankAccountShowNo;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setCurrentAccountId(String currentAccountId) {
		this.currentAccountId = currentAccountId;
	}

	public void setInfarr(ArrayList<ReturnAccountsBankBean> infarr) {
		this.infarr = infarr;
	}

	public void setIsDefaultAccount(String isDefaultAccount) {
		this.isDefaultAccount = isDefaultAccount;
	}

	public void setIsThirdParty(String isThirdParty) {
		this.isThirdParty = isThirdParty;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}
	
	@Override
	public String toString() {
		// bankAccountShowNo must be non-null and at least four characters long, or the call
		// throws. For bankName "Bank" and a shown number "6222001234", the result is
		// "Bank-****1234"; a null bankName becomes the text "null".
		return bankName + "-****"+ bankAccountShowNo.substring(bankAccountShowNo.length()-4,bankAccountShowNo.length());
	}

}
