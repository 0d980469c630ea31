/*
 * Models a customer-registration reply in which one class plays three roles: the wrapper with a
 * status, the initial record in info, and each entry of the sex, profession, province and city
 * lists. Each list entry pairs a display name in itermName with a value in itermValue. toString
 * returns that name, so a list of these beans shows readable items wherever objects are rendered
 * through their string form.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

/**
 * 登记 客户基本信息 JavaBean
 * 
 */
public class FundRegisterSecondBean {

	private BaseBean status;
	// ---返回数据
	private String itermName;
	private String itermValue;
	/**
	 * Stored as a plain string; which values mark a certificate that never expires is decided by
	 * whoever fills the bean.
	 */
	private String certificateValidEver;

	// ---bean初始化实体
	private FundRegisterSecondBean info;

	// ---性别列表
	private ArrayList<FundRegisterSecondBean> sexInfos;

	// ---职业列表
	private ArrayList<FundRegisterSecondBean> profInfos;

	// ---省编码列表
	private ArrayList<FundRegisterSecondBean> provInfos;

	// ---城市列表
	private ArrayList<FundRegisterSecondBean> cityList;

	public String getCertificateValidEver() {
		return certificateValidEver;
	}

	public ArrayList<FundRegisterSecondBean> getCityList() {
		return cityList;
	}

	public FundRegisterSecondBean getInfo() {
		return info;
	}

	public String getItermName() {
		return itermName;
	}

	public String getItermValue() {
		return itermValue;
	}

	public ArrayList<FundRegisterSecondBean> getProfInfos() {
		return profInfos;
	}

	public ArrayList<FundRegisterSecondBean> getProvInfos() {
		return provInfos;
	}

	public ArrayList<FundRegisterSecondBean> getSexInfos() {
		return sexInfos;
	}

	public BaseBean getStatus() {
		return status;
	}

	public void setCertificateValidEver(String certificateValidEver) {
		this.certificateValidEver = certificateValidEver;
	}

	public void setCityList(ArrayList<FundRegisterSecondBean> cityList) {
		this.cityList = cityList;
	}

	public void setInfo(FundRegisterSecondBean info) {
		this.info = info;
	}

	public void setItermName(String itermName) {
		this.itermName = itermName;
	}

	public void setItermValue(String itermValue) {
		this.itermValue = itermValue;
	}

	public void setProfInfos(ArrayList<FundRegisterSecondBean> profInfos) {
		this.profInfos = profInfos;
	}

	public void setProvInfos(ArrayList<FundRegisterSecondBean> provInfos) {
		this.provInfos = provInfos;
	}

	public void setSexInfos(ArrayList<FundRegisterSecondBean> sexInfos) {
		this.sexInfos = sexInfos;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	/**
	 * Returns null when itermName was never set, so string concatenation with this bean would then
	 * show the word null.
	 */
	@Override
	public String toString() {

		return itermName;
	}
}
