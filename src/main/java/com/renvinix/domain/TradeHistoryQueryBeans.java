/*
 * Wraps a trade history query reply: a BaseBean status, a PageBean for paging and one
 * TradeHistoryQueryBean as infobj, whose own request list can carry the records.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

/**
 * 交易记录查询返回的信息
 */

public class TradeHistoryQueryBeans {

	private PageBean paging;
	private BaseBean status = null;
	private TradeHistoryQueryBean infobj = null;

	public TradeHistoryQueryBean getInfobj() {
		return infobj;
	}

	public PageBean getPaging() {
		return paging;
	}

	public BaseBean getStatus() {
		return status;
	}

	public void setInfobj(TradeHistoryQueryBean infobj) {
		this.infobj = infobj;
	}

	public void setPaging(PageBean paging) {
		this.paging = paging;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

}
