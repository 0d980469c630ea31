package stubs;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.StubServer.Reply;
import stubs.StubServer.Req;

/**
 * Planned redemptions: the funds a customer may book them on (holdings by channel, with the
 * channel's return accounts), the check and the signed booking of a plan, the plans in force and
 * their stop. Plans start from trade_plan_redeems.tsv and are kept in memory; sessions, signatures
 * and holdings are TradeApi's and TradingApi's.
 */
final class RedeemPlanApi {

	/** Plans by planId, in booking order; a stopped plan keeps confirmStateName "已终止". */
	static final Map<String, Map<String, Object>> PLANS = new LinkedHashMap<>();
	static final AtomicInteger PLAN_NO = new AtomicInteger(500);
	static boolean loaded;

	static void register(Map<String, StubServer.Route> routes) {
		routes.put("/getForms.json", RedeemPlanApi::forms);
		routes.put("/createPlanRedeem.json", req -> book(req, false));
		routes.put("/insurePlanRedeem.json", req -> book(req, true));
		routes.put("/getPlanRedeem.json", RedeemPlanApi::plans);
		routes.put("/stopPlanRedeem.json", RedeemPlanApi::stop);
		routes.put("/getPlanRedeemExecutionHis.json", RedeemPlanApi::executions);
	}

	static synchronized Map<String, Map<String, Object>> plans() throws IOException {
		if (!loaded) {
			loaded = true;
			for (String[] p : StubServer.tsv("trade_plan_redeems.tsv")) {
				plan(p[0], TradingApi.fund(p[1]), TradingApi.card(p[0], p[2], 0), TradingApi.card(p[0], p[5], 5), new BigDecimal(p[3]), p[4]);
			}
		}
		return PLANS;
	}

	static synchronized Map<String, Object> plan(String acct, String[] f, String[] c, String[] to, BigDecimal shares, String date) {
		Map<String, Object> plan = TradingApi.fundInChannel(f, c);
		plan.put("tradeAccountNo", acct);
		plan.put("planId", "P" + PLAN_NO.incrementAndGet());
		plan.put("volume", TradingApi.money(shares));
		plan.put("tradeDate", date);
		plan.put("returnName", to[3]);
		plan.put("returnAccountShowNo", to[4]);
		plan.put("largeRedemptionChoiceName", "顺延");
		plan.put("confirmStateName", LocalDate.parse(date).isAfter(LocalDate.now()) ? "有效" : "已执行");
		PLANS.put((String) plan.get("planId"), plan);
		return plan;
	}

	/** The customer's holdings by fund, each channel with its shares and return accounts; workDay is today. */
	static Reply forms(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		String acct = s.customer.tradeAccountNo;
		Map<String, Map<String, Object>> funds = new LinkedHashMap<>();
		for (Map.Entry<String, BigDecimal> h : new TreeMap<>(TradingApi.holdings()).entrySet()) {
			String[] key = h.getKey().split("/");
			String[] f = TradingApi.fund(key[1]);
			String[] c = TradingApi.card(acct, key[2], 0);
			if (!key[0].equals(acct) || h.getValue().signum() <= 0 || f == null || c == null) {
				continue;
			}
			Map<String, Object> fund = funds.computeIfAbsent(f[TradingApi.CODE], k -> {
				Map<String, Object> m = new LinkedHashMap<>();
				m.put("fundCode", f[TradingApi.CODE]);
				m.put("fundName", f[TradingApi.NAME]);
				m.put("shareClassName", f[TradingApi.SHARE_CLASS]);
				m.put("trustChannel", new ArrayList<Object>());
				return m;
			});
			Map<String, Object> channel = new LinkedHashMap<>();
			channel.put("trustChannelId", c[0]);
			channel.put("trustChannelName", c[1]);
			channel.put("availableVolume", TradingApi.money(h.getValue()));
			channel.put("returnAccounts", TradingApi.returnAccounts(acct, c[0]));
			@SuppressWarnings("unchecked")
			List<Object> channels = (List<Object>) fund.get("trustChannel");
			channels.add(channel);
		}
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("workDay", LocalDate.now().toString());
		info.put("form", new ArrayList<>(funds.values()));
		return TradeApi.reply("0000", "成功", info);
	}

