// Stand-in for the Ricoh Theta camera's OSC HTTP API (no camera here): answers the app's ThetaConnector on 127.0.0.1.
package com.cynelia.app.stubs.camera;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Serves GET /osc/info, POST /osc/commands/execute and /osc/commands/status, the captured files
 * (GET /files/..., "?type=thumb" for the thumbnail) and the MJPEG live preview. A picture is a
 * solid-colour JPEG drawn here with its capture number. Start: {@code java -jar camera-stub-1.0.jar [port]}
 * or {@code -Dport=...}; default 8091.
 */
public final class CameraStub {
    static final String MODEL = "RICOH THETA S";
    static final String SERIAL = "00105377";
    static final String FOLDER = "/files/100RICOH/";
    static final String BOUNDARY = "---osclivepreview---";
    static final int CAPACITY = 1000;
    static final long TOTAL_SPACE = 8_000_000_000L;
    /** Time a capture stays "inProgress" before its file exists. */
    static final long PROCESSING_MS = 300;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy:MM:dd HH:mm:ssxxx");
    private static final Color[] PALETTE = {
        new Color(0x1E88E5), new Color(0x43A047), new Color(0xE53935), new Color(0xFB8C00),
        new Color(0x8E24AA), new Color(0x00897B), new Color(0x6D4C41), new Color(0x3949AB),
    };

    private static final class Picture {
        final String path;
        final String name;
        final byte[] full;
        final byte[] thumb;
        final String dateTimeZone;

        Picture(int number) {
            name = String.format("R%07d.JPG", 10000 + number);
            path = FOLDER + name;
            Color colour = PALETTE[number % PALETTE.length];
            full = jpeg(2048, 1024, colour, "Capture " + number);
            thumb = jpeg(320, 160, colour, "Capture " + number);
            dateTimeZone = ZonedDateTime.now().format(DATE);
        }
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final long startedAt = System.currentTimeMillis();
    /** Files on the card, oldest first. */
    private final Map<String, Picture> files = new LinkedHashMap<>();
    /** takePicture command id → capture still processing, and when it is done. */
    private final Map<String, Picture> pending = new HashMap<>();
    private final Map<String, Long> readyAt = new HashMap<>();
    private final Map<String, String> doneUrls = new HashMap<>();
    private final Set<String> sessions = new HashSet<>();
    private final byte[][] liveFrames = new byte[PALETTE.length][];
    private int captures = 0;
    private int commands = 0;
    private int sessionCount = 0;

    private CameraStub(int port) throws IOException {
        for (int f = 0; f < liveFrames.length; f++) liveFrames[f] = jpeg(640, 320, PALETTE[f], "Live " + f);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/osc/info", ex -> handle(ex, this::info));
        server.createContext("/osc/commands/execute", ex -> handle(ex, this::execute));
        server.createContext("/osc/commands/status", ex -> handle(ex, this::status));
        server.createContext("/files/", ex -> handle(ex, this::file));
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a camera on 127.0.0.1:port (0 picks a free port). */
    public static CameraStub start(int port) throws IOException {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        return new CameraStub(port);
    }

    /** The port it listens on. */
    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("port", "8091"));
        CameraStub camera = start(port);
        System.out.println("camera stand-in on http://127.0.0.1:" + camera.port());
    }

    private interface Handler {
        void handle(HttpExchange ex) throws IOException;
    }

    private void handle(HttpExchange ex, Handler handler) throws IOException {
        try (ex) {
            handler.handle(ex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                error("unknown", "serverError", String.valueOf(e.getMessage())));
        }
    }

    // ---- /osc/info

    private void info(HttpExchange ex) throws IOException {
        if (!"GET".equals(ex.getRequestMethod())) { send(ex, 405, "text/plain", "GET only"); return; }
        json(ex, 200, "{\"manufacturer\":\"RICOH\",\"model\":" + Json.quote(MODEL)
            + ",\"serialNumber\":" + Json.quote(SERIAL) + ",\"firmwareVersion\":\"01.82\""
            + ",\"supportUrl\":\"\",\"endpoints\":{\"httpPort\":" + port() + ",\"httpUpdatesPort\":" + port() + "}"
            + ",\"gps\":false,\"gyro\":false,\"uptime\":" + (System.currentTimeMillis() - startedAt) / 1000
            + ",\"api\":[\"/osc/info\",\"/osc/commands/execute\",\"/osc/commands/status\"],\"apiLevel\":[1,2]}");
    }

