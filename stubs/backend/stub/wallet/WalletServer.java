package stub.wallet;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the wallet SDK's server (a billing service that cannot be had here): a plain
 * in-memory replacement on 127.0.0.1 answering the paths the SDK's bxsdk_* strings name, relative to
 * the base URL (point the bexsdk.url.* property at baseUrl()). Seed: one user with one card.
 * Replies are {status:"OK"} or {status:"FAIL", errorId, errorDesc}; amounts are "1.234,56" (TL).
 * OTP codes and password reset codes are what the user would get by SMS or mail: see lastOtp and
 * lastResetCode. A merchant creates a payment with createPayment and hands its token to the SDK.
 */
public class WalletServer {

    public static final String SEED_EMAIL = "wallet.user@example.com", SEED_PASSWORD = "Cuzdan2468";
    private static final int OTP_MINUTES = 3, OTP_ATTEMPTS = 3;

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, JsonObject> users = new HashMap<>(), otps = new HashMap<>(), payments = new HashMap<>(),
            consumers = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>(), resetCodes = new HashMap<>(), lastOtps = new HashMap<>();
    private int ids = 1000;
    private HttpServer server;
    private String base;

    private static class Fail extends RuntimeException {
        final String id;

        Fail(String id, String desc) {
            super(desc);
            this.id = id;
        }
    }

    public WalletServer() {
        JsonObject user = user("Deniz", "Yılmaz", SEED_EMAIL, SEED_PASSWORD);
        user.addProperty("citizenId", 10000000146L);
        user.addProperty("citizenType", 1);
        user.addProperty("msisdn", "05001112233");
        user.getAsJsonArray("cards").add(card(user, "Maaş Kartım", "545616", "4321", "10000000146", true));
    }

    /** Starts on a free port of 127.0.0.1 and returns the base address, e.g. "http://127.0.0.1:40123/". */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return base;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public String baseUrl() {
        return base;
    }

    /** What a merchant does before handing a payment to the SDK: the token of a new open payment. */
    public synchronized String createPayment(String merchantName, long saleKurus, long cargoKurus) {
        JsonObject payment = new JsonObject();
        payment.addProperty("merchantName", merchantName);
        payment.addProperty("sale", saleKurus);
        payment.addProperty("cargo", cargoKurus);
        payment.addProperty("status", "OPEN");
        String token = UUID.randomUUID().toString();
        payments.put(token, payment);
        return token;
    }

    /** The payment of a token: status OPEN, CANCELLED or PAID, and when paid the card and installments. */
    public synchronized JsonObject payment(String token) {
        return payments.get(token);
    }

    /** The consumer submitted (paired) under a merchant token: userId and card label, or null. */
    public synchronized JsonObject consumer(String token) {
        return consumers.get(token);
    }

    /** The OTP last sent to this user's phone. */
    public synchronized String lastOtp(String email) {
        return lastOtps.get(email);
    }

