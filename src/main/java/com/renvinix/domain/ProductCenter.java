/*
 * Groups a fund type string, a list of ProductCenterFund rows, one ProductCenterTitle and a
 * BaseBean status. The list and title are package-private and stored by reference, so changes made
 * to a list after passing it to setFund show through getFund.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.List;

// 基金产品中心
public class ProductCenter {
	private String fundtype;

	List<ProductCenterFund> fund;

	ProductCenterTitle title;

	BaseBean status;

	public List<ProductCenterFund> getFund() {
		return fund;
	}

	public String getFundtype() {
		return fundtype;
	}

	public BaseBean getStatus() {
		return status;
	}

	public ProductCenterTitle getTitle() {
		return title;
	}

	public void setFund(List<ProductCenterFund> fund) {
		this.fund = fund;
	}

	public void setFundtype(String fundtype) {
		this.fundtype = fundtype;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public void setTitle(ProductCenterTitle title) {
		this.title = title;
	}
}
