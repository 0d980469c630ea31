/*
 * Holds one record of an account-change query, with business time, affair type, bank and account
 * name, plus a status object, paging data, a history list of same-type records and a nested
 * same-type infobj. So one class can serve both as the response wrapper and as each row. Two
 * getters derive the first and second space-separated parts of businessTime.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

public class AccountModifiQueryBean {

	String businessTime = "";
	String affairTypeName = "";
	String bankName = "";
	String bankAccountName = "";
	BaseBean status;
	String test = "　　　　　　　　";
	private ArrayList<AccountModifiQueryBean> history;
	String businessTime1 = "";
	String businessTime2 = "";
	PageBean paging;

	private AccountModifiQueryBean infobj;

	String interval;

	public AccountModifiQueryBean() {
	}

	public String getAffairTypeName() {
		return affairTypeName;
	}

	public String getBankAccountName() {
		return bankAccountName;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBusinessTime() {
		return businessTime;
	}

	/**
	 * Splits businessTime on a single space and returns the first piece, so "A B" gives "A". The
	 * default empty string yields an empty result, and a null value throws.
	 */
	public String getBusinessTime1() {
		return businessTime.split(" ")[0];
	}

	/**
	 * Returns the second space-separated piece, "B" for "A B". If businessTime has no space, the
	 * default empty string included, the split array has one element and index 1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getBusinessTime2() {
		return businessTime.split(" ")[1];
	}

	public ArrayList<AccountModifiQueryBean> getHistory() {
		return history;
	}

	public AccountModifiQueryBean getInfobj() {
		return infobj;
	}

	public String getInterval() {
		return interval;
	}

	public PageBean getPaging() {
		return paging;
	}

	public BaseBean getStatus() {
		return status;
	}

	/**
	 * Returns the literal itself rather than the test field, so the result never depends on the
	 * field.
	 */
	public String getTest() {
		return "　　　　　　　　";
	}

	public void setAffairTypeName(String affairTypeName) {
		this.affairTypeName = affairTypeName;
	}

	public void setBankAccountName(String bankAccountName) {
		this.bankAccountName = bankAccountName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBusinessTime(String businessTime) {
		this.businessTime = businessTime;
	}

	public void setHistory(ArrayList<AccountModifiQueryBean> history) {
		this.history = history;
	}

	public void setInfobj(AccountModifiQueryBean infobj) {
		this.infobj = infobj;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	public void setPaging(PageBean paging) {
		this.paging = paging;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

}
