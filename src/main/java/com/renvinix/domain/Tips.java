/*
 * Holds tag suggestions. A wrapper keeps the payload in infobj alongside a BaseBean status, and
 * the payload carries the suggestion list, an update flag and the last timestamp, the latter two
 * as Strings.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

/**
 * 标签
 * 
 * 
 */
public class Tips {
	/**
	 * Kept as text, not a boolean, so callers compare it against the value the sender uses.
	 */
	private String hasUpdates;
	private Tips infobj;
	private BaseBean status;
	private ArrayList<TipsSuggests> suggests;
	private String timestampLast;

	public String getHasUpdates() {
		return hasUpdates;
	}

	public Tips getInfobj() {
		return infobj;
	}

	public BaseBean getStatus() {
		return status;
	}

	public ArrayList<TipsSuggests> getSuggests() {
		return suggests;
	}

	public String getTimestampLast() {
		return timestampLast;
	}

	public void setHasUpdates(String hasUpdates) {
		this.hasUpdates = hasUpdates;
	}

	public void setInfobj(Tips infobj) {
		this.infobj = infobj;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public void setSuggests(ArrayList<TipsSuggests> suggests) {
		this.suggests = suggests;
	}

	public void setTimestampLast(String timestampLast) {
		this.timestampLast = timestampLast;
	}

}
