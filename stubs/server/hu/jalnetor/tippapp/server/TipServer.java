/*
 * Stand-in for the tip server, which can't be had here: it serves the app's HTTP contract on a
 * loopback port from the data file beside it (tips.json, each tip's start in hours from now).
 * Billing answers unpaid: only a test's own call of pay() opens a user's tips.
 */
package hu.jalnetor.tippapp.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class TipServer {
	private static final long HOUR = 3600000L;
	private final ObjectMapper mapper = new ObjectMapper();
	private final JsonNode data;
	private final HttpServer server;
	private final Map<String, String> purchaseIdByFacebookId = new ConcurrentHashMap<>();
	private final Map<String, String> purchaseIdBySession = new ConcurrentHashMap<>();
	private final Map<String, Long> paidUntil = new ConcurrentHashMap<>();

	public TipServer() throws IOException {
		data = mapper.readTree(new File("stubs/server/hu/jalnetor/tippapp/server/tips.json"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					answer(exchange);
				} finally {
					exchange.close();
				}
			}
		});
		server.start();
	}

	public String getAddress() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The billing side: the user with this purchase id has paid until the given time. */
	public void pay(String purchaseId, long untilMillis) {
		paidUntil.put(purchaseId, untilMillis);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith("/api/images/")) {
			BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
			Graphics2D graphics = image.createGraphics();
			graphics.setColor(new Color(path.hashCode() & 0xFFFFFF));
			graphics.fillOval(0, 0, 32, 32);
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			send(exchange, "image/png", png.toByteArray());
		} else if (path.equals("/api/user") && exchange.getRequestMethod().equals("POST")) {
			JsonNode request = mapper.readTree(exchange.getRequestBody());
			String facebookId = request.path("facebookId").asText("");
			if (request.path("accessToken").asText("").isEmpty() || facebookId.isEmpty()) {
				sendError(exchange, 1, "Hiányzó bejelentkezési adatok.");
				return;
			}
			String purchaseId = purchaseIdByFacebookId.get(facebookId);
			if (purchaseId == null)
				purchaseIdByFacebookId.put(facebookId, purchaseId = newId());
			String sessionId = newId();
			purchaseIdBySession.put(sessionId, purchaseId);
			ObjectNode user = mapper.createObjectNode().put("sessionId", sessionId).put("purchaseId", purchaseId);
			user.set("purchaseExpiration", mapper.valueToTree(paidUntil.get(purchaseId)));
			sendJson(exchange, user);
		} else if (path.equals("/api/v2/tips/actual")) {
			String session = exchange.getRequestHeaders().getFirst("AUTHENTICATION");
			if (session != null && !purchaseIdBySession.containsKey(session)) {
				sendError(exchange, 2, "Ismeretlen munkamenet, kérjük, jelentkezz be újra.");
				return;
			}
			Long until = session == null ? null : paidUntil.get(purchaseIdBySession.get(session));
			boolean paid = until != null && until > System.currentTimeMillis();
			ObjectNode answer = tips(true, paid);
			answer.put("pro", paid).set("expiration", mapper.valueToTree(until));
			sendJson(exchange, answer);
		} else if (path.equals("/api/v2/tips/old")) {
			sendJson(exchange, tips(false, true));
		} else if (path.equals("/api/subscription")) {
			sendJson(exchange, mapper.createObjectNode().set("subscriptions", data.get("subscriptions")));
		} else {
			exchange.sendResponseHeaders(404, -1);
		}
	}

	/** Current tips (not started yet, the tip hidden unless paid) or old ones (played, result known). */
	private ObjectNode tips(boolean current, boolean showTip) {
		ArrayNode tips = mapper.createArrayNode();
		long now = System.currentTimeMillis();
		for (JsonNode stored : data.get("tips")) {
			long start = now + (long) (stored.get("startHours").asDouble() * HOUR);
			if (current ? start <= now : start > now || stored.path("won").isNull())
				continue;
			ObjectNode tip = ((ObjectNode) stored.deepCopy());
			tip.remove("startHours");
			tip.put("startDate", start);
			if (!showTip)
				tip.putNull("tip");
			tips.add(tip);
		}
		return (ObjectNode) mapper.createObjectNode().set("tips", tips);
	}

	private static String newId() {
		return UUID.randomUUID().toString();
	}

	private void sendError(HttpExchange exchange, int code, String message) throws IOException {
		sendJson(exchange, mapper.createObjectNode().put("errorCode", code).put("errorMessage", message));
	}

	private void sendJson(HttpExchange exchange, JsonNode body) throws IOException {
		send(exchange, "application/json; charset=UTF-8", mapper.writeValueAsBytes(body));
	}

	private void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