    /** The reset code last mailed to this address. */
    public synchronized String lastResetCode(String email) {
        return resetCodes.get(email);
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject reply;
        try {
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            synchronized (this) {
                reply = route(ex.getRequestURI().getPath().substring(1), body, ex.getRequestHeaders().getFirst("sToken"));
            }
            reply.addProperty("status", "OK");
        } catch (Fail f) {
            reply = new JsonObject();
            reply.addProperty("status", "FAIL");
            reply.addProperty("errorId", f.id);
            reply.addProperty("errorDesc", f.getMessage());
        } catch (RuntimeException e) {
            reply = new JsonObject();
            reply.addProperty("status", "FAIL");
            reply.addProperty("errorId", "99");
            reply.addProperty("errorDesc", "Sistem hatası: " + e);
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject route(String path, JsonObject b, String sToken) {
        JsonObject r = new JsonObject();
        if (path.startsWith("user/")) {
            String[] parts = path.split("/", 3);
            JsonObject user = session(sToken);
            if (!parts[1].equals(s(user, "userId"))) throw new Fail("3", "Oturum süresi dolmuştur");
            if (parts[2].equals("bi")) {
                for (String k : new String[]{"name", "surname", "email", "citizenId", "citizenType"}) r.add(k, user.get(k));
                r.addProperty("welcomeMessage", "Hoş geldiniz " + s(user, "name"));
            } else if (parts[2].equals("crd")) {
                r.add("cards", user.get("cards"));
            } else {
                throw new Fail("404", "Bilinmeyen istek: " + path);
            }
            return r;
        }
        switch (path) {
            case "vc": {
                if (s(b, "token").isEmpty() || s(b, "apiKey").isEmpty()) throw new Fail("12", "Geçersiz Token veya API Anahtarı");
                if (b.get("requestType").getAsInt() == 2) openPayment(s(b, "token"));
                return r;
            }
            case "li": {
                JsonObject user = users.get(s(b, "username").trim().toLowerCase(Locale.ROOT));
                if (user == null || !s(user, "password").equals(decode(s(b, "password")))) throw new Fail("1", "E-posta adresi veya şifre hatalı");
                return login(user);
            }
            case "rl": {
                String email = s(b, "email").trim().toLowerCase(Locale.ROOT), password = decode(s(b, "password"));
                if (users.containsKey(email)) throw new Fail("2", "Bu e-posta adresi ile kayıtlı bir kullanıcı var");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}") || s(b, "name").isEmpty() || s(b, "surname").isEmpty()) throw new Fail("4", "Eksik veya hatalı bilgi");
                if (password.length() < 6 || !password.equals(decode(s(b, "passwordCheck")))) throw new Fail("5", "Şifreler geçersiz veya birbirini tutmuyor");
                if (!b.get("acceptTerms").getAsBoolean()) throw new Fail("6", "Kullanım koşulları kabul edilmedi");
                return login(user(s(b, "name"), s(b, "surname"), email, password));
            }
            case "dc":
                session(sToken);
                return r;
            case "eq":
                resetCode(s(b, "email"));
                return r;
            case "fp_q_e":
                r.addProperty("hasCard", resetCode(s(b, "email")).getAsJsonArray("cards").size() > 0);
                return r;
            case "rp": {
                String email = s(b, "email").trim().toLowerCase(Locale.ROOT);
                JsonObject user = users.get(email);
                if (user == null || !s(b, "resetCode").equals(resetCodes.get(email))) throw new Fail("7", "Sıfırlama kodu hatalı");
                if (user.getAsJsonArray("cards").size() > 0 && !s(b, "idNo").equals(s(user, "citizenId"))) throw new Fail("8", "Kimlik numarası hesabınızla eşleşmiyor");
                String password = decode(s(b, "pwd"));
                if (password.length() < 6) throw new Fail("5", "Şifre geçersiz");
                user.addProperty("password", password);
                resetCodes.remove(email);
                return r;
            }
            case "py_can_b_l":
            case "py_can": {
                if (path.equals("py_can")) session(sToken);
                JsonObject payment = payments.get(s(b, "token"));
                if (payment != null && s(payment, "status").equals("OPEN")) payment.addProperty("status", "CANCELLED");
                return r;
            }
            case "ccn":
                session(sToken);
                if (!s(b, "first6").matches("[3-9][0-9]{5}")) throw new Fail("30", "Kart numarası geçersiz");
                return r;
            case "ip":
                return initPayment(session(sToken), b);
            case "o_pym":
                return doPayment(session(sToken), b);
            case "o_q": {
                JsonObject user = session(sToken);
                JsonObject card = findCard(user, s(b, "first6"), s(b, "last4"));
                if (card == null) throw new Fail("40", "Kart bulunamadı");
                if (!s(b, "tckn").equals(s(user, "citizenId"))) throw new Fail("8", "Kimlik numarası hesabınızla eşleşmiyor");
                r.add("otpMobileInfo", otp(user, 1, card));
                return r;
            }
            case "o_ac":
            case "ac_sc": {
                JsonObject user = session(sToken);
                JsonObject card = newCard(user, b);
                r.add("otpMobileInfo", otp(user, path.equals("o_ac") ? 2 : 4, card));
                return r;
            }
            case "og":
                return verifyOtp(session(sToken), b);
            case "o_ac_sc": {
                JsonObject user = session(sToken);
                JsonObject card = checkOtp(user, b, 4);
                if (findCard(user, s(card, "first6Digits"), s(card, "last4Digits")) != null) throw new Fail("174", "Bu kart hesabınızda zaten kayıtlı");
                user.getAsJsonArray("cards").add(card);
                pair(user, card, s(b, "token"));
                return r;
            }
            case "sc": {
                JsonObject user = session(sToken);
                if (!user.has("verifiedCard")) throw new Fail("41", "Kart doğrulanmadı");
                pair(user, user.remove("verifiedCard").getAsJsonObject(), s(b, "token"));
                return r;
            }
            default:
                throw new Fail("404", "Bilinmeyen istek: " + path);
        }
    }

    private JsonObject user(String name, String surname, String email, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", "U" + (++ids));
        user.addProperty("name", name);
        user.addProperty("surname", surname);
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("citizenId", 0L);
        user.addProperty("citizenType", 0);
        user.addProperty("msisdn", "");
        user.add("cards", new JsonArray());
        users.put(email, user);
        return user;
    }

    private JsonObject login(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, s(user, "email"));
        JsonObject r = new JsonObject();
        r.addProperty("username", s(user, "email"));
        r.addProperty("userId", s(user, "userId"));
        r.addProperty("token", token);
        r.addProperty("authenticated", "true");
        r.addProperty("welcomeMessage", "Hoş geldiniz " + s(user, "name"));
        return r;
    }

