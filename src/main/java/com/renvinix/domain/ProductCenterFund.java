/*
 * Holds one fund row and shapes some fields for display each time they are read. The name is
 * wrapped and cut, the code is bracketed, and the publish date can gain a per-million-units note.
 * Empty rise/fall fields fall back to the fund value and the publish date.
 */
package com.renvinix.domain;

import android.text.TextUtils;

import com.renvinix.dialog.TextFormatter;

public class ProductCenterFund {
	private String fundcode;
	private String fundname;
	private String fundvalue;
	private String publishdate;
	private String publishdate1;
	private String risefallvalue;
	private String risefallyield;
	private String riseorfall;
	private String selector = "";
	// 为"1"时发布日期前加"(每百万份)"标注
	private String monetaryFund = "";

	public String getFundcode() {
		return fundcode;
	}

	public String getFundcode1() {
		// A null code gives 【null】 rather than failing.
		return "【" + getFundcode() + "】";
	}

	public String getFundname() {
		String fundName = this.fundname;
		// Throws if fundname is null. Names of up to six characters come back unchanged, and
		// longer ones go through TextFormatter.wrapAt with 6. Past twelve original characters, the
		// wrapped text is cut to its first 12 characters plus ..., so the cut counts characters of
		// the wrapped result.
		if (this.fundname.length() > 6) {
			fundName = TextFormatter.wrapAt(this.fundname, 6);
			if (this.fundname.length() > 12) {
				fundName = fundName.substring(0, 12) + "...";
			}
		}
		return fundName;
	}

	public String getFundname1() {
		return getFundname();
	}

	public String getFundvalue() {
		return fundvalue;
	}

	public String getMonetaryFund() {
		return monetaryFund;
	}

	public String getPublishdate() {
		return publishdate;
	}

	public String getPublishdate1() {
		// Rebuilt from publishdate on every call. With monetaryFund 1 and publishdate X, the
		// result is a space, the note, a newline and then X. With the default empty monetaryFund,
		// it is just a space followed by publishdate.
		publishdate1 = publishdate;
		if (!TextUtils.isEmpty(monetaryFund)
				&& monetaryFund.equals("1")) {
			publishdate1 = "(每百万份)\n" + publishdate1;
		}
		return " " + publishdate1;
	}

	public String getRisefallvalue() {
		// A null or empty risefallvalue falls back to fundvalue; getRisefallyield below falls back
		// to publishdate in the same way.
		if (TextUtils.isEmpty(risefallvalue))
			return fundvalue;
		return risefallvalue;
	}

	public String getRisefallyield() {
		if (TextUtils.isEmpty(risefallyield))
			return publishdate;
		return risefallyield;
	}

	public String getRiseorfall() {
		return riseorfall;
	}

	public String getSelector() {
		return selector;
	}

	public void setFundcode(String fundcode) {
		this.fundcode = fundcode;
	}

	public void setFundname(String fundname) {
		this.fundname = fundname;
	}

	public void setFundvalue(String fundvalue) {
		this.fundvalue = fundvalue;
	}

	public void setMonetaryFund(String monetaryFund) {
		this.monetaryFund = monetaryFund;
	}

	public void setPublishdate(String publishdate) {
		this.publishdate = publishdate;
	}

	public void setRisefallvalue(String risefallvalue) {
		this.risefallvalue = risefallvalue;
	}

	public void setRisefallyield(String risefallyield) {
		this.risefallyield = risefallyield;
	}

	public void setRiseorfall(String riseorfall) {
		this.riseorfall = riseorfall;
	}

	public void setSelector(String selector) {
		this.selector = selector;
	}
}
