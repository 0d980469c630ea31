package stubs;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.function.Predicate;

import stubs.StubServer.Reply;
import stubs.StubServer.Req;

/**
 * Trading plans: fixed-amount investment plans (定投). Each customer's plans are kept by kind,
 * with their ids and state, starting from plans.tsv; every request is checked against the funds
 * (plan_funds.tsv) and payment channels (plan_channels.tsv) and the customer's session from
 * {@link TradeApi}. Submitting calls are signed as TradeApi checks them.
 */
final class PlanApi {

	/** Plans by tradeAccountNo, then by kind ("fixed"), in the order they were made. */
	static final Map<String, Map<String, List<Map<String, String>>>> PLANS = new ConcurrentHashMap<>();
	static final AtomicInteger NEXT_ID = new AtomicInteger(1);

	static void register(Map<String, StubServer.Route> routes) {
		routes.put("/getPlanSubscribeFunds.json", PlanApi::subscribeFunds);
		routes.put("/canPlan.json", PlanApi::canPlan);
		routes.put("/getPlanSubscribeInfo.json", PlanApi::subscribeInfo);
		routes.put("/validatePlanSubscribe.json", req -> subscribe(req, false));
		routes.put("/insurePlanSubscribe.json", req -> subscribe(req, true));
		routes.put("/getPlanSubscribes.json", PlanApi::subscribes);
		routes.put("/validateModifyPlanSubscribe.json", req -> modify(req, false));
		routes.put("/modifyPlanSubscribe.json", req -> modify(req, true));
		routes.put("/stopPlanSubscribe.json", req -> stop(req, "fixed", "定投计划已终止。"));
		routes.put("/creditCardValidate.json", PlanApi::cardValidate);
		routes.put("/creditCardInfo.json", PlanApi::cardInfo);
		routes.put("/creditCardTradeValidate.json", req -> cardTrade(req, false));
		routes.put("/creditCardTradeConfirm.json", req -> cardTrade(req, true));
		routes.put("/creditCardManageList.json", PlanApi::cards);
		routes.put("/deleteCreditCard.json", PlanApi::deleteCard);
		routes.put("/getPlanConvert.json", PlanApi::converts);
		routes.put("/getTrustChannels.json", PlanApi::trustChannels);
		routes.put("/getConvertFunds.json", PlanApi::convertFunds);
		routes.put("/valiedatePlanConvert.json", req -> newConvert(req, false));
		routes.put("/insurePlanConvert.json", req -> newConvert(req, true));
		routes.put("/validateModifyPlanConvert.json", req -> modifyConvert(req, false));
		routes.put("/modifyPlanConvert.json", req -> modifyConvert(req, true));
		routes.put("/stopPlanConvert.json", req -> stop(req, "convert", "定期转换计划已终止。"));
		routes.put("/periodicBalancePlanValidate.json", PlanApi::balanceValidate);
		routes.put("/periodicBalancePlanInfo.json", PlanApi::balanceInfo);
		routes.put("/periodicBalancePlanTradeValidate.json", req -> balanceTrade(req, false, false));
		routes.put("/periodicBalancePlanTradeConfirm.json", req -> balanceTrade(req, false, true));
		routes.put("/periodicBalancePlanTradeUpdate.json", req -> balanceTrade(req, true, false));
		routes.put("/periodicBalancePlanTradeUpdateConfirm.json", req -> balanceTrade(req, true, true));
		routes.put("/periodicBalancePlanManageList.json", PlanApi::balances);
		routes.put("/periodicBalancePlanTradeDelete.json", PlanApi::deleteBalance);
		routes.put("/getMonthlyPlanConverts.json", PlanApi::converts);
		routes.put("/getPlanConvertExecutions.json", PlanApi::convertRuns);
		routes.put("/creditCardRepaymentList.json", PlanApi::cardRecords);
		routes.put("/periodicBalancePlanList.json", PlanApi::balanceRecords);
	}

	/** The row of plan_funds.tsv for the code, or null. */
	static String[] fund(String code) throws IOException {
		for (String[] f : StubServer.tsv("plan_funds.tsv")) {
			if (f[0].equals(code)) {
				return f;
			}
		}
		return null;
	}

	/** The row of a data file whose first field is the key, or null. */
	static String[] row(String file, String key) throws IOException {
		for (String[] r : StubServer.tsv(file)) {
			if (r[0].equals(key)) {
				return r;
			}
		}
		return null;
	}