    // ---- /osc/commands/execute

    @SuppressWarnings("unchecked")
    private void execute(HttpExchange ex) throws IOException {
        Map<String, Object> body = readBody(ex);
        String name = body == null ? null : (String) body.get("name");
        Map<String, Object> params = body == null || !(body.get("parameters") instanceof Map)
            ? Collections.emptyMap() : (Map<String, Object>) body.get("parameters");
        if (name == null) { json(ex, 400, error(null, "missingParameter", "name")); return; }
        switch (name) {
            case "camera.getLivePreview": livePreview(ex); return;
            case "camera.startSession": {
                long timeout = params.get("timeout") instanceof Double ? ((Double) params.get("timeout")).longValue() : 180;
                String sid;
                synchronized (this) { sid = String.format("SID_%04d", ++sessionCount); sessions.add(sid); }
                json(ex, 200, done(name, "{\"sessionId\":" + Json.quote(sid) + ",\"timeout\":" + timeout + "}"));
                return;
            }
            case "camera.closeSession": {
                boolean known;
                synchronized (this) { known = sessions.remove(params.get("sessionId")); }
                json(ex, known ? 200 : 400, known ? done(name, null)
                    : error(name, "invalidSessionId", "unknown session " + params.get("sessionId")));
                return;
            }
            case "camera.setOptions":
            case "camera._finishWlan":
                json(ex, 200, done(name, null));
                return;
            case "camera.takePicture": {
                String id;
                synchronized (this) {
                    id = String.valueOf(++commands);
                    pending.put(id, new Picture(++captures));
                    readyAt.put(id, System.currentTimeMillis() + PROCESSING_MS);
                }
                json(ex, 200, inProgress(name, id));
                return;
            }
            case "camera.getOptions": {
                long used;
                int count;
                synchronized (this) {
                    settle();
                    count = files.size();
                    used = files.values().stream().mapToLong(p -> p.full.length).sum();
                }
                json(ex, 200, done(name, "{\"options\":{\"remainingPictures\":" + Math.max(0, CAPACITY - count)
                    + ",\"remainingSpace\":" + (TOTAL_SPACE - used) + ",\"totalSpace\":" + TOTAL_SPACE + "}}"));
                return;
            }
            case "camera.listFiles": listFiles(ex, name, params); return;
            case "camera.delete": {
                List<Object> urls = params.get("fileUrls") instanceof List ? (List<Object>) params.get("fileUrls") : List.of();
                List<String> missing = new ArrayList<>();
                synchronized (this) {
                    settle();
                    for (Object url : urls) if (files.remove(pathOf(String.valueOf(url))) == null) missing.add(String.valueOf(url));
                }
                json(ex, missing.isEmpty() ? 200 : 400, missing.isEmpty() ? done(name, null)
                    : error(name, "invalidParameterValue", "no such file " + missing));
                return;
            }
            default:
                json(ex, 400, error(name, "unknownCommand", name));
        }
    }

    private void listFiles(HttpExchange ex, String name, Map<String, Object> params) throws IOException {
        int start = params.get("startPosition") instanceof Double ? ((Double) params.get("startPosition")).intValue() : 0;
        int count = params.get("entryCount") instanceof Double ? ((Double) params.get("entryCount")).intValue() : 0;
        List<Picture> newestFirst;
        synchronized (this) {
            settle();
            newestFirst = new ArrayList<>(files.values());
        }
        Collections.reverse(newestFirst);
        StringJoiner entries = new StringJoiner(",", "[", "]");
        String base = base(ex);
        for (int i = Math.max(0, start); i < Math.min(newestFirst.size(), start + count); i++) {
            Picture p = newestFirst.get(i);
            entries.add("{\"name\":" + Json.quote(p.name) + ",\"fileUrl\":" + Json.quote(base + p.path)
                + ",\"size\":" + p.full.length + ",\"dateTimeZone\":" + Json.quote(p.dateTimeZone)
                + ",\"width\":2048,\"height\":1024,\"isProcessed\":true,\"previewUrl\":\"\"}");
        }
        json(ex, 200, done(name, "{\"entries\":" + entries + ",\"totalEntries\":" + newestFirst.size() + "}"));
    }

