/*
 * Holds transaction confirmation data in one class used both as the reply and as a record. affirms
 * lists records of this same type, paging and status describe the reply, and the private strings
 * describe one transaction. Accessors pass values through unchanged, except getFundname1, which
 * shapes the fund name for display using TextFormatter.wrapAt.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.TextFormatter;

import java.util.List;

public class TransactionDetails {
	List<TransactionDetails> affirms;
	PagingData paging;
	BaseBean status;

	private String affirmdate;
	private String businessname;
	private String fundname;
	private String fundnav;
	private String orgname;
	private String tradeamount;
	private String tradefee;
	private String trustamount;
	private String trustdate;

	public String getAffirmdate() {
		return affirmdate;
	}

	public List<TransactionDetails> getAffirms() {
		return affirms;
	}

	public String getBusinessname() {
		return businessname;
	}

	public String getFundname() {
		return fundname;
	}

	// 基金名称超过 6 个字时换行，超过 12 个字时截断并加省略号
	public String getFundname1() {
		// fundname must be non-null, since its length is read first. A 6-character name is
		// returned as is, a 10-character name is wrapped at 6, and a 14-character name is wrapped
		// and then cut. The cut keeps the first 12 characters of the wrapped text, not of the
		// original name, so anything wrapAt adds counts toward those 12.
		String name = "";
		if (fundname.length() > 6) {
			name = TextFormatter.wrapAt(fundname, 6);
			if (fundname.length() > 12) {
				name = name.substring(0, 12) + "...";
			}

		} else {
			name = fundname;
		}

		return name;
	}

	public String getFundnav() {
		return fundnav;
	}

	public String getOrgname() {
		return orgname;
	}

	public PagingData getPaging() {
		return paging;
	}

	public BaseBean getStatus() {
		return status;
	}

	public String getTradeamount() {
		return tradeamount;
	}

	public String getTradefee() {
		return tradefee;
	}

	public String getTrustamount() {
		return trustamount;
	}

	public String getTrustdate() {
		return trustdate;
	}

	public void setAffirmdate(String affirmdate) {
		this.affirmdate = affirmdate;
	}

	public void setAffirms(List<TransactionDetails> affirms) {
		this.affirms = affirms;
	}

	public void setBusinessname(String businessname) {
		this.businessname = businessname;
	}

	public void setFundname(String fundname) {
		this.fundname = fundname;
	}

	public void setFundnav(String fundnav) {
		this.fundnav = fundnav;
	}

	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}

	public void setPaging(PagingData paging) {
		this.paging = paging;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public void setTradeamount(String tradeamount) {
		this.tradeamount = tradeamount;
	}

	public void setTradefee(String tradefee) {
		this.tradefee = tradefee;
	}

	public void setTrustamount(String trustamount) {
		this.trustamount = trustamount;
	}

	public void setTrustdate(String trustdate) {
		this.trustdate = trustdate;
	}
}
