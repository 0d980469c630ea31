/*
 * Maps each web page the app shows to a location string. Most pages are packaged HTML assets under
 * one private root, reached through the Android asset URL form, with a directory constant per area
 * joined to a file name. The last five protocol pages instead come from the pay server as .jsp
 * pages. The asset paths are compile-time constants, so the compiler inlines them into any class
 * that uses them, and changing one requires rebuilding those classes. The server-based pages are
 * computed when this class initializes, which in turn initializes ServerUrls.
 */
package com.renvinix;

public class HtmlPaths {

	private static final boolean assetMode = true;

	/**
	 * Private, so callers only ever see the joined directory and page constants; the asset URL
	 * form points into the packaged assets folder rather than the network.
	 */
	private static final String htmlRoot = "file:///android_asset/fundTransacions/html/";

	/**
	 * Each directory ends in a slash so a page name joins directly; worked example: accountDir
	 * plus modification.html gives fundTransacions/html/account/modification.html under the assets
	 * root.
	 */
	public static final String transactionsDir = htmlRoot + "transations/";
	public static final String planTradingDir = htmlRoot + "planTrading/";
	public static final String fundQueryDir = htmlRoot + "fundQuery/";
	public static final String accountDir = htmlRoot + "account/";
	public static final String helpDir = htmlRoot + "help/";
	public static final String loginDir = htmlRoot + "login/";

	/**
	 * Account, login and open-account pages are spread across directories; the directory constant,
	 * not the field name, decides which folder is read.
	 */
	public static final String accountModificationPage = accountDir + "modification.html";
	public static final String agreementPage = loginDir + "agreement.html";
	/**
	 * Balance financial pages mostly live in planTrading, but the details page below uses
	 * fundQuery, so check the directory when adding a sibling page.
	 */
	public static final String balanceFinancialConfirmations = planTradingDir + "balanceFinancial_confirmations.html";
	public static final String balanceFinancialDetails = fundQueryDir + "balanceFinancial_details.html";
	public static final String balanceFinancialManageDetails = planTradingDir + "balanceFinancial_manage_details.html";
	public static final String balanceFinancialManageResult = planTradingDir + "balanceFinancial_manage_result.html";
	public static final String balanceFinancialResult = planTradingDir + "balanceFinancial_result.html";
	public static final String balanceFinancialSecondResult = planTradingDir + "balanceFinancial_result.html";
	public static final String balanceFinancialStopManageConfirmations = planTradingDir + "balanceFinancial_stop_manage_confirmations.html";
	public static final String balanceFinancialUpdateManageConfirmations = planTradingDir + "balanceFinancial_update_manage_confirmations.html";

	/**
	 * There are two credit_card_details.html pages: this one in planTrading and
	 * fundQueryCreditCardDetails in fundQuery. They are separate files that happen to share a
	 * name.
	 */
	public static final String creditCardDetails = planTradingDir + "credit_card_details.html";
	public static final String creditCardManageConfirmations = planTradingDir + "credit_card_manage_confirmations.html";
	public static final String creditCardResult = planTradingDir + "credit_card_result.html";

	/**
	 * This block and the next one all resolve under fundQuery.
	 */
	public static final String appointmentRedemptionHistoryDetails = fundQueryDir + "appointment_redemption_history_details.html";
	public static final String castSurelyHistoryDetails = fundQueryDir + "cast_surely_history_details.html";
	public static final String dividendHistoryDetails = fundQueryDir + "dividend_history_details.html";
	public static final String fundDetails = fundQueryDir + "fund_details.html";
	public static final String fundQueryCreditCardDetails = fundQueryDir + "credit_card_details.html";

	public static final String historicalTradingDetails = fundQueryDir + "historical_trading_details.html";
	public static final String tradeConfirmationsDetails = fundQueryDir + "trade_confirmations_details.html"; // 查看交易确认页面
	public static final String transactionDetails = fundQueryDir + "transaction_details.html";
	public static final String transferAccountsDetails = fundQueryDir + "transfer_accounts_details.html";
	public static final String willTurnHistoryDetails = fundQueryDir + "will_turn_history_details.html";

	/**
	 * Cast surely pages come in two triads, plan and manage, each with details, confirmations and
	 * result pages.
	 */
	public static final String castSurelyDetails = planTradingDir + "cast_surely_details.html";
	public static final String castSurelyConfirmations = planTradingDir + "cast_surely_confirmations.html";
	public static final String castSurelyResult = planTradingDir + "cast_surely_result.html";
	public static final String castSurelyManageDetails = planTradingDir + "cast_surely_manage_details.html";
	public static final String castSurelyManageConfirmations = planTradingDir + "cast_surely_manage_confirmations.html";
	public static final String castSurelyManageResult = planTradingDir + "cast_surely_manage_result.html";

	/**
	 * Will turn has a full manage triad, but its plain flow has only confirmations and result,
	 * with no details page here.
	 */
	public static final String willTurnManageDetails = planTradingDir + "will_turn_manage_details.html";

	public static final String willTurnManageConfirmations = planTradingDir + "will_turn_manage_confirmations.html";

	public static final String willTurnManageResult = planTradingDir + "will_turn_manage_result.html";

