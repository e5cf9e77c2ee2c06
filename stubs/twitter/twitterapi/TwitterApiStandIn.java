/*
 * Stand-in for Twitter's API, which can't be reached here: a small HTTP server on loopback. It
 * issues request tokens, approves every sign-in by redirecting to the callback that the request
 * named, exchanges a verifier it issued for an access token pair, and keeps each status posted
 * with an image. twitter4j is pointed at it through twitter4j's own system properties.
 */
package twitterapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import twitter4j.JSONObject;

public class TwitterApiStandIn {
	/** A status posted through statuses/update_with_media.json. */
	public static class Posted {
		public final String text;
		public final byte[] image;

		Posted(String text, byte[] image) {
			this.text = text;
			this.image = image;
		}
	}

	private static TwitterApiStandIn running;
	public final BlockingQueue<Posted> posted = new LinkedBlockingQueue<Posted>();
	/** While a test sets it, every call fails with 503, as when Twitter can't be reached. */
	public volatile boolean down;
	private final Map<String, String> callbacks = new ConcurrentHashMap<String, String>();
	private final Map<String, String> verifiers = new ConcurrentHashMap<String, String>();
	private final AtomicLong ids = new AtomicLong();
	private final String base;

	/** Starts the stand-in once a process and sets twitter4j's URLs to it. */
	public static synchronized TwitterApiStandIn start() throws IOException {
		if (running == null) {
			running = new TwitterApiStandIn();
			System.setProperty("twitter4j.restBaseURL", running.base + "1.1/");
			System.setProperty("twitter4j.oauth.requestTokenURL", running.base + "oauth/request_token");
			System.setProperty("twitter4j.oauth.authenticationURL", running.base + "oauth/authenticate");
			System.setProperty("twitter4j.oauth.accessTokenURL", running.base + "oauth/access_token");
		}
		return running;
	}

	private TwitterApiStandIn() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		server.createContext("/", this::handle);
		server.start();
	}

	private void handle(HttpExchange exchange) throws IOException {
		byte[] body = exchange.getRequestBody().readAllBytes();
		if (down) {
			reply(exchange, 503, "unavailable");
			return;
		}
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = new HashMap<String, String>();
		// No oauth_signature, nonce or timestamp is checked here, so any consumer key and secret
		// pass, unlike Twitter, which rejects a badly signed OAuth 1.0a request with 401.
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		if (authorization != null) {
			Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(authorization);
			while (m.find())
				params.put(m.group(1), URLDecoder.decode(m.group(2), "UTF-8"));
		}
		String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		if (!contentType.startsWith("multipart/"))
			form(new String(body, StandardCharsets.UTF_8), params);
		form(exchange.getRequestURI().getRawQuery(), params);

		if (path.equals("/oauth/request_token")) {
			String token = "request" + ids.incrementAndGet();
			callbacks.put(token, params.get("oauth_callback"));
			reply(exchange, 200, "oauth_token=" + token + "&oauth_token_secret=secret" + token
					+ "&oauth_callback_confirmed=true");
		} else if (path.equals("/oauth/authenticate") && callbacks.containsKey(params.get("oauth_token"))) {
			String token = params.get("oauth_token");
			String verifier = "verifier" + ids.incrementAndGet();
			verifiers.put(verifier, token);
			exchange.getResponseHeaders().set("Location",
					callbacks.get(token) + "?oauth_token=" + token + "&oauth_verifier=" + verifier);
			reply(exchange, 302, "");
		} else if (path.equals("/oauth/access_token")) {
			String token = verifiers.remove(String.valueOf(params.get("oauth_verifier")));
			if (token == null || !token.equals(params.get("oauth_token"))) {
				reply(exchange, 401, "unknown verifier");
				return;
			}
			long id = ids.incrementAndGet();
			reply(exchange, 200, "oauth_token=" + id + "-access&oauth_token_secret=access-secret" + id
					+ "&user_id=" + id + "&screen_name=standin");
		} else if (path.equals("/1.1/statuses/update_with_media.json")) {
			Map<String, String> parts = multipart(body, contentType.replaceAll(".*boundary=", ""));
			byte[] image = parts.get("media[]").getBytes(StandardCharsets.ISO_8859_1);
			String text = new String(parts.get("status").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			posted.add(new Posted(text, image));
			// The reply holds only id, text and media_size, whereas Twitter returns a full status
			// object with its user and entities.
			reply(exchange, 200, new JSONObject().put("id", ids.incrementAndGet()).put("text", text)
					.put("media_size", image.length).toString());
		} else {
			reply(exchange, 404, "not found");
		}
	}

	private static void form(String encoded, Map<String, String> params) throws IOException {
		if (encoded == null || encoded.isEmpty())
			return;
		for (String pair : encoded.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
	}

	/** Parts of a multipart/form-data body by name, each as ISO-8859-1 text, byte for byte. */
	private static Map<String, String> multipart(byte[] body, String boundary) {
		Map<String, String> parts = new HashMap<String, String>();
		for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary))) {
			int headersEnd = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
			if (headersEnd >= 0 && name.find())
				parts.put(name.group(1), part.substring(headersEnd + 4, part.length() - 2));
		}
		return parts;
	}

	private static void reply(HttpExchange exchange, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
