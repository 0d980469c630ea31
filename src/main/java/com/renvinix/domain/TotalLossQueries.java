/*
 * Holds one loss query result, made of a list of BaseLossQueries entries, an AllLossQueries
 * summary and a BaseBean status, each stored and returned unchecked.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.List;

public class TotalLossQueries {
	 List<BaseLossQueries > alls;
	 AllLossQueries statistics;
	 BaseBean status;
	public List<BaseLossQueries > getAlls() {
		return alls;
	}
	public AllLossQueries getStatistics() {
		return statistics;
	}
	public BaseBean getStatus() {
		return status;
	}
	public void setAlls(List<BaseLossQueries > alls) {
		this.alls = alls;
	}
	public void setStatistics(AllLossQueries statistics) {
		this.statistics = statistics;
	}
	public void setStatus(BaseBean status) {
		this.status = status;
	}
	 
}
