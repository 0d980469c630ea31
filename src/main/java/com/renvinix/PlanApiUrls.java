/*
 * Endpoint strings for planned trading on the pay base: a shared eligibility check, then groups
 * for planned subscription, planned conversion, credit card plans and balance plans. Every value
 * is built at interface initialization from the pay base, so all of them follow the same
 * environment.
 */
package com.renvinix;

public interface PlanApiUrls {
	/**
	 * Stands ahead of and outside every group; nothing here ties it to one plan type.
	 */
	public static final String canPlanUrl = ServerUrls.payBaseUrl + "canPlan.json?";
	
	// 定投
	public static final String planSubscribeFundsUrl = ServerUrls.payBaseUrl + "getPlanSubscribeFunds.json?";
	/**
	 * Planned subscription covers listing funds, info, validate, insure, listing plans,
	 * validate-modify, modify and stop; each URL ends in ? for parameters.
	 */
	public static final String planSubscribeInfoUrl = ServerUrls.payBaseUrl + "getPlanSubscribeInfo.json?";
	public static final String validatePlanSubscribeUrl = ServerUrls.payBaseUrl + "validatePlanSubscribe.json?";
	public static final String insurePlanSubscribeUrl = ServerUrls.payBaseUrl + "insurePlanSubscribe.json?";
	public static final String planSubscribesUrl = ServerUrls.payBaseUrl + "getPlanSubscribes.json?";
	public static final String validateModifyPlanSubscribeUrl = ServerUrls.payBaseUrl + "validateModifyPlanSubscribe.json?";
	public static final String modifyPlanSubscribeUrl = ServerUrls.payBaseUrl + "modifyPlanSubscribe.json?";
	public static final String stopPlanSubscribeUrl = ServerUrls.payBaseUrl + "stopPlanSubscribe.json?";
	
	// 定转
	public static final String trustChannelsUrl = ServerUrls.payBaseUrl + "getTrustChannels.json?";
	/**
	 * convertFundsListUrl below holds the same string; they are separate constants, so editing one
	 * leaves the other unchanged.
	 */
	public static final String convertFundsUrl = ServerUrls.payBaseUrl + "getConvertFunds.json?";
	public static final String validatePlanConvertUrl = ServerUrls.payBaseUrl + "valiedatePlanConvert.json?";
	public static final String insurePlanConvertUrl = ServerUrls.payBaseUrl + "insurePlanConvert.json?";
	public static final String planConvertUrl = ServerUrls.payBaseUrl + "getPlanConvert.json?";
	public static final String convertFundsListUrl = ServerUrls.payBaseUrl + "getConvertFunds.json?";
	public static final String validateModifyPlanConvertUrl = ServerUrls.payBaseUrl + "validateModifyPlanConvert.json?";
	public static final String modifyPlanConvertUrl = ServerUrls.payBaseUrl + "modifyPlanConvert.json?";
	public static final String stopPlanConvertUrl = ServerUrls.payBaseUrl + "stopPlanConvert.json?";
	
	// 信用卡
	public static final String creditCardValidateUrl = ServerUrls.payBaseUrl + "creditCardValidate.json?";
	/**
	 * The credit card plan endpoints all end in ?, ready for appended parameters.
	 */
	public static final String creditCardInfoUrl = ServerUrls.payBaseUrl + "creditCardInfo.json?";
	public static final String creditCardTradeValidateUrl = ServerUrls.payBaseUrl + "creditCardTradeValidate.json?";
	public static final String creditCardTradeConfirmUrl = ServerUrls.payBaseUrl + "creditCardTradeConfirm.json?";
	public static final String creditCardManageListUrl = ServerUrls.payBaseUrl + "creditCardManageList.json?";
	public static final String deleteCreditCardUrl = ServerUrls.payBaseUrl + "deleteCreditCard.json?";
	
	// 理财金
	public static final String periodicBalancePlanValidateUrl = ServerUrls.payBaseUrl + "periodicBalancePlanValidate.json";
	public static final String periodicBalancePlanInfoUrl = ServerUrls.payBaseUrl + "periodicBalancePlanInfo.json";
	public static final String periodicBalancePlanTradeValidateUrl = ServerUrls.payBaseUrl + "periodicBalancePlanTradeValidate.json";
	public static final String periodicBalancePlanTradeConfirmUrl = ServerUrls.payBaseUrl + "periodicBalancePlanTradeConfirm.json";
	public static final String periodicBalancePlanManageListUrl = ServerUrls.payBaseUrl + "periodicBalancePlanManageList.json?";
	public static final String periodicBalancePlanTradeUpdateUrl = ServerUrls.payBaseUrl + "periodicBalancePlanTradeUpdate.json?";
	public static final String periodicBalancePlanTradeUpdateConfirmUrl = ServerUrls.payBaseUrl + "periodicBalancePlanTradeUpdateConfirm.json?";
	public static final String periodicBalancePlanTradeDeleteUrl = ServerUrls.payBaseUrl + "periodicBalancePlanTradeDelete.json?";
}
