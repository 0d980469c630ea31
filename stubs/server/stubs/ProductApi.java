package stubs;

import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.StubServer.Reply;
import stubs.StubServer.Req;

/**
 * Product centre: funds by type with their latest NAV and change, a fund's details, its NAV curve
 * for a period, and its archive (sections, reports, sales organisations). Funds are in funds.tsv,
 * each fund's NAV history in nav/&lt;fundcode&gt;.tsv, archive rows in archive.tsv and sales
 * organisations in sales_orgs.tsv.
 */
final class ProductApi {

	static void register(Map<String, StubServer.Route> routes) {
		routes.put("/getFundByType_new.hx", ProductApi::fundsByType);
		routes.put("/getValueByFund.hx", ProductApi::fundDetails);
		routes.put("/getDriftByFundNew.hx", ProductApi::drift);
		routes.put("/getArchiveByFund.hx", ProductApi::archive);
	}

	/** funds.tsv columns. */
	private static final int TYPE = 0, CODE = 1, NAME = 2, BUILT = 3, KIND = 4, MONETARY = 5, TRADE = 6, DEAL = 7;

	static String[] fund(String code) throws IOException {
		for (String[] f : StubServer.tsv("funds.tsv")) {
			if (f[CODE].equals(code)) {
				return f;
			}
		}
		return null;
	}

	static boolean money(String[] fund) {
		return "money".equals(fund[KIND]);
	}

	/** The fund's history, oldest first: date, val_1, val_2. */
	static List<String[]> history(String code) throws IOException {
		if (!code.matches("\\d{6}") || !Files.exists(StubServer.data.resolve("nav/" + code + ".tsv"))) {
			return List.of();
		}
		return StubServer.tsv("nav/" + code + ".tsv");
	}

	static Map<String, Object> status(String code, String msg, String type) {
		Map<String, Object> status = new LinkedHashMap<>();
		status.put("respCode", code);
		status.put("respMsg", msg);
		if (type != null) {
			status.put("respType", type);
		}
		return status;
	}

	static Reply refuse(String msg) {
		return Reply.json(Map.of("status", status("3000", msg, null)));
	}

	/** {"status","title":{t_name,t_value,t_yield},"fund":[..]}: the last value of each fund and its change against the one before. */
	static Reply fundsByType(Req req) throws IOException {
		List<Object> list = new ArrayList<>();
		boolean money = false;
		for (String[] f : StubServer.tsv("funds.tsv")) {
			List<String[]> h = history(f[CODE]);
			if (!f[TYPE].equals(req.param("fundType")) || h.isEmpty()) {
				continue;
			}
			money = money(f);
			String[] last = h.get(h.size() - 1);
			double now = Double.parseDouble(last[1]);
			double before = h.size() > 1 ? Double.parseDouble(h.get(h.size() - 2)[1]) : now;
			Map<String, Object> item = new LinkedHashMap<>();
			item.put("fundcode", f[CODE]);
			item.put("fundname", f[NAME]);
			item.put("fundvalue", last[1]);
			item.put("publishdate", last[0]);
			// the 货币型 tab (type 7) shows the 万份收益 and its date where the change goes: no change
			if (!"7".equals(f[TYPE])) {
				item.put("risefallvalue", String.format("%+.4f", now - before));
				item.put("risefallyield", String.format("%+.2f%%", (now - before) / before * 100));
			}
			item.put("riseorfall", now >= before ? "red" : "green");
			item.put("monetaryFund", f[MONETARY]);
			list.add(item);
		}
		if (list.isEmpty()) {
			return refuse("暂无该类基金");
		}
		Map<String, Object> title = new LinkedHashMap<>();
		title.put("t_name", "基金名称");
		title.put("t_value", money ? "万份收益" : "单位净值");
		title.put("t_yield", "涨跌");
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("status", status("0000", "成功", null));
		out.put("title", title);
		out.put("fund", list);
		return Reply.json(out);
	}

	/** {"status","fund":{fundcode,fundname,publishdate,builddate,title,value,tab}} with the latest values of the history. */
	static Reply fundDetails(Req req) throws IOException {
		String[] f = fund(req.param("fundCode"));
		List<String[]> h = f == null ? List.of() : history(f[CODE]);
		if (h.isEmpty()) {
			return refuse("没有该基金的信息");
		}
		String[] last = h.get(h.size() - 1);
		boolean money = money(f);
		Map<String, Object> title = new LinkedHashMap<>();
		title.put("t_fvalue", money ? "万份收益" : "单位净值");
		title.put("t_faddvalue", money ? "七日年化收益率" : "累计净值");
		title.put("t_ftradestatus", "申购状态");
		title.put("t_fdealstatus", "赎回状态");
		Map<String, Object> value = new LinkedHashMap<>();
		value.put("v_fvalue", last[1]);
		value.put("v_faddvalue", money ? last[2] + "%" : last[2]);
		value.put("v_ftradestatus", f[TRADE]);
		value.put("v_fdealstatus", f[DEAL]);
		Map<String, Object> fund = new LinkedHashMap<>();
		fund.put("fundcode", f[CODE]);
		fund.put("fundname", f[NAME]);
		fund.put("publishdate", last[0]);
		fund.put("builddate", f[BUILT]);
		fund.put("title", title);
		fund.put("value", value);
		fund.put("tab", List.of(Map.of("tab_name", title.get("t_fvalue")), Map.of("tab_name", title.get("t_faddvalue"))));
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("status", status("0000", "成功", null));
		out.put("fund", fund);
		return Reply.json(out);
	}

