// Stand-in for the app's web server, which can't be had here: it keeps customers, areas,
// categories and requests in memory and answers ServerRequests' form posts as NOTES.md's contract
// says. Run it alone with `java stubs/AppServer.java 8765`; the tests and the start run it in-process.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppServer {
    static final String AREAS = "0-Select Area,1-Central,2-North,3-South,4-East,5-West";
    static final Map<String, String> CATEGORIES = Map.of(
            "trash", "1-Plastic,2-Paper,3-Glass,4-Metal",
            "task", "5-Furniture,6-Electronics,7-Clothes");

    public HttpServer http;
    public final List<Map<String, String>> customers = new ArrayList<>();
    public final List<Map<String, String>> requests = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static AppServer start(int port) throws IOException {
        AppServer app = new AppServer();
        app.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        app.http.createContext("/", app::handle);
        app.http.start();
        return app;
    }

    void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        byte[] reply = answer(exchange.getRequestURI().getPath().substring(1), form).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    public String answer(String page, Map<String, String> form) {
        switch (page) {
            case "login": {
                Map<String, String> c = find("email", form.get("username"));
                return c != null && c.get("password").equals(form.get("password")) ? "success@" + c.get("cusid") : "failure";
            }
            case "forgot":
                return find("email", form.get("femail")) != null
                        ? "Password reset requested for " + form.get("femail")
                        : form.get("femail") + " is not registered";
            case "areas":
                return "[{\"all_area\":" + quote(AREAS) + "}]";
            case "register": {
                if (find("email", form.get("username")) != null) return "exists";
                Map<String, String> c = new LinkedHashMap<>();
                c.put("cusid", String.valueOf(customers.size() + 1));
                c.put("email", form.get("username"));
                for (String key : new String[]{"name", "phone", "mobile", "address", "area", "password"}) {
                    c.put(key, form.get(key));
                }
                customers.add(c);
                return "success@" + c.get("cusid");
            }
            case "profile": {
                if (!"update".equals(form.get("mode"))) {
                    Map<String, String> c = find("cusid", form.get("cus_id"));
                    if (c == null) return "[]";
                    Map<String, String> shown = new LinkedHashMap<>(c);
                    shown.remove("password");
                    shown.put("all_area", AREAS);
                    return "[" + json(shown) + "]";
                }
                Map<String, String> c = find("cusid", form.get("cusid"));
                if (c == null) return "{\"update\":\"No such customer\"}";
                c.put("email", form.get("email"));
                c.put("name", form.get("pname"));
                for (String key : new String[]{"phone", "mobile", "address", "area"}) {
                    c.put(key, form.get(key));
                }
                return "{\"update\":\"Profile updated successfully\"}";
            }
            case "history": {
                StringBuilder trash = new StringBuilder(), task = new StringBuilder();
                for (Map<String, String> r : requests) {
                    if (!r.get("cus_id").equals(form.get("cus_id"))) continue;
                    StringBuilder list = r.get("cat").equals("trash") ? trash : task;
                    list.append(list.length() == 0 ? "" : ",").append(json(Map.of("trid", r.get("trid"),
                            "category", r.get("category"), "status", r.get("status"), "date", r.get("date"))));
                }
                return "{\"trash\":[" + trash + "],\"task\":[" + task + "]}";
            }
            case "category":
                return CATEGORIES.getOrDefault(form.get("cat"), "");
            case "request": {
                String categories = CATEGORIES.get(form.get("cat"));
                if (categories == null || find("cusid", form.get("cus_id")) == null) return "failure";
                List<String> names = new ArrayList<>();
                for (String id : form.getOrDefault("items", "").split("\\|")) {
                    for (String category : categories.split(",")) {
                        if (!id.isEmpty() && category.split("-")[0].equals(id)) names.add(category.split("-")[1]);
                    }
                }
                if (names.isEmpty()) return "failure";
                Map<String, String> r = new HashMap<>(form);
                r.put("trid", String.valueOf(requests.size() + 1));
                r.put("category", String.join(", ", names));
                r.put("status", "Pending");
                r.put("date", LocalDate.now().toString());
                requests.add(r);
                return "success-" + r.get("trid");
            }
            default:
                return "";
        }
    }

    Map<String, String> find(String key, String value) {
        for (Map<String, String> c : customers) {
            if (c.get(key).equals(value)) return c;
        }
        return null;
    }

    static String json(Map<String, String> fields) {
        StringBuilder out = new StringBuilder("{");
        for (Map.Entry<String, String> e : fields.entrySet()) {
            out.append(out.length() == 1 ? "" : ",").append(quote(e.getKey())).append(':').append(quote(e.getValue()));
        }
        return out.append('}').toString();
    }

    static String quote(String s) {
        return "\"" + String.valueOf(s).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
