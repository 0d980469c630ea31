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
		routes.put("/canPlan.json", PlanApi::canPlan);
		routes.put("/getPlanSubscribeInfo.json", PlanApi::subscribeInfo);
		routes.put("/validatePlanSubscribe.json", req -> subscribe(req, false));
		routes.put("/insurePlanSubscribe.json", req -> subscribe(req, true));
		routes.put("/getPlanSubscribes.json", PlanApi::subscribes);
		routes.put("/validateModifyPlanSubscribe.json", req -> modify(req, false));
		routes.put("/modifyPlanSubscribe.json", req -> modify(req, true));
		routes.put("/stopPlanSubscribe.json", PlanApi::stop);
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
				if (r[1].equals(tradeAccountNo) && "fixed".equals(r[0])) {
					byKind.computeIfAbsent("fixed", k -> new ArrayList<>())
							.add(fixedPlan(tradeAccountNo, fund(r[2]), r[3], r[4], r[5], r[6]));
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
		if (p == null || !"1".equals(p.get("canStop"))) {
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

	static Reply stop(Req req) throws IOException {
		TradeApi.Session s = TradeApi.signed(req, "planId");
		Reply[] refusal = new Reply[1];
		Map<String, String> p = running(s, "fixed", req, refusal);
		if (p == null) {
			return refusal[0];
		}
		p.put("canModify", "0");
		p.put("canStop", "0");
		p.put("state", "已终止");
		p.put("endDate", LocalDate.now().toString());
		return TradeApi.reply("0000", "定投计划已终止。", p);
	}
}
