// Stand-in for the brand's backend (config host, POS and betting API, Sitecore and the casino site): plain fixed
// data of the shape the app's parsers read, served on 127.0.0.1. The asset additional-info.txt names
// it (dns_hosts) at PORT; the start command and the start test run it there.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BrandBackend implements AutoCloseable {

    public static final int PORT = 18316;
    public static final String SITE_PATH = "/en/casino";
    public static final String REGISTRATION_PATH = "/en/registration";

    private static final Pattern BATCH_ID = Pattern.compile("\"id\"\\s*:\\s*\"([A-Z_]+)\"");
    private static final Pattern USER_NAME = Pattern.compile("\"username\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern PASSWORD = Pattern.compile("\"password\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern SESSION_TOKEN = Pattern.compile("\"sessionToken\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern FORM_FIELD = Pattern.compile("(?:^|&)(username|password)=([^&]*)");

    private final HttpServer server;
    private final AtomicInteger logins = new AtomicInteger();
    /** session token: the user name as JSON text. */
    private final Map<String, String> sessions = Collections.synchronizedMap(new HashMap<>());
    /** The mails sent through Mailing.svc/Send (their JSON: from, to, subject, body), oldest first. */
    public final List<String> mails = new CopyOnWriteArrayList<>();

    /** port 0: any free port. */
    public BrandBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static String key(String name, String value) {
        return "{\"name\":\"" + name + "\",\"values\":[{\"value\":" + value + "}]}";
    }

    private static String text(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String section(String name, String... keys) {
        return "{\"name\":\"" + name + "\",\"keys\":[" + String.join(",", keys) + "]}";
    }

    /**
     * The Dynacon configuration CW:1 with every service on serverUrl. features: extra "CWFeatures"
     * keys as name, JSON value, name, JSON value ...
     */
    public static String configuration(String serverUrl, String... features) {
        StringBuilder featureKeys = new StringBuilder(key("supportedLanguages", text("[\"en\"]")));
        featureKeys.append(",").append(key("refreshWebView", text("{\"refreshLevel\":0,\"count\":0,"
                + "\"resetUserLevelData\":{\"userList\":[],\"enable\":false},"
                + "\"refreshWebView\":{\"osVersions\":[],\"enable\":false}}")));
        featureKeys.append(",").append(key("enableShakeGestureUUID", text("{\"enableShakeGesture\":false,"
                + "\"fromEMail\":{\"mailId\":\"app@127.0.0.1\",\"mailToken\":\"\"},\"toEMail\":[\"support@127.0.0.1\"]}")));
        featureKeys.append(",").append(key("enableFreeBets", text("true")));
        featureKeys.append(",").append(key("enableNewRateMyApp", text("true")));
        featureKeys.append(",").append(key("gpayConfig", text("{\"enableGpay\":false,\"enableProdEnv\":false}")));
        featureKeys.append(",").append(key("osPrimers", text("{\"enableAppOSPrimers\":true,\"firstAttemptDurationDays\":21,"
                + "\"secondAttemptDurationDays\":60,\"displaySettingsPage\":\"Yes\"}")));
        for (int i = 0; i + 1 < features.length; i += 2) {
            featureKeys.append(",").append(key(features[i], features[i + 1]));
        }
        String site = serverUrl + SITE_PATH;
        String states = "{\"NJ\":{\"AndroidAccessId\":\"nj-access\",\"posUrl\":\"" + serverUrl + "\"}}";
        return "{\"features\":["
                + section("CWServices",
                        key("betSearchUrl", text(serverUrl + "/search/XX/api")),
                        key("bettingApiUrl", text(serverUrl + "/bets")),
                        key("posApiUrl", text("[\"" + serverUrl + "\"]"))) + ","
                + section("CWGeneral", key("enableApp", text("true")), key("latestVersion", text("1")),
                        key("lastSupportedVersion", text("1")), key("updateUrl", text(site)),
                        key("themeColors", text("{}")), key("UnifiedUSValidStates", text("[\"NJ\"]")),
                        key("knownHosts", text("[\"127.0.0.1\"]")), key("customerServiceEmail", text("support@127.0.0.1")),
                        key("operationsTeamEmail", text("operations@127.0.0.1")), key("copyright", text("\u00a9 2026"))) + ","
                + section("CWSiteCore", key("endpoint", text("Sitecore.svc/")), key("environment", text("test")),
                        key("LocalizationStringsPath", text("{\"rateMyAppPath\":\"App/Localization/RateMyApp\"}"))) + ","
                + section("CWPortal", key("enabled", text("false")), key("webUrl", text(site)),
                        key("portalUrl", text(serverUrl)), key("registrationPath", text(REGISTRATION_PATH)),
                        key("forgotPasswordPath", text("/en/forgotpassword")), key("postLoginPath", text("/en/postlogin")),
                        key("workflowPath", text("/en/workflow")), key("winNotificationTracking", text("{}"))) + ","
                + section("CWPlayMarket", key("enable", text("true")), key("listMode", text("white")),
                        key("countries", text("[\"us\"]")), key("newWebUrl", text(site)),
                        key("newRateMyAppStyleGuide", text("{\"rating_fill_color\":\"#F9A825\",\"empty_star_color\":\"#9E9E9E\","
                                + "\"rta_positive_btn_color\":\"#2E7D32\",\"rta_positive_btn_txt_color\":\"#FFFFFF\","
                                + "\"rounded_corners\":true,\"confirmationScreenDismissTime\":5}"))) + ","
                + section("CWFeedback", key("enable", text("true")), key("enableRateAppMenuItem", text("true")),
                        key("feedbackEmail", text("feedback@127.0.0.1")),
                        key("feedbackEmailPositive", text("feedback@127.0.0.1")),
                        key("configuration", text("{\"maxCancelCount\":2,\"maxAppLaunchCount\":2}")),
                        key("alertPopupStyleGuide", text("{\"isRoundCorners\":false,\"txtColor\":\"#212121\","
                                + "\"gotosettingstxtclr\":\"#212121\",\"backgroundColor\":\"#FFFFFF\"}"))) + ","
                + section("CWSensitivePages", key("fullUrls", text("[]")), key("regex", text("[]"))) + ","
                + section("CWSensitiveForSliderGames", key("fullUrls", text("[]")), key("regex", text("[]"))) + ","
                + section("CWCashier", key("cashierUrl", text(site)), key("cashierPath", text("/cashier")),
                        key("depositPath", text("/deposit")), key("paymentHistoryPath", text("/history")),
                        key("enableQuickDeposit", text("false"))) + ","
                + section("CWCustomChromeTabs", key("enableOpenInBrowser", text("false")), key("absoluteUrls", text("[]"))) + ","
                + section("CWSiblings", key("siblingData", text("{}"))) + ","
                + section("CWSliderGames", key("enable", text("false"))) + ","
                + section("CWTrackers", key("appLogger", text("{\"kibana\":{\"enabled\":false,\"url\":\"\"}}"))) + ","
                + section("CWFeatures", featureKeys.toString()) + ","
                + section("UnifiedAppConfiguration",
                        key("casinoConfig", text(states)),
                        key("regionCodeMap", text("{\"New Jersey\":\"NJ\"}")),
                        key("casinoStateSwitcherUrl", text(site)),
                        key("languages", text("{\"supported\":[\"en\"],\"default\":\"en\"}")))
                + "]}";
    }

    /** The answer to a config batch: each entry asked for, the others reported as errors. */
    public static String batch(String serverUrl, String request, String... features) {
        StringBuilder entries = new StringBuilder();
        Matcher ids = BATCH_ID.matcher(request);
        while (ids.find()) {
            String id = ids.group(1);
            entries.append(entries.length() == 0 ? "" : ",").append("{\"id\":\"").append(id).append("\",");
            if (id.equals("DYNACON_CONFIG")) {
                entries.append("\"Configuration\":").append(configuration(serverUrl, features));
            } else if (id.equals("GEOLOCATION_DATA")) {
                entries.append("\"GeoLocation\":{\"countryCode\":\"US\",\"countryName\":\"United States\","
                        + "\"region\":\"New Jersey\",\"regionCode\":\"NJ\",\"resolvedIP\":\"127.0.0.1\"}");
            } else if (id.equals("LOCALIZATION_STRINGS_FEEDBACK_PATH")) {
                String strings = "<strings>"
                        + "<string key=\"good_time_title\">Having a good time?</string>"
                        + "<string key=\"good_time_primary_title\">Do you enjoy PartyCasino?</string>"
                        + "<string key=\"good_time_secondary_title\">Your rating helps us make the app better.</string>"
                        + "<string key=\"good_time_primary_button_title\">Not really</string>"
                        + "<string key=\"good_time_secondary_button_title\">Yes, rate it</string>"
                        + "<string key=\"feedback_title\">How can we improve?</string>"
                        + "<string key=\"feedback_sub_title\">Rate the app and tell us what you miss.</string>"
                        + "<string key=\"feedback_comment_placeholder_title\">Your comment</string>"
                        + "<string key=\"feedback_button_title\">Send</string>"
                        + "<string key=\"feedback_success_title\">Thank you!</string>"
                        + "<string key=\"feedback_success_sub_title\">Your feedback has been sent.</string>"
                        + "</strings>";
                entries.append("\"Items\":{\"Item\":{\"Fields\":[{\"Key\":\"strings\",\"Content\":")
                        .append(text(strings)).append("}]},\"Items\":[]}");
            } else {
                entries.append("\"Items\":{\"Item\":{\"Fields\":[]},\"Items\":[]}");
            }
            entries.append("}");
        }
        return "{\"Entries\":[" + entries + "]}";
    }

    /** A new session of the user (userName as JSON text). */
    private String newSession(String userName) {
        String session = "session-" + logins.incrementAndGet();
        sessions.put(session, userName);
        return session;
    }

    private String loginResult(String session) {
        String login = session.substring("session-".length());
        return "{\"sessionToken\":\"" + session + "\",\"userToken\":\"user-" + login + "\",\"ssoToken\":\"sso-" + login + "\","
                + "\"userName\":" + sessions.get(session) + ",\"accountId\":\"1001\",\"accountCurrency\":\"USD\",\"language\":\"en\","
                + "\"lastLoginUTC\":\"/Date(" + System.currentTimeMillis() + ")/\"}";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String request;
        try (InputStream in = exchange.getRequestBody()) {
            request = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/").toLowerCase();
        String type = "application/json";
        String body;
        String location = null;
        int status = 200;
        if (path.endsWith("/batch.svc/") || path.endsWith("/batch.svc")) {
            body = batch(url(), request);
        } else if (path.endsWith("/common.svc/serversettings")) {
            body = "{\"serverTimeUTC\":\"/Date(" + System.currentTimeMillis() + ")/\"}";
        } else if (path.endsWith("/bets/v3/freebets.svc/")) {
            long day = 24 * 60 * 60 * 1000L;
            body = "{\"FreeBetsResponse\":["
                    + "{\"Id\":1,\"Code\":11,\"Amount\":5,\"CurrencyCode\":\"USD\",\"ExpirationDate\":\"/Date(" + (System.currentTimeMillis() + day) + ")/\"},"
                    + "{\"Id\":2,\"Code\":22,\"Amount\":10,\"CurrencyCode\":\"USD\",\"ExpirationDate\":\"/Date(" + (System.currentTimeMillis() + 7 * day) + ")/\"}]}";
        } else if (path.endsWith("/authentication.svc/login")) {
            Matcher user = USER_NAME.matcher(request);
            Matcher password = PASSWORD.matcher(request);
            if (!user.find() || user.group(1).isEmpty() || !password.find() || password.group(1).isEmpty()) {
                status = 403;
                body = "{\"errorCode\":600,\"errorMessage\":\"The username or password is wrong.\"}";
            } else {
                body = loginResult(newSession("\"" + user.group(1) + "\""));
            }
        } else if (path.endsWith("/authentication.svc/autologin")) {
            Matcher session = SESSION_TOKEN.matcher(request);
            if (session.find() && sessions.containsKey(session.group(1))) {
                body = loginResult(session.group(1));
            } else {
                status = 403;
                body = "{\"errorCode\":693,\"errorMessage\":\"The login has timed out. Please try again.\"}";
            }
        } else if (path.endsWith("/authentication.svc/refresh")) {
            String session = exchange.getRequestHeaders().getFirst("x-bwin-session-token");
            boolean issued = sessions.containsKey(session);
            status = issued ? 200 : 401;
            body = issued ? "{\"sessionToken\":\"" + session + "\"}" : "";
        } else if (path.endsWith("/account.svc/userdata")) {
            boolean issued = sessions.containsKey(exchange.getRequestHeaders().getFirst("x-bwin-session-token"));
            status = issued ? 200 : 401;
            body = issued ? "{\"balance\":\"250.00\",\"accountCategory\":\"RealMoney\",\"accountStatus\":\"Active\"}" : "";
        } else if (path.endsWith("/mailing.svc/send")) {
            mails.add(request);
            body = "";
        } else if (path.equals(REGISTRATION_PATH)) {
            type = "text/html";
            Map<String, String> form = new HashMap<>();
            Matcher field = FORM_FIELD.matcher(request);
            while (field.find()) {
                form.put(field.group(1), URLDecoder.decode(field.group(2), StandardCharsets.UTF_8));
            }
            String user = form.getOrDefault("username", "");
            if (exchange.getRequestMethod().equals("POST") && !user.isEmpty() && !form.getOrDefault("password", "").isEmpty()) {
                status = 302;
                location = "bwin://" + newSession(text(user)) + "/" + URLEncoder.encode(user, StandardCharsets.UTF_8);
                body = "";
            } else {
                body = "<html><body><form method=\"post\" action=\"" + REGISTRATION_PATH + "\">"
                        + "<input name=\"username\"><input name=\"password\" type=\"password\"><button>Register</button>"
                        + "</form></body></html>";
            }
        } else if (path.startsWith("/en/")) {
            type = "text/html";
            body = "<html><body><h1>PartyCasino</h1></body></html>";
        } else {
            status = 404;
            body = "";
        }
        System.out.println("backend: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        byte[] data = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type);
        if (location != null) {
            exchange.getResponseHeaders().add("Location", location);
        }
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
