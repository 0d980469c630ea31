/*
 * Describes a sales agency by code, name, type id and type name. The same class also acts as a
 * container, holding a list of such agencies in agents together with a status object. Getters and
 * setters store and return values without checks, and agents stays null until set.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.List;

public class AccountQueriesSalesOrganizations {
	
	private BaseBean status;
	private String agencycode;
	private String agencyname;
	private String agencytypeid;
	private String agencytypename;
	/**
	 * Elements are this same class, so each could carry its own status and agents; nothing here
	 * fills or checks those.
	 */
	private List<AccountQueriesSalesOrganizations> agents;
	
	
	public AccountQueriesSalesOrganizations() {
	}
	
	public String getAgencycode() {
		return agencycode;
	}
	public String getAgencyname() {
		return agencyname;
	}
	public String getAgencytypeid() {
		return agencytypeid;
	}
	public String getAgencytypename() {
		return agencytypename;
	}
	public List<AccountQueriesSalesOrganizations> getAgents() {
		return agents;
	}
	public BaseBean getStatus() {
		return status;
	}
	public void setAgencycode(String agencycode) {
		this.agencycode = agencycode;
	}
	public void setAgencyname(String agencyname) {
		this.agencyname = agencyname;
	}
	public void setAgencytypeid(String agencytypeid) {
		this.agencytypeid = agencytypeid;
	}
	public void setAgencytypename(String agencytypename) {
		this.agencytypename = agencytypename;
	}
	public void setAgents(List<AccountQueriesSalesOrganizations> agents) {
		this.agents = agents;
	}
	public void setStatus(BaseBean status) {
		this.status = status;
	}
	

}