	/**
	 * The points of the history within the interval, counted back from the latest point: "0", "1",
	 * "2" are the three period tabs (货币型 funds, type 7: 1, 3, 12 months; others 3, 6, 12 months), a
	 * four-digit year is that calendar year.
	 */
	static Reply drift(Req req) throws IOException {
		String[] f = fund(req.param("fundCode"));
		List<String[]> h = f == null ? List.of() : history(f[CODE]);
		if (h.isEmpty()) {
			return refuse("没有该基金的净值");
		}
		String interval = req.param("interval");
		LocalDate last = LocalDate.parse(h.get(h.size() - 1)[0]);
		LocalDate from;
		LocalDate to = last;
		if (interval.matches("\\d{4}")) {
			from = LocalDate.of(Integer.parseInt(interval), 1, 1);
			to = from.plusYears(1).minusDays(1);
		} else if (interval.matches("[012]")) {
			int[] months = "7".equals(f[TYPE]) ? new int[] { 1, 3, 12 } : new int[] { 3, 6, 12 };
			from = last.minusMonths(months[Integer.parseInt(interval)]);
		} else {
			return refuse("走势区间有误");
		}
		Map<String, Object> curve = curve(h, 0, from, to);
		if (curve == null) {
			return refuse("该区间暂无净值数据");
		}
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("status", status("0000", "成功", null));
		out.putAll(curve);
		return Reply.json(out);
	}

	/**
	 * The points of a NAV history (date in column `at`, its two values after it) dated from..to, with
	 * their first and last dates and both values' extremes, as the curve replies carry them; null
	 * when no point falls in the range.
	 */
	static Map<String, Object> curve(List<String[]> points, int at, LocalDate from, LocalDate to) {
		List<Map<String, Object>> drift = new ArrayList<>();
		double max1 = -Double.MAX_VALUE, min1 = Double.MAX_VALUE, max2 = -Double.MAX_VALUE, min2 = Double.MAX_VALUE;
		for (String[] p : points) {
			LocalDate d = LocalDate.parse(p[at]);
			if (d.isBefore(from) || d.isAfter(to)) {
				continue;
			}
			drift.add(Map.of("pd", p[at], "val_1", p[at + 1], "val_2", p[at + 2]));
			max1 = Math.max(max1, Double.parseDouble(p[at + 1]));
			min1 = Math.min(min1, Double.parseDouble(p[at + 1]));
			max2 = Math.max(max2, Double.parseDouble(p[at + 2]));
			min2 = Math.min(min2, Double.parseDouble(p[at + 2]));
		}
		if (drift.isEmpty()) {
			return null;
		}
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("begin", drift.get(0).get("pd"));
		out.put("end", drift.get(drift.size() - 1).get("pd"));
		out.put("max_1", String.valueOf(max1));
		out.put("min_1", String.valueOf(min1));
		out.put("max_2", String.valueOf(max2));
		out.put("min_2", String.valueOf(min2));
		out.put("drift", drift);
		return out;
	}

	/** archive.tsv columns; cells follow. */
	private static final int A_FUND = 0, A_CODE = 1, A_INFO = 2, A_ISSUE = 3, A_PART = 4, A_TYPE = 5, A_CELLS = 6;

