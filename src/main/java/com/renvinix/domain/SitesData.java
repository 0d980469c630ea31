/*
 * Describes service sites: a response lists them in sites or holds one in siteData, and each entry
 * carries a number, name, address, phone, tier, picture, detail link and coordinates. The class
 * extends BaseBean yet also keeps a separate BaseBean reference in status, so the inherited state
 * and the status field are read and written independently.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

/**
 * 网点数据
 * 
 * 
 */
public class SitesData extends BaseBean{
	private String detailurl;
	private SitesData siteData;
	private String siteaddr;
	/**
	 * Latitude and longitude are stored as Strings and must be parsed before any numeric use;
	 * unset values are null.
	 */
	private String sitelat;
	private String sitelon;
	private String sitename;
	private String siteno;
	private String sitepic;
	private ArrayList<SitesData> sites;
	private String sitetel;
	private String sitetier;
	private BaseBean status;

	public String getDetailurl() {
		return detailurl;
	}

	public SitesData getSiteData() {
		return siteData;
	}

	public String getSiteaddr() {
		return siteaddr;
	}

	public String getSitelat() {
		return sitelat;
	}

	public String getSitelon() {
		return sitelon;
	}

	public String getSitename() {
		return sitename;
	}

	public String getSiteno() {
		return siteno;
	}

	public String getSitepic() {
		return sitepic;
	}

	public ArrayList<SitesData> getSites() {
		return sites;
	}

	public String getSitetel() {
		return sitetel;
	}

	public String getSitetier() {
		return sitetier;
	}

	public BaseBean getStatus() {
		return status;
	}

	public void setDetailurl(String detailurl) {
		this.detailurl = detailurl;
	}

	public void setSiteData(SitesData siteData) {
		this.siteData = siteData;
	}

	public void setSiteaddr(String siteaddr) {
		this.siteaddr = siteaddr;
	}

	public void setSitelat(String sitelat) {
		this.sitelat = sitelat;
	}

	public void setSitelon(String sitelon) {
		this.sitelon = sitelon;
	}

	public void setSitename(String sitename) {
		this.sitename = sitename;
	}

	public void setSiteno(String siteno) {
		this.siteno = siteno;
	}

	public void setSitepic(String sitepic) {
		this.sitepic = sitepic;
	}

	public void setSites(ArrayList<SitesData> sites) {
		this.sites = sites;
	}

	public void setSitetel(String sitetel) {
		this.sitetel = sitetel;
	}

	public void setSitetier(String sitetier) {
		this.sitetier = sitetier;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

}
