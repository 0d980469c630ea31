/*
 * Names a section and links it to one Detail; setters store whatever they receive, null included.
 */
package com.renvinix.location.model;

public class Section {
	private String name;
	private Detail detail;

	public String getName() {
		return name;
	}

	public void setDetail(Detail detail) {
		this.detail = detail;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Detail getDetail() {
		return detail;
	}
}
