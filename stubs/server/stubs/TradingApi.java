package stubs;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.StubServer.Reply;
import stubs.StubServer.Req;

/**
 * Fund trading: subscribe or purchase, redeem, quick redeem. Funds come from trade_funds.tsv, the
 * customers' bank cards (pay channels and return accounts) from trade_bank_accounts.tsv; the
 * holdings by customer, fund and channel start from trade_holdings.tsv and change with each
 * confirmed trade. Sessions and signatures are TradeApi's.
 */
final class TradingApi {

	static final int CODE = 0, NAME = 1, SHARE_CLASS = 2, TYPE = 3, TYPE_NAME = 4, STATUS = 5, NAV = 6,
			NAV_DATE = 7, MIN = 8, FEE = 9, RISK = 10, QUICK = 11, DIVIDEND = 12, REDEEM_MODES = 13, REDEEM_DAY = 14;
	static final String[] DIVIDEND_NAMES = { "红利再投资", "现金分红" };
	/** Shares by "tradeAccountNo/fundCode/trustChannelId". */
	static final Map<String, BigDecimal> HOLDINGS = new ConcurrentHashMap<>();
	/**
	 * The trades of the day that can still be cancelled (purchases, subscriptions in the offering
	 * period, redemptions, conversions), each with the share changes ("deltas") it made and its
	 * payment from a transfer account, a usage movement ("payment", or null).
	 */
	static final List<Map<String, Object>> ORDERS = new ArrayList<>();
	/** Dividend methods chosen, by "tradeAccountNo/fundCode"; else the fund's default. */
	static final Map<String, String> DIVIDENDS = new ConcurrentHashMap<>();
	static final AtomicInteger REQUEST_NO = new AtomicInteger(1000);

	static void register(Map<String, StubServer.Route> routes) {
		routes.put("/getFunds.json", TradingApi::funds);
		routes.put("/canBuy.json", TradingApi::canBuy);
		routes.put("/getSubscribeInfo.json", TradingApi::subscribeInfo);
		routes.put("/subscribeValidate.json", req -> subscribe(req, false));
		routes.put("/subscribe.json", req -> subscribe(req, true));
		routes.put("/getCanRedeemFunds.json", req -> holdings(req, false));
		routes.put("/getRedeemInfo.json", TradingApi::redeemInfo);
		routes.put("/manageFinancesValidate.json", TradingApi::redeemDayCheck);
		routes.put("/redeemValidate.json", req -> redeem(req, false, false));
		routes.put("/redeem.json", req -> redeem(req, false, true));
		routes.put("/quickRedeemList.json", req -> holdings(req, true));
		routes.put("/findReturnAccountsForQuickRedeem.json", TradingApi::returnAccounts);
		routes.put("/quickRedeemValidate.json", req -> redeem(req, true, false));
		routes.put("/quickRedeem.json", req -> redeem(req, true, true));
		routes.put("/convertlist.json", TradingApi::convertList);
		routes.put("/getConvertInfo.json", TradingApi::convertInfo);
		routes.put("/convertValidate.json", req -> convert(req, false));
		routes.put("/convert.json", req -> convert(req, true));
		routes.put("/getCanCancelRequests.json", TradingApi::cancellable);
		routes.put("/getCancelInfo.json", req -> cancel(req, false));
		routes.put("/cancel.json", req -> cancel(req, true));
		routes.put("/getCustomerDividendMethod.json", TradingApi::dividendMethods);
		routes.put("/modifyDividendMethod.json", TradingApi::modifyDividendMethod);
	}

	static String[] fund(String code) throws IOException {
		for (String[] f : StubServer.tsv("trade_funds.tsv")) {
			if (f[CODE].equals(code)) {
				return f;
			}
		}
		return null;
	}

	/** The customer's bank cards: trustChannelId, channel name, bank code, bank name, card no, account id. */
	static List<String[]> cards(String tradeAccountNo) throws IOException {
		List<String[]> cards = new ArrayList<>();
		for (String[] a : StubServer.tsv("trade_bank_accounts.tsv")) {
			if (a[0].equals(tradeAccountNo)) {
				cards.add(java.util.Arrays.copyOfRange(a, 1, a.length));
			}
		}
		return cards;
	}

	static String[] card(String tradeAccountNo, String field, int index) throws IOException {
		for (String[] c : cards(tradeAccountNo)) {
			if (c[index].equals(field)) {
				return c;
			}
		}
		return null;
	}

	static synchronized Map<String, BigDecimal> holdings() throws IOException {
		if (HOLDINGS.isEmpty()) {
			for (String[] h : StubServer.tsv("trade_holdings.tsv")) {
				HOLDINGS.put(h[0] + "/" + h[1] + "/" + h[2], new BigDecimal(h[3]));
			}
		}
		return HOLDINGS;
	}

