/*
 * Stores a planned redemption's amount, its upper-case form, the account ID and the plan date. It
 * also holds infobj, a nested instance of this same class, and a BaseBean status, all through
 * unchecked accessors.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

public class PlanRedeem {
//	currentAccountId:货币账号，amount:约定赎回金额,amountUpper:约定赎回金额大写,planDate:约定赎回明细
	
	private String amount;
	private String currentAccountId;
	private String amountUpper;
	private String planDate;
	/**
	 * Package-private and of this same type, so the same fields can appear one level down;
	 * getInfobj returns null until setInfobj is called.
	 */
	PlanRedeem infobj;
	private BaseBean status;
	public String getAmount() {
		return amount;
	}
	public String getAmountUpper() {
		return amountUpper;
	}
	public String getCurrentAccountId() {
		return currentAccountId;
	}
	public PlanRedeem getInfobj() {
		return infobj;
	}
	public String getPlanDate() {
		return planDate;
	}
	public BaseBean getStatus() {
		return status;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setAmountUpper(String amountUpper) {
		this.amountUpper = amountUpper;
	}
	public void setCurrentAccountId(String currentAccountId) {
		this.currentAccountId = currentAccountId;
	}
	public void setInfobj(PlanRedeem infobj) {
		this.infobj = infobj;
	}
	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}
	public void setStatus(BaseBean status) {
		this.status = status;
	}
}
