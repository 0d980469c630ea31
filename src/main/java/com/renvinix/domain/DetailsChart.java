/*
 * Holds chart data for the date range from begin to end. drift is a list of DetailsChartDrift
 * points, and each of the two value series is described by a key, max and min field numbered 1 or
 * 2. info nests another DetailsChart, so a response can keep the chart one level down beside
 * status. Bounds are stored as strings and are not computed from the points here.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.List;

public class DetailsChart {
	private String begin; //开始日期
	private String end;	//结束日期
	List<DetailsChartDrift> drift;
	DetailsChart info;
	private String key_1;
	/**
	 * Capitalised unlike its siblings and reached only through getKey_2 and setKey_2. setKey_2
	 * assigns it without this. because its parameter key2 does not shadow the field.
	 */
	private String Key_2;
	private String max_1;
	private String min_1;
	private String max_2;
	private String min_2;
	BaseBean status;
	public String getBegin() {
		return begin;
	}
	public List<DetailsChartDrift> getDrift() {
		return drift;
	}
	public String getEnd() {
		return end;
	}
	public DetailsChart getInfo() {
		return info;
	}
	public String getKey_1() {
		return key_1;
	}
	public String getKey_2() {
		return Key_2;
	}
	public String getMax_1() {
		return max_1;
	}
	public String getMax_2() {
		return max_2;
	}
	public String getMin_1() {
		return min_1;
	}
	public String getMin_2() {
		return min_2;
	}
	public BaseBean getStatus() {
		return status;
	}
	public void setBegin(String begin) {
		this.begin = begin;
	}
	public void setDrift(List<DetailsChartDrift> drift) {
		this.drift = drift;
	}
	public void setEnd(String end) {
		this.end = end;
	}
	public void setInfo(DetailsChart info) {
		this.info = info;
	}
	public void setKey_1(String key_1) {
		this.key_1 = key_1;
	}
	public void setKey_2(String key2) {
		Key_2 = key2;
	}
	public void setMax_1(String max_1) {
		this.max_1 = max_1;
	}
	public void setMax_2(String max_2) {
		this.max_2 = max_2;
	}
	public void setMin_1(String min_1) {
		this.min_1 = min_1;
	}
	public void setMin_2(String min_2) {
		this.min_2 = min_2;
	}
	public void setStatus(BaseBean status) {
		this.status = status;
	}
	

}
