/*
 * Query endpoints on the pay base for repayments, channels, fund lists, business types,
 * modification histories, plan executions, shares, capital movements and plan lists. Some end in ?
 * and some do not; only those with ? already have the query separator in place for appended
 * parameters.
 */
package com.renvinix;

/**
 * <code>URL</code>s for Query APIs
 */
public interface QueryApiUrls {

	public static final String creditCardRepaymentListUrl = ServerUrls.payBaseUrl + "creditCardRepaymentList.json?";
	
	/**
	 * Same name as PlanApiUrls.trustChannelsUrl but without ?. A class implementing both
	 * interfaces cannot use the simple name trustChannelsUrl, because the reference would be
	 * ambiguous and fail to compile.
	 */
	public static final String trustChannelsUrl = ServerUrls.payBaseUrl + "getTrustChannels.json";
	public static final String fundListUrl = ServerUrls.payBaseUrl + "getFundAll.json";

	/**
	 * Business type lists for requests and for confirmations, both without ?.
	 */
	public static final String tradeRequestTypesUrl = ServerUrls.payBaseUrl + "findTradeRequestBusinessTypes.json";
	public static final String tradeConfirmTypesUrl = ServerUrls.payBaseUrl + "findTradeConfirmBusinessTypes.json";
	
	public static final String paymentAccountModifyHistoryUrl = ServerUrls.payBaseUrl + "queryPaymentAccountModifyHistory.json";
	public static final String tradeAccountModifyHistoryUrl = ServerUrls.payBaseUrl + "queryTradeAccountModifyHistory.json";

	/**
	 * Plan history and today's requests take their parameters after the trailing ?.
	 */
	public static final String planRedeemExecutionHistoryUrl = ServerUrls.payBaseUrl + "getPlanRedeemExecutionHis.json?";
	public static final String requestTodayUrl = ServerUrls.payBaseUrl + "getRequestToday.json?";
	
	public static final String tradeRequestQueryUrl = ServerUrls.payBaseUrl + "queryTradeRequest.json";
	
	public static final String monthlyPlanConvertsUrl = ServerUrls.payBaseUrl + "getMonthlyPlanConverts.json?";
	public static final String planConvertExecutionsUrl = ServerUrls.payBaseUrl + "getPlanConvertExecutions.json?";

	public static final String shareByFundUrl = ServerUrls.payBaseUrl + "queryShareByFund.json?";
	public static final String shareByChannelUrl = ServerUrls.payBaseUrl + "queryShareByChanel.json?";
	
	public static final String transferAccountUrl = ServerUrls.payBaseUrl + "getTransferAccount.json?";

	public static final String waitPaymentRequestsUrl = ServerUrls.payBaseUrl + "getWaitPaymentRequests.json?";

	/**
	 * Capital deposit, return and usage queries carry no ?, like the dividend confirmation query
	 * below.
	 */
	public static final String capitalDepositUrl = ServerUrls.payBaseUrl + "queryCapitalDeposit.json";
	public static final String capitalReturnUrl = ServerUrls.payBaseUrl + "queryCapitalReturn.json";
	public static final String capitalUsageUrl = ServerUrls.payBaseUrl + "queryCapitalUsage.json";
	
	public static final String tradeConfirmForDividendUrl = ServerUrls.payBaseUrl + "queryTradeConfirmForDiv.json";

	public static final String monthlyPlanSubscribesUrl = ServerUrls.payBaseUrl + "getMonthlyPlanSubscribes.json?";
	public static final String planSubscribeExecutionsUrl = ServerUrls.payBaseUrl + "getPlanSubscribeExecutions.json?";

	public static final String periodicBalancePlanListUrl = ServerUrls.payBaseUrl + "periodicBalancePlanList.json?";
}
