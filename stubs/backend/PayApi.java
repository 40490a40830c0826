// Backend stand-in: money. The pay portal's unified order (the payer's accounts for a pay scene), pay orders
// and their state, the wallet balance with its pay password (is it set, check, balance pay, withdraw), the property
// pages' WeChat pay, and the charging cards' packages, balances, records and transfers.
package backend;

import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.CardEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.PayEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.SmartEndpoints.ChargeEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.UserEndpoints;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class PayApi {

    private static final String WX_APPID = "wx0000000000000000";

    private PayApi() {
    }

    static void register(Backend backend) {
        // OtherPlatAccountResponse: the accounts the payer may use for this kind of payment (type = typePay).
        backend.on(PayEndpoints.unifiedOrder, request -> {
            Store.checkSign(request);
            Store.user(backend, request);
            if (request.param("payScence").isEmpty()) {
                throw new Backend.Refusal("支付场景为空");
            }
            JsonArray accounts = new JsonArray();
            for (JsonElement a : Store.array(backend.state, "payAccounts")) {
                JsonObject account = a.getAsJsonObject();
                if (Store.contains(Store.array(account, "typePays"), request.param("type"))) {
                    accounts.add(Store.pick(account, "id", "userPayType", "payType", "payCanalType"));
                }
            }
            return accounts;
        });

        // Paid or not: an order made for Alipay / WeChat stays unpaid until its pay client pays it.
        backend.on(PayEndpoints.queryOrderState, request -> {
            JsonObject order = Store.find(Store.array(backend.state, "payOrders"), "orderId", request.param("orderId"));
            if (order == null) {
                throw new Backend.Refusal("订单不存在");
            }
            if (!"paid".equals(Store.text(order, "state"))) {
                throw new Backend.Refusal("订单未支付");
            }
            return JsonNull.INSTANCE;
        });

        // ---- pay password and wallet balance ----

        backend.on(UserEndpoints.isPayPassword, request -> {
            if (Store.text(Store.user(backend, request), "payPassword").isEmpty()) {
                throw new Backend.Refusal("未设置支付密码");
            }
            return JsonNull.INSTANCE;
        });

        backend.on(UserEndpoints.comparePayPassword, request -> {
            checkPayPassword(Store.user(backend, request), request.param("payPassword"));
            return JsonNull.INSTANCE;
        });

        // Before a balance payment: the pay password is right and the balance covers the money.
        backend.on(UserEndpoints.queryBalanceAndPayPassword, request -> {
            JsonObject resident = Store.user(backend, request);
            checkPayPassword(resident, request.param("payPassword"));
            if (balance(resident).compareTo(amount(request.param("money"))) < 0) {
                throw new Backend.Refusal("余额不足");
            }
            return Store.money(resident, "balance");
        });

        // The sign of a withdrawal's params, which cashWithdrawal then checks.
        backend.on(UserEndpoints.tokenSwitchSign, request -> {
            JsonObject resident = Store.user(backend, request);
            if (!Store.text(resident, "userId").equals(request.param("userId"))) {
                throw new Backend.Refusal("用户信息不一致");
            }
            return sign(request.params);
        });

        backend.on(PayEndpoints.cashWithdrawal, request -> {
            Store.checkSign(request);
            JsonObject resident = Store.user(backend, request);
            if (!Store.text(resident, "userId").equals(request.param("userId"))) {
                throw new Backend.Refusal("用户信息不一致");
            }
            BigDecimal money = amount(request.param("money"));
            if (money.compareTo(BigDecimal.ONE) < 0) {
                throw new Backend.Refusal("提现金额不能小于1");
            }
            if (balance(resident).compareTo(money) < 0) {
                throw new Backend.Refusal("余额不足");
            }
            resident.addProperty("balance", balance(resident).subtract(money));
            JsonObject withdrawal = new JsonObject();
            withdrawal.add("userId", resident.get("userId"));
            withdrawal.addProperty("account", request.param("account"));
            withdrawal.addProperty("money", money);
            withdrawal.addProperty("time", now());
            Store.array(backend.state, "withdrawals").add(withdrawal);
            return "提现申请已提交";
        });

        // ---- property pages: WeChat pay of a property order ----

        for (JsonElement c : Store.array(backend.state, "companies")) {
            backend.on(Store.text(c.getAsJsonObject(), "wycompanyUrl") + "app/hPay/appPayByWx.do", request -> {
                Store.user(backend, request);
                JsonObject bill = Store.find(Store.array(backend.state, "propertyOrders"), "orderId", request.param("orderId"));
                if (bill == null) {
                    throw new Backend.Refusal("订单不存在");
                }
                if ("paid".equals(Store.text(bill, "state"))) {
                    throw new Backend.Refusal("订单已支付");
                }
                JsonObject order = newOrder(backend, Store.caller(backend, request), bill.get("money").getAsBigDecimal(), "wx");
                order.addProperty("propertyOrderId", Store.text(bill, "orderId"));
                return wxPayParams(order).toString();
            });
        }

        // ---- charging cards ----

        // ChargeSetMenuResponse: the packages of the house's estate.
        backend.on(ChargeEndpoints.queryClubCardPackages, request -> {
            JsonObject house = Store.house(backend, Store.user(backend, request), request.param("houseId"));
            JsonArray packages = new JsonArray();
            for (JsonElement p : Store.array(backend.state, "chargePackages")) {
                if (Store.text(p.getAsJsonObject(), "propertyId").equals(Store.text(house, "propertyId"))) {
                    packages.add(Store.pick(p.getAsJsonObject(), "id", "packageMoney", "number", "unit"));
                }
            }
            return packages;
        });

        // AllChargeCardResponse: the house's charging cards (the card itself included; the turn-out screen drops it).
        backend.on(CardEndpoints.queryCardInfo, request -> {
            Store.house(backend, Store.user(backend, request), request.param("houseId"));
            JsonArray cards = new JsonArray();
            for (JsonObject card : chargeCards(backend)) {
                if (Store.text(card, "houseId").equals(request.param("houseId"))) {
                    JsonObject row = new JsonObject();
                    row.add("cardNo", card.get("cardno"));
                    cards.add(row);
                }
            }
            return cards;
        });

        // CardInfoByNoResponse / RechargeCardInfoBean: the balance of one of the caller's cards.
        backend.on(CardEndpoints.queryCardInfoByNo, request -> {
            JsonObject data = new JsonObject();
            data.addProperty("chargeBalance", Store.money(ownCard(backend, request, request.param("cardNo")), "accmoney"));
            return data;
        });

        backend.on(ChargeEndpoints.queryChargeCardBalanceDetail, request -> {
            JsonObject card = ownCard(backend, request, request.param("cardNo"));
            JsonObject data = Store.pick(card, "cardno", "operatorId", "houseId");
            data.addProperty("accmoney", Store.money(card, "accmoney"));
            return data;
        });

        // OneCardBlanceDetailedResponse: recharges (chargeType 0) and turn-outs (1) of a card, newest first.
        backend.on(ChargeEndpoints.queryChargeTransferRecord, request -> {
            ownCard(backend, request, request.param("cardNo"));
            List<JsonElement> records = new ArrayList<>();
            for (JsonElement r : Store.array(backend.state, "chargeCardRecords")) {
                if (Store.text(r.getAsJsonObject(), "cardNo").equals(request.param("cardNo"))) {
                    records.add(Store.pick(r.getAsJsonObject(), "chargeTime", "chargeType", "chargeNumber"));
                }
            }
            return Store.page(Store.newestFirst(records, "chargeTime"), request, "pageNum");
        });

        backend.on(ChargeEndpoints.chargeTransfer, request -> {
            JsonObject from = ownCard(backend, request, request.param("cardNo"));
            JsonObject to = null;
            for (JsonObject card : chargeCards(backend)) {
                if (Store.text(card, "cardno").equals(request.param("toCardNo"))) {
                    to = card;
                }
            }
            if (to == null || to == from || !Store.text(to, "houseId").equals(Store.text(from, "houseId"))) {
                throw new Backend.Refusal("转入卡不存在");
            }
            BigDecimal money = amount(request.param("money"));
            if (money.signum() <= 0) {
                throw new Backend.Refusal("转出金额需大于0");
            }
            if (from.get("accmoney").getAsBigDecimal().compareTo(money) < 0) {
                throw new Backend.Refusal("可转出余额不足");
            }
            from.addProperty("accmoney", from.get("accmoney").getAsBigDecimal().subtract(money));
            to.addProperty("accmoney", to.get("accmoney").getAsBigDecimal().add(money));
            record(backend, Store.text(from, "cardno"), 1, money);
            record(backend, Store.text(to, "cardno"), 0, money);
            return JsonNull.INSTANCE;
        });

        // The charging top-up's pay url (BalanceActivity): buys a package for the card. By balance it is paid
        // at once (data null); by Alipay / WeChat an unpaid order is made and its pay step returned.
        backend.on(ChargeEndpoints.newCreateServiceDealRecord, request -> {
            Store.checkSign(request);
            JsonObject resident = Store.user(backend, request);
            JsonObject card = ownCard(backend, request, request.param("cardNo"));
            JsonObject pack = Store.find(Store.array(backend.state, "chargePackages"), "id", request.param("packageId"));
            if (pack == null) {
                throw new Backend.Refusal("请选择充值套餐");
            }
            BigDecimal price = pack.get("packageMoney").getAsBigDecimal();
            switch (request.param("userPayType")) {
                case "8":
                    if (balance(resident).compareTo(price) < 0) {
                        throw new Backend.Refusal("余额不足");
                    }
                    resident.addProperty("balance", balance(resident).subtract(price));
                    topUp(backend, card, pack);
                    return JsonNull.INSTANCE;
                case "7":
                case "6": {
                    JsonObject order = newOrder(backend, resident, price, "7".equals(request.param("userPayType")) ? "alipay" : "wx");
                    order.addProperty("cardNo", Store.text(card, "cardno"));
                    order.addProperty("packageId", Store.text(pack, "id"));
                    return payStep(order, request.param("userPayType"), request.param("payCanalType"));
                }
                default:
                    throw new Backend.Refusal("不支持的支付方式");
            }
        });
    }

    // ---- helpers ----

    private static void checkPayPassword(JsonObject resident, String pwd) {
        String payPassword = Store.text(resident, "payPassword");
        if (payPassword.isEmpty()) {
            throw new Backend.Refusal("未设置支付密码");
        }
        if (!payPassword.equals(pwd)) {
            throw new Backend.Refusal("支付密码错误");
        }
    }

    private static BigDecimal balance(JsonObject resident) {
        return resident.has("balance") ? resident.get("balance").getAsBigDecimal() : BigDecimal.ZERO;
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new Backend.Refusal("金额格式错误");
        }
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static List<JsonObject> chargeCards(Backend backend) {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonElement r : Store.array(backend.state, "residents")) {
            for (JsonElement c : Store.array(r.getAsJsonObject(), "chargeCards")) {
                cards.add(c.getAsJsonObject());
            }
        }
        return cards;
    }

    /** The caller's own charging card with that number; refuses any other. */
    private static JsonObject ownCard(Backend backend, Backend.Request request, String cardNo) {
        JsonObject card = Store.find(Store.array(Store.user(backend, request), "chargeCards"), "cardno", cardNo);
        if (card == null) {
            throw new Backend.Refusal("未找到充电卡");
        }
        return card;
    }

    private static void topUp(Backend backend, JsonObject card, JsonObject pack) {
        BigDecimal credit = new BigDecimal(Store.text(pack, "number"));
        card.addProperty("accmoney", card.get("accmoney").getAsBigDecimal().add(credit));
        record(backend, Store.text(card, "cardno"), 0, credit);
        // the top-up records of the charging tab (ParkingApi's getRechargeRecord) show it too
        JsonObject topUp = new JsonObject();
        topUp.add("cardno", card.get("cardno"));
        topUp.addProperty("inmoney", credit.setScale(2, RoundingMode.HALF_UP).toPlainString());
        topUp.addProperty("optTime", now());
        Store.array(backend.state, "chargeTopUps").add(topUp);
    }

    private static void record(Backend backend, String cardNo, int type, BigDecimal money) {
        JsonObject record = new JsonObject();
        record.addProperty("cardNo", cardNo);
        record.addProperty("chargeTime", now());
        record.addProperty("chargeType", type);
        record.addProperty("chargeNumber", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
        Store.array(backend.state, "chargeCardRecords").add(record);
    }

    /** An unpaid order waiting for its pay client (queryOrderState answers it). */
    private static JsonObject newOrder(Backend backend, JsonObject resident, BigDecimal money, String channel) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "PO" + Store.randomDigits(12));
        order.addProperty("tableDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMM")));
        order.add("userId", resident.get("userId"));
        order.addProperty("money", money);
        order.addProperty("channel", channel);
        order.addProperty("state", "unpaid");
        Store.array(backend.state, "payOrders").add(order);
        return order;
    }

    /**
     * The pay step the portal runs for an unpaid order, by the account's canal: "3" the UnionPay (China UMS)
     * app, "4" a web cashier page; else Alipay's order string (userPayType 7) or WeChat's app pay request,
     * or its H5 pay page for canal "2".
     */
    static JsonElement payStep(JsonObject order, String userPayType, String payCanalType) {
        if ("3".equals(payCanalType)) {
            JsonObject union = Store.pick(order, "orderId", "tableDate");
            JsonObject appPayRequest = new JsonObject();
            appPayRequest.add("merOrderId", order.get("orderId"));
            appPayRequest.add("totalAmount", order.get("money"));
            appPayRequest.addProperty("msgType", "7".equals(userPayType) ? "trade.precreate" : "wx.appPreOrder");
            union.add("appPayRequest", appPayRequest);
            return union;
        }
        if ("4".equals(payCanalType)) {
            return new JsonPrimitive("https://cashier.payments.example/pay/cashier.html?orderId=" + Store.text(order, "orderId"));
        }
        if ("7".equals(userPayType)) {
            // This order string carries no sign or sign_type parameter, unlike an Alipay app pay
            // order string, which the merchant signs before the Alipay client takes it.
            return new JsonPrimitive("app_id=2021000000000000&biz_content=%7B%22out_trade_no%22%3A%22"
                    + Store.text(order, "orderId") + "%22%2C%22total_amount%22%3A%22" + Store.text(order, "money")
                    + "%22%7D&method=alipay.trade.app.pay");
        }
        JsonObject pay = wxPayParams(order);
        if ("2".equals(payCanalType)) {
            JsonObject h5 = Store.pick(pay, "orderId", "tableDate");
            h5.addProperty("mweb_url", "https://wx.tenpay.example/cgi-bin/mmpayweb-bin/checkmweb?prepay_id="
                    + Store.text(pay, "prepayid"));
            return h5;
        }
        return pay;
    }

    /** WeChat's app pay request for an order (AppUnifiedorderResponse.DataBean names). */
    private static JsonObject wxPayParams(JsonObject order) {
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", WX_APPID);
        pay.addProperty("partnerid", "1900000000");
        // The prepayid is made up here from random hex, unlike WeChat Pay, where a prepay id comes
        // back from its unified order call.
        pay.addProperty("prepayid", "wx" + Store.randomHex(12));
        pay.addProperty("package", "Sign=WXPay");
        pay.addProperty("noncestr", Store.randomHex(8));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is random hex, unlike WeChat Pay, where the app pay sign is a digest of the
        // other pay fields and the merchant key, so this one does not match the fields it travels
        // with.
        pay.addProperty("sign", Store.randomHex(16).toUpperCase());
        pay.add("orderId", order.get("orderId"));
        pay.add("tableDate", order.get("tableDate"));
        return pay;
    }

    /** SignUtil's signature: the sorted non-empty params, then the key, MD5 in upper-case hex. */
    private static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
            if (!param.getValue().isEmpty()) {
                text.append(param.getKey()).append('=').append(param.getValue().trim()).append('&');
            }
        }
        text.append("key=").append(Store.SIGN_KEY);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