    private JsonObject session(String sToken) {
        String email = sToken == null ? null : sessions.get(sToken);
        if (email == null) throw new Fail("3", "Oturum süresi dolmuştur");
        return users.get(email);
    }

    private JsonObject resetCode(String email) {
        JsonObject user = users.get(email.trim().toLowerCase(Locale.ROOT));
        if (user == null) throw new Fail("20", "Bu e-posta adresi ile kayıtlı kullanıcı bulunamadı");
        resetCodes.put(s(user, "email"), digits(6));
        return user;
    }

    private JsonObject card(JsonObject user, String label, String first6, String last4, String tckn, boolean tcCitizen) {
        JsonObject card = new JsonObject();
        String brand = first6.startsWith("4") ? "VISA" : first6.startsWith("5") ? "MASTERCARD" : first6.startsWith("9") ? "TROY" : "OTHER";
        card.addProperty("cardLabel", label.isEmpty() ? brand + " " + last4 : label);
        card.addProperty("first6Digits", first6);
        card.addProperty("last4Digits", last4);
        card.addProperty("cardholderName", (s(user, "name") + " " + s(user, "surname")).toUpperCase(new Locale("tr", "TR")));
        card.addProperty("brandType", brand);
        card.addProperty("bankId", "0" + first6.substring(0, 3));
        card.addProperty("tckn", tckn);
        card.addProperty("tcCitizen", tcCitizen);
        card.addProperty("msisdn", s(user, "msisdn"));
        card.addProperty("cardType", "C");
        card.addProperty("currency", "TRY");
        return card;
    }

    /** A card from an add card request; the first card also sets the user's citizen number. */
    private JsonObject newCard(JsonObject user, JsonObject b) {
        String first6 = s(b, "first6"), last4 = s(b, "last4"), tckn = s(b, "tckn").trim();
        boolean tcCitizen = b.get("tcCitizen").getAsBoolean();
        if (!first6.matches("[3-9][0-9]{5}") || !last4.matches("[0-9]{4}") || !s(b, "cvv").matches("[0-9]{3,4}")) throw new Fail("30", "Kart bilgileri geçersiz");
        if (tcCitizen ? !tckn.matches("[1-9][0-9]{10}") : tckn.isEmpty()) throw new Fail("31", "Kimlik veya müşteri numarası geçersiz");
        if (s(user, "citizenType").equals("0")) {
            user.addProperty("citizenId", Long.parseLong(tckn.replaceAll("\\D", "0")));
            user.addProperty("citizenType", tcCitizen ? 1 : 2);
        } else if (!tckn.equals(s(user, "citizenId"))) {
            throw new Fail("8", "Kimlik numarası hesabınızla eşleşmiyor");
        }
        return card(user, s(b, "cardLabel"), first6, last4, tckn, tcCitizen);
    }

    private JsonObject findCard(JsonObject user, String first6, String last4) {
        for (JsonElement e : user.getAsJsonArray("cards")) {
            JsonObject card = e.getAsJsonObject();
            if (s(card, "first6Digits").equals(first6) && s(card, "last4Digits").equals(last4)) return card;
        }
        return null;
    }

