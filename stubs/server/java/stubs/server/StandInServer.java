/*
 * Stand-in for the servers the app talks to: the ERP "mobile service" (/mobileservice/...), the SLD
 * logon server with its SAML identity provider (/sld/...), the analytics server (/sap/...) and the
 * OIDC issuer (/oidc/..., signing in through the SLD's SAML identity provider; https(port) adds an
 * https listener, which AppAuth requires). It also serves the demo profile's host
 * (config "Demo": demo-server.example:40000 over https, its logon information and issuer).
 * None of them exists here; the tests, .ci/run and the README's start run this one on 127.0.0.1 and
 * point the app at it through the logon screen's Settings (server http://127.0.0.1, this port).
 * It keeps its data in memory (seed: stubs/server/data/seed.json; optionally saved to a directory)
 * and does the real work on it: OData queries, keys, paging, creates, updates, document totals,
 * series, approvals, sessions and password checks.
 *
 * Start: java -cp <classes> stubs.server.StandInServer <port|0> [dataDir]
 * Company users (user / password, companies SBODEMOUS and SBODEMODE): manager / manager123,
 * jsmith / smith123 (SBODEMOUS only), lbrown / brown123, nlee / lee123 (no licence), the demo
 * profile's demouser (SBODEMOUS only, with the profile's password); domain users
 * DEMO\maxm / manager123 (is manager), DEMO\jsmith / smith123. The password is checked where the
 * app sends it: the SLD logon (LogonBySBOUser, LogonBySystemUser); Connect without a session
 * answers the SAML form, the SAML exchange through /sld/saml2/idp/sso opens the session. Under
 * OIDC, OIDCLogin opens it from the issuer's access token, without a company: each request names
 * its company in X-b1-companyid.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Base64;
import java.time.LocalDateTime;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers every request through one handler on the http listener and on any https listeners. That
 * handler logs the request, clears the store's company and routes by path prefix to the
 * mobile-service, issuer, SLD or analytics branch. A Fail thrown there becomes a JSON error body
 * with its status; argument and cast errors become 400, and any other runtime error becomes 500.
 * Each logon step leaves a one-use token in a map that the next step removes: samlRequests, then
 * samlResponses, then a session cookie, with the issuer's "request:", code and "refresh:" entries
 * in oidcCodes. Sessions are found by cookie id and dropped when idle longer than the timeout.
 */
public final class StandInServer {
    public static final String SESSION_COOKIE = "B1SESSION", SLD_COOKIE = "SLDSESSION", B1A_COOKIE = "B1ASESSION";

    /** An HTTP answer. */
    public static final class Resp {
        final int status;
        final String type;
        final byte[] body;
        final List<String> headers = new ArrayList<>();

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Resp(int status, String type, String body) {
            this(status, type, body == null ? null : body.getBytes(StandardCharsets.UTF_8));
        }

        Resp header(String name, String value) {
            headers.add(name + ": " + value);
            return this;
        }
    }

    /** Thrown by handlers to answer with an error body. */
    public static final class Fail extends RuntimeException {
        final int status;
        final long code;

