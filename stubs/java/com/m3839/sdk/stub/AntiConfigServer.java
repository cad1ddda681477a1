/*
 * Stand-in for the anti-addiction config server: a small HTTP server on 127.0.0.1 that answers
 * POST game/init/loginSwitch from a games file (stubs/games.tsv: game id, validity in days, sign
 * key and notice text, tab-separated, one game a line).
 */
package com.m3839.sdk.stub;

import com.m3839.sdk.common.util.VerifyUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AntiConfigServer {

    public static final String PATH = "game/init/loginSwitch";

    /** The game id of every request, in the order they came. */
    public final List<String> gameIds = new CopyOnWriteArrayList<>();

    private final Map<String, String[]> games = new HashMap<>();
    private final HttpServer server;

    /**
     * Reads the games file and starts serving on 127.0.0.1 at port (0 for any free one).
     */
    public AntiConfigServer(File gamesFile, int port) throws IOException {
        for (String line : Files.readAllLines(gamesFile.toPath(), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                String[] game = line.split("\t", 4);
                games.put(game[0], game);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/" + PATH, this::handle);
        server.start();
    }

    /** The base URL that hykb.api.host takes. */
    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String gameId = form.get("gameId");
        gameIds.add(String.valueOf(gameId));
        String[] game = games.get(gameId);
        JSONObject answer = new JSONObject();
        try {
            if (game == null) {
                answer.put("code", 1101).put("msg", "service not opened");
            } else if (!VerifyUtils.getVerifySign(gameId, "0", PATH, form.get("time"), game[2])
                    .equals(form.get("sign"))) {
                answer.put("code", 1003).put("msg", "sign error");
            } else {
                answer.put("code", 1000).put("msg", "ok").put("data", new JSONObject()
                        .put("contentNet", game[3])
                        .put("validity", Integer.parseInt(game[1])));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
