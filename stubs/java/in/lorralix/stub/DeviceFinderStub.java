package in.lorralix.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the device-finder web API: answers the app's POSTs from an in-memory H2 database
 * loaded from stubs/devicefinder.sql (system property devicefinder.sql overrides the path).
 */
public class DeviceFinderStub {

    private static final String[] LAPTOP_CONDITIONS = {"Type", "CPU", "Cache", "RAM", "Graphic", "Storage_Type",
            "Storage", "OS", "Screen", "Resolution", "Thunderbolt", "Touchscreen"};

    private final HttpServer server;
    private final Connection db;
    private final String base;
    private final byte[] placeholder;

    private DeviceFinderStub(int port) throws Exception {
        db = new org.h2.Driver().connect("jdbc:h2:mem:;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE",
                new Properties());
        db.createStatement().execute("RUNSCRIPT FROM '"
                + System.getProperty("devicefinder.sql", "stubs/devicefinder.sql") + "' CHARSET 'UTF-8'");
        placeholder = placeholderPng();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
        server.createContext("/api/", this::api);
        server.createContext("/api/img/", this::image);
        server.start();
    }

    public static DeviceFinderStub start(int port) throws Exception {
        return new DeviceFinderStub(port);
    }

    public String base() {
        return base;
    }

    public void stop() {
        server.stop(0);
        try {
            db.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).base());
    }

    private void api(HttpExchange exchange) throws IOException {
        try {
            JSONObject in = new JSONObject(read(exchange.getRequestBody()));
            JSONObject out;
            switch (exchange.getRequestURI().getPath().substring("/api/".length())) {
                case "search_result.php":
                    out = search(in);
                    break;
                case "mobile/fetch_mobile.php":
                    out = one("Mobile", "SELECT * FROM mobile_v WHERE LOWER(Name) = LOWER(?)", in.optString("phonename"));
                    break;
                case "laptop/fetch_laptop.php":
                    out = one("Laptop", "SELECT * FROM laptop_v WHERE LOWER(Name) = LOWER(?) AND LOWER(Model_Number) = LOWER(?)",
                            in.optString("Laptop_Name"), in.optString("Model"));
                    break;
                case "laptop/find_laptop.php":
                    out = findLaptop(in);
                    break;
                case "mobile/find_phone.php":
                    out = findPhone(in);
                    break;
                case "feedback_api.php":
                    out = feedback(in);
                    break;
                default:
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                    return;
            }
            send(exchange, 200, "application/json; charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Answers the placeholder for an image path that a phone or laptop row names, and 404 for any other. */
    private void image(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        String named = " WHERE ? IN (Thumb_ImageURL, Image1_URL, Image2_URL, Image3_URL)";
        try {
            if (rows("SELECT Name FROM mobile_v" + named + " UNION SELECT Name FROM laptop_v" + named, path, path).length() > 0) {
                send(exchange, 200, "image/png", placeholder);
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject search(JSONObject in) throws SQLException, JSONException {
        String like = "%" + in.optString("Name").toLowerCase() + "%";
        switch (in.optInt("Value")) {
            case 1:
                return list("Data", "SELECT Name FROM mobile WHERE LOWER(Name) LIKE ? ORDER BY Name", like);
            case 2:
                return list("Data", "SELECT Name, Model_Number AS Model FROM laptop WHERE LOWER(Name) LIKE ? ORDER BY Name", like);
            default:
                return new JSONObject().put("error", true);
        }
    }

    private JSONObject findLaptop(JSONObject in) throws SQLException, JSONException {
        List<Object> brands = new ArrayList<>();
        JSONArray names = in.getJSONArray("Brand_Name");
        for (int i = 0; i < names.length(); i++) {
            brands.add(names.getString(i).toLowerCase());
        }
        StringBuilder sql = new StringBuilder("SELECT Name, Price, Thumb_ImageURL AS Image, Model_Number FROM laptop WHERE LOWER(Brand) IN (")
                .append(marks(brands.size())).append(")");
        for (String key : LAPTOP_CONDITIONS) {
            sql.append(" AND ").append(in.getString(key));
        }
        return list("Laptop", sql.append(" ORDER BY Name").toString(), brands.toArray());
    }

    private JSONObject findPhone(JSONObject in) throws SQLException, JSONException {
        String[][] filters = {{"Brand_Name", "Brand"}, {"RAM", "RAM"}, {"Storage", "Storage"}, {"OS", "OS_Type"}};
        List<Object> params = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT Name, Price, Thumb_ImageURL AS Image FROM mobile WHERE TRUE");
        for (String[] filter : filters) {
            JSONArray values = in.getJSONArray(filter[0]);
            for (int i = 0; i < values.length(); i++) {
                params.add(values.getString(i));
            }
            sql.append(" AND ").append(filter[1]).append(" IN (").append(marks(values.length())).append(")");
        }
        return list("Mobile", sql.append(" ORDER BY Name").toString(), params.toArray());
    }

    private JSONObject feedback(JSONObject in) throws SQLException, JSONException {
        String[] fields = {"Name", "Email", "Phone", "Subject", "Message"};
        PreparedStatement statement = db.prepareStatement("INSERT INTO feedback (Name, Email, Phone, Subject, Message) VALUES (?, ?, ?, ?, ?)");
        for (int i = 0; i < fields.length; i++) {
            String value = in.optString(fields[i]);
            if (value.isEmpty() && !fields[i].equals("Phone")) {
                return new JSONObject().put("error", true);
            }
            statement.setString(i + 1, value);
        }
        statement.executeUpdate();
        return new JSONObject().put("error", false);
    }

    private JSONObject one(String key, String sql, Object... params) throws SQLException, JSONException {
        JSONArray rows = rows(sql, params);
        return rows.length() == 0 ? new JSONObject().put("error", true)
                : new JSONObject().put("error", false).put(key, rows.get(0));
    }

    private JSONObject list(String key, String sql, Object... params) throws SQLException, JSONException {
        JSONArray rows = rows(sql, params);
        return rows.length() == 0 ? new JSONObject().put("error", true)
                : new JSONObject().put("error", false).put(key, rows);
    }

    /** Image paths are stored relative and answered as URLs on this server. */
    private JSONArray rows(String sql, Object... params) throws SQLException, JSONException {
        PreparedStatement statement = db.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            statement.setObject(i + 1, params[i]);
        }
        ResultSet result = statement.executeQuery();
        ResultSetMetaData meta = result.getMetaData();
        JSONArray rows = new JSONArray();
        while (result.next()) {
            JSONObject row = new JSONObject();
            for (int i = 1; i <= meta.getColumnCount(); i++) {
                String column = meta.getColumnLabel(i);
                String value = result.getString(i);
                row.put(column, column.endsWith("URL") || column.equals("Image") ? base + value : value);
            }
            rows.put(row);
        }
        return rows;
    }

    private static String marks(int count) {
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < count; i++) {
            marks.append(i == 0 ? "?" : ", ?");
        }
        return marks.toString();
    }

    private static String read(InputStream body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = body.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static byte[] placeholderPng() throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xECEFF1));
        g.fillRect(0, 0, 240, 240);
        g.setColor(new Color(0x90A4AE));
        g.fillRoundRect(70, 30, 100, 180, 16, 16);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
