/*
 * 后台的替身（stand-in）：真正的后台在这里拿不到。这是一个 JDK 自带的 HTTP 服务，按 App 用到的接口实现注册、登录、
 * 卡片同步、预览、可否使用、取消关注和匿名取消关注。用户、token 和关注只在运行期间保存在内存里，卡片读自同目录的 cards.txt。
 * 启动：java stubs/server/backend/BackendServer.java [端口，默认 18080]
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BackendServer {
    public static final Path CARDS = Path.of("stubs/server/backend/cards.txt");

    public static class Card {
        public String id, cardId, title, logo, logoUrl, cardUrl;
        public boolean closed;
        public int anonymousFollowers;
    }

    /** 账号 -> 密码 */
    public final Map<String, String> passwords = new HashMap<>();
    /** token -> 账号 */
    public final Map<String, String> tokens = new HashMap<>();
    /** 账号 -> 关注的 CardID */
    public final Map<String, Set<String>> follows = new HashMap<>();
    public final Map<String, Card> cards = new LinkedHashMap<>();
    /** 收到的请求路径 */
    public final List<String> requests = new ArrayList<>();

    private final HttpServer mServer;

    public BackendServer(int port) throws IOException {
        reset();
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /** 清空用户和关注，重新读取卡片 */
    public synchronized void reset() throws IOException {
        passwords.clear();
        tokens.clear();
        follows.clear();
        requests.clear();
        cards.clear();
        for (String line : Files.readAllLines(CARDS, StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|");
            if (line.startsWith("#") || f.length < 8) {
                continue;
            }
            Card card = new Card();
            card.id = f[0];
            card.cardId = f[1];
            card.title = f[2];
            card.logo = f[3];
            card.logoUrl = f[4];
            card.cardUrl = f[5];
            card.closed = f[6].equals("1");
            card.anonymousFollowers = Integer.parseInt(f[7]);
            cards.put(card.cardId, card);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                params.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        String answer;
        synchronized (this) {
            requests.add(exchange.getRequestURI().getPath());
            answer = answer(exchange.getRequestURI().getPath(), params, tokens.get(exchange.getRequestHeaders().getFirst("token")));
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** @param user token 对应的账号，未登录时为空 */
    private String answer(String path, Map<String, String> params, String user) {
        String account = params.getOrDefault("account", "");
        String password = params.getOrDefault("password", "");
        Card card = cards.get(params.getOrDefault("cardId", ""));
        switch (path) {
            case "/user/register":
                if (account.isBlank() || password.isBlank() || params.getOrDefault("code", "").isBlank()) {
                    return fail("请补全必要内容");
                }
                if (passwords.containsKey(account)) {
                    return fail("该手机号已注册");
                }
                passwords.put(account, password);
                return ok(null);
            case "/user/login":
                if (!passwords.containsKey(account)) {
                    return fail("该用户不存在");
                }
                if (!passwords.get(account).equals(password)) {
                    return fail("密码错误");
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, account);
                return ok(text(token));
            case "/card/infoSync":
                if (user == null) {
                    return fail("请先登录");
                }
                for (String cardId : params.getOrDefault("ids", "").split(",")) {
                    if (cards.containsKey(cardId)) {
                        follows.computeIfAbsent(user, k -> new HashSet<>()).add(cardId);
                    }
                }
                return ok(null);
            case "/card/preview":
                if (card == null) {
                    return fail("卡片不存在");
                }
                return ok("{\"ID\":" + text(card.id) + ",\"CardID\":" + text(card.cardId) + ",\"Title\":" + text(card.title)
                        + ",\"Logo\":" + text(card.logo) + ",\"LogoUrl\":" + text(card.logoUrl) + ",\"CardUrl\":" + text(card.cardUrl) + "}");
            case "/card/checkCanOperate":
                if (card == null) {
                    return fail("卡片不存在");
                }
                return card.closed ? fail("该卡片已停用") : ok(null);
            case "/card/delete":
                if (user == null) {
                    return fail("请先登录");
                }
                if (card == null || !follows.getOrDefault(user, new HashSet<>()).remove(card.cardId)) {
                    return fail("未关注该卡片");
                }
                return ok(null);
            case "/card/anonymousCancel":
                if (card == null) {
                    return fail("卡片不存在");
                }
                card.anonymousFollowers = Math.max(0, card.anonymousFollowers - 1);
                return ok(null);
        }
        return fail("接口不存在");
    }

    private static String ok(String data) {
        return "{\"Code\":0,\"Msg\":\"成功\"" + (data == null ? "" : ",\"Data\":" + data) + "}";
    }

    private static String fail(String message) {
        return "{\"Code\":1,\"Msg\":" + text(message) + "}";
    }

    private static String text(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        new BackendServer(port);
        System.out.println("后台替身已启动：http://localhost:" + port + "/");
    }
}
