/*
 * Holds the agreement text as a single String in protocal, together with the BaseBean status that
 * came with it.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

public class RegistrationAgreement {

	private String protocal;
	private BaseBean status;

	public String getProtocal() {
		return protocal;
	}

	public BaseBean getStatus() {
		return status;
	}

	public void setProtocal(String protocal) {
		this.protocal = protocal;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

}
