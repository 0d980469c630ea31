/*
 * Carries only a BaseBean status, read and written through one getter and setter.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

public class Protocal {
	
	//响应状态描述部份
	private BaseBean status;

	public BaseBean getStatus() {
		return status;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}
	
}
