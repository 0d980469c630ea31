/*
 * Mutable holder tying a code and label to one Item, one link in the Report, Section, Detail,
 * Item, Group, Record, Tag chain.
 */
package com.renvinix.location.model;

public class Detail {
	private Item item;
	private String code;
	private String label;

	public Item getItem() {
		return item;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setItem(Item item) {
		this.item = item;
	}

	public String getCode() {
		return code;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
