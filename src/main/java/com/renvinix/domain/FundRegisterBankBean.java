/*
 * Holds one level of a bank-and-card lookup reply. The same class serves two roles: the reply
 * wrapper, with a status and a list of banks in infos, and each bank or card entry, with cardList
 * nesting further instances. Every value is kept as a string. The class only stores and returns
 * values, so nothing here sorts entries by showOrder or checks codes against names.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

/**
 * 加载银行信息JavaBean
 *
 */
public class FundRegisterBankBean {

	private BaseBean status;
	/**
	 * Kept as a string, so ordering by it numerically needs parsing in the caller.
	 */
	private String showOrder;
	private String bankName;
	private String bankCode;

	private String cardCode;
	private String cardName;

	//---卡列表
	private ArrayList<FundRegisterBankBean> cardList;

	// ---bank
	private ArrayList<FundRegisterBankBean> infos;

	public String getBankCode() {
		return bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public String getCardCode() {
		return cardCode;
	}

	public ArrayList<FundRegisterBankBean> getCardList() {
		return cardList;
	}

	public String getCardName() {
		return cardName;
	}


	public ArrayList<FundRegisterBankBean> getInfos() {
		return infos;
	}

	public String getShowOrder() {
		return showOrder;
	}

	public BaseBean getStatus() {
		return status;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}

	public void setCardList(ArrayList<FundRegisterBankBean> cardList) {
		this.cardList = cardList;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	
	
	public void setInfos(ArrayList<FundRegisterBankBean> infos) {
		this.infos = infos;
	}

	public void setShowOrder(String showOrder) {
		this.showOrder = showOrder;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}
}
