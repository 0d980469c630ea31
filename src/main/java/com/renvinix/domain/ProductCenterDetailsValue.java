/*
 * Holds four v_ prefixed strings whose suffixes match the t_ fields of ProductCenterDetailsTitle:
 * ftradestatus, fdealstatus, faddvalue and fvalue. Accessors store and return them exactly as
 * given.
 */
package com.renvinix.domain;

public class ProductCenterDetailsValue {
	private String v_ftradestatus;
	private String v_fdealstatus;
	private String v_faddvalue;
	private String v_fvalue;
	public String getV_faddvalue() {
		return v_faddvalue;
	}
	public String getV_fdealstatus() {
		return v_fdealstatus;
	}
	public String getV_ftradestatus() {
		return v_ftradestatus;
	}
	public String getV_fvalue() {
		return v_fvalue;
	}
	public void setV_faddvalue(String v_faddvalue) {
		this.v_faddvalue = v_faddvalue;
	}
	public void setV_fdealstatus(String v_fdealstatus) {
		this.v_fdealstatus = v_fdealstatus;
	}
	public void setV_ftradestatus(String v_ftradestatus) {
		this.v_ftradestatus = v_ftradestatus;
	}
	public void setV_fvalue(String v_fvalue) {
		this.v_fvalue = v_fvalue;
	}
}
