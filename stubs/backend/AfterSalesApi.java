// Backend stand-in: after-sales (refunds, goods sent back, their tracking), uploaded files, and product reviews.
package backend;

import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.ShopOrderEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.ShopOrderEndpoints.EvaluateEndpoints;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The model, on ShopApi's orders:
 * <ul>
 * <li>refunds (state "refunds"): {refundId, refundNo, userId, orderNo, shopId, refundType 0 money only / 1 goods
 * back, refundState, itemIds [SKU], refundAmount, refundRemark (the reason), refundInstructions,
 * refundCredentialsInfo (JSON text of [{credentialsId, credentialsPath}]), createTime, refundSuccessTime,
 * refundFailReason, orderStateBefore, deliveryTypeName, expressNo, refunds [{content, createTime}] newest first}.
 * refundState as the app names it: 0 refunding, 1 refunded, 2 closed, 3 waiting for the shop, 4 waiting for the
 * buyer to send the goods back, 5 goods sent back, 6 waiting for the buyer. The amount is at most the items'
 * share of what was paid (the discount spread by subtotal; the freight too while nothing was shipped). No shop
 * side runs here: a return (type 1) is agreed by the shop at once (state 4), a money-only refund waits (3).
 * While a refund runs the order is in after-sales (6); the refunded items carry its refundState.</li>
 * <li>uploads (state "uploads"): {id, userId, filepath, size}.</li>
 * <li>reviews (seed "evaluates"): {id, spuId, orderNo, itemId, name, headImgUrl, score 1-5, content, urls, createTime,
 * replyContent (the shop's answer)};
 * an order reviewed gets evaluateState 1.</li>
 * </ul>
 */
final class AfterSalesApi {

    private AfterSalesApi() {
    }

    static void register(Backend backend) {
        JsonObject state = backend.state;

        // PutImageBean: a file kept under a new id (refund proofs, reviews, the chat's map snapshot).
        backend.on(ShopOrderEndpoints.fileUpload, request -> {
            JsonObject user = Store.user(backend, request);
            byte[] file = request.files.get("file");
            if (file == null) {
                throw new Backend.Refusal("请选择文件");
            }
            JsonObject upload = new JsonObject();
            String id = "f" + Store.randomDigits(10);
            upload.addProperty("id", id);
            upload.addProperty("userId", Store.text(user, "userId"));
            upload.addProperty("type", request.param("type"));
            upload.addProperty("filepath", "http://img.example/uploads/" + id + ".jpg");
            // Only the upload's byte count is kept, and the bytes themselves are dropped. The
            // filepath returned is therefore never served here, while a real upload service would
            // give back a path to the stored file.
            upload.addProperty("size", file.length);
            Store.array(state, "uploads").add(upload);
            return Store.pick(upload, "id", "filepath");
        });

        // ---- refunds ----
        backend.on(ShopOrderEndpoints.calculateRefundMoney, request -> {
            JsonObject order = ShopApi.ownOrder(backend, Store.user(backend, request), request.param("orderNo"));
            JsonObject data = new JsonObject();
            data.addProperty("refundAmount", String.format("%.2f", refundable(order, refundItems(order, request.param("itemIds")))));
            return data;
        });
        backend.on(ShopOrderEndpoints.appQueryRefundReason, request -> {
            JsonArray reasons = new JsonArray();
            for (JsonElement element : Store.array(state, "refundReasons")) {
                if (Arrays.asList(Store.text(element.getAsJsonObject(), "orderStates").split(",")).contains(request.param("orderState"))) {
                    reasons.add(Store.pick(element.getAsJsonObject(), "refundReason"));
                }
            }
            return reasons;
        });
        // RefundQueryGoodsBean: the order's goods that can still be refunded, the asked ones checked.
        backend.on(ShopOrderEndpoints.appQueryRefundGoodsByOrderNo, request -> {
            JsonObject order = ShopApi.ownOrder(backend, Store.user(backend, request), request.param("orderNo"));
            List<String> asked = Arrays.asList(request.param("itemIds").split(","));
            JsonArray goods = new JsonArray();
            for (JsonElement element : Store.array(order, "items")) {
                JsonObject item = element.getAsJsonObject();
                if (item.get("refundState").getAsInt() == -1) {
                    JsonObject row = Store.pick(item, "itemId", "itemInfo", "itemNum", "itemPath", "itemPrice", "itemSubtotal", "itemType");
                    row.addProperty("itemDiscount", "0.00");
                    row.addProperty("cb_Select", asked.contains(Store.text(item, "itemId")));
                    goods.add(row);
                }
            }
            return goods;
        });
        backend.on(ShopOrderEndpoints.applyOrderRefund, request -> {
            JsonObject user = Store.user(backend, request);
            JsonObject order = ShopApi.ownOrder(backend, user, request.param("orderNo"));
            int orderState = order.get("orderState").getAsInt();
            if (orderState < 1 || orderState > 4) {
                throw new Backend.Refusal("该订单不能申请退款");
            }
            List<JsonObject> items = refundItems(order, request.param("itemIds"));
            if (request.param("refundReason").isEmpty()) {
                throw new Backend.Refusal("请选择退款原因");
            }
            int type = Store.number(request.param("refundType"), -1);
            if (type != 0 && type != 1) {
                throw new Backend.Refusal("退款类型有误");
            }
            double most = refundable(order, items);
            double amount;
            try {
                amount = Double.parseDouble(request.param("refundAmount"));
            } catch (NumberFormatException e) {
                throw new Backend.Refusal("退款金额有误");
            }
            if (amount <= 0 || amount > most + 1e-9) {
                throw new Backend.Refusal("退款金额不能超过" + String.format("%.2f", most) + "元");
            }
            JsonArray credentials;
            try {
                credentials = JsonParser.parseString(request.param("refundCredentials")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Backend.Refusal("凭证有误");
            }
            if (credentials.size() > 3) {
                throw new Backend.Refusal("最多上传3张凭证");
            }
            String now = LocalDateTime.now().format(Store.TIME);
            JsonObject refund = new JsonObject();
            String no = Store.randomDigits(12);
            refund.addProperty("refundId", "r" + no);
            refund.addProperty("refundNo", "TK" + no);
            refund.addProperty("userId", Store.text(user, "userId"));
            refund.addProperty("orderNo", Store.text(order, "orderNo"));
            refund.addProperty("shopId", Store.text(order, "shopId"));
            refund.addProperty("refundType", type);
            refund.addProperty("refundState", type == 1 ? 4 : 3);
            JsonArray itemIds = new JsonArray();
            for (JsonObject item : items) {
                itemIds.add(Store.text(item, "itemId"));
            }
            refund.add("itemIds", itemIds);
            refund.addProperty("refundAmount", String.format("%.2f", amount));
            refund.addProperty("refundRemark", request.param("refundReason"));
            refund.addProperty("refundInstructions", request.param("refundInstructions"));
            refund.addProperty("refundCredentialsInfo", credentials.toString());
            refund.addProperty("createTime", now);
            refund.addProperty("refundSuccessTime", "");
            refund.addProperty("refundFailReason", "");
            refund.addProperty("orderStateBefore", orderState);
            refund.add("refunds", new JsonArray());
            progress(refund, "买家发起了" + (type == 1 ? "退货退款" : "仅退款") + "申请，退款金额￥" + String.format("%.2f", amount));
            if (type == 1) {
                progress(refund, "商家已同意退货，请寄回商品并填写物流单号");
            }
            Store.array(state, "refunds").add(refund);
            order.addProperty("orderState", 6);
            mark(order, refund);
            return JsonNull.INSTANCE;
        });
        // OrderRefundListBean: the caller's refunds (paged), or the one asked by refundId, or by orderNo and item.
        backend.on(ShopOrderEndpoints.appQueryRefundDataList, request -> {
            JsonObject user = Store.user(backend, request);
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement element : Store.array(state, "refunds")) {
                JsonObject refund = element.getAsJsonObject();
                if (Store.text(refund, "userId").equals(Store.text(user, "userId"))
                        && (request.param("refundId").isEmpty() || request.param("refundId").equals(Store.text(refund, "refundId")))
                        && (request.param("orderNo").isEmpty() || request.param("orderNo").equals(Store.text(refund, "orderNo")))
                        && (request.param("itemId").isEmpty() || Store.contains(Store.array(refund, "itemIds"), request.param("itemId")))) {
                    rows.add(row(backend, user, refund));
                }
            }
            Store.newestFirst(rows, "createTime");
            if (request.param("pageNum").isEmpty()) {
                if (rows.isEmpty()) {
                    throw new Backend.Refusal("退款不存在");
                }
                JsonArray one = new JsonArray();
                one.add(rows.get(0));
                return one;
            }
            return Store.page(rows, request, "pageNum");
        });
        backend.on(ShopOrderEndpoints.cancelRefundRequest, request -> {
            JsonObject user = Store.user(backend, request);
            JsonObject refund = ownRefund(backend, user, request.param("refundId"));
            int refundState = refund.get("refundState").getAsInt();
            if (refundState != 3 && refundState != 4 && refundState != 5) {
                throw new Backend.Refusal("当前退款状态不能取消");
            }
            refund.addProperty("refundState", 2);
            progress(refund, "买家已撤销退款申请，退款关闭");
            JsonObject order = ShopApi.ownOrder(backend, user, Store.text(refund, "orderNo"));
            order.addProperty("orderState", refund.get("orderStateBefore").getAsInt());
            mark(order, refund);
            return JsonNull.INSTANCE;
        });
        // The buyer's answer to the shop's proposal (state 6): type 1 accepts it (refunded), 0 refuses (closed).
        backend.on(ShopOrderEndpoints.userRefuseToRefund, request -> {
            JsonObject user = Store.user(backend, request);
            JsonObject refund = ownRefund(backend, user, request.param("refundId"));
            if (refund.get("refundState").getAsInt() != 6) {
                throw new Backend.Refusal("当前退款状态不能处理");
            }
            JsonObject order = ShopApi.ownOrder(backend, user, Store.text(refund, "orderNo"));
            if ("1".equals(request.param("type"))) {
                refund.addProperty("refundState", 1);
                refund.addProperty("refundSuccessTime", LocalDateTime.now().format(Store.TIME));
                progress(refund, "买家已同意，退款成功");
                order.addProperty("orderState", 5);
            } else {
                refund.addProperty("refundState", 2);
                progress(refund, "买家已拒绝，退款关闭");
                order.addProperty("orderState", refund.get("orderStateBefore").getAsInt());
            }
            mark(order, refund);
            return JsonNull.INSTANCE;
        });
        // QueryAllDeliveryBean.
        backend.on(ShopOrderEndpoints.queryAllDelivery, request -> Store.array(state, "deliveryCompanies").deepCopy());
        backend.on(ShopOrderEndpoints.sendRefundGoodsDelivery, request -> {
            JsonObject user = Store.user(backend, request);
            JsonObject refund = ownRefund(backend, user, request.param("refundId"));
            if (refund.get("refundState").getAsInt() != 4) {
                throw new Backend.Refusal("当前退款状态不能发货");
            }
            if (request.param("refundExpressNo").trim().isEmpty()) {
                throw new Backend.Refusal("请填写物流单号");
            }
            JsonObject company = Store.find(Store.array(state, "deliveryCompanies"), "id", request.param("deliveryTypeId"));
            if (company == null) {
                throw new Backend.Refusal("请选择物流公司");
            }
            refund.addProperty("refundState", 5);
            refund.addProperty("deliveryTypeName", Store.text(company, "deliveryTypeName"));
            refund.addProperty("expressNo", request.param("refundExpressNo").trim());
            progress(refund, "买家已发货，" + Store.text(company, "deliveryTypeName") + " " + request.param("refundExpressNo").trim());
            mark(ShopApi.ownOrder(backend, user, Store.text(refund, "orderNo")), refund);
            return JsonNull.INSTANCE;
        });
        // RefundLogisticsListBean: the parcel sent back, its goods and steps.
        backend.on(ShopOrderEndpoints.queryRefundOrderLogisticsInfo, request -> {
            JsonObject user = Store.user(backend, request);
            JsonObject refund = ownRefund(backend, user, request.param("refundId"));
            if (Store.text(refund, "expressNo").isEmpty()) {
                throw new Backend.Refusal("暂无物流信息");
            }
            JsonObject parcel = Store.pick(refund, "deliveryTypeName", "expressNo");
            JsonArray steps = new JsonArray();
            JsonObject step = new JsonObject();
            step.addProperty("context", "买家已发货，等待揽收");
            step.addProperty("time", Store.text(Store.array(refund, "refunds").get(0).getAsJsonObject(), "createTime"));
            steps.add(step);
            parcel.add("list", steps);
            JsonArray items = new JsonArray();
            for (JsonElement element : Store.array(row(backend, user, refund), "items")) {
                items.add(element);
            }
            parcel.add("item", items);
            JsonArray parcels = new JsonArray();
            parcels.add(parcel);
            return parcels;
        });

        // ---- reviews ----
        // EvaluateDataBean: a product's reviews with counts; type 0 all, 1 good (4-5), 2 middling (3), 3 bad (1-2),
        // 4 with pictures.
        backend.on(EvaluateEndpoints.queryEvaluateData, request -> {
            int[] counts = new int[5];
            List<JsonElement> rows = new ArrayList<>();
            int type = Store.number(request.param("type"), 0);
            for (JsonElement element : Store.array(state, "evaluates")) {
                JsonObject evaluate = element.getAsJsonObject();
                if (!Store.text(evaluate, "spuId").equals(request.param("spuId"))) {
                    continue;
                }
                int score = evaluate.get("score").getAsInt();
                boolean[] kinds = {true, score >= 4, score == 3, score <= 2, Store.array(evaluate, "urls").size() > 0};
                for (int i = 0; i < kinds.length; i++) {
                    counts[i] += kinds[i] ? 1 : 0;
                }
                if (type >= 0 && type < kinds.length && kinds[type]) {
                    JsonObject row = Store.pick(evaluate, "content", "name", "createTime", "score", "headImgUrl", "urls");
                    row.addProperty("replyContent", Store.text(evaluate, "replyContent"));
                    rows.add(row);
                }
            }
            JsonObject numData = new JsonObject();
            String[] names = {"totalNum", "hnum", "znum", "cnum", "ytnum"};
            for (int i = 0; i < names.length; i++) {
                numData.addProperty(names[i], String.valueOf(counts[i]));
            }
            JsonObject data = new JsonObject();
            data.add("numData", numData);
            data.add("list", Store.page(Store.newestFirst(rows, "createTime"), request, "pageNum"));
            return data;
        });
        // The review of a received order: one entry per item, a score of 1 to 5, a text of at most 200 characters.
        backend.on(EvaluateEndpoints.addEvaluate, request -> {
            JsonObject user = Store.user(backend, request);
            JsonObject order = ShopApi.ownOrder(backend, user, request.param("orderNo"));
            if (order.get("orderState").getAsInt() != 4) {
                throw new Backend.Refusal("订单完成后才能评价");
            }
            if (Store.text(order, "evaluateState").equals("1")) {
                throw new Backend.Refusal("该订单已评价");
            }
            JsonArray entries;
            try {
                entries = JsonParser.parseString(request.param("evluates")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Backend.Refusal("评价内容有误");
            }
            List<JsonObject> added = new ArrayList<>();
            String now = LocalDateTime.now().format(Store.TIME);
            for (JsonElement element : entries) {
                JsonObject entry = element.getAsJsonObject();
                JsonObject item = entry.has("cosOrderInfoBean") ? entry.getAsJsonObject("cosOrderInfoBean") : new JsonObject();
                String sku = Store.text(item, "itemId");
                JsonObject ordered = null;
                for (JsonElement line : Store.array(order, "items")) {
                    if (Store.text(line.getAsJsonObject(), "itemId").equals(sku)) {
                        ordered = line.getAsJsonObject();
                    }
                }
                if (ordered == null) {
                    throw new Backend.Refusal("商品不在该订单中");
                }
                double score = entry.has("score") ? entry.get("score").getAsDouble() : 0;
                String content = Store.text(entry, "content");
                if (score < 1 || score > 5) {
                    throw new Backend.Refusal("请先为商品星级打分");
                }
                if (content.isEmpty() || content.length() > 200) {
                    throw new Backend.Refusal("评价内容为1到200字");
                }
                JsonObject evaluate = new JsonObject();
                evaluate.addProperty("id", "e" + Store.randomDigits(8));
                evaluate.addProperty("spuId", Store.text(ShopApi.goods(backend, Store.text(ordered, "goodsId")), "spuId"));
                evaluate.addProperty("orderNo", Store.text(order, "orderNo"));
                evaluate.addProperty("itemId", sku);
                String name = Store.text(user, "userName");
                evaluate.addProperty("name", name.isEmpty() ? "匿名用户" : name.charAt(0) + "**");
                evaluate.addProperty("headImgUrl", Store.text(user, "headImgUrl"));
                evaluate.addProperty("score", (int) Math.round(score));
                evaluate.addProperty("content", content);
                JsonArray urls = new JsonArray();
                for (String url : Store.text(entry, "url").split(",")) {
                    if (!url.isEmpty()) {
                        urls.add(url);
                    }
                }
                evaluate.add("urls", urls);
                evaluate.addProperty("createTime", now);
                added.add(evaluate);
            }
            if (added.size() != Store.array(order, "items").size()) {
                throw new Backend.Refusal("请评价订单中的每件商品");
            }
            for (JsonObject evaluate : added) {
                Store.array(state, "evaluates").add(evaluate);
            }
            order.addProperty("evaluateState", 1);
            return JsonNull.INSTANCE;
        });
    }

    /** ShopDetailsBean.EvaluatesBean: the product's newest review and how many it has (null: none). */
    static JsonElement newestEvaluate(Backend backend, String spuId) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement element : Store.array(backend.state, "evaluates")) {
            if (Store.text(element.getAsJsonObject(), "spuId").equals(spuId)) {
                rows.add(element);
            }
        }
        if (rows.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        JsonObject newest = Store.pick(Store.newestFirst(rows, "createTime").get(0).getAsJsonObject(),
                "headImgUrl", "urls", "name", "score", "createTime", "content");
        newest.addProperty("evaluateNum", rows.size());
        return newest;
    }

    /** The order's lines named in "a,b" (SKU ids): each must be in the order and not under another refund. */
    private static List<JsonObject> refundItems(JsonObject order, String itemIds) {
        List<JsonObject> items = new ArrayList<>();
        for (String sku : itemIds.split(",")) {
            JsonObject found = null;
            for (JsonElement element : Store.array(order, "items")) {
                if (Store.text(element.getAsJsonObject(), "itemId").equals(sku)) {
                    found = element.getAsJsonObject();
                }
            }
            if (found == null) {
                throw new Backend.Refusal("商品不在该订单中");
            }
            if (found.get("refundState").getAsInt() != -1 || items.contains(found)) {
                throw new Backend.Refusal("该商品已在售后中");
            }
            items.add(found);
        }
        return items;
    }

    /** What the lines cost of what was paid: their subtotals less their share of the discount, plus the freight
     * when every line is refunded before anything was shipped. */
    private static double refundable(JsonObject order, List<JsonObject> items) {
        double total = order.get("recordItemTotal").getAsDouble();
        double freight = order.get("recordFreight").getAsDouble();
        double goodsPaid = order.get("recordPayPrice").getAsDouble() - freight;
        double subtotal = 0;
        for (JsonObject item : items) {
            subtotal += Double.parseDouble(Store.text(item, "itemSubtotal"));
        }
        double money = total > 0 ? subtotal * goodsPaid / total : 0;
        int orderState = order.get("orderState").getAsInt();
        if ((orderState == 1 || orderState == 2) && items.size() == Store.array(order, "items").size()) {
            money += freight;
        }
        return Math.round(money * 100) / 100.0;
    }

    private static JsonObject ownRefund(Backend backend, JsonObject user, String refundId) {
        for (JsonElement element : Store.array(backend.state, "refunds")) {
            JsonObject refund = element.getAsJsonObject();
            if (Store.text(refund, "refundId").equals(refundId) && Store.text(refund, "userId").equals(Store.text(user, "userId"))) {
                return refund;
            }
        }
        throw new Backend.Refusal("退款不存在");
    }

    /** Adds a progress line on top (newest first). */
    private static void progress(JsonObject refund, String content) {
        JsonObject line = new JsonObject();
        line.addProperty("content", content);
        line.addProperty("createTime", LocalDateTime.now().format(Store.TIME));
        JsonArray lines = new JsonArray();
        lines.add(line);
        lines.addAll(Store.array(refund, "refunds"));
        refund.add("refunds", lines);
    }

    /** The refund's lines carry its state; a closed one frees them for a new application. */
    private static void mark(JsonObject order, JsonObject refund) {
        int refundState = refund.get("refundState").getAsInt();
        for (JsonElement element : Store.array(order, "items")) {
            JsonObject item = element.getAsJsonObject();
            if (Store.contains(Store.array(refund, "itemIds"), Store.text(item, "itemId"))) {
                item.addProperty("refundState", refundState == 2 ? -1 : refundState);
            }
        }
    }

    /** OrderRefundListBean.DataBean. */
    private static JsonObject row(Backend backend, JsonObject user, JsonObject refund) {
        JsonObject row = Store.pick(refund, "refundId", "refundNo", "orderNo", "shopId", "refundType", "refundState",
                "refundFailReason", "refundAmount", "refundSuccessTime", "createTime", "refundRemark", "refundInstructions",
                "refundCredentialsInfo", "refunds");
        row.addProperty("signStatus", "");
        row.addProperty("signTime", "");
        row.addProperty("againApplyRefund", 0);
        row.addProperty("orderState", refund.get("orderStateBefore").getAsInt());
        JsonArray items = new JsonArray();
        for (JsonElement element : Store.array(ShopApi.ownOrder(backend, user, Store.text(refund, "orderNo")), "items")) {
            JsonObject item = element.getAsJsonObject();
            if (Store.contains(Store.array(refund, "itemIds"), Store.text(item, "itemId"))) {
                JsonObject line = Store.pick(item, "itemId", "itemInfo", "itemPath", "itemPrice", "itemType");
                line.addProperty("itemNum", Store.text(item, "itemNum"));
                line.addProperty("itemDiscount", "0.00");
                line.addProperty("againApplyRefund", 0);
                items.add(line);
            }
        }
        row.add("items", items);
        return row;
    }
}