	/** The customer's cash-fund account row without the tradeAccountNo, or null. */
	static String[] account(String tradeAccountNo, String id) throws IOException {
		for (String[] a : StubServer.tsv("plan_accounts.tsv")) {
			if (a[0].equals(tradeAccountNo) && a[1].equals(id)) {
				return java.util.Arrays.copyOfRange(a, 1, a.length);
			}
		}
		return null;
	}

	/** The customer's payment channels: paymentAccountId → name. */
	static Map<String, String> channels(String tradeAccountNo) throws IOException {
		Map<String, String> m = new LinkedHashMap<>();
		for (String[] c : StubServer.tsv("plan_channels.tsv")) {
			if (c[0].equals(tradeAccountNo)) {
				m.put(c[1], c[2]);
			}
		}
		return m;
	}

	/** The customer's plans of one kind, made from plans.tsv on first use. */
	static synchronized List<Map<String, String>> plans(String tradeAccountNo, String kind) throws IOException {
		Map<String, List<Map<String, String>>> byKind = PLANS.get(tradeAccountNo);
		if (byKind == null) {
			byKind = new ConcurrentHashMap<>();
			for (String[] r : StubServer.tsv("plans.tsv")) {
				if (r[1].equals(tradeAccountNo)) {
					byKind.computeIfAbsent(r[0], k -> new ArrayList<>()).add("fixed".equals(r[0])
							? fixedPlan(tradeAccountNo, fund(r[2]), r[3], r[4], r[5], r[6])
							: "card".equals(r[0])
									? card(row("plan_card_banks.tsv", r[2]), r[3], account(tradeAccountNo, r[4]), r[5], r[6])
									: "convert".equals(r[0])
											? convert(tradeAccountNo, fund(r[2]), fund(r[3]), r[4], r[5], r[6], r[7])
											: balance(tradeAccountNo, r[2], r[3], r[4], r[5], r[6]));
				}
			}
			PLANS.put(tradeAccountNo, byKind);
		}
		return byKind.computeIfAbsent(kind, k -> new ArrayList<>());
	}

	static Map<String, String> plan(String tradeAccountNo, String kind, String planId) throws IOException {
		for (Map<String, String> p : plans(tradeAccountNo, kind)) {
			if (p.get("planId").equals(planId)) {
				return p;
			}
		}
		return null;
	}

	static Map<String, String> fixedPlan(String tradeAccountNo, String[] fund, String channel, String amount,
			String days, String startDate) throws IOException {
		Map<String, String> p = new LinkedHashMap<>();
		p.put("planId", "P" + NEXT_ID.getAndIncrement());
		p.put("fundCode", fund[0]);
		p.put("fundName", fund[1]);
		p.put("shareClassName", fund[2]);
		p.put("riskControlLevel", fund[3]);
		p.put("trustChannelId", channel);
		p.put("trustChannelName", channels(tradeAccountNo).get(channel));
		p.put("startDate", startDate);
		p.put("endDate", "");
		p.put("periodType", "每月");
		p.put("canModify", "1");
		p.put("canStop", "1");
		p.put("state", "正常");
		setTerms(p, amount, days);
		return p;
	}

	static void setTerms(Map<String, String> p, String amount, String days) {
		p.put("amount", amount);
		p.put("tradeDates", days);
		p.put("tradeDate", "每月" + days.replace(",", "、") + "日");
		p.put("nextTradeDate", nextDate(days).toString());
	}

	/** The first listed day of month on or after today. */
	static LocalDate nextDate(String days) {
		LocalDate today = LocalDate.now();
		LocalDate best = null;
		for (String d : days.split(",")) {
			LocalDate t = today.withDayOfMonth(Integer.parseInt(d));
			if (t.isBefore(today)) {
				t = t.plusMonths(1);
			}
			best = best == null || t.isBefore(best) ? t : best;
		}
		return best;
	}

	/** A reason the amount or debit days are refused, or null when they are fine. */
	static String checkTerms(String amount, String days, String min) {
		BigDecimal a;
		try {
			a = new BigDecimal(amount);
		} catch (NumberFormatException e) {
			return "定期买入金额格式不正确。";
		}
		if (a.compareTo(new BigDecimal(min)) < 0) {
			return "定期买入金额不能低于" + min + "元。";
		}
		if (days.isEmpty()) {
			return "请选择每月扣款日期。";
		}
		for (String d : days.split(",")) {
			if (!d.matches("\\d{1,2}") || Integer.parseInt(d) < 1 || Integer.parseInt(d) > 28) {
				return "每月扣款日期须在1日至28日之间。";
			}
		}
		return null;
	}

