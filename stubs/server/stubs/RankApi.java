package stubs;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


import stubs.StubServer.Reply;
import stubs.StubServer.Req;

/**
 * The rankings of the charts section, each computed from the data files: performance from the
 * funds' NAV histories (rank_funds.tsv), scale from shares and the latest NAV, direct and distribution
 * sales from the sales records (sales.tsv), fee rates and discounts from payments.tsv.
 */
final class RankApi {

	/** Months of the three performance intervals ("0".."2"); money funds (type 4) have longer ones. */
	static final int[] PERFORMANCE_MONTHS = { 3, 6, 12 };
	static final int[] MONEY_PERFORMANCE_MONTHS = { 6, 12, 24 };
	/** Months of the sales intervals: four for direct sales, the first three for the channels. */
	static final int[] SALES_MONTHS = { 1, 3, 6, 12 };

	static void register(Map<String, StubServer.Route> routes) {
		routes.put("/getRankOfPerformance.hx", RankApi::performance);
		routes.put("/getRankOfScale.hx", RankApi::scale);
		routes.put("/getRankOfSalesInNet.hx", req -> sales(req, true, 4));
		routes.put("/getRankOfSalesInChannel.hx", req -> sales(req, false, 3));
		routes.put("/getRankOfRateInChannel.hx", RankApi::rateInChannel);
		routes.put("/getRankOfBankCard.hx", req -> discounts(req, "card", "cardname"));
		routes.put("/getRankOfBuyPattern.hx", req -> discounts(req, "pattern", "bank"));
		routes.put("/bankcardimage.hx", RankApi::cardImage);
	}

	/** A fund of rank_funds.tsv with its month-end NAVs. */
	record Fund(String code, String name, String type, String star, BigDecimal shares, String status,
			YearMonth first, List<BigDecimal> navs) {
		YearMonth last() {
			return first.plusMonths(navs.size() - 1);
		}

		BigDecimal latest() {
			return navs.get(navs.size() - 1);
		}
	}

	static List<Fund> funds() throws IOException {
		List<Fund> funds = new ArrayList<>();
		for (String[] r : StubServer.tsv("rank_funds.tsv")) {
			List<BigDecimal> navs = new ArrayList<>();
			for (String nav : r[7].trim().split(" +")) {
				navs.add(new BigDecimal(nav));
			}
			funds.add(new Fund(r[0], r[1], r[2], r[3], new BigDecimal(r[4]), r[5], YearMonth.parse(r[6]), navs));
		}
		return funds;
	}

	static Map<String, Object> failure(String message) {
		Map<String, Object> status = new LinkedHashMap<>();
		status.put("respCode", "3000");
		status.put("respMsg", message);
		return Map.of("status", status);
	}

	/** A successful ranking reply; endtime only where the ranking has one. */
	static Reply ranked(List<Object> rows, String endtime) {
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("status", HomeApi.ok());
		if (endtime != null) {
			out.put("endtime", endtime);
		}
		out.put("ranking", rows);
		return Reply.json(out);
	}

	/** The index of the asked interval in 0..count-1, or -1. */
	static int interval(Req req, int count) {
		int i = NewsApi.number(req.param("interval"), -1);
		return i < count ? i : -1;
	}

	/**
	 * Funds of the type, by return over the interval: the latest NAV against the NAV that many
	 * months earlier. A fund whose history is shorter than the interval has no return and is left out.
	 */
	static Reply performance(Req req) throws IOException {
		String type = req.param("fundtype");
		int interval = interval(req, 3);
		if (interval < 0) {
			return Reply.json(failure("查询区间有误"));
		}
		int months = ("4".equals(type) ? MONEY_PERFORMANCE_MONTHS : PERFORMANCE_MONTHS)[interval];
		List<Object[]> ranked = new ArrayList<>();
		for (Fund f : funds()) {
			int start = f.navs().size() - 1 - months;
			if (f.type().equals(type) && start >= 0) {
				BigDecimal yield = f.latest().divide(f.navs().get(start), 10, RoundingMode.HALF_UP)
						.subtract(BigDecimal.ONE).movePointRight(2).setScale(2, RoundingMode.HALF_UP);
				ranked.add(new Object[] { f, yield });
			}
		}
		if (ranked.isEmpty()) {
			return Reply.json(failure("该区间暂无基金排名"));
		}
		ranked.sort(Comparator.comparing((Object[] o) -> (BigDecimal) o[1]).reversed());
		List<Object> rows = new ArrayList<>();
		for (Object[] o : ranked) {
			Fund f = (Fund) o[0];
			BigDecimal yield = (BigDecimal) o[1];
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("fundname", f.name());
			row.put("star", f.star());
			row.put("value", f.latest().toPlainString());
			row.put("date", f.last().atEndOfMonth().toString());
			row.put("rfyield", yield.toPlainString());
			row.put("rfflag", yield.signum() >= 0 ? "red" : "green");
			rows.add(row);
		}
		return ranked(rows, null);
	}