    private void pair(JsonObject user, JsonObject card, String merchantToken) {
        if (merchantToken.isEmpty()) throw new Fail("10", "Geçersiz token");
        JsonObject consumer = new JsonObject();
        consumer.addProperty("userId", s(user, "userId"));
        consumer.addProperty("cardLabel", s(card, "cardLabel"));
        consumers.put(merchantToken, consumer);
    }

    /** Sends a new code for the action (1 consumer create, 2 add card, 3 payment, 4 add card with quick pay). */
    private JsonObject otp(JsonObject user, int action, JsonObject subject) {
        JsonObject otp = new JsonObject();
        String id = UUID.randomUUID().toString(), code = digits(6);
        otp.addProperty("code", code);
        otp.addProperty("action", action);
        otp.addProperty("email", s(user, "email"));
        otp.addProperty("expires", System.currentTimeMillis() + OTP_MINUTES * 60_000L);
        otp.addProperty("attempts", 0);
        otp.add("subject", subject);
        otps.put(id, otp);
        lastOtps.put(s(user, "email"), code);
        JsonObject info = new JsonObject(), ws = new JsonObject(), cardInfo = new JsonObject();
        info.addProperty("otpId", id);
        info.addProperty("refNo", digits(8));
        info.addProperty("otpDurInMin", OTP_MINUTES);
        info.addProperty("allowedOtpAttempts", OTP_ATTEMPTS);
        info.addProperty("otpLenght", code.length());
        ws.addProperty("msisdn", s(user, "msisdn"));
        info.add("verifyOtpWSResponse", ws);
        cardInfo.addProperty("bankShortName", "Test Bankası");
        info.add("cardInfo", cardInfo);
        return info;
    }

    /** Checks a code for the action and returns what it confirms; a wrong code may be retried. */
    private JsonObject checkOtp(JsonObject user, JsonObject b, int action) {
        JsonObject otp = otps.get(s(b, "otpId"));
        if (otp == null || !s(otp, "email").equals(s(user, "email")) || otp.get("action").getAsInt() != action) throw new Fail("16", "Doğrulama kodu bulunamadı");
        if (System.currentTimeMillis() > otp.get("expires").getAsLong()) {
            otps.remove(s(b, "otpId"));
            throw new Fail("17", "Doğrulama kodunun süresi doldu");
        }
        if (!s(otp, "code").equals(s(b, "otpSt"))) {
            int attempts = otp.get("attempts").getAsInt() + 1;
            otp.addProperty("attempts", attempts);
            if (attempts >= OTP_ATTEMPTS) {
                otps.remove(s(b, "otpId"));
                throw new Fail("18", "Doğrulama kodu deneme hakkınız doldu");
            }
            throw new Fail("15", "Doğrulama kodu hatalı");
        }
        otps.remove(s(b, "otpId"));
        return otp.getAsJsonObject("subject");
    }

    private JsonObject verifyOtp(JsonObject user, JsonObject b) {
        int action = b.get("otpActionCodes").getAsInt();
        JsonObject subject = checkOtp(user, b, action), r = new JsonObject();
        if (action == 1) {
            user.add("verifiedCard", subject);
        } else if (action == 2) {
            if (findCard(user, s(subject, "first6Digits"), s(subject, "last4Digits")) != null) throw new Fail("174", "Bu kart hesabınızda zaten kayıtlı");
            user.getAsJsonArray("cards").add(subject);
        } else if (action == 3) {
            String token = s(subject, "token");
            JsonObject payment = openPayment(token), success = new JsonObject();
            payment.addProperty("status", "PAID");
            payment.add("card", subject.get("card"));
            payment.add("installmentCount", subject.get("installmentCount"));
            String xid = UUID.randomUUID().toString(), timestamp = Instant.now().toString();
            success.addProperty("token", token);
            success.addProperty("posMessage", "Onaylandı");
            success.addProperty("xid", xid);
            success.addProperty("md", s(subject.getAsJsonObject("card"), "first6Digits") + "******" + s(subject.getAsJsonObject("card"), "last4Digits"));
            success.addProperty("timestamp", timestamp);
            success.addProperty("signature", sha256(token + "|" + xid + "|" + timestamp + "|" + s(payment, "total")));
            r.addProperty("token", token);
            r.add("successUrlAttribute", success);
            r.addProperty("fromMobileApp", true);
        } else {
            throw new Fail("16", "Doğrulama kodu bulunamadı");
        }
        return r;
    }

