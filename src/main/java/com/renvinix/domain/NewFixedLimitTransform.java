/*
 * Holds the fixed-amount conversion query result. An outer instance has a BaseBean status and a
 * list in infarr whose entries reuse this class for a trust channel ID and name. The fields have
 * no defaults, so the getters return null until they are set.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

/**
 * 类描述:定期定额转换查询
 * @ClassName: NewFixedLimitTransform
 */
public class NewFixedLimitTransform {

	private ArrayList<NewFixedLimitTransform> infarr;
	private BaseBean status ;
	private String trustChannelId ;
	private String trustChannelName ;
	public ArrayList<NewFixedLimitTransform> getInfarr() {
		return infarr;
	}
	public void setInfarr(ArrayList<NewFixedLimitTransform> infarr) {
		this.infarr = infarr;
	}
	public BaseBean getStatus() {
		return status;
	}
	public void setStatus(BaseBean status) {
		this.status = status;
	}
	public String getTrustChannelId() {
		return trustChannelId;
	}
	public void setTrustChannelId(String trustChannelId) {
		this.trustChannelId = trustChannelId;
	}
	public String getTrustChannelName() {
		return trustChannelName;
	}
	public void setTrustChannelName(String trustChannelName) {
		this.trustChannelName = trustChannelName;
	}
	
}
