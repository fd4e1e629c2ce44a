/*
 * Stand-in for the app's GraphQL backend, which can't be had here (see StubServer): the server's
 * state. It holds the catalog read from catalog.json, the sign-in codes it "sent", the users, the
 * tokens it issued and the switches (maintenance, showValue, banner). Tests read a code and make a
 * user paid through this class; nothing the app sends can make a user paid.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Store {
    static final long CODE_MILLIS = 10 * 60_000L;
    static final long REFRESH_MILLIS = 7 * 24 * 3600_000L;
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    /** A user as userDetail answers it; gold and subscribed are "true" or "false". */
    public static class User {
        public int id;
        public String mobile, collection, imei, altitude, longitude, city, firebaseToken, api, state;
        public String gold = "false", subscribed = "false";
        public String created_at, creationDate, installDate, lastDate, totalOpen = "0", updatedOn, updated_at;
    }

    /** A refused request: its message goes to the client; unauthorized ones carry status 401. */
    static class Failure extends RuntimeException {
        final boolean unauthorized;

        Failure(String message, boolean unauthorized) {
            super(message);
            this.unauthorized = unauthorized;
        }

        Failure(String message) {
            this(message, false);
        }
    }

    private record Code(String code, long madeAt) {}

    private record Session(User user, long expiresAt) {}

    /** On: getRepair answers error and status "true", and the app shows its maintenance screen. */
    public volatile boolean maintenance = false;
    /** Off: the app shows the dummy feed from getNewhome. */
    public volatile boolean showValue = true;
    /** Whether getBanner says the banner is shown; starts as the catalog says. */
    public volatile boolean bannerOn;
    /** On: the media files are not served, as when the device is offline. */
    public volatile boolean mediaOff = false;
    /** expiresIn of the tokens issued from now on. */
    public volatile int tokenSeconds = 24 * 3600;

    final List<Map<String, Object>> genres = new ArrayList<>();
    final Map<Integer, Map<String, Object>> movies = new LinkedHashMap<>();
    final Map<String, Object> banner, repair, price;
    final List<Map<String, Object>> apps;
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> tokens = new HashMap<>(), refreshTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    @SuppressWarnings("unchecked")
    public Store(Path catalog) throws IOException {
        Map<String, Object> data;
        try (Reader in = Files.newBufferedReader(catalog, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, new TypeToken<Map<String, Object>>() {}.getType());
        }
        for (Object movie : (List<Object>) data.get("movies"))
            movies.put(number(((Map<String, Object>) movie).get("id")), (Map<String, Object>) movie);
        genres.addAll((List<Map<String, Object>>) data.get("genres"));
        genres.sort(Comparator.comparingInt(g -> Integer.parseInt((String) g.get("position"))));
        banner = (Map<String, Object>) data.get("banner");
        repair = (Map<String, Object>) data.get("repair");
        price = (Map<String, Object>) data.get("price");
        apps = (List<Map<String, Object>>) data.get("apps");
        bannerOn = "true".equals(banner.get("status"));
    }

    static int number(Object value) {
        return ((Number) value).intValue();
    }

    static String iso(long millis) {
        return ISO.format(Instant.ofEpochMilli(millis));
    }

    // ---- for test code ----

    /** The code last sent to this phone and not yet used, or null. */
    public synchronized String otp(String phone) {
        Code code = codes.get(phone);
        return code == null ? null : code.code;
    }

    /** The user signed in with this phone, or null. */
    public synchronized User user(String phone) {
        return users.get(phone);
    }

    /** Test code only: gives the user of this phone (made if new) the Gold and/or VIP plan. */
    public synchronized User setPaid(String phone, boolean gold, boolean subscribed) {
        User user = userFor(phone, "TALK_MOVIE");
        user.gold = String.valueOf(gold);
        user.subscribed = String.valueOf(subscribed);
        return user;
    }

    /** Makes every access token issued so far expired (refresh tokens still work). */
    public synchronized void expireTokens() {
        tokens.replaceAll((token, session) -> new Session(session.user, 0));
    }

    /** Sets the version_code that getAppInfo gives for this app. */
    public synchronized void setVersionCode(String appName, String versionCode) {
        app(appName).put("version_code", versionCode);
    }

    // ---- for the operations ----

    synchronized Map<String, Object> app(String appName) {
        return apps.stream().filter(a -> appName.equalsIgnoreCase((String) a.get("app_name"))).findFirst().orElse(null);
    }

    /** The user whose access token this is; an unknown or expired token is refused with 401. */
    synchronized User signedIn(String token) {
        Session session = tokens.get(token);
        if (session == null || session.expiresAt < System.currentTimeMillis())
            throw new Failure("Your session has ended; please sign in again", true);
        return session.user;
    }

    synchronized String sendCode(String phone) {
        if (phone == null || !phone.matches("\\+?\\d{6,15}"))
            throw new Failure("Enter a valid phone number");
        String code = String.format("%05d", random.nextInt(100_000));
        codes.put(phone, new Code(code, System.currentTimeMillis()));
        System.out.println("code for " + phone + ": " + code);
        return code;
    }

    synchronized String newCallId() {
        return "call-" + hex(6);
    }

    private String hex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        return HexFormat.of().formatHex(value);
    }

    /** Checks and uses up the code; on success the phone's user, made on first sign-in. */
    synchronized User verify(String phone, String code, String imei, String collection) {
        Code sent = codes.get(phone);
        if (sent == null)
            throw new Failure("No code was sent to " + phone + "; ask for a new one");
        if (System.currentTimeMillis() - sent.madeAt > CODE_MILLIS) {
            codes.remove(phone);
            throw new Failure("The code has expired; ask for a new one");
        }
        if (!sent.code.equals(code))
            throw new Failure("The code is wrong; check it and try again");
        codes.remove(phone);
        User user = userFor(phone, collection);
        if (imei != null)
            user.imei = imei;
        user.lastDate = LocalDate.now().toString();
        user.updatedOn = user.updated_at = iso(System.currentTimeMillis());
        return user;
    }

    private User userFor(String phone, String collection) {
        return users.computeIfAbsent(phone, p -> {
            User user = new User();
            user.id = users.size() + 1;
            user.mobile = p;
            user.collection = collection;
            user.created_at = user.creationDate = user.updatedOn = user.updated_at = iso(System.currentTimeMillis());
            user.installDate = LocalDate.now().toString();
            return user;
        });
    }

    /** A new random token and refresh token for the user, as the Auth and Token types answer. */
    synchronized Map<String, Object> issueTokens(User user) {
        long now = System.currentTimeMillis();
        String token = hex(24), refresh = hex(24);
        tokens.put(token, new Session(user, now + tokenSeconds * 1000L));
        refreshTokens.put(refresh, new Session(user, now + REFRESH_MILLIS));
        Map<String, Object> auth = new HashMap<>();
        auth.put("token", token);
        auth.put("refreshToken", refresh);
        auth.put("expiresIn", tokenSeconds);
        auth.put("user", user);
        return auth;
    }

    synchronized Map<String, Object> refresh(String refreshToken) {
        Session session = refreshTokens.remove(refreshToken);
        if (session == null || session.expiresAt < System.currentTimeMillis())
            throw new Failure("Unknown or expired refresh token; please sign in again", true);
        return issueTokens(session.user);
    }

    synchronized void forgetTokens(User user) {
        tokens.values().removeIf(s -> s.user == user);
        refreshTokens.values().removeIf(s -> s.user == user);
    }

    /** Counts an app start (the app asks for its user once at each start). */
    synchronized User opened(User user) {
        user.totalOpen = String.valueOf(Integer.parseInt(user.totalOpen) + 1);
        user.lastDate = LocalDate.now().toString();
        return user;
    }

    synchronized void updateProfile(User user, Map<String, Object> input) {
        user.altitude = (String) input.get("altitude");
        user.longitude = (String) input.get("longitude");
        if (input.containsKey("city"))
            user.city = (String) input.get("city");
        if (input.containsKey("firebaseToken"))
            user.firebaseToken = (String) input.get("firebaseToken");
        user.updatedOn = user.updated_at = iso(System.currentTimeMillis());
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> moviesOf(Map<String, Object> genre) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object id : (List<Object>) genre.get("movieIds"))
            list.add(movies.get(number(id)));
        return list;
    }

    List<Map<String, Object>> search(String text) {
        String wanted = text.toLowerCase(Locale.ROOT);
        return movies.values().stream()
                .filter(m -> ((String) m.get("title")).toLowerCase(Locale.ROOT).contains(wanted)).toList();
    }
}
