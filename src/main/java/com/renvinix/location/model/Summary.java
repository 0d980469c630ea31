/*
 * Holds four independent strings, a label, value, unit and remark, with no links to the other
 * model types; the value is kept as text, so any number parsing or unit handling happens outside
 * this class.
 */
package com.renvinix.location.model;

public class Summary {
	private String label;
	private String value;
	private String unit;
	private String remark;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