	/**
	 * Funds of the type by scale (shares times latest NAV, 亿元), largest first; endtime is the
	 * latest NAV date. This reply has no status object: its bean reads "status" as a row's text.
	 */
	static Reply scale(Req req) throws IOException {
		List<Fund> funds = new ArrayList<>();
		for (Fund f : funds()) {
			if (f.type().equals(req.param("fundtype"))) {
				funds.add(f);
			}
		}
		Map<String, Object> out = new LinkedHashMap<>();
		if (funds.isEmpty()) {
			return Reply.json(out);
		}
		funds.sort(Comparator.comparing((Fund f) -> f.shares().multiply(f.latest())).reversed());
		List<Object> rows = new ArrayList<>();
		YearMonth end = funds.get(0).last();
		for (Fund f : funds) {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("fundname", f.name());
			row.put("scale", f.shares().multiply(f.latest()).setScale(2, RoundingMode.HALF_UP).toPlainString());
			row.put("status", f.status());
			rows.add(row);
			end = f.last().isAfter(end) ? f.last() : end;
		}
		out.put("endtime", end.atEndOfMonth().toString());
		out.put("ranking", rows);
		return Reply.json(out);
	}

	/**
	 * Funds by the amount sold with the sale type (0 申购, 1 定投) in the months of the interval up
	 * to the newest record, through the company's own online sales (direct) or the distributing
	 * banks; rank 1 sold most.
	 */
	static Reply sales(Req req, boolean direct, int intervals) throws IOException {
		int interval = interval(req, intervals);
		String saleType = req.param("saletype");
		if (interval < 0 || !(saleType.equals("0") || saleType.equals("1"))) {
			return Reply.json(failure("查询条件有误"));
		}
		List<String[]> records = StubServer.tsv("sales.tsv");
		LocalDate end = LocalDate.MIN;
		for (String[] r : records) {
			end = LocalDate.parse(r[0]).isAfter(end) ? LocalDate.parse(r[0]) : end;
		}
		LocalDate from = end.minusMonths(SALES_MONTHS[interval]);
		Map<String, BigDecimal> amounts = new LinkedHashMap<>();
		for (String[] r : records) {
			if (LocalDate.parse(r[0]).isAfter(from) && "直销".equals(r[1]) == direct && r[2].equals(saleType)) {
				amounts.merge(r[3], new BigDecimal(r[4]), BigDecimal::add);
			}
		}
		Map<String, String> names = new LinkedHashMap<>();
		for (Fund f : funds()) {
			names.put(f.code(), f.name());
		}
		List<Map.Entry<String, BigDecimal>> ranked = new ArrayList<>(amounts.entrySet());
		ranked.sort(Map.Entry.<String, BigDecimal>comparingByValue().reversed());
		List<Object> rows = new ArrayList<>();
		for (Map.Entry<String, BigDecimal> e : ranked) {
			rows.add(Map.of("rank", String.valueOf(rows.size() + 1), "fundname", names.getOrDefault(e.getKey(), e.getKey())));
		}
		return ranked(rows, end.toString());
	}

	/** "4折" for 0.4; no discount (1 or more) is "无优惠". */
	static String discount(BigDecimal d) {
		return d.compareTo(BigDecimal.ONE) >= 0 ? "无优惠" : d.movePointRight(1).stripTrailingZeros().toPlainString() + "折";
	}

	/** The rows of one kind in payments.tsv, in the order of their discount for the sale type (ties keep the file's order). */
	static List<String[]> byDiscount(String kind, int column) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String[] r : StubServer.tsv("payments.tsv")) {
			if (r[0].equals(kind)) {
				rows.add(r);
			}
		}
		rows.sort(Comparator.comparing((String[] r) -> new BigDecimal(r[column])));
		return rows;
	}

	/** Bank cards ("card") or online payment methods ("pattern") by their discount for saletype 0 or 1. */
	static Reply discounts(Req req, String kind, String nameKey) throws IOException {
		String saleType = req.param("saletype");
		if (!(saleType.equals("0") || saleType.equals("1"))) {
			return Reply.json(failure("查询条件有误"));
		}
		int column = 3 + Integer.parseInt(saleType);
		List<Object> rows = new ArrayList<>();
		for (String[] r : byDiscount(kind, column)) {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put(nameKey, r[2]);
			row.put("discount", discount(new BigDecimal(r[column])));
			if (kind.equals("card")) {
				row.put("image", req.base + "/bankcardimage.hx?code=" + r[1]);
			}
			rows.add(row);
		}
		return ranked(rows, null);
	}

	/**
	 * Online payment methods by their purchase fee (the standard rate times their discount), lowest
	 * first: factorage/rate for 申购, factorages/rates for 定投, with the card types and banks.
	 */
	static Reply rateInChannel(Req req) throws IOException {
		String[] fee = byDiscount("fee", 3).get(0);
		List<Object> rows = new ArrayList<>();
		for (String[] r : byDiscount("pattern", 3)) {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("rank", String.valueOf(rows.size() + 1));
			row.put("buypattern", r[2]);
			row.put("factorage", rate(fee[3], r[3]));
			row.put("factorages", rate(fee[4], r[4]));
			row.put("rate", discount(new BigDecimal(r[3])));
			row.put("rates", discount(new BigDecimal(r[4])));
			row.put("card", r[5]);
			row.put("cards", r[6]);
			rows.add(row);
		}
		return ranked(rows, null);
	}

	static String rate(String standard, String discount) {
		return new BigDecimal(standard).multiply(new BigDecimal(discount)).setScale(2, RoundingMode.HALF_UP) + "%";
	}

	/** A card-shaped picture in a colour of its own for each bank card of payments.tsv. */
	static Reply cardImage(Req req) throws IOException {
		for (String[] r : StubServer.tsv("payments.tsv")) {
			if (r[0].equals("card") && r[1].equals(req.param("code"))) {
				return Reply.png(48, 30, r[1].hashCode() * 0x9e3779 & 0xffffff);
			}
		}
		return Reply.text(404, "no card " + req.param("code"));
	}
}
