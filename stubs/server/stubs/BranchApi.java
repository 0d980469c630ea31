package stubs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.StubServer.Reply;
import stubs.StubServer.Req;

/**
 * Branch network: cities with branches, branches by city with their pages and pictures, local
 * activities by city, the service items; and the reverse geocoder that the app asks at
 * maps.google.cn, answered from the geocoder's own city table.
 */
final class BranchApi {

	static final int ACTS_PER_PAGE = 3;
	/** A position farther than this from every city centre of the geocoder's table is unknown. */
	static final double CITY_RADIUS_KM = 60;

	static void register(Map<String, StubServer.Route> routes) {
		routes.put("/getCities.hx", BranchApi::cities);
		routes.put("/getSitesByCity.hx", BranchApi::sites);
		routes.put("/getSiteDetail.hx", BranchApi::siteDetail);
		routes.put("/siteimage.hx", BranchApi::siteImage);
		routes.put("/getActByCity.hx", BranchApi::acts);
		routes.put("/getService.hx", BranchApi::service);
		// http://maps.google.cn/maps/geo (context /maps)
		routes.put("/geo", BranchApi::geocode);
	}

	static Reply cities(Req req) throws IOException {
		List<Object> cities = new ArrayList<>();
		for (String[] row : StubServer.tsv("branchcities.tsv")) {
			cities.add(Map.of("cityno", row[0], "citynamecn", row[1], "citynameen", row[2], "sitelat", row[3], "sitelon", row[4]));
		}
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("status", HomeApi.ok());
		out.put("cities", cities);
		return Reply.json(out);
	}

	/** The branches of a city; cityno 0 is every city. A city that is not in the list answers 2001. */
	static Reply sites(Req req) throws IOException {
		String city = req.param("cityno");
		if (!"0".equals(city) && StubServer.tsv("branchcities.tsv").stream().noneMatch(row -> row[0].equals(city))) {
			return Reply.json(Map.of("status", NewsApi.status("2001", "没有编号为" + city + "的城市")));
		}
		List<Object> sites = new ArrayList<>();
		for (String[] row : StubServer.tsv("branches.tsv")) {
			if ("0".equals(city) || row[1].equals(city)) {
				Map<String, Object> site = new LinkedHashMap<>();
				site.put("siteno", row[0]);
				site.put("sitename", row[2]);
				site.put("siteaddr", row[3]);
				site.put("sitetel", row[4]);
				site.put("sitelat", row[5]);
				site.put("sitelon", row[6]);
				site.put("sitepic", req.base + "/siteimage.hx?siteno=" + row[0]);
				site.put("detailurl", req.base + "/getSiteDetail.hx?siteno=" + row[0]);
				sites.add(site);
			}
		}
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("status", HomeApi.ok());
		out.put("sites", sites);
		return Reply.json(out);
	}

	static String[] site(Req req) throws IOException {
		for (String[] row : StubServer.tsv("branches.tsv")) {
			if (row[0].equals(req.param("siteno"))) {
				return row;
			}
		}
		return null;
	}

	/** The branch's page: picture (linked to the full image), address, phone, hours and the map link. */
	static Reply siteDetail(Req req) throws IOException {
		String[] s = site(req);
		if (s == null) {
			return Reply.html(404, HomeApi.page("网点不存在", "<p>没有编号为 " + StubServer.esc(req.param("siteno")) + " 的网点。</p>\n", false));
		}
		String img = req.base + "/siteimage.hx?siteno=" + s[0];
		String body = "<h2>" + StubServer.esc(s[2]) + "</h2>\n"
				+ "<p><a href=\"" + img + "\"><img src=\"" + img + "\" width=\"100%\"></a></p>\n"
				+ "<p>地址：" + StubServer.esc(s[3]) + "</p>\n<p>电话：" + s[4] + "</p>\n<p>营业时间：" + StubServer.esc(s[7]) + "</p>\n"
				+ "<p><a href=\"fgml://map\">在地图上查看</a></p>\n";
		return Reply.html(200, HomeApi.page(s[2], body, !"light".equals(req.param("model"))));
	}