	static Reply list(List<Map<String, String>> rows) {
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("status", TradeApi.status("0000", "成功"));
		out.put("infarr", rows);
		return Reply.json(out);
	}

	/** The funds of plan_funds.tsv as tabs by type (infarr) and the funds of each tab (infobj by tab key). */
	static Reply subscribeFunds(Req req) throws IOException {
		if (TradeApi.session(req) == null) {
			return TradeApi.timeout();
		}
		List<Object> tabs = new ArrayList<>();
		Map<String, List<Object>> byType = new LinkedHashMap<>();
		for (String[] f : StubServer.tsv("plan_funds.tsv")) {
			if (!byType.containsKey(f[6])) {
				byType.put(f[6], new ArrayList<>());
				tabs.add(Map.of("name", f[7], "arrName", f[6]));
			}
			byType.get(f[6]).add(Map.of("fundCode", f[0], "fundName", f[1], "shareClassName", f[2],
					"fundTypeName", f[7], "riskLevelName", f[3], "currentNav", f[8], "currentNavDate", f[9]));
		}
		return Reply.json(TradingApi.list(tabs, byType));
	}

	static Reply canPlan(Req req) throws IOException {
		if (TradeApi.session(req) == null) {
			return TradeApi.timeout();
		}
		String[] f = fund(req.param("fundCode"));
		if (f == null || !"1".equals(f[4])) {
			return TradeApi.reply("0101", "该基金暂不支持定投。", null);
		}
		return TradeApi.reply("0000", "成功", null);
	}

	static Reply subscribeInfo(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		String[] f = fund(req.param("fundCode"));
		if (f == null) {
			return TradeApi.reply("0102", "没有该基金。", null);
		}
		List<Map<String, String>> channels = new ArrayList<>();
		for (Map.Entry<String, String> c : channels(s.customer.tradeAccountNo).entrySet()) {
			channels.add(Map.of("paymentAccountId", c.getKey(), "trustChannelName", c.getValue()));
		}
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("fundCode", f[0]);
		info.put("fundName", f[1]);
		info.put("shareClassName", f[2]);
		info.put("riskControlLevel", f[3]);
		info.put("trustChannel", channels);
		return TradeApi.reply("0000", "成功", info);
	}

	/** Validates a new plan; with insure (signed) it also makes it. */
	static Reply subscribe(Req req, boolean insure) throws IOException {
		TradeApi.Session s = insure ? TradeApi.signed(req, "fundCode", "paymentAccountId", "amount") : TradeApi.session(req);
		if (s == null) {
			return unsigned(req);
		}
		String account = s.customer.tradeAccountNo;
		String[] f = fund(req.param("fundCode"));
		if (f == null || !"1".equals(f[4])) {
			return TradeApi.reply("0101", "该基金暂不支持定投。", null);
		}
		String channel = channels(account).get(req.param("paymentAccountId"));
		if (channel == null) {
			return TradeApi.reply("0104", "扣款渠道不存在。", null);
		}
		String refused = checkTerms(req.param("amount"), req.param("tradeDates"), f[5]);
		if (refused != null) {
			return TradeApi.reply("0105", refused, null);
		}
		Map<String, String> p = fixedPlan(account, f, req.param("paymentAccountId"), req.param("amount"),
				req.param("tradeDates"), LocalDate.now().toString());
		if (insure) {
			plans(account, "fixed").add(p);
		} else {
			p.remove("planId");
		}
		return TradeApi.reply("0000", insure ? "定投申请已受理。" : "成功", p);
	}

	static Reply subscribes(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		return s == null ? TradeApi.timeout() : list(plans(s.customer.tradeAccountNo, "fixed"));
	}

	/** The reply to a call without a session (4003) or with a signature that does not match. */
	static Reply unsigned(Req req) {
		return TradeApi.session(req) == null ? TradeApi.timeout() : TradeApi.reply("0103", "交易签名校验失败。", null);
	}

	/** The session's running plan of the kind named by planId, or a refusal in reply[0]. */
	static Map<String, String> running(TradeApi.Session s, String kind, Req req, Reply[] reply) throws IOException {
		if (s == null) {
			reply[0] = unsigned(req);
			return null;
		}
		Map<String, String> p = plan(s.customer.tradeAccountNo, kind, req.param("planId"));
		if (p == null || "0".equals(p.get("canStop"))) {
			reply[0] = TradeApi.reply("0106", "该计划不存在或已终止。", null);
			return null;
		}
		return p;
	}

