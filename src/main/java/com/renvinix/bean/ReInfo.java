/*
 * Pairs a string flag with a list of RecognizePurchaseList entries.
 */
package com.renvinix.bean;

import com.renvinix.domain.RecognizePurchaseList;

import java.util.ArrayList;

public class ReInfo {
	private String canPlanSubscribe;
	/**
	 * Package-private and null until setFunds runs; setFunds stores the caller's list reference
	 * itself.
	 */
	ArrayList<RecognizePurchaseList> funds;

	public String getCanPlanSubscribe() {
		return canPlanSubscribe;
	}

	public ArrayList<RecognizePurchaseList> getFunds() {
		return funds;
	}

	public void setCanPlanSubscribe(String canPlanSubscribe) {
		this.canPlanSubscribe = canPlanSubscribe;
	}

	public void setFunds(ArrayList<RecognizePurchaseList> funds) {
		this.funds = funds;
	}
}