	/**
	 * A section of the fund's archive. "00" is the fund's summary, "19".."21" its sales
	 * organisations; the rest come from archive.tsv: a section whose rows belong to reports lists the
	 * reports ("context") until an infoid picks one, which comes as HTML (model=light), as sell/buy
	 * tables or as tables; a section of plain rows is one table.
	 */
	static Reply archive(Req req) throws IOException {
		String[] f = fund(req.param("fundcode"));
		String code = req.param("chanelcode");
		if (f == null) {
			return refuse("暂无信息");
		}
		if (code.equals("00")) {
			return summary(f);
		}
		if (code.matches("19|20|21")) {
			return salesOrgs(f[CODE], code);
		}
		String info = req.param("infoid");
		List<String[]> rows = new ArrayList<>();
		boolean reports = false;
		for (String[] r : StubServer.tsv("archive.tsv")) {
			if (r[A_FUND].equals(f[CODE]) && r[A_CODE].equals(code)) {
				reports |= !r[A_INFO].isEmpty();
				if (info.isEmpty() || r[A_INFO].equals(info)) {
					rows.add(r);
				}
			}
		}
		if (rows.isEmpty()) {
			return refuse("暂无信息");
		}
		Map<String, Object> out = new LinkedHashMap<>();
		if (reports && info.isEmpty()) {
			List<Object> items = new ArrayList<>();
			for (String[] r : rows) {
				if (r[A_TYPE].equals("I")) {
					items.add(Map.of("id", r[A_INFO], "title", r[A_PART], "issue", r[A_ISSUE]));
				}
			}
			out.put("status", status("0000", "成功", "context"));
			out.put("context", items);
		} else if ("light".equals(req.param("model"))) {
			StringBuilder html = new StringBuilder();
			for (String[] r : rows) {
				html.append(r[A_TYPE].equals("I") ? "<h3>" + StubServer.esc(r[A_PART]) + "</h3>\n<p>" + r[A_ISSUE] + "</p>\n"
						: "<p>" + StubServer.esc(r[A_CELLS]) + "</p>\n");
			}
			out.put("status", status("0000", "成功", "html"));
			out.put("html", HomeApi.page(rows.get(0)[A_PART], html.toString(), false));
		} else {
			Map<String, Map<String, Object>> tables = tables(rows);
			out.put("status", status("0000", "成功", "table"));
			if (tables.containsKey("sell") && tables.containsKey("buy")) {
				out.put("object", tables);
			} else {
				out.put("table", new ArrayList<>(tables.values()));
			}
		}
		return Reply.json(out);
	}

	/** Rows grouped by part into {title, columns, header{t..}, content[{k.., type}], footer{f..}}. */
	static Map<String, Map<String, Object>> tables(List<String[]> rows) {
		Map<String, Map<String, Object>> tables = new LinkedHashMap<>();
		for (String[] r : rows) {
			if (r[A_TYPE].equals("I")) {
				continue;
			}
			Map<String, Object> t = tables.computeIfAbsent(r[A_PART], k -> {
				Map<String, Object> m = new LinkedHashMap<>();
				m.put("title", k);
				m.put("content", new ArrayList<Object>());
				return m;
			});
			String type = r[A_TYPE];
			String prefix = type.equals("H") ? "t" : type.equals("F") ? "f" : "k";
			Map<String, Object> cells = new LinkedHashMap<>();
			for (int i = A_CELLS; i < r.length; i++) {
				cells.put(prefix + (i - A_CELLS + 1), r[i].replace("\\n", "\n"));
			}
			if (type.equals("H")) {
				t.put("header", cells);
				t.put("columns", String.valueOf(cells.size()));
			} else if (type.equals("F")) {
				t.put("footer", cells);
			} else {
				if (!type.isEmpty()) {
					cells.put("type", type);
				}
				@SuppressWarnings("unchecked")
				List<Object> content = (List<Object>) t.get("content");
				content.add(cells);
				t.putIfAbsent("columns", String.valueOf(r.length - A_CELLS));
			}
		}
		return tables;
	}

	/** "基金概况": the fund's own fields and its latest value, as a two-column table. */
	static Reply summary(String[] f) throws IOException {
		List<String[]> h = history(f[CODE]);
		String[] last = h.isEmpty() ? new String[] { "--", "--", "--" } : h.get(h.size() - 1);
		List<Object> content = new ArrayList<>();
		String[][] pairs = { { "基金名称", f[NAME] }, { "基金代码", f[CODE] }, { "成立日期", f[BUILT] },
				{ money(f) ? "万份收益" : "单位净值", last[1] + "（" + last[0] + "）" }, { "申购状态", f[TRADE] },
				{ "赎回状态", f[DEAL] } };
		for (String[] p : pairs) {
			content.add(Map.of("k1", p[0], "k2", p[1]));
		}
		Map<String, Object> table = new LinkedHashMap<>();
		table.put("title", "基金概况");
		table.put("columns", "2");
		table.put("header", Map.of("t1", "项目", "t2", "内容"));
		table.put("content", content);
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("status", status("0000", "成功", "table"));
		out.put("table", List.of(table));
		return Reply.json(out);
	}

	/** Sales organisations of one channel: banks (19) and brokers (20) as a name/hotline table, other agencies (21) as a list of names. */
	static Reply salesOrgs(String fundcode, String channel) throws IOException {
		List<Object> content = new ArrayList<>();
		List<Object> names = new ArrayList<>();
		for (String[] r : StubServer.tsv("sales_orgs.tsv")) {
			if ((r[0].equals("*") || r[0].equals(fundcode)) && r[1].equals(channel)) {
				content.add(Map.of("k1", r[2], "k2", r[3]));
				names.add(Map.of("title", r[2]));
			}
		}
		if (content.isEmpty()) {
			return refuse("暂无信息");
		}
		Map<String, Object> out = new LinkedHashMap<>();
		if (channel.equals("21")) {
			out.put("status", status("0000", "成功", "alphabetical"));
			out.put("alphabetical", names);
		} else {
			out.put("status", status("0000", "成功", "table"));
			out.put("table", List.of(Map.of("title", "销售机构", "columns", "2", "content", content)));
		}
		return Reply.json(out);
	}
}
