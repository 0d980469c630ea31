/*
 * Wraps the data for starting a scheduled redemption: a work-day string, a status object and a
 * nested same-type infobj. The form list holds AppointmentRedemptionNewInfobj funds, each listing
 * AppointmentRedemptionNewTrustChannel entries with their return accounts.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

/**
 * 预约赎回 New
 */
public class AppointmentRedemptionNew {
	private String workDay;
	private AppointmentRedemptionNew infobj;
	/**
	 * Package-private and null until setForm is called.
	 */
	ArrayList<AppointmentRedemptionNewInfobj> form;
	private BaseBean status;
	public AppointmentRedemptionNew() {
	}
	public ArrayList<AppointmentRedemptionNewInfobj> getForm() {
		return form;
	}
	public AppointmentRedemptionNew getInfobj() {
		return infobj;
	}
	public BaseBean getStatus() {
		return status;
	}
	public String getWorkDay() {
		return workDay;
	}
	public void setForm(ArrayList<AppointmentRedemptionNewInfobj> form) {
		this.form = form;
	}
	public void setInfobj(AppointmentRedemptionNew infobj) {
		this.infobj = infobj;
	}
	public void setStatus(BaseBean status) {
		this.status = status;
	}
	public void setWorkDay(String workDay) {
		this.workDay = workDay;
	}
	

}
