/*
 * Groups a loss query reply: holds has one BaseLossQueries per holding, statistics has an
 * AllLossQueries summary, and status has the reply state. All three fields have package access.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.List;

public class LossQueries {
	List<BaseLossQueries> holds;
	AllLossQueries statistics;
	BaseBean status;
	public List<BaseLossQueries> getHolds() {
		return holds;
	}
	public AllLossQueries getStatistics() {
		return statistics;
	}
	public BaseBean getStatus() {
		return status;
	}
	public void setHolds(List<BaseLossQueries> holds) {
		this.holds = holds;
	}
	public void setStatistics(AllLossQueries statistics) {
		this.statistics = statistics;
	}
	public void setStatus(BaseBean status) {
		this.status = status;
	}
}