	static Reply modify(Req req, boolean confirm) throws IOException {
		TradeApi.Session s = confirm ? TradeApi.signed(req, "planId", "amount") : TradeApi.session(req);
		Reply[] refusal = new Reply[1];
		Map<String, String> p = running(s, "fixed", req, refusal);
		if (p == null) {
			return refusal[0];
		}
		String refused = checkTerms(req.param("amount"), req.param("tradeDates"), fund(p.get("fundCode"))[5]);
		if (refused != null) {
			return TradeApi.reply("0105", refused, null);
		}
		Map<String, String> changed = new LinkedHashMap<>(p);
		setTerms(changed, req.param("amount"), req.param("tradeDates"));
		if (confirm) {
			p.putAll(changed);
		}
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("status", TradeApi.status("0000", confirm ? "定投计划已修改。" : "成功"));
		out.put("startDate", changed.get("nextTradeDate"));
		out.put("infobj", changed);
		return Reply.json(out);
	}

	/** Stops the customer's running plan of the kind (signed: planId). */
	static Reply stop(Req req, String kind, String done) throws IOException {
		Reply[] refusal = new Reply[1];
		Map<String, String> p = running(TradeApi.signed(req, "planId"), kind, req, refusal);
		if (p == null) {
			return refusal[0];
		}
		p.put("canModify", "0");
		p.put("canStop", "0");
		p.put("state", "已终止");
		p.put("endDate", LocalDate.now().toString());
		return TradeApi.reply("0000", done, p);
	}

	/** A card repaid from a cash-fund account. */
	static Map<String, String> card(String[] bank, String cardNo, String[] account, String amount, String startDate) {
		Map<String, String> c = new LinkedHashMap<>();
		c.put("startDate", startDate);
		c.put("creditCardAccountID", "K" + NEXT_ID.getAndIncrement());
		c.put("creditCardBankID", bank[0]);
		c.put("creditCardBankName", bank[1]);
		c.put("creditCardID", bank[2]);
		c.put("transferDay", bank[3]);
		c.put("creditCardBankNo", cardNo);
		c.put("paymentAccountID", account[0]);
		c.put("repaymentMoney", amount);
		c.put("repaymentStatus", "正常");
		c.put("recentlyRepaymentDate", "");
		c.put("expectRepaymentDate", LocalDate.now().plusMonths(1).withDayOfMonth(1).toString());
		c.put("isDelete", "0");
		return c;
	}

	static Reply cardValidate(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		return accounts(s.customer.tradeAccountNo).isEmpty()
				? TradeApi.reply("0201", "您尚未开通现金宝账户，不能办理信用卡还款。", null)
				: TradeApi.reply("0000", "成功", null);
	}

	static List<Map<String, String>> accounts(String tradeAccountNo) throws IOException {
		List<Map<String, String>> list = new ArrayList<>();
		for (String[] a : StubServer.tsv("plan_accounts.tsv")) {
			if (a[0].equals(tradeAccountNo)) {
				list.add(Map.of("paymentAccountID", a[1], "paymentAccountName", a[2], "paymentAccountNo", a[3],
						"fundCode", a[4], "availableVolume", a[5]));
			}
		}
		return list;
	}

	static Reply cardInfo(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		List<Map<String, String>> banks = new ArrayList<>();
		for (String[] b : StubServer.tsv("plan_card_banks.tsv")) {
			banks.add(Map.of("creditCardBankID", b[0], "creditCardBankName", b[1], "creditCardID", b[2], "transferDay", b[3]));
		}
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("cardHolder", s.customer.name);
		info.put("creditCardBank", banks);
		info.put("paymentAccount", accounts(s.customer.tradeAccountNo));
		return TradeApi.reply("0000", "成功", info);
	}

