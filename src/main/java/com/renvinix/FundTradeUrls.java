/*
 * Endpoint strings for fund trading, all on the pay base and grouped by business under the
 * headings below. The values are assembled at interface initialization rather than inlined at
 * compile time, because the pay base depends on a runtime check, so every group follows the same
 * test or production choice.
 */
package com.renvinix;

public interface FundTradeUrls {

	/**
	 * Unlike the rest, this one ends without ?, so the string carries no query separator for
	 * appended parameters.
	 */
	public static final String getFundsUrl = ServerUrls.payBaseUrl + "getFunds.json";

	// 认/申购
	public static final String canBuyUrl = ServerUrls.payBaseUrl + "canBuy.json?";
	/**
	 * Each of these ends in .json?, so callers append key=value pairs straight after it; the list
	 * itself fixes no call order between info, validate and submit.
	 */
	public static final String getSubscribeInfoUrl = ServerUrls.payBaseUrl + "getSubscribeInfo.json?";
	public static final String subscribeValidateUrl = ServerUrls.payBaseUrl + "subscribeValidate.json?";
	public static final String subscribeUrl = ServerUrls.payBaseUrl + "subscribe.json?";
	
	// 赎回
	public static final String getCanRedeemFundsUrl = ServerUrls.payBaseUrl + "getCanRedeemFunds.json?";
	public static final String manageFinancesValidateUrl = ServerUrls.payBaseUrl + "manageFinancesValidate.json?";
	public static final String getRedeemInfoUrl = ServerUrls.payBaseUrl + "getRedeemInfo.json?";
	public static final String redeemValidateUrl = ServerUrls.payBaseUrl + "redeemValidate.json?";
	public static final String redeemUrl = ServerUrls.payBaseUrl + "redeem.json?";
	
	// 快速赎回
	public static final String quickRedeemListValidateUrl = ServerUrls.payBaseUrl + "quickRedeemListValidate.json?";
	public static final String quickRedeemListUrl = ServerUrls.payBaseUrl + "quickRedeemList.json?";
	public static final String quickRedeemValidateUrl = ServerUrls.payBaseUrl + "quickRedeemValidate.json?";
	public static final String quickRedeemUrl = ServerUrls.payBaseUrl + "quickRedeem.json?";
	public static final String findReturnAccountsForQuickRedeemUrl = ServerUrls.payBaseUrl + "findReturnAccountsForQuickRedeem.json?";
	
	// 转换
	public static final String convertListUrl = ServerUrls.payBaseUrl + "convertlist.json?";
	public static final String getConvertInfoUrl = ServerUrls.payBaseUrl + "getConvertInfo.json?";
	public static final String convertValidateUrl = ServerUrls.payBaseUrl + "convertValidate.json?";
	public static final String convertUrl = ServerUrls.payBaseUrl + "convert.json?";
	
	// 撤销
	public static final String getCanCancelRequestsUrl = ServerUrls.payBaseUrl + "getCanCancelRequests.json?";
	/**
	 * Cancellation has no validate endpoint in this list, unlike the subscribe, redeem and convert
	 * groups.
	 */
	public static final String getCancelInfoUrl = ServerUrls.payBaseUrl + "getCancelInfo.json?";
	public static final String cancelUrl = ServerUrls.payBaseUrl + "cancel.json?";
	
	// 定赎
	public static final String getFormsUrl = ServerUrls.payBaseUrl + "getForms.json?";
	/**
	 * Planned redemption spans form lookup, create, insure, fetch and stop; no modify endpoint
	 * appears in this group.
	 */
	public static final String createPlanRedeemUrl = ServerUrls.payBaseUrl + "createPlanRedeem.json?";
	public static final String insurePlanRedeemUrl = ServerUrls.payBaseUrl + "insurePlanRedeem.json?";
	public static final String getPlanRedeemUrl = ServerUrls.payBaseUrl + "getPlanRedeem.json?";
	public static final String stopPlanRedeemUrl = ServerUrls.payBaseUrl + "stopPlanRedeem.json?";
	
	// 红利设置
	public static final String getCustomerDividendMethodUrl = ServerUrls.payBaseUrl + "getCustomerDividendMethod.json?";
	/**
	 * A read and write pair for the dividend method; both take their parameters after the trailing
	 * ?.
	 */
	public static final String modifyDividendMethodUrl = ServerUrls.payBaseUrl + "modifyDividendMethod.json?";

}
