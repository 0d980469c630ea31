/*
 * Plain holder for one button's text, text colour, resource int and value int; nothing is set
 * until the setters run, so the text starts null and the ints start at 0.
 */
package com.renvinix.bean;

public class FixedLimitDateButton {
	private String buttonText;
	private int textColor;
	private int resource;
	private int value;

	public String getButtonText() {
		return buttonText;
	}

	public int getResource() {
		return resource;
	}

	public int getTextColor() {
		return textColor;
	}

	public int getValue() {
		return value;
	}

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	public void setResource(int resource) {
		this.resource = resource;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
