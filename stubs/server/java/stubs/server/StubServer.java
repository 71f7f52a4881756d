// Stand-in for the app's own server, written for the tests and the start command; not the real server.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.LongFunction;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import stubs.server.StubData.StubError;

/**
 * A small server answering the app's REST routes under /api/ and its websocket at /api/socket,
 * on 127.0.0.1. Data lives in memory and starts from seed.json. The methods below act as
 * "another client" would, so tests can change data and answer executions.
 */
public final class StubServer {

    private static final Pattern ENTRY_ID = Pattern.compile("entry/(-?\\d+)");
    private static final Pattern BULK_ITEM = Pattern.compile("bulk\\[(\\d+)]\\[attribute]");
    private static final Pattern INDEXED = Pattern.compile("(bulk|executed)\\[(\\d+)]");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final MockWebServer server = new MockWebServer();
    private final String apiKey;
    private final StubData data;
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    private final Map<Long, CompletableFuture<JsonObject>> waiting = new ConcurrentHashMap<>();
    private final List<JsonObject> appResponses = new ArrayList<>();
    private final List<String> framesSent = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private StubServer(String apiKey, JsonObject seed) {
        this.apiKey = apiKey;
        this.data = new StubData(seed);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
    }

    /** Starts on a free port of 127.0.0.1 with the data of seed.json. */
    public static StubServer start(String apiKey) throws IOException {
        return start(apiKey, 0);
    }

    public static StubServer start(String apiKey, int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubs/server/seed.json")) {
            if (in == null) throw new IOException("stubs/server/seed.json is not on the class path");
            StubServer stub = new StubServer(apiKey, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            stub.server.start(InetAddress.getByName("127.0.0.1"), port);
            return stub;
        }
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/api/";
    }

    public String socketUrl() {
        return "ws://127.0.0.1:" + server.getPort() + "/api/socket";
    }

    public String apiKey() {
        return apiKey;
    }

    public void shutdown() throws IOException {
        waiting.values().forEach(f -> f.cancel(true));
        for (WebSocket socket : sockets) socket.close(1001, "Server shutdown");
        server.shutdown();
    }

    // ---- Acting as another client ----

