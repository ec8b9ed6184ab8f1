/*
 * Runs an HTTP server on the loopback address that answers the app's API paths from maps built out
 * of the seed JSON, changing those maps in place on each call. serve() splits requests by path
 * prefix: images, pages, the 3-D Secure start page and the place service are answered directly,
 * and every other path goes to call(). call() looks the path up in routes, finds the session by
 * the "token" header, and through on() refuses login-only endpoints when the session has no
 * customer. call() and the query methods meant for tests are synchronized on the server, so pool
 * threads see one state. start() must run before requests arrive, because base, set there,
 * prefixes every image and page link in the replies.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (https://api.orderapp.example/), which cannot be had here: a small
 * working replacement on 127.0.0.1 that keeps its state in memory, starting from seed.json. Every
 * endpoint answers {status, code, message, data}; code "Success" means success. Money is in kuruş.
 * It also serves images, pages, the 3-D Secure start page and the place predictions/details service.
 */
public class BackendServer {

    /** The close page the app's ThreeDSecureDialog watches for. */
    public static final String CLOSE_3D = "https://3d.payments.example/close";
    /** The merchant key start-mobile gives the bank library (the bank page stand-in encrypts its result with it). */
    public static final String FASTPAY_KEY = "belroria-merchant-key";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    private static final Locale TR = new Locale("tr", "TR");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final JsonObject seed, settings;
    private final Map<String, JsonObject> brands = new LinkedHashMap<>(), products = new LinkedHashMap<>(),
            restaurants = new LinkedHashMap<>(), paymentTypes = new LinkedHashMap<>(), customers = new LinkedHashMap<>(),
            sessions = new HashMap<>(), tickets = new HashMap<>();
    private final Map<String, String> emailCodes = new HashMap<>(), phoneCodes = new HashMap<>();
    private final List<JsonObject> chatRatings = new ArrayList<>();
    private final Map<String, Handler> routes = new HashMap<>();
    /**
     * A single counter feeds the customer, address, card, template, order and FastPay ids, so each
     * is unique for the run; the first one handed out is 2001.
     */
    private int ids = 2000;
    private HttpServer server;
    private ExecutorService executor;
    private String base;
    /** Set by tests: a popup every installation reply carries; an error message register answers with. */
    public volatile JsonObject popup;
    public volatile String registerError;

    private interface Handler {
        Object handle(Req r);
    }

    private static class Req {
        JsonObject body, session, customer;
        String message;
    }

    private static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public BackendServer() {
        this(BackendServer.class.getResourceAsStream("/stub/backend/seed.json"));
    }

