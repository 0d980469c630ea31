/*
 * Pairs a BaseBean status with a single ReInfo object, exposed through getters and setters.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;
import com.renvinix.bean.ReInfo;

public class RecognizePurchase {
	BaseBean status;
	ReInfo infobj;
	public ReInfo getInfobj() {
		return infobj;
	}
	public BaseBean getStatus() {
		return status;
	}
	public void setInfobj(ReInfo infobj) {
		this.infobj = infobj;
	}
	public void setStatus(BaseBean status) {
		this.status = status;
	}
	
}
