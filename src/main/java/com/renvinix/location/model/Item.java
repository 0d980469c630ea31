/*
 * Pairs a name with one Group; accessors only read or store the fields, with no checks.
 */
package com.renvinix.location.model;

public class Item {
	private String name;
	private Group group;

	public String getName() {
		return name;
	}

	public void setGroup(Group group) {
		this.group = group;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Group getGroup() {
		return group;
	}
}