        public Fail(int status, long code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** Who is logged on: an SBO user in a company, or (SLD only) a system/domain user. */
    static final class Session {
        final String id = UUID.randomUUID().toString();
        final String user;
        String company;
        final boolean systemUser;
        boolean oidc;
        long lastSeen = System.currentTimeMillis();

        Session(String user, String company, boolean systemUser) {
            this.user = user;
            this.company = company;
            this.systemUser = systemUser;
        }
    }

    /** One request as the handlers see it. */
    public static final class Ctx {
        public final String method;
        public final String resource;
        public final Map<String, String> query;
        public final String body;
        final HttpExchange ex;
        Session session;
        private Map<String, Object> json;

        Ctx(HttpExchange ex, String method, String resource, Map<String, String> query, String body) {
            this.ex = ex;
            this.method = method;
            this.resource = resource;
            this.query = query;
            this.body = body;
        }

        public Map<String, Object> json() {
            if (json == null) json = Json.parseObject(body);
            return json;
        }

        /** scheme://host:port as the client addressed this server. */
        public String origin() {
            String host = ex.getRequestHeaders().getFirst("Host");
            return (ex instanceof HttpsExchange ? "https://" : "http://") + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        }

        public String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        public String user() {
            return session == null ? null : session.user;
        }
    }

    private final HttpServer http;
    private final List<HttpsServer> https = new ArrayList<>();
    private final List<String> bearerLog = new ArrayList<>();
    final Store store;
    final Data data;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Session> sldSessions = new ConcurrentHashMap<>();
    private final Map<String, Session> b1aSessions = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> samlRequests = new ConcurrentHashMap<>();
    private final Map<String, Session> samlResponses = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> oidcCodes = new ConcurrentHashMap<>();
    private final Map<String, Session> oidcTokens = new ConcurrentHashMap<>();
    private final Deque<String> log = new ArrayDeque<>();
    private volatile long sessionTimeoutMillis = 30 * 60 * 1000L;
    private volatile boolean samlOnExpiredSession = false;

    private StandInServer(int port, Store store) throws IOException {
        this.store = store;
        this.data = new Data(store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        http.createContext("/", this::handle);
        http.start();
    }

    // ---------------------------------------------------------------- Java API for tests and main

    /** Starts on 127.0.0.1 (port 0 = any free port) with the seed data. */
    public static StandInServer start(int port) throws IOException {
        return start(port, null);
    }

    /** As start(port); with a dataDir the data is read from and saved to dataDir/store.json. */
    public static StandInServer start(int port, Path dataDir) throws IOException {
        return start(port, findSeed(), dataDir);
    }

    public static StandInServer start(int port, Path seed, Path dataDir) throws IOException {
        StandInServer s = new StandInServer(port, Store.open(seed, dataDir));
        s.serveDemoHost();
        return s;
    }

    /** The demo profile's host (hosts file: this machine) on its https port, when that port is free. */
    private void serveDemoHost() {
        Object port = demo().get("Port");
        if (port == null) return;
        try {
            https(((Number) port).intValue());
        } catch (Exception e) {
            System.err.println("stand-in server: the demo host's port " + port + " is not free: " + e);
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> demo() {
        return (Map<String, Object>) store.config.getOrDefault("Demo", Map.of());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port, the address to enter (server and port) on the logon screen. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        for (HttpsServer h : https) h.stop(0);
    }

    /**
     * Serves the same over https on 127.0.0.1 too (port 0 = any free port), with the certificate in
     * stubs/server/data/standin.p12 (demo-server.example, localhost, 127.0.0.1; store password
     * "standin"), which clients take as their trust store. Returns the port.
     */
    public int https(int port) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(findSeed().resolveSibling("standin.p12"))) {
            ks.load(in, "standin".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "standin".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer h = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        h.setHttpsConfigurator(new HttpsConfigurator(ssl));
        h.createContext("/", this::handle);
        h.start();
        https.add(h);
        return h.getAddress().getPort();
    }

    /** Ends every mobile-service, SLD and analytics session: the next protected call gets 401. */
    public void expireSessions() {
        sessions.clear();
        sldSessions.clear();
        b1aSessions.clear();
    }

    /** Ends only the mobile-service sessions; an SLD logon stays, so a SAML exchange can renew them. */
    public void expireMobileSessions() {
        sessions.clear();
    }

    /** Idle time after which a session expires (default 30 minutes). */
    public void setSessionTimeoutMillis(long millis) {
        sessionTimeoutMillis = millis;
    }

    /** With true, calls without a valid session get the SAML logon form instead of a 401. */
    public void setSamlOnExpiredSession(boolean saml) {
        samlOnExpiredSession = saml;
    }

    public Store store() {
        return store;
    }

    /** The stored records of an entity set (live list; synchronize on store() when changing it). */
    public List<Map<String, Object>> entities(String set) {
        return store.set(set);
    }

    public Map<String, Object> entity(String set, Object key) {
        return store.find(set, key);
    }

    /** Logon information and other settings (MobileServiceVersion, Product, SSOEnabled, ...). */
    public Map<String, Object> config() {
        return store.config;
    }

    /** Approves or rejects an approval request, as its approver would. */
    public void decideApproval(long code, boolean approve) {
        data.decideApproval(code, approve);
    }

    /** Records a data-protection change now, so the next GDPRCheck answers HasChanged tYES. */
    public void markDataProtectionChange() {
        data.markDataProtectionChange();
    }

    /** The last requests received, newest last, as "METHOD uri" plus the body on the next line. */
    public synchronized List<String> requestLog() {
        return new ArrayList<>(log);
    }

    /** The requests ("METHOD uri") that carried an access token that this server's issuer gave. */
    public synchronized List<String> bearerLog() {
        return new ArrayList<>(bearerLog);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path dir = args.length > 1 ? Path.of(args[1]) : null;
        StandInServer s = start(port, dir);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Stand-in server listening on " + s.url());
    }

    /** The seed file: -Dstandin.seed, else stubs/server/data/seed.json above the working or class directory. */
    static Path findSeed() throws IOException {
        String prop = System.getProperty("standin.seed");
        if (prop != null) return Path.of(prop);
        List<Path> starts = new ArrayList<>();
        starts.add(Path.of("").toAbsolutePath());
        try {
            starts.add(Path.of(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // no code source: the working directory must do
        }
        for (Path p : starts) {
            for (; p != null; p = p.getParent()) {
                Path f = p.resolve("stubs/server/data/seed.json");
                if (Files.exists(f)) return f;
            }
        }
        throw new IOException("stubs/server/data/seed.json not found (set -Dstandin.seed)");
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        Resp r;
        try (InputStream in = ex.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            String method = ex.getRequestMethod().toUpperCase();
            synchronized (this) {
                log.add(method + " " + ex.getRequestURI() + (body.isEmpty() ? "" : "\n" + body));
                while (log.size() > 500) log.removeFirst();
                if (bearer(ex) != null) bearerLog.add(method + " " + ex.getRequestURI());
            }
            store.useCompany(null);
            try {
                String path = URLDecoder.decode(ex.getRequestURI().getRawPath().replace("+", "%2B"), StandardCharsets.UTF_8);
                Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
                if (path.startsWith("/mobileservice/")) {
                    r = mobile(new Ctx(ex, method, path.substring("/mobileservice/".length()), query, body));
                } else if (path.startsWith("/oidc/")) {
                    r = issuer(new Ctx(ex, method, path.substring("/oidc/".length()), query, body));
                } else if (path.startsWith("/sld/")) {
                    r = sld(new Ctx(ex, method, path.substring("/sld/".length()), query, body));
                } else if (path.startsWith("/sap/") || path.startsWith("/IMCC/")) {
                    r = analytics(new Ctx(ex, method, path.substring(path.startsWith("/sap/") ? 5 : 1), query, body));
                } else {
                    r = error(404, -1, "Not found: " + path);
                }
            } catch (Fail f) {
                r = error(f.status, f.code, f.getMessage());
            } catch (IllegalArgumentException | ClassCastException e) {
                r = error(400, -1, String.valueOf(e.getMessage()));
            } catch (RuntimeException e) {
                e.printStackTrace();
                r = error(500, -1, e.toString());
            }
        }
        for (String h : r.headers) {
            int c = h.indexOf(':');
            ex.getResponseHeaders().add(h.substring(0, c), h.substring(c + 2));
        }
        if (r.type != null) ex.getResponseHeaders().set("Content-Type", r.type);
        byte[] b = r.body == null ? new byte[0] : r.body;
        ex.sendResponseHeaders(r.status, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int e = part.indexOf('=');
            String k = e < 0 ? part : part.substring(0, e), v = e < 0 ? "" : part.substring(e + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    static Resp json(int status, Object value) {
        return new Resp(status, "application/json; charset=utf-8", Json.write(value));
    }

    static Resp error(int status, long code, String text) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("lang", "en-us");
        msg.put("value", text);
        Map<String, Object> err = new LinkedHashMap<>();
        err.put("code", code);
        err.put("message", msg);
        return json(status, Map.of("error", err));
    }

    private static Resp xml(int status, String body) {
        return new Resp(status, "application/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + body);
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String cookie(Ctx c, String name) {
        List<String> all = c.ex.getRequestHeaders().get("Cookie");
        if (all == null) return null;
        for (String line : all) {
            for (String part : line.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
        }
        return null;
    }

    /** The issuer's sign-in of the request's "Authorization: Bearer <access token>", or null. */
    private Session bearer(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth == null || !auth.startsWith("Bearer ") ? null : oidcTokens.get(auth.substring(7));
    }

    /** The live session named by the request's cookie, or null; touching it keeps it alive. */
    private Session session(Ctx c, String cookieName, Map<String, Session> from) {
        String id = cookie(c, cookieName);
        Session s = id == null ? null : from.get(id);
        if (s == null) return null;
        long now = System.currentTimeMillis();
        if (now - s.lastSeen > sessionTimeoutMillis) {
            from.remove(id);
            return null;
        }
        s.lastSeen = now;
        return s;
    }

    private static String str(Object o) {
        return o == null ? null : String.valueOf(o);
    }

    // ---------------------------------------------------------------- mobile service

    private Resp mobile(Ctx c) {
        switch (c.resource) {
            case "LoginInformation":
                // a mobile service that config "LoginInformationNeedsSession" puts behind the SLD answers it with the SAML form
                if (Boolean.parseBoolean(str(store.config.get("LoginInformationNeedsSession"))) && session(c, SESSION_COOKIE, sessions) == null) {
                    return samlForm(c, Map.of());
                }
                return json(200, loginInformation(c));
            case "Connect":
                return connect(c);
            case "saml2/sp/acs":
                return assertionConsumer(c);
            case "OIDCLogin": {
                Session who = bearer(c.ex);
                if (who == null) return error(401, -900001, "Not signed in at the issuer.");
                Session s = new Session(who.user, null, false);
                s.oidc = true;
                sessions.put(s.id, s);
                return json(200, Map.of()).header("Set-Cookie", SESSION_COOKIE + "=" + s.id + "; Path=/mobileservice; HttpOnly");
            }
            case "Logout": {
                Session s = session(c, SESSION_COOKIE, sessions);
                if (s != null) {
                    sessions.remove(s.id);
                    sldSessions.values().removeIf(x -> x.user.equalsIgnoreCase(s.user));
                }
                return json(200, Map.of());
            }
            case "SLDLogout": {
                Session s = session(c, SESSION_COOKIE, sessions);
                if (s != null) sldSessions.values().removeIf(x -> x.user.equalsIgnoreCase(s.user));
                return json(200, Map.of());
            }
            default:
                break;
        }
        Session s = session(c, SESSION_COOKIE, sessions);
        if (s == null) {
            return samlOnExpiredSession ? samlForm(c, Map.of())
                    : error(401, 301, "Invalid session or session already timeout.");
        }
        c.session = s;
        if (c.resource.equals("UserCompanyResult")) return json(200, userCompanies(c, s.user));
        if (s.oidc) oidcCompany(c, s);
        store.useCompany(s.company);
        Object out = data.handle(c);
        if (out instanceof Resp) return (Resp) out;
        return out == null ? new Resp(204, null, (byte[]) null) : json(200, out);
    }

    /** The config as the host answers it: on the demo host, as its "Demo" block gives it, with this server's issuer. */
    private Map<String, Object> profile(Ctx c) {
        Map<String, Object> cfg = new LinkedHashMap<>(store.config);
        if (String.valueOf(c.header("Host")).startsWith(demo().get("Host") + ":")) {
            cfg.putAll(demo());
            cfg.put("IssuerURL", c.origin() + "/oidc");
        }
        return cfg;
    }

    /** The host's logon information (profile). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> loginInformation(Ctx c) {
        Map<String, Object> cfg = profile(c);
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : new String[]{"DBInstance", "Product", "DBInstanceID", "DBType"}) r.put(k, cfg.get(k));
        List<Object> companies = new ArrayList<>();
        for (Map<String, Object> co : (List<Map<String, Object>>) cfg.get("Companies")) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("company", co.get("Name"));
            e.put("localization", co.get("Localization"));
            e.put("companyName", co.get("CompanyName"));
            companies.add(e);
        }
        r.put("CompanyInformation", companies);
        for (String k : new String[]{"SSOEnabled", "IssuerURL", "ImpersonatedUser", "MobileServiceVersion"}) r.put(k, cfg.get(k));
        return r;
    }

    /**
     * Connect without a session answers the SAML logon form (the app then logs on at the SLD and
     * posts the SAML exchange); with a session it checks the user's licence and answers the
     * connection data.
     */
    private Resp connect(Ctx c) {
        Session s = session(c, SESSION_COOKIE, sessions);
        Map<String, Object> body = c.body.isBlank() ? Map.of() : c.json();
        String company = s != null && s.oidc ? oidcCompany(c, s) : str(body.get("CompanyDB"));
        Map<String, Object> user = s == null ? null : store.findBy("Users", "UserCode", s.user);
        if (s == null || (company != null && !company.isEmpty() && !company.equals(s.company))) return samlForm(c, body);
        if (user == null || !Boolean.TRUE.equals(user.get("_Licensed"))) {
            sessions.remove(s.id);
            return error(401, -900002, "User " + s.user + " has no valid license for the mobile app.");
        }
        Object b1a = store.config.get("B1AUrl");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("B1AUrl", b1a != null ? b1a : c.origin());
        r.put("MobileServiceVersion", profile(c).get("MobileServiceVersion"));
        r.put("SBOUserCode", s.user);
        r.put("X-b1-mobileid", s.id);
        r.put("LeadPermissionCode", user.getOrDefault("_LeadPermission", "1"));
        r.put("CustomerPermissionCode", user.getOrDefault("_CustomerPermission", "1"));
        return json(200, r);
    }

    /** An OIDC session is for the company that the request names (X-b1-companyid), one the user is in. */
    private String oidcCompany(Ctx c, Session s) {
        String company = c.header("X-b1-companyid");
        if (company == null) return s.company;
        Map<String, Object> user = store.findBy("Users", "UserCode", s.user);
        if (user == null || !inCompany(user, company)) throw new Fail(403, 100000048, "User " + s.user + " is not in company " + company + ".");
        return s.company = company;
    }

    private Resp samlForm(Ctx c, Map<String, Object> connect) {
        // The SAMLRequest here is only a random id that keys the stored Connect body. In SAML 2.0
        // it is a base64-encoded AuthnRequest XML message, which the identity provider parses
        // rather than looks up.
        String id = "_" + UUID.randomUUID();
        samlRequests.put(id, new LinkedHashMap<>(connect));
        return new Resp(200, "text/html; charset=utf-8", form(c.origin() + "/sld/saml2/idp/sso",
                "SAMLRequest", id, "RelayState", c.ex.getRequestURI().toString()));
    }

    private static String form(String action, String... nameValues) {
        StringBuilder b = new StringBuilder("<html><body><form method=\"post\" action=\"" + esc(action) + "\">");
        for (int i = 0; i < nameValues.length; i += 2) {
            b.append("<input type=\"hidden\" name=\"").append(nameValues[i]).append("\" value=\"").append(esc(nameValues[i + 1])).append("\"/>");
        }
        return b.append("<input type=\"submit\" value=\"Continue\"/></form></body></html>").toString();
    }

    /** POST saml2/sp/acs with the SAMLResponse the SLD issued: opens the mobile-service session. */
    private Resp assertionConsumer(Ctx c) {
        Map<String, String> form = parseQuery(c.body);
        Session who = form.get("SAMLResponse") == null ? null : samlResponses.remove(form.get("SAMLResponse"));
        if (who == null) return error(401, 100000027, "Invalid SAML response.");
        Session s = new Session(who.user, who.company, false);
        sessions.put(s.id, s);
        return json(200, Map.of()).header("Set-Cookie", SESSION_COOKIE + "=" + s.id + "; Path=/mobileservice; HttpOnly");
    }

    // ---------------------------------------------------------------- SLD and its SAML identity provider

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> companies() {
        return (List<Map<String, Object>>) store.config.get("Companies");
    }

    @SuppressWarnings("unchecked")
    private boolean inCompany(Map<String, Object> user, String company) {
        Object list = user.get("_Companies");
        return list instanceof List && ((List<Object>) list).contains(company);
    }

    /** The SBO user bound to a system (domain) account in a company, or null. */
    private Map<String, Object> sboUserOf(String systemUser, String company) {
        for (Map<String, Object> u : store.set("Users")) {
            if (systemUser.equalsIgnoreCase(str(u.get("_SystemUser"))) && (company == null || inCompany(u, company))) return u;
        }
        return null;
    }

    private Resp sld(Ctx c) {
        String r = c.resource;
        Session sld = session(c, SLD_COOKIE, sldSessions);
        if (r.equals("sld.svc/LogonBySBOUser")) {
            Map<String, Object> b = c.json();
            String account = str(b.get("Account")), company = str(b.get("CompanyDB"));
            Map<String, Object> u = account == null ? null : store.findBy("Users", "UserCode", account);
            String result;
            if (u == null || !Objects.equals(u.get("_Password"), b.get("Password"))) result = "100000027";
            else if (company != null && !inCompany(u, company)) result = "100000048";
            else result = "0";
            Resp resp = xml(200, "<LogonBySBOUser xmlns=\"http://schemas.microsoft.com/ado/2007/08/dataservices\">" + result + "</LogonBySBOUser>");
            if (result.equals("0")) {
                Session s = new Session(str(u.get("UserCode")), company, false);
                sldSessions.put(s.id, s);
                resp.header("Set-Cookie", SLD_COOKIE + "=" + s.id + "; Path=/sld; HttpOnly");
            }
            return resp;
        }
        if (r.equals("sld0100.svc/LogonBySystemUser")) {
            Map<String, Object> b = c.json();
            String account = str(b.get("Account"));
            Map<String, Object> u = account == null ? null : sboUserOf(account, null);
            if (u == null || !Objects.equals(u.get("_SystemPassword"), b.get("Password"))) {
                return xml(400, "<error xmlns=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\"><code>4053</code>"
                        + "<message xml:lang=\"en-US\">Invalid account or password.</message></error>");
            }
            Session s = new Session(account, null, true);
            sldSessions.put(s.id, s);
            return xml(200, "<LogonBySystemUser xmlns=\"http://schemas.microsoft.com/ado/2007/08/dataservices\">true</LogonBySystemUser>")
                    .header("Set-Cookie", SLD_COOKIE + "=" + s.id + "; Path=/sld; HttpOnly");
        }
        if (r.equals("saml2/idp/sso")) return identityProvider(c, sld);
        if (r.equals("sld.svc/DatabaseInstances")) {
            return xml(200, feed("<d:ID>" + esc(str(store.config.get("DBInstanceID"))) + "</d:ID><d:Name>"
                    + esc(str(store.config.get("DBInstance"))) + "</d:Name>"));
        }
        if (r.matches("sld(0100)?\\.svc/DatabaseInstances\\(.*\\)/GetCurrentUserCompanyDatabases")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> co : companies()) {
                Map<String, Object> u = sld == null ? null : sld.systemUser ? sboUserOf(sld.user, str(co.get("Name")))
                        : store.findBy("Users", "UserCode", sld.user);
                if (sld == null || (u != null && inCompany(u, str(co.get("Name"))))) list.add(co);
            }
            if (r.startsWith("sld0100")) {
                List<Object> results = new ArrayList<>();
                for (Map<String, Object> co : list) {
                    results.add(Map.of("Name", co.get("Name"), "Localization", co.get("Localization"), "CompanyName", co.get("CompanyName")));
                }
                return json(200, Map.of("d", Map.of("results", results)));
            }
            StringBuilder props = new StringBuilder();
            for (Map<String, Object> co : list) {
                props.append("<entry><content type=\"application/xml\"><m:properties><d:Name>").append(esc(str(co.get("Name"))))
                        .append("</d:Name><d:Localization>").append(esc(str(co.get("Localization"))))
                        .append("</d:Localization></m:properties></content></entry>");
            }
            return xml(200, feedOf(props.toString()));
        }
        if (r.equals("sld0100.svc/GetSBOUserOnCompanyBySystemUser")) {
            String company = unquote(c.query.get("CompanyDB")), account = unquote(c.query.get("SystemUser"));
            Map<String, Object> u = account == null ? null : sboUserOf(account, company);
            if (u == null) return error(404, -1, "No company user is bound to " + account);
            return json(200, Map.of("d", Map.of("GetSBOUserOnCompanyBySystemUser", u.get("UserCode"))));
        }
        if (r.equals("sld.svc/ServiceUnits")) {
            Object b1a = store.config.get("B1AUrl");
            return xml(200, feed("<d:AccessURL>" + esc(b1a != null ? str(b1a) : c.origin()) + "/Enablement</d:AccessURL>"));
        }
        return error(404, -1, "Not found: /sld/" + r);
    }

    private static String unquote(String v) {
        return v != null && v.length() >= 2 && v.startsWith("'") && v.endsWith("'") ? v.substring(1, v.length() - 1).replace("''", "'") : v;
    }

    private static String feed(String properties) {
        return feedOf("<entry><content type=\"application/xml\"><m:properties>" + properties + "</m:properties></content></entry>");
    }

    private static String feedOf(String entries) {
        return "<feed xmlns=\"http://www.w3.org/2005/Atom\" xmlns:d=\"http://schemas.microsoft.com/ado/2007/08/dataservices\""
                + " xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\">" + entries + "</feed>";
    }

    /**
     * POST saml2/idp/sso with the SAMLRequest from the mobile service: with an SLD logon it answers
     * the SAMLResponse form addressed to the mobile service, without one a 401.
     */
    private Resp identityProvider(Ctx c, Session sld) {
        Map<String, String> form = parseQuery(c.body);
        Map<String, Object> request = samlRequests.remove(String.valueOf(form.get("SAMLRequest")));
        if (request == null) return error(400, -1, "Unknown SAML request.");
        if (sld == null) return error(401, 100000027, "Not logged on to the System Landscape Directory.");
        String company = str(request.get("CompanyDB"));
        if (company == null || company.isEmpty()) company = sld.company;
        String user = sld.user;
        if (sld.systemUser) {
            Map<String, Object> u = sboUserOf(sld.user, company);
            if (u == null) return error(401, 202, "No company user is bound to " + sld.user + " in " + company);
            user = str(u.get("UserCode"));
        } else if (sld.company != null && company != null && !company.equals(sld.company)) {
            return error(401, 100000048, "Logged on to another company.");
        }
        Session who = new Session(user, company, false);
        // The SAMLResponse is a random token that the consumer looks up in samlResponses and
        // removes. In SAML 2.0 the HTTP-POST binding carries a base64-encoded Response XML with a
        // signed assertion, which the service provider verifies instead.
        String token = UUID.randomUUID().toString();
        samlResponses.put(token, who);
        Object acs = request.get("_acs");
        return new Resp(200, "text/html; charset=utf-8", form(acs != null ? str(acs) : c.origin() + "/mobileservice/saml2/sp/acs",
                "SAMLResponse", token, "RelayState", form.getOrDefault("RelayState", "")));
    }

    // ---------------------------------------------------------------- OIDC issuer (sign-in service)

    /** The companies of the host's profile that a user is bound to, as UserCompanyResult. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> userCompanies(Ctx c, String userCode) {
        Map<String, Object> user = store.findBy("Users", "UserCode", userCode), cfg = profile(c);
        List<Object> results = new ArrayList<>();
        for (Map<String, Object> co : (List<Map<String, Object>>) cfg.get("Companies")) {
            if (user == null || !inCompany(user, str(co.get("Name")))) continue;
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("DatabaseInstanceID", cfg.get("DBInstanceID"));
            b.put("DatabaseInstanceName", cfg.get("DBInstance"));
            b.put("CompanyID", co.get("Name"));
            b.put("CompanyDisplayName", co.get("CompanyName"));
            b.put("CompanySchemaName", co.get("Name"));
            b.put("B1UserCode", userCode);
            b.put("Localization", co.get("Localization"));
            b.put("TenantID", "");
            results.add(b);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("UserName", user == null ? userCode : user.get("UserName"));
        r.put("UserIdentity", userCode);
        r.put("B1UserBindings", Map.of("results", results));
        return r;
    }

    /**
     * /oidc/...: discovery, authorize (signs in through the SLD's SAML identity provider: answers
     * its SAML form), acs (the SAML response: redirects to the client with a code), token (code
     * for tokens; OIDCLogin opens the mobile-service session with the access token) and logout.
     */
    private Resp issuer(Ctx c) {
        String iss = c.origin() + "/oidc";
        switch (c.resource) {
            case ".well-known/openid-configuration": {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("issuer", iss);
                d.put("authorization_endpoint", iss + "/authorize");
                d.put("token_endpoint", iss + "/token");
                d.put("end_session_endpoint", iss + "/logout");
                // The discovery names a jwks endpoint, but issuer() has no case for it, so a fetch
                // of /oidc/jwks gets the 404 error body. OpenID Connect issuers serve their
                // signing keys there.
                d.put("jwks_uri", iss + "/jwks");
                d.put("response_types_supported", List.of("code"));
                d.put("subject_types_supported", List.of("public"));
                d.put("id_token_signing_alg_values_supported", List.of("none"));
                return json(200, d);
            }
            case "authorize": {
                String id = "_" + UUID.randomUUID();
                Map<String, Object> request = new LinkedHashMap<>(c.query);
                request.put("_acs", iss + "/acs");
                samlRequests.put(id, request);
                oidcCodes.put("request:" + id, request);
                return new Resp(200, "text/html; charset=utf-8", form(c.origin() + "/sld/saml2/idp/sso", "SAMLRequest", id, "RelayState", id));
            }
            case "acs": {
                Map<String, String> form = parseQuery(c.body);
                Session who = form.get("SAMLResponse") == null ? null : samlResponses.remove(form.get("SAMLResponse"));
                Map<String, Object> request = who == null ? null : oidcCodes.remove("request:" + form.get("RelayState"));
                if (request == null) return error(401, -1, "Invalid SAML response.");
                String code = UUID.randomUUID().toString();
                request.put("_user", who.user);
                oidcCodes.put(code, request);
                String redirect = str(request.get("redirect_uri"));
                return new Resp(302, null, (byte[]) null).header("Location", redirect + (redirect.contains("?") ? "&" : "?")
                        + "code=" + code + "&state=" + java.net.URLEncoder.encode(String.valueOf(request.get("state")), StandardCharsets.UTF_8));
            }
            case "token": {
                Map<String, String> form = parseQuery(c.body);
                // Only the code, or the refresh token, and the redirect_uri are checked here; a
                // PKCE code_verifier and client credentials in the form are ignored. An OAuth
                // server that took a code_challenge at authorize rejects a token request whose
                // verifier does not match it.
                Map<String, Object> request = "authorization_code".equals(form.get("grant_type")) ? oidcCodes.remove(String.valueOf(form.get("code")))
                        : oidcCodes.get("refresh:" + form.get("refresh_token"));
                if (request == null || !Objects.equals(request.get("redirect_uri"), form.getOrDefault("redirect_uri", str(request.get("redirect_uri"))))) {
                    return json(400, Map.of("error", "invalid_grant"));
                }
                String user = str(request.get("_user")), refresh = UUID.randomUUID().toString();
                oidcCodes.put("refresh:" + refresh, request);
                Session s = new Session(user, null, false);
                // The access token is this session's id, and oidcTokens entries are removed only
                // by logout. So it is still accepted after the 3600 seconds that expires_in
                // announces, whereas an OAuth resource server rejects a token once its lifetime is
                // over.
                oidcTokens.put(s.id, s);
                long now = System.currentTimeMillis() / 1000;
                Map<String, Object> claims = new LinkedHashMap<>();
                claims.put("iss", iss);
                claims.put("sub", user);
                claims.put("aud", request.get("client_id"));
                claims.put("iat", now);
                claims.put("exp", now + 3600);
                if (request.get("nonce") != null) claims.put("nonce", request.get("nonce"));
                Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
                // The id token is unsigned (alg "none", empty signature part). OpenID Connect
                // issuers normally sign id tokens with a key from their jwks endpoint.
                String idToken = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                        + b64.encodeToString(Json.write(claims).getBytes(StandardCharsets.UTF_8)) + ".";
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("access_token", s.id);
                t.put("token_type", "Bearer");
                t.put("expires_in", 3600);
                t.put("refresh_token", refresh);
                t.put("id_token", idToken);
                return json(200, t);
            }
            case "logout": {
                // ends the sign-in of the id token's subject, then back to the client
                String[] jwt = String.valueOf(c.query.get("id_token_hint")).split("\\.");
                Object sub = jwt.length > 1 ? Json.parseObject(new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8)).get("sub") : null;
                oidcTokens.values().removeIf(t -> t.user.equals(sub));
                String back = c.query.get("post_logout_redirect_uri");
                if (back == null) return new Resp(200, "text/html; charset=utf-8", "<html><body>Signed out.</body></html>");
                return new Resp(302, null, (byte[]) null).header("Location", back + (c.query.get("state") == null ? ""
                        : (back.contains("?") ? "&" : "?") + "state=" + java.net.URLEncoder.encode(c.query.get("state"), StandardCharsets.UTF_8)));
            }
            default:
                return error(404, -1, "Not found: /oidc/" + c.resource);
        }
    }

    // ---------------------------------------------------------------- analytics server (B1A)

    /**
     * /sap/... and /IMCC/...: lists answer {"resultSet":[...]}. Without an analytics session the company choice
     * form is answered; POST ChooseCompany (form fields dbserver_name, company_database_name,
     * sbo_user_code) opens one.
     */
    private Resp analytics(Ctx c) {
        if (c.resource.equals("ChooseCompany") || c.resource.equals("IMCC/ChooseCompany")) {
            Map<String, String> f = parseQuery(c.body);
            Map<String, Object> u = store.findBy("Users", "UserCode", f.get("sbo_user_code"));
            if (u == null || !inCompany(u, f.get("company_database_name"))) return error(401, -1, "Cannot log on to the company.");
            Session s = new Session(str(u.get("UserCode")), f.get("company_database_name"), false);
            b1aSessions.put(s.id, s);
            // the session is for the server that chose it: /sap or /IMCC
            String path = c.ex.getRequestURI().getPath();
            return json(200, Map.of()).header("Set-Cookie", B1A_COOKIE + "=" + s.id + "; Path=" + path.substring(0, path.indexOf('/', 1)) + "; HttpOnly");
        }
        Session s = session(c, B1A_COOKIE, b1aSessions);
        // the web pages also open with the SLD logon (single sign-on), or under OIDC with the issuer's
        // token and the company that X-b1-companyid names
        if (s == null && c.resource.endsWith(".html")) s = session(c, SLD_COOKIE, sldSessions);
        Session signedIn = bearer(c.ex);
        if (s == null && c.resource.endsWith(".html") && signedIn != null) {
            s = new Session(signedIn.user, null, false);
            oidcCompany(c, s);
        }
        if (s == null) {
            return new Resp(200, "text/html; charset=utf-8", "<html><body><form method=\"post\" id=\"choose_company_form\">"
                    + "<input type=\"text\" name=\"company_database_name\"/></form></body></html>");
        }
        c.session = s;
        store.useCompany(s.company);
        if (c.resource.endsWith(".html")) return new Resp(200, "text/html; charset=utf-8", data.dashboard(c));
        if (c.resource.startsWith("IMCC/CrystalReport")) return json(200, data.crystal(c));
        return json(200, Map.of("resultSet", data.analyticsList(c)));
    }

    static String now() {
        return LocalDateTime.now().withNano(0).toString();
    }
}
