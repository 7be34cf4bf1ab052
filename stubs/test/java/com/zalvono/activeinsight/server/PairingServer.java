/*
 * Stand-in for the MIB and SNS servers, which can't be had here: one small HTTP server on
 * 127.0.0.1 (a free port), keeping its state in memory. MIB issues an auth pair per request,
 * records the target id that the app reports and forgets it on unpair; SNS pairs an issued and
 * unused auth pair with a push token to a new target id, replaces that target's token on update
 * and forgets the target on unpair. Whatever it did not issue or does not know it refuses.
 */
package com.zalvono.activeinsight.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class PairingServer implements Closeable {
    private static final String MIB_TARGET = "/mib/sns/target";
    private static final String SNS_TARGET = "/sns/target/";

    private final HttpServer mServer;
    private final Map<String, String> mIssuedAuth = new HashMap<>();
    private final Map<Integer, String> mTargetTokens = new HashMap<>();
    private final Set<Integer> mMibTargets = new HashSet<>();
    private int mLastTargetId;
    private int mRequestCount;
    private Headers mLastMibHeaders;

    public PairingServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/mib/", this::handleMib);
        mServer.createContext("/sns/", this::handleSns);
        mServer.start();
    }

    public String getMibUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/mib";
    }

    public String getSnsUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/sns";
    }

    /** The push token SNS keeps for the target, or null when it knows no such target. */
    public synchronized String getToken(int targetId) {
        return mTargetTokens.get(targetId);
    }

    /** Whether MIB was told of the target and has not unpaired it. */
    public synchronized boolean isKnownToMib(int targetId) {
        return mMibTargets.contains(targetId);
    }

    public synchronized int getRequestCount() {
        return mRequestCount;
    }

    public synchronized Headers getLastMibHeaders() {
        return mLastMibHeaders;
    }

    @Override
    public void close() {
        mServer.stop(0);
    }

    private synchronized void handleMib(HttpExchange exchange) throws IOException {
        mRequestCount++;
        mLastMibHeaders = exchange.getRequestHeaders();
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        JSONObject body = readBody(exchange);
        if ("POST".equals(method) && "/mib/sns/auth".equals(path)) {
            String authId = UUID.randomUUID().toString();
            String authToken = UUID.randomUUID().toString();
            mIssuedAuth.put(authId, authToken);
            reply(exchange, HttpURLConnection.HTTP_OK, json("authId", authId, "authToken", authToken));
        } else if ("POST".equals(method) && MIB_TARGET.equals(path) && body != null
                && mTargetTokens.containsKey(body.optInt("targetId"))) {
            mMibTargets.add(body.optInt("targetId"));
            reply(exchange, HttpURLConnection.HTTP_OK, new JSONObject());
        } else if ("DELETE".equals(method) && path.startsWith(MIB_TARGET + "/")
                && mMibTargets.remove(parseId(path.substring(MIB_TARGET.length() + 1)))) {
            reply(exchange, HttpURLConnection.HTTP_OK, new JSONObject());
        } else {
            reply(exchange, HttpURLConnection.HTTP_NOT_FOUND, null);
        }
    }

    private synchronized void handleSns(HttpExchange exchange) throws IOException {
        mRequestCount++;
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        JSONObject body = readBody(exchange);
        int targetId = path.startsWith(SNS_TARGET) ? parseId(path.substring(SNS_TARGET.length())) : 0;
        if ("POST".equals(method) && "/sns/pair".equals(path) && body != null) {
            String token = body.optString("token");
            if (token.isEmpty() || !mIssuedAuth.remove(body.optString("authId"), body.optString("authToken"))) {
                reply(exchange, HttpURLConnection.HTTP_FORBIDDEN, null);
                return;
            }
            mTargetTokens.put(++mLastTargetId, token);
            reply(exchange, HttpURLConnection.HTTP_OK, json("targetId", mLastTargetId));
        } else if ("PUT".equals(method) && mTargetTokens.containsKey(targetId) && body != null
                && !body.optString("token").isEmpty()) {
            mTargetTokens.put(targetId, body.optString("token"));
            reply(exchange, HttpURLConnection.HTTP_OK, new JSONObject());
        } else if ("DELETE".equals(method) && mTargetTokens.remove(targetId) != null) {
            reply(exchange, HttpURLConnection.HTTP_OK, new JSONObject());
        } else {
            reply(exchange, HttpURLConnection.HTTP_NOT_FOUND, null);
        }
    }

    private static JSONObject json(Object... namesAndValues) {
        try {
            JSONObject json = new JSONObject();
            for (int i = 0; i < namesAndValues.length; i += 2) {
                json.put((String) namesAndValues[i], namesAndValues[i + 1]);
            }
            return json;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static int parseId(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JSONObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return text.isEmpty() ? null : new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    private static void reply(HttpExchange exchange, int code, JSONObject body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
