/*
 * Holds four t_ prefixed strings whose suffixes match the v_ fields of ProductCenterDetailsValue:
 * ftradestatus, fdealstatus, faddvalue and fvalue. Accessors store and return them exactly as
 * given.
 */
package com.renvinix.domain;

public class ProductCenterDetailsTitle {
	private String t_ftradestatus;
	private String t_fdealstatus;
	private String t_faddvalue;
	private String t_fvalue;
	public String getT_faddvalue() {
		return t_faddvalue;
	}
	public String getT_fdealstatus() {
		return t_fdealstatus;
	}
	public String getT_ftradestatus() {
		return t_ftradestatus;
	}
	public String getT_fvalue() {
		return t_fvalue;
	}
	public void setT_faddvalue(String t_faddvalue) {
		this.t_faddvalue = t_faddvalue;
	}
	public void setT_fdealstatus(String t_fdealstatus) {
		this.t_fdealstatus = t_fdealstatus;
	}
	public void setT_ftradestatus(String t_ftradestatus) {
		this.t_ftradestatus = t_ftradestatus;
	}
	public void setT_fvalue(String t_fvalue) {
		this.t_fvalue = t_fvalue;
	}
}
