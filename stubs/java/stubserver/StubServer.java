// Stand-in for the app's web service: a small HTTP server on this machine that answers every request the
// app makes (the api_* string resources point here), building each answer from the football world in
// stubs/data/world.json and the request's parameters. It also draws the team badges, player pictures and
// region flags as plain one-colour PNGs.
//
// Start it alone with: mvn -q compile exec:java -Dexec.mainClass=stubserver.StubServer -Dexec.classpathScope=compile
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class StubServer {

	public static final int DEFAULT_PORT = 18089;
	public static final String DEFAULT_DATA = "stubs/data/world.json";

	private static HttpServer running;

	final World world;

	StubServer(World world) {
		this.world = world;
	}

	/**
	 * Starts the server on localhost unless one is already listening on that port.
	 */
	public static synchronized void start(int port, String dataFile) throws Exception {
		if (running != null)
			return;
		World world = new World(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
		HttpServer server;
		try {
			server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		} catch (BindException alreadyRunning) {
			return;
		}
		final StubServer stub = new StubServer(world);
		server.createContext("/", exchange -> stub.handle(exchange));
		server.start();
		running = server;
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		start(port, args.length > 1 ? args[1] : DEFAULT_DATA);
		System.out.println("Stub server listening on http://localhost:" + port + "/");
	}

	void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
			params.putAll(parseQuery(readBody(exchange.getRequestBody())));
			if (path.startsWith("/images/")) {
				send(exchange, 200, "image/png", image(path));
				return;
			}
			String[] parts = path.substring(1).split("/");
			String arg = parts.length > 1 ? parts[1] : "";
			Object answer;
			switch (parts[0]) {
			case "livescores":
				answer = world.liveScores(params.get("id"), parseInt(params.get("tzo")));
				break;
			case "matches":
				answer = world.matchDetail(parseInt(arg));
				break;
			case "matchfacts":
				answer = arg.isEmpty() ? world.dailyMatchFacts() : world.matchFactsSummary(parseInt(arg));
				break;
			case "articles":
				if (!arg.isEmpty()) {
					send(exchange, 200, "text/html; charset=utf-8", world.articlePage(parseInt(arg)).getBytes(StandardCharsets.UTF_8));
					return;
				}
				answer = world.articles();
				break;
			case "besteleven":
				answer = world.bestEleven(0);
				break;
			case "teamstatistics":
				answer = world.teamStatistics(arg, 0);
				break;
			case "playerstatistics":
				answer = world.playerStatistics(arg, 0);
				break;
			case "competitionteamstatistics":
				answer = world.teamStatistics(params.get("type"), parseInt(params.get("stageid")));
				break;
			case "competitionplayerstatistics":
				answer = world.playerStatistics(params.get("type"), parseInt(params.get("stageid")));
				break;
			case "teams":
				answer = world.teamSummary(parseInt(arg));
				break;
			case "players":
				answer = world.playerSummary(parseInt(arg));
				break;
			case "competitions":
				answer = world.competitions();
				break;
			case "stages":
				answer = world.stage(parseInt(arg));
				break;
			case "tournaments":
				answer = world.stage(world.stageOfTournament(parseInt(arg)));
				break;
			case "search":
				answer = world.search(params.get("term"), params.get("scope"));
				break;
			default:
				send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			send(exchange, 200, "application/json; charset=utf-8", String.valueOf(answer).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	static int parseInt(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	static String readBody(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	static Map<String, String> parseQuery(String query) {
		Map<String, String> params = new HashMap<String, String>();
		if (query == null || query.isEmpty())
			return params;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
		}
		return params;
	}

	static String decode(String value) {
		try {
			return URLDecoder.decode(value, "UTF-8");
		} catch (Exception e) {
			return value;
		}
	}

	/** A plain one-colour picture whose colour comes from the requested name, so pictures tell apart. */
	static byte[] image(String path) throws IOException {
		boolean flag = path.startsWith("/images/flags/");
		BufferedImage image = new BufferedImage(flag ? 36 : 48, flag ? 24 : 48, BufferedImage.TYPE_INT_RGB);
		int hash = path.hashCode();
		Color color = new Color(64 + (hash & 0x7f), 64 + ((hash >> 8) & 0x7f), 64 + ((hash >> 16) & 0x7f));
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				image.setRGB(x, y, color.getRGB());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
