/*
 * Stand-in for the servers that FTS talks to, which can't be had here: the app-settings server,
 * the sign-in server and the main API, as one small HTTP server (the JDK's com.sun.net.httpserver)
 * on 127.0.0.1. It serves only the calls that the app makes, from in-memory records that its calls
 * change. Tests start it in-process; README.md says how to run it on its own.
 */
package com.zalrilia.fts.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {

    /** The records at start: users, shelves with their place, files on shelves, orders, applications. */
    private static final String RECORDS = """
            {
              "users": [
                {"username": "records", "password": "records123", "roles": ["Central Record Room"]},
                {"username": "clerk", "password": "clerk123", "roles": ["Data Entry"]}
              ],
              "shelves": [
                {"id": 1, "hallNo": "H1", "rowNo": "R1", "rackNo": "K1", "shelfNo": "S1"},
                {"id": 2, "hallNo": "H1", "rowNo": "R1", "rackNo": "K1", "shelfNo": "S2"},
                {"id": 3, "hallNo": "H2", "rowNo": "R4", "rackNo": "K7", "shelfNo": "S9"}
              ],
              "files": [
                {"id": 1, "requestId": 1001, "shelfId": 1, "fileNo": "F-1001", "section": "Pension",
                 "serial": "11", "subject": "Pension of A. Rehman", "year": "2019", "fileType": "Personal",
                 "program": "Retirement", "profiles": [{"cnic": "3520112345671"}]},
                {"id": 2, "requestId": 1002, "shelfId": 1, "fileNo": "F-1002", "section": "Estate",
                 "serial": "12", "subject": "Plot transfer", "year": "2021", "fileType": "Property",
                 "program": "Housing", "profiles": []}
              ],
              "orders": [
                {"code": "ELR-120", "name": "Ayesha Khan", "status": "Dispatched"},
                {"code": "ESR-40001", "name": "Bilal Ahmed", "status": "In Process"}
              ],
              "applications": [
                {"code": "APP7", "name": "Sara Malik", "status": "Under Review"}
              ]
            }""";

    /** This server's base URL, ending in "/"; the app-settings answer gives it as the main API's. */
    public final String base;
    /** The version that the app-settings server gives for each app name. */
    public final Map<String, String> appVersions = new ConcurrentHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private JsonObject db;

    public StandInServer(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        reset();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("FTS stand-in serving at " + server.base);
    }

    /** Puts the records back as they were at start, forgets the issued tokens; version 1.0.0. */
    public synchronized void reset() {
        db = JsonParser.parseString(RECORDS).getAsJsonObject();
        tokens.clear();
        appVersions.clear();
        appVersions.put("File Tracking", "1.0.0");
    }

    private static class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            body = answer(exchange).toString();
        } catch (Refused refused) {
            status = refused.status;
            body = refused.getMessage();
        } catch (RuntimeException e) {
            status = 400;
            body = "Bad request: " + e;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private synchronized JsonElement answer(HttpExchange exchange) {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        String call = exchange.getRequestMethod() + " " + String.join("/", Arrays.copyOf(path, 3));
        switch (call) {
            case "GET api/AppStatus/GetAppSettings": {
                String query = String.valueOf(exchange.getRequestURI().getQuery());
                String name = query.startsWith("Name=") ? query.substring(5) : "";
                String version = need(appVersions.get(name), "No settings for app " + name);
                JsonObject status = new JsonObject();
                status.addProperty("appVersion", version);
                status.addProperty("url", base);
                return object("getAppStatus", status);
            }
            case "POST api/Authenticate/JWToken": {
                if (exchange.getRequestHeaders().getFirst("AuthKey") == null) {
                    throw new Refused(403, "AuthKey header missing");
                }
                JsonObject login = body(exchange);
                JsonObject user = find("users", "username", login.get("username"), "password", login.get("password"));
                if (user == null) {
                    throw new Refused(401, "Username or password is incorrect");
                }
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                JsonObject answer = object("token", token);
                answer.add("user", object("roles", user.get("roles")));
                return answer;
            }
            case "POST api/FilesACRs/GetDDSFiles": {
                signedIn(exchange);
                JsonElement shelfId = body(exchange).get("shelfId");
                JsonArray list = new JsonArray();
                for (JsonElement file : db.getAsJsonArray("files")) {
                    if (file.getAsJsonObject().get("shelfId").equals(shelfId)) {
                        list.add(fileJson(file.getAsJsonObject()));
                    }
                }
                return object("List", list);
            }
            case "GET api/Main/GetFile": {
                JsonObject file = find("files", "requestId", path[3]);
                if (file == null) {
                    return new JsonObject();
                }
                JsonObject answer = object("file", fileJson(file));
                answer.add("profileList", file.get("profiles"));
                return answer;
            }
            case "GET api/Main/UpdateFile": {
                JsonObject file = need(find("files", "id", path[3]), "No file " + path[3]);
                JsonObject shelf = need(find("shelves", "shelfNo", path[4], "rackNo", path[5]),
                        "No shelf " + path[4] + " in rack " + path[5]);
                file.add("shelfId", shelf.get("id"));
                return object("message", "File " + file.get("fileNo").getAsString() + " moved to hall "
                        + shelf.get("hallNo").getAsString() + ", row " + shelf.get("rowNo").getAsString()
                        + ", rack " + path[5] + ", shelf " + path[4]);
            }
            case "GET api/Main/AddDDSProfile": {
                signedIn(exchange);
                JsonObject file = need(find("files", "id", path[3]), "No file " + path[3]);
                file.getAsJsonArray("profiles").add(object("cnic", path[4]));
                return object("message", "CNIC " + path[4] + " added");
            }
            case "GET api/ESR/GetEsrBarcode":
                return need(find("orders", "code", path[3]), "No order " + path[3]);
            case "GET api/Main/GetApplication":
                return need(find("applications", "code", path[3]), "No application " + path[3]);
            default:
                throw new Refused(404, "No such call: " + call);
        }
    }

    /** Calls that send a token are refused unless it is one that this server issued. */
    private void signedIn(HttpExchange exchange) {
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        if (!authorization.toLowerCase().startsWith("bearer ") || !tokens.contains(authorization.substring(7))) {
            throw new Refused(401, "Not signed in");
        }
    }

    /** A file as the app reads it: its own fields and the place of the shelf that it lies on. */
    private JsonObject fileJson(JsonObject file) {
        JsonObject json = file.deepCopy();
        json.remove("profiles");
        JsonObject shelf = find("shelves", "id", file.get("shelfId"));
        for (String key : new String[]{"hallNo", "rowNo", "rackNo", "shelfNo"}) {
            json.add(key, shelf.get(key));
        }
        return json;
    }

    /** The first record in the table whose fields have the given values, compared as text; or null. */
    private JsonObject find(String table, Object... keysAndValues) {
        for (JsonElement element : db.getAsJsonArray(table)) {
            JsonObject record = element.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i < keysAndValues.length; i += 2) {
                Object value = keysAndValues[i + 1];
                String text = value instanceof JsonElement ? ((JsonElement) value).getAsString() : (String) value;
                match &= record.get((String) keysAndValues[i]).getAsString().equals(text);
            }
            if (match) {
                return record;
            }
        }
        return null;
    }

    private static <T> T need(T found, String message) {
        if (found == null) {
            throw new Refused(404, message);
        }
        return found;
    }

    private static JsonObject object(String key, Object value) {
        JsonObject object = new JsonObject();
        if (value instanceof JsonElement) {
            object.add(key, (JsonElement) value);
        } else {
            object.addProperty(key, (String) value);
        }
        return object;
    }

    private static JsonObject body(HttpExchange exchange) {
        return JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }
}
