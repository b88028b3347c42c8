// Stand-in for the rider app's backend: a small in-memory HTTP server used by the tests and by the
// README's start command. State is seeded from stubs/server/seed.json (override with -Dstub.seed=...).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.*;

public class StubServer {

    public static class Rider {
        public String id, pin, password, name, mobile, email, profile_photo, status, notification, currency;
        public String device_id = "";
        public String availability_status = "offline";
    }

    public static class Order {
        public String order_id, delivery_boy_id, time, status, restaurant_name, restaurant_address;
        public String restaurant_photo = "";
        public String consumer_name, consumer_address, floor, landmark, apt_name, city;
        public String consumer_mobile, consumer_mobile_country_code, restaurant_mobile, restaurant_mobile_country_code;
        public String verify_pin, restaurant_distance, consumer_distance;
        public int day;
        public boolean is_order_accept_by_delivery_boy, is_delivery_boy_arrived_at_restaurant;
        public double delivery_boy_earning;
    }

    public static class Incentive {
        public String incentive_history_id, delivery_boy_id;
        public int day;
        public double amount;
    }

    /** A login or availability period; end is null while open. */
    public static class Log {
        public String id, user_id;
        public LocalDateTime start, end;
    }

    public static class Withdrawal {
        public String user_id;
        public double amount;
    }

    public static class Point {
        public String latitude, longitude;
    }

    public static class Support {
        public String name, email, phone;
    }

    public static class Data {
        public List<Rider> riders = new ArrayList<>();
        public Map<String, Map<String, String>> labels = new HashMap<>();
        public List<Order> orders = new ArrayList<>();
        public List<Incentive> incentives = new ArrayList<>();
        public List<Log> login_logs = new ArrayList<>();
        public List<Log> availability_logs = new ArrayList<>();
        public List<Withdrawal> withdrawals = new ArrayList<>();
        public List<Point> delivery_areas = new ArrayList<>();
        public Map<String, Support> support = new HashMap<>();
        public String legal_page = "";
    }

    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    record Ok(String message, Object payload) {}

    interface Handler {
        Ok handle(Map<String, String> p);
    }

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter LOG_TIME = DateTimeFormatter.ofPattern("dd MMM hh:mm a", Locale.ENGLISH);
    private static final Set<String> AFTER_PICKUP = Set.of("picked_up", "arrived_at_destination");
    private static final Set<String> ACCEPTED =
            Set.of("delivery_boy_accepted", "arrived_at_restuarant", "picked_up", "arrived_at_destination");

    public final Data data;
    private final LocalDate today = LocalDate.now();
    private final Gson gson;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private int nextLogId = 1;

    private StubServer(int port) throws IOException {
        // Seed times are "<day offset> HH:mm", e.g. "-1 08:00" = yesterday at 8.
        JsonDeserializer<LocalDateTime> seedTime = (json, type, ctx) -> {
            String[] s = json.getAsString().trim().split("\\s+");
            return at(Integer.parseInt(s[0]), s[1]);
        };
        gson = new GsonBuilder().registerTypeAdapter(LocalDateTime.class, seedTime).create();
        Path seed = Path.of(System.getProperty("stub.seed", "stubs/server/seed.json"));
        data = gson.fromJson(Files.readString(seed), Data.class);
        for (Log l : data.login_logs) {
            l.id = String.valueOf(nextLogId++);
        }
        routes();
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
    }