    private void livePreview(HttpExchange ex) {
        ex.getResponseHeaders().set("Content-Type", "multipart/x-mixed-replace; boundary=\"" + BOUNDARY + "\"");
        try {
            ex.sendResponseHeaders(200, 0);
            OutputStream out = ex.getResponseBody();
            // Streams until the app closes the connection.
            for (int f = 0; ; f++) {
                byte[] frame = liveFrames[f % liveFrames.length];
                out.write(("--" + BOUNDARY + "\r\nContent-type: image/jpeg\r\nContent-Length: " + frame.length + "\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
                out.write(frame);
                out.write("\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException closed) {
            // the viewer went away
        }
    }

    // ---- /osc/commands/status

    private void status(HttpExchange ex) throws IOException {
        Map<String, Object> body = readBody(ex);
        String id = body == null ? null : String.valueOf(body.get("id"));
        String fileUrl = null;
        boolean known;
        synchronized (this) {
            settle();
            known = pending.containsKey(id) || doneUrls.containsKey(id);
            if (doneUrls.containsKey(id)) fileUrl = doneUrls.get(id);
        }
        if (!known) { json(ex, 400, error(null, "invalidParameterValue", "unknown command id " + id)); return; }
        json(ex, 200, fileUrl == null ? inProgress("camera.takePicture", id)
            : done("camera.takePicture", "{\"fileUrl\":" + Json.quote(base(ex) + fileUrl) + "}"));
    }

    /** Moves the captures whose processing time has passed onto the card. */
    private void settle() {
        long now = System.currentTimeMillis();
        for (String id : new ArrayList<>(pending.keySet())) {
            if (readyAt.get(id) <= now) {
                Picture p = pending.remove(id);
                readyAt.remove(id);
                files.put(p.path, p);
                doneUrls.put(id, p.path);
            }
        }
    }

    // ---- files

    private void file(HttpExchange ex) throws IOException {
        Picture p;
        synchronized (this) {
            settle();
            p = files.get(ex.getRequestURI().getPath());
        }
        if (p == null) { send(ex, 404, "text/plain", "not found"); return; }
        String query = ex.getRequestURI().getQuery();
        boolean thumb = query != null && query.contains("type=thumb");
        send(ex, 200, "image/jpeg", thumb ? p.thumb : p.full);
    }

    // ---- helpers

    /** "http://" + the address the app used, so every fileUrl starts with what the app is configured with. */
    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null ? "127.0.0.1:" + port() : host);
    }

    private static String pathOf(String url) {
        int at = url.indexOf(FOLDER);
        return at < 0 ? url : url.substring(at);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> readBody(HttpExchange ex) throws IOException {
        Object parsed = Json.parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        return parsed instanceof Map ? (Map<String, Object>) parsed : null;
    }

    private static String done(String name, String results) {
        return "{\"name\":" + Json.quote(name) + ",\"state\":\"done\"" + (results == null ? "" : ",\"results\":" + results) + "}";
    }

    private static String inProgress(String name, String id) {
        return "{\"name\":" + Json.quote(name) + ",\"state\":\"inProgress\",\"id\":" + Json.quote(id)
            + ",\"progress\":{\"completion\":0.0}}";
    }

    private static String error(String name, String code, String message) {
        return "{\"name\":" + Json.quote(name == null ? "unknown" : name) + ",\"state\":\"error\",\"error\":{\"code\":"
            + Json.quote(code) + ",\"message\":" + Json.quote(message) + "}}";
    }

    private static void json(HttpExchange ex, int code, String body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", body);
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    /** A solid-colour JPEG with a label on it. */
    static byte[] jpeg(int width, int height, Color colour, String label) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, height / 6));
        g.drawString(label, width / 10, height / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
