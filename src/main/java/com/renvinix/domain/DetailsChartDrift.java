/*
 * One chart point: pd is its date, and val_1 and val_2 are its values for the two series whose
 * keys and limits are held in DetailsChart.
 */
package com.renvinix.domain;

public class DetailsChartDrift {
	private String pd; 		//日期
	private String val_1;
	private String val_2;
	public String getPd() {
		return pd;
	}
	public String getVal_1() {
		return val_1;
	}
	public String getVal_2() {
		return val_2;
	}
	public void setPd(String pd) {
		this.pd = pd;
	}
	public void setVal_1(String val_1) {
		this.val_1 = val_1;
	}
	public void setVal_2(String val_2) {
		this.val_2 = val_2;
	}

}
