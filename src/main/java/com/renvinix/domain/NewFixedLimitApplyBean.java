/*
 * Carries the data for applying for a regular fixed-amount investment. An outer instance holds a
 * status and a nested record in infobj. That record lists its trust channels in trustChannel, and
 * each channel entry reuses this class for the channel ID and name. The fund code, name, share
 * class and risk level describe the fund, and paymentAccountId is held alongside them. No field
 * has a default, so the getters return null until they are set.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

/**
 * 类描述:定期定额基金申请(查询：newfundfixedlimit;提交：fundfixedlimitThranction)
 * @ClassName: NewFixedLimitApplyBean
 */
public class NewFixedLimitApplyBean {

	private String riskControlLevel;
	private String fundCode;
	private String fundName;
	private String shareClassName;
	/**
	 * Each element of this list has the same type, so a channel entry carries unused fund fields
	 * as null.
	 */
	private ArrayList<NewFixedLimitApplyBean> trustChannel;
	private NewFixedLimitApplyBean infobj;
	/**
	 * These three fields are package-private, unlike the private ones above, so classes in the
	 * same package can set them without the setters.
	 */
	String trustChannelId ;
	String trustChannelName;
	String paymentAccountId;

	

	public String getPaymentAccountId() {
		return paymentAccountId;
	}

	public void setPaymentAccountId(String paymentAccountId) {
		this.paymentAccountId = paymentAccountId;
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

	public String getRiskControlLevel() {
		return riskControlLevel;
	}

	public void setRiskControlLevel(String riskControlLevel) {
		this.riskControlLevel = riskControlLevel;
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

	public String getShareClassName() {
		return shareClassName;
	}

	public void setShareClassName(String shareClassName) {
		this.shareClassName = shareClassName;
	}

	public ArrayList<NewFixedLimitApplyBean> getTrustChannel() {
		return trustChannel;
	}

	public void setTrustChannel(
			ArrayList<NewFixedLimitApplyBean> trustChannel) {
		this.trustChannel = trustChannel;
	}

	public NewFixedLimitApplyBean getInfobj() {
		return infobj;
	}

	public void setInfobj(NewFixedLimitApplyBean infobj) {
		this.infobj = infobj;
	}

	/**
	 * This is declared after the accessors but is still an ordinary instance field, and it starts
	 * as null.
	 */
	BaseBean status;

	public BaseBean getStatus() {
		return status;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

}
