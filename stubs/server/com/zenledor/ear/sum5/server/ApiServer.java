/*
 * Stand-in for the remote HTTP APIs that the app calls (SMS gateway, lottery draws, images, almanac,
 * horoscope and fortune). One small server on com.sun.net.httpserver at 127.0.0.1 on a free port;
 * start() points the JVM's proxy settings (http.proxyHost/Port, and https ones, which it refuses) at it, so the app keeps
 * its URLs and the server dispatches on the path of each proxied request.
 */
package com.zenledor.ear.sum5.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class ApiServer {

    /** Lottery codes that the draw API knows: how many numbers a draw has, and their range. */
    private static final Map<String, int[]> LOTTERIES = new HashMap<>();
    private static final Map<String, Long> LAST_ASKED = new HashMap<>();
    private static HttpServer server;

    static {
        LOTTERIES.put("cqssc", new int[]{5, 0, 9});
        LOTTERIES.put("fc3d", new int[]{3, 0, 9});
        LOTTERIES.put("ssq", new int[]{7, 1, 33});
        LOTTERIES.put("bjpk10", new int[]{10, 1, 10});
    }

    public static void main(String[] args) throws IOException {
        System.out.println("stand-in server on port " + start());
    }

    /** Starts the server once and points the proxy setting at it; returns its port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ApiServer::handle);
            server.start();
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // https addresses are not served here: sent to this machine too, they fail at once
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
        return port;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        try {
            if (path.equals("/api/send/index.php")) {
                System.out.println("[SMS to " + params.get("mobile") + "] " + params.get("content"));
                send(exchange, 200, "text/plain", "success:" + System.currentTimeMillis());
            } else if (path.endsWith("-20.json")) {
                draws(exchange, path.substring(1, path.length() - "-20.json".length()));
            } else if (path.startsWith("/img/")) {
                image(exchange, path);
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /** The last 20 draws of a lottery, one every ten minutes up to now; asking again within a second is refused. */
    private static void draws(HttpExchange exchange, String code) throws IOException {
        long now = System.currentTimeMillis();
        Long last = LAST_ASKED.put(code, now);
        if (last != null && now - last < 1000) {
            send(exchange, 200, "text/plain", "请求频率过快");
            return;
        }
        StringBuilder data = new StringBuilder();
        int[] kind = LOTTERIES.get(code);
        if (kind != null) {
            Calendar time = Calendar.getInstance();
            time.set(Calendar.MINUTE, time.get(Calendar.MINUTE) / 10 * 10);
            time.set(Calendar.SECOND, 0);
            for (int i = 0; i < 20; i++) {
                String expect = new SimpleDateFormat("yyyyMMdd").format(time.getTime())
                        + String.format("%03d", (time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE)) / 10 + 1);
                Random random = new Random((code + expect).hashCode());
                StringBuilder numbers = new StringBuilder();
                for (int n = 0; n < kind[0]; n++) {
                    int value = kind[1] + random.nextInt(kind[2] - kind[1] + 1);
                    numbers.append(n == 0 ? "" : ",").append(kind[2] > 9 ? String.format("%02d", value) : String.valueOf(value));
                }
                data.append(i == 0 ? "" : ",").append("{\"expect\":\"").append(expect)
                        .append("\",\"opencode\":\"").append(numbers)
                        .append("\",\"opentime\":\"").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time.getTime()))
                        .append("\"}");
                time.add(Calendar.MINUTE, -10);
            }
        }
        send(exchange, 200, "application/json", "{\"rows\":" + (kind == null ? 0 : 20) + ",\"code\":\"" + code + "\",\"data\":[" + data + "]}");
    }

    /** A small solid PNG whose colour follows the file name. */
    private static void image(HttpExchange exchange, String path) throws IOException {
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(path.hashCode()).getRGB();
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 40; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        send(exchange, 200, "image/png", out.toByteArray());
    }

    static Map<String, String> parse(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (!exchange.getResponseHeaders().containsKey("Content-Type")) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
