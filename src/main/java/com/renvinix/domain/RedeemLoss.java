/*
 * Groups a redemption loss query result: the BaseBean status, a list of BaseLossQueries entries in
 * redeems, and an AllLossQueries object in statistics.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.List;

public class RedeemLoss {
	BaseBean status;
	/**
	 * Returned by reference from getRedeems, so callers that modify it change this object's list.
	 */
	private List<BaseLossQueries> redeems;
	AllLossQueries statistics;
	public List<BaseLossQueries> getRedeems() {
		return redeems;
	}
	public AllLossQueries getStatistics() {
		return statistics;
	}
	public BaseBean getStatus() {
		return status;
	}
	public void setRedeems(List<BaseLossQueries> redeems) {
		this.redeems = redeems;
	}
	public void setStatistics(AllLossQueries statistics) {
		this.statistics = statistics;
	}
	public void setStatus(BaseBean status) {
		this.status = status;
	}
	
	
}
