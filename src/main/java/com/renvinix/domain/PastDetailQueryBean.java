/*
 * Describes one past transaction (business type, change amount, workday date, fund name, bank
 * account name) and also holds infarr, a list of this same type, along with a PageBean for paging
 * and a BaseBean status. Most string fields default to the empty string, while bankAccountName,
 * status, paging and infarr start null.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

public class PastDetailQueryBean {

	/**
	 * Unlike the other strings it has no empty default, so getBankAccountName returns null until
	 * the setter runs.
	 */
	String bankAccountName;
	String businessType = "";
	String changeAmount = "";
	String changeDateOfWorkday = "";
	String fundName = "";
	String fundName2;
	BaseBean status = null;
	PageBean paging = null;
	ArrayList<PastDetailQueryBean> infarr = null;

	public String getBankAccountName() {
		return bankAccountName;
	}

	public String getBusinessType() {
		return businessType;
	}

	public String getChangeAmount() {
		return changeAmount;
	}

	public String getChangeDateOfWorkday() {
		return changeDateOfWorkday;
	}

	public String getFundName() {
		return fundName;
	}

	public String getFundName2() {
		// fundName2 has no setter. Each call first copies fundName into it, so the result always
		// matches the current fundName; a fresh instance, for example, gives the empty string.
		fundName2 = fundName;
		return fundName2;
	}

	public ArrayList<PastDetailQueryBean> getInfarr() {
		return infarr;
	}

	public PageBean getPaging() {
		return paging;
	}

	public BaseBean getStatus() {
		return status;
	}

	public void setBankAccountName(String bankAccountName) {
		this.bankAccountName = bankAccountName;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public void setChangeAmount(String changeAmount) {
		this.changeAmount = changeAmount;
	}

	public void setChangeDateOfWorkday(String changeDateOfWorkday) {
		this.changeDateOfWorkday = changeDateOfWorkday;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public void setInfarr(ArrayList<PastDetailQueryBean> infarr) {
		this.infarr = infarr;
	}

	public void setPaging(PageBean paging) {
		this.paging = paging;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

}
