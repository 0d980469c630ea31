/*
 * Holds a code and a link to one Record; every accessor only reads or writes its field.
 */
package com.renvinix.location.model;

public class Group {
	private Record record;
	private String code;

	public Record getRecord() {
		return record;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setRecord(Record record) {
		this.record = record;
	}

	public String getCode() {
		return code;
	}
}
