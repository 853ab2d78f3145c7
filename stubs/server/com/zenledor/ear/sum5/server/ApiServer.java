/*
 * Stand-in for the remote HTTP APIs that the app calls (SMS gateway, lottery draws, images, almanac,
 * horoscope, fortune and the photo server). One small server on com.sun.net.httpserver at 127.0.0.1 on a free port;
 * start() points the JVM's proxy setting (http.proxyHost/Port) at it, so the app keeps its URLs and the server
 * dispatches on the path of each proxied request. https requests go through a CONNECT tunnel (https.proxyHost/Port)
 * to an HttpsServer with the same handler, whose self-signed certificate for photo.tuchong.com keytool makes on the
 * first start and the JVM's default SSL socket factory trusts.
 */
package com.zenledor.ear.sum5.server;

import com.google.gson.Gson;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class ApiServer {

    /**
     * Lottery codes that the draw API knows: how many numbers a draw has, their range, 1 where they
     * all differ, and the range of one last ball drawn apart (0 for none).
     */
    private static final Map<String, int[]> LOTTERIES = new HashMap<>();
    private static final Map<String, Long> LAST_ASKED = new HashMap<>();
    private static HttpServer server;
    private static ServerSocket tunnel;
    /** The fortune API's sign keys, in the order of the zodiac. */
    private static final String[] SIGN_KEYS = {"aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra",
            "scorpio", "sagittarius", "capricorn", "aquarius", "pisces"};
    private static final String[] SIGNS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座",
            "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
    private static final String[] PERIODS = {"今日", "明日", "本周", "本月"};
    private static final String[] COLORS = {"红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色", "白色", "金色", "银色"};
    private static final String[] LEVELS = {"低迷", "平淡", "平稳", "上升", "旺盛"};

    static {
        LOTTERIES.put("cqssc", new int[]{5, 0, 9, 0, 0});
        LOTTERIES.put("fc3d", new int[]{3, 0, 9, 0, 0});
        LOTTERIES.put("ssq", new int[]{6, 1, 33, 1, 16});
        LOTTERIES.put("bjpk10", new int[]{10, 1, 10, 1, 0});
    }

    public static void main(String[] args) throws IOException {
        System.out.println("stand-in server on port " + start());
    }

    /** Starts the servers once and points the proxy settings at them; returns the http port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ApiServer::handle);
            server.start();
            SSLContext ssl = ssl();
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", ApiServer::handle);
            https.start();
            HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
            tunnel = new ServerSocket(0, 50, https.getAddress().getAddress());
            Thread accept = new Thread(() -> {
                while (true) {
                    try {
                        tunnel(tunnel.accept(), https.getAddress());
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            accept.setDaemon(true);
            accept.start();
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
        return port;
    }

    /** A key and self-signed certificate for photo.tuchong.com, made by keytool into a temporary file, as server key and trust. */
    private static SSLContext ssl() throws IOException {
        File file = File.createTempFile("photo", ".p12");
        file.delete();
        file.deleteOnExit();
        try {
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "photo", "-keyalg", "RSA", "-dname", "CN=photo.tuchong.com", "-ext", "SAN=dns:photo.tuchong.com",
                    "-validity", "30", "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", "changeit")
                    .redirectErrorStream(true).start();
            keytool.getInputStream().readAllBytes();
            keytool.waitFor();
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(file)) {
                store.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, "changeit".toCharArray());
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(store);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
            return ssl;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Reads a CONNECT request up to its blank line, answers it, then copies bytes both ways to the HttpsServer. */
    private static void tunnel(Socket client, InetSocketAddress target) throws IOException {
        InputStream in = client.getInputStream();
        int matched = 0;
        while (matched < 4) {
            int b = in.read();
            if (b < 0) {
                client.close();
                return;
            }
            matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
        }
        client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        Socket upstream = new Socket(target.getAddress(), target.getPort());
        copy(in, upstream);
        copy(upstream.getInputStream(), client);
    }

    private static void copy(InputStream in, Socket to) {
        Thread copy = new Thread(() -> {
            try {
                in.transferTo(to.getOutputStream());
            } catch (IOException ignored) {
                // the other side closed
            }
            try {
                to.shutdownOutput();
            } catch (IOException ignored) {
                // already closed
            }
        });
        copy.setDaemon(true);
        copy.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        try {
            if (path.equals("/api/send/index.php")) {
                // The message is only printed to standard output, and no SMS is actually sent.
                System.out.println("[SMS to " + params.get("mobile") + "] " + params.get("content"));
                send(exchange, 200, "text/plain", "success:" + System.currentTimeMillis());
            } else if (path.endsWith("-20.json")) {
                draws(exchange, path.substring(1, path.length() - "-20.json".length()));
            } else if (path.equals("/appstore/laohuangli/day")) {
                almanac(exchange, params.get("date"));
            } else if (path.equals("/appstore/horoscope/day")) {
                horoscope(exchange, params.get("date"), params.get("hour"));
            } else if (path.endsWith("/appclient/fortune.php")) {
                fortune(exchange, params.get("category"), params.get("xingzuo"));
            } else if (path.startsWith("/img/") || path.matches("/\\d+/f/\\d+\\.jpg")) {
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
            // Issues are made up every ten minutes, counting back from the current ten-minute
            // mark, whatever the code. For example, at 14:37 the first issue is 14:30, numbered
            // (14*60+30)/10+1 = 88, shown as "088" after the date.
            time.set(Calendar.MINUTE, time.get(Calendar.MINUTE) / 10 * 10);
            time.set(Calendar.SECOND, 0);
            for (int i = 0; i < 20; i++) {
                String expect = new SimpleDateFormat("yyyyMMdd").format(time.getTime())
                        + String.format("%03d", (time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE)) / 10 + 1);
                // Nothing is actually drawn: the numbers come from a Random seeded by the code and
                // the issue. The same issue therefore gives the same numbers on every call.
                Random random = new Random((code + expect).hashCode());
                List<Integer> values = new ArrayList<>();
                while (values.size() < kind[0]) {
                    int value = kind[1] + random.nextInt(kind[2] - kind[1] + 1);
                    if (kind[3] == 0 || !values.contains(value)) {
                        values.add(value);
                    }
                }
                if (kind[4] > 0) {
                    values.add(1 + random.nextInt(kind[4]));
                }
                StringBuilder numbers = new StringBuilder();
                for (int value : values) {
                    numbers.append(numbers.length() == 0 ? "" : ",").append(kind[2] > 9 ? String.format("%02d", value) : String.valueOf(value));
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

    /** The almanac of a day given as y-M-d (padded or not): lunar date, 宜, 忌, 吉神 and 凶煞. */
    private static void almanac(HttpExchange exchange, String date) throws IOException {
        String[] ymd = date.split("-");
        Lunar lunar = Solar.fromYmd(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2])).getLunar();
        Map<String, String> result = new LinkedHashMap<>();
        result.put("lunar", lunar.getYearInGanZhi() + "年 " + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
        result.put("suit", String.join(" ", lunar.getDayYi()));
        result.put("avoid", String.join(" ", lunar.getDayJi()));
        result.put("jishen", String.join(" ", lunar.getDayJiShen()));
        result.put("xiongshen", String.join(" ", lunar.getDayXiongSha()));
        answer(exchange, "result", result);
    }

    /** The eight characters of a birth date (y-M-d) and hour. */
    private static void horoscope(HttpExchange exchange, String date, String hour) throws IOException {
        String[] ymd = date.split("-");
        EightChar bazi = Solar.fromYmdHms(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]),
                Integer.parseInt(hour), 0, 0).getLunar().getEightChar();
        Map<String, String> result = new LinkedHashMap<>();
        result.put("horoscope", bazi.getYear() + "年 " + bazi.getMonth() + "月 " + bazi.getDay() + "日 " + bazi.getTime()
                + "时，五行：" + bazi.getYearWuXing() + " " + bazi.getMonthWuXing() + " " + bazi.getDayWuXing() + " " + bazi.getTimeWuXing());
        answer(exchange, "result", result);
    }

    /**
     * A sign's fortune for category 0 (today), 1 (tomorrow), 2 (this week) or 3 (this month): ul holds four
     * ratings (0.1 to 1.0) and then 6, 6, 5 or 2 labelled values; cont the overall, love, career and wealth
     * texts. All follow from the sign, the category and the period's first day.
     */
    private static void fortune(HttpExchange exchange, String category, String key) throws IOException {
        int c = Integer.parseInt(category);
        int sign = java.util.Arrays.asList(SIGN_KEYS).indexOf(key);
        Calendar day = Calendar.getInstance();
        if (c == 1) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        } else if (c == 2) {
            // Weeks start on Monday. A Thursday (DAY_OF_WEEK 5) goes back (5+5)%7 = 3 days, a
            // Sunday (1) goes back 6 days, and a Monday (2) goes back 0.
            day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        } else if (c == 3) {
            day.set(Calendar.DAY_OF_MONTH, 1);
        }
        String from = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        // The texts are not fetched but built from a Random seeded by sign, category and the
        // period's first day. So they stay the same on every request within that period.
        Random random = new Random((key + c + from).hashCode());
        Lunar lunar = Solar.fromDate(day.getTime()).getLunar();
        String name = SIGNS[sign];
        String period = PERIODS[c];
        List<Map<String, String>> ul = new ArrayList<>();
        int[] stars = new int[4];
        String[] indexes = {"综合指数", "爱情指数", "事业指数", "财运指数"};
        for (int i = 0; i < 4; i++) {
            stars[i] = 1 + random.nextInt(10);
            ul.add(entry(indexes[i], stars[i] == 10 ? "1.0" : "0." + stars[i]));
        }
        String match = SIGNS[(sign + 4 + random.nextInt(5)) % 12];
        // the match is 4 to 8 signs on, the sign to beware of 3 or 9 on: never the same
        String wary = SIGNS[(sign + 3 + random.nextInt(2) * 6) % 12];
        int lucky = random.nextInt(10);
        if (c < 2) {
            ul.add(entry("健康指数", (60 + random.nextInt(40)) + "%"));
            ul.add(entry("商谈指数", (60 + random.nextInt(40)) + "%"));
            ul.add(entry("幸运颜色", COLORS[random.nextInt(COLORS.length)]));
            ul.add(entry("幸运数字", String.valueOf(lucky)));
            ul.add(entry("速配星座", match));
            ul.add(entry("短评", stars[0] > 6 ? "诸事顺遂" : stars[0] > 3 ? "稳中求进" : "宜静不宜动"));
        } else if (c == 2) {
            ul.add(entry("健康指数", (60 + random.nextInt(40)) + "%"));
            ul.add(entry("幸运颜色", COLORS[random.nextInt(COLORS.length)]));
            ul.add(entry("幸运数字", String.valueOf(lucky)));
            ul.add(entry("速配星座", match));
            ul.add(entry("提防星座", wary));
        } else {
            ul.add(entry("速配星座", match));
            ul.add(entry("提防星座", wary));
        }
        List<Map<String, String>> cont = new ArrayList<>();
        List<String> yi = lunar.getDayYi();
        List<String> ji = lunar.getDayJi();
        cont.add(entry("综合运势", name + period + "（" + from + "起）整体运势" + LEVELS[(stars[0] - 1) / 2] + "，宜"
                + yi.get(random.nextInt(yi.size())) + "，忌" + ji.get(random.nextInt(ji.size())) + "。"));
        cont.add(entry("爱情运势", name + period + "感情" + LEVELS[(stars[1] - 1) / 2] + "，与" + match + "相处融洽。"));
        cont.add(entry("事业运势", name + period + "工作" + LEVELS[(stars[2] - 1) / 2] + "，提防" + wary + "的干扰。"));
        cont.add(entry("财富运势", name + period + "财运" + LEVELS[(stars[3] - 1) / 2] + "，幸运数字" + lucky + "。"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cont", cont);
        data.put("ul", ul);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("result", 0);
        body.put("data", data);
        send(exchange, 200, "application/json", new Gson().toJson(body));
    }

    private static Map<String, String> entry(String label, String value) {
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("label", label);
        entry.put("value", value);
        return entry;
    }

    private static void answer(HttpExchange exchange, String name, Object value) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("retCode", "200");
        body.put(name, value);
        send(exchange, 200, "application/json", new Gson().toJson(body));
    }

    /** A small solid PNG whose colour follows the file name. */
    private static void image(HttpExchange exchange, String path) throws IOException {
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        // No photo is fetched: each path gives a 40-by-40 square of one colour taken from its
        // hash. The same path always gives the same colour.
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
        send(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // no kept connection, so a test that moves the proxy setting is heard by the next request
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
