package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in replacing the fund company's server, which cannot be had. It serves the app's calls
 * locally on 127.0.0.1: ports 8080 and 80 (HTTP) and ports 335 and 444 (HTTPS), all with the same routes.
 * Every answer is computed from the request and the files in the data folder (args[0]).
 */
public final class StubServer {

	/** One endpoint: computes a reply from the request. */
	interface Route {
		Reply handle(Req req) throws IOException;
	}

	/** Routes keyed by the path after an optional context, e.g. "/getNews.hx" for "/amcpro/getNews.hx". */
	static final Map<String, Route> ROUTES = new LinkedHashMap<>();

	static Path data;

	public static void main(String[] args) throws Exception {
		data = Path.of(args[0]);
		FundQuoteApi.register(ROUTES);
		HomeApi.register(ROUTES);
		AdApi.register(ROUTES);
		NewsApi.register(ROUTES);
		ProductApi.register(ROUTES);
		RankApi.register(ROUTES);
		TradeApi.register(ROUTES);
		AccountQueryApi.register(ROUTES);
		BranchApi.register(ROUTES);
		QuotesApi.register(ROUTES);
		TradeAccountApi.register(ROUTES);
		ClassroomApi.register(ROUTES);
		TradingApi.register(ROUTES);
		PlanApi.register(ROUTES);
		QueryApi.register(ROUTES);
		RedeemPlanApi.register(ROUTES);

		HttpServer[] servers;
		try {
			servers = new HttpServer[] {
					HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0),
					HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0),
					HttpsServer.create(new InetSocketAddress("127.0.0.1", 335), 0),
					HttpsServer.create(new InetSocketAddress("127.0.0.1", 444), 0) };
		} catch (BindException e) {
			System.out.println("stub server already running");
			System.exit(0);
			return;
		}
		HttpsConfigurator tls = new HttpsConfigurator(sslContext());
		var pool = Executors.newCachedThreadPool();
		for (HttpServer s : servers) {
			if (s instanceof HttpsServer https) {
				https.setHttpsConfigurator(tls);
			}
			s.createContext("/", StubServer::serve);
			s.setExecutor(pool);
			s.start();
		}
		System.out.println("stub server listening on 127.0.0.1:8080 and 80 (http), 335 and 444 (https), data " + data);
	}

	static SSLContext sslContext() throws Exception {
		String file = System.getProperty("stub.keystore");
		char[] pass = System.getProperty("stub.pass", "").toCharArray();
		if (file == null) {
			throw new IllegalStateException("set -Dstub.keystore=<jks> and -Dstub.pass=<password>");
		}
		KeyStore ks = KeyStore.getInstance("JKS");
		try (InputStream in = Files.newInputStream(Path.of(file))) {
			ks.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	static void serve(HttpExchange ex) throws IOException {
		Reply reply;
		try {
			String path = ex.getRequestURI().getRawPath();
			// "/amcpro/getNews.hx" -> context "/amcpro", key "/getNews.hx"; "/getNews.hx" has no context
			int cut = path.indexOf('/', 1);
			String context = cut > 0 ? path.substring(0, cut) : "";
			Route route = ROUTES.get(path.substring(context.length()));
			if (route == null) {
				reply = Reply.text(404, "not found: " + path);
			} else {
				reply = route.handle(new Req(ex, context));
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = Reply.text(500, "stub error: " + e);
		}
		byte[] body = reply.body;
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.sendResponseHeaders(reply.code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** What a route sees of a request: merged parameters and the base URL it came in on. */
	static final class Req {
		final Map<String, String> params = new LinkedHashMap<>();
		/** scheme://host[:port]/context as the client called it, e.g. "http://mobile.example:8080/amcpro". */
		final String base;

		Req(HttpExchange ex, String context) throws IOException {
			parse(ex.getRequestURI().getRawQuery());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			byte[] body = ex.getRequestBody().readAllBytes();
			if (body.length > 0 && (type == null || type.contains("x-www-form-urlencoded"))) {
				parse(new String(body, StandardCharsets.UTF_8));
			}
			String host = ex.getRequestHeaders().getFirst("Host");
			if (host == null) {
				host = ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort();
			}
			base = (ex instanceof HttpsExchange ? "https://" : "http://") + host + context;
		}

		/** Adds name=value pairs; query values win over body values. Raw, unencoded values are kept as sent. */
		private void parse(String query) {
			if (query == null) {
				return;
			}
			for (String pair : query.split("&")) {
				if (pair.isEmpty()) {
					continue;
				}
				int eq = pair.indexOf('=');
				String name = decode(eq < 0 ? pair : pair.substring(0, eq));
				params.putIfAbsent(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
			}
		}

		private static String decode(String s) {
			try {
				return URLDecoder.decode(s, StandardCharsets.UTF_8);
			} catch (IllegalArgumentException e) {
				return s; // a stray '%' etc.: keep the raw text
			}
		}

		String param(String name) {
			return params.getOrDefault(name, "").trim();
		}
	}

	/** A status code, content type and body (text is sent as UTF-8). */
	static final class Reply {
		final int code;
		final String type;
		final byte[] body;

		Reply(int code, String type, String body) {
			this(code, type, body.getBytes(StandardCharsets.UTF_8));
		}

		Reply(int code, String type, byte[] body) {
			this.code = code;
			this.type = type;
			this.body = body;
		}

		static Reply json(Object value) {
			return new Reply(200, "application/json; charset=utf-8", Json.write(value));
		}

		static Reply html(int code, String page) {
			return new Reply(code, "text/html; charset=utf-8", page);
		}

		static Reply text(int code, String text) {
			return new Reply(code, "text/plain; charset=utf-8", text);
		}

		/** A PNG of one solid colour, the placeholder picture that the data names. */
		static Reply png(int width, int height, int rgb) throws IOException {
			BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(new Color(rgb));
			g.fillRect(0, 0, width, height);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			return new Reply(200, "image/png", out.toByteArray());
		}
	}

	/** Reads a UTF-8 .properties file from the data folder. */
	static Properties props(String file) throws IOException {
		Properties p = new Properties();
		try (Reader r = Files.newBufferedReader(data.resolve(file), StandardCharsets.UTF_8)) {
			p.load(r);
		}
		return p;
	}

	/** Reads a UTF-8 tab-separated file from the data folder, skipping blank and '#' lines. */
	static List<String[]> tsv(String file) throws IOException {
		return Files.readAllLines(data.resolve(file), StandardCharsets.UTF_8).stream()
				.filter(l -> !l.isBlank() && !l.startsWith("#"))
				.map(l -> l.split("\t"))
				.toList();
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}
}