    private void routes() {
        routes.put("GET /language/get-language-labels", p -> {
            Map<String, String> labels = data.labels.get(p.get("code"));
            if (labels == null) {
                throw new Fail(404, "Unknown language");
            }
            return ok(labels);
        });
        routes.put("POST /auth/sign-in", p -> {
            Rider r = data.riders.stream().filter(x -> x.pin.equals(p.get("pin"))).findFirst().orElse(null);
            if (r == null || !r.password.equals(p.get("password"))) {
                throw new Fail(401, "Invalid PIN or password");
            }
            if (!"active".equals(r.status)) {
                throw new Fail(403, switch (r.status) {
                    case "pending" -> "Your account is pending approval by the administrator";
                    case "banned" -> "Your account is banned";
                    case "delete" -> "Your account is deleted";
                    default -> "Your account is not active";
                });
            }
            r.device_id = p.getOrDefault("device_id", "");
            Log login = open(data.login_logs, r.id);
            Log avail = openLog(data.availability_logs, r.id);
            return ok(map("user_id", r.id, "name", r.name, "profile_photo", photo(r.profile_photo),
                    "login_log_id", login.id, "availability_status", r.availability_status,
                    "availability_log_id", avail == null ? "" : avail.id, "is_notification_status", r.notification));
        });
        routes.put("POST /auth/logout-user", p -> {
            Rider r = rider(p.get("user_id"));
            for (Log l : data.login_logs) {
                if (l.id.equals(p.get("login_log_id")) && l.user_id.equals(r.id) && l.end == null) {
                    l.end = LocalDateTime.now();
                }
            }
            close(openLog(data.availability_logs, r.id));
            r.availability_status = "offline";
            return new Ok("Logged out", null);
        });
        routes.put("GET /account/get-profile", p -> {
            Rider r = rider(p.get("user_id"));
            return ok(map("name", r.name, "mobile", r.mobile, "email", r.email, "profile_photo", photo(r.profile_photo),
                    "status", r.status, "device_id", r.device_id));
        });
        routes.put("POST /delivery_boy/set-availability-status", p -> {
            Rider r = rider(p.get("delivery_boy_id"));
            String status = String.valueOf(p.get("availability_status"));
            if (status.equals("online")) {
                Log l = openLog(data.availability_logs, r.id);
                if (l == null) {
                    l = open(data.availability_logs, r.id);
                }
                r.availability_status = status;
                return ok(map("availability_log_id", l.id, "name", r.name));
            }
            if (!status.equals("offline")) {
                throw new Fail(400, "Invalid availability status");
            }
            Log l = data.availability_logs.stream()
                    .filter(x -> x.id.equals(p.get("availability_log_id")) && x.user_id.equals(r.id) && x.end == null)
                    .findFirst().orElse(openLog(data.availability_logs, r.id));
            close(l);
            r.availability_status = status;
            return ok(map("availability_log_id", l == null ? "" : l.id));
        });
        routes.put("GET /delivery_boy/get-deliveryboy-order-list", p -> {
            List<Object> list = new ArrayList<>();
            for (Order o : ordersOf(rider(p.get("delivery_boy_id")).id)) {
                if (live(o)) {
                    list.add(map("status", o.status, "is_order_accept_by_delivery_boy", o.is_order_accept_by_delivery_boy,
                            "is_delivery_boy_arrived_at_restaurant", o.is_delivery_boy_arrived_at_restaurant,
                            "verify_pin", o.verify_pin, "restaurant_name", o.restaurant_name,
                            "address", AFTER_PICKUP.contains(o.status) ? o.consumer_address : o.restaurant_address,
                            "consumer_name", o.consumer_name, "floor", o.floor, "landmark", o.landmark));
                }
            }
            return ok(list);
        });
        routes.put("POST /common/check-delivery-boy-current-order", p -> {
            boolean current = ordersOf(rider(p.get("delivery_boy_id")).id).stream()
                    .anyMatch(o -> live(o) && (o.is_order_accept_by_delivery_boy || ACCEPTED.contains(o.status)));
            return ok(map("is_current_order", current));
        });
        routes.put("GET /delivery_boy/get-delivery-area", p -> ok(map("delivery_areas", data.delivery_areas)));
        routes.put("POST /order/order-history", p -> {
            Rider r = rider(p.get("delivery_boy_id"));
            LocalDate date = date(p.get("date"));
            List<Object> list = new ArrayList<>();
            for (Order o : ordersOf(r.id)) {
                if (at(o.day, o.time).toLocalDate().equals(date)) {
                    list.add(map("created_at", at(o.day, o.time).format(DATE_TIME), "restaurant_name", o.restaurant_name,
                            "restarurant_photo", photo(o.restaurant_photo), "order_id", o.order_id, "status", o.status,
                            "delivery_boy_earning", o.delivery_boy_earning, "currency", r.currency));
                }
            }
            return ok(list);
        });
        routes.put("POST /order/order-detail", p -> {
            Order o = data.orders.stream().filter(x -> x.order_id.equals(p.get("order_id"))).findFirst()
                    .orElseThrow(() -> new Fail(404, "Order not found"));
            return ok(map("restaurant_address", o.restaurant_address, "restaurant_mobile", o.restaurant_mobile,
                    "consumer_mobile_country_code", o.consumer_mobile_country_code,
                    "restaurant_mobile_country_code", o.restaurant_mobile_country_code,
                    "consumer_name", o.consumer_name, "consumer_mobile", o.consumer_mobile,
                    "restaurant_photo", photo(o.restaurant_photo), "restaurant_name", o.restaurant_name,
                    "delivery_boy_id", o.delivery_boy_id, "consumer_address", o.consumer_address,
                    "order_id", o.order_id, "status", o.status, "apt_name", o.apt_name, "floor", o.floor,
                    "city", o.city, "landmark", o.landmark, "delivery_boy_earning", o.delivery_boy_earning,
                    "place_order_time", at(o.day, o.time).format(DATE_TIME),
                    "restaurantDistance", o.restaurant_distance, "consumerDistance", o.consumer_distance,
                    "currency", rider(o.delivery_boy_id).currency));
        });
        routes.put("POST /order/earning-log-details", p -> {
            Rider r = rider(p.get("user_id"));
            LocalDate from = date(p.get("startDate"));
            LocalDate to = date(p.get("endDate"));
            double orderEarning = ordersOf(r.id).stream()
                    .filter(o -> o.status.equals("delivered") && within(at(o.day, o.time).toLocalDate(), from, to))
                    .mapToDouble(o -> o.delivery_boy_earning).sum();
            double incentiveEarning = 0;
            Map<LocalDate, List<Incentive>> byDay = new TreeMap<>(Comparator.reverseOrder());
            for (Incentive i : data.incentives) {
                LocalDate day = today.plusDays(i.day);
                if (i.delivery_boy_id.equals(r.id) && within(day, from, to)) {
                    incentiveEarning += i.amount;
                    byDay.computeIfAbsent(day, d -> new ArrayList<>()).add(i);
                }
            }
            List<Object> log = new ArrayList<>();
            byDay.forEach((day, list) -> log.add(map("date", day.format(DATE),
                    "earning", round(list.stream().mapToDouble(i -> i.amount).sum()),
                    "data", list.stream().map(i -> map("incentive_history_id", i.incentive_history_id,
                            "amount", round(i.amount))).toList())));
            return ok(map("total_earning", round(orderEarning + incentiveEarning), "currency", r.currency,
                    "order_earning", round(orderEarning), "incentive_earning", round(incentiveEarning),
                    "incentive_earning_log", log));
        });
        routes.put("POST /order/login-log-details", p -> {
            Rider r = rider(p.get("user_id"));
            LocalDate from = date(p.get("startDate"));
            LocalDate to = date(p.get("endDate"));
            return ok(data.login_logs.stream()
                    .filter(l -> l.user_id.equals(r.id) && within(l.start.toLocalDate(), from, to))
                    .sorted(Comparator.comparing((Log l) -> l.start))
                    .map(l -> map("formatted_online_time", l.start.format(LOG_TIME),
                            "formatted_offline_time", l.end == null ? "" : l.end.format(LOG_TIME),
                            "diff_time", Duration.between(l.start, l.end == null ? LocalDateTime.now() : l.end).toMinutes()))
                    .toList());
        });
        routes.put("POST /withdraw/get-withdraw-balance", p -> {
            Rider r = rider(p.get("user_id"));
            return ok(map("balance", balance(r), "currency", r.currency));
        });
        routes.put("POST /withdraw/withdraw-request", p -> {
            Rider r = rider(p.get("user_id"));
            String given = p.getOrDefault("amount", "");
            double amount = given.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(given) : 0;
            if (amount <= 0) {
                throw new Fail(400, "Enter a valid amount");
            }
            if (amount > balance(r)) {
                throw new Fail(400, "Requested amount is more than your balance");
            }
            Withdrawal w = new Withdrawal();
            w.user_id = r.id;
            w.amount = amount;
            data.withdrawals.add(w);
            return new Ok("Withdraw request sent successfully", null);
        });
        routes.put("GET /common/get-contact-details", p -> {
            Support s = data.support.get(p.get("action"));
            if (s == null) {
                throw new Fail(400, "Unknown action");
            }
            String prefix = p.get("action").equals("delivery_boy") ? "deliveryBoy" : "restaurant";
            return ok(map(prefix + "_support_name", s.name, prefix + "_support_email", s.email,
                    prefix + "_support_phoneNumber", s.phone));
        });
        routes.put("POST /delivery_boy/get-notification-status", p -> {
            Rider r = rider(p.get("delivery_boy_id"));
            String value = p.get("is_notification_status");
            if (!"1".equals(value) && !"0".equals(value)) {
                throw new Fail(400, "Invalid notification status");
            }
            r.notification = value;
            return ok(map("is_notification_status", value));
        });
        routes.put("GET /delivery_boy/get-legal-policy", p -> ok(url() + "legal-policy.html"));
        routes.put("GET /legal-policy.html", p -> ok(data.legal_page));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        int code = 200;
        String type = "application/json; charset=utf-8";
        String body;
        try {
            Handler h = routes.get(ex.getRequestMethod() + " " + path);
            if (h == null) {
                throw new Fail(404, "Not found");
            }
            Ok ok;
            synchronized (data) {
                ok = h.handle(p);
            }
            if (path.equals("/legal-policy.html")) {
                type = "text/html; charset=utf-8";
                body = (String) ok.payload();
            } else {
                body = reply(200, ok.message(), ok.payload());
            }
        } catch (Fail f) {
            code = f.code;
            body = reply(f.code, f.getMessage(), null);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String reply(int code, String message, Object payload) {
        return gson.toJson(map("status", String.valueOf(code), "message", message, "payload", payload));
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static Ok ok(Object payload) {
        return new Ok("Success", payload);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private Rider rider(String id) {
        return data.riders.stream().filter(r -> r.id.equals(id)).findFirst()
                .orElseThrow(() -> new Fail(404, "Unknown user"));
    }

    private List<Order> ordersOf(String riderId) {
        return data.orders.stream().filter(o -> o.delivery_boy_id.equals(riderId)).toList();
    }

    private static boolean live(Order o) {
        return !o.status.equals("delivered") && !o.status.equals("cancelled");
    }

    private Log open(List<Log> logs, String userId) {
        Log l = new Log();
        l.id = String.valueOf(nextLogId++);
        l.user_id = userId;
        l.start = LocalDateTime.now();
        logs.add(l);
        return l;
    }

    private static Log openLog(List<Log> logs, String userId) {
        return logs.stream().filter(l -> l.user_id.equals(userId) && l.end == null).findFirst().orElse(null);
    }

    private static void close(Log l) {
        if (l != null) {
            l.end = LocalDateTime.now();
        }
    }

    private LocalDateTime at(int day, String time) {
        return today.plusDays(day).atTime(LocalTime.parse(time));
    }

    private static LocalDate date(String s) {
        try {
            return LocalDate.parse(String.valueOf(s), DATE);
        } catch (DateTimeParseException e) {
            throw new Fail(400, "Invalid date");
        }
    }

    private static boolean within(LocalDate d, LocalDate from, LocalDate to) {
        return !d.isBefore(from) && !d.isAfter(to);
    }

    private double balance(Rider r) {
        return round(ordersOf(r.id).stream().filter(o -> o.status.equals("delivered"))
                .mapToDouble(o -> o.delivery_boy_earning).sum()
                + data.incentives.stream().filter(i -> i.delivery_boy_id.equals(r.id)).mapToDouble(i -> i.amount).sum()
                - data.withdrawals.stream().filter(w -> w.user_id.equals(r.id)).mapToDouble(w -> w.amount).sum());
    }

    private static double round(double x) {
        return Math.round(x * 100) / 100.0;
    }

    private String photo(String path) {
        return path != null && path.startsWith("/") ? url() + path.substring(1) : path;
    }
}
