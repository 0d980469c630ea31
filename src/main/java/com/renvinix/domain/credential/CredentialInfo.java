/*
 * Carries the list of credential types from a query together with a separate status bean.
 */
package com.renvinix.domain.credential;

import com.renvinix.bean.BaseBean;
import com.renvinix.domain.QueryCredentialType;

import java.util.ArrayList;
import java.util.List;

/**
 * 证件类型列表
 * 
 */
public class CredentialInfo extends BaseBean {

	/**
	 * Starts as an empty list, so the getter returns non-null unless setCredentialTypes is passed
	 * null.
	 */
	private List<QueryCredentialType> credentialTypes = new ArrayList<QueryCredentialType>();

	private BaseBean status;

	public BaseBean getStatus() {
		return status;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public void setCredentialTypes(List<QueryCredentialType> credentialTypes) {
		this.credentialTypes = credentialTypes;
	}

	public List<QueryCredentialType> getCredentialTypes() {
		return credentialTypes;
	}
	
}