	static BigDecimal shares(String tradeAccountNo, String fund, String channel) throws IOException {
		return holdings().getOrDefault(tradeAccountNo + "/" + fund + "/" + channel, BigDecimal.ZERO);
	}

	static String money(BigDecimal v) {
		return new DecimalFormat("#,##0.00").format(v);
	}

	/** An amount with at most two decimals, or null. */
	static BigDecimal amount(String text) {
		return text.matches("\\d+(\\.\\d{1,2})?") ? new BigDecimal(text) : null;
	}

	/** The amount in Chinese capital numerals, e.g. 1000.50 → 壹仟元伍角. */
	static String upper(BigDecimal v) {
		String digits = "零壹贰叁肆伍陆柒捌玖", units = "分角元拾佰仟万拾佰仟亿拾佰仟";
		String s = v.setScale(2, RoundingMode.HALF_UP).movePointRight(2).toPlainString();
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			int d = s.charAt(i) - '0', pos = s.length() - 1 - i;
			if (d != 0) {
				out.append(digits.charAt(d)).append(units.charAt(pos));
			} else if (pos == 2 || pos == 6) {
				out.append(units.charAt(pos));
			} else if (pos > 1 && out.length() > 0 && out.charAt(out.length() - 1) != '零') {
				out.append('零');
			}
		}
		String text = out.toString().replaceAll("零+(元|万)", "$1").replaceAll("零+$", "");
		return text.isEmpty() ? "零元整" : text.endsWith("元") ? text + "整" : text;
	}

	static Map<String, Object> list(List<?> infarr, Object infobj) {
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("status", TradeApi.status("0000", "成功"));
		out.put("infarr", infarr);
		if (infobj != null) {
			out.put("infobj", infobj);
		}
		return out;
	}

	/** The funds on sale as tabs by type (infarr) and the funds of each tab (infobj by tab key). */
	static Reply funds(Req req) throws IOException {
		List<Object> tabs = new ArrayList<>();
		Map<String, List<Object>> byType = new LinkedHashMap<>();
		for (String[] f : StubServer.tsv("trade_funds.tsv")) {
			if (!byType.containsKey(f[TYPE])) {
				byType.put(f[TYPE], new ArrayList<>());
				tabs.add(Map.of("name", f[TYPE_NAME], "arrName", f[TYPE]));
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("fundCode", f[CODE]);
			row.put("fundName", f[NAME]);
			row.put("shareClassName", f[SHARE_CLASS]);
			row.put("fundTypeName", f[TYPE_NAME]);
			row.put("riskLevelName", f[RISK]);
			row.put("currentNav", f[NAV]);
			row.put("currentNavDate", f[NAV_DATE]);
			row.put("status", f[STATUS]);
			byType.get(f[TYPE]).add(row);
		}
		return Reply.json(list(tabs, byType));
	}

	static Reply canBuy(Req req) throws IOException {
		if (TradeApi.session(req) == null) {
			return TradeApi.timeout();
		}
		String[] f = fund(req.param("fundCode"));
		if (f == null) {
			return TradeApi.reply("1010", "没有这只基金。", null);
		}
		return "2".equals(f[STATUS]) ? TradeApi.reply("1011", f[NAME] + "暂停申购，请选择其他基金。", null)
				: TradeApi.reply("0000", "成功", null);
	}

	/**
	 * The fund and the customer's pay channels: the bank cards (payType 0), the shares of a money
	 * fund held (fund, payType 2) and the transfer payment accounts (thirdParty, payType 1, the
	 * shares kept in the first card's channel); paymentWay marks each tab open (0) or not (1).
	 */
	static Reply subscribeInfo(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		String[] f = fund(req.param("fundCode"));
		if (f == null) {
			return TradeApi.reply("1010", "没有这只基金。", null);
		}
		String acct = s.customer.tradeAccountNo;
		List<Object> banks = new ArrayList<>(), thirdParty = new ArrayList<>();
		List<String[]> cards = cards(acct);
		for (String[] c : cards) {
			banks.add(payment(c[2], c[3], c[4], "0", c[5], c[0], c[1]));
		}
		for (String[] a : TradeAccountApi.paymentAccounts(acct).values()) {
			if (!cards.isEmpty()) {
				thirdParty.add(payment(a[1], a[2], a[3], "1", a[1], cards.get(0)[0], a[2] + "转账支付"));
			}
		}
		Map<String, Object> payFund = payFund(acct, f);
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("fundCode", f[CODE]);
		info.put("fundName", f[NAME]);
		info.put("shareClassName", f[SHARE_CLASS]);
		info.put("riskControlLevel", riskCheck(f));
		info.put("bank", banks);
		info.put("fund", payFund);
		info.put("thirdParty", thirdParty);
		info.put("paymentWay", (banks.isEmpty() ? "1_" : "0_") + (payFund == null ? "1_" : "0_") + (thirdParty.isEmpty() ? "1" : "0"));
		return TradeApi.reply("0000", "成功", info);
	}

	/** A pay entry (bank or third party) with its one payment. */
	static Map<String, Object> payment(String code, String name, String showNo, String payType, String accountId,
			String channel, String channelName) {
		Map<String, Object> pay = new LinkedHashMap<>();
		pay.put("payType", payType);
		pay.put("paymentAccountId", accountId);
		pay.put("trustChannelId", channel);
		pay.put("trustChannelName", channelName);
		Map<String, Object> entry = new LinkedHashMap<>();
		entry.put("bankCode", code);
		entry.put("bankName", name);
		entry.put("bankShowNo", showNo);
		entry.put("payment", List.of(pay));
		return entry;
	}

	/** The first money fund (quick redemption) other than the target that the customer holds, by channel; or null. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> payFund(String acct, String[] target) throws IOException {
		Map<String, Object> fund = null;
		for (Map.Entry<String, BigDecimal> h : new java.util.TreeMap<>(holdings()).entrySet()) {
			String[] key = h.getKey().split("/");
			String[] f = fund(key[1]);
			String[] c = card(acct, key[2], 0);
			if (!key[0].equals(acct) || h.getValue().signum() <= 0 || f == null || c == null || !"1".equals(f[QUICK])
					|| f[CODE].equals(target[CODE]) || (fund != null && !fund.get("fundCode").equals(f[CODE]))) {
				continue;
			}
			if (fund == null) {
				fund = new LinkedHashMap<>();
				fund.put("fundCode", f[CODE]);
				fund.put("fundName", f[NAME]);
				fund.put("shareClassName", f[SHARE_CLASS]);
				fund.put("trustChannel", new ArrayList<Object>());
			}
			Map<String, Object> channel = new LinkedHashMap<>();
			channel.put("payType", "2");
			channel.put("trustChannelId", c[0]);
			channel.put("trustChannelName", c[1]);
			channel.put("avaliableVolume", money(h.getValue()));
			((List<Object>) fund.get("trustChannel")).add(channel);
		}
		return fund;
	}

	/** Customers are taken as of medium risk tolerance. */
	static String riskCheck(String[] f) {
		return "高风险".equals(f[RISK]) ? "高于您的风险承受能力" : "正常";
	}

	/**
	 * subscribeValidate.json checks fund, channel and amount; subscribe.json (signed over
	 * targetFundCode and amount, with the trade password for a card payment) does it again and
	 * applies it: a purchase adds (amount - fee) / NAV shares, a subscription waits as an order.
	 * payType 1 takes the amount off the transfer account paymentAccountId (the order's payment);
	 * payType 2 (purchases only) pays with amount shares of the money fund fundCode held in the
	 * channel, worth amount × its NAV.
	 */
	static Reply subscribe(Req req, boolean confirm) throws IOException {
		TradeApi.Session s = confirm ? TradeApi.signed(req, "targetFundCode", "amount") : TradeApi.session(req);
		if (s == null) {
			return TradeApi.session(req) == null ? TradeApi.timeout() : TradeApi.reply("1003", "数据校验失败，请重新提交。", null);
		}
		String acct = s.customer.tradeAccountNo, payType = req.param("payType");
		String[] f = fund(req.param("targetFundCode"));
		String[] c = card(acct, req.param("trustChannelId"), 0);
		String[] from = "1".equals(payType) ? TradeAccountApi.paymentAccounts(acct).get(req.param("paymentAccountId")) : null;
		String[] payFund = "2".equals(payType) ? fund(req.param("fundCode")) : null;
		BigDecimal amount = amount(req.param("amount").replace(",", ""));
		BigDecimal value = payFund == null || amount == null ? amount : amount.multiply(new BigDecimal(payFund[NAV]));
		if (f == null || "2".equals(f[STATUS])) {
			return TradeApi.reply("1011", "该基金暂不能申购。", null);
		} else if (c == null || !payType.matches("[012]") || ("1".equals(payType) && from == null)
				|| ("2".equals(payType) && (payFund == null || !"0".equals(f[STATUS])))) {
			return TradeApi.reply("1022", "请选择支付方式。", null);
		} else if (amount == null) {
			return TradeApi.reply("1020", "金额必须是大于零且最多两位小数的数字。", null);
		} else if (value.compareTo(new BigDecimal(f[MIN])) < 0) {
			return TradeApi.reply("1021", f[NAME] + "最低" + ("0".equals(f[STATUS]) ? "申购" : "认购") + "金额为"
					+ money(new BigDecimal(f[MIN])) + "元。", null);
		} else if (from != null && value.compareTo(TradeAccountApi.balance(from)) > 0) {
			return TradeApi.reply("1023", "转账账户余额不足（可用" + money(TradeAccountApi.balance(from)) + "元）。", null);
		} else if (payFund != null && amount.compareTo(shares(acct, payFund[CODE], c[0])) > 0) {
			return TradeApi.reply("1041", "支付份额超过可用份额（可用" + money(shares(acct, payFund[CODE], c[0])) + "份）。", null);
		} else if (confirm && "0".equals(payType) && !s.customer.password.equals(req.param("password"))) {
			return TradeApi.reply("1030", "交易密码错误。", null);
		}
		BigDecimal fee = value.multiply(new BigDecimal(f[FEE])).movePointLeft(2).setScale(2, RoundingMode.HALF_UP);
		Map<String, Object> info = new LinkedHashMap<>();
		if (!confirm) {
			info.put("fundCode", payFund == null ? f[CODE] : payFund[CODE]);
			info.put("targetFundCode", f[CODE]);
			info.put("amount", money(amount));
			info.put("amountUpper", upper(value));
			info.put("feeRate", f[FEE] + "%（手续费" + money(fee) + "元）");
			info.put("payType", payType);
			info.put("paymentAccountId", from != null ? from[1] : c[5]);
			info.put("trustChannelId", c[0]);
			info.put("trustChannelName", c[1]);
			info.put("riskControlLevel", riskCheck(f));
			info.put("subscribeFlag", "0"); // the fund is open: a suspended one is refused above
			if (payFund != null) {
				info.put("fundNameBill", payFund[NAME]);
				info.put("shareClassNameOut", payFund[SHARE_CLASS]);
				info.put("fundNameIn", f[NAME]);
				info.put("shareClassNameIn", f[SHARE_CLASS]);
				info.put("largeRedeemType", req.param("largeRedeemType"));
				info.put("largeRedeemTypeName", "0".equals(req.param("largeRedeemType")) ? "取消" : "顺延");
			}
			return TradeApi.reply("0000", "成功", info);
		}
		Map<String, BigDecimal> deltas = new LinkedHashMap<>();
		if ("0".equals(f[STATUS])) {
			deltas.put(acct + "/" + f[CODE] + "/" + c[0], value.subtract(fee).divide(new BigDecimal(f[NAV]), 2, RoundingMode.DOWN));
		}
		if (payFund != null) {
			deltas.put(acct + "/" + payFund[CODE] + "/" + c[0], amount.negate());
		}
		if (from != null) {
			TradeAccountApi.credit(from, value.negate());
		}
		String requestId = record(acct, f, c, "0".equals(f[STATUS]) ? "申购" : "认购", money(value), "", deltas,
				from == null ? null : QueryApi.move(acct, from[1], "usage", "申购扣款", money(value), f[CODE], "-"));
		QueryApi.request(acct, "0".equals(f[STATUS]) ? "022" : "020", f, c, money(value), requestId);
		info.put("tradeRequestId", requestId);
		info.put("requestTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
		info.put("workDay", LocalDateTime.now().format(DateTimeFormatter.BASIC_ISO_DATE));
		info.put("paymentState", "1");
		info.put("paymentMessage", payFund != null ? "已从" + payFund[NAME] + "支付" + money(amount) + "份" : "扣款成功，" + money(value) + "元");
		return TradeApi.reply("0000", "成功", info);
	}

	/** The customer's holdings (quick: only funds that allow quick redemption) as CanRedeemFunds rows. */
	static Reply holdings(Req req, boolean quick) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		List<Object> rows = new ArrayList<>();
		for (Map.Entry<String, BigDecimal> h : new java.util.TreeMap<>(holdings()).entrySet()) {
			String[] key = h.getKey().split("/");
			String[] f = fund(key[1]);
			String[] c = card(key[0], key[2], 0);
			if (!key[0].equals(s.customer.tradeAccountNo) || h.getValue().signum() <= 0 || f == null
					|| (quick && !"1".equals(f[QUICK]))) {
				continue;
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("fundCode", f[CODE]);
			row.put("fundName", f[NAME]);
			row.put("shareClassName", shareClass(f));
			row.put("nav", f[NAV]);
			row.put("navDate", f[NAV_DATE]);
			row.put("balance", money(h.getValue()));
			row.put("availableVolume", money(h.getValue()));
			row.put("frozenVolume", "0.00");
			row.put("trustChannelId", key[2]);
			row.put("trustChannelName", c == null ? key[2] : c[1]);
			if (!quick) {
				row.putAll(redeemFlags(f));
			}
			rows.add(row);
		}
		return Reply.json(list(rows, null));
	}

	static List<Object> returnAccounts(String tradeAccountNo, String channel) throws IOException {
		List<Object> list = new ArrayList<>();
		for (String[] c : cards(tradeAccountNo)) {
			if (channel.isEmpty() || c[0].equals(channel)) {
				Map<String, Object> a = new LinkedHashMap<>();
				a.put("bankCode", c[2]);
				a.put("bankName", c[3]);
				a.put("bankAccountNo", c[4]);
				a.put("bankAccountShowNo", c[4]);
				a.put("currentAccountId", c[5]);
				a.put("isDefaultAccount", list.isEmpty() ? "1" : "0");
				a.put("isThirdParty", "0");
				list.add(a);
			}
		}
		return list;
	}

	static Reply returnAccounts(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		return s == null ? TradeApi.timeout()
				: Reply.json(list(returnAccounts(s.customer.tradeAccountNo, req.param("trustChannelId")), null));
	}

	/** The share class as the redeem and convert forms show it (notShow: the fund has one, front-end charged). */
	static String shareClass(String[] f) {
		return "notShow".equals(f[SHARE_CLASS]) ? "前端收费" : f[SHARE_CLASS];
	}

	static Map<String, Object> fundInChannel(String[] f, String[] c) {
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("fundCode", f[CODE]);
		info.put("fundName", f[NAME]);
		info.put("shareClassName", shareClass(f));
		info.put("trustChannelId", c[0]);
		info.put("trustChannelName", c[1]);
		return info;
	}

	/** The fund held in the call's channel with its availableVolume, or the reply refusing the call. */
	static Object holding(Req req, String verb) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		String[] f = fund(req.param("fundCode"));
		String[] c = card(s.customer.tradeAccountNo, req.param("trustChannelId"), 0);
		BigDecimal held = shares(s.customer.tradeAccountNo, req.param("fundCode"), req.param("trustChannelId"));
		if (f == null || c == null || held.signum() <= 0) {
			return TradeApi.reply("1040", "没有可" + verb + "的份额。", null);
		}
		Map<String, Object> info = fundInChannel(f, c);
		info.put("availableVolume", money(held));
		return info;
	}

	/** The fund held in a channel, ready for the redeem form. */
	@SuppressWarnings("unchecked")
	static Reply redeemInfo(Req req) throws IOException {
		Object held = holding(req, "赎回");
		if (held instanceof Reply refused) {
			return refused;
		}
		Map<String, Object> info = (Map<String, Object>) held;
		String[] f = fund(req.param("fundCode")), bill = billFund(f);
		info.put("payType", bill == null ? "1" : f[REDEEM_MODES]);
		info.putAll(redeemFlags(f));
		if (bill != null) {
			info.put("fundCodeBill", bill[CODE]);
			info.put("fundNameBill", bill[NAME]);
			info.put("shareClassNameBill", shareClass(bill));
		}
		info.put("returnAccounts", returnAccounts(req.param("tradeAccountNo"), ""));
		return TradeApi.reply("0000", "成功", info);
	}

	/**
	 * A fund with a redeem day of the month is a managed-finance one (isManageFinances 0), redeemed
	 * on the next such day (redeemDay, isRedeem 1) through a planned redemption; others 1, 0.
	 */
	static Map<String, Object> redeemFlags(String[] f) {
		boolean managed = !"-".equals(f[REDEEM_DAY]);
		LocalDate day = LocalDate.now().plusDays(1);
		while (managed && day.getDayOfMonth() != Integer.parseInt(f[REDEEM_DAY])) {
			day = day.plusDays(1);
		}
		return Map.of("isManageFinances", managed ? "0" : "1", "isRedeem", managed ? "1" : "0",
				"redeemDay", managed ? day.toString() : "");
	}

	/** The money fund (quick redemption) that shares of f can be redeemed into (redeem modes 2 and 3), or null. */
	static String[] billFund(String[] f) throws IOException {
		for (String[] b : StubServer.tsv("trade_funds.tsv")) {
			if (!"1".equals(f[REDEEM_MODES]) && "1".equals(b[QUICK]) && "0".equals(b[STATUS]) && !b[CODE].equals(f[CODE])) {
				return b;
			}
		}
		return null;
	}

	/** manageFinancesValidate.json?redeemDay: 0000 while the day is still to come. */
	static Reply redeemDayCheck(Req req) {
		try {
			if (LocalDate.parse(req.param("redeemDay")).isAfter(LocalDate.now())) {
				return TradeApi.reply("0000", "成功", null);
			}
		} catch (java.time.format.DateTimeParseException e) {
			// refused below
		}
		return TradeApi.reply("1044", "该理财产品已过赎回日。", null);
	}

	/**
	 * The validate calls check fund, shares held and return account; the confirm calls (signed
	 * over trustChannelId, fundCode and amount) check again and take the shares off the holding.
	 * A redemption with payType 2 goes into the fund's money fund fundCodeBill (amount × NAV /
	 * its NAV shares in the same channel) instead of to a return account.
	 */
	static Reply redeem(Req req, boolean quick, boolean confirm) throws IOException {
		TradeApi.Session s = confirm ? TradeApi.signed(req, "trustChannelId", "fundCode", "amount") : TradeApi.session(req);
		if (s == null) {
			return TradeApi.session(req) == null ? TradeApi.timeout() : TradeApi.reply("1003", "数据校验失败，请重新提交。", null);
		}
		String acct = s.customer.tradeAccountNo;
		String[] f = fund(req.param("fundCode"));
		String[] c = card(acct, req.param("trustChannelId"), 0);
		String[] to = card(acct, req.param("currentAccountId"), 5);
		String[] bill = !quick && f != null && "2".equals(req.param("payType")) ? billFund(f) : null;
		BigDecimal amount = amount(req.param("amount").replace(",", ""));
		BigDecimal held = shares(acct, req.param("fundCode"), req.param("trustChannelId"));
		if (f == null || c == null || (quick && !"1".equals(f[QUICK]))
				|| (!quick && "2".equals(req.param("payType")) && (bill == null || !bill[CODE].equals(req.param("fundCodeBill"))))) {
			return TradeApi.reply("1040", "该基金在此渠道不能" + (quick ? "快速赎回。" : "赎回。"), null);
		} else if (amount == null || amount.signum() <= 0) {
			return TradeApi.reply("1020", "赎回份额必须是大于零且最多两位小数的数字。", null);
		} else if (amount.compareTo(held) > 0) {
			return TradeApi.reply("1041", "赎回份额超过可用份额（可用" + money(held) + "份）。", null);
		} else if (to == null && bill == null) {
			return TradeApi.reply("1042", "请选择回款账户。", null);
		}
		Map<String, Object> info = fundInChannel(f, c);
		info.put("amount", amount.toPlainString());
		info.put("amountValue", money(amount.multiply(new BigDecimal(f[NAV])).setScale(2, RoundingMode.HALF_UP)));
		BigDecimal into = bill == null ? null : amount.multiply(new BigDecimal(f[NAV])).divide(new BigDecimal(bill[NAV]), 2, RoundingMode.DOWN);
		if (bill != null) {
			info.put("fundCodeBill", bill[CODE]);
			info.put("fundNameBill", bill[NAME]);
			info.put("sharesBill", money(into));
		} else {
			info.put("currentAccountId", to[5]);
			info.put("bankName", to[3] + "-****" + to[4].substring(to[4].length() - 4));
		}
		if (!quick) {
			info.put("largeRedeemType", req.param("largeRedeemType"));
			info.put("largeRedeemTypeName", "0".equals(req.param("largeRedeemType")) ? "取消" : "顺延");
		}
		if (confirm) {
			Map<String, BigDecimal> deltas = new LinkedHashMap<>(Map.of(acct + "/" + f[CODE] + "/" + c[0], amount.negate()));
			if (bill != null) {
				deltas.put(acct + "/" + bill[CODE] + "/" + c[0], into);
			}
			info.put("tradeRequestId", quick ? apply(deltas) : record(acct, f, c, "赎回", "", money(amount), deltas, null));
			QueryApi.request(acct, quick ? "098" : "024", f, c, money(amount), (String) info.get("tradeRequestId"));
			info.put("requestTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
			info.put("balance", money(shares(acct, f[CODE], c[0])));
		}
		return TradeApi.reply("0000", "成功", info);
	}

	static String dividend(String tradeAccountNo, String[] f) {
		return DIVIDENDS.getOrDefault(tradeAccountNo + "/" + f[CODE], f[DIVIDEND]);
	}

	/** Each fund held, its dividend method and the one a change would set. */
	static Reply dividendMethods(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		Map<String, Object> rows = new LinkedHashMap<>();
		for (Map.Entry<String, BigDecimal> h : new java.util.TreeMap<>(holdings()).entrySet()) {
			String[] key = h.getKey().split("/");
			String[] f = fund(key[1]);
			if (key[0].equals(s.customer.tradeAccountNo) && h.getValue().signum() > 0 && f != null) {
				int now = Integer.parseInt(dividend(key[0], f));
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("fundCode", f[CODE]);
				row.put("fundName", f[NAME]);
				row.put("dividendMethod", String.valueOf(now));
				row.put("dividendMethodName", DIVIDEND_NAMES[now]);
				row.put("dividendMethodLast", String.valueOf(1 - now));
				row.put("dividendMethodNameLast", DIVIDEND_NAMES[1 - now]);
				row.put("modifiable", "1");
				row.put("btnName", "修改");
				rows.put(f[CODE], row);
			}
		}
		return Reply.json(list(new ArrayList<>(rows.values()), null));
	}

	/** Signed over fundCode and dividendMethod (0 or 1) of a fund held. */
	static Reply modifyDividendMethod(Req req) throws IOException {
		TradeApi.Session s = TradeApi.signed(req, "fundCode", "dividendMethod");
		if (s == null) {
			return TradeApi.session(req) == null ? TradeApi.timeout() : TradeApi.reply("1003", "数据校验失败，请重新提交。", null);
		}
		String[] f = fund(req.param("fundCode"));
		String method = req.param("dividendMethod");
		boolean held = false;
		for (String[] c : cards(s.customer.tradeAccountNo)) {
			held |= f != null && shares(s.customer.tradeAccountNo, f[CODE], c[0]).signum() > 0;
		}
		if (!held) {
			return TradeApi.reply("1050", "您未持有该基金。", null);
		} else if (!method.matches("[01]")) {
			return TradeApi.reply("1051", "请选择分红方式。", null);
		}
		DIVIDENDS.put(s.customer.tradeAccountNo + "/" + f[CODE], method);
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("fundCode", f[CODE]);
		info.put("fundName", f[NAME]);
		info.put("dividendMethod", method);
		info.put("dividendMethodName", DIVIDEND_NAMES[Integer.parseInt(method)]);
		return TradeApi.reply("0000", "分红方式已修改为" + DIVIDEND_NAMES[Integer.parseInt(method)] + "。", info);
	}

	/** The holdings that can be converted (FundTransformBean rows). */
	static Reply convertList(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		List<Object> rows = new ArrayList<>();
		for (Map.Entry<String, BigDecimal> h : new java.util.TreeMap<>(holdings()).entrySet()) {
			String[] key = h.getKey().split("/");
			String[] f = fund(key[1]);
			String[] c = card(key[0], key[2], 0);
			if (key[0].equals(s.customer.tradeAccountNo) && h.getValue().signum() > 0 && f != null && c != null) {
				Map<String, Object> row = fundInChannel(f, c);
				row.put("nav", f[NAV]);
				row.put("navDate", f[NAV_DATE]);
				row.put("balance", money(h.getValue()));
				row.put("avaliableVolume", money(h.getValue()));
				row.put("frozenVolume", "0.00");
				rows.add(row);
			}
		}
		return Reply.json(list(rows, null));
	}

	/** Funds on purchase other than the source can take the shares; the rate is the fee difference. */
	static List<Object> convertTargets(String[] from) throws IOException {
		List<Object> bill = new ArrayList<>();
		for (String[] t : StubServer.tsv("trade_funds.tsv")) {
			if ("0".equals(t[STATUS]) && !t[CODE].equals(from[CODE])) {
				BigDecimal rate = new BigDecimal(t[FEE]).subtract(new BigDecimal(from[FEE])).max(BigDecimal.ZERO);
				Map<String, Object> b = new LinkedHashMap<>();
				b.put("fundCodeBill", t[CODE]);
				b.put("fundNameBill", t[NAME]);
				b.put("shareClassName", shareClass(t));
				b.put("rate", rate.toPlainString() + "%");
				bill.add(b);
			}
		}
		return bill;
	}

	@SuppressWarnings("unchecked")
	static Reply convertInfo(Req req) throws IOException {
		Object held = holding(req, "转换");
		if (held instanceof Reply refused) {
			return refused;
		}
		Map<String, Object> info = (Map<String, Object>) held;
		info.put("bill", convertTargets(fund(req.param("fundCode"))));
		return TradeApi.reply("0000", "成功", info);
	}

	/**
	 * convertValidate.json checks the shares and the target; convert.json (signed over
	 * trustChannelId, fundCode, fundCodeBill, amount) moves them: the source falls by the amount,
	 * the target rises by amount × source NAV / target NAV.
	 */
	static Reply convert(Req req, boolean confirm) throws IOException {
		TradeApi.Session s = confirm ? TradeApi.signed(req, "trustChannelId", "fundCode", "fundCodeBill", "amount")
				: TradeApi.session(req);
		if (s == null) {
			return TradeApi.session(req) == null ? TradeApi.timeout() : TradeApi.reply("1003", "数据校验失败，请重新提交。", null);
		}
		String acct = s.customer.tradeAccountNo;
		String[] f = fund(req.param("fundCode"));
		String[] t = fund(req.param("fundCodeBill"));
		String[] c = card(acct, req.param("trustChannelId"), 0);
		BigDecimal amount = amount(req.param("amount").replace(",", ""));
		BigDecimal held = f == null ? BigDecimal.ZERO : shares(acct, f[CODE], req.param("trustChannelId"));
		if (f == null || c == null || t == null || !"0".equals(t[STATUS]) || t[CODE].equals(f[CODE])) {
			return TradeApi.reply("1060", "请选择可转入的基金。", null);
		} else if (amount == null || amount.signum() <= 0) {
			return TradeApi.reply("1020", "转换份额必须是大于零且最多两位小数的数字。", null);
		} else if (amount.compareTo(held) > 0) {
			return TradeApi.reply("1041", "转换份额超过可用份额（可用" + money(held) + "份）。", null);
		}
		BigDecimal into = amount.multiply(new BigDecimal(f[NAV])).divide(new BigDecimal(t[NAV]), 2, RoundingMode.DOWN);
		Map<String, Object> info = fundInChannel(f, c);
		info.put("fundCodeBill", t[CODE]);
		info.put("fundNameBill", t[NAME]);
		info.put("amount", amount.toPlainString());
		info.put("sharesBill", money(into));
		info.put("largeRedeemType", req.param("largeRedeemType"));
		info.put("largeRedeemTypeName", "0".equals(req.param("largeRedeemType")) ? "取消" : "顺延");
		if (confirm) {
			Map<String, BigDecimal> deltas = new LinkedHashMap<>();
			deltas.put(acct + "/" + f[CODE] + "/" + c[0], amount.negate());
			deltas.put(acct + "/" + t[CODE] + "/" + c[0], into);
			info.put("tradeRequestId", record(acct, f, c, "转换", "", money(amount), deltas, null));
			info.put("balance", money(shares(acct, f[CODE], c[0])));
		}
		return TradeApi.reply("0000", "成功", info);
	}

	/** Applies share changes to the holdings; gives a new request number. */
	static synchronized String apply(Map<String, BigDecimal> deltas) throws IOException {
		for (Map.Entry<String, BigDecimal> d : deltas.entrySet()) {
			holdings().merge(d.getKey(), d.getValue(), BigDecimal::add);
		}
		return String.valueOf(REQUEST_NO.incrementAndGet());
	}

	/** Applies a trade and keeps it as an order that can be cancelled today. */
	static String record(String acct, String[] f, String[] c, String type, String amount, String volume,
			Map<String, BigDecimal> deltas, String[] payment) throws IOException {
		Map<String, Object> order = fundInChannel(f, c);
		order.put("tradeRequestId", apply(deltas));
		order.put("tradeAccountNo", acct);
		order.put("businessTypeName", type);
		order.put("applicationAmount", amount);
		order.put("applicationVolume", volume);
		order.put("requestWorkday", LocalDateTime.now().format(DateTimeFormatter.BASIC_ISO_DATE));
		order.put("deltas", deltas);
		order.put("payment", payment);
		synchronized (ORDERS) {
			ORDERS.add(order);
		}
		return (String) order.get("tradeRequestId");
	}

	/** The order as the app sees it (without its share changes and payment). */
	static Map<String, Object> shown(Map<String, Object> order) {
		Map<String, Object> row = new LinkedHashMap<>(order);
		row.remove("deltas");
		row.remove("payment");
		return row;
	}

	static Reply cancellable(Req req) {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		List<Object> rows = new ArrayList<>();
		synchronized (ORDERS) {
			for (Map<String, Object> o : ORDERS) {
				if (o.get("tradeAccountNo").equals(s.customer.tradeAccountNo)) {
					rows.add(shown(o));
				}
			}
		}
		return Reply.json(list(rows, null));
	}

	/**
	 * getCancelInfo.json shows the customer's order; cancel.json (signed over tradeRequestId)
	 * takes back its share changes and payment and drops it, unless the shares it added are no
	 * longer held.
	 */
	@SuppressWarnings("unchecked")
	static Reply cancel(Req req, boolean confirm) throws IOException {
		TradeApi.Session s = confirm ? TradeApi.signed(req, "tradeRequestId") : TradeApi.session(req);
		if (s == null) {
			return TradeApi.session(req) == null ? TradeApi.timeout() : TradeApi.reply("1003", "数据校验失败，请重新提交。", null);
		}
		synchronized (ORDERS) {
			for (Map<String, Object> o : ORDERS) {
				if (o.get("tradeAccountNo").equals(s.customer.tradeAccountNo)
						&& o.get("tradeRequestId").equals(req.param("tradeRequestId"))) {
					if (!confirm) {
						return TradeApi.reply("0000", "成功", shown(o));
					}
					Map<String, BigDecimal> undo = new LinkedHashMap<>();
					for (Map.Entry<String, BigDecimal> d : ((Map<String, BigDecimal>) o.get("deltas")).entrySet()) {
						if (holdings().getOrDefault(d.getKey(), BigDecimal.ZERO).compareTo(d.getValue()) < 0) {
							return TradeApi.reply("2000", "该笔交易的份额已变动，不能撤单。", null);
						}
						undo.put(d.getKey(), d.getValue().negate());
					}
					apply(undo);
					String[] paid = (String[]) o.get("payment");
					if (paid != null) {
						TradeAccountApi.credit(TradeAccountApi.paymentAccounts(paid[0]).get(paid[1]), amount(paid[5].replace(",", "")));
						QueryApi.unmove(paid);
					}
					ORDERS.remove(o);
					return TradeApi.reply("0000", "撤单成功。", shown(o));
				}
			}
		}
		return TradeApi.reply("2000", "没有可撤销的这笔交易。", null);
	}
}
