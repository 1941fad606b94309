/*
 * Stand-in for the company server (the app's backend, which cannot be had here): the version check,
 * the company search, admin login with OTP (it is also the SMS gateway: it prints each OTP it
 * issues), logout, asset history and the files its data names. It works from its input and its data file,
 * company-server.json on the class path. The *Enc.php endpoints speak gzip + Base64, written here
 * with the JDK alone so that a fault on either side shows.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompanyServer {

    private final JsonObject data;
    /** society_id to company, in data file order. */
    private final Map<String, JsonObject> companies = new LinkedHashMap<>();
    private final HttpServer server;
    private final List<String> requests = new ArrayList<>();
    /** admin_id to the OTP last issued and not yet used. */
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private volatile String versionName;

    private CompanyServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(
                CompanyServer.class.getResourceAsStream("/company-server.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, JsonObject.class);
        }
        data.getAsJsonArray("companies").forEach(c -> companies.put(str(c.getAsJsonObject(), "society_id"), c.getAsJsonObject()));
        versionName = str(data, "version_name");
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts on the given port of loopback; 0 takes any free port. */
    public static CompanyServer start(int port) throws IOException {
        CompanyServer s = new CompanyServer(port);
        s.server.start();
        return s;
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public void setVersionName(String v) {
        versionName = v;
    }

    /** The OTP last issued to the admin with this mobile or email and not yet used, or null. */
    public String lastOtp(String mobileOrEmail) {
        for (JsonObject c : companies.values()) {
            JsonObject admin = findAdmin(c, mobileOrEmail);
            if (admin != null) {
                return otps.get(str(admin, "admin_id"));
            }
        }
        return null;
    }

    /** Paths of the requests received so far, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        synchronized (requests) {
            requests.add(path);
        }
        // A data path ("files/...") is served from the class path, beside company-server.json.
        if (path.startsWith("/files/")) {
            try (InputStream file = CompanyServer.class.getResourceAsStream(path)) {
                if (file == null) {
                    ex.sendResponseHeaders(404, -1);
                } else {
                    byte[] bytes = file.readAllBytes();
                    ex.getResponseHeaders().set("Content-Type", "image/jpeg");
                    ex.sendResponseHeaders(200, bytes.length);
                    ex.getResponseBody().write(bytes);
                }
                ex.close();
            }
            return;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String[] parts = path.split("/");
        boolean encoded = path.endsWith("Enc.php");
        JsonObject reply = null;
        try {
            if (path.equals("/versionControllerEnc.php")) {
                reply = version(json(decode(body)));
            } else if (path.equals("/societyListControllerEnc.php")) {
                reply = societies(json(decode(body)));
            } else if (parts.length == 4 && parts[1].equals("company") && companies.containsKey(parts[2])
                    && (parts[3].equals("adminLoginControllerEnc.php") || parts[3].equals("admin_login_controller.php"))) {
                JsonObject company = companies.get(parts[2]);
                Map<String, String> form = form(body);
                if (!str(company, "api_key").equals(ex.getRequestHeaders().getFirst("key"))) {
                    reply = reply("201", "Invalid API key");
                } else {
                    reply = encoded ? login(company, form) : adminController(company, form);
                }
            }
        } catch (Exception e) {
            reply = reply("201", "Invalid request: " + e);
        }
        if (reply == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] out = (encoded ? encode(reply.toString()) : reply.toString()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", encoded ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject version(Map<String, String> req) {
        if (!req.containsKey("getVersion")) {
            return reply("201", "Invalid request");
        }
        JsonObject r = reply("200", "Version details");
        r.addProperty("version_name", versionName);
        r.add("back_banner", absolute(data.get("back_banner")));
        return r;
    }

    private JsonObject societies(Map<String, String> req) {
        if (!req.containsKey("getSociety")) {
            return reply("201", "Invalid request");
        }
        String name = req.getOrDefault("company_name", "").toLowerCase(Locale.ROOT);
        String country = req.getOrDefault("country_id", "");
        String id = req.getOrDefault("society_id", "");
        JsonArray list = new JsonArray();
        for (JsonObject c : companies.values()) {
            if (str(c, "society_name").toLowerCase(Locale.ROOT).contains(name)
                    && (country.isEmpty() || country.equals(str(c, "country_id")))
                    && (id.isEmpty() || id.equals(str(c, "society_id")))) {
                JsonObject s = new JsonObject();
                for (String k : new String[]{"society_id", "society_name", "sub_domain", "api_key", "country_id", "state_id", "city_id"}) {
                    s.addProperty(k, k.equals("sub_domain") ? url() + "company/" + str(c, "society_id") + "/" : str(c, k));
                }
                list.add(s);
            }
        }
        if (list.size() == 0) {
            return reply("201", "No Company Found");
        }
        JsonObject r = reply("200", "Company list");
        r.add("society", list);
        return r;
    }

    private JsonObject login(JsonObject company, Map<String, String> form) {
        JsonObject admin = findAdmin(company, form.get("admin_mobile"));
        if (form.containsKey("send_otp_with_mail")) {
            if (admin == null || !str(admin, "password").equals(form.get("admin_password"))) {
                return reply("201", "Invalid mobile number/email or password");
            }
            String type = form.getOrDefault("otp_type", "0");
            // A Firebase admin gets the code from phone auth, not from here.
            if (!admin.get("is_firebase").getAsBoolean()) {
                String otp = String.format("%06d", random.nextInt(1_000_000));
                otps.put(str(admin, "admin_id"), otp);
                String via = type.equals("1") ? "call" : type.equals("2") ? "email " + str(admin, "email") : "sms";
                System.out.println("SMS to " + str(admin, "mobile") + ": " + otp + " is your login OTP (" + via + ")");
            }
            return flags(reply("200", type.equals("1") ? "You will get a call with your OTP"
                    : type.equals("2") ? "OTP sent to your email" : "OTP sent to your mobile"), admin);
        }
        if (form.containsKey("verify_otp")) {
            String id = admin == null ? null : str(admin, "admin_id");
            boolean byFirebase = admin != null && "true".equals(form.get("is_firebase")) && admin.get("is_firebase").getAsBoolean();
            if (admin == null || !byFirebase && (otps.get(id) == null || !otps.get(id).equals(form.get("otp")))) {
                return reply("201", "Invalid OTP");
            }
            otps.remove(id);
            JsonObject r = reply("200", "Login successful");
            r.addProperty("society_id", str(company, "society_id"));
            r.addProperty("admin_id", id);
            r.addProperty("admin_mobile", str(admin, "mobile"));
            return flags(r, admin);
        }
        return reply("201", "Invalid request");
    }

    private JsonObject adminController(JsonObject company, Map<String, String> form) {
        if (form.containsKey("user_logout")) {
            for (JsonElement a : company.getAsJsonArray("admins")) {
                if (str(company, "society_id").equals(form.get("society_id"))
                        && str(a.getAsJsonObject(), "admin_id").equals(form.get("admin_id"))) {
                    return reply("200", "Logout successfully");
                }
            }
            return reply("201", "Admin not found");
        }
        if (form.containsKey("getAssetDetailsNew")) {
            String id = form.get("assets_id");
            JsonObject assets = company.getAsJsonObject("assets");
            if (id == null || !assets.has(id)) {
                return reply("201", "Asset not found");
            }
            JsonObject r = reply("200", "Asset history");
            r.add("history", absolute(assets.get(id)));
            return r;
        }
        return reply("201", "Invalid request");
    }

    /** The company's admin whose mobile, or email (case ignored), is the given one. */
    private static JsonObject findAdmin(JsonObject company, String mobileOrEmail) {
        for (JsonElement e : company.getAsJsonArray("admins")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "mobile").equals(mobileOrEmail) || str(a, "email").equalsIgnoreCase(mobileOrEmail)) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject flags(JsonObject r, JsonObject admin) {
        for (String k : new String[]{"is_firebase", "is_voice_otp", "is_email_otp"}) {
            r.add(k, admin.get(k));
        }
        return r;
    }

    /** A copy in which every string that is a data path ("files/...") is a URL under url(). */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("files/")) {
            return new JsonPrimitive(url() + e.getAsString());
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(absolute(x)));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), absolute(x.getValue())));
            return o;
        }
        return e.deepCopy();
    }

    private static JsonObject reply(String status, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        return r;
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** A JSON request body as a map; a body that is no JSON object throws. */
    private static Map<String, String> json(String text) {
        Map<String, String> m = new Gson().fromJson(text, new TypeToken<Map<String, String>>() { }.getType());
        return m == null ? Collections.emptyMap() : m;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                m.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    static String encode(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
            gz.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    static String decode(String text) throws IOException {
        try (GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(text.trim())))) {
            return new String(gz.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs on port args[0] (default 8089) until the process is ended. */
    public static void main(String[] args) throws IOException {
        CompanyServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Company server at " + s.url());
    }
}
