/*
 * Holds three display strings, t_name, t_value and t_yield, with no defaults, so each getter
 * returns null until its setter runs.
 */
package com.renvinix.domain;

public class ProductCenterTitle {
	private String t_value;
	private String t_name;
	private String t_yield;
	public String getT_name() {
		return t_name;
	}
	public String getT_value() {
		return t_value;
	}
	public String getT_yield() {
		return t_yield;
	}
	public void setT_name(String t_name) {
		this.t_name = t_name;
	}
	public void setT_value(String t_value) {
		this.t_value = t_value;
	}
	public void setT_yield(String t_yield) {
		this.t_yield = t_yield;
	}
}
