/*
 * Wraps a single text string and refers to no other type.
 */
package com.renvinix.location.model;

public class Tag {
	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