	/** Validates a repayment plan; with confirm (signed) it also keeps the card. */
	static Reply cardTrade(Req req, boolean confirm) throws IOException {
		TradeApi.Session s = confirm ? TradeApi.signed(req, "creditCardNo") : TradeApi.session(req);
		if (s == null) {
			return unsigned(req);
		}
		String[] bank = row("plan_card_banks.tsv", req.param("creditCardBankID"));
		String[] account = account(s.customer.tradeAccountNo, req.param("paymentAccountID"));
		String cardNo = req.param("creditCardNo");
		if (bank == null) {
			return TradeApi.reply("0202", "请选择发卡银行。", null);
		}
		if (!cardNo.matches("\\d{16}")) {
			return TradeApi.reply("0203", "信用卡卡号须为16位数字。", null);
		}
		if (account == null) {
			return TradeApi.reply("0104", "扣款账户不存在。", null);
		}
		BigDecimal amount = new BigDecimal(req.param("amount"));
		if (amount.signum() <= 0) {
			return TradeApi.reply("0105", "还款金额须大于零。", null);
		}
		if (amount.compareTo(new BigDecimal(account[4])) > 0) {
			return TradeApi.reply("0105", "还款金额超过可用份额。", null);
		}
		List<Map<String, String>> cards = plans(s.customer.tradeAccountNo, "card");
		for (Map<String, String> c : cards) {
			if (c.get("creditCardBankNo").equals(cardNo) && !c.get("creditCardBankID").equals(bank[0])) {
				return TradeApi.reply("0204", "该卡号已登记在" + c.get("creditCardBankName") + "。", null);
			}
		}
		Map<String, String> c = card(bank, cardNo, new String[] { account[0] }, amount.toPlainString(), LocalDate.now().toString());
		if (confirm) {
			int at = cards.indexOf(cards.stream().filter(old -> old.get("creditCardBankNo").equals(cardNo)).findFirst().orElse(null));
			if (at < 0) {
				cards.add(c);
			} else {
				c.put("creditCardAccountID", cards.get(at).get("creditCardAccountID"));
				c.put("startDate", cards.get(at).get("startDate"));
				cards.set(at, c);
			}
		}
		c.put("markedWords", "每月" + bank[3] + "日前从" + account[1] + "账户还款" + c.get("repaymentMoney") + "元。");
		c.put("amount", c.get("repaymentMoney"));
		return TradeApi.reply("0000", confirm ? "信用卡还款计划已设定。" : "成功", c);
	}

	static Reply cards(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		return s == null ? TradeApi.timeout() : list(plans(s.customer.tradeAccountNo, "card"));
	}

	static Reply deleteCard(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		boolean gone = plans(s.customer.tradeAccountNo, "card")
				.removeIf(c -> c.get("creditCardAccountID").equals(req.param("creditCardAccountID")));
		return gone ? TradeApi.reply("0000", "信用卡已删除。", null) : TradeApi.reply("0205", "没有该信用卡。", null);
	}

	/** The cash fund whose balance plans move money between a bank card and the fund. */
	static final String CASH_FUND = "000102";
	static final String BALANCE_WORDS = "每个执行日银行卡余额超过留存金额的部分买入现金宝，不足的部分由现金宝赎回补足。";

	/** A balance-retention plan on one of the customer's channels. */
	static Map<String, String> balance(String tradeAccountNo, String channel, String amount, String periodType,
			String days, String startDate) throws IOException {
		String[] f = fund(CASH_FUND);
		Map<String, String> p = new LinkedHashMap<>();
		p.put("planId", "P" + NEXT_ID.getAndIncrement());
		p.put("fundCode", f[0]);
		p.put("fundName", f[1]);
		p.put("shareClassName", f[2]);
		p.put("trustChannelID", channel);
		p.put("trustChannelName", channels(tradeAccountNo).get(channel));
		p.put("bankName", channels(tradeAccountNo).get(channel));
		p.put("agreementNo", "A" + p.get("planId"));
		p.put("startDate", startDate);
		p.put("startMonth", startDate.substring(0, 7));
		p.put("endDate", "");
		p.put("markedWords", BALANCE_WORDS);
		p.put("canChangePeriodicBalancePlan", "0");
		p.put("canStopPeriodicBalancePlan", "0");
		p.put("amount", amount);
		p.put("periodType", periodType);
		p.put("tradeDate", days);
		p.put("tradeName", ("0".equals(periodType) ? "每月" + days.replace(",", "、") + "日"
				: "每周" + days.replaceAll("(\\d)", "周$1").replace("周2", "周一").replace("周3", "周二")
						.replace("周4", "周三").replace("周5", "周四").replace("周6", "周五").replace(",", "、")));
		return p;
	}

	static Reply balanceValidate(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		return channels(s.customer.tradeAccountNo).isEmpty()
				? TradeApi.reply("0301", "您尚未绑定银行卡，不能办理余额理财。", null)
				: TradeApi.reply("0000", "成功", null);
	}

