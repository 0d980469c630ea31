/*
 * Pairs a tab's name with its href as two plain strings, each null until set.
 */
package com.renvinix.domain;

public class ProductCenterDetailsTab {
	private String tab_name;
	private String tab_href;
	public String getTab_href() {
		return tab_href;
	}
	public String getTab_name() {
		return tab_name;
	}
	public void setTab_href(String tab_href) {
		this.tab_href = tab_href;
	}
	public void setTab_name(String tab_name) {
		this.tab_name = tab_name;
	}
}