    /** Creates and stores an entry; values fill the attribute's parameters in order. */
    public JsonObject createEntry(long attributeId, String dateTime, String... values) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("attribute", String.valueOf(attributeId));
        form.put("date_time", dateTime);
        JsonArray parameters = data.attribute(attributeId).getAsJsonArray("parameters");
        for (int i = 0; i < values.length; i++) {
            form.put("parameters[" + i + "][value]", values[i]);
            if (parameters != null && i < parameters.size()) {
                form.put("parameters[" + i + "][parameter_id]", parameters.get(i).getAsJsonObject().get("id").getAsString());
            }
        }
        return changeData(() -> data.create(form, "")).deepCopy();
    }

    /** Moves an entry to another date; returns null when nothing changed. */
    public JsonObject updateEntry(long id, String dateTime) {
        JsonObject entry = changeData(() -> data.update(id, Map.of("date_time", dateTime)));
        return entry == null ? null : entry.deepCopy();
    }

    public void deleteEntry(long id) {
        changeData(() -> data.delete(id));
    }

    /** Adds or replaces an attribute (same JSON shape as the seed). */
    public void putAttribute(JsonObject attribute) {
        changeData(() -> data.putAttribute(attribute.deepCopy()));
    }

    public void deleteAttribute(long id) {
        changeData(() -> data.deleteAttribute(id));
    }

    /** Answers an execution as another websocket client named "Stub client". */
    public void respondToExecution(long entryId, String response, int code) {
        answer(execResponse(entryId, response, code, "Stub client"), null);
    }

    /** Sends exec_response with a stored entry to the app's sockets; returns how many got it. */
    public int pushExecResponse(long entryId) {
        return broadcast(message("exec_response", data.entry(entryId).deepCopy()), null);
    }

    /** What the app answered to exec_response messages: {entry_id,response,response_code,client_name}. */
    public List<JsonObject> appResponses() {
        synchronized (appResponses) {
            return new ArrayList<>(appResponses);
        }
    }

    /** Waits for the app's answer to the given entry; null when none came in time. */
    public JsonObject awaitAppResponse(long entryId, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (appResponses) {
            while (true) {
                for (JsonObject r : appResponses) if (r.get("entry_id").getAsLong() == entryId) return r.deepCopy();
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                appResponses.wait(left);
            }
        }
    }

    /** Waits until at least count sockets are open. */
    public boolean awaitSocketClients(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (sockets.size() < count) {
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
        }
        return true;
    }

    public int socketClients() {
        return sockets.size();
    }

    /** Every frame sent to the sockets, as JSON text. */
    public List<String> framesSent() {
        return new ArrayList<>(framesSent);
    }

    /** Every request seen, as "METHOD path?query". */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    public List<Long> executedIds() {
        synchronized (data) {
            return new ArrayList<>(data.executed);
        }
    }

    /** Copies of the stored entries. */
    public List<JsonObject> entries() {
        return gson.fromJson(values(data.entries), new TypeToken<List<JsonObject>>() {}.getType());
    }

    public List<JsonObject> attributes() {
        return gson.fromJson(values(data.attributes), new TypeToken<List<JsonObject>>() {}.getType());
    }

    public long version() {
        synchronized (data) {
            return data.version;
        }
    }

    // ---- HTTP ----

    private MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String method = request.getMethod();
        String path = url.encodedPath();
        requests.add(method + " " + path + (url.encodedQuery() == null ? "" : "?" + url.encodedQuery()));
        if (!path.startsWith("/api/")) return error(404, "ROUTE_NOT_FOUND", "No route " + path);
        String route = path.substring(5).replaceAll("/+$", "");
        if (!apiKey.equals(request.getHeader("X-Api-Key"))) return error(401, "AUTH_TOKEN_INCORRECT", "API key incorrect");
        try {
            if (route.equals("socket") && method.equals("GET")) return new MockResponse().withWebSocketUpgrade(new SocketListener());
            Map<String, String> form = parseForm(request.getBody().readUtf8());
            Matcher entryId = ENTRY_ID.matcher(route);
            switch (method + " " + route) {
                case "GET attribute":
                    return json(200, values(data.attributes));
                case "GET profile":
                    synchronized (data) {
                        return json(200, gson.toJsonTree(data.profiles));
                    }
                case "GET entry":
                    for (String name : url.queryParameterNames()) {
                        if (name.startsWith("executed[")) recordExecuted(StubData.parseId(url.queryParameter(name)));
                    }
                    // An entry registered as executed is done, and so is one that is not execute-always
                    // once its execution time has passed: the list leaves them out.
                    JsonArray listed = values(data.entries);
                    LocalDateTime now = LocalDateTime.now();
                    listed.asList().removeIf(e -> data.isDone(e.getAsJsonObject(), now));
                    return json(200, listed);
                case "GET update":
                    String version = url.queryParameter("version");
                    JsonObject update = data.updateSince(version == null || version.isBlank() ? null : StubData.parseId(version));
                    return update == null ? new MockResponse().setResponseCode(204) : json(200, update);
                case "POST entry":
                    return createEntry(form);
                case "POST entry/bulk":
                    return bulkCreate(form);
                case "POST entry/bulk/delete":
                    return bulk(form, "bulk", id -> {
                        changeData(() -> data.delete(id));
                        return new JsonPrimitive(id);
                    });
                case "POST entry/filter/delete":
                    long before = version();
                    JsonArray deleted = new JsonArray();
                    for (long id : data.deleteMatching(form)) deleted.add(item(200, new JsonPrimitive(id), null));
                    pushChanges(before, List.of());
                    return bulkResponse(deleted);
                case "POST entry/executed":
                    return bulk(form, "executed", id -> {
                        recordExecuted(id);
                        return new JsonPrimitive(id);
                    });
                default:
                    break;
            }
            if (entryId.matches()) {
                long id = Long.parseLong(entryId.group(1));
                switch (method) {
                    case "GET":
                        return json(200, data.entry(id));
                    case "PUT":
                        JsonObject entry = changeData(() -> data.update(id, form));
                        return entry == null ? new MockResponse().setResponseCode(204) : json(200, withMessage(entry, "Entry updated"));
                    case "DELETE":
                        changeData(() -> data.delete(id));
                        return json(200, withMessage(new JsonObject(), "Entry deleted"));
                    default:
                        break;
                }
            }
            return error(404, "ROUTE_NOT_FOUND", "No route " + method + " " + route);
        } catch (StubError e) {
            return error(e.code, e.id, e.getMessage());
        } catch (RuntimeException e) {
            return error(500, "SERVER_ERROR", String.valueOf(e));
        }
    }

    /**
     * Creates one entry. For an execution-response attribute the call waits up to timeout (or
     * default_timeout) seconds for another client's answer, which it returns instead of the entry.
     * The app's own sockets share the creator's API key, so exec_response is not sent to them;
     * pushExecResponse plays another client's entry for the app.
     */
    private MockResponse createEntry(Map<String, String> form) {
        JsonObject entry = changeData(() -> data.create(form, ""));
        JsonObject attribute = data.attribute(entry.getAsJsonObject("attribute").get("id").getAsLong());
        long id = entry.get("id").getAsLong();
        Integer defaultTimeout = StubData.execTimeout(attribute);
        if (defaultTimeout != null) {
            String timeout = form.get("timeout");
            long seconds = timeout == null || timeout.isBlank() ? defaultTimeout : StubData.parseId(timeout);
            CompletableFuture<JsonObject> answer = new CompletableFuture<>();
            waiting.put(id, answer);
            try {
                return json(200, withMessage(answer.get(seconds, TimeUnit.SECONDS).deepCopy(), "Execution answered"));
            } catch (TimeoutException e) {
                // No answer in time: the created entry is the reply.
            } catch (Exception e) {
                return error(503, "EXECUTION_CANCELLED", "Execution wait cancelled");
            } finally {
                waiting.remove(id);
            }
        }
        return json(200, withMessage(entry.deepCopy(), "Entry created"));
    }

    private MockResponse bulkCreate(Map<String, String> form) {
        List<JsonObject> noDb = new ArrayList<>();
        long before = version();
        JsonArray items = new JsonArray();
        for (String key : form.keySet()) {
            Matcher m = BULK_ITEM.matcher(key);
            if (!m.matches()) continue;
            try {
                JsonObject entry = data.create(form, "bulk[" + m.group(1) + "]");
                if (entry.get("id").getAsLong() < 0) noDb.add(entry);
                items.add(item(201, entry, null));
            } catch (StubError e) {
                items.add(item(e.code, null, e));
            }
        }
        pushChanges(before, noDb);
        return bulkResponse(items);
    }

    /** Runs an action on each name[i]=id field and answers a BulkResponse with the ids. */
    private MockResponse bulk(Map<String, String> form, String name, LongFunction<JsonElement> action) {
        JsonArray items = new JsonArray();
        for (Map.Entry<String, String> field : form.entrySet()) {
            Matcher m = INDEXED.matcher(field.getKey());
            if (!m.matches() || !m.group(1).equals(name)) continue;
            long id = StubData.parseId(field.getValue());
            try {
                items.add(item(200, action.apply(id), null));
            } catch (StubError e) {
                items.add(item(e.code, new JsonPrimitive(id), e));
            }
        }
        return bulkResponse(items);
    }

    private JsonObject item(int code, JsonElement value, StubError error) {
        JsonObject item = new JsonObject();
        item.addProperty("code", code);
        item.addProperty("status", error == null ? "success" : "error");
        if (value != null) item.add("data", value);
        if (error != null) item.add("error", errorBody(error.code, error.id, error.getMessage()).get("error"));
        return item;
    }

    /** Any failed item makes the whole answer a 400 that still carries the bulk body. */
    private MockResponse bulkResponse(JsonArray items) {
        int errors = 0;
        for (JsonElement item : items) if (item.getAsJsonObject().has("error")) errors++;
        JsonObject overview = new JsonObject();
        overview.addProperty("errors", errors);
        overview.addProperty("exists", 0);
        overview.addProperty("successful", items.size() - errors);
        JsonObject body = withMessage(new JsonObject(), (items.size() - errors) + " of " + items.size() + " successful");
        body.add("overview", overview);
        body.add("response", items);
        return json(errors == 0 ? 200 : 400, body);
    }

    /** Records an executed id, known or not (a no_db entry is never stored). */
    private void recordExecuted(long id) {
        synchronized (data) {
            data.executed.add(id);
        }
    }

    /** Runs a change and pushes an update frame (and a no_db frame for an unstored entry). */
    private JsonObject changeData(Supplier<JsonObject> change) {
        long before = version();
        JsonObject result = change.get();
        boolean noDb = result != null && result.has("id") && result.get("id").getAsLong() < 0;
        pushChanges(before, noDb ? List.of(result) : List.of());
        return result;
    }

    private void pushChanges(long before, List<JsonObject> noDb) {
        if (version() > before) broadcast(message("update", data.updateSince(before)), null);
        if (!noDb.isEmpty()) {
            JsonArray list = new JsonArray();
            noDb.forEach(list::add);
            broadcast(message("no_db", list), null);
        }
    }

    private JsonArray values(Map<Long, JsonObject> map) {
        synchronized (data) {
            JsonArray list = new JsonArray();
            map.values().forEach(list::add);
            return list.deepCopy();
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) return form;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            form.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static JsonObject withMessage(JsonObject body, String client) {
        JsonObject message = new JsonObject();
        message.addProperty("client", client);
        body.add("message", message);
        return body;
    }

    private static JsonObject errorBody(int code, String id, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("id", id);
        error.addProperty("code", code);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return body;
    }

    private MockResponse error(int code, String id, String message) {
        return json(code, errorBody(code, id, message));
    }

    private MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }

    // ---- WebSocket ----

    /** A SocketMessage: {"type":T, T:payload}, the payload under the key named by the type. */
    private static JsonObject message(String type, JsonElement payload) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.add(type, payload);
        return message;
    }

    private static JsonObject execResponse(long entryId, String response, Integer code, String clientName) {
        JsonObject answer = new JsonObject();
        answer.addProperty("entry_id", entryId);
        answer.addProperty("response", response);
        answer.addProperty("response_code", code);
        answer.addProperty("client_name", clientName);
        return answer;
    }

    private int broadcast(JsonObject message, WebSocket except) {
        String text = gson.toJson(message);
        framesSent.add(text);
        int count = 0;
        for (WebSocket socket : sockets) {
            if (socket != except && socket.send(text)) count++;
        }
        return count;
    }

    /** Hands an answer to the waiting create call and to the other sockets. */
    private void answer(JsonObject answer, WebSocket from) {
        CompletableFuture<JsonObject> waiter = waiting.get(answer.get("entry_id").getAsLong());
        if (waiter != null) waiter.complete(answer);
        broadcast(message("exec_response_response", answer), from);
    }

    private final class SocketListener extends WebSocketListener {

        private String name = "Socket client";

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            sockets.add(webSocket);
            name = "Socket client " + sockets.size();
        }

        /** Accepts a SocketResponse: {"exec_response":{entry_id,response,response_code}}. */
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JsonObject exec;
            try {
                exec = JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("exec_response");
            } catch (Exception e) {
                return;
            }
            if (exec == null || !exec.has("entry_id")) return;
            JsonElement code = exec.get("response_code");
            JsonElement response = exec.get("response");
            JsonObject answer = execResponse(exec.get("entry_id").getAsLong(),
                    response == null || response.isJsonNull() ? null : response.getAsString(),
                    code == null || code.isJsonNull() ? null : code.getAsInt(), name);
            synchronized (appResponses) {
                appResponses.add(answer);
                appResponses.notifyAll();
            }
            answer(answer, webSocket);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sockets.remove(webSocket);
        }
    }

    /** Start command: java stubs.server.StubServer [port] [apiKey]. Runs until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String key = args.length > 1 ? args[1] : "stub-api-key";
        StubServer stub = start(key, port);
        System.out.println("api url:    " + stub.apiUrl());
        System.out.println("socket url: " + stub.socketUrl());
        System.out.println("api key:    " + key);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                stub.shutdown();
            } catch (IOException ignored) {
            }
        }));
        Thread.currentThread().join();
    }
}
