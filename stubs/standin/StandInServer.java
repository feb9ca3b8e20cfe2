/*
 * STAND-IN, not the real servers. It answers on one loopback port as both servers that UBoxClient
 * talks to and that can't be had here:
 * - the cloud storage server: an in-memory working replacement of every endpoint the request
 *   classes call (under the path that UBoxEnvironment names), and of the transfer URLs its nonce
 *   replies name;
 * - the One ID sign-in service (POST /das/member/sso): a plain stand-in whose SSO_KEY is a session
 *   of the storage stand-in.
 * GET and DELETE fields are read from the query string, PUT and POST fields from the JSON body.
 * Storage replies go in the RESPONSE envelope, "0000" for success.
 *
 * Start: StandInServer PORT PATH USER PASSWORD [USER PASSWORD ...]   (an id with "@" is a One ID)
 */
package standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;

public class StandInServer {

	private static final String OK = "0000";
	private static final String BAD_SESSION = "1001";
	private static final String LOGIN_FAILED = "2001";
	private static final String NOT_FOUND = "3001";
	private static final String BAD_REQUEST = "3002";
	private static final String BAD_NONCE = "4001";
	private static final String ONEID_OK = "00000";
	private static final String ONEID_FAILED = "10001";

	private static final long SESSION_MILLIS = 30 * 60 * 1000L;
	private static final long QUOTA = 10L * 1024 * 1024 * 1024;
	private static final String GRADE = "FREE";
	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
	private static final Map<String, String> USAGE_KEYS = Map.of("1", "PHOTO", "2", "MUSIC", "3", "MOVIE", "5", "DOCUMENT");

	private final ObjectMapper json = new ObjectMapper();
	private final HttpServer server;
	private final String path;
	private final Map<String, Account> accounts = new HashMap<>();
	private final Map<String, Session> sessions = new HashMap<>();
	private final Map<String, Nonce> nonces = new HashMap<>();
	private long sequence;

