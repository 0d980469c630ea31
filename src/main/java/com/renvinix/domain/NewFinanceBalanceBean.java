/*
 * Holds the options for creating a new automatic wealth-management plan. An outer instance carries
 * a status, a nested record in infobj and a list of trust channels in trustChannelArr. Each
 * channel entry reuses this class for its channel and fund fields plus the markedWords text. No
 * field has a default, so each getter returns null until it is set.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

/**
 * 类描述:基金管理--其他服务--自动理财服务(新建理财计划查询)
 * @ClassName: NewFinanceBalanceBean
 */
public class NewFinanceBalanceBean {

	private String trustChannelID;
	private String trustChannelName;
	private String fundCode;
	private String fundName;
	private String markedWords;
	private BaseBean status;
	private NewFinanceBalanceBean infobj;
	/**
	 * The getter returns this list by reference, so changes a caller makes to it also change this
	 * bean.
	 */
	private ArrayList<NewFinanceBalanceBean> trustChannelArr;

	public String getTrustChannelID() {
		return trustChannelID;
	}

	public void setTrustChannelID(String trustChannelID) {
		this.trustChannelID = trustChannelID;
	}

	public String getTrustChannelName() {
		return trustChannelName;
	}

	public void setTrustChannelName(String trustChannelName) {
		this.trustChannelName = trustChannelName;
	}

	public String getFundCode() {
		return fundCode;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public String getMarkedWords() {
		return markedWords;
	}

	public void setMarkedWords(String markedWords) {
		this.markedWords = markedWords;
	}

	public BaseBean getStatus() {
		return status;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public NewFinanceBalanceBean getInfobj() {
		return infobj;
	}

	public void setInfobj(NewFinanceBalanceBean infobj) {
		this.infobj = infobj;
	}

	public ArrayList<NewFinanceBalanceBean> getTrustChannelArr() {
		return trustChannelArr;
	}

	public void setTrustChannelArr(
			ArrayList<NewFinanceBalanceBean> trustChannelArr) {
		this.trustChannelArr = trustChannelArr;
	}
	/**
	 * Returns the channel name alone, so converting a channel entry to a string shows that name.
	 * Before setTrustChannelName runs it returns null.
	 */
	public String toString(){
		return trustChannelName;
	}

}
