// Stand-in for the app's servers (IP lookup, app config, the api/ and portal/ calls, the jackpot
// service and tracking), which can't be had here. One in-memory HTTP server on this machine that
// answers by the last segment of the path and computes each answer from what it was sent and
// what it holds. The app is pointed at it with -Dapi.url=<url()>.
package com.soltelin.gamesjackpot.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.TimeZone;

public class BackendStandIn {
    private final List<String[]> tracked = new ArrayList<>();
    /** Country of a caller by the start of its address; loopback callers get loopbackCountry. */
    public final Map<String, String> countryByAddressPrefix = new HashMap<>();
    /** App config per lower-case country code, as the app_json files hold them. */
    public final Map<String, JsonObject> appConfigs = new HashMap<>();
    public volatile String loopbackCountry;
    public volatile int requestCount;
    /** Endpoints (last path segments) that answer with an error status, as a failing server does. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final List<JsonObject> coinRows = new ArrayList<>();
    private final List<JsonObject> cashRows = new ArrayList<>();
    private final Map<String, JsonObject> jackpots = new LinkedHashMap<>();
    private final HttpServer server;

    public BackendStandIn(String loopbackCountry) throws IOException {
        this.loopbackCountry = loopbackCountry;
        countryByAddressPrefix.put("5.62.", "AE");
        countryByAddressPrefix.put("49.36.", "IN");
        appConfigs.put("in", appConfig("3002", "IN", true));
        appConfigs.put("ae", appConfig("3001", "AE", false));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void addJackpot(String jid, String item) {
        JsonObject jackpot = new JsonObject();
        jackpot.addProperty("jid", jid);
        jackpot.addProperty("order_number", item);
        jackpot.addProperty("updated_at", now());
        jackpots.put(jid, jackpot);
    }

    public synchronized JsonObject user(String uid) {
        return users.get(uid);
    }

    /** The requests that reached the tracking endpoint: the query and the JSON body of each. */
    public synchronized List<String[]> tracked() {
        return new ArrayList<>(tracked);
    }

    public synchronized List<JsonObject> cashRows() {
        return new ArrayList<>(cashRows);
    }

    public synchronized List<JsonObject> coinRows() {
        return new ArrayList<>(coinRows);
    }

