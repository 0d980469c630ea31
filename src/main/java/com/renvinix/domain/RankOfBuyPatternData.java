/*
 * Carries a ranking whose entries give a bank and a discount as strings. A response instance holds
 * the BaseBean status and the ranking list of the same class, alongside the fields it inherits
 * from BaseBean.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

public class RankOfBuyPatternData extends BaseBean {
	private BaseBean status;
	private ArrayList<RankOfBuyPatternData> ranking;
	
	private String bank,discount;

	public String getBank() {
		return bank;
	}

	public String getDiscount() {
		return discount;
	}


	public ArrayList<RankOfBuyPatternData> getRanking() {
		return ranking;
	}

	public BaseBean getStatus() {
		return status;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	

	public void setRanking(ArrayList<RankOfBuyPatternData> ranking) {
		this.ranking = ranking;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}
	
	
	
	
}