	/**
	 * Listens on 127.0.0.1:port (0 takes a free port); storage endpoints answer under path.
	 */
	public StandInServer(int port, String path, Map<String, String> passwords) throws IOException {
		this.path = path;
		passwords.forEach((id, password) -> accounts.put(id, new Account(password)));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		Map<String, String> passwords = new LinkedHashMap<>();
		for (int i = 2; i + 1 < args.length; i += 2) {
			passwords.put(args[i], args[i + 1]);
		}
		StandInServer standIn = new StandInServer(Integer.parseInt(args[0]), args[1], passwords);
		System.out.println("stand-in servers on http://127.0.0.1:" + standIn.port() + " (storage under " + args[1] + ")");
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * What POST /user/client reported for the session.
	 */
	public synchronized Map<String, String> reportedClient(String sessionId) {
		return sessions.get(sessionId).client;
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String route = exchange.getRequestURI().getPath();
		try {
			if (route.equals("/das/member/sso") && method.equals("POST")) {
				send(exchange, 200, "application/json", json.writeValueAsBytes(signInOneId(params(exchange, false))));
				return;
			}
			if (!route.startsWith(path + "/")) {
				send(exchange, 404, "text/plain", new byte[0]);
				return;
			}
			route = route.substring(path.length());
			boolean query = method.equals("GET") || method.equals("DELETE") || route.equals("/upload");
			Params params = params(exchange, query);
			if (route.equals("/download") && method.equals("GET")) {
				download(exchange, params);
				return;
			}
			Object response;
			try {
				response = storage(method + " " + route, params, exchange);
			} catch (Refusal refusal) {
				response = reply(refusal.code, refusal.getMessage());
			}
			if (response == null) {
				send(exchange, 404, "text/plain", new byte[0]);
			} else {
				send(exchange, 200, "application/json", json.writeValueAsBytes(Map.of("RESPONSE", response)));
			}
		} catch (RuntimeException | IOException e) {
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private Object storage(String call, Params p, HttpExchange exchange) throws IOException {
		if (call.equals("GET /user/hashlogin")) {
			Account account = accounts.get(p.one("USERID"));
			if (account == null || !DigestUtils.sha512Hex(DigestUtils.md5Hex(account.password)).equals(p.one("PASSWD"))) {
				throw new Refusal(LOGIN_FAILED, "wrong id or password");
			}
			return ok("SESSION_ID", open(account));
		}
		if (call.equals("POST /upload")) {
			return upload(p, exchange);
		}
		Session session = session(p);
		Account a = session.account;
		switch (call) {
		case "PUT /user/logout":
			sessions.remove(p.one("SESSION_ID"));
			return ok();
		case "PUT /user/hold":
			session.expires = System.currentTimeMillis() + SESSION_MILLIS;
			return ok("SESSION_EXPIRE_DATE", format(session.expires));
		case "GET /user/usage":
			return usage(a, "Y".equals(p.one("GRADE_ONLY")));
		case "POST /user/client":
			session.client = new LinkedHashMap<>();
			p.forEach((key, values) -> session.client.put(key, values.get(0)));
			session.client.remove("SESSION_ID");
			return ok();
		case "GET /nonce/upload":
			return nonce(new Nonce(a, folder(a, p.one("DEST_FOLDER_ID")).id, required(p, "FILE_NAME")));
		case "GET /nonce/download":
			return nonce(new Nonce(a, entry(a, p.one("FILE_ID"), "1").id, null));
		case "GET /filesystem":
			return listing(children(a, folder(a, p.one("FOLDER_ID")).id), p);
		case "GET /file/metainfo":
			List<List<String>> rows = new ArrayList<>();
			for (String id : p.all("FILE_ID")) {
				rows.add(entry(a, id, "1").row());
			}
			return ok("FILE_CNT", rows.size(), "FOLDER_CNT", 0, "FILE_LIST", rows);
		case "PUT /file/name":
			entry(a, p.one("FILE_ID"), "1").name = required(p, "FILE_NAME");
			return ok();
		case "PUT /filesystem":
		case "POST /filesystem":
			Node destination = folder(a, p.one("DEST_FOLDER_ID"));
			List<String> ids = new ArrayList<>();
			for (Node node : entries(a, p, destination)) {
				if (call.startsWith("PUT")) {
					node.parent = destination.id;
					ids.add(node.id);
				} else {
					ids.add(copy(a, node, destination.id).id);
				}
			}
			return ok("FILE_ID", ids);
		case "DELETE /filesystem":
			String flag = p.one("RM_FLAG");
			if (!"T".equals(flag) && !"D".equals(flag)) {
				throw new Refusal(BAD_REQUEST, "RM_FLAG must be T or D");
			}
			for (Node node : entries(a, p, null)) {
				if (flag.equals("T")) {
					node.trashed = true;
				} else {
					remove(a, node);
				}
			}
			return ok();
		case "POST /folder":
			Node parent = folder(a, p.one("DEST_FOLDER_ID"));
			return ok("FOLDER_ID", a.add(new Node(++sequence, required(p, "FOLDER_NAME"), true, parent.id, null)).id);
		case "PUT /folder/name":
			entry(a, p.one("FOLDER_ID"), "0").name = required(p, "FOLDER_NAME");
			return ok();
		case "GET /trash":
			return listing(a.nodes.values().stream().filter(n -> n.trashed).collect(Collectors.toList()), p);
		case "DELETE /trash":
			if (p.one("FILE_ID") == null) {
				a.nodes.values().stream().filter(n -> n.trashed).collect(Collectors.toList()).forEach(n -> remove(a, n));
			} else {
				remove(a, trashed(a, p.one("FILE_ID"), p.one("CATEGORY")));
			}
			return ok();
		case "PUT /trash":
			List<Node> restored = new ArrayList<>();
			for (int i = 0; i < pairs(p); i++) {
				restored.add(trashed(a, p.all("FILE_ID").get(i), p.all("CATEGORY").get(i)));
			}
			restored.forEach(n -> n.trashed = false);
			return ok();
		default:
			if (call.startsWith("GET /filesystem/")) {
				return search(a, call.substring("GET /filesystem/".length()).toLowerCase(), p);
			}
			return null;
		}
	}

	private Map<String, Object> signInOneId(Params p) {
		Account account = accounts.get(p.one("USER_ID"));
		if (account == null || !Base64.encodeBase64String(DigestUtils.sha512(account.password)).equals(p.one("USER_PASSWORD"))) {
			return reply(ONEID_FAILED, "wrong id or password");
		}
		Map<String, Object> reply = reply(ONEID_OK, "OK");
		reply.put("SSO_KEY", open(account));
		reply.put("ONEID_KEY", p.one("USER_ID"));
		return reply;
	}

	private Map<String, Object> usage(Account a, boolean gradeOnly) {
		if (gradeOnly) {
			return ok("USER_GRADE", GRADE);
		}
		long used = 0;
		Map<String, long[]> figures = new HashMap<>();
		for (Node node : a.nodes.values()) {
			if (node.folder) {
				continue;
			}
			used += node.size();
			String key = inTrash(a, node) ? "TRASH" : USAGE_KEYS.get(node.category());
			if (key != null) {
				long[] figure = figures.computeIfAbsent(key, k -> new long[2]);
				figure[0]++;
				figure[1] += node.size();
			}
		}
		Map<String, Object> reply = ok("TOTAL", QUOTA, "AVAILABLE", QUOTA - used, "USER_GRADE", GRADE);
		for (String key : List.of("PHOTO", "MUSIC", "MOVIE", "DOCUMENT", "TRASH")) {
			long[] figure = figures.getOrDefault(key, new long[2]);
			reply.put(key, List.of(List.of(figure[0], figure[1])));
		}
		return reply;
	}

	private Map<String, Object> search(Account a, String keyword, Params p) {
		List<Node> found = a.nodes.values().stream()
				.filter(n -> n.parent != null && !inTrash(a, n) && n.name.toLowerCase().contains(keyword))
				.sorted(order(null)).collect(Collectors.toList());
		List<List<String>> folders = rows(found.stream().filter(n -> n.folder).collect(Collectors.toList()));
		List<List<String>> files = rows(found.stream().filter(n -> !n.folder).collect(Collectors.toList()));
		List<List<String>> folderPage = page(folders, p);
		List<List<String>> filePage = page(files, p);
		return ok("FOLDER_TOTAL_CNT", folders.size(), "FILE_TOTAL_CNT", files.size(), "FOLDER_CNT", folderPage.size(),
				"FILE_CNT", filePage.size(), "FOLDER_LIST", folderPage, "FILE_LIST", filePage);
	}

	/**
	 * FILE_CNT and FOLDER_CNT count all the nodes; FILE_LIST holds rows START_NO to END_NO in order.
	 */
	private Map<String, Object> listing(List<Node> nodes, Params p) {
		nodes.sort(order(p.one("ORDER_CONDITION")));
		long folders = nodes.stream().filter(n -> n.folder).count();
		return ok("FILE_CNT", nodes.size() - folders, "FOLDER_CNT", folders, "FILE_LIST", page(rows(nodes), p));
	}

	private static Comparator<Node> order(String condition) {
		Comparator<Node> byName = Comparator.comparing(n -> n.name.toLowerCase());
		if ("R".equals(condition)) {
			return Comparator.comparingLong((Node n) -> n.sequence).reversed();
		} else if ("S".equals(condition)) {
			return Comparator.comparingLong(Node::size).reversed().thenComparing(byName);
		} else if ("K".equals(condition)) {
			return Comparator.comparing(Node::category).thenComparing(byName);
		}
		return byName;
	}

	/**
	 * START_NO and END_NO count from 1 and both are included; either may be left out.
	 */
	private static <T> List<T> page(List<T> rows, Params p) {
		int start = p.one("START_NO") == null ? 1 : Integer.parseInt(p.one("START_NO"));
		int end = p.one("END_NO") == null ? rows.size() : Integer.parseInt(p.one("END_NO"));
		int from = Math.max(start, 1) - 1;
		int to = Math.min(end, rows.size());
		return from < to ? rows.subList(from, to) : new ArrayList<>();
	}

	private static List<List<String>> rows(List<Node> nodes) {
		return nodes.stream().map(Node::row).collect(Collectors.toList());
	}

	private Map<String, Object> nonce(Nonce nonce) {
		String key = UUID.randomUUID().toString().replace("-", "");
		nonces.put(key, nonce);
		return ok("SERVER", "127.0.0.1:" + port(), "NONCE", key);
	}

	private Map<String, Object> upload(Params p, HttpExchange exchange) throws IOException {
		Nonce nonce = nonces.remove(String.valueOf(p.one("NONCE")));
		if (nonce == null || nonce.name == null) {
			throw new Refusal(BAD_NONCE, "unknown or used nonce");
		}
		Node folder = folder(nonce.account, nonce.target);
		byte[] data = exchange.getRequestBody().readAllBytes();
		return ok("FILE_ID", nonce.account.add(new Node(++sequence, nonce.name, false, folder.id, data)).id);
	}

	private void download(HttpExchange exchange, Params p) throws IOException {
		Nonce nonce = nonces.remove(String.valueOf(p.one("NONCE")));
		Node file = nonce == null || nonce.name != null ? null : nonce.account.nodes.get(nonce.target);
		if (file == null) {
			send(exchange, 404, "text/plain", new byte[0]);
		} else {
			send(exchange, 200, "application/octet-stream", file.data);
		}
	}

	private String open(Account account) {
		String id = UUID.randomUUID().toString();
		sessions.put(id, new Session(account, System.currentTimeMillis() + SESSION_MILLIS));
		return id;
	}

	private Session session(Params p) {
		Session session = sessions.get(String.valueOf(p.one("SESSION_ID")));
		if (session == null || session.expires < System.currentTimeMillis()) {
			sessions.remove(String.valueOf(p.one("SESSION_ID")));
			throw new Refusal(BAD_SESSION, "no such session");
		}
		return session;
	}

	/**
	 * A folder that is not in the trash; no id means the root.
	 */
	private Node folder(Account a, String id) {
		Node node = id == null || id.isEmpty() ? a.nodes.get(a.root) : a.nodes.get(id);
		if (node == null || !node.folder || inTrash(a, node)) {
			throw new Refusal(NOT_FOUND, "no such folder: " + id);
		}
		return node;
	}

	/**
	 * A file ("1") or folder ("0") other than the root, not in the trash.
	 */
	private Node entry(Account a, String id, String category) {
		Node node = a.nodes.get(String.valueOf(id));
		if (node == null || node.parent == null || inTrash(a, node) || !node.type().equals(category)) {
			throw new Refusal(NOT_FOUND, "no such file or folder: " + id);
		}
		return node;
	}

	/**
	 * The FILE_ID and CATEGORY pairs; with a destination, none may hold it.
	 */
	private List<Node> entries(Account a, Params p, Node destination) {
		List<Node> nodes = new ArrayList<>();
		for (int i = 0; i < pairs(p); i++) {
			Node node = entry(a, p.all("FILE_ID").get(i), p.all("CATEGORY").get(i));
			for (Node up = destination; up != null; up = a.nodes.get(up.parent)) {
				if (up == node) {
					throw new Refusal(BAD_REQUEST, "a folder can't go into itself");
				}
			}
			nodes.add(node);
		}
		return nodes;
	}

	private static int pairs(Params p) {
		if (p.all("FILE_ID").isEmpty() || p.all("FILE_ID").size() != p.all("CATEGORY").size()) {
			throw new Refusal(BAD_REQUEST, "FILE_ID and CATEGORY must pair up");
		}
		return p.all("FILE_ID").size();
	}

	private Node trashed(Account a, String id, String category) {
		Node node = a.nodes.get(id);
		if (node == null || !node.trashed || !node.type().equals(category)) {
			throw new Refusal(NOT_FOUND, "not in the trash: " + id);
		}
		return node;
	}

	private static boolean inTrash(Account a, Node node) {
		for (Node up = node; up != null; up = a.nodes.get(up.parent)) {
			if (up.trashed) {
				return true;
			}
		}
		return false;
	}

	private static List<Node> children(Account a, String id) {
		return a.nodes.values().stream().filter(n -> id.equals(n.parent) && !n.trashed).collect(Collectors.toList());
	}

	private Node copy(Account a, Node node, String parent) {
		Node copy = a.add(new Node(++sequence, node.name, node.folder, parent, node.data));
		for (Node child : children(a, node.id)) {
			copy(a, child, copy.id);
		}
		return copy;
	}

	private static void remove(Account a, Node node) {
		a.nodes.values().stream().filter(n -> node.id.equals(n.parent)).collect(Collectors.toList()).forEach(n -> remove(a, n));
		a.nodes.remove(node.id);
	}

	private static String required(Params p, String key) {
		String value = p.one(key);
		if (value == null || value.isEmpty()) {
			throw new Refusal(BAD_REQUEST, key + " is missing");
		}
		return value;
	}

	private static String format(long millis) {
		return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(DATE);
	}

	private static Map<String, Object> reply(String code, String message) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("RESULT_CODE", code);
		reply.put("RESULT_MSG", message);
		return reply;
	}

	private static Map<String, Object> ok(Object... pairs) {
		Map<String, Object> reply = reply(OK, "OK");
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			reply.put((String) pairs[i], pairs[i + 1]);
		}
		return reply;
	}

	@SuppressWarnings("unchecked")
	private Params params(HttpExchange exchange, boolean query) throws IOException {
		Params params = new Params();
		if (query) {
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.computeIfAbsent(decode(pair.substring(0, eq)), k -> new ArrayList<>()).add(decode(pair.substring(eq + 1)));
				}
			}
			return params;
		}
		byte[] body = exchange.getRequestBody().readAllBytes();
		Map<String, Object> fields = body.length == 0 ? Map.of() : json.readValue(body, Map.class);
		fields.forEach((key, value) -> {
			if (value instanceof List) {
				params.put(key, ((List<Object>) value).stream().map(String::valueOf).collect(Collectors.toList()));
			} else if (value != null) {
				params.put(key, List.of(String.valueOf(value)));
			}
		});
		return params;
	}

	/**
	 * The client percent-encodes every query value, "+" included.
	 */
	private static String decode(String value) {
		return URLDecoder.decode(value, StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static String category(String name) {
		String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		if (List.of("jpg", "jpeg", "png", "gif", "bmp").contains(extension)) {
			return "1";
		} else if (List.of("mp3", "wav", "flac", "m4a", "ogg").contains(extension)) {
			return "2";
		} else if (List.of("mp4", "avi", "mkv", "mov", "wmv").contains(extension)) {
			return "3";
		} else if (List.of("txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "hwp").contains(extension)) {
			return "5";
		}
		return "4";
	}

	private static class Params extends HashMap<String, List<String>> {
		private static final long serialVersionUID = 1L;

		String one(String key) {
			return all(key).isEmpty() ? null : all(key).get(0);
		}

		List<String> all(String key) {
			return getOrDefault(key, List.of());
		}
	}

	private static class Refusal extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final String code;

		Refusal(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	private class Account {
		final String password;
		final Map<String, Node> nodes = new LinkedHashMap<>();
		final String root;

		Account(String password) {
			this.password = password;
			this.root = add(new Node(++sequence, "", true, null, null)).id;
		}

		Node add(Node node) {
			nodes.put(node.id, node);
			return node;
		}
	}

	private static class Session {
		final Account account;
		long expires;
		Map<String, String> client;

		Session(Account account, long expires) {
			this.account = account;
			this.expires = expires;
		}
	}

	/**
	 * An upload nonce names the target folder and the file name; a download nonce the file alone.
	 */
	private static class Nonce {
		final Account account;
		final String target;
		final String name;

		Nonce(Account account, String target, String name) {
			this.account = account;
			this.target = target;
			this.name = name;
		}
	}

	private static class Node {
		final long sequence;
		final String id;
		final boolean folder;
		final byte[] data;
		final String regDate = format(System.currentTimeMillis());
		String name;
		String parent;
		boolean trashed;

		Node(long sequence, String name, boolean folder, String parent, byte[] data) {
			this.sequence = sequence;
			this.id = String.valueOf(sequence);
			this.name = name;
			this.folder = folder;
			this.parent = parent;
			this.data = data;
		}

		long size() {
			return folder ? 0 : data.length;
		}

		String type() {
			return folder ? "0" : "1";
		}

		String category() {
			return folder ? "0" : StandInServer.category(name);
		}

		List<String> row() {
			return List.of(id, name, String.valueOf(size()), category(), regDate);
		}
	}
}