    private static JsonObject appConfig(String appId, String country, boolean subscribed) {
        JsonObject config = new JsonObject();
        config.addProperty("appId", appId);
        config.addProperty("appName", "Games Jackpot");
        config.addProperty("countryCode", country);
        config.addProperty("isSubscribed", subscribed);
        config.addProperty("updatedTime", "2019-03-11 09:41:18");
        config.addProperty("operatorCode", "91");
        config.addProperty("mobLength", "10");
        config.addProperty("flowType", "pin");
        config.addProperty("extraThree", "");
        return config;
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        int status = 200;
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                requestCount++;
                answer = answer(exchange, body);
            }
        } catch (RuntimeException e) {
            answer = "{\"error\": \"bad request\"}";
            status = 400;
        }
        if (answer == null) {
            answer = "{\"error\": \"not found\"}";
            status = 404;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.startsWith("{") || answer.startsWith("[") ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(HttpExchange exchange, String body) {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        JsonObject sent = body.trim().startsWith("{") ? new JsonParser().parse(body).getAsJsonObject() : new JsonObject();
        String uid = exchange.getRequestHeaders().getFirst("uid");
        if (failing.contains(name)) {
            throw new IllegalStateException(name + " is failing");
        }
        if (path.contains("/app_json/") && name.endsWith(".txt")) {
            JsonObject config = appConfigs.get(name.substring(0, name.indexOf('_')));
            return config == null ? null : config.toString();
        }
        switch (name) {
            case "iplookupmobile":
                return ipLookup(exchange.getRemoteAddress().getAddress());
            case "saveAppTokenData":
                boolean noUser = !sent.has("uid") || sent.get("uid").getAsString().isEmpty();
                return wrap(noUser ? "" : saveUser(sent).toString());
            case "saveAppAccountDetail":
                return saveCoinRow(sent);
            case "getAppAccountDetail":
                return rowsOf(coinRows, uid).toString();
            case "saveCoinsConvertHistory":
                return saveCashRow(sent);
            case "getCoinsConvertHistory":
                return rowsOf(cashRows, uid).toString();
            case "getTopCashEarners":
                return topCashEarners().toString();
            case "getLeaderCoinsWinnerList":
                return coinLeaders().toString();
            case "getCustomerInfo":
                return toArray(jackpots.values()).toString();
            case "updateCustomerInfo":
                return claimJackpot(exchange);
            case "getWinnerList":
            case "getJackpotCardWinnerList":
                return claimedJackpots().toString();
            case "sdktracking":
                tracked.add(new String[]{exchange.getRequestURI().getRawQuery(), body});
                return "ok";
            default:
                return null;
        }
    }

    private static String wrap(String response) {
        JsonObject answer = new JsonObject();
        answer.addProperty("response", response);
        return answer.toString();
    }

    private String ipLookup(InetAddress caller) {
        String country = "";
        if (caller.isLoopbackAddress()) {
            country = loopbackCountry;
        } else {
            for (Map.Entry<String, String> entry : countryByAddressPrefix.entrySet()) {
                if (caller.getHostAddress().startsWith(entry.getKey())) {
                    country = entry.getValue();
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("ip", caller.getHostAddress());
        answer.addProperty("country", country);
        return answer.toString();
    }

    /**
     * Upserts the given fields; a new user starts with no coins, no cash and no favourites. A
     * save without a user id saves nothing and answers an empty response.
     */
    public synchronized JsonObject saveUser(JsonObject sent) {
        String uid = sent.get("uid").getAsString();
        JsonObject user = users.get(uid);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("extraone", "");
            user.addProperty("extrathree", "0");
            user.addProperty("cash", "0");
            user.addProperty("favourite", "");
            users.put(uid, user);
        }
        for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
            user.add(field.getKey(), field.getValue());
        }
        user.addProperty("updatetime", now());
        return user;
    }

    /** A coin transaction; its extrathree is the user's balance after it. */
    public synchronized String saveCoinRow(JsonObject sent) {
        JsonObject row = sent.deepCopy();
        row.addProperty("updatetime", now());
        coinRows.add(row);
        JsonObject balance = new JsonObject();
        balance.add("uid", sent.get("uid"));
        balance.add("extrathree", sent.get("extrathree"));
        saveUser(balance);
        return wrap("success");
    }

    /** A cash history row: a conversion (+cash) or a withdrawal (-cash, pending). */
    public synchronized String saveCashRow(JsonObject sent) {
        JsonObject row = sent.deepCopy();
        row.addProperty("addtime", now());
        cashRows.add(row);
        return wrap("success");
    }

    private static JsonArray rowsOf(List<JsonObject> rows, String uid) {
        JsonArray answer = new JsonArray();
        for (JsonObject row : rows) {
            if (row.get("uid").getAsString().equals(uid)) {
                answer.add(row);
            }
        }
        return answer;
    }

    private static JsonArray toArray(Iterable<JsonObject> objects) {
        JsonArray answer = new JsonArray();
        for (JsonObject object : objects) {
            answer.add(object);
        }
        return answer;
    }

    private static int amount(JsonObject object, String field) {
        String value = object.has(field) ? object.get(field).getAsString().replace("+", "") : "";
        return value.matches("-?\\d+") ? Integer.parseInt(value) : 0;
    }

    private JsonArray topCashEarners() {
        List<JsonObject> earned = new ArrayList<>();
        for (JsonObject row : cashRows) {
            if (amount(row, "cash") > 0) {
                earned.add(row);
            }
        }
        earned.sort(Comparator.comparingInt((JsonObject row) -> amount(row, "cash")).reversed());
        return toArray(earned);
    }

    private JsonArray coinLeaders() {
        List<JsonObject> leaders = new ArrayList<>(users.values());
        leaders.sort(Comparator.comparingInt((JsonObject user) -> amount(user, "extrathree")).reversed());
        return toArray(leaders);
    }

    private JsonArray claimedJackpots() {
        List<JsonObject> claimed = new ArrayList<>();
        for (JsonObject jackpot : jackpots.values()) {
            if (jackpot.has("winner_uid")) {
                claimed.add(jackpot);
            }
        }
        return toArray(claimed);
    }

    private String claimJackpot(HttpExchange exchange) {
        String[] values = new String[4];
        String[] headers = {"jid", "winner_uid", "winner_msisdn", "extra"};
        for (int i = 0; i < headers.length; i++) {
            String value = exchange.getRequestHeaders().getFirst(headers[i]);
            values[i] = value == null ? "" : value;
        }
        return claimJackpot(values[0], values[1], values[2], values[3]);
    }

    /** Success for the first claim of an existing jackpot, Fail for any other. */
    public synchronized String claimJackpot(String jid, String winnerUid, String winnerMsisdn, String winnerName) {
        JsonObject jackpot = jackpots.get(jid);
        if (jackpot == null || jackpot.has("winner_uid")) {
            return "Fail";
        }
        jackpot.addProperty("winner_uid", winnerUid);
        jackpot.addProperty("winner_msisdn", winnerMsisdn);
        jackpot.addProperty("extra", winnerName);
        jackpot.addProperty("updated_at", now());
        return "Success";
    }
}