	static Reply balanceInfo(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		List<Map<String, String>> channels = new ArrayList<>();
		for (Map.Entry<String, String> c : channels(s.customer.tradeAccountNo).entrySet()) {
			channels.add(Map.of("trustChannelID", c.getKey(), "trustChannelName", c.getValue()));
		}
		String[] f = fund(CASH_FUND);
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("fundCode", f[0]);
		info.put("fundName", f[1]);
		info.put("markedWords", BALANCE_WORDS);
		info.put("trustChannelArr", channels);
		return TradeApi.reply("0000", "成功", info);
	}

	/** Validates a new (or, with update, a changed) balance plan; with confirm (signed) it keeps it. */
	static Reply balanceTrade(Req req, boolean update, boolean confirm) throws IOException {
		TradeApi.Session s = confirm ? TradeApi.signed(req, "trustChannelID") : TradeApi.session(req);
		if (s == null) {
			return unsigned(req);
		}
		String account = s.customer.tradeAccountNo;
		Map<String, String> old = null;
		if (update) {
			Reply[] refusal = new Reply[1];
			old = running(s, "balance", req, refusal);
			if (old == null) {
				return refusal[0];
			}
		}
		String channel = update ? old.get("trustChannelID") : req.param("trustChannelID");
		if (channels(account).get(channel) == null) {
			return TradeApi.reply("0104", "托管渠道不存在。", null);
		}
		String period = update ? old.get("periodType") : req.param("periodType");
		String days = req.param("tradeDate");
		if (!days.matches("\\d+(,\\d+)*")) {
			return TradeApi.reply("0105", "请选择执行日期。", null);
		}
		for (String d : days.split(",")) {
			int n = Integer.parseInt(d);
			if ("0".equals(period) ? n < 1 || n > 28 : n < 2 || n > 6) {
				return TradeApi.reply("0105", "执行日期不正确。", null);
			}
		}
		String amount = req.param("amount");
		if (!amount.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(amount).signum() <= 0) {
			return TradeApi.reply("0105", "银行卡留存金额须大于零。", null);
		}
		Map<String, String> p = balance(account, channel, amount, period, days, update ? old.get("startDate") : LocalDate.now().toString());
		if (update) {
			p.put("planId", old.get("planId"));
			p.put("agreementNo", old.get("agreementNo"));
			if (confirm) {
				old.putAll(p);
			}
		} else if (confirm) {
			plans(account, "balance").add(p);
		} else {
			p.remove("planId");
		}
		return TradeApi.reply("0000", confirm ? (update ? "余额理财计划已变更。" : "余额理财计划已设定。") : "成功", p);
	}

	static Reply balances(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("status", TradeApi.status("0000", "成功"));
		out.put("infobj", Map.of("markedWords", BALANCE_WORDS, "highLimitPer", "100", "lowLimitPer", "0"));
		out.put("infarr", plans(s.customer.tradeAccountNo, "balance"));
		return Reply.json(out);
	}

	static Reply deleteBalance(Req req) throws IOException {
		TradeApi.Session s = TradeApi.signed(req, "planId");
		Reply[] refusal = new Reply[1];
		Map<String, String> p = running(s, "balance", req, refusal);
		if (p == null) {
			return refusal[0];
		}
		plans(s.customer.tradeAccountNo, "balance").remove(p);
		return TradeApi.reply("0000", "余额理财计划已删除。", p);
	}

	/** A periodic conversion plan: shares of one fund converted into another on monthly days. */
	static Map<String, String> convert(String tradeAccountNo, String[] fund, String[] target, String channel,
			String shares, String days, String startDate) throws IOException {
		Map<String, String> p = fixedPlan(tradeAccountNo, fund, channel, shares, days, startDate);
		p.put("fundName1", fund[1]);
		p.put("targetFundCode", target[0]);
		p.put("targetFundName", target[1]);
		p.put("targetFundName1", target[1]);
		p.put("targetShareClassName", target[2]);
		return p;
	}

	static Reply converts(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		return s == null ? TradeApi.timeout() : list(plans(s.customer.tradeAccountNo, "convert"));
	}