	public static final String willTurnConfirmations = planTradingDir + "will_turn_confirmations.html";
	public static final String willTurnResult = planTradingDir + "will_turn_result.html";

	/**
	 * There is no directory constant for openAccount, so the folder is spelled inline on the root;
	 * any change to that folder name must be made here.
	 */
	public static final String questionnairePage = htmlRoot + "openAccount/questionnaire.html";
	/**
	 * The login directory also holds agreementPage above; both resolve under login/.
	 */
	public static final String forgetPasswordPage = loginDir + "forget_pw.html";
	/**
	 * The recognize purchase group below has no confirmations page of its own and offers details,
	 * result and guide pages. Redemption, fast redemption, transform and cancellation each have
	 * details, trade confirmations and result pages.
	 */
	public static final String tradeConfirmations = transactionsDir + "trade_confirmations.html"; // 发起交易
																									// 交易确认

	public static final String recognizePurchaseDetails = transactionsDir + "recognize_purchase_details.html"; // 认/申购
																												// 详情
	public static final String recognizePurchaseResult = transactionsDir + "recognize_purchase_result.html"; // 认/申购
																												// 结果
	public static final String recognizePurchaseGuide = transactionsDir + "recognize_purchase_guide.html"; // 认/申购
																											// 结果
																											// 引导

	public static final String redemptionDetails = transactionsDir + "redemption_details.html"; // 赎回
																									// 详情
	public static final String redemptionTradeConfirmations = transactionsDir + "redemption_trade_confirmations.html"; // 赎回
																														// 交易确认
	public static final String redemptionResult = transactionsDir + "redemption_result.html"; // 赎回
																								// 结果

	public static final String fastRedemptionDetails = transactionsDir + "fast_redemption_details.html"; // 快速
																											// 赎回
																											// 详情
	public static final String fastRedemptionTradeConfirmations = transactionsDir + "fast_redemption_trade_confirmations.html"; // 快速
																																// 赎回
																																// 交易确认
	public static final String fastRedemptionResult = transactionsDir + "fast_redemption_result.html"; // 快速
																										// 赎回
																										// 结果

	public static final String transformDetails = transactionsDir + "transform_details.html"; // 转换
																								// 详情
	public static final String transformTradeConfirmations = transactionsDir + "transform_trade_confirmations.html"; // 转化
																														// 交易确认
	public static final String transformResult = transactionsDir + "transform_result.html"; // 转化
																							// 结果

	public static final String cancellationDetails = transactionsDir + "cancellation_details.html"; // 撤销
																									// 详情
	public static final String cancellationTradeConfirmations = transactionsDir + "cancellation_trade_confirmations.html"; // 撤销
																															// 交易确认
	public static final String cancellationResult = transactionsDir + "cancellation_result.html"; // 撤销
																									// 结果

	public static final String refundDetails = accountDir + "refund_details.html";
	/**
	 * Refund pages sit in the account directory, unlike the other transaction triads.
	 */
	public static final String refundConfirmations = accountDir + "refund_confirmations.html";
	public static final String refundResult = accountDir + "refund_result.html";

	/**
	 * Dividend way pages have confirmations and result only, with no details page.
	 */
	public static final String modifyDividendWayConfirmations = transactionsDir + "modify_theWayOf_dividend_trade_confirmations.html";
	public static final String modifyDividendWayResult = transactionsDir + "modify_theWayOf_dividend_result.html";

	/**
	 * For appointment pages, ending has details, confirmations and result, while adding has
	 * confirmations and result only.
	 */
	public static final String endAppointmentRedemptionDetails = transactionsDir + "end_appointment_redemption_details.html"; // 结束
																																// 预约 赎回
																																// 详情
	public static final String endAppointmentRedemptionTradeConfirmations = transactionsDir + "end_appointment_redemption_confirmations.html"; // 结束
																																				// 预约
																																				// 赎回
																																				// 交易确认
	public static final String endAppointmentRedemptionResult = transactionsDir + "end_appointment_redemption_result.html"; // 赎回
																															// 结果

	public static final String addAppointmentRedemptionConfirmations = transactionsDir + "add_appointment_redemption_confirmations.html"; // 新增
																																			// 预约
																																			// 赎回
																																			// 交易确认
	public static final String addAppointmentRedemptionResult = transactionsDir + "add_appointment_redemption_result.html"; // 赎回
																																// 结果

	public static final String protocalPlanConvertPage = ServerUrls.payBaseUrl + "protocalPlanConvert.jsp";
	/**
	 * These protocol pages are remote .jsp URLs on the pay base, so they switch with the test or
	 * production choice and are read at runtime rather than inlined.
	 */
	public static final String protocalPlanRedeemPage = ServerUrls.payBaseUrl + "protocalPlanRedeem.jsp";
	public static final String protocalPlanSubscribePage = ServerUrls.payBaseUrl + "protocalPlanSubscribe.jsp";
	public static final String protocalCreditCardPage = ServerUrls.payBaseUrl + "protocalCreditCard.jsp";
	public static final String protocalBalanceFinancialPage = ServerUrls.payBaseUrl + "protocalBalanceFinancial.jsp";

}