    public BackendServer(InputStream seedJson) {
        // The parsed seed objects are kept and changed in place, so every change lives only as
        // long as this instance; a new instance starts from the seed again.
        seed = JsonParser.parseReader(new InputStreamReader(seedJson, StandardCharsets.UTF_8)).getAsJsonObject();
        settings = seed.getAsJsonObject("settings");
        for (JsonElement e : list(seed, "brands")) {
            JsonObject b = e.getAsJsonObject();
            brands.put(str(b, "id"), b);
            for (JsonElement p : list(b, "products")) {
                // Each seeded product gets its brand's id written onto it, so later lookups can
                // reach the brand from the product alone.
                p.getAsJsonObject().addProperty("brandId", str(b, "id"));
                products.put(str(p.getAsJsonObject(), "id"), p.getAsJsonObject());
            }
        }
        for (JsonElement e : list(seed, "restaurants")) restaurants.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : list(seed, "paymentTypes")) paymentTypes.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : list(seed, "customers")) customers.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        routes();
    }

    /** Starts on a free port of 127.0.0.1 and returns the base address, e.g. "http://127.0.0.1:40123/". */
    public synchronized String start() throws IOException {
        // Port 0 lets the system pick a free port, and binding to loopback keeps the server off
        // other network interfaces.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            // Daemon threads let the JVM exit even when stop() is never called.
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return base;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    public String baseUrl() {
        return base;
    }

    /** The push token the installation holding this session token sent last. */
    public synchronized String deviceToken(String token) {
        JsonObject s = sessions.get(token);
        return s == null ? null : str(s, "deviceToken");
    }

    /** The login code last mailed to this address (what the customer would read in the mailbox). */
    public synchronized String lastEmailCode(String email) {
        return emailCodes.get(email.trim().toLowerCase(Locale.ROOT));
    }

    /** The verification code last sent by SMS to this phone (10 digits, e.g. "5321234567"). */
    public synchronized String lastPhoneCode(String phone) {
        return phoneCodes.get(phone(phone));
    }

    /** The close page address the bank page reaches after the 3-D Secure start page the app was given. */
    public synchronized String threeDSecureCloseUrl(String startUrl) {
        // Only the ticket query value counts: a start address without '?', or with a ticket that
        // is not in tickets, gives the failure close page.
        String ticket = query(startUrl.contains("?") ? startUrl.substring(startUrl.indexOf('?') + 1) : "").get("ticket");
        return tickets.containsKey(ticket) ? CLOSE_3D + "?code=Success&ticket=" + ticket + "&message=" + enc("Doğrulama başarılı")
                : CLOSE_3D + "?code=Failed&message=" + enc("Doğrulama başarısız");
    }

    /** Marks every order still being prepared as delivered, so it can be rated. */
    public synchronized void deliverOrders() {
        for (JsonObject c : customers.values())
            for (JsonElement o : list(c, "orders"))
                if (num(o.getAsJsonObject(), "state", 0) == 0) {
                    o.getAsJsonObject().addProperty("state", 1);
                    o.getAsJsonObject().addProperty("deliveredAt", System.currentTimeMillis());
                }
    }

    /** The chat ratings received (rate, comment, sessionId, customerId). */
    public synchronized List<JsonObject> chatRatings() {
        return new ArrayList<>(chatRatings);
    }

    /** A copy of the customer with this e-mail (profile, addresses, cards, orders, ...), or null. */
    public synchronized JsonObject customer(String email) {
        JsonObject c = byEmail(email.trim().toLowerCase(Locale.ROOT));
        return c == null ? null : c.deepCopy();
    }

    // ---------------------------------------------------------------- dispatch

    private void routes() {
        on("customer/installation/register-1.0", false, this::installationRegister);
        on("customer/installation/refresh-1.0", false, this::installationRefresh);
        // The token is kept on the session, where deviceToken(token) reads it back.
        on("customer/installation/updateDeviceToken-1.0", false, r -> {
            r.session.add("deviceToken", r.body.get("deviceToken"));
            return null;
        });
        on("customer/identity/email/startLogin-1.0", false, this::startEmailLogin);
        on("customer/identity/email/completeLogin-1.0", false, this::completeEmailLogin);
        on("customer/identity/email/register-1.0", false, this::register);
        on("customer/identity/facebook/login-1.0", false, r -> socialLogin(r, "accessToken", "facebook"));
        on("customer/identity/google/login-1.0", false, r -> socialLogin(r, "idToken", "google"));
        on("customer/identity/logout-1.0", false, r -> {
            r.session.remove("customerId");
            return obj("token", str(r.session, "token"));
        });
        on("customer/profile/get-1.0", true, r -> profile(r.customer));
        on("customer/profile/update-1.0", true, this::updateProfile);
        on("customer/start-verify-phone", true, this::startVerifyPhone);
        on("customer/complete-verify-phone", true, this::completeVerifyPhone);
        on("customer/meta/getGeoInfo-1.0", false, this::geoInfo);
        on("customer/address/create-2.0", true, r -> {
            JsonObject a = obj("id", id("a-"));
            JsonObject out = saveAddress(a, r.body);
            list(r.customer, "addresses").add(a);
            return out;
        });
        on("customer/address/update-2.0", true, r -> saveAddress(address(r.customer, str(r.body, "id")).deepCopy(), r.body));
        on("customer/address/delete-1.0", true, r -> remove(list(r.customer, "addresses"), "id", str(r.body, "id"), "address-not-found", "Adres bulunamadı."));
        on("customer/address/scan-2.0", true, r -> map(list(r.customer, "addresses"), this::addressOut));
        on("customer/address/estimateAddressByGeo-2.0", false, this::estimateAddress);
        on("customer/product/queryBrandsByGeo-1.0", false, r -> brandsOut(r, brandsNear(dbl(r.body, "lat"), dbl(r.body, "lng"))));
        on("customer/product/queryBrandsByAddress-1.0", true, r -> {
            JsonObject a = address(r.customer, str(r.body, "addressId"));
            return brandsOut(r, brandsNear(dbl(a, "lat"), dbl(a, "lng")));
        });
        on("customer/product/scanBrands-1.0", false, r -> brandsOut(r, new ArrayList<>(brands.values())));
        on("customer/product/getBrandDetails-1.0", false, r -> brandOut(brand(str(r.body, "brandId")), r, true));
        on("customer/product/getBrandDetails2", false, r -> brandOut(brand(str(r.body, "brandId")), r, true));
        on("customer/product/queryProductsByProductGroup-1.0", false, this::productsByGroup);
        on("customer/product/getProductModifiers-1.0", false, r -> modifiers(product(str(r.body, "productId")), null));
        on("customer/product/chooseRandomProducts-1.0", false, this::randomProducts);
        on("customer/product/queryRestaurantsForPickup", false, this::pickupRestaurants);
        on("customer/product/putFavoriteProduct-1.0", true, r -> favorite(r, "favoriteProducts", product(str(r.body, "productId")), true));
        on("customer/product/deleteFavoriteProduct-1.0", true, r -> favorite(r, "favoriteProducts", product(str(r.body, "productId")), false));
        on("customer/product/putFavoriteBrand-1.0", true, r -> favorite(r, "favoriteBrands", brand(str(r.body, "brandId")), true));
        on("customer/product/deleteFavoriteBrand-1.0", true, r -> favorite(r, "favoriteBrands", brand(str(r.body, "brandId")), false));
        on("customer/product/scanFavoriteProducts-1.0", true, r -> map(list(r.customer, "favoriteProducts"), e -> productOut(products.get(e.getAsString()))));
        on("customer/product/scanFavoriteBrands-1.0", true, r -> map(list(r.customer, "favoriteBrands"), e -> brandOut(brands.get(e.getAsString()), r, false)));
        on("customer/banner/queryForHomePage-1.0", false, r -> banners(null, (int) num(r.body, "width", 0), (int) num(r.body, "height", 0)));
        on("customer/banner/queryForBrandDetailsPage-1.0", false, r -> banners(str(brand(str(r.body, "brandId")), "id"), (int) num(r.body, "width", 0), (int) num(r.body, "height", 0)));
        on("customer/views/home", false, this::homeView);
        on("customer/order/calculate-1.0", false, r -> {
            JsonObject c = calculate(r, false);
            for (String k : new String[]{"lines", "restaurantId", "addressId", "lat"}) c.remove(k);
            return c;
        });
        on("customer/order/create-1.0", true, this::createOrder);
        on("customer/order/scanPreviousOrders2", true, r -> {
            JsonArray out = map(list(r.customer, "orders"), this::orderOut);
            Collections.reverse(out.asList());
            return out;
        });
        on("customer/order/ratePreviousOrder-1.0", true, this::rateOrder);
        on("customer/payment/scanPaymentTypes-1.0", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement t : list(seed, "paymentTypes")) {
                boolean all = true;
                // A payment type is offered only when every brand in the request accepts it; an
                // empty brands list offers every seeded type.
                for (JsonElement b : list(r.body, "brands")) all &= list(brand(b.getAsString()), "paymentTypes").contains(t.getAsJsonObject().get("id"));
                if (all) out.add(option(t));
            }
            return out;
        });
        on("customer/payment/list-cards", true, r -> obj("cards", list(r.customer, "cards").deepCopy()));
        on("customer/payment/delete-card", true, r -> remove(list(r.customer, "cards"), "id", str(r.body, "cardId"), "card-not-found", "Kart bulunamadı."));
        on("customer/payment/start-3d-authentication", true, this::start3d);
        on("customer/payment/bkm-express/isPaired-1.0", true, r -> obj("paired", bool(r.customer, "bkmPaired")));
        on("customer/payment/bkm-express/startPairing-1.0", true, r -> {
            r.customer.addProperty("bkmPairing", true);
            return obj("token", "bkm-" + token());
        });
        on("customer/payment/fastpay/start-mobile", true, this::fastPayStart);
        on("customer/payment/fastpay/complete-mobile", true, this::fastPayComplete);
        on("customer/order-template/create-1.0", true, r -> {
            JsonObject t = obj("id", id("t-"), "createdAt", System.currentTimeMillis());
            saveTemplate(r, t);
            list(r.customer, "templates").add(t);
            return obj("orderTemplateId", str(t, "id"));
        });
        on("customer/order-template/update-1.0", true, r -> {
            saveTemplate(r, find(list(r.customer, "templates"), "id", str(r.body, "id"), "template-not-found", "Sipariş şablonu bulunamadı."));
            return obj("orderTemplateId", str(r.body, "id"));
        });
        on("customer/order-template/delete-1.0", true, r -> remove(list(r.customer, "templates"), "id", str(r.body, "id"), "template-not-found", "Sipariş şablonu bulunamadı."));
        on("customer/order-template/scan-1.0", true, r -> map(list(r.customer, "templates"), e -> templateOut(r.customer, e.getAsJsonObject())));
        on("customer/campaigns/bring-a-friend/getCode-1.0", true, this::inviteCode);
        on("customer/promocode/redeem-1.0", true, this::redeem);
        on("customer/cherry/rate", false, this::chatRate);
    }

    private void on(String endpoint, boolean login, Handler h) {
        routes.put(endpoint, r -> {
            if (login && r.customer == null) throw new Fail("not-authorized", "Bu işlem için giriş yapmalısınız.");
            return h.handle(r);
        });
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith("images/")) {
                send(ex, 200, "image/png", PNG);
            } else if (path.startsWith("pages/")) {
                String page = str(seed.getAsJsonObject("pages"), path.substring(6));
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
                        ("<html><head><meta charset=\"utf-8\"></head><body>" + (page == null ? "Sayfa bulunamadı" : page) + "</body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("payments/3d/")) {
                // The start page redirects straight to the close page, so no card-issuer page asks
                // the customer to confirm, as in a real 3-D Secure flow; a ticket held in tickets
                // always ends in success.
                ex.getResponseHeaders().add("Location", threeDSecureCloseUrl(ex.getRequestURI().toString()));
                send(ex, 302, "text/html; charset=utf-8", "<html><body>3D Secure doğrulaması yapılıyor...</body></html>".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("places/")) {
                JsonObject out;
                synchronized (this) {
                    // The place service ignores any API key or other parameter that Google's place
                    // service requires or reads. Predictions come only from the seeded street and
                    // neighbourhood names.
                    out = path.contains("autocomplete") ? placePredictions(query.getOrDefault("input", "")) : placeDetails(query.getOrDefault("placeid", query.get("place_id")));
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            } else {
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                // Query parameters are copied into the JSON body as strings and replace body
                // fields of the same name.
                query.forEach(body::addProperty);
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(call(path, body, ex.getRequestHeaders().getFirst("token"))).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(obj("status", 500, "code", "internal-error", "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized JsonObject call(String path, JsonObject body, String token) {
        Handler h = routes.get(path);
        if (h == null) return obj("status", 404, "code", "not-found", "message", "Bilinmeyen istek: " + path);
        Req r = new Req();
        r.body = body;
        r.session = token == null ? null : sessions.get(token);
        try {
            // Only installation register may run without a session; every other endpoint first
            // needs the token that register handed out.
            if (r.session == null && !path.startsWith("customer/installation/register"))
                throw new Fail("not-authorized", "Oturumunuzun süresi doldu, lütfen tekrar deneyin.");
            r.customer = r.session == null ? null : customers.get(str(r.session, "customerId"));
            Object data = h.handle(r);
            return obj("status", 200, "code", "Success", "message", r.message, "data", el(data));
        } catch (Fail f) {
            // A not-authorized failure carries status 401 and any other Fail carries 400. serve()
            // still sends both with HTTP 200, since the status lives only inside the JSON.
            return obj("status", f.code.equals("not-authorized") ? 401 : 400, "code", f.code, "message", f.getMessage());
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- installation and identity

    private Object installationRegister(Req r) {
        if (registerError != null) throw new Fail("register-failed", registerError);
        String token = "tk-" + token();
        sessions.put(token, obj("token", token, "agentId", str(r.body, "agentId"), "details", r.body.get("details"), "createdAt", System.currentTimeMillis()));
        return obj("token", token, "popup", popup(r.body));
    }

    private Object installationRefresh(Req r) {
        r.session.add("details", r.body.get("details"));
        return obj("token", str(r.session, "token"), "popup", popup(r.body));
    }

    /** The update popup, for app versions older than the seed's minVersionCode. */
    private JsonElement popup(JsonObject body) {
        JsonObject details = body.has("details") && body.get("details").isJsonObject() ? body.getAsJsonObject("details") : null;
        if (popup != null) return popup;
        return details != null && num(details, "versionCode", 0) < num(settings, "minVersionCode", 0) ? settings.get("updatePopup") : null;
    }

    private Object startEmailLogin(Req r) {
        String email = email(str(r.body, "email"));
        if (byEmail(email) == null)
            throw new Fail("customer-not-found", "Bu e-posta adresiyle kayıtlı üye bulunamadı. Lütfen üye olun.");
        // No mail is sent. The six-digit code is zero-padded (42 becomes "000042") and is only
        // stored, for lastEmailCode to return.
        String code = String.format("%06d", random.nextInt(1000000));
        emailCodes.put(email, code);
        r.session.addProperty("pendingEmail", email);
        r.message = "Giriş kodu " + email + " adresine gönderildi.";
        return null;
    }

    private Object completeEmailLogin(Req r) {
        String email = str(r.session, "pendingEmail"), code = str(r.body, "code");
        if (email == null || code == null || !code.trim().equals(emailCodes.get(email)))
            throw new Fail("invalid-login-code", "Girdiğiniz kod hatalı.");
        emailCodes.remove(email);
        r.session.remove("pendingEmail");
        return login(r, byEmail(email));
    }

    private Object register(Req r) {
        String email = email(str(r.body, "email"));
        if (byEmail(email) != null) throw new Fail("customer-already-exists", "Bu e-posta adresiyle zaten bir üyelik var.");
        JsonObject c = newCustomer(email);
        c.addProperty("firstName", need(r.body, "firstName", "invalid-name", "Lütfen adınızı girin."));
        c.addProperty("lastName", need(r.body, "lastName", "invalid-name", "Lütfen soyadınızı girin."));
        c.addProperty("phone", phone(need(r.body, "phone", "invalid-phone", "Lütfen cep telefonu numaranızı girin.")));
        if (r.body.has("comm")) c.add("comm", r.body.get("comm"));
        customers.put(str(c, "id"), c);
        return login(r, c);
    }

    /**
     * Any non-empty token of the sign-in provider is taken; the e-mail in it (else one made from it) names the customer.
     * A new customer also takes the token's phone_number claim (e.g. "phone_number=5321234567"), which the provider has verified.
     */
    private Object socialLogin(Req r, String key, String provider) {
        String token = need(r.body, key, "invalid-token", "Giriş bilgisi alınamadı.");
        Matcher m = EMAIL.matcher(token);
        boolean named = m.find();
        // Neither Facebook nor Google is asked to check the token. Without an e-mail in it, the
        // address is built from the token's hashCode, so the same token always names the same
        // customer.
        String email = named ? m.group().toLowerCase(Locale.ROOT) : provider + "-" + Integer.toHexString(token.hashCode()) + "@" + provider + ".example";
        JsonObject c = byEmail(email);
        if (c == null) {
            c = newCustomer(email);
            String[] names = email.substring(0, email.indexOf('@')).split("[._-]");
            if (named) c.addProperty("firstName", capitalize(names[0]));
            if (named && names.length > 1) c.addProperty("lastName", capitalize(names[names.length - 1]));
            Matcher phone = Pattern.compile("phone_number=(5\\d{9})").matcher(token);
            if (phone.find()) {
                c.addProperty("phone", phone.group(1));
                c.addProperty("phoneVerified", true);
            }
            customers.put(str(c, "id"), c);
        }
        if (r.body.has("comm")) c.add("comm", r.body.get("comm"));
        return login(r, c);
    }

    private JsonObject login(Req r, JsonObject c) {
        r.session.addProperty("customerId", str(c, "id"));
        JsonObject out = profile(c);
        out.addProperty("token", str(r.session, "token"));
        return out;
    }

    private JsonObject newCustomer(String email) {
        return obj("id", id("c-"), "email", email, "phoneVerified", false, "credit", 0, "createdAt", System.currentTimeMillis());
    }

    private JsonObject profile(JsonObject c) {
        return obj("firstName", c.get("firstName"), "lastName", c.get("lastName"), "email", c.get("email"), "phone", c.get("phone"),
                "phoneVerified", bool(c, "phoneVerified"), "image", c.get("image"), "comm", c.get("comm"));
    }

    private Object updateProfile(Req r) {
        JsonObject c = r.customer;
        String first = need(r.body, "firstName", "invalid-name", "Lütfen adınızı girin."), last = need(r.body, "lastName", "invalid-name", "Lütfen soyadınızı girin.");
        String email = blank(str(r.body, "email")) ? str(c, "email") : email(str(r.body, "email"));
        String phone = blank(str(r.body, "phone")) ? str(c, "phone") : phone(str(r.body, "phone"));
        JsonObject other = byEmail(email);
        if (other != null && other != c) throw new Fail("email-already-in-use", "Bu e-posta adresi başka bir üyelikte kullanılıyor.");
        // Changing the number clears phoneVerified, so the new number must pass the verify-phone
        // steps before createOrder accepts an order.
        if (phone != null && !phone.equals(str(c, "phone"))) c.addProperty("phoneVerified", false);
        c.addProperty("firstName", first);
        c.addProperty("lastName", last);
        c.addProperty("email", email);
        c.addProperty("phone", phone);
        if (r.body.has("comm")) c.add("comm", r.body.get("comm"));
        r.message = "Profiliniz güncellendi.";
        return profile(c);
    }

    private Object startVerifyPhone(Req r) {
        String phone = str(r.customer, "phone");
        if (blank(phone)) throw new Fail("insufficient-customer-details", "Telefon numaranız kayıtlı değil, lütfen profilinizi tamamlayın.");
        if (bool(r.customer, "phoneVerified")) throw new Fail("phone-already-verified", "Telefon numaranız zaten doğrulanmış.");
        // No SMS leaves the server; the code is kept for lastPhoneCode. For 5321234567 the message
        // shows "0532 *** ** 67".
        phoneCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        r.message = "Doğrulama kodu 0" + phone.substring(0, 3) + " *** ** " + phone.substring(8) + " numarasına gönderildi.";
        return null;
    }

    private Object completeVerifyPhone(Req r) {
        String phone = str(r.customer, "phone"), code = str(r.body, "code");
        if (phone == null || code == null || !code.trim().equals(phoneCodes.get(phone)))
            throw new Fail("invalid-verification-code", "Doğrulama kodu hatalı.");
        phoneCodes.remove(phone);
        r.customer.addProperty("phoneVerified", true);
        r.message = "Telefon numaranız doğrulandı.";
        return profile(r.customer);
    }

    // ---------------------------------------------------------------- geo and addresses

    private Object geoInfo(Req r) {
        Double lat = dbl(r.body, "lat"), lng = dbl(r.body, "lng");
        JsonObject a = lat == null || lng == null ? null : area(lat, lng);
        if (a == null) return obj("supported", false, "city", "", "county", "", "areas", new JsonArray());
        return obj("supported", true, "city", a.get("city"), "county", a.get("county"), "areas", a.get("neighbourhoods"),
                "weatherTemp", a.get("weatherTemp"), "weatherText", a.get("weatherText"));
    }

    private Object estimateAddress(Req r) {
        Double lat = dbl(r.body, "lat"), lng = dbl(r.body, "lng");
        JsonObject a = lat == null || lng == null ? null : area(lat, lng);
        if (a == null) throw new Fail("address-unsupported-area", "Bu konuma henüz hizmet vermiyoruz.");
        String route = nearest(a, "routes", lat, lng), hood = nearest(a, "neighbourhoods", lat, lng);
        return obj("city", a.get("city"), "county", a.get("county"), "lat", lat, "lng", lng,
                "summary", route + ", " + hood + " Mah., " + str(a, "county") + "/" + str(a, "city"));
    }

    /** Fills the address from the request (create and update), checks it and places it in its area. */
    private JsonObject saveAddress(JsonObject a, JsonObject b) {
        for (String k : new String[]{"route", "routeNo", "flat", "floor", "name", "direction", "details", "lat", "lng"})
            if (b.has(k) && !b.get(k).isJsonNull()) a.add(k, b.get(k));
        // The app's address screen sends no street: it is the one the point's estimate names.
        if (blank(str(b, "route")) && dbl(a, "lat") != null && dbl(a, "lng") != null && area(dbl(a, "lat"), dbl(a, "lng")) != null)
            a.addProperty("route", nearest(area(dbl(a, "lat"), dbl(a, "lng")), "routes", dbl(a, "lat"), dbl(a, "lng")));
        if (blank(str(a, "route")) || blank(str(a, "routeNo")))
            throw new Fail("invalid-address", "Lütfen cadde/sokak ve bina numarasını girin.");
        if (dbl(a, "lat") == null || dbl(a, "lng") == null) throw new Fail("invalid-address", "Lütfen adresin konumunu haritada seçin.");
        JsonObject area = area(dbl(a, "lat"), dbl(a, "lng"));
        if (area == null) throw new Fail("address-unsupported-area", "Bu bölgeye henüz hizmet vermiyoruz.");
        a.add("city", area.get("city"));
        a.add("county", area.get("county"));
        // An update works on a copy. The stored address is looked up by id across all customers
        // and overwritten key by key only after every check above has passed.
        if (b.has("id")) {
            JsonObject stored = address(null, str(a, "id"));
            for (String k : a.keySet()) stored.add(k, a.get(k));
        }
        return addressOut(a);
    }

    private JsonObject addressOut(JsonElement e) {
        JsonObject a = e.getAsJsonObject(), out = new JsonObject();
        for (String k : new String[]{"id", "name", "city", "county", "routeNo", "flat", "floor", "direction", "details", "lat", "lng"})
            if (a.has(k)) out.add(k, a.get(k));
        out.addProperty("summary", str(a, "route") + " No:" + str(a, "routeNo") + (blank(str(a, "floor")) ? "" : " Kat:" + str(a, "floor"))
                + (blank(str(a, "flat")) ? "" : " Daire:" + str(a, "flat")) + ", " + str(a, "county") + "/" + str(a, "city"));
        return out;
    }

    /** The customer's address (any customer's when c is null). */
    private JsonObject address(JsonObject c, String id) {
        for (JsonObject cu : c == null ? customers.values() : List.of(c))
            for (JsonElement e : list(cu, "addresses"))
                if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new Fail("address-not-found", "Adres bulunamadı.");
    }

    /** The served area containing the point, or null. */
    private JsonObject area(double lat, double lng) {
        JsonObject best = null;
        for (JsonElement e : list(seed, "areas")) {
            JsonObject a = e.getAsJsonObject();
            double d = distance(lat, lng, num(a, "lat", 0), num(a, "lng", 0));
            // Among the areas whose radius covers the point, the one whose centre is nearest wins.
            if (d <= num(a, "radius", 0) && (best == null || d < distance(lat, lng, num(best, "lat", 0), num(best, "lng", 0)))) best = a;
        }
        return best;
    }

    /** Meters between two points (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // 6371000 is the mean radius of the Earth in meters.
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** The nearest restaurant of the brand that delivers to the point, or null. */
    private JsonObject deliveringRestaurant(String brandId, double lat, double lng) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonObject r : restaurants.values()) {
            double d = distance(lat, lng, num(r, "lat", 0), num(r, "lng", 0));
            if (str(r, "brandId").equals(brandId) && d <= num(r, "radius", 0) && d < bestDistance) {
                best = r;
                bestDistance = d;
            }
        }
        return best;
    }

    /** Brands delivering to the point, nearest first; every brand when no point is given. */
    private List<JsonObject> brandsNear(Double lat, Double lng) {
        List<JsonObject> out = new ArrayList<>();
        if (lat == null || lng == null) {
            out.addAll(brands.values());
            return out;
        }
        for (JsonObject b : brands.values()) if (deliveringRestaurant(str(b, "id"), lat, lng) != null) out.add(b);
        out.sort(Comparator.comparingDouble(b -> {
            JsonObject r = deliveringRestaurant(str(b, "id"), lat, lng);
            return distance(lat, lng, num(r, "lat", 0), num(r, "lng", 0));
        }));
        return out;
    }

    private JsonObject placePredictions(String input) {
        JsonArray predictions = new JsonArray();
        String q = input.trim().toLowerCase(TR);
        JsonArray areas = list(seed, "areas");
        for (int i = 0; i < areas.size() && !q.isEmpty(); i++) {
            JsonObject a = areas.get(i).getAsJsonObject();
            JsonArray names = list(a, "routes").deepCopy();
            names.addAll(list(a, "neighbourhoods"));
            for (int j = 0; j < names.size(); j++)
                if (names.get(j).getAsString().toLowerCase(TR).contains(q) && predictions.size() < 5)
                    predictions.add(obj("description", names.get(j).getAsString() + ", " + str(a, "county") + "/" + str(a, "city"),
                            "place_id", "pl-" + i + "-" + j, "structured_formatting", obj("main_text", names.get(j))));
        }
        return obj("status", predictions.size() > 0 ? "OK" : "ZERO_RESULTS", "predictions", predictions);
    }

    private JsonObject placeDetails(String placeId) {
        String[] parts = placeId == null ? new String[0] : placeId.split("-");
        try {
            JsonObject a = list(seed, "areas").get(Integer.parseInt(parts[1])).getAsJsonObject();
            int j = Integer.parseInt(parts[2]);
            JsonArray names = list(a, "routes").deepCopy();
            names.addAll(list(a, "neighbourhoods"));
            String name = names.get(j).getAsString();
            JsonArray at = a.getAsJsonObject("places").getAsJsonArray(name);
            double lat = at.get(0).getAsDouble(), lng = at.get(1).getAsDouble();
            return obj("status", "OK", "result", obj("formatted_address", name + ", " + str(a, "county") + "/" + str(a, "city"), "name", name,
                    "place_id", placeId, "geometry", obj("location", obj("lat", lat, "lng", lng))));
        } catch (RuntimeException e) {
            // A missing, malformed or out-of-range id, or a name with no seeded coordinates, ends
            // here as NOT_FOUND.
            return obj("status", "NOT_FOUND");
        }
    }

    // ---------------------------------------------------------------- brands and products

    private JsonObject brand(String id) {
        JsonObject b = id == null ? null : brands.get(id);
        if (b == null) throw new Fail("brand-not-found", "Marka bulunamadı.");
        return b;
    }

    private JsonObject product(String id) {
        JsonObject p = id == null ? null : products.get(id);
        if (p == null) throw new Fail("product-not-found", "Ürün bulunamadı.");
        return p;
    }

    private JsonArray brandsOut(Req r, List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject b : list) out.add(brandOut(b, r, false));
        return out;
    }

    private JsonObject brandOut(JsonObject b, Req r, boolean full) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"id", "name", "vendorId", "kitchenDisplay", "workingHoursTR", "minimumDeliveryTime", "minimumDeliveryAmount", "brandRating", "brandReviews"})
            out.add(k, b.get(k));
        for (String k : new String[]{"image", "hero", "selected", "cover", "coverDetail"}) out.addProperty(k, base + str(b, k));
        out.addProperty("hidden", bool(b, "hidden"));
        out.addProperty("favorite", r.customer != null && list(r.customer, "favoriteBrands").contains(b.get("id")));
        out.add("paymentTypes", map(list(b, "paymentTypes"), e -> option(paymentTypes.get(e.getAsString()))));
        if (full) {
            out.add("productGroups", map(list(b, "productGroups"), e -> obj("id", e.getAsJsonObject().get("id"), "name", e.getAsJsonObject().get("name"),
                    "kind", e.getAsJsonObject().get("kind"), "hidden", bool(e.getAsJsonObject(), "hidden"))));
            out.add("products", map(list(b, "products"), this::productOut));
        }
        return out;
    }

    private JsonObject option(JsonElement e) {
        JsonObject o = e.getAsJsonObject();
        return obj("id", o.get("id"), "name", o.get("name"), "offline", bool(o, "offline"));
    }

    private JsonObject productOut(JsonElement e) {
        JsonObject p = e.getAsJsonObject(), out = new JsonObject();
        for (String k : new String[]{"id", "brandId", "productGroupId", "displayOrder", "name", "summary", "price"}) out.add(k, p.get(k));
        out.addProperty("hidden", bool(p, "hidden"));
        out.add("images", map(list(p, "images"), i -> new JsonPrimitive(base + i.getAsString())));
        return out;
    }

    private Object productsByGroup(Req r) {
        String group = str(r.body, "productGroupId");
        JsonArray out = new JsonArray();
        for (JsonObject p : products.values()) if (str(p, "productGroupId").equals(group)) out.add(productOut(p));
        if (out.size() == 0) throw new Fail("product-group-not-found", "Ürün grubu bulunamadı.");
        return out;
    }

    private Object randomProducts(Req r) {
        List<JsonObject> from = new ArrayList<>();
        JsonArray ids = list(r.body, "brands");
        if (ids.size() > 0) for (JsonElement id : ids) from.add(brand(id.getAsString()));
        else from = brandsNear(dbl(r.body, "lat"), dbl(r.body, "lng"));
        List<JsonObject> candidates = new ArrayList<>();
        for (JsonObject b : from)
            for (JsonElement p : list(b, "products"))
                if ("food".equals(kind(b, str(p.getAsJsonObject(), "productGroupId")))) candidates.add(p.getAsJsonObject());
        Collections.shuffle(candidates, random);
        JsonArray out = new JsonArray();
        // count defaults to 5 and is raised to at least 1, so 0 gives one product; when there are
        // fewer candidates than that, all of them are returned, shuffled.
        for (JsonObject p : candidates.subList(0, Math.min(candidates.size(), Math.max(1, (int) num(r.body, "count", 5))))) out.add(productOut(p));
        return out;
    }

    private static String kind(JsonObject brand, String groupId) {
        for (JsonElement g : list(brand, "productGroups"))
            if (str(g.getAsJsonObject(), "id").equals(groupId)) return str(g.getAsJsonObject(), "kind");
        return null;
    }

    private Object pickupRestaurants(Req r) {
        Double lat = dbl(r.body, "lat"), lng = dbl(r.body, "lng");
        if (lat == null || lng == null) throw new Fail("location-required", "Yakındaki restoranları bulmak için konumunuz gerekli.");
        JsonArray wanted = list(r.body, "brands");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject res : restaurants.values()) {
            int d = (int) Math.round(distance(lat, lng, num(res, "lat", 0), num(res, "lng", 0)));
            if ((wanted.size() == 0 || wanted.contains(res.get("brandId"))) && d <= num(settings, "pickupRadius", 0)) {
                JsonObject b = brands.get(str(res, "brandId"));
                // Opening times go out as milliseconds since midnight: "09:30" is 570 minutes,
                // which is 34200000 ms.
                JsonObject out = obj("id", res.get("id"), "brandId", res.get("brandId"), "name", res.get("name"), "address", res.get("address"),
                        "lat", res.get("lat"), "lng", res.get("lng"), "distance", d, "workingHoursTR", b.get("workingHoursTR"),
                        "workStartHour", minutes(str(b, "openAt")) * 60000L, "workEndHour", minutes(str(b, "closeAt")) * 60000L,
                        "minimumDeliveryTime", b.get("minimumDeliveryTime"));
                found.add(obj("restaurant", out, "distance", d));
            }
        }
        found.sort(Comparator.comparingInt(o -> o.get("distance").getAsInt()));
        return obj("restaurants", el(found));
    }

    private Object favorite(Req r, String key, JsonObject item, boolean put) {
        JsonArray favorites = list(r.customer, key);
        // Removing before adding keeps each id at most once in the favourites and moves a re-added
        // one to the end.
        favorites.remove(item.get("id"));
        if (put) favorites.add(item.get("id"));
        return null;
    }

    /** The product's option groups with the given selections (the app's snapshot form) applied; defaults when null. */
    private JsonArray modifiers(JsonObject p, JsonArray selections) {
        JsonArray out = list(p, "modifiers").deepCopy();
        for (int i = 0; i < out.size(); i++) {
            JsonObject m = out.get(i).getAsJsonObject();
            JsonElement s = selections != null && i < selections.size() ? selections.get(i) : null;
            if (!m.has("avail")) m.addProperty("avail", !m.has("availExp"));
            if (str(m, "type").equals("amount")) {
                m.getAsJsonObject("item").addProperty("selectedValue", s != null ? s.getAsInt() : (int) num(m.getAsJsonObject("item"), "default", 0));
            } else if (str(m, "type").equals("flags")) {
                JsonArray items = list(m, "items");
                for (int j = 0; j < items.size(); j++) {
                    JsonObject it = items.get(j).getAsJsonObject();
                    if (!it.has("default")) it.addProperty("default", false);
                    it.addProperty("selectedValue", s != null ? s.getAsJsonArray().contains(new JsonPrimitive(j)) : bool(it, "default"));
                }
            } else {
                m.addProperty("selectedValue", s != null ? s.getAsInt() : (int) num(m, "default", 0));
            }
        }
        return out;
    }

    /** Unit price of the product with these selections, by the app's ModifierUtils rules. */
    private double unitPrice(JsonObject p, JsonArray selections) {
        Fail invalid = new Fail("invalid-modifications", str(p, "name") + " için yapılan seçimler geçersiz.");
        double total = num(p, "price", 0);
        try {
            JsonArray ms = modifiers(p, selections);
            if (selections != null && selections.size() > 0 && selections.size() != ms.size()) throw invalid;
            for (JsonElement e : ms) {
                JsonObject m = e.getAsJsonObject();
                if (!bool(m, "avail")) continue;
                switch (str(m, "type")) {
                    case "amount": {
                        JsonObject it = m.getAsJsonObject("item");
                        int amount = (int) num(it, "selectedValue", 0);
                        if (amount < num(it, "minimum", 0) || amount > num(it, "maximum", 0)) throw invalid;
                        // Only units above the default are charged. With default 1, price 250 and
                        // 3 chosen, 500 is added.
                        total += Math.max(0, amount - num(it, "default", 0)) * num(it, "price", 0);
                        break;
                    }
                    case "flags":
                        for (JsonElement it : list(m, "items")) if (bool(it.getAsJsonObject(), "selectedValue")) total += num(it.getAsJsonObject(), "price", 0);
                        break;
                    case "product":
                        total += num(m.getAsJsonObject("item"), "price", 0);
                        break;
                    default: {
                        JsonObject it = list(m, "items").get((int) num(m, "selectedValue", 0)).getAsJsonObject();
                        JsonObject priceExp = it.getAsJsonObject("priceExp");
                        // With priceExp, the price is taken from its values list at the index
                        // chosen in the modifier that "on" points to.
                        total += priceExp != null ? list(priceExp, "values").get(selected(ms, (int) num(priceExp, "on", 0))).getAsDouble() : num(it, "price", 0);
                    }
                }
            }
        } catch (Fail f) {
            throw f;
        } catch (RuntimeException e) {
            throw invalid;
        }
        return total;
    }

    private static int selected(JsonArray modifiers, int index) {
        JsonObject m = modifiers.get(index).getAsJsonObject();
        return (int) (str(m, "type").equals("amount") ? num(m.getAsJsonObject("item"), "selectedValue", 0) : num(m, "selectedValue", 0));
    }

    private Object banners(String brandId, int width, int height) {
        int w = width > 0 ? width : (int) num(settings, "defaultBannerWidth", 0), h = height > 0 ? height : (int) num(settings, "defaultBannerHeight", 0);
        JsonArray out = new JsonArray();
        for (JsonElement e : list(seed, "banners")) {
            JsonObject b = e.getAsJsonObject();
            if (brandId == null || brandId.equals(str(b, "brandId")))
                out.add(obj("width", w, "height", h, "url", base + "images/banners/" + str(b, "id") + ".png?w=" + w + "&h=" + h, "title", b.get("title"),
                        "subtitle", b.get("subtitle"), "cardTitle", b.get("cardTitle"), "cardSubtitle", b.get("cardSubtitle"), "contentUrl", base + str(b, "contentUrl")));
        }
        return out;
    }

    private Object homeView(Req r) {
        JsonArray content = new JsonArray();
        content.add(obj("type", "banners", "title", "Kampanyalar", "track", "home-banners",
                "banners", banners(null, (int) num(r.body, "bannerWidth", 0), (int) num(r.body, "bannerHeight", 0))));
        if (r.customer != null && list(r.customer, "orders").size() > 0) {
            JsonArray orders = map(list(r.customer, "orders"), this::orderOut);
            Collections.reverse(orders.asList());
            int limit = (int) num(r.body, "recentOrdersLimit", 3);
            content.add(obj("type", "my-recent-orders", "title", "Son siparişlerin", "track", "home-recent-orders",
                    "myRecentOrders", el(orders.asList().subList(0, Math.min(limit, orders.size())))));
        }
        List<JsonObject> near = brandsNear(dbl(r.body, "lat"), dbl(r.body, "lng"));
        Map<String, Double> sold = new HashMap<>();
        for (JsonObject c : customers.values())
            for (JsonElement o : list(c, "orders"))
                for (JsonElement l : list(o.getAsJsonObject(), "items")) sold.merge(str(l.getAsJsonObject(), "productId"), num(l.getAsJsonObject(), "quantity", 0), Double::sum);
        List<JsonObject> popular = new ArrayList<>();
        for (JsonObject b : near)
            for (JsonElement p : list(b, "products"))
                if ("food".equals(kind(b, str(p.getAsJsonObject(), "productGroupId")))) popular.add(p.getAsJsonObject());
        // Products are sorted by units sold across all customers' orders, most sold first, and
        // ties go by displayOrder.
        popular.sort(Comparator.comparingDouble((JsonObject p) -> -sold.getOrDefault(str(p, "id"), 0d)).thenComparingDouble(p -> num(p, "displayOrder", 0)));
        JsonArray productList = new JsonArray();
        for (JsonObject p : popular.subList(0, Math.min(6, popular.size()))) productList.add(productOut(p));
        if (productList.size() > 0) content.add(obj("type", "products", "title", "Popüler ürünler", "track", "home-products", "products", productList));
        if (!near.isEmpty()) content.add(obj("type", "brands", "title", "Markalar", "track", "home-brands", "brands", brandsOut(r, near)));
        return obj("content", content);
    }

    // ---------------------------------------------------------------- orders

    /** Prices the basket; with validation (checkout, create) also checks the customer and the minimum amounts. */
    private JsonObject calculate(Req r, boolean create) {
        JsonObject b = r.body, c = r.customer;
        boolean validate = create || bool(b, "doValidationCheck");
        if (validate) {
            if (c == null) throw new Fail("not-authorized", "Sipariş vermek için giriş yapmalısınız.");
            for (String k : new String[]{"firstName", "lastName", "email", "phone"})
                if (blank(str(c, k))) throw new Fail("insufficient-customer-details", "Siparişi tamamlamak için ad, soyad, e-posta ve telefon bilgilerinizi tamamlayın.");
        }
        JsonArray packages = list(b, "productPackages");
        if (packages.size() == 0) throw new Fail("basket-empty", "Sepetiniz boş.");
        JsonObject restaurant = null;
        Double lat = null, lng = null;
        if (str(b, "restaurantId") != null) {
            restaurant = restaurants.get(str(b, "restaurantId"));
            if (restaurant == null) throw new Fail("restaurant-not-found", "Restoran bulunamadı.");
        } else if (str(b, "addressId") != null) {
            if (c == null) throw new Fail("not-authorized", "Adres seçmek için giriş yapmalısınız.");
            JsonObject a = address(c, str(b, "addressId"));
            lat = dbl(a, "lat");
            lng = dbl(a, "lng");
        } else if (b.has("delivery") && b.get("delivery").isJsonObject()) {
            lat = dbl(b.getAsJsonObject("delivery"), "lat");
            lng = dbl(b.getAsJsonObject("delivery"), "lng");
        }
        JsonArray lines = new JsonArray();
        Map<String, Double> brandTotals = new LinkedHashMap<>();
        double total = 0;
        for (JsonElement e : packages) {
            JsonObject pk = e.getAsJsonObject(), p = products.get(str(pk, "productId"));
            if (p == null) throw new Fail("product-unavailable", "Sepetinizdeki bir ürün artık satışta değil.");
            JsonObject brand = brands.get(str(p, "brandId"));
            if (!open(brand)) throw new Fail("brand-closed", str(brand, "name") + " şu anda kapalı. Çalışma saatleri: " + str(brand, "workingHoursTR"));
            int quantity = (int) num(pk, "quantity", 0);
            if (quantity < 1 || quantity > 50) throw new Fail("invalid-quantity", str(p, "name") + " için adet geçersiz.");
            JsonArray selections = pk.has("modifications") && pk.get("modifications").isJsonArray() ? pk.getAsJsonArray("modifications") : new JsonArray();
            double line = unitPrice(p, selections) * quantity;
            // The line total sent out is rounded, but brandTotals and total add up the unrounded
            // amounts.
            lines.add(obj("productId", str(p, "id"), "quantity", quantity, "modifications", selections, "total", Math.round(line)));
            brandTotals.merge(str(p, "brandId"), line, Double::sum);
            total += line;
        }
        JsonObject pay = b.has("payment") && b.get("payment").isJsonObject() ? b.getAsJsonObject("payment") : new JsonObject();
        String type = str(pay, "typeId");
        if (type != null && !paymentTypes.containsKey(type)) throw new Fail("payment-type-unavailable", "Bu ödeme tipi kullanılamıyor.");
        double shipment = 0;
        for (Map.Entry<String, Double> bt : brandTotals.entrySet()) {
            JsonObject brand = brands.get(bt.getKey());
            if (type != null && !list(brand, "paymentTypes").contains(new JsonPrimitive(type)))
                throw new Fail("payment-type-unavailable", str(brand, "name") + " bu ödeme tipini kabul etmiyor.");
            if (restaurant != null) {
                if (!str(restaurant, "brandId").equals(bt.getKey()))
                    throw new Fail("restaurant-unavailable", str(restaurant, "name") + " yalnızca kendi markasının siparişlerini alır.");
                continue;
            }
            if (lat != null && lng != null && deliveringRestaurant(bt.getKey(), lat, lng) == null)
                throw new Fail("address-unavailable-for-delivery", "Seçtiğiniz adrese " + str(brand, "name") + " servis vermiyor.");
            if (validate && bt.getValue() < num(brand, "minimumDeliveryAmount", 0))
                throw new Fail("minimum-amount-not-reached", str(brand, "name") + " için en az sipariş tutarı " + tl(num(brand, "minimumDeliveryAmount", 0)) + ".");
            shipment += num(brand, "deliveryFee", 0);
        }
        if ("stored-credit-card".equals(type)) {
            if (c == null) throw new Fail("not-authorized", "Kayıtlı kart için giriş yapmalısınız.");
            find(list(c, "cards"), "id", str(pay.getAsJsonObject("details"), "cardId"), "card-not-found", "Kart bulunamadı.");
        }
        JsonObject firstOrder = null;
        if (c != null && list(c, "orders").size() == 0 && seed.has("firstOrder")) {
            JsonArray gifts = list(seed.getAsJsonObject("firstOrder"), "products");
            firstOrder = obj("available", true, "display", seed.getAsJsonObject("firstOrder").get("display"), "products", map(gifts, e -> productOut(products.get(e.getAsString()))));
            String gift = str(b, "firstOrderProductId");
            if (gift != null) {
                if (!gifts.contains(new JsonPrimitive(gift))) throw new Fail("first-order-product-unavailable", "Seçtiğiniz hediye ürün geçerli değil.");
                lines.add(obj("productId", gift, "quantity", 1, "modifications", new JsonArray(), "total", 0, "gift", true));
            }
        }
        // Credit only lowers the item total, never the shipment. With 5000 credit and a 3000
        // total, discount is 3000, paid is 0 and grand equals the shipment.
        double discount = c == null ? 0 : Math.min(num(c, "credit", 0), total);
        double paid = total - discount, grand = paid + shipment;
        // For card payments, a grand total at or above auth3dRequiredAbove makes 3-D Secure
        // "required"; below it, it is "optional". Every other type gets "none".
        String auth3d = "online-credit-card".equals(type) ? grand >= num(settings, "auth3dRequiredAbove", 0) ? "required" : "optional" : "none";
        return obj("total", Math.round(total), "discount", Math.round(discount), "discountDisplay", discount > 0 ? "Hediye bakiyenden " + tl(discount) + " indirim" : null,
                "paid", Math.round(paid), "shipment", Math.round(shipment), "grand", Math.round(grand), "auth3d", auth3d,
                "phoneVerified", c != null && bool(c, "phoneVerified"), "firstOrder", firstOrder, "dscURL", c == null ? null : base + "pages/mesafeli-satis-sozlesmesi.html",
                "lines", lines, "restaurantId", restaurant == null ? null : restaurant.get("id"), "addressId", b.get("addressId"), "lat", lat);
    }

    private Object createOrder(Req r) {
        if (str(r.body, "templateId") != null) {
            JsonObject t = find(list(r.customer, "templates"), "id", str(r.body, "templateId"), "template-not-found", "Sipariş şablonu bulunamadı.");
            r.body.add("addressId", t.get("addressId"));
            r.body.add("productPackages", t.get("productPackages").deepCopy());
            r.body.add("payment", obj("typeId", t.get("paymentTypeId")));
        }
        JsonObject c = r.customer, calc = calculate(r, true);
        if (!bool(c, "phoneVerified")) throw new Fail("phone-not-verified", "Sipariş vermeden önce telefon numaranızı doğrulayın.");
        if (str(calc, "restaurantId") == null && dbl(calc, "lat") == null) throw new Fail("delivery-address-required", "Lütfen bir teslimat adresi seçin.");
        JsonObject pay = r.body.has("payment") && r.body.get("payment").isJsonObject() ? r.body.getAsJsonObject("payment") : new JsonObject();
        JsonObject d = pay.has("details") && pay.get("details").isJsonObject() ? pay.getAsJsonObject("details") : new JsonObject();
        String type = str(pay, "typeId");
        if (type == null) throw new Fail("payment-type-required", "Lütfen bir ödeme tipi seçin.");
        double grand = num(calc, "grand", 0);
        if (type.equals("online-credit-card")) {
            String cc = digits(str(d, "cc"));
            // Only digit counts are checked: there is no checksum test and no amount is charged.
            if (cc.length() != 16 || digits(str(d, "cvc")).length() != 3 || digits(str(d, "exp")).length() < 4)
                throw new Fail("order::payment::online-credit-card::invalid-card", "Kart bilgileri geçersiz.");
            String ticket = str(d, "auth3d");
            if (ticket == null) {
                // Like a bank's risk check, a card the customer has not saved pays only with 3-D Secure.
                boolean saved = false;
                // A card counts as saved when its first six and last four digits match a stored
                // card; asking to store a card always forces 3-D Secure.
                for (JsonElement k : list(c, "cards")) saved |= cc.startsWith(str(k.getAsJsonObject(), "f6")) && cc.endsWith(str(k.getAsJsonObject(), "l4"));
                if ("required".equals(str(calc, "auth3d")) || bool(d, "store") || !saved)
                    throw new Fail("order::payment::online-credit-card::auth3d-required", "Bu ödeme için 3D Secure doğrulaması gerekiyor.");
            } else {
                JsonObject t = tickets.get(ticket);
                // The ticket must come from start3d, for the same card number and an amount at
                // least the grand total; it is removed so it works only once.
                if (t == null || !"3d".equals(str(t, "kind")) || !cc.equals(str(t, "cc")) || num(t, "amount", 0) < grand)
                    throw new Fail("order::payment::online-credit-card::auth3d-failed", "3D Secure doğrulaması geçersiz.");
                tickets.remove(ticket);
            }
            if (bool(d, "store"))
                list(c, "cards").add(obj("id", id("card-"), "name", blank(str(d, "ccName")) ? "Kartım" : str(d, "ccName"), "f6", cc.substring(0, 6), "l4", cc.substring(12)));
        } else if (type.equals("bkm-express")) {
            // The app sends this order only once the wallet SDK has paired: it completes a pairing started before.
            if (!bool(c, "bkmPaired") && !bool(c, "bkmPairing")) throw new Fail("order::payment::bkm-express::not-paired", "BKM Express hesabınız eşleştirilmemiş.");
            c.addProperty("bkmPaired", true);
        } else if (type.equals("fastpay")) {
            JsonObject t = tickets.get(String.valueOf(str(d, "ticket")));
            if (t == null || !"fastpay".equals(str(t, "kind")) || !bool(t, "approved"))
                throw new Fail("order::payment::fastpay::not-approved", "FastPay ödemesi onaylanmadı.");
            tickets.remove(str(d, "ticket"));
        }
        double discount = num(calc, "discount", 0), total = num(calc, "total", 0);
        c.addProperty("credit", Math.round(num(c, "credit", 0) - discount));
        String number = String.valueOf(++ids);
        String note = (blank(str(r.body, "note")) ? "" : str(r.body, "note")) + (blank(str(r.body, "note2")) ? "" : " " + str(r.body, "note2"));
        JsonObject order = obj("orderId", "o-" + number, "orderIdDisplay", number, "createdAt", System.currentTimeMillis(), "state", 0,
                "paymentTypeId", type, "addressId", calc.get("addressId"), "restaurantId", calc.get("restaurantId"), "templateId", r.body.get("templateId"),
                "schedule", r.body.get("schedule"), "orderNote", note.trim(), "total", Math.round(total), "discount", Math.round(discount),
                "paid", calc.get("paid"), "shipment", calc.get("shipment"), "grand", calc.get("grand"), "items", calc.get("lines"));
        list(c, "orders").add(order);
        JsonArray ordered = new JsonArray();
        for (JsonElement e : list(order, "items")) {
            JsonObject l = e.getAsJsonObject(), p = products.get(str(l, "productId"));
            // The credit discount is spread over the lines in proportion to their totals. A 1000
            // discount on a 4000 total gives a 1000-total line a discount of 250.
            double lineDiscount = total > 0 ? Math.round(discount * num(l, "total", 0) / total) : 0;
            ordered.add(obj("productId", p.get("id"), "productName", p.get("name"), "brandId", p.get("brandId"), "productGroupId", p.get("productGroupId"),
                    "productGroupName", groupName(p), "quantity", l.get("quantity"), "total", l.get("total"), "discount", Math.round(lineDiscount),
                    "paid", Math.round(num(l, "total", 0) - lineDiscount)));
        }
        r.message = "Siparişiniz alındı.";
        return obj("orderId", order.get("orderId"), "total", order.get("total"), "discount", order.get("discount"), "paid", order.get("paid"),
                "shipment", order.get("shipment"), "grand", order.get("grand"), "products", ordered);
    }

    private String groupName(JsonObject p) {
        for (JsonElement g : list(brands.get(str(p, "brandId")), "productGroups"))
            if (str(g.getAsJsonObject(), "id").equals(str(p, "productGroupId"))) return str(g.getAsJsonObject(), "name");
        return null;
    }

    private JsonObject orderOut(JsonElement e) {
        JsonObject o = e.getAsJsonObject(), out = new JsonObject();
        long delay = (long) num(settings, "deliverAfterSeconds", 0) * 1000;
        // An order counts as delivered when it is read after deliverAfterSeconds have passed.
        // deliveredAt is set to createdAt plus that delay, not to the time of the read.
        if (num(o, "state", 0) == 0 && System.currentTimeMillis() - num(o, "createdAt", 0) >= delay) {
            o.addProperty("state", 1);
            o.addProperty("deliveredAt", (long) num(o, "createdAt", 0) + delay);
        }
        for (String k : new String[]{"orderId", "orderIdDisplay", "createdAt", "deliveredAt", "paymentTypeId", "orderNote", "rateNote", "total", "discount", "paid", "state"})
            if (o.has(k)) out.add(k, o.get(k));
        for (String k : new String[]{"taste", "service", "delivery"}) out.addProperty(k, (int) num(o, k, 0));
        int state = (int) num(o, "state", 0);
        out.addProperty("statusTextTR", state == 0 ? "Hazırlanıyor" : state == 1 ? "Teslim edildi" : "Teslim edildi, puanlandı");
        boolean repeatable = true;
        JsonArray details = new JsonArray();
        for (JsonElement l : list(o, "items")) {
            JsonObject line = l.getAsJsonObject(), p = products.get(str(line, "productId"));
            if (bool(line, "gift")) continue;
            JsonArray selections = list(line, "modifications");
            double total = line.has("total") ? num(line, "total", 0) : unitPrice(p, selections) * num(line, "quantity", 0);
            double discount = num(o, "total", 0) > 0 ? Math.round(num(o, "discount", 0) * total / num(o, "total", 0)) : 0;
            repeatable &= open(brands.get(str(p, "brandId")));
            details.add(obj("product", productOut(p), "quantity", line.get("quantity"), "modifications", selections, "modifiers", modifiers(p, selections),
                    "total", Math.round(total), "discount", Math.round(discount), "paid", Math.round(total - discount)));
        }
        out.add("details", details);
        out.addProperty("isRepeatable", repeatable);
        return out;
    }

    private Object rateOrder(Req r) {
        JsonObject o = find(list(r.customer, "orders"), "orderId", str(r.body, "orderId"), "order-not-found", "Sipariş bulunamadı.");
        // orderOut is called only so that a due order moves to delivered before the state checks
        // below.
        orderOut(o);
        if (num(o, "state", 0) == 0) throw new Fail("order-not-delivered", "Siparişiniz teslim edildikten sonra puanlayabilirsiniz.");
        if (num(o, "state", 0) == 2) throw new Fail("order-already-rated", "Bu siparişi zaten puanladınız.");
        for (String k : new String[]{"taste", "service", "delivery"}) {
            int score = (int) num(r.body, k, 0);
            if (score < 1 || score > 10) throw new Fail("invalid-rate", "Lütfen 1 ile 10 arasında puan verin.");
            o.addProperty(k, score);
        }
        o.add("rateNote", r.body.get("note"));
        o.addProperty("state", 2);
        r.message = "Değerlendirmeniz için teşekkürler.";
        return null;
    }

    private void saveTemplate(Req r, JsonObject t) {
        address(r.customer, str(r.body, "addressId"));
        if (!paymentTypes.containsKey(String.valueOf(str(r.body, "paymentTypeId")))) throw new Fail("payment-type-unavailable", "Bu ödeme tipi kullanılamıyor.");
        JsonArray packages = new JsonArray();
        for (JsonElement e : list(r.body, "productPackages")) {
            JsonObject pk = e.getAsJsonObject(), p = products.get(str(pk, "productId"));
            if (p == null) throw new Fail("product-unavailable", "Şablondaki bir ürün artık satışta değil.");
            JsonArray selections = list(pk, "modifications");
            unitPrice(p, selections);
            packages.add(obj("productId", p.get("id"), "quantity", Math.max(1, (int) num(pk, "quantity", 1)), "modifications", selections));
        }
        if (packages.size() == 0) throw new Fail("basket-empty", "Şablonda ürün yok.");
        t.add("addressId", r.body.get("addressId"));
        t.add("paymentTypeId", r.body.get("paymentTypeId"));
        t.add("productPackages", packages);
    }

    private JsonObject templateOut(JsonObject c, JsonObject t) {
        JsonObject address = null;
        for (JsonElement a : list(c, "addresses")) if (str(a.getAsJsonObject(), "id").equals(str(t, "addressId"))) address = addressOut(a);
        return obj("id", t.get("id"), "createdAt", t.get("createdAt"), "addressId", t.get("addressId"), "address", address, "paymentTypeId", t.get("paymentTypeId"),
                "productPackages", map(list(t, "productPackages"), e -> {
                    JsonObject pk = e.getAsJsonObject(), p = products.get(str(pk, "productId"));
                    return obj("productId", pk.get("productId"), "quantity", pk.get("quantity"), "modifications", pk.get("modifications"),
                            "modifiers", modifiers(p, list(pk, "modifications")), "product", productOut(p));
                }));
    }

    // ---------------------------------------------------------------- payments

    private Object start3d(Req r) {
        String cc = digits(str(r.body, "cc"));
        if (cc.length() != 16 || digits(str(r.body, "cvc")).length() != 3 || digits(str(r.body, "exp")).length() < 4)
            throw new Fail("payment::invalid-card", "Kart bilgileri geçersiz.");
        if (num(r.body, "amount", 0) <= 0) throw new Fail("payment::invalid-amount", "Ödeme tutarı geçersiz.");
        String ticket = "3d-" + token();
        tickets.put(ticket, obj("kind", "3d", "cc", cc, "amount", r.body.get("amount"), "customerId", r.customer.get("id")));
        return obj("startUrl", base + "payments/3d/start?ticket=" + ticket);
    }

    private Object fastPayStart(Req r) {
        if (num(r.body, "amount", 0) <= 0) throw new Fail("fastpay::invalid-amount", "Ödeme tutarı geçersiz.");
        // The FastPay password is only the ticket in Base64, and the order number takes its number
        // from the shared id counter.
        String ticket = "fp-" + token(), orderId = "FP" + (++ids);
        tickets.put(ticket, obj("kind", "fastpay", "amount", r.body.get("amount"), "enterpriseOrderId", orderId, "approved", false));
        Base64.Encoder b64 = Base64.getEncoder();
        return obj("ticket", ticket, "enterpriseOrderId", orderId, "enterpriseCode", "BELRORIA", "enterpriseUser", "BELRORIA-MOBIL",
                "enterprisePassword", b64.encodeToString(ticket.getBytes(StandardCharsets.UTF_8)), "enterpriseKey", FASTPAY_KEY);
    }

    private Object fastPayComplete(Req r) {
        JsonObject t = tickets.get(String.valueOf(str(r.body, "ticket")));
        if (t == null || !"fastpay".equals(str(t, "kind")) || !str(t, "enterpriseOrderId").equals(str(r.body, "enterpriseOrderId")) || blank(str(r.body, "approveCode")))
            throw new Fail("fastpay::not-approved", "FastPay ödemesi onaylanmadı.");
        t.addProperty("approved", true);
        t.add("installCount", r.body.get("installCount"));
        return obj("ticket", str(r.body, "ticket"));
    }

    // ---------------------------------------------------------------- campaigns and chat

    private Object inviteCode(Req r) {
        if (str(r.customer, "inviteCode") == null) r.customer.addProperty("inviteCode", "ARK" + token().substring(0, 5).toUpperCase(Locale.ROOT));
        String code = str(r.customer, "inviteCode"), reward = tl(num(settings, "friendReward", 0));
        String subject = "Belroria'da " + reward + " hediye!", body = "Belroria'yı indir, üye ol ve ilk siparişinden önce davet kodum " + code + " ile " + reward + " hediye kazan.";
        return obj("code", code, "subject", subject, "body", body, "smsLink", "sms:?body=" + enc(body), "emailLink", "mailto:?subject=" + enc(subject) + "&body=" + enc(body),
                "fbLink", base + "pages/davet.html?code=" + code + "&via=facebook", "twLink", base + "pages/davet.html?code=" + code + "&via=twitter");
    }

    private Object redeem(Req r) {
        JsonObject c = r.customer;
        String code = need(r.body, "code", "promo-code-invalid", "Lütfen bir kod girin.").trim().toUpperCase(Locale.ROOT);
        for (JsonElement e : list(seed, "promoCodes")) {
            JsonObject promo = e.getAsJsonObject();
            if (!str(promo, "code").equals(code)) continue;
            if (list(c, "usedPromos").contains(new JsonPrimitive(code))) throw new Fail("promo-code-already-used", "Bu kodu daha önce kullandınız.");
            list(c, "usedPromos").add(code);
            c.addProperty("credit", Math.round(num(c, "credit", 0) + num(promo, "amount", 0)));
            r.message = str(promo, "message");
            return obj("credit", c.get("credit"));
        }
        JsonObject owner = null;
        // The owner is found by scanning every customer's inviteCode; a code is made only when its
        // owner first asks for it.
        for (JsonObject other : customers.values()) if (code.equals(str(other, "inviteCode"))) owner = other;
        if (owner == null) throw new Fail("promo-code-invalid", "Geçersiz kod.");
        if (owner == c) throw new Fail("promo-code-own", "Kendi davet kodunuzu kullanamazsınız.");
        if (c.has("invitedBy")) throw new Fail("promo-code-already-used", "Daha önce bir davet kodu kullandınız.");
        if (list(c, "orders").size() > 0) throw new Fail("promo-code-first-order-only", "Davet kodu yalnızca ilk siparişten önce kullanılabilir.");
        c.add("invitedBy", owner.get("id"));
        double reward = num(settings, "friendReward", 0);
        // Both the new customer and the code's owner receive the same friendReward.
        c.addProperty("credit", Math.round(num(c, "credit", 0) + reward));
        owner.addProperty("credit", Math.round(num(owner, "credit", 0) + reward));
        r.message = "Hesabına " + tl(reward) + " hediye bakiye eklendi.";
        return obj("credit", c.get("credit"));
    }

    private Object chatRate(Req r) {
        String session = need(r.body, "sessionId", "invalid-session", "Sohbet oturumu bulunamadı.");
        int rate = (int) num(r.body, "rate", 0);
        if (rate < 1 || rate > 10) throw new Fail("invalid-rate", "Lütfen bir puan verin.");
        chatRatings.add(obj("rate", rate, "comment", r.body.get("comment"), "sessionId", session, "customerId", r.customer == null ? null : r.customer.get("id")));
        r.message = "Değerlendirmeniz için teşekkürler.";
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject byEmail(String email) {
        for (JsonObject c : customers.values()) if (email.equalsIgnoreCase(str(c, "email"))) return c;
        return null;
    }

    private static String email(String email) {
        if (email == null || !EMAIL.matcher(email.trim()).matches()) throw new Fail("invalid-email", "Lütfen geçerli bir e-posta adresi girin.");
        return email.trim().toLowerCase(Locale.ROOT);
    }

    /** A Turkish mobile number as 10 digits (5xxxxxxxxx). */
    private static String phone(String phone) {
        String d = digits(phone);
        // For example, "+90 532 123 45 67" gives the digits 905321234567; dropping the leading 90
        // leaves 5321234567.
        if (d.length() == 12 && d.startsWith("90")) d = d.substring(2);
        if (d.length() == 11 && d.startsWith("0")) d = d.substring(1);
        if (d.length() != 10 || !d.startsWith("5")) throw new Fail("invalid-phone", "Lütfen geçerli bir cep telefonu numarası girin.");
        return d;
    }

    private static boolean open(JsonObject brand) {
        int now = LocalTime.now(ZoneId.of("Europe/Istanbul")).toSecondOfDay() / 60, from = minutes(str(brand, "openAt")), to = minutes(str(brand, "closeAt"));
        // Hours that pass midnight are handled too: with openAt 22:00 and closeAt 02:00 (1320 and
        // 120 minutes), 23:30 is open and 03:00 is closed, in Istanbul time.
        return from <= to ? now >= from && now < to : now >= from || now < to;
    }

    private static int minutes(String hhmm) {
        String[] p = (hhmm == null ? "00:00" : hhmm).split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private static String tl(double kurus) {
        // For example, 123456 kuruş becomes "1.234,56 TL" in Turkish formatting.
        return String.format(TR, "%,.2f TL", kurus / 100);
    }

    private static String capitalize(String s) {
        return s.isEmpty() ? s : s.substring(0, 1).toUpperCase(TR) + s.substring(1);
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /** The name in the area's list (routes or neighbourhoods) whose seeded place is nearest to the point. */
    private static String nearest(JsonObject area, String key, double lat, double lng) {
        return list(area, key).asList().stream().map(JsonElement::getAsString).min(Comparator.comparingDouble(name -> {
            JsonArray at = area.getAsJsonObject("places").getAsJsonArray(name);
            return distance(lat, lng, at.get(0).getAsDouble(), at.get(1).getAsDouble());
        })).orElse(null);
    }

    private String id(String prefix) {
        return prefix + (++ids);
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw != null)
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                // Parts without '=', or with '=' as their first character, are dropped; a repeated
                // key keeps its last value.
                if (eq > 0) out.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8).trim(), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8).trim());
            }
        return out;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String need(JsonObject o, String key, String code, String message) {
        String s = str(o, key);
        if (blank(s)) throw new Fail(code, message);
        return s.trim();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double num(JsonObject o, String key, double fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsDouble();
    }

    private static Double dbl(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsDouble();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** The array under the key, attached to the object when missing. */
    private static JsonArray list(JsonObject o, String key) {
        // A missing or non-array value is replaced by a new empty array added to the object, so
        // even read-only lookups add the key.
        if (o.has(key) && o.get(key).isJsonArray()) return o.getAsJsonArray(key);
        JsonArray a = new JsonArray();
        o.add(key, a);
        return a;
    }

    private static JsonArray map(JsonArray in, java.util.function.Function<JsonElement, JsonElement> f) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) out.add(f.apply(e));
        return out;
    }

    private static JsonObject find(JsonArray a, String key, String value, String code, String message) {
        for (JsonElement e : a) if (e.isJsonObject() && value != null && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        throw new Fail(code, message);
    }

    private static Object remove(JsonArray a, String key, String value, String code, String message) {
        a.remove(find(a, key, value, code, message));
        return null;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        // Arguments go in key, value pairs; el turns each value into JSON, and null becomes a JSON
        // null.
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    private static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }
}