	static Reply trustChannels(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		List<Object> rows = new ArrayList<>();
		for (Map.Entry<String, String> c : channels(s.customer.tradeAccountNo).entrySet()) {
			rows.add(Map.of("trustChannelId", c.getKey(), "trustChannelName", c.getValue()));
		}
		return rows.isEmpty() ? TradeApi.reply("1003", "没有支持定转代扣的银行卡。", null) : Reply.json(TradingApi.list(rows, null));
	}

	/** Each plan fund of plan_funds.tsv with the other plan funds as its targets. */
	static Reply convertFunds(Req req) throws IOException {
		if (TradeApi.session(req) == null) {
			return TradeApi.timeout();
		}
		List<Object> rows = new ArrayList<>();
		for (String[] f : StubServer.tsv("plan_funds.tsv")) {
			List<Object> targets = new ArrayList<>();
			for (String[] t : StubServer.tsv("plan_funds.tsv")) {
				if (!t[0].equals(f[0])) {
					targets.add(Map.of("targetFundCode", t[0], "targetFundName", t[1], "targetShareClassName", t[2],
							"riskControlLevel", t[3], "riskLevelName", t[3]));
				}
			}
			rows.add(Map.of("fundCode", f[0], "fundName", f[1], "shareClassName", f[2], "targetFund", targets));
		}
		return Reply.json(TradingApi.list(rows, null));
	}

	/** The conversion plan the request's funds, shares and days make on the channel, or null with a refusal in reply[0]. */
	static Map<String, String> convertTerms(TradeApi.Session s, Req req, String channel, Reply[] reply) throws IOException {
		String[] f = fund(req.param("fundCode")), t = fund(req.param("targetFundCode"));
		String shares = req.param("amount"), days = req.param("tradeDates");
		String refused = checkTerms(shares, days, "0");
		if (f == null || t == null || f[0].equals(t[0])) {
			reply[0] = TradeApi.reply("0102", "没有该基金。", null);
		} else if (!channels(s.customer.tradeAccountNo).containsKey(channel)) {
			reply[0] = TradeApi.reply("0104", "交易渠道不正确。", null);
		} else if (TradingApi.amount(shares) == null || new BigDecimal(shares).signum() <= 0) {
			reply[0] = TradeApi.reply("0105", "定期转换份额格式不正确。", null);
		} else if (refused != null) {
			reply[0] = TradeApi.reply("0105", refused, null);
		} else {
			return convert(s.customer.tradeAccountNo, f, t, channel, shares, days, LocalDate.now().toString());
		}
		return null;
	}

	/** Validates new terms (funds, shares, days; the channel stays) for a running conversion plan; with confirm (signed) it changes it. */
	static Reply modifyConvert(Req req, boolean confirm) throws IOException {
		TradeApi.Session s = confirm ? TradeApi.signed(req, "planId", "fundCode", "targetFundCode", "amount")
				: TradeApi.session(req);
		Reply[] refusal = new Reply[1];
		Map<String, String> old = running(s, "convert", req, refusal);
		Map<String, String> p = old == null ? null : convertTerms(s, req, old.get("trustChannelId"), refusal);
		if (p == null) {
			return refusal[0];
		}
		for (String kept : new String[] { "planId", "startDate", "largeRedeemType", "largeRedeemTypeMark" }) {
			p.put(kept, old.get(kept));
		}
		if (confirm) {
			old.putAll(p);
		}
		return TradeApi.reply("0000", confirm ? "定期转换计划已修改。" : "成功", p);
	}

	/** Validates a new conversion plan; with insure (signed) it also makes it. */
	static Reply newConvert(Req req, boolean insure) throws IOException {
		TradeApi.Session s = insure ? TradeApi.signed(req, "fundCode", "targetFundCode", "trustChannelId", "amount")
				: TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		Reply[] refusal = new Reply[1];
		Map<String, String> p = convertTerms(s, req, req.param("trustChannelId"), refusal);
		if (p == null) {
			return refusal[0];
		}
		p.put("largeRedeemType", req.param("largeRedeemType"));
		p.put("largeRedeemTypeMark", "0".equals(req.param("largeRedeemType")) ? "顺延" : "取消");
		if (!insure) {
			return TradeApi.reply("0000", "成功", p);
		}
		plans(s.customer.tradeAccountNo, "convert").add(p);
		return TradeApi.reply("0000", "定期转换计划已设立。", p);
	}

	/** A conversion plan's executions. */
	static Reply convertRuns(Req req) throws IOException {
		return runs(req, "convert", true, p -> rule("0", p.get("tradeDates")), "executeDate",
				(p, day) -> run(p, day, "executeDate", new String[] { "fundName", "targetFundName", "trustChannelName" },
						"tradeVolume", TradingApi.money(new BigDecimal(p.get("amount"))), "confirmStateName", "转换成功"));
	}

