/*
 * Stand-in for the app's account server (its web API cannot be had): a small HTTP server on
 * 127.0.0.1 that really keeps accounts in memory. Email and Google sign-up and log-in with the
 * connect.sid session cookie, the user, completing the registration, password change and reset
 * request, name update, delete, log out, and birthdays shared by a user's link until acknowledged.
 * Google ID tokens are accepted only for the accounts the device side registered with
 * trustGoogleAccount. Paths as app.user.repository.UserService names them.
 */
package accountserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AccountServer {

    /** One account, as the server keeps it. */
    private static final class Account {
        String email;
        String passwordHash; // null for an account made through Google
        String name;
        String userName;
        String aboutYou;
        String fcmToken;
        final List<JsonObject> newBirthdays = new ArrayList<>();
    }

    private final Gson gson = new Gson();
    private final Map<String, Account> accounts = new HashMap<>(); // by email
    private final Map<String, String> sessions = new HashMap<>(); // connect.sid -> email
    private final Map<String, String> googleTokens = new HashMap<>(); // id token -> email
    private final List<String> resetRequests = new ArrayList<>();
    private HttpServer server;

    /** Starts on 127.0.0.1 with a free port; returns the base URL to give the app. */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
    }

    /** What Google's servers would vouch for: this id token belongs to this account's email. */
    public synchronized void trustGoogleAccount(String idToken, String email) {
        googleTokens.put(idToken, email);
    }

    /** The addresses a password-reset mail was sent to, oldest first. */
    public synchronized List<String> resetRequests() {
        return new ArrayList<>(resetRequests);
    }

    private void handle(HttpExchange ex) throws IOException {
        int status;
        Object body = null;
        synchronized (this) {
            try {
                Object[] result = route(ex);
                status = (Integer) result[0];
                body = result[1];
            } catch (RuntimeException e) {
                status = 400;
            }
        }
        byte[] bytes = body == null ? new byte[0] : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        if (body != null) ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object[] route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        JsonObject in = method.equals("GET") || method.equals("DELETE") ? new JsonObject() : readBody(ex);
        if (path.equals("/android/register") && method.equals("POST")) {
            String email = in.get("email").getAsString();
            if (accounts.containsKey(email)) return answer(409, null);
            Account a = new Account();
            a.email = email;
            a.passwordHash = hash(in.get("password").getAsString());
            accounts.put(email, a);
            return signIn(ex, a);
        }
        if (path.equals("/android/login") && method.equals("POST")) {
            Account a = accounts.get(in.get("email").getAsString());
            if (a == null || a.passwordHash == null
                    || !a.passwordHash.equals(hash(in.get("password").getAsString()))) {
                return answer(401, null);
            }
            a.fcmToken = optString(in, "fcmToken");
            return signIn(ex, a);
        }
        if (path.equals("/android/google-login") && method.equals("POST")) {
            String email = googleTokens.get(in.get("idToken").getAsString());
            if (email == null) return answer(401, null);
            Account a = accounts.get(email);
            if (a == null) {
                a = new Account();
                a.email = email;
                accounts.put(email, a);
            }
            if (optString(in, "fcmToken") != null) a.fcmToken = optString(in, "fcmToken");
            return signIn(ex, a);
        }
        if (path.equals("/account/request-reset-password") && method.equals("POST")) {
            String email = in.get("email").getAsString();
            // Answered the same whether the address is known, so it tells no one who has an account.
            if (accounts.containsKey(email)) resetRequests.add(email);
            return answer(200, null);
        }
        if (path.startsWith("/link/") && path.endsWith("/birthdays") && method.equals("POST")) {
            // The web form behind a user's shared link: someone leaves their birthday for that user.
            String userName = path.substring("/link/".length(), path.length() - "/birthdays".length());
            for (Account a : accounts.values()) {
                if (userName.equals(a.userName)) {
                    in.addProperty("_id", UUID.randomUUID().toString());
                    a.newBirthdays.add(in);
                    return answer(201, null);
                }
            }
            return answer(404, null);
        }
        Account a = sessionAccount(ex);
        if (a == null) return answer(401, null);
        switch (method + " " + path) {
            case "GET /user":
            case "GET /user/new-birthdays":
                return answer(200, user(a));
            case "POST /user/complete-registration": {
                String userName = in.get("uniqueName").getAsString();
                for (Account other : accounts.values()) {
                    if (other != a && userName.equals(other.userName)) return answer(409, null);
                }
                a.userName = userName;
                a.name = in.get("name").getAsString();
                a.aboutYou = optString(in, "surname");
                if (optString(in, "fcmToken") != null) a.fcmToken = optString(in, "fcmToken");
                return answer(200, user(a));
            }
            case "POST /user/password":
                if (a.passwordHash == null
                        || !a.passwordHash.equals(hash(in.get("oldPassword").getAsString()))) {
                    return answer(401, null);
                }
                a.passwordHash = hash(in.get("newPassword").getAsString());
                return answer(200, null);
            case "PUT /user/name":
                a.name = optString(in, "name");
                return answer(200, user(a));
            case "DELETE /user": {
                String email = ex.getRequestURI().getQuery();
                if (email == null || !email.equals("email=" + a.email)) return answer(403, null);
                accounts.remove(a.email);
                sessions.values().removeIf(a.email::equals);
                return answer(200, null);
            }
            case "POST /user/new-birthdays/ack": {
                List<String> ids = new ArrayList<>();
                in.getAsJsonArray("ids").forEach(id -> ids.add(id.getAsString()));
                a.newBirthdays.removeIf(b -> ids.contains(b.get("_id").getAsString()));
                return answer(200, user(a));
            }
            case "POST /logout":
                sessions.remove(sessionId(ex));
                return answer(200, null);
            default:
                return answer(404, null);
        }
    }

    private Object[] signIn(HttpExchange ex, Account a) {
        String sid = UUID.randomUUID().toString();
        sessions.put(sid, a.email);
        ex.getResponseHeaders().add("Set-Cookie", "connect.sid=" + sid + "; Path=/; HttpOnly");
        return answer(200, user(a));
    }

    private Account sessionAccount(HttpExchange ex) {
        String email = sessions.get(sessionId(ex));
        return email == null ? null : accounts.get(email);
    }

    private static String sessionId(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies == null) return null;
        for (String header : cookies) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("connect.sid")) return kv[1];
            }
        }
        return null;
    }

    private static JsonObject user(Account a) {
        JsonObject u = new JsonObject();
        u.addProperty("email", a.email);
        u.addProperty("name", a.name);
        u.addProperty("userName", a.userName);
        u.addProperty("aboutYou", a.aboutYou);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        a.newBirthdays.forEach(list::add);
        u.add("newBirthdays", list);
        return u;
    }

    private JsonObject readBody(HttpExchange ex) throws IOException {
        try (InputStreamReader r = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject o = gson.fromJson(r, JsonObject.class);
            return o == null ? new JsonObject() : o;
        }
    }

    private static String optString(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static Object[] answer(int status, Object body) {
        return new Object[] {status, body};
    }

    private static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