	/**
	 * Checks fund, channel, shares (at most those held), return account and a date after today;
	 * the signed call (over fundCode, trustChannelId and amount) books the plan.
	 */
	static Reply book(Req req, boolean confirm) throws IOException {
		TradeApi.Session s = confirm ? TradeApi.signed(req, "fundCode", "trustChannelId", "amount") : TradeApi.session(req);
		if (s == null) {
			return TradeApi.session(req) == null ? TradeApi.timeout() : TradeApi.reply("1003", "数据校验失败，请重新提交。", null);
		}
		String acct = s.customer.tradeAccountNo;
		String[] f = TradingApi.fund(req.param("fundCode"));
		String[] c = TradingApi.card(acct, req.param("trustChannelId"), 0);
		String[] to = TradingApi.card(acct, req.param("currentAccountId"), 5);
		BigDecimal amount = TradingApi.amount(req.param("amount").replace(",", ""));
		BigDecimal held = TradingApi.shares(acct, req.param("fundCode"), req.param("trustChannelId"));
		LocalDate date;
		try {
			date = LocalDate.parse(req.param("tradedate"));
		} catch (DateTimeParseException e) {
			date = null;
		}
		if (f == null || c == null || held.signum() <= 0) {
			return TradeApi.reply("1040", "该基金在此渠道没有可预约赎回的份额。", null);
		} else if (amount == null || amount.signum() <= 0) {
			return TradeApi.reply("1020", "预约赎回份额必须是大于零且最多两位小数的数字。", null);
		} else if (amount.compareTo(held) > 0) {
			return TradeApi.reply("1041", "预约赎回份额超过可用份额（可用" + TradingApi.money(held) + "份）。", null);
		} else if (to == null) {
			return TradeApi.reply("1042", "请选择回款账户。", null);
		} else if (date == null || !date.isAfter(LocalDate.now())) {
			return TradeApi.reply("1043", "预约赎回日期须晚于今天。", null);
		}
		if (confirm) {
			return TradeApi.reply("0000", "预约赎回已受理", plan(acct, f, c, to, amount, date.toString()));
		}
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("amount", amount.toPlainString());
		info.put("amountUpper", TradingApi.upper(amount));
		info.put("currentAccountId", to[5]);
		info.put("planDate", date.toString());
		return TradeApi.reply("0000", "成功", info);
	}

	/** The customer's plans in force. */
	static Reply plans(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		List<Object> rows = new ArrayList<>();
		for (Map<String, Object> p : plans().values()) {
			if (p.get("tradeAccountNo").equals(s.customer.tradeAccountNo) && "有效".equals(p.get("confirmStateName"))) {
				rows.add(p);
			}
		}
		return Reply.json(TradingApi.list(rows, null));
	}

	/** All the customer's plans, the latest date first, each with its state (有效 still to come, 已执行, 已终止). */
	static Reply executions(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		List<Object> rows = new ArrayList<>();
		for (Map<String, Object> p : plans().values()) {
			if (p.get("tradeAccountNo").equals(s.customer.tradeAccountNo)) {
				Map<String, Object> row = new LinkedHashMap<>(p);
				row.put("fundShareClassName", p.get("shareClassName"));
				row.put("largeRedemptionChoice", p.get("largeRedemptionChoiceName"));
				rows.add(row);
			}
		}
		rows.sort((a, b) -> String.valueOf(((Map<?, ?>) b).get("tradeDate")).compareTo(String.valueOf(((Map<?, ?>) a).get("tradeDate"))));
		return Reply.json(TradingApi.list(rows, null));
	}

	/** Signed over planId: stops a plan of the customer still in force. */
	static Reply stop(Req req) throws IOException {
		TradeApi.Session s = TradeApi.signed(req, "planId");
		if (s == null) {
			return TradeApi.session(req) == null ? TradeApi.timeout() : TradeApi.reply("1003", "数据校验失败，请重新提交。", null);
		}
		Map<String, Object> p = plans().get(req.param("planId"));
		if (p == null || !p.get("tradeAccountNo").equals(s.customer.tradeAccountNo) || !"有效".equals(p.get("confirmStateName"))) {
			return TradeApi.reply("1044", "没有可终止的预约赎回。", null);
		}
		p.put("confirmStateName", "已终止");
		return TradeApi.reply("0000", "预约赎回已终止", p);
	}
}
