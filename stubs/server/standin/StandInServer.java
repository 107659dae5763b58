package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game platform's server (its sign-in and billing are not rebuilt): a small HTTP
 * server on 127.0.0.1 that the tests start at the port of the app's "api_base_url". It keeps
 * accounts, sub-accounts, roles, orders, gift bags and claims, activities, vouchers and general
 * info in memory and answers net.Api's form posts as {"code":0,"msg":"...","data":...} computed
 * from the request and that state. Orders stay unpaid until a test calls markPaid.
 */
public class StandInServer {

    public static class Account {
        public final String name, password, areaCode, phone, token;
        public int isOfflineNow, isRemindOffline, isStartHb, uploadActiveTime = 60;
        public String offlineTips = "您已连续游戏较长时间，请注意休息";
        public final Map<String, String> roles = new LinkedHashMap<>();
        public final Map<String, String> orders = new LinkedHashMap<>();
        public final Map<String, String> giftKeys = new LinkedHashMap<>();

        Account(String name, String password, String areaCode, String phone) {
            this.name = name;
            this.password = password;
            this.areaCode = areaCode;
            this.phone = phone;
            this.token = "token-" + name;
        }
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Every behaviour report as "account:isBt" ("" for a report without a login). */
    public final List<String> behaviours = new ArrayList<>();
    /** id, name, content, start and end time; g2 has no validity dates. */
    private final String[][] gifts = {{"g1", "新手礼包", "金币x1000", "1767225600", "1798761600"}, {"g2", "至尊礼包", "钻石x100", "", ""}};
    private final HttpServer server;

    public StandInServer(int port) throws IOException {
        account("test", "123456", "86", "13800000000");
        Account remind = account("remind", "123456", "852", "61234567");
        remind.isRemindOffline = 1;
        remind.isStartHb = 1;
        remind.uploadActiveTime = 1;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public Account account(String name, String password, String areaCode, String phone) {
        Account account = new Account(name, password, areaCode, phone);
        accounts.put(name, account);
        return account;
    }

    public synchronized void markPaid(String orderNo) {
        for (Account account : accounts.values()) {
            account.orders.replace(orderNo, "1");
        }
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        InputStream in = exchange.getRequestBody();
        String form = "GET".equals(exchange.getRequestMethod()) ? exchange.getRequestURI().getRawQuery() : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> p = new HashMap<>();
        for (String pair : form == null ? new String[0] : form.split("&")) {
            String[] nameValue = pair.split("=", 2);
            p.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
        }
        Account account = null;
        for (Account a : accounts.values()) {
            if (a.token.equals(p.get("token"))) {
                account = a;
            }
        }
        if (path.startsWith("pay/")) {
            String html = "<p>支付结果</p>";
            if (path.equals("pay/page") && account != null) {
                account.orders.putIfAbsent(p.get("attach"), "0");
                html = "<p>" + p.get("productdesc") + "：" + p.get("money") + "元（角色" + p.get("roleid") + "，区服" + p.get("serverid") + "）</p><a href=\"http://"
                        + exchange.getRequestHeaders().getFirst("Host") + "/pay/result?attach=" + URLEncoder.encode(p.get("attach"), "UTF-8") + "\">完成支付</a>";
            }
            if (!path.equals("pay/status")) {
                send(exchange, "text/html", html);
                return;
            }
        }
        Object data = null;
        String error = account == null ? "请先登录" : null;
        if (path.equals("general")) {
            error = null;
            data = map("serviceQq", "800012345", "servicePhone", "400-800-1234", "serviceTime", "9:00-22:00");
        } else if (path.equals("login")) {
            Account found = null;
            for (Account a : accounts.values()) {
                boolean byPhone = !p.get("areaCode").isEmpty();
                if (byPhone ? a.areaCode.equals(p.get("areaCode")) && a.phone.equals(p.get("username")) : a.name.equals(p.get("username"))) {
                    found = a;
                }
            }
            error = found == null || !found.password.equals(p.get("password")) ? "账号或密码错误" : null;
            data = found == null ? null : map("username", found.name, "token", found.token);
        } else if (path.equals("report/behavior")) {
            behaviours.add((account == null ? "" : account.name) + ":" + p.get("isBt"));
            error = null;
            data = account == null ? map("status", "0") : map("status", "0", "isOfflineNow", String.valueOf(account.isOfflineNow),
                    "isRemindOffline", account.isRemindOffline, "offlineTips", account.offlineTips);
        } else if (account != null) {
            if (path.equals("member/info")) {
                data = map("isOfflineNow", account.isOfflineNow, "isRemindOffline", account.isRemindOffline, "isStartHb", account.isStartHb,
                        "uploadActiveTime", account.uploadActiveTime, "offlineTips", account.offlineTips);
            } else if (path.equals("user/info")) {
                data = map("username", account.name, "phone", "+" + account.areaCode + " " + account.phone, "isVip", !account.roles.isEmpty());
            } else if (path.equals("pay/status")) {
                String status = account.orders.get(p.get("orderNo"));
                error = status == null ? "订单不存在" : null;
                data = map("payStstus", status);
            } else if (path.equals("role/report")) {
                account.roles.put(p.get("roleid"), p.get("rolename") + "@" + p.get("servername") + ":" + p.get("balance"));
                data = "角色" + p.get("rolename") + "上报成功";
            } else if (path.equals("xh/list")) {
                data = map("list", List.of(map("id", account.name + "-1", "alias", "小号1"), map("id", account.name + "-2", "alias", "小号2")));
            } else if (path.equals("gift/receive")) {
                String id = p.get("id");
                error = !id.startsWith("g") || Integer.parseInt(id.substring(1)) > gifts.length ? "礼包不存在" : account.giftKeys.containsKey(id) ? "您已领取过该礼包" : null;
                if (error == null) {
                    account.giftKeys.put(id, id.toUpperCase() + "-" + account.name.toUpperCase() + "-" + account.giftKeys.size());
                    data = map("giftKey", account.giftKeys.get(id));
                }
            } else {
                List<Object> list = new ArrayList<>();
                for (String[] gift : path.equals("gift/list") ? gifts : path.equals("activity/list")
                        ? new String[][]{{"a1", "开服活动", "充值满100元送礼包", "1767225600", "1798761600"}}
                        : new String[][]{{"v1", "新手代金券", "满10元减2元", "1767225600", "1798761600"}}) {
                    list.add(map("id", gift[0], "name", gift[1], "content", gift[2], "startTime", gift[3], "endTime", gift[4],
                            "received", account.giftKeys.containsKey(gift[0]), "giftKey", account.giftKeys.get(gift[0]),
                            "game", map("name", "神域传说", "img", map("thumb", ""))));
                }
                data = map("list", list);
            }
        }
        send(exchange, "application/json", new Gson().toJson(error == null ? map("code", 0, "msg", "ok", "data", data) : map("code", 1, "msg", error)));
    }

    private static Map<String, Object> map(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return map;
    }

    private static void send(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
