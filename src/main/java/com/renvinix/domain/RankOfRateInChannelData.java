/*
 * Carries a channel rate ranking: a response instance holds a BaseBean status and a ranking list
 * of the same class, and each entry stores its rank, fees, rates, buy pattern and card values as
 * strings.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

public class RankOfRateInChannelData extends BaseBean {
	
	private BaseBean status;
	private ArrayList<RankOfRateInChannelData> ranking;
	
	/**
	 * Every value is a String as received, including rank, so ordering by rank compares text ("10"
	 * sorts before "9") unless a caller converts it. The singular and plural pairs, such as rate
	 * and rates, are independent fields; nothing here derives one from the other.
	 */
	private String rank,factorage,factorages,rate,rates,buypattern,card,cards;

	public String getBuypattern() {
		return buypattern;
	}

	public String getCard() {
		return card;
	}

	public String getCards() {
		return cards;
	}

	public String getFactorage() {
		return factorage;
	}

	public String getFactorages() {
		return factorages;
	}

	public String getRank() {
		return rank;
	}

	public ArrayList<RankOfRateInChannelData> getRanking() {
		return ranking;
	}

	public String getRate() {
		return rate;
	}

	public String getRates() {
		return rates;
	}

	public BaseBean getStatus() {
		return status;
	}

	public void setBuypattern(String buypattern) {
		this.buypattern = buypattern;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public void setCards(String cards) {
		this.cards = cards;
	}

	public void setFactorage(String factorage) {
		this.factorage = factorage;
	}

	public void setFactorages(String factorages) {
		this.factorages = factorages;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setRanking(ArrayList<RankOfRateInChannelData> ranking) {
		this.ranking = ranking;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public void setRates(String rates) {
		this.rates = rates;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	
	
	

}
