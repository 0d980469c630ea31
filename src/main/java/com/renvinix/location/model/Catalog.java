/*
 * Plain holder pairing a title with one Report and a list of Reports; setters only store and
 * getters only return.
 */
package com.renvinix.location.model;

import java.util.ArrayList;

public class Catalog {
	private String title;
	private Report report;
	private ArrayList<Report> reports;

	public Report getReport() {
		return report;
	}

	public void setReport(Report report) {
		this.report = report;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Keeps the caller's list itself, so later edits to that list show through getReports.
	 */
	public void setReports(ArrayList<Report> reports) {
		this.reports = reports;
	}

	public String getTitle() {
		return title;
	}

	public ArrayList<Report> getReports() {
		return reports;
	}
}
