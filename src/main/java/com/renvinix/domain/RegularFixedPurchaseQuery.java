/*
 * Describes fixed-purchase plans as a list of instances of this same class. Each entry names a
 * plan by id, its source and target fund, and its channel, while the outer object carries the list
 * and a BaseBean status. Every field is a plain String or reference that is stored and returned
 * unchanged.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.List;

/**
 * 定投查询结果
 * 
 *
 */
public class RegularFixedPurchaseQuery {

	private String fundCode;
	private String fundName;
	/**
	 * Has no access modifier, so other classes in the package can reach the list without the
	 * getter; its entries are of this same type.
	 */
	List<RegularFixedPurchaseQuery> infarr;
	private String planId;
	private BaseBean status;
	private String targetFundCode;
	private String targetFundName;
	private String trustChannelId;
	private String trustChannelName;

	public String getFundCode() {
		return fundCode;
	}

	public String getFundName() {
		return fundName;
	}

	public List<RegularFixedPurchaseQuery> getInfarr() {
		return infarr;
	}

	public String getPlanId() {
		return planId;
	}

	public BaseBean getStatus() {
		return status;
	}

	public String getTargetFundCode() {
		return targetFundCode;
	}

	public String getTargetFundName() {
		return targetFundName;
	}

	public String getTrustChannelId() {
		return trustChannelId;
	}

	public String getTrustChannelName() {
		return trustChannelName;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public void setInfarr(List<RegularFixedPurchaseQuery> infarr) {
		this.infarr = infarr;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public void setTargetFundCode(String targetFundCode) {
		this.targetFundCode = targetFundCode;
	}

	public void setTargetFundName(String targetFundName) {
		this.targetFundName = targetFundName;
	}

	public void setTrustChannelId(String trustChannelId) {
		this.trustChannelId = trustChannelId;
	}

	public void setTrustChannelName(String trustChannelName) {
		this.trustChannelName = trustChannelName;
	}

}