	/** The branch's picture: a solid placeholder in a colour made from its number, taller for a longer address. */
	static Reply siteImage(Req req) throws IOException {
		String[] s = site(req);
		if (s == null) {
			return Reply.text(404, "no branch " + req.param("siteno"));
		}
		int floors = Math.max(2, s[3].length() / 4);
		return Reply.png(160, 40 + floors * 12, 0x506070 ^ (s[0].hashCode() * 0x2f1d3b & 0x7f7f7f));
	}

	/**
	 * Page `pageno` of a city's activities (cityno 0: all), ACTS_PER_PAGE a page. A city without
	 * any answers an empty list with a message to show.
	 */
	static Reply acts(Req req) throws IOException {
		String city = req.param("cityno");
		List<String[]> rows = new ArrayList<>();
		for (String[] row : StubServer.tsv("branchacts.tsv")) {
			if ("0".equals(city) || row[1].equals(city)) {
				rows.add(row);
			}
		}
		int total = (rows.size() + ACTS_PER_PAGE - 1) / ACTS_PER_PAGE;
		int page = Math.min(Math.max(1, NewsApi.number(req.param("pageno"), 1)), Math.max(1, total));
		List<Object> acts = new ArrayList<>();
		for (String[] row : rows.subList(Math.min(rows.size(), (page - 1) * ACTS_PER_PAGE), Math.min(rows.size(), page * ACTS_PER_PAGE))) {
			Map<String, Object> act = new LinkedHashMap<>();
			act.put("actno", row[0]);
			act.put("acttitle", row[2]);
			act.put("acttheme", row[3]);
			act.put("acttime", row[4]);
			act.put("actaddr", row[5]);
			act.put("acttel", row[6]);
			acts.add(act);
		}
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("status", rows.isEmpty() ? NewsApi.status("0000", "该城市近期没有理财活动") : HomeApi.ok());
		out.put("acts", acts);
		out.put("paging", Map.of("pageno", String.valueOf(page), "totalpages", String.valueOf(total),
				"rowcount", String.valueOf(rows.size())));
		return Reply.json(out);
	}

	static Reply service(Req req) throws IOException {
		StringBuilder body = new StringBuilder("<h2>服务项目</h2>\n");
		for (String[] row : StubServer.tsv("services.tsv")) {
			body.append("<h3>").append(StubServer.esc(row[0])).append("</h3>\n");
			// no client of the app's reads this page's links: a call link is a plain tel: one, which the web view follows itself
			NewsApi.paragraphs(body, row, 1, "tel:");
		}
		return Reply.html(200, HomeApi.page("服务项目", body.toString(), !"light".equals(req.param("model"))));
	}

	/**
	 * Reverse geocoder: q=lat,lon gives the nearest city of geocoder.tsv within CITY_RADIUS_KM, in
	 * the keys of the app's location model (com.renvinix.location.model): report.subtitle is the
	 * status code (200 found, 601 no query, 602 unknown place) and reports[0].section.detail the
	 * country, its item the province, the item's group the city (group.code its name).
	 */
	static Reply geocode(Req req) throws IOException {
		String q = req.param("q");
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("title", q);
		String[] latLon = q.split(",");
		if (q.isEmpty()) {
			out.put("report", Map.of("subtitle", "601", "note", "geocode"));
			return Reply.json(out);
		}
		String[] best = null;
		double bestKm = CITY_RADIUS_KM;
		try {
			double lat = Double.parseDouble(latLon[0]);
			double lon = Double.parseDouble(latLon[1]);
			for (String[] row : StubServer.tsv("geocoder.tsv")) {
				double km = distanceKm(lat, lon, Double.parseDouble(row[2]), Double.parseDouble(row[3]));
				if (km <= bestKm) {
					best = row;
					bestKm = km;
				}
			}
		} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
			best = null;
		}
		if (best == null) {
			out.put("report", Map.of("subtitle", "602", "note", "geocode"));
			return Reply.json(out);
		}
		Map<String, Object> city = Map.of("code", best[0]);
		Map<String, Object> province = Map.of("name", best[1], "group", city);
		Map<String, Object> country = Map.of("code", "CN", "label", "中国", "item", province);
		String address = "中国" + (best[1].equals(best[0]) ? "" : best[1]) + best[0];
		out.put("report", Map.of("subtitle", "200", "note", "geocode"));
		out.put("reports", List.of(Map.of("headline", address, "section", Map.of("name", "4", "detail", country))));
		return Reply.json(out);
	}

	static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}
}
