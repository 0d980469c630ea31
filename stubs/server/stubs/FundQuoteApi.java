package stubs;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.StubServer.Reply;
import stubs.StubServer.Req;

/**
 * Fund quotes tab of the quotes tile: funds of a type with their latest value, and a fund's value
 * history for a period. Funds are in fundquotes_funds.tsv, their weekly values in
 * fundquotes_nav.tsv.
 */
final class FundQuoteApi {

	static void register(Map<String, StubServer.Route> routes) {
		routes.put("/getFundByTypeQuotation.hx", FundQuoteApi::fundsByType);
		routes.put("/getValueByFundQuotationNew.hx", FundQuoteApi::history);
	}

	/** fundquotes_funds.tsv columns. */
	private static final int TYPE = 0, FID = 1, CODE = 2, NAME = 3, REMARK = 4, KIND = 5;

	/** The fund's values, oldest first: code, date, val_1, val_2. */
	static List<String[]> values(String code) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String[] r : StubServer.tsv("fundquotes_nav.tsv")) {
			if (r[0].equals(code)) {
				rows.add(r);
			}
		}
		return rows;
	}

	static boolean money(String[] fund) {
		return "money".equals(fund[KIND]);
	}

	static Reply reply(String code, String msg, Map<String, Object> out) {
		Map<String, Object> status = new LinkedHashMap<>();
		status.put("respCode", code);
		status.put("respMsg", msg);
		out.put("status", status);
		return Reply.json(out);
	}

	static Reply refuse(String msg) {
		return reply("3000", msg, new LinkedHashMap<>());
	}

	/**
	 * {"status","funds":[{fid,ftp,fcd,fnm,dte,vlu,avlu,com}]}: the funds of fundtype (10: all but
	 * the money (7) and short bond (8) funds) with their latest values.
	 */
	static Reply fundsByType(Req req) throws IOException {
		String type = req.param("fundtype");
		if (!type.matches("\\d+")) {
			return refuse("基金类型有误");
		}
		List<Object> funds = new ArrayList<>();
		for (String[] f : StubServer.tsv("fundquotes_funds.tsv")) {
			boolean all = type.equals("10") && !f[TYPE].matches("7|8");
			List<String[]> v = values(f[CODE]);
			if (!(all || f[TYPE].equals(type)) || v.isEmpty()) {
				continue;
			}
			String[] last = v.get(v.size() - 1);
			Map<String, Object> fund = new LinkedHashMap<>();
			fund.put("fid", f[FID]);
			fund.put("ftp", f[TYPE]);
			fund.put("fcd", f[CODE]);
			fund.put("fnm", f[NAME]);
			fund.put("dte", last[1]);
			fund.put("vlu", last[2]);
			fund.put("avlu", money(f) ? last[3] + "%" : last[3]);
			fund.put("com", f[REMARK]);
			funds.add(fund);
		}
		if (funds.isEmpty()) {
			return refuse("暂无该类基金");
		}
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("funds", funds);
		return reply("0000", "成功", out);
	}

	/**
	 * {"status","info":{key_1,Key_2},"begin","end","max_1".."min_2","drift":[{pd,val_1,val_2}]}:
	 * the fund's values within the interval: "0" all of them, "1" the last year, "2" the last
	 * three months (both counted back from the latest value), a four-digit year that calendar
	 * year. The fund is found by fundid; its own kind names the two values.
	 */
	static Reply history(Req req) throws IOException {
		String[] fund = null;
		for (String[] f : StubServer.tsv("fundquotes_funds.tsv")) {
			if (f[FID].equals(req.param("fundid"))) {
				fund = f;
			}
		}
		List<String[]> v = fund == null ? List.of() : values(fund[CODE]);
		if (v.isEmpty()) {
			return refuse("没有该基金的净值");
		}
		String interval = req.param("interval");
		LocalDate from;
		LocalDate to = LocalDate.parse(v.get(v.size() - 1)[1]);
		if (interval.matches("\\d{4}")) {
			from = LocalDate.of(Integer.parseInt(interval), 1, 1);
			to = from.plusYears(1).minusDays(1);
		} else if (interval.equals("0")) {
			from = LocalDate.MIN;
		} else if (interval.matches("[12]")) {
			from = to.minusMonths(interval.equals("1") ? 12 : 3);
		} else {
			return refuse("走势区间有误");
		}
		Map<String, Object> curve = ProductApi.curve(v, 1, from, to);
		if (curve == null) {
			return refuse("该区间暂无净值数据");
		}
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("key_1", money(fund) ? "万份收益" : "单位净值");
		info.put("Key_2", money(fund) ? "七日年化" : "累计净值");
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("info", info);
		out.putAll(curve);
		return reply("0000", "成功", out);
	}
}
