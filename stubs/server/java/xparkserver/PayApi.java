/*
 * Backend replacement, paying by balance: the order's total leaves users.balance, the order is
 * marked paid and the payment is added to "transactions". Reservations (park_orders,
 * carport_orders: payType 0 unpaid, 3 paid by balance), monthly-parking orders ("month_orders":
 * order_state 0 unpaid, 1 paid) and parking-fee bills ("fee_bills", by payidentifying: payState 0
 * unpaid, 1 paid).
 */
package xparkserver;

import java.util.Map;

import static xparkserver.ReserveApi.money;
import static xparkserver.ReserveApi.num;
import static xparkserver.XparkServer.fail;
import static xparkserver.XparkServer.ok;
import static xparkserver.XparkServer.route;

public class PayApi {
    private static final String SHAREBO = AuthApi.SHAREBO;

    static void register() {
        route(SHAREBO + "pay/balancePay.do", req -> {
            Map<String, Object> order = Store.find("park_orders", "orderNum", req.get("orderNum"));
            if (order == null) {
                order = Store.find("carport_orders", "orderNum", req.get("orderNum"));
            }
            if (order != null && num(order, "order_state") == 2) {
                return fail("订单已失效");
            }
            return pay(req.get("userid"), order, "countMoney", "payType", 3);
        });
        route(SHAREBO + "orderdetails/balancepayment.do", req ->
                pay(req.get("userid"), Store.find("month_orders", "orderNum", req.get("orderNum")), "countMoney", "order_state", 1));
        route(SHAREBO + "pay/balancePaycost.do", req ->
                pay(req.get("userid"), Store.find("fee_bills", "payidentifying", req.get("payidentifying")), "payMoney", "payState", 1));
    }

    /** Pays order's total (totalKey) from userid's balance; stateKey 0 means unpaid and becomes paid. */
    private static Object pay(String userid, Map<String, Object> order, String totalKey, String stateKey, int paid) {
        Map<String, Object> user = Store.find("users", "userid", userid);
        if (user == null) {
            return fail("请先登录");
        }
        if (order == null || !userid.equals(String.valueOf(order.get("userid")))) {
            return fail("订单不存在");
        }
        if (num(order, stateKey) == paid) {
            return fail("订单已支付");
        }
        if (num(order, stateKey) != 0) {
            return fail("订单已失效");
        }
        double total = num(order, totalKey);
        double balance = num(user, "balance");
        if (balance < total) {
            return fail("余额不足");
        }
        user.put("balance", money(balance - total));
        order.put(stateKey, paid);
        Store.insert("transactions", Store.row("userid", userid, "tradeType", "余额支付",
                "tradeTime", System.currentTimeMillis(), "tradeMoney", -total));
        return ok(null);
    }
}
