/*
 * Holds one quote record as raw string fields and, on a response-level instance, a list of such
 * records plus a BaseBean status. Objects are filled either through one of the two positional
 * constructors or through setters. Equality and hashing look only at fcd and fnm, so hash-based
 * collections treat records with the same pair as duplicates.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.List;

public class QuotesQuery {

	/**
	 * All values stay as raw Strings; nothing here parses or validates them, so any numeric or
	 * date meaning is left to callers.
	 */
	private String fid,ftp,fcd,fnm,fdt,dte,vlu,com;
	private String avlu;
	
	/**
	 * Package-private rather than private, so other classes in com.renvinix.domain can read and
	 * write it directly as well as through getFunds and setFunds.
	 */
	List<QuotesQuery> funds;	
	private BaseBean status;

	

	public QuotesQuery() {
		
	}
	
	
	
	/**
	 * Leaves fdt null. The argument order vlu, dte, com, avlu differs from the nine-argument
	 * constructor, so positional callers must match this exact order.
	 */
	public QuotesQuery(String fid, String ftp, String fcd, String fnm,
			String vlu, String dte, String com, String avlu) {
		this.fid = fid;
		this.ftp = ftp;
		this.fcd = fcd;
		this.fnm = fnm;
		this.vlu = vlu;
		this.dte = dte;
		this.com = com;
		this.avlu = avlu;
	}



	/**
	 * Takes fdt after fnm and then com, dte, vlu, avlu; since every parameter is a String, swapped
	 * arguments still compile and land in the wrong fields.
	 */
	public QuotesQuery(String fid, String ftp, String fcd, String fnm,
			String fdt, String com, String dte, String vlu, String avlu) {
	
		this.fid = fid;
		this.ftp = ftp;
		this.fcd = fcd;
		this.fnm = fnm;
		this.fdt = fdt;
		this.com = com;
		this.dte = dte;
		this.vlu = vlu;
		this.avlu = avlu;
	}



	public String getAvlu() {
		return avlu;
	}



	public void setAvlu(String avlu) {
		this.avlu = avlu;
	}



	public String getFid() {
		return fid;
	}



	public void setFid(String fid) {
		this.fid = fid;
	}



	public String getFtp() {
		return ftp;
	}



	public void setFtp(String ftp) {
		this.ftp = ftp;
	}



	public String getFcd() {
		return fcd;
	}

	
	/**
	 * Wraps the code in full-width brackets for display, e.g. fcd "000001" gives "【000001】"; a
	 * null fcd yields "【null】" through string concatenation.
	 */
	public String getFcd1() {
		return "【"+fcd+"】";
	}
	public void setFcd(String fcd) {
		this.fcd = fcd;
	}



	public String getFnm() {
		return fnm;
	}



	public void setFnm(String fnm) {
		this.fnm = fnm;
	}



	public String getFdt() {
		return fdt;
	}



	public void setFdt(String fdt) {
		this.fdt = fdt;
	}



	public String getDte() {
		return dte;
	}



	public void setDte(String dte) {
		this.dte = dte;
	}



	public String getVlu() {
		return vlu;
	}



	public void setVlu(String vlu) {
		this.vlu = vlu;
	}

	public String getCom() {
		return com;
	}



	public void setCom(String com) {
		this.com = com;
	}


	public List<QuotesQuery> getFunds() {
		return funds;
	}



	public void setFunds(List<QuotesQuery> funds) {
		this.funds = funds;
	}



	public BaseBean getStatus() {
		return status;
	}



	public void setStatus(BaseBean status) {
		this.status = status;
	}





	/**
	 * Mixes only fcd and fnm using the 31 multiplier, with null contributing 0, which keeps it
	 * consistent with equals; fields such as vlu or dte do not affect the hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((fcd == null) ? 0 : fcd.hashCode());
		result = prime * result + ((fnm == null) ? 0 : fnm.hashCode());
		return result;
	}



	/**
	 * Two quotes are equal when they have the same runtime class and matching fcd and fnm, with
	 * both null counting as a match. For example, two records with fcd "A" and fnm "X" but
	 * different dte compare equal, so a HashSet keeps one.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		QuotesQuery other = (QuotesQuery) obj;
		if (fcd == null) {
			if (other.fcd != null)
				return false;
		} else if (!fcd.equals(other.fcd))
			return false;
		if (fnm == null) {
			if (other.fnm != null)
				return false;
		} else if (!fnm.equals(other.fnm))
			return false;
		return true;
	}

	






	
}
