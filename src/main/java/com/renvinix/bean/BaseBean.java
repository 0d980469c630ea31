package com.renvinix.bean;

import java.io.Serializable;

/**
 * 返回状态：respCode, respMsg, respType. Also the base class of many reply beans.
 */
public class BaseBean implements Serializable {
	private String respCode;
	private String respMsg;
	private String respType;

	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}

	public String getRespType() {
		return respType;
	}

	public void setRespType(String respType) {
		this.respType = respType;
	}
}
