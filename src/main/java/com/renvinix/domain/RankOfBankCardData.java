/*
 * Carries a bank-card ranking: a response instance holds a BaseBean status and the ranking list,
 * and each list element is the same class holding discount, cardname and image as strings. It both
 * extends BaseBean and keeps a separate BaseBean in status, so the inherited fields and the status
 * object are distinct.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

public class RankOfBankCardData extends BaseBean {
	private BaseBean status;
	private ArrayList<RankOfBankCardData> ranking;
	
	private String discount,cardname,image;

	public String getCardname() {
		return cardname;
	}

	public String getDiscount() {
		return discount;
	}

	public String getImage() {
		return image;
	}

	public ArrayList<RankOfBankCardData> getRanking() {
		return ranking;
	}

	public BaseBean getStatus() {
		return status;
	}

	public void setCardname(String cardname) {
		this.cardname = cardname;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setRanking(ArrayList<RankOfBankCardData> ranking) {
		this.ranking = ranking;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}
	
	
}
