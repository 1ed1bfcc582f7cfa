/*
 * Backend replacement, wallet (sharebo wallet/, transa/, user/ payNo, withdrawalRecord/): the
 * user's available and frozen balance and payout account (table "users"), the bill (table
 * "transactions", written by the payments) and withdrawals (table "withdrawals": userid, wrMoney,
 * wrtime epoch ms, wrstate 0 = under review, 1 = paid, cashAccount).
 */
package xparkserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static xparkserver.AuthApi.SHAREBO;
import static xparkserver.XparkServer.fail;
import static xparkserver.XparkServer.ok;
import static xparkserver.XparkServer.route;

public class WalletApi {

    static void register() {
        route(SHAREBO + "wallet/getAvailableBalance.do", WalletApi::balance);
        route(SHAREBO + "transa/pagetransa.do", WalletApi::bill);
        route(SHAREBO + "user/selectPayNo.do", WalletApi::payNo);
        route(SHAREBO + "user/updatePayNo.do", WalletApi::updatePayNo);
        route(SHAREBO + "user/getPaynoAndAvailableBalance.do", WalletApi::payNoAndBalance);
        route(SHAREBO + "withdrawalRecord/withdrawal.do", WalletApi::withdraw);
        route(SHAREBO + "withdrawalRecord/getwithdrawalRecord.do", WalletApi::withdrawals);
    }

    private static Map<String, Object> user(XparkServer.Req req) {
        return Store.find("users", "userid", req.get("userid"));
    }

    private static double money(Map<String, Object> row, String key) {
        Object v = row.get(key);
        return v == null ? 0 : ((Number) v).doubleValue();
    }

    private static String payNoOf(Map<String, Object> user) {
        Object v = user.get("payNo");
        return v == null ? "" : v.toString();
    }

    /** Rounds to fen, so repeated sums of yuan amounts stay exact. */
    private static double fen(double yuan) {
        return Math.round(yuan * 100) / 100.0;
    }

    private static Object balance(XparkServer.Req req) {
        Map<String, Object> user = user(req);
        if (user == null) {
            return fail("用户不存在");
        }
        return ok(Store.row("availableBalance", money(user, "balance"),
                "freezeBalance", money(user, "freezeBalance")));
    }

    /** The user's transactions, newest first, one page; tradeTime as the screen shows it. */
    private static Object bill(XparkServer.Req req) {
        if (user(req) == null) {
            return fail("用户不存在");
        }
        List<Map<String, Object>> rows = Store.findAll("transactions", "userid", req.get("userid"));
        rows.sort(Comparator.comparingLong((Map<String, Object> r) -> ((Number) r.get("tradeTime")).longValue())
                .reversed());
        int size = Math.max(1, req.getInt("pageSize", 10));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : page(rows, req.getInt("pageIndex", 1), size)) {
            list.add(Store.row("tradeType", r.get("tradeType"),
                    "tradeTime", format.format(new Date(((Number) r.get("tradeTime")).longValue())),
                    "tradeMoney", money(r, "tradeMoney")));
        }
        return ok(Store.row("list", list, "totalPages", (rows.size() + size - 1) / size));
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, int pageIndex, int size) {
        int from = Math.max(0, (pageIndex - 1) * size);
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    private static Object payNo(XparkServer.Req req) {
        Map<String, Object> user = user(req);
        if (user == null) {
            return fail("用户不存在");
        }
        return ok(Store.row("payNo", payNoOf(user)));
    }

    private static Object updatePayNo(XparkServer.Req req) {
        Map<String, Object> user = user(req);
        if (user == null) {
            return fail("用户不存在");
        }
        if (req.get("payNo").trim().isEmpty()) {
            return fail("账户不能为空");
        }
        user.put("payNo", req.get("payNo"));
        return ok(Store.row("payNo", payNoOf(user)));
    }

    private static Object payNoAndBalance(XparkServer.Req req) {
        Map<String, Object> user = user(req);
        if (user == null) {
            return fail("用户不存在");
        }
        return ok(Store.row("availableBalance", money(user, "balance"), "payNo", payNoOf(user)));
    }

    /** Moves the amount from available to frozen and records the withdrawal under review. */
    private static Object withdraw(XparkServer.Req req) {
        Map<String, Object> user = user(req);
        if (user == null) {
            return fail("用户不存在");
        }
        double amount;
        try {
            amount = fen(Double.parseDouble(req.get("money")));
        } catch (NumberFormatException e) {
            return fail("金额有误");
        }
        if (amount <= 0) {
            return fail("金额有误");
        }
        if (payNoOf(user).isEmpty()) {
            return fail("请先设置收款账户");
        }
        double balance = money(user, "balance");
        if (amount > balance) {
            return fail("余额不足");
        }
        user.put("balance", fen(balance - amount));
        user.put("freezeBalance", fen(money(user, "freezeBalance") + amount));
        Store.insert("withdrawals", Store.row("wrid", Store.nextId(), "userid", user.get("userid"),
                "wrMoney", amount, "wrtime", System.currentTimeMillis(), "wrstate", 0,
                "cashAccount", payNoOf(user)));
        return ok(null);
    }

    /** The user's withdrawals, newest first, one page. */
    private static Object withdrawals(XparkServer.Req req) {
        if (user(req) == null) {
            return fail("用户不存在");
        }
        List<Map<String, Object>> rows = Store.findAll("withdrawals", "userid", req.get("userid"));
        rows.sort(Comparator.comparingLong((Map<String, Object> r) -> ((Number) r.get("wrtime")).longValue())
                .reversed());
        int pageIndex = req.getInt("pageIndex", 1);
        int size = Math.max(1, req.getInt("pageSize", 10));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : page(rows, pageIndex, size)) {
            list.add(Store.row("wrstate", ((Number) r.get("wrstate")).intValue(), "wrtime",
                    ((Number) r.get("wrtime")).longValue(), "wrMoney", money(r, "wrMoney"),
                    "cashAccount", r.get("cashAccount")));
        }
        return ok(Store.row("list", list, "pageIndex", pageIndex, "nextPage", pageIndex * size < rows.size()));
    }
}
