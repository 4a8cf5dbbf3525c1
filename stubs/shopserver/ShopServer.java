/*
 * Stand-in for the shop's server, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers the app's BaseURL endpoints (BASE_URL = http://127.0.0.1:PORT/admin/api/). Its state is
 * kept in memory, seeded from a data file (stubs/shop-data.json); every answer is computed from
 * that state and the request, and what one call writes (an order, a recharge, a plan bought, a
 * subscription, a complaint) later calls read.
 *
 * Start: java stubs/shopserver/ShopServer.java stubs/shop-data.json 8080
 */
package shopserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {

    static final String API = "/admin/api/";
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    final Map<String, Object> data;
    HttpServer http;

    ShopServer(Map<String, Object> data) {
        this.data = data;
    }

    /** Seeds a server from the data file and starts it on 127.0.0.1 (port 0 takes a free one). */
    public static ShopServer start(Path dataFile, int port) throws IOException {
        ShopServer server = new ShopServer(map(Json.parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8))));
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext(API, exchange -> {
            String endpoint = exchange.getRequestURI().getPath().substring(API.length());
            byte[] request = readAll(exchange.getRequestBody());
            Object answer;
            synchronized (server) {
                answer = server.answer(endpoint, form(new String(request, StandardCharsets.UTF_8)));
            }
            byte[] body = (answer == null ? "{\"message\":\"no such endpoint\"}" : Json.write(answer)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(Paths.get(args.length > 0 ? args[0] : "stubs/shop-data.json"), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Shop server stand-in at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + API;
    }

    public void stop() {
        http.stop(0);
    }

    /** The records of one kind, as seeded and as written since: "orders", "complaints", ... */
    public synchronized List<Map<String, Object>> records(String kind) {
        return list(kind);
    }

    Object answer(String endpoint, Map<String, String> p) {
        String user = p.get("user_id"), area = p.get("cityadmin_id");
        switch (endpoint) {
            case "login":
                for (Map<String, Object> u : list("users")) {
                    if (u.get("user_phone").equals(p.get("user_phone")) && u.get("user_password").equals(p.get("user_password"))) {
                        return ok(Arrays.asList(profile(u)));
                    }
                }
                return answer("0", "Wrong phone number or password");
            case "myprofile":
                return ok(Arrays.asList(profile(find("users", "user_id", user))));
            case "showcity":
                return ok(list("cities"));
            case "showarea":
                return ok(where(list("areas"), "city_id", p.get("city_id")));
            case "homebanner":
            case "home2banner":
                return ok(where(where(list("banners"), "cityadmin_id", area), "place", endpoint));
            case "homecategory":
                List<Object> sections = new ArrayList<>();
                for (Map<String, Object> c : where(list("categories"), "cityadmin_id", area)) {
                    Map<String, Object> section = new LinkedHashMap<>();
                    section.put("category_name", c.get("category_name"));
                    section.put("0", products(where(list("products"), "category_id", c.get("category_id"))));
                    sections.add(section);
                }
                return ok(sections);
            case "newhomecategory":
                List<Object> slots = new ArrayList<>();
                for (Object name : list("home_sections")) {
                    Map<String, Object> slot = new LinkedHashMap<>();
                    slot.put("name", map(name).get("name"));
                    List<Map<String, Object>> categories = new ArrayList<>();
                    for (Map<String, Object> c : where(list("categories"), "cityadmin_id", area)) {
                        if (((List<?>) map(name).get("category_ids")).contains(c.get("category_id"))) {
                            categories.add(c);
                        }
                    }
                    slot.put("data", categories);
                    slots.add(slot);
                }
                while (slots.size() < 10) {
                    slots.add(new LinkedHashMap<>());
                }
                return slots;
            case "subscriptionoftheday":
                return ok(where(areaProducts(area), "subscription_of_the_day", "1"));
            case "timesloteproduct":
                return ok(where(areaProducts(area), "time_slot", p.get("type")));
            case "discounttypebutton":
                Map<String, Object> buttons = answer("1", "Success");
                buttons.put("home_discount_button", list("discount_types"));
                return buttons;
            case "discounttype":
                return ok(where(areaProducts(area), "discount_type_id", p.get("discouttype")));
            case "appcategory":
                return ok(where(list("categories"), "cityadmin_id", area));
            case "appproduct":
                return ok(where(areaProducts(area), "category_id", p.get("category_id")));
            case "search_keyword":
                List<Map<String, Object>> found = new ArrayList<>();
                String keyword = p.getOrDefault("keyword", "").toLowerCase();
                for (Map<String, Object> product : areaProducts(area)) {
                    if ((product.get("product_name") + " " + product.get("description") + " " + product.get("category_name")).toLowerCase().contains(keyword)) {
                        found.add(product);
                    }
                }
                return ok(found);
            case "currency":
                return ok(Arrays.asList(entry("currency_sign", data.get("currency"))));
            case "logo":
                return ok(Arrays.asList(entry("logo_image", data.get("logo"))));
            case "subsdelivery_timing":
                Map<String, Object> timings = answer("2", "Success");
                timings.put("data", list("delivery_timings"));
                return timings;
            case "faq":
                return ok(list("faq"));
            case "showcredit":
                return ok(Arrays.asList(entry("wallet_credits", String.valueOf(balance(user)))));
            case "cash_recharge":
                if (!p.getOrDefault("amount", "").matches("[1-9][0-9]*")) {
                    return answer("0", "Enter a whole amount");
                }
                Map<String, Object> recharge = entry("user_id", user);
                recharge.put("amount", p.get("amount"));
                recharge.put("date_of_recharge", p.get("date_of_collection"));
                recharge.put("recharge_status", "Completed");
                list("recharges").add(recharge);
                return answer("1", "Recharge of Rs " + p.get("amount") + " added to your wallet");
            case "credit_history":
                return ok(where(list("recharges"), "user_id", user));
            case "buyonce":
                return buyonce(p);
            case "billing_history":
                return ok(where(list("orders"), "user_id", user));
            case "showcompleted":
                List<Map<String, Object>> delivered = new ArrayList<>();
                for (Map<String, Object> order : where(list("orders"), "cityadmin_id", area)) {
                    if (!LocalDate.parse((String) order.get("delivery_date"), DATE).isAfter(LocalDate.now())) {
                        for (Object item : (List<?>) order.get("items")) {
                            delivered.add(product(find("products", "product_id", map(item).get("product_id"))));
                        }
                    }
                }
                return ok(delivered);
            case "showaddress":
                return ok(where(list("addresses"), "user_id", user));
            case "memberplanlist":
                return ok(list("plans"));
            case "memberplanpurchase":
                Map<String, Object> plan = find("plans", "plan_id", p.get("plan_id"));
                if (plan == null) {
                    return answer("0", "No such plan");
                }
                if (balance(user) < Double.parseDouble((String) plan.get("plan_price"))) {
                    return answer("2", "Insufficient wallet balance");
                }
                charge(user, (String) plan.get("plan_price"));
                find("users", "user_id", user).put("member", "1");
                return answer("1", "You are now a member");
            case "checkMember":
                Map<String, Object> member = find("users", "user_id", user);
                return answer(member != null && "1".equals(member.get("member")) ? "1" : "0", "Membership");
            case "subscribe":
                Map<String, Object> subscribed = find("products", "product_id", p.get("product_id"));
                if (subscribed == null || !p.getOrDefault("qty", "").matches("[1-9][0-9]*")) {
                    return answer("0", "Choose a product and a quantity");
                }
                Map<String, Object> subscription = product(subscribed);
                subscription.put("user_id", user);
                subscription.put("qty", p.get("qty"));
                subscription.put("start_date", p.get("start_date"));
                list("subscriptions").add(subscription);
                return answer("1", "Subscribed from " + p.get("start_date"));
            case "showsubscription":
                return ok(where(list("subscriptions"), "user_id", user));
            case "report_issue":
                if (p.getOrDefault("complain", "").trim().isEmpty()) {
                    return answer("0", "Write your issue");
                }
                Map<String, Object> complaint = entry("user_id", user);
                complaint.put("complain", p.get("complain"));
                list("complaints").add(complaint);
                return answer("1", "Your issue is reported");
            default:
                return null;
        }
    }

    /** Charges the items of demo_array (product_id, order_qty, price) to the wallet as one order. */
    Map<String, Object> buyonce(Map<String, String> p) {
        List<?> items = (List<?>) Json.parse(p.getOrDefault("demo_array", "[]"));
        double total = 0;
        for (Object item : items) {
            total += Double.parseDouble((String) map(item).get("price")) * Double.parseDouble((String) map(item).get("order_qty"));
        }
        if (items.isEmpty()) {
            return answer("0", "Your cart is empty");
        }
        if (balance(p.get("user_id")) < total) {
            return answer("2", "Insufficient wallet balance");
        }
        String price = String.valueOf(Math.round(total));
        charge(p.get("user_id"), price);
        Map<String, Object> order = entry("user_id", p.get("user_id"));
        Map<String, Object> first = find("products", "product_id", map(items.get(0)).get("product_id"));
        order.put("cityadmin_id", find("categories", "category_id", first.get("category_id")).get("cityadmin_id"));
        order.put("address_id", p.get("address_id"));
        order.put("delivery_date", p.get("start_date"));
        order.put("price", price);
        order.put("items", items);
        list("orders").add(order);
        return answer("1", "Your order is placed");
    }

    /** Recharges less what orders and plans have cost, in whole rupees. */
    long balance(String user) {
        double balance = 0;
        for (Map<String, Object> recharge : where(list("recharges"), "user_id", user)) {
            balance += Double.parseDouble((String) recharge.get("amount"));
        }
        for (Map<String, Object> spent : where(list("charges"), "user_id", user)) {
            balance -= Double.parseDouble((String) spent.get("amount"));
        }
        return Math.round(balance);
    }

    void charge(String user, String amount) {
        Map<String, Object> spent = entry("user_id", user);
        spent.put("amount", amount);
        list("charges").add(spent);
    }

    Map<String, Object> profile(Map<String, Object> user) {
        Map<String, Object> profile = new LinkedHashMap<>(user);
        profile.remove("user_password");
        return profile;
    }

    List<Map<String, Object>> areaProducts(String area) {
        List<Map<String, Object>> products = new ArrayList<>();
        for (Map<String, Object> c : where(list("categories"), "cityadmin_id", area)) {
            products.addAll(products(where(list("products"), "category_id", c.get("category_id"))));
        }
        return products;
    }

    List<Map<String, Object>> products(List<Map<String, Object>> products) {
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> product : products) {
            shown.add(product(product));
        }
        return shown;
    }

    /** A product as the app reads it: with its category's name. */
    Map<String, Object> product(Map<String, Object> product) {
        Map<String, Object> shown = new LinkedHashMap<>(product);
        shown.put("category_name", find("categories", "category_id", product.get("category_id")).get("category_name"));
        return shown;
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String kind) {
        return (List<Map<String, Object>>) data.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    Map<String, Object> find(String kind, String key, Object value) {
        List<Map<String, Object>> found = where(list(kind), key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    static List<Map<String, Object>> where(List<Map<String, Object>> rows, String key, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (value != null && value.equals(row.get(key))) {
                found.add(row);
            }
        }
        return found;
    }

    static Map<String, Object> ok(List<?> rows) {
        Map<String, Object> answer = answer("1", "Success");
        answer.put("data", rows);
        return answer;
    }

    static Map<String, Object> answer(String status, String message) {
        Map<String, Object> answer = entry("status", status);
        answer.put("message", message);
        answer.put("data", new ArrayList<>());
        return answer;
    }

    static Map<String, Object> entry(String key, Object value) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put(key, value);
        return entry;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    static Map<String, String> form(String body) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    static byte[] readAll(java.io.InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Just enough JSON for the data file and demo_array: numbers are kept as their text. */
    static class Json {
        final String s;
        int i;

        Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            return new Json(text).value();
        }

        Object value() {
            space();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> object = new LinkedHashMap<>();
                i++;
                space();
                if (s.charAt(i) == '}') {
                    i++;
                    return object;
                }
                do {
                    space();
                    String key = string();
                    space();
                    i++;
                    object.put(key, value());
                    space();
                } while (s.charAt(i++) == ',');
                return object;
            }
            if (c == '[') {
                List<Object> array = new ArrayList<>();
                i++;
                space();
                if (s.charAt(i) == ']') {
                    i++;
                    return array;
                }
                do {
                    array.add(value());
                    space();
                } while (s.charAt(i++) == ',');
                return array;
            }
            if (c == '"') {
                return string();
            }
            int start = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            String word = s.substring(start, i);
            return word.equals("null") ? null : word;
        }

        String string() {
            StringBuilder out = new StringBuilder();
            for (i++; s.charAt(i) != '"'; i++) {
                char c = s.charAt(i);
                if (c == '\\') {
                    c = s.charAt(++i);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                        i += 4;
                    } else if ("nrtbf".indexOf(c) >= 0) {
                        c = "\n\r\t\b\f".charAt("nrtbf".indexOf(c));
                    }
                }
                out.append(c);
            }
            i++;
            return out.toString();
        }

        void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        static String write(Object o) {
            if (o == null) {
                return "null";
            }
            StringBuilder out = new StringBuilder();
            if (o instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    out.append(out.length() == 0 ? "{" : ",").append(quote(e.getKey().toString())).append(':').append(write(e.getValue()));
                }
                return out.length() == 0 ? "{}" : out.append('}').toString();
            }
            if (o instanceof List) {
                for (Object item : (List<?>) o) {
                    out.append(out.length() == 0 ? "[" : ",").append(write(item));
                }
                return out.length() == 0 ? "[]" : out.append(']').toString();
            }
            return quote(o.toString());
        }

        static String quote(String text) {
            StringBuilder out = new StringBuilder("\"");
            for (char c : text.toCharArray()) {
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < ' ') {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            return out.append('"').toString();
        }
    }
}
