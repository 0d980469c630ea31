/*
 * Holds statistics rows of fund name, weight and an addupto value, all as strings. The list field
 * nests further instances of this same class, so one object can act as the container while its
 * list entries act as rows. CurrentBalance reaches it through its statistics field.
 */
package com.renvinix.domain;

import java.util.List;

//#统计实时数据
public class CurrentBalanceStatistics {
	private String addupto; 
	private String fundname; 
	List<CurrentBalanceStatistics> list;
	private String weight; 
	public String getAddupto() {
		return addupto;
	}
	public String getFundname() {
		return fundname;
	}
	public List<CurrentBalanceStatistics> getList() {
		return list;
	}
	public String getWeight() {
		return weight;
	}
	public void setAddupto(String addupto) {
		this.addupto = addupto;
	}
	public void setFundname(String fundname) {
		this.fundname = fundname;
	}
	public void setList(List<CurrentBalanceStatistics> list) {
		this.list = list;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
}
