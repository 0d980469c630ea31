/*
 * Holds seven totals as strings: amount, cost, fee, income, reamount, volume and yield. Each has a
 * plain getter and setter, and there is no status or list field.
 */
package com.renvinix.domain;

public class AllLossQueries {

	/**
	 * None of these values is parsed, checked or defaulted; each stays null until set, and any
	 * numeric use needs parsing by the caller.
	 */
	private String all_amount;
	private String all_cost;
	private String all_fee;
	private String all_income;
	private String all_reamount;
	private String all_volume;
	private String all_yield;

	public AllLossQueries() {
	}

	public String getAll_amount() {
		return all_amount;
	}

	public String getAll_cost() {
		return all_cost;
	}

	public String getAll_fee() {
		return all_fee;
	}

	public String getAll_income() {
		return all_income;
	}

	public String getAll_reamount() {
		return all_reamount;
	}

	public String getAll_volume() {
		return all_volume;
	}

	public String getAll_yield() {
		return all_yield;
	}

	public void setAll_amount(String all_amount) {
		this.all_amount = all_amount;
	}

	public void setAll_cost(String all_cost) {
		this.all_cost = all_cost;
	}

	public void setAll_fee(String all_fee) {
		this.all_fee = all_fee;
	}

	public void setAll_income(String all_income) {
		this.all_income = all_income;
	}

	public void setAll_reamount(String all_reamount) {
		this.all_reamount = all_reamount;
	}

	public void setAll_volume(String all_volume) {
		this.all_volume = all_volume;
	}

	public void setAll_yield(String all_yield) {
		this.all_yield = all_yield;
	}

}
