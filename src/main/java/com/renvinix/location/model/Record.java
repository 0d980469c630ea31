/*
 * Carries a title and a single Tag reference, set and read with no validation.
 */
package com.renvinix.location.model;

public class Record {
	private String title;
	private Tag tag;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTag(Tag tag) {
		this.tag = tag;
	}

	public Tag getTag() {
		return tag;
	}
}
