// Stands in for the app's API server (https://streaming.example/app/foot/index_tvtappro19_v5.php):
// HTTPS on 127.0.0.1 (ephemeral port) with the certificate of CN=streaming.example that res/raw/bundle
// holds; it routes on the "case" query value and answers from data.json and the POSTed form.
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiServer {
    static final String DIR = "stubs/server/", PATH = "/app/foot/index_tvtappro19_v5.php";
    static final String[] CHANNEL = {"pk_id", "channel_name", "img", "cat_id", "country", "link_to_play"};
    static final String[] MATCH_CHANNEL = {"pk_id", "channel_name", "img", "cat_id", "country", "link_to_play", "http_stream", "rtmp_stream"};
    static final String[] MATCH = {"pk_id", "name", "series_type", "match_type_id", "start_time", "end_time", "is_live", "start_date"};

    /** The data the answers come from; tests may change it, reset() reloads data.json. */
    public JSONObject data;
    public final X509Certificate certificate;
    private final HttpsServer http;

    public ApiServer() throws Exception {
        reset();
        char[] pass = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(DIR + "server.p12")) {
            keys.load(in, pass);
        }
        certificate = (X509Certificate) keys.getCertificate("server");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        // Binds the loopback address with port 0, so the system picks a free port, which port()
        // reads back; the real server answers at its public host instead.
        http = HttpsServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), 0), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls));
        http.createContext(PATH, this::handle);
        http.start();
    }

    public void reset() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(DIR + "data.json")), UTF_8));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body;
        try {
            String acase = form(ex.getRequestURI().getRawQuery()).get("case");
            body = answer(acase, form(new String(ex.getRequestBody().readAllBytes(), UTF_8))).toString().getBytes(UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        for (String kv : s == null ? new String[0] : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }

    /** The reply to one request: {"success":1,"msg":...}, or {"success":0} for an unknown case or nothing found. */
    public JSONObject answer(String acase, Map<String, String> form) throws JSONException {
        String key = null;
        Object msg;
        switch (String.valueOf(acase)) {
            case "get_all_channels": key = "channels"; msg = channels(null, null); break;
            case "get_channel_by_catid": key = "channels"; msg = channels(form.get("cat_id"), null); break;
            case "get_channel_by_country_revised": key = "channels"; msg = channels(form.get("cat_id"), form.get("country")); break;
            case "get_all_match_types": key = "match_types"; msg = data.getJSONArray("match_types"); break;
            case "get_live_matches": key = "matches"; msg = matches(null); break;
            case "get_live_matches_by_type": key = "matches"; msg = matches(form.get("match_type")); break;
            case "get_leaguepass_matches": msg = leaguepass(); break;
            case "get_ads": key = "ads"; msg = data.getJSONArray("ads"); break;
            case "get_ads_option": key = "ad_options"; msg = data.getJSONObject("ad_options"); break;
            case "get_announc": key = "annouc"; msg = data.getJSONObject("announcement"); break;
            case "get_version": msg = data.getJSONArray("versions"); break;
            case "get_chat_room": key = "chat_room_link"; msg = new JSONObject().put("link", data.getString("chat_room")); break;
            case "get_chromecast_option": key = "e_option"; msg = data.getString("e_option"); break;
            default: msg = null;
        }
        if (msg == null || msg instanceof JSONArray && ((JSONArray) msg).length() == 0) return new JSONObject().put("success", 0);
        return new JSONObject().put("success", 1).put("msg", key == null ? msg : new JSONObject().put(key, msg));
    }

    /** Channels of a category (none, "" or "0": all) and of any of the dot-joined country codes (none or "all": all). */
    JSONArray channels(String cat, String countries) throws JSONException {
        Set<String> codes = new HashSet<>(Arrays.asList(String.valueOf(countries).split("\\.")));
        boolean anyCountry = countries == null || codes.contains("all") || countries.replace(".", "").isEmpty();
        boolean anyCat = cat == null || cat.isEmpty() || cat.equals("0");
        JSONArray out = new JSONArray(), all = data.getJSONArray("channels");
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            if ((anyCat || cat.equals(c.getString("cat_id"))) && (anyCountry || codes.contains(c.getString("country")))) out.put(channel(c, CHANNEL));
        }
        return out;
    }

    JSONObject channel(JSONObject c, String[] fields) throws JSONException {
        return new JSONObject(c, fields).put("cat_name", data.getJSONObject("categories").getString(c.getString("cat_id")));
    }

    /** Matches of one type (its pk_id or name; null: all), each with its type image and its channels. */
    JSONArray matches(String type) throws JSONException {
        JSONArray out = new JSONArray(), all = data.getJSONArray("matches");
        for (int i = 0; i < all.length(); i++) {
            JSONObject m = all.getJSONObject(i), t = byId("match_types", m.getString("match_type_id"));
            if (type != null && !type.equals(t.getString("pk_id")) && !type.equals(t.getString("name"))) continue;
            JSONArray ids = m.getJSONArray("channels"), channels = new JSONArray();
            for (int j = 0; j < ids.length(); j++) channels.put(channel(byId("channels", ids.getString(j)), MATCH_CHANNEL));
            out.put(new JSONObject(m, MATCH).put("mtype_img", t.getString("img")).put("channels", channels));
        }
        return out;
    }

    JSONArray leaguepass() throws JSONException {
        JSONArray out = new JSONArray(), all = data.getJSONArray("leaguepass");
        for (int i = 0; i < all.length(); i++) {
            JSONObject l = all.getJSONObject(i);
            String name = byId("channels", l.getString("channel")).getString("channel_name");
            out.put(new JSONObject(l, new String[]{"start_date", "start_time", "name"}).put("channel_name", name));
        }
        return out;
    }

    JSONObject byId(String list, String id) throws JSONException {
        JSONArray a = data.getJSONArray(list);
        for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).getString("pk_id").equals(id)) return a.getJSONObject(i);
        throw new JSONException(list + " has no pk_id " + id);
    }
}