    private JsonObject openPayment(String token) {
        JsonObject payment = payments.get(token);
        if (payment == null) throw new Fail("10", "Geçersiz token");
        if (!s(payment, "status").equals("OPEN")) throw new Fail("11", "Ödeme artık geçerli değil");
        return payment;
    }

    /** The payment with the user's cards and, for each card, the installment options. */
    private JsonObject initPayment(JsonObject user, JsonObject b) {
        JsonObject payment = openPayment(s(b, "token")), r = new JsonObject(), holder = new JsonObject();
        long total = payment.get("sale").getAsLong() + payment.get("cargo").getAsLong();
        JsonArray brands = new JsonArray();
        int index = 0;
        for (JsonElement e : user.getAsJsonArray("cards")) {
            JsonObject card = e.getAsJsonObject(), brand = new JsonObject(), credit = new JsonObject();
            brand.addProperty("id", s(card, "bankId"));
            brand.addProperty("name", s(card, "brandType"));
            credit.addProperty("label", s(card, "cardLabel"));
            credit.addProperty("index", index++);
            brand.add("card", credit);
            brand.add("insts", installments(total));
            brands.add(brand);
        }
        holder.addProperty("sAmount", amount(payment.get("sale").getAsLong()));
        holder.addProperty("cAmount", amount(payment.get("cargo").getAsLong()));
        holder.add("brands", brands);
        holder.addProperty("instsProvided", true);
        r.addProperty("continuePurchase", true);
        r.addProperty("currency", "TRY");
        r.add("cardMobileList", user.get("cards"));
        r.add("bankListHolder", holder);
        r.addProperty("merchantName", s(payment, "merchantName"));
        r.addProperty("merchantLogo", "");
        r.addProperty("instDescAvailable", false);
        r.addProperty("csrfToken", csrf(payment));
        return r;
    }

    /** Single payment, or 2, 3 and 6 installments at 1% more per extra installment. */
    private JsonArray installments(long total) {
        JsonArray insts = new JsonArray();
        for (int n : new int[]{1, 2, 3, 6}) {
            long sum = Math.round(total * (1 + (n - 1) / 100.0));
            JsonObject inst = new JsonObject();
            inst.addProperty("nofInst", n);
            inst.addProperty("amountInst", amount(Math.round(sum / (double) n)));
            inst.addProperty("tAmount", amount(sum));
            inst.addProperty("expInst", n == 1 ? "Tek Çekim" : n + " Taksit");
            insts.add(inst);
        }
        return insts;
    }

    private JsonObject doPayment(JsonObject user, JsonObject b) {
        String token = s(b, "token");
        JsonObject payment = openPayment(token), r = new JsonObject(), subject = new JsonObject();
        if (!s(b, "csrfToken").equals(s(payment, "csrf"))) throw new Fail("19", "İşlem anahtarı geçersiz");
        JsonObject card = findCard(user, s(b, "first6"), s(b, "last4"));
        if (card == null) throw new Fail("40", "Kart bulunamadı");
        int count = Math.max(1, Integer.parseInt(s(b, "installmentCount").isEmpty() ? "1" : s(b, "installmentCount")));
        long total = payment.get("sale").getAsLong() + payment.get("cargo").getAsLong();
        String sum = null;
        for (JsonElement e : installments(total)) {
            if (e.getAsJsonObject().get("nofInst").getAsInt() == count) sum = s(e.getAsJsonObject(), "tAmount");
        }
        if (sum == null) throw new Fail("42", "Taksit seçeneği geçersiz");
        payment.addProperty("total", sum);
        subject.addProperty("token", token);
        subject.add("card", card);
        subject.addProperty("installmentCount", count);
        r.add("otpMobileInfo", otp(user, 3, subject));
        r.addProperty("token", token);
        r.addProperty("csrfToken", csrf(payment));
        return r;
    }

    private String csrf(JsonObject payment) {
        String csrf = UUID.randomUUID().toString();
        payment.addProperty("csrf", csrf);
        return csrf;
    }

    private static String amount(long kurus) {
        return String.format(new Locale("tr", "TR"), "%,.2f", kurus / 100.0);
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        sb.append(1 + random.nextInt(9));
        while (sb.length() < n) sb.append(random.nextInt(10));
        return sb.toString();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
