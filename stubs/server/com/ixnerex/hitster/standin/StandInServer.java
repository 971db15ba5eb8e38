// Stand-in backend (not the real service): a small working replacement of the app's servers on a
// loopback port chosen at start. One HttpServer serves the REST API of api/*Api.java (RestApi), the
// article pages, generated images and sounds, uploads, share pages, the Odnoklassniki
// users.getCurrentUser call and Last.fm's auth.getMobileSession / user.getInfo; ChatSocket serves
// the websocket-rails side. All answers are computed from the Store, which the catalogue file fills.
//
// Settings for the app (system properties): hitster.api.url, hitster.news.url, hitster.ok.url =
// url(); hitster.lastfm.url = url() + "/2.0/"; hitster.ws.url = wsUrl().
package com.ixnerex.hitster.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StandInServer {
    static final ObjectMapper JSON = new ObjectMapper();

    final Store store = new Store();
    private final HttpServer http;
    private final ChatSocket socket;
    private final RestApi api;

    private StandInServer(Path catalogue) throws Exception {
        load(JSON.readTree(catalogue.toFile()));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-http");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        api = new RestApi(this);
        socket = new ChatSocket(this);
        http.start();
        socket.startOnFreePort();
    }

    /** Starts the server with the catalogue file (JSON: one array of rows per table). */
    public static StandInServer start(Path catalogue) throws Exception {
        return new StandInServer(catalogue);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String wsUrl() {
        return "http://127.0.0.1:" + socket.getPort() + "/websocket";
    }

    /** Points the app's settings at this server. */
    public void applySettings() {
        System.setProperty("hitster.api.url", url());
        System.setProperty("hitster.news.url", url());
        System.setProperty("hitster.ok.url", url());
        System.setProperty("hitster.ok.auth", url() + "/oauth/authorize");
        System.setProperty("hitster.parse.url", url());
        System.setProperty("hitster.lastfm.url", url() + "/2.0/");
        System.setProperty("hitster.ws.url", wsUrl());
    }

    public void stop() throws Exception {
        http.stop(0);
        socket.stop(100);
    }

    private void load(JsonNode catalogue) {
        for (Iterator<Map.Entry<String, JsonNode>> it = catalogue.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> table = it.next();
            for (JsonNode row : table.getValue()) store.insert(table.getKey(), ((ObjectNode) row).deepCopy());
        }
        for (ObjectNode user : store.all("users")) {
            if (!user.hasNonNull("authentication_token")) user.put("authentication_token", newToken());
        }
    }

    // ---- requests ----------------------------------------------------------------------------

    /** A request as the handlers see it. */
    static class Req {
        String method, path;
        Map<String, String> query = new LinkedHashMap<>();
        byte[] body = new byte[0];
        String contentType = "";
        String[] params = new String[0];
        ObjectNode me;

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        int qInt(String name, int otherwise) {
            String v = q(name);
            try {
                return v == null ? otherwise : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(422, "invalid_parameter", name + " must be a number");
            }
        }

        JsonNode json() {
            try {
                return body.length == 0 ? JSON.createObjectNode() : JSON.readTree(body);
            } catch (IOException e) {
                throw new Fail(400, "bad_request", "The body is not JSON");
            }
        }

        ObjectNode user() {
            if (me == null) throw new Fail(401, "unauthorized", "Sign in first");
            return me;
        }
    }

    /** A failed request: answered with {"errors":[{"id","code","message"}]}. */
    static class Fail extends RuntimeException {
        final int status;
        final String id;

        Fail(int status, String id, String message) {
            super(message);
            this.status = status;
            this.id = id;
        }
    }

    /** A reply that is not JSON. */
    static class Raw {
        final int status;
        final String type;
        final byte[] bytes;
        final String location;

        Raw(int status, String type, byte[] bytes, String location) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
            this.location = location;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getRawPath();
        parseForm(ex.getRequestURI().getRawQuery(), req.query);
        req.body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        req.contentType = type == null ? "" : type;
        if (req.contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(req.body, StandardCharsets.UTF_8), req.query);
        }
        Object reply;
        try {
            synchronized (store) {
                String token = req.q("user_token");
                req.me = token == null ? null : store.first("users", u -> token.equals(Store.text(u, "authentication_token")));
                reply = route(req);
            }
        } catch (Fail f) {
            ObjectNode body = JSON.createObjectNode();
            body.putArray("errors").addObject().put("id", f.id).put("code", f.status).put("message", f.getMessage());
            reply = new Raw(f.status, "application/json", JSON.writeValueAsBytes(body), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        }
        Raw raw = reply instanceof Raw ? (Raw) reply
                : new Raw(200, "application/json; charset=UTF-8", JSON.writeValueAsBytes(reply), null);
        ex.getResponseHeaders().set("Content-Type", raw.type);
        if (raw.location != null) ex.getResponseHeaders().set("Location", raw.location);
        ex.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.bytes);
        }
    }

    private static final Pattern NEWS_PAGE = Pattern.compile("/v1/news/(\\d+)\\.html");
    private static final Pattern IMAGE = Pattern.compile("/images/([\\w-]+)\\.png");
    private static final Pattern STREAM = Pattern.compile("/streams/([\\w-]+)\\.wav");
    private static final Pattern UPLOAD = Pattern.compile("/uploads/(\\d+)\\.\\w+");
    private static final Pattern WEB = Pattern.compile("/web/(\\w+)/(\\d+)");

    private Object route(Req req) {
        Matcher m;
        if ((m = NEWS_PAGE.matcher(req.path)).matches()) return newsPage(m.group(1));
        if ((m = IMAGE.matcher(req.path)).matches()) return image(m.group(1));
        if ((m = STREAM.matcher(req.path)).matches()) return silence(m.group(1));
        if ((m = UPLOAD.matcher(req.path)).matches()) return upload(m.group(1));
        if ((m = WEB.matcher(req.path)).matches()) return webPage(m.group(1), m.group(2));
        if (req.path.equals("/fb.do") || req.path.equals("/api/users/getCurrentUser")) return okCurrentUser(req);
        if (req.path.equals("/oauth/authorize")) return okAuthorize(req);
        if (req.path.startsWith("/2.0")) return lastFm(req);
        return api.handle(req);
    }

    // ---- pages and files -----------------------------------------------------------------------

    private Raw newsPage(String id) {
        ObjectNode article = store.get("news", id);
        if (article == null) throw new Fail(404, "not_found", "No article " + id);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(Store.text(article, "subject"))
                + "</title></head><body><h1>" + escape(Store.text(article, "subject")) + "</h1>"
                + "<img src=\"" + url() + "/images/news-" + id + ".png\" width=\"100%\">"
                + article.path("html").asText("<p>" + escape(Store.text(article, "description")) + "</p>") + "</body></html>";
        return new Raw(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8), null);
    }

    private Raw webPage(String type, String id) {
        String table = RestApi.tableOfUrlType(type);
        ObjectNode row = table == null ? null : store.get(table, id);
        if (row == null) throw new Fail(404, "not_found", "Nothing to show");
        String title = row.has("subject") ? Store.text(row, "subject") : Store.text(row, "name");
        String html = "<!DOCTYPE html><html><body><h1>" + escape(title) + "</h1></body></html>";
        return new Raw(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8), null);
    }

    /** A 96x96 PNG of one colour, derived from the name (the catalogue's genre colour if it names one). */
    private Raw image(String name) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.8f);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Raw(200, "image/png", out.toByteArray(), null);
    }

    /** Two seconds of silence as 8 kHz 8-bit mono WAV: the stand-in for streams and episode files. */
    private Raw silence(String name) {
        int n = 16000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(n);
        while (b.hasRemaining()) b.put((byte) 0x80);
        return new Raw(200, "audio/wav", b.array(), null);
    }

    private Raw upload(String id) {
        ObjectNode row = store.get("uploads", id);
        if (row == null) throw new Fail(404, "not_found", "No upload " + id);
        return new Raw(200, Store.text(row, "content_type"), java.util.Base64.getDecoder().decode(Store.text(row, "data")), null);
    }

    // ---- Odnoklassniki ------------------------------------------------------------------------

    /**
     * OAuth stand-in: signs in the OK user named by `uid` (else the catalogue's first) and redirects
     * to redirect_uri#access_token=…&session_secret_key=…&expires_in=…, as OK's token flow does.
     */
    private Raw okAuthorize(Req req) {
        // Grants the token at once and accepts any client_id and no scope check, unlike OK's own
        // authorize page, which first asks the user to sign in and allow the app.
        String redirect = req.q("redirect_uri");
        if (redirect == null) throw new Fail(400, "invalid_request", "redirect_uri is missing");
        String uid = req.q("uid");
        ObjectNode okUser = uid != null ? store.first("ok_users", u -> uid.equals(Store.text(u, "uid")))
                : store.first("ok_users", u -> true);
        if (okUser == null) {
            return new Raw(302, "text/plain", new byte[0], redirect + "#error=access_denied");
        }
        ObjectNode token = store.insert("ok_tokens", JSON.createObjectNode()
                .put("access_token", newToken()).put("session_secret_key", md5(newToken()))
                .put("uid", Store.text(okUser, "uid")).put("client_id", req.q("client_id")));
        // The stored token row has no expiry, so a token keeps working for the whole run whatever
        // expires_in says, unlike OK, where an access token stops working once it expires.
        String location = redirect + "#access_token=" + token.get("access_token").asText()
                + "&session_secret_key=" + token.get("session_secret_key").asText() + "&expires_in=1800";
        return new Raw(302, "text/plain", new byte[0], location);
    }

    /** users.getCurrentUser: sig = md5(sorted "k=v" of every parameter but access_token and sig, then the session secret). */
    private Object okCurrentUser(Req req) {
        // Only access_token, method and sig are checked here; application_key is neither required
        // nor verified, unlike the OK API, which refuses a call that lacks a valid application
        // key.
        String accessToken = req.q("access_token");
        ObjectNode token = accessToken == null ? null
                : store.first("ok_tokens", t -> accessToken.equals(Store.text(t, "access_token")));
        if (token == null) return okError(102, "PARAM_SESSION_EXPIRED : Session expired");
        // Every other OK method gets error 3 in this stub, while the real API offers many more
        // methods.
        if (!"users.getCurrentUser".equals(req.q("method"))) return okError(3, "METHOD : Method does not exist");
        StringBuilder signed = new StringBuilder();
        new java.util.TreeMap<>(req.query).forEach((k, v) -> {
            if (!k.equals("access_token") && !k.equals("sig")) signed.append(k).append('=').append(v);
        });
        if (!md5(signed + Store.text(token, "session_secret_key")).equalsIgnoreCase(String.valueOf(req.q("sig")))) {
            return okError(104, "PARAM_SIGNATURE : Invalid signature");
        }
        ObjectNode okUser = store.first("ok_users", u -> Store.text(token, "uid").equals(Store.text(u, "uid")));
        ObjectNode reply = JSON.createObjectNode();
        String fields = req.q("fields");
        for (String f : (fields == null ? "uid,first_name,last_name" : fields).split(",")) {
            if (f.equals("pic_2")) reply.put("pic_2", url() + "/images/ok-" + Store.text(okUser, "uid") + ".png");
            else if (okUser.has(f)) reply.set(f, okUser.get(f));
        }
        return reply;
    }

    private Raw okError(int code, String message) {
        ObjectNode body = JSON.createObjectNode().put("error_code", code).put("error_msg", message);
        body.putNull("error_data");
        try {
            return new Raw(401, "application/json", JSON.writeValueAsBytes(body), null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- Last.fm ------------------------------------------------------------------------------

    /** The Last.fm 2.0 API (form parameters in, <lfm> XML out) for auth.getMobileSession and user.getInfo. */
    private Raw lastFm(Req req) {
        // api_key and api_sig are ignored here, so any key or none is accepted and no call
        // signature is checked, unlike Last.fm, which needs a valid api_key on every call and a
        // valid api_sig on auth.getMobileSession.
        String method = String.valueOf(req.q("method"));
        ObjectNode user;
        String content;
        switch (method) {
            case "auth.getMobileSession": {
                String name = req.q("username");
                user = name == null ? null : store.first("lastfm_users", u -> name.equalsIgnoreCase(Store.text(u, "name")));
                String expected = user == null ? null : md5(Store.text(user, "name") + md5(Store.text(user, "password")));
                String given = req.q("authToken") != null ? req.q("authToken")
                        : req.q("password") == null ? null : md5(name + md5(req.q("password")));
                if (expected == null || !expected.equalsIgnoreCase(String.valueOf(given))) {
                    return lfm("<error code=\"4\">Invalid username or password</error>", false);
                }
                ObjectNode session = store.insert("lastfm_sessions", JSON.createObjectNode()
                        .put("key", md5(newToken())).put("name", Store.text(user, "name")));
                // subscriber is always 0 here, whatever the account, while Last.fm reports the
                // account's real subscriber status.
                content = "<session><name>" + escape(Store.text(user, "name")) + "</name><key>"
                        + Store.text(session, "key") + "</key><subscriber>0</subscriber></session>";
                break;
            }
            case "user.getInfo": {
                String sk = req.q("sk");
                ObjectNode session = sk == null ? null : store.first("lastfm_sessions", s -> sk.equals(Store.text(s, "key")));
                String name = req.q("user") != null ? req.q("user") : Store.text(session, "name");
                user = name == null ? null : store.first("lastfm_users", u -> name.equalsIgnoreCase(Store.text(u, "name")));
                if (user == null) return lfm("<error code=\"6\">User not found</error>", false);
                String n = escape(Store.text(user, "name"));
                // playlists and subscriber are always 0 in this stub, and the other fields come
                // only from the catalogue row, with defaults when a field is missing; Last.fm
                // fills them from the live account.
                content = "<user><id>" + Store.text(user, "id") + "</id><name>" + n + "</name><realname>"
                        + escape(user.path("realname").asText("")) + "</realname><url>" + url() + "/lastfm/user/" + n
                        + "</url><image size=\"medium\">" + url() + "/images/lastfm-" + Store.text(user, "id")
                        + ".png</image><country>" + escape(user.path("country").asText("")) + "</country><age>"
                        + user.path("age").asInt(0) + "</age><gender>" + user.path("gender").asText("n")
                        + "</gender><subscriber>0</subscriber><playcount>" + user.path("playcount").asInt(0)
                        + "</playcount><playlists>0</playlists><registered unixtime=\"" + user.path("registered").asLong(0)
                        + "\">" + user.path("registered").asLong(0) + "</registered></user>";
                break;
            }
            default:
                return lfm("<error code=\"3\">Invalid Method - No method with that name in this package</error>", false);
        }
        return lfm(content, true);
    }

    private static Raw lfm(String content, boolean ok) {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<lfm status=\"" + (ok ? "ok" : "failed") + "\">" + content + "</lfm>";
        return new Raw(ok ? 200 : 400, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8), null);
    }

    // ---- helpers ------------------------------------------------------------------------------

    static String now() {
        return date(new Date());
    }

    /** The app's date format: yyyy-MM-dd'T'HH:mm:ss.SSS'Z' (GMT). */
    static String date(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String name, filename, contentType = "text/plain";
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    static List<Part> multipart(Req req) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(req.contentType);
        if (!b.find()) throw new Fail(400, "bad_request", "Expected a multipart body");
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int at = indexOf(req.body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < req.body.length && req.body[start] == '-' && req.body[start + 1] == '-') break;
            int next = indexOf(req.body, delimiter, start);
            if (next < 0) break;
            int headersEnd = indexOf(req.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            Part part = new Part();
            for (String line : new String(req.body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase(Locale.US);
                if (lower.startsWith("content-type:")) part.contentType = line.substring(13).trim();
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(line);
                    if (n.find()) part.name = n.group(1);
                    Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(line);
                    if (f.find()) part.filename = f.group(1);
                }
            }
            int end = next - 2; // the CRLF before the delimiter
            part.data = java.util.Arrays.copyOfRange(req.body, headersEnd + 4, Math.max(headersEnd + 4, end));
            parts.add(part);
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static ArrayNode array() {
        return JSON.createArrayNode();
    }

    static ObjectNode object() {
        return JSON.createObjectNode();
    }

    ChatSocket socket() {
        return socket;
    }

    RestApi api() {
        return api;
    }
}
