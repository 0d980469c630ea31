/*
 * Carries only a BaseBean status, for a response with no other payload.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

public class Exit {
	private BaseBean status;

	public BaseBean getStatus() {
		return status;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}
}
