/*
 * Holds a fund's name, date, star, value and two rf strings, plus ranking, a list of this same
 * type. One instance can therefore carry a list of entries that have the same fields. No field is
 * parsed or checked.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

public class PerformanceData extends BaseBean{
private String fundname;
private ArrayList<PerformanceData> ranking;
private String rfflag;
private String rfyield;
private String date;
private String star;
private String value;

/**
 * A separate status object next to whatever BaseBean itself holds; setStatus changes only this
 * field.
 */
private BaseBean status;

public String getDate() {
	return date;
}

public String getFundname() {
	return fundname;
}

public ArrayList<PerformanceData> getRanking() {
	return ranking;
}

public String getRfflag() {
	return rfflag;
}

public String getRfyield() {
	return rfyield;
}

public String getStar() {
	return star;
}

public BaseBean getStatus() {
	return status;
}

public String getValue() {
	return value;
}

public void setDate(String date) {
	this.date = date;
}

public void setFundname(String fundname) {
	this.fundname = fundname;
}

public void setRanking(ArrayList<PerformanceData> ranking) {
	this.ranking = ranking;
}

public void setRfflag(String rfflag) {
	this.rfflag = rfflag;
}

public void setRfyield(String rfyield) {
	this.rfyield = rfyield;
}

public void setStar(String star) {
	this.star = star;
}

public void setStatus(BaseBean status) {
	this.status = status;
}

public void setValue(String value) {
	this.value = value;
}





}
