/*
 * Carries dividend-method data for query and modification. An outer instance holds a BaseBean
 * status and a list of per-fund records in infarr of this same type. Each record gives the fund,
 * whether its dividend method may be changed, and both the previous and current method as code and
 * name pairs. All values are strings with no defaults, so the getters return null until they are
 * set.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

/**
 *类描述:红利方式（查询：modifiRedWay;修改：modifiRedWayTransaction）
 * @ClassName: ModifiRedWayBean
 */
public class ModifiRedWayBean {

	/**
	 * This list holds the per-fund records, and its getter returns the stored reference itself, so
	 * edits by callers change this bean's list.
	 */
	private ArrayList<ModifiRedWayBean> infarr;
	// 是否可以修改
	private String modifiable;
	// 基金名称
	private String fundName;
	// 基金代码
	private String fundCode;
	// 上次红利方式代码
	private String dividendMethodLast;
	// 上次红利方式名称
	private String dividendMethodNameLast;
	// 目前红利方式代码
	private String dividendMethod;
	// 目前红利方式代码名称
	private String dividendMethodName;
	/**
	 * The response status is held as a separate BaseBean, because this class extends nothing.
	 */
	private BaseBean status;
	private String btnName;

	public ArrayList<ModifiRedWayBean> getInfarr() {
		return infarr;
	}

	public void setInfarr(ArrayList<ModifiRedWayBean> infarr) {
		this.infarr = infarr;
	}

	/**
	 * The modifiable flag is stored as text rather than a boolean, so callers decide which string
	 * means the method may be changed.
	 */
	public String getModifiable() {
		return modifiable;
	}

	public void setModifiable(String modifiable) {
		this.modifiable = modifiable;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public String getFundCode() {
		return fundCode;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	/**
	 * Together with getDividendMethod, this lets a caller compare the previous and current method
	 * codes; both are raw strings, so compare them with equals and allow for null.
	 */
	public String getDividendMethodLast() {
		return dividendMethodLast;
	}

	public void setDividendMethodLast(String dividendMethodLast) {
		this.dividendMethodLast = dividendMethodLast;
	}

	public String getDividendMethodNameLast() {
		return dividendMethodNameLast;
	}

	public void setDividendMethodNameLast(String dividendMethodNameLast) {
		this.dividendMethodNameLast = dividendMethodNameLast;
	}

	public String getDividendMethod() {
		return dividendMethod;
	}

	public void setDividendMethod(String dividendMethod) {
		this.dividendMethod = dividendMethod;
	}

	public String getDividendMethodName() {
		return dividendMethodName;
	}

	public void setDividendMethodName(String dividendMethodName) {
		this.dividendMethodName = dividendMethodName;
	}

	public BaseBean getStatus() {
		return status;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	/**
	 * Returns the constant label 修改 on every call.
	 */
	public String getBtnName() {
		return "修改";
	}

	public void setBtnName(String btnName) {
		this.btnName = btnName;
	}

}
