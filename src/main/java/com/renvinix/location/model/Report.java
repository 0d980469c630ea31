/*
 * Mutable bean for one report's text fields (headline, author, subtitle, note) plus a Section, the
 * head of the chain that runs through Detail, Item, Group and Record down to Tag; accessors do no
 * copying or checks.
 */
package com.renvinix.location.model;

public class Report {
	private String headline;
	private String author;
	private Section section;
	private String subtitle;
	private String note;

	public String getSubtitle() {
		return subtitle;
	}

	public void setSection(Section section) {
		this.section = section;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public Section getSection() {
		return section;
	}
}