	/** The kept cards' repayments: monthly, transferDay days before the first of the month (the due date). */
	static Reply cardRecords(Req req) throws IOException {
		return runs(req, "card", false, c -> day -> day.plusDays(Integer.parseInt(c.get("transferDay"))).getDayOfMonth() == 1,
				"applicationTime", (c, day) -> {
					String[] a = account(req.param("tradeAccountNo"), c.get("paymentAccountID"));
					return run(c, day, "applicationTime", new String[] { "creditCardBankName", "creditCardBankNo" },
							"repaymentMoney", TradingApi.money(new BigDecimal(c.get("repaymentMoney"))), "repaymentStatus",
							day.isAfter(LocalDate.now()) ? "待还款" : "还款成功", "debitCardsBankName", a[1], "debitCardsNo", a[2]);
				});
	}

	/** The balance plans' runs on their days. */
	static Reply balanceRecords(Req req) throws IOException {
		return runs(req, "balance", false, p -> rule(p.get("periodType"), p.get("tradeDate")), "debitDate",
				(p, day) -> run(p, day, "debitDate", new String[] { "trustChannelName", "fundName", "markedWords" }, "debitMoney",
						TradingApi.money(new BigDecimal(p.get("amount"))), "moneyStatus", day.isAfter(LocalDate.now()) ? "待执行" : "已执行"));
	}

	/** Makes the record of a plan's run on a day. */
	interface Run {
		Map<String, Object> row(Map<String, String> plan, LocalDate day) throws IOException;
	}

	/** The days a plan runs on: days of the month, or with periodType 1 weekdays (2..6 for Monday..Friday). */
	static Predicate<LocalDate> rule(String periodType, String days) {
		String list = "," + days + ",";
		return d -> list.contains("," + ("1".equals(periodType) ? d.getDayOfWeek().getValue() + 1 : d.getDayOfMonth()) + ",");
	}

	/**
	 * The runs of the caller's plans of the kind (with onePlan, of the plan named by planId: 0106 when
	 * it is not the caller's), one record each: every day its rule picks from its start date up to
	 * today or its end date, and for the record lists (not onePlan) also the next one to come; newest
	 * first under dateKey, paged by pageIndex and pageSize.
	 */
	static Reply runs(Req req, String kind, boolean onePlan, Function<Map<String, String>, Predicate<LocalDate>> rule,
			String dateKey, Run run) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		List<Map<String, String>> plans = plans(s.customer.tradeAccountNo, kind);
		if (onePlan) {
			Map<String, String> p = plan(s.customer.tradeAccountNo, kind, req.param("planId"));
			if (p == null) {
				return TradeApi.reply("0106", "该计划不存在或已终止。", null);
			}
			plans = List.of(p);
		}
		LocalDate today = LocalDate.now();
		List<Object> rows = new ArrayList<>();
		for (Map<String, String> p : plans) {
			Predicate<LocalDate> day = rule.apply(p);
			String end = p.getOrDefault("endDate", "");
			LocalDate next = today.plusDays(1);
			while (!onePlan && end.isEmpty() && !day.test(next) && next.isBefore(today.plusYears(1))) {
				next = next.plusDays(1);
			}
			if (!onePlan && end.isEmpty() && day.test(next)) {
				rows.add(run.row(p, next));
			}
			for (LocalDate d = end.isEmpty() ? today : LocalDate.parse(end); !d.isBefore(LocalDate.parse(p.get("startDate"))); d = d.minusDays(1)) {
				if (day.test(d)) {
					rows.add(run.row(p, d));
				}
			}
		}
		rows.sort((a, b) -> String.valueOf(((Map<?, ?>) b).get(dateKey)).compareTo(String.valueOf(((Map<?, ?>) a).get(dateKey))));
		return Reply.json(QueryApi.page(rows, req));
	}

	/** A run's record: the day under dateKey, the plan's fields named, then the key-value pairs given. */
	static Map<String, Object> run(Map<String, String> plan, LocalDate day, String dateKey, String[] fields, String... pairs) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put(dateKey, day.toString());
		for (String f : fields) {
			row.put(f, plan.get(f));
		}
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			row.put(pairs[i], pairs[i + 1]);
		}
		return row;
	}

}
