/*
 * Carries an image string and a status object for a query response; it extends BaseBean and still
 * keeps a separate BaseBean in status.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

public class AccountQueriesCode extends BaseBean {

	private String image;
	BaseBean status;
	
	public AccountQueriesCode() {
	}
	
	public String getImage() {
		return image;
	}
	public BaseBean getStatus() {
		return status;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setStatus(BaseBean status) {
		this.status = status;
	}
	
	

	
}
