/*
 * Stand-in for Google Drive (its server cannot be had here): a small HTTP server on 127.0.0.1 that
 * keeps each account's files in memory and answers the Drive v3 REST calls the app makes through
 * the real Drive client library: files list with its query (name, mimeType, trashed, parents),
 * files create (metadata only, or with content by a multipart or resumable upload), and files get
 * (metadata, or the content with alt=media, honouring a Range). A request must carry the bearer
 * token the GoogleAuthUtil stand-in issues ("local." + the account name in URL-safe Base64); its
 * account selects whose files are seen. The app's Drive client is pointed here by the system
 * property app.drive.rootUrl.
 */
package driveserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class DriveServer {
    /** The system property the app reads for the Drive client's root URL. */
    public static final String ROOT_URL_PROPERTY = "app.drive.rootUrl";
    private static final String FILES = "/drive/v3/files";
    private static final String UPLOAD = "/upload/drive/v3/files";
    private static final Pattern TERM = Pattern.compile(
            "\\s*(?:(name|mimeType|trashed)\\s*(=|!=|contains)\\s*('(?:[^'\\\\]|\\\\.)*'|true|false)"
                    + "|'([^']*)'\\s+in\\s+parents)\\s*");

    /** One stored file: its metadata as Drive returns it, and its content. */
    private static final class StoredFile {
        final JsonObject meta;
        byte[] content = new byte[0];

        StoredFile(JsonObject meta) {
            this.meta = meta;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Map<String, StoredFile>> drives = new HashMap<>(); // account -> id -> file
    private final Map<String, Object[]> pendingUploads = new HashMap<>(); // upload id -> {account, meta}
    private HttpServer server;
    private String baseUrl;

    /** Starts on 127.0.0.1 with a free port; returns the root URL to give the app (ends in "/"). */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
    }

    /** The names of the files the account keeps, in the order they were made. */
    public synchronized List<String> fileNames(String account) {
        List<String> names = new ArrayList<>();
        for (StoredFile f : drive(account).values()) names.add(f.meta.get("name").getAsString());
        return names;
    }

    private void handle(HttpExchange ex) throws IOException {
        int status;
        byte[] body;
        String type = "application/json; charset=UTF-8";
        synchronized (this) {
            Object[] result;
            try {
                result = route(ex);
            } catch (IllegalArgumentException e) {
                result = error(400, e.getMessage());
            }
            status = (Integer) result[0];
            Object out = result[1];
            if (out instanceof byte[]) {
                body = (byte[]) out;
                type = "application/octet-stream";
            } else {
                body = out == null ? new byte[0] : gson.toJson(out).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Object[] route(HttpExchange ex) throws IOException {
        String account = account(ex.getRequestHeaders().getFirst("Authorization"));
        if (account == null) return error(401, "Request had invalid authentication credentials.");
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        byte[] body = readBody(ex);
        Map<String, StoredFile> drive = drive(account);
        if (path.equals(FILES) && method.equals("GET")) {
            return new Object[] {200, list(drive, query.get("q"))};
        }
        if (path.equals(FILES) && method.equals("POST")) {
            return new Object[] {200, store(drive, parseJson(body)).meta};
        }
        if (path.equals(UPLOAD) && method.equals("POST")) {
            String uploadType = query.getOrDefault("uploadType", "");
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (uploadType.equals("resumable")) {
                String id = UUID.randomUUID().toString();
                pendingUploads.put(id, new Object[] {account, parseJson(body)});
                ex.getResponseHeaders().set("Location", baseUrl + UPLOAD.substring(1) + "?uploadType=resumable&upload_id=" + id);
                return new Object[] {200, null};
            }
            if (uploadType.equals("multipart")) {
                List<byte[]> parts = multipart(body, contentType);
                if (parts.size() != 2) return error(400, "Multipart upload needs metadata and media parts");
                StoredFile f = store(drive, parseJson(parts.get(0)));
                f.content = parts.get(1);
                return new Object[] {200, f.meta};
            }
            if (uploadType.equals("media")) {
                StoredFile f = store(drive, new JsonObject());
                f.content = body;
                return new Object[] {200, f.meta};
            }
            return error(400, "Unknown uploadType: " + uploadType);
        }
        if (path.equals(UPLOAD) && method.equals("PUT")) {
            Object[] pending = pendingUploads.get(query.get("upload_id"));
            if (pending == null || !pending[0].equals(account)) return error(404, "Upload not found");
            // The whole content arrives in one request here: the app's files are far smaller than
            // the client's 10 MB chunk.
            pendingUploads.remove(query.get("upload_id"));
            StoredFile f = store(drive, (JsonObject) pending[1]);
            f.content = body;
            return new Object[] {200, f.meta};
        }
        if (path.startsWith(FILES + "/") && method.equals("GET")) {
            StoredFile f = drive.get(path.substring(FILES.length() + 1));
            if (f == null) return error(404, "File not found: " + path.substring(FILES.length() + 1));
            if (!"media".equals(query.get("alt"))) return new Object[] {200, f.meta};
            return download(ex, f.content);
        }
        // Anything else, such as update, delete or copy, is answered 404 here, while Drive serves
        // them.
        return error(404, "No such method: " + method + " " + path);
    }

    private Object[] download(HttpExchange ex, byte[] content) {
        String range = ex.getRequestHeaders().getFirst("Range");
        // A suffix range such as bytes=-500 does not match, so it gets the whole content with 200,
        // though HTTP reads it as the last 500 bytes.
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        if (m == null || !m.matches()) return new Object[] {200, content};
        int from = Integer.parseInt(m.group(1));
        int to = m.group(2).isEmpty() ? content.length - 1 : Math.min(Integer.parseInt(m.group(2)), content.length - 1);
        if (from >= content.length) return error(416, "Range not satisfiable");
        byte[] part = new byte[to - from + 1];
        System.arraycopy(content, from, part, 0, part.length);
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
        return new Object[] {206, part};
    }

    /**
     * Every match comes back in one page with its full metadata: pageSize, pageToken and fields
     * are ignored and no nextPageToken is given, unlike Drive.
     */
    private JsonObject list(Map<String, StoredFile> drive, String q) {
        JsonArray files = new JsonArray();
        for (StoredFile f : drive.values()) {
            if (q == null || matches(f.meta, q)) files.add(f.meta);
        }
        JsonObject result = new JsonObject();
        result.addProperty("kind", "drive#fileList");
        result.addProperty("incompleteSearch", false);
        result.add("files", files);
        return result;
    }

    /** Evaluates a query of terms joined by "and", as Drive's search syntax writes them. */
    private static boolean matches(JsonObject meta, String q) {
        // Only and-joined terms on name, mimeType, trashed and parents are read; Drive's or, not,
        // parentheses and other fields end in a 400 here.
        for (String term : q.split("(?i)\\s+and\\s+")) {
            Matcher m = TERM.matcher(term);
            if (!m.matches()) throw new IllegalArgumentException("Invalid Value: " + term);
            boolean ok;
            if (m.group(4) != null) {
                ok = meta.has("parents") && meta.getAsJsonArray("parents").toString().contains("\"" + m.group(4) + "\"");
            } else {
                String field = m.group(1);
                String value = m.group(3);
                String actual = field.equals("trashed") ? String.valueOf(meta.get("trashed").getAsBoolean())
                        : meta.has(field) ? meta.get(field).getAsString() : "";
                if (value.startsWith("'")) value = value.substring(1, value.length() - 1).replaceAll("\\\\(.)", "$1");
                switch (m.group(2)) {
                    case "=": ok = actual.equals(value); break;
                    case "!=": ok = !actual.equals(value); break;
                    // contains matches any substring here, ignoring case, whereas Drive does only
                    // prefix matching on name.
                    default: ok = actual.toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
                }
            }
            if (!ok) return false;
        }
        return true;
    }

    private StoredFile store(Map<String, StoredFile> drive, JsonObject request) {
        JsonObject meta = new JsonObject();
        String id = UUID.randomUUID().toString().replace("-", "");
        meta.addProperty("kind", "drive#file");
        meta.addProperty("id", id);
        meta.addProperty("name", request.has("name") ? request.get("name").getAsString() : "Untitled");
        meta.addProperty("mimeType", request.has("mimeType") ? request.get("mimeType").getAsString() : "application/octet-stream");
        // A file made without parents gets none, where Drive files it under the root folder; a
        // parent must be an id stored here, so the alias root gives a 400.
        if (request.has("parents")) {
            for (var parent : request.getAsJsonArray("parents")) {
                if (!drive.containsKey(parent.getAsString())) throw new IllegalArgumentException("File not found: " + parent.getAsString());
            }
            meta.add("parents", request.get("parents"));
        }
        // Responses always include parents and trashed, whereas Drive returns only kind, id, name
        // and mimeType unless fields asks for more.
        meta.addProperty("trashed", false);
        StoredFile f = new StoredFile(meta);
        drive.put(id, f);
        return f;
    }

    private Map<String, StoredFile> drive(String account) {
        return drives.computeIfAbsent(account, a -> new LinkedHashMap<>());
    }

    private static String account(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer local.")) return null;
        try {
            byte[] name = Base64.getUrlDecoder().decode(authorization.substring("Bearer local.".length()));
            return name.length == 0 ? null : new String(name, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private JsonObject parseJson(byte[] body) {
        if (body.length == 0) return new JsonObject();
        return gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
    }

    private static byte[] readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Splits a multipart/related body into its parts' contents. */
    private static List<byte[]> multipart(byte[] body, String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!m.find()) throw new IllegalArgumentException("Missing multipart boundary");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        List<byte[]> parts = new ArrayList<>();
        for (String part : text.split("--" + Pattern.quote(m.group(1)))) {
            int start = part.indexOf("\r\n\r\n");
            if (start < 0) continue;
            String content = part.substring(start + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts.add(content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    /**
     * The error carries only code and message, without the errors list with its reasons that Drive
     * adds.
     */
    private static Object[] error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return new Object[] {code, body};
    }
}
