package stubs;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.StubServer.Reply;
import stubs.StubServer.Req;

/** Marketing ads by type (the launch ad is type 0) and their image files. */
final class AdApi {

	/** Per type, how many times its ads were asked for: each request turns the carousel by one. */
	private static final Map<String, Integer> TURNS = new ConcurrentHashMap<>();

	static void register(Map<String, StubServer.Route> routes) {
		routes.put("/getMarketingAdvertisement.hx", AdApi::ads);
		routes.put("/adImage.hx", AdApi::image);
	}

	/**
	 * The ads.tsv rows of the requested type, starting with the current one; the next request of
	 * that type starts with the following one. The app downloads the first entry's detailurl as
	 * the ad image, so detailurl is the image's address.
	 */
	static Reply ads(Req req) throws IOException {
		String type = req.param("type");
		List<String[]> rows = StubServer.tsv("ads.tsv").stream().filter(r -> r[0].equals(type)).toList();
		int turn = TURNS.merge(type, 1, Integer::sum) - 1;
		List<Object> list = new ArrayList<>();
		for (int i = 0; i < rows.size(); i++) {
			String[] row = rows.get((turn + i) % rows.size());
			Map<String, Object> item = new LinkedHashMap<>();
			item.put("title", row[1]);
			item.put("detailurl", req.base + "/adImage.hx?file=" + row[2]);
			item.put("type", row[0]);
			list.add(item);
		}
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("status", HomeApi.ok());
		out.put("infarr", list);
		return Reply.json(out);
	}

	/** The image file of an ad listed in ads.tsv; any other name is 404. */
	static Reply image(Req req) throws IOException {
		for (String[] row : StubServer.tsv("ads.tsv")) {
			if (row[2].equals(req.param("file"))) {
				return new Reply(200, "image/png", Files.readAllBytes(StubServer.data.resolve(row[2])));
			}
		}
		return Reply.text(404, "no ad image " + req.param("file"));
	}
}
