/*
 * Stand-in server: a small working replacement, for tests and the start example, of the app's
 * content, directory, member and message servers (../shared/SERVER.md). Every answer is computed
 * from the request and the data files in stubs/data (filtering, paging, checking, storing). The
 * app reaches it through the JVM's proxy settings, so its URLs stay as they are.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandInServer {
	public static final Path DATA = Paths.get("stubs", "data");

	private final HttpServer server;
	private final JSONArray articles, members, leaves, versions;
	private final JSONObject infosets;
	private final String livePage;
	private int visitors = 1000;
	/** Every visitor.do and use.do request, as "path?query", in arrival order. */
	public final List<String> recorded = new ArrayList<>();

	public StandInServer(Path data) throws IOException, JSONException {
		articles = new JSONArray(read(data, "articles.json", "[]"));
		members = new JSONArray(read(data, "members.json", "[]"));
		leaves = new JSONArray(read(data, "leaves.json", "[]"));
		versions = new JSONArray(read(data, "versions.json", "[]"));
		infosets = new JSONObject(read(data, "infosets.json", "{}"));
		livePage = read(data, "live.html", "");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts a stand-in on a free port and points the JVM's http proxy at it. */
	public static StandInServer startAsProxy(Path data) throws IOException, JSONException {
		StandInServer s = new StandInServer(data);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(s.server.getAddress().getPort()));
		return s;
	}

	public void stop() {
		server.stop(0);
	}

	private static String read(Path dir, String name, String missing) throws IOException {
		Path p = dir.resolve(name);
		return Files.exists(p) ? new String(Files.readAllBytes(p), StandardCharsets.UTF_8) : missing;
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String query = ex.getRequestURI().getRawQuery();
		Map<String, String> q = params(query);
		if ("POST".equals(ex.getRequestMethod())) {
			q.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		}
		Object body;
		try {
			synchronized (this) {
				body = answer(path, query, q);
			}
		} catch (JSONException | RuntimeException e) {
			body = null;
		}
		byte[] out = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", path.endsWith("mobile") ? "text/html; charset=utf-8"
				: "text/plain; charset=utf-8");
		ex.sendResponseHeaders(body == null ? 404 : 200, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static Map<String, String> params(String query) {
		Map<String, String> m = new HashMap<>();
		if (query == null) return m;
		for (String pair : query.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			m.put(k, URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return m;
	}

	private Object answer(String path, String query, Map<String, String> q) throws JSONException {
		switch (path) {
		case "/redirect/visitor.do":
			recorded.add(path + "?" + query);
			if ("start".equals(q.get("m"))) {
				int id = ++visitors;
				return id + ",U" + id;
			}
			return "";
		case "/redirect/use.do":
			recorded.add(path + "?" + query);
			return "";
		case "/redirect/version.do":
			if (versions.length() == 0) return "";
			JSONObject latest = versions.getJSONObject(versions.length() - 1);
			return latest.getString("version").equals(q.get("v")) ? ""
					: latest.getString("downloadURL") + "!!" + latest.getString("version");
		case "/uccenter/customer.do":
			return login(q.get("username"), q.get("password"));
		case "/interface/RssIndex":
			return articleIndex(q);
		case "/interface/RssContent":
			JSONObject a = find(articles, "id", q.get("eid"));
			return a == null ? null : new JSONObject().put("desc", a.get("desc")).put("content", a.get("content"));
		case "/resourcecenter/qry/queryInfo.do":
			return queryInfo(q);
		case "/uccenter/leave.do":
			return leave(q);
		case "/waplive/mobile":
			return livePage;
		default:
			return null;
		}
	}

	private JSONObject login(String username, String password) throws JSONException {
		JSONObject m = find(members, "username", username);
		if (m == null) return new JSONObject().put("success", "1").put("reason", "用户名不存在");
		if (!m.getString("password").equals(password)) {
			return new JSONObject().put("success", "1").put("reason", "密码错误");
		}
		return new JSONObject().put("success", "0").put("userID", m.get("userID")).put("username", username);
	}

	private JSONObject articleIndex(Map<String, String> q) throws JSONException {
		String keyword = q.getOrDefault("keyword", "");
		List<JSONObject> hits = new ArrayList<>();
		for (int i = 0; i < articles.length(); i++) {
			JSONObject a = articles.getJSONObject(i);
			if (a.getString("columnid").equals(q.get("columnid")) && (a.getString("desc").contains(keyword)
					|| a.getString("content").contains(keyword))) {
				hits.add(a);
			}
		}
		JSONArray list = new JSONArray();
		for (JSONObject a : page(hits, q.get("pagesize"), q.get("pagenum"))) {
			list.put(new JSONObject().put("id", a.get("id")).put("desc", a.get("desc")).put("date", a.get("date")));
		}
		return new JSONObject().put("count", String.valueOf(hits.size())).put("list", list);
	}

	private JSONObject queryInfo(Map<String, String> q) throws JSONException {
		JSONArray set = infosets.optJSONArray(q.get("infosetid"));
		String[] cond = q.getOrDefault("condition", "").split("!!e!!");
		List<JSONObject> hits = new ArrayList<>();
		for (int i = 0; set != null && i < set.length(); i++) {
			JSONObject r = set.getJSONObject(i);
			if (cond.length < 2 || cond[1].equals(r.optString(cond[0], null))) hits.add(r);
		}
		return new JSONObject().put("list", new JSONArray(page(hits, q.get("pagesize"), q.get("pagenum"))));
	}

	private Object leave(Map<String, String> q) throws JSONException {
		String command = q.get("commandKey");
		if ("createLeaveMoblie".equals(command)) {
			if (q.getOrDefault("userID", "").isEmpty() || q.getOrDefault("leaveTitle", "").isEmpty()) return "0";
			leaves.put(new JSONObject().put("id", String.valueOf(1000 + leaves.length()))
					.put("userID", q.get("userID")).put("title", q.get("leaveTitle"))
					.put("remark", q.getOrDefault("leaveContent", "")).put("time", System.currentTimeMillis())
					.put("replyer_name", "").put("content", ""));
			return "1";
		}
		if ("jsonLeaveForUser".equals(command)) {
			List<JSONObject> mine = new ArrayList<>();
			for (int i = leaves.length() - 1; i >= 0; i--) {
				if (leaves.getJSONObject(i).getString("userID").equals(q.get("userID"))) mine.add(leaves.getJSONObject(i));
			}
			JSONArray list = new JSONArray();
			for (JSONObject l : page(mine, "10", q.get("pagenum"))) {
				list.put(new JSONObject().put("id", l.get("id")).put("title", l.get("title")).put("remark", l.get("remark"))
						.put("create_date", new JSONObject().put("time", l.getLong("time"))));
			}
			return new JSONObject().put("count", String.valueOf(mine.size())).put("list", list);
		}
		if ("goMoblieSingleLeave".equals(command)) {
			JSONObject l = find(leaves, "id", q.get("leaveID"));
			return l == null ? null
					: new JSONObject().put("replyer_name", l.get("replyer_name")).put("content", l.get("content"));
		}
		return null;
	}

	private static JSONObject find(JSONArray array, String key, String value) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			if (array.getJSONObject(i).optString(key).equals(value)) return array.getJSONObject(i);
		}
		return null;
	}

	private static List<JSONObject> page(List<JSONObject> all, String pagesize, String pagenum) {
		int size = Integer.parseInt(pagesize), from = (Integer.parseInt(pagenum) - 1) * size;
		return from < 0 || from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
	}
}
