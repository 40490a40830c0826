// Backend stand-in: marketing and points (group buys, flash-sale reminders, coupons claimed and used,
// Taobao picks and their share codes, sign-in, tasks, points history, points goods and exchanges).
package backend;

import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.MarketEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.ShopOrderEndpoints;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class MarketApi {

    /** Received coupon states: 1 usable, 2 used, 3 expired. */
    private static final int USABLE = 1;
    private static final int EXPIRED = 3;
    private static final int SIGN_IN = 5;
    /** Points history: rule types below 8 earn points, from 8 on spend them. */
    private static final int EXCHANGE = 8;

    private MarketApi() {
    }

    static void register(Backend backend) {
        registerGoods(backend);
        registerCoupons(backend);
        registerTaobao(backend);
        registerPoints(backend);
    }

    private static void registerGoods(Backend backend) {
        // InGroupBean: groups of this spu still missing members.
        backend.on(ShopOrderEndpoints.queryAssembleInGroup, request -> {
            JsonArray groups = new JsonArray();
            for (JsonElement element : Store.array(backend.state, "groupBuys")) {
                JsonObject group = element.getAsJsonObject();
                if (request.param("marketItemSpuId").equals(Store.text(group, "spuId")) && open(group)) {
                    JsonObject row = Store.pick(group, "id", "headImgUrl", "originatorName", "endTime");
                    row.addProperty("badSeveralPeople", missing(group));
                    groups.add(row);
                }
            }
            return groups;
        });

        // JudgeGroupFinishBean: may the caller still join this group? The screen reads data.state
        // and shows msg when it is false.
        backend.on(ShopOrderEndpoints.queryAssembleIsSuccess, request -> {
            JsonObject resident = Store.user(backend, request);
            JsonObject group = Store.find(Store.array(backend.state, "groupBuys"), "id", request.param("assembleId"));
            String reason = group == null ? "该团不存在" : !open(group) ? "该团已结束"
                    : Store.contains(Store.array(group, "memberIds"), Store.text(resident, "userId")) ? "您已在该团中" : null;
            if (reason != null) {
                request.envelope.addProperty("msg", reason);
            }
            JsonObject data = new JsonObject();
            data.addProperty("state", reason == null);
            return data;
        });

        // Flash-sale reminder for a goods (spuId; the sale list sends its itemId there): isRemind is the
        // state the screen shows, "0" sets the reminder, "1" cancels it.
        backend.on(MarketEndpoints.saveFlashSaleIsRemind, request -> {
            String userId = Store.text(Store.user(backend, request), "userId");
            JsonObject goods = Store.find(Store.array(backend.state, "goods"), "spuId", request.param("spuId"));
            if (goods == null) {
                goods = Store.find(Store.array(backend.state, "goods"), "itemId", request.param("spuId"));
            }
            if (goods == null || !"3".equals(Store.text(goods, "activityType"))) {
                throw new Backend.Refusal("该商品不在特卖中");
            }
            JsonArray reminders = Store.array(backend.state, "flashSaleReminders");
            JsonObject reminder = reminder(backend, userId, Store.text(goods, "spuId"));
            if ("0".equals(request.param("isRemind")) && reminder == null) {
                reminder = new JsonObject();
                reminder.addProperty("userId", userId);
                reminder.addProperty("spuId", Store.text(goods, "spuId"));
                reminders.add(reminder);
                request.envelope.addProperty("msg", "设置提醒成功");
            } else if ("1".equals(request.param("isRemind")) && reminder != null) {
                reminders.remove(reminder);
                request.envelope.addProperty("msg", "取消提醒成功");
            }
            return "";
        });
    }

    private static void registerCoupons(Backend backend) {
        // DiscountBaen: state "0" the caller's usable coupons, otherwise the used and expired ones.
        backend.on(MarketEndpoints.haveReceivedCoupon, request -> {
            String userId = Store.text(Store.user(backend, request), "userId");
            boolean usable = "0".equals(request.param("state"));
            JsonArray coupons = new JsonArray();
            for (JsonElement element : Store.array(backend.state, "receivedCoupons")) {
                JsonObject received = element.getAsJsonObject();
                JsonObject coupon = Store.find(Store.array(backend.state, "coupons"), "couponId", Store.text(received, "couponId"));
                if (!userId.equals(Store.text(received, "userId")) || coupon == null) {
                    continue;
                }
                int state = Store.number(Store.text(received, "state"), USABLE);
                if (state == USABLE && expired(coupon)) {
                    state = EXPIRED;
                    received.addProperty("state", state);
                }
                if (usable == (state == USABLE)) {
                    coupons.add(coupon(coupon, received));
                }
            }
            return coupons;
        });

        // ReceiveCouponResponse / IntegralCashCouponBean: claims a store coupon, or exchanges points
        // for the coupon of a points-shop offer (couponId is then the offer's preferentialId).
        backend.on(MarketEndpoints.userReceiveCoupon, request -> {
            JsonObject resident = Store.user(backend, request);
            String couponId = request.param("couponId");
            JsonObject offer = Store.find(Store.array(backend.state, "integralGoods"), "preferentialId", couponId);
            if (offer != null) {
                couponId = Store.text(offer, "couponId");
            }
            // The goods and store pages show data.remark whatever the state, so a claim that
            // cannot be made is answered with its reason there; the points shop reads msg.
            JsonObject coupon = Store.find(Store.array(backend.state, "coupons"), "couponId", couponId);
            JsonObject data = new JsonObject();
            String reason = coupon == null || expired(coupon) ? "优惠券不存在或已过期"
                    : offer == null && received(backend, resident, couponId) != null ? "您已领取过该优惠券" : null;
            if (reason != null && offer != null) {
                throw new Backend.Refusal(reason);
            } else if (reason != null) {
                data.addProperty("remark", reason);
                return data;
            }
            if (offer != null) {
                spend(backend, resident, Store.number(Store.text(offer, "exchangeIntegrals"), 0), "积分兑换");
            }
            JsonObject received = new JsonObject();
            received.addProperty("id", "rc" + Store.randomDigits(6));
            received.addProperty("userId", Store.text(resident, "userId"));
            received.addProperty("couponId", couponId);
            received.addProperty("state", USABLE);
            received.addProperty("used", false);
            received.addProperty("receiveTime", LocalDateTime.now().format(Store.TIME));
            Store.array(backend.state, "receivedCoupons").add(received);
            data.addProperty("remark", offer != null ? "兑换成功" : "领取成功");
            return data;
        });

        // ShopsBean: the goods a goods coupon (preferentialType 2) applies to.
        backend.on(MarketEndpoints.preferentialOfItemSpu, request -> {
            JsonObject coupon = Store.find(Store.array(backend.state, "coupons"), "couponId", request.param("preferentialId"));
            if (coupon == null) {
                throw new Backend.Refusal("优惠券不存在");
            }
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement element : Store.array(backend.state, "goods")) {
                JsonObject goods = element.getAsJsonObject();
                if (Store.contains(Store.array(coupon, "spuIds"), Store.text(goods, "spuId"))) {
                    items.add(Store.pick(goods, "itemId", "activityType", "price", "itemName", "imagePath"));
                }
            }
            return Store.page(items, request, "pageNum");
        });
    }

    private static void registerTaobao(Backend backend) {
        // TbItemGroupResponse: the pick collections.
        backend.on(MarketEndpoints.getTbItemGroup, request -> Store.array(backend.state, "tbFavorites").deepCopy());

        // TbItemResponse: one page of a collection.
        backend.on(MarketEndpoints.getTbItemInfo, request -> {
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement element : Store.array(backend.state, "tbItems")) {
                if (request.param("favoritesId").equals(Store.text(element.getAsJsonObject(), "favoritesId"))) {
                    items.add(element.deepCopy());
                }
            }
            return Store.page(items, request, "pageNo");
        });

        // TbItemResponse: picks whose title holds the words of q.
        backend.on(MarketEndpoints.getTbkMaterialOptional, request -> {
            if (request.param("q").trim().isEmpty()) {
                throw new Backend.Refusal("请输入搜索内容");
            }
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement element : Store.array(backend.state, "tbItems")) {
                if (Store.text(element.getAsJsonObject(), "itemTitle").contains(request.param("q").trim())) {
                    items.add(element.deepCopy());
                }
            }
            return Store.page(items, request, "pageNo");
        });

        // TbkTklResponse: a share code for a pick's promotion url, remembered for that url.
        backend.on(MarketEndpoints.getTbkTkl, request -> {
            if (Store.find(Store.array(backend.state, "tbItems"), "itemPromoteUrl", request.param("url")) == null) {
                throw new Backend.Refusal("商品链接无效");
            }
            JsonObject codes = Store.object(backend, "tbShareCodes");
            if (!codes.has(request.param("url"))) {
                codes.addProperty(request.param("url"), "￥" + Store.randomHex(5) + "￥ " + request.param("text").split("===")[0]);
            }
            JsonObject data = new JsonObject();
            data.addProperty("tkl", codes.get(request.param("url")).getAsString());
            return data;
        });
    }

    private static void registerPoints(Backend backend) {
        // IntegralSignInBean: a week around today (1 signed, 0 not) and today's reward (-1: signed).
        backend.on(MarketEndpoints.getUserSignInDataV2, request -> {
            JsonObject resident = Store.user(backend, request);
            JsonArray days = new JsonArray();
            for (int i = -3; i <= 3; i++) {
                LocalDate day = LocalDate.now().plusDays(i);
                JsonObject row = new JsonObject();
                row.addProperty("date", day.format(DateTimeFormatter.ofPattern("MM-dd")));
                row.addProperty("state", signedOn(backend, resident, day) ? 1 : 0);
                days.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("dataList", days);
            data.addProperty("integralData", signedOn(backend, resident, LocalDate.now()) ? -1 : backend.state.get("signInIntegral").getAsInt());
            return data;
        });

        // IntehralTaskBean: taskState 0 to do, 1 done and reward to claim, 2 claimed.
        backend.on(MarketEndpoints.getUserIntegralTask, request -> {
            JsonObject resident = Store.user(backend, request);
            JsonArray tasks = new JsonArray();
            for (JsonElement element : Store.array(backend.state, "integralTasks")) {
                JsonObject task = Store.pick(element.getAsJsonObject(), "ruleType", "ruleName", "explain", "ruleIconUrl");
                int ruleType = task.get("ruleType").getAsInt();
                task.addProperty("taskState", claimed(backend, resident, ruleType) ? 2 : done(resident, ruleType) ? 1 : 0);
                tasks.add(task);
            }
            return tasks;
        });

        // Earns points: ruleType 5 signs in for today, another claims a done task's reward once.
        backend.on(MarketEndpoints.addMarketIntegralDetail, request -> {
            JsonObject resident = Store.user(backend, request);
            int ruleType = Store.number(request.param("ruleType"), 0);
            if (ruleType == SIGN_IN) {
                if (signedOn(backend, resident, LocalDate.now())) {
                    throw new Backend.Refusal("今天已签到");
                }
                earn(backend, resident, SIGN_IN, "签到", backend.state.get("signInIntegral").getAsInt());
                return "";
            }
            JsonObject task = Store.find(Store.array(backend.state, "integralTasks"), "ruleType", ruleType + "");
            if (task == null) {
                throw new Backend.Refusal("任务不存在");
            }
            if (claimed(backend, resident, ruleType)) {
                throw new Backend.Refusal("奖励已领取");
            }
            if (!done(resident, ruleType)) {
                throw new Backend.Refusal("任务未完成");
            }
            earn(backend, resident, ruleType, Store.text(task, "ruleName"), Store.number(Store.text(task, "integral"), 0));
            return "";
        });

        // IntegralDetailListBean: the caller's points history, newest first; changeType 1 earned,
        // 2 spent, empty all; dates as "yyyy-MM-dd HH:mm:ss" or "yyyy/MM/dd", both days included.
        backend.on(MarketEndpoints.getIntegralDetailListData, request -> {
            String userId = Store.text(Store.user(backend, request), "userId");
            String from = day(request.param("startDate"));
            String to = day(request.param("endDate"));
            List<JsonElement> rows = new ArrayList<>();
            JsonArray records = Store.array(backend.state, "integralRecords");
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonObject record = records.get(i).getAsJsonObject();
                int ruleType = record.get("ruleType").getAsInt();
                String date = Store.text(record, "createTime").substring(0, 10);
                boolean typeFits = request.param("changeType").isEmpty()
                        || ("1".equals(request.param("changeType")) == (ruleType < EXCHANGE));
                if (userId.equals(Store.text(record, "userId")) && typeFits && date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                    rows.add(Store.pick(record, "ruleType", "integral", "ruleName", "createTime"));
                }
            }
            return Store.page(Store.newestFirst(rows, "createTime"), request, "pageNum");
        });

        // CosMainItemsGroupResponse: the points shop's goods groups.
        backend.on(MarketEndpoints.queryAppIntegralGroup, request -> Store.array(backend.state, "integralGroups").deepCopy());

        // IntegralAueryItemsPreferentialBean: offers of a group (groupId empty: all).
        backend.on(MarketEndpoints.queryAppIntegralGroupItem, request -> {
            List<JsonElement> offers = new ArrayList<>();
            for (JsonElement element : Store.array(backend.state, "integralGoods")) {
                JsonObject offer = element.getAsJsonObject();
                if (request.param("groupId").isEmpty() || Store.contains(Store.array(offer, "groupIds"), request.param("groupId"))) {
                    offers.add(Store.pick(offer, "preferentialId", "itemId", "activityType", "exchangeIntegrals",
                            "preferentialName", "activityPrices", "itemSpuName", "imagePath"));
                }
            }
            return Store.page(offers, request, "pageNum");
        });

        // IntegralQueryPreferentialBean: one coupon offer of the points shop.
        backend.on(MarketEndpoints.queryIntegralPreferentialById, request -> {
            JsonObject offer = Store.find(Store.array(backend.state, "integralGoods"), "preferentialId", request.param("preferentialId"));
            if (offer == null || offer.get("activityType").getAsInt() != 7) {
                throw new Backend.Refusal("兑换商品不存在");
            }
            JsonObject row = Store.pick(offer, "preferentialName", "remark", "effectivecontent", "preferentialId");
            row.addProperty("exchangeIntegral", Store.text(offer, "exchangeIntegrals"));
            JsonArray data = new JsonArray();
            data.add(row);
            return data;
        });
    }

    private static JsonObject goods(Backend backend, String itemId) {
        JsonObject goods = Store.find(Store.array(backend.state, "goods"), "itemId", itemId);
        if (goods == null) {
            throw new Backend.Refusal("商品不存在");
        }
        return goods;
    }

    private static boolean open(JsonObject group) {
        return missing(group) > 0 && LocalDateTime.parse(Store.text(group, "endTime"), Store.TIME).isAfter(LocalDateTime.now());
    }

    static int missing(JsonObject group) {
        return group.get("groupNumber").getAsInt() - Store.array(group, "memberIds").size();
    }

    static boolean expired(JsonObject coupon) {
        return LocalDate.parse(Store.text(coupon, "endDate")).isBefore(LocalDate.now());
    }

    /** A coupon as PreferentialListBean (id: the received coupon's, else the coupon's). */
    private static JsonObject coupon(JsonObject coupon, JsonObject received) {
        JsonObject row = Store.pick(coupon, "couponId", "shopId", "shopName", "preferentialType", "preferentialName", "preferentialContent",
                "minimumAmount", "preferentialAmount", "couponEffective", "ceDateNum", "startDate", "endDate");
        row.addProperty("id", received != null ? Store.text(received, "couponId") : Store.text(coupon, "couponId"));
        if (received != null) {
            row.addProperty("state", received.get("state").getAsInt());
        }
        return row;
    }

    private static JsonObject received(Backend backend, JsonObject resident, String couponId) {
        for (JsonElement element : Store.array(backend.state, "receivedCoupons")) {
            JsonObject row = element.getAsJsonObject();
            if (Store.text(resident, "userId").equals(Store.text(row, "userId")) && couponId.equals(Store.text(row, "couponId"))) {
                return row;
            }
        }
        return null;
    }

    private static boolean signedOn(Backend backend, JsonObject resident, LocalDate day) {
        for (JsonElement element : Store.array(backend.state, "integralRecords")) {
            JsonObject record = element.getAsJsonObject();
            if (Store.text(resident, "userId").equals(Store.text(record, "userId")) && record.get("ruleType").getAsInt() == SIGN_IN
                    && Store.text(record, "createTime").startsWith(day.toString())) {
                return true;
            }
        }
        return false;
    }

    private static boolean claimed(Backend backend, JsonObject resident, int ruleType) {
        for (JsonElement element : Store.array(backend.state, "integralRecords")) {
            JsonObject record = element.getAsJsonObject();
            if (Store.text(resident, "userId").equals(Store.text(record, "userId")) && record.get("ruleType").getAsInt() == ruleType) {
                return true;
            }
        }
        return false;
    }

    /** Whether the resident has done a task: 2 a real name and birth date, 6 a house; 1 invites are not tracked. */
    private static boolean done(JsonObject resident, int ruleType) {
        switch (ruleType) {
            case 2:
                return !Store.text(resident, "userRealName").isEmpty() && !Store.text(resident, "birthdate").isEmpty();
            case 6:
                return Store.array(resident, "houses").size() > 0;
            default:
                return false;
        }
    }

    private static void earn(Backend backend, JsonObject resident, int ruleType, String ruleName, int points) {
        resident.addProperty("points", Store.number(Store.text(resident, "points"), 0) + points);
        record(backend, resident, ruleType, ruleName, points);
    }

    static void spend(Backend backend, JsonObject resident, int points, String ruleName) {
        int balance = Store.number(Store.text(resident, "points"), 0);
        if (balance < points) {
            throw new Backend.Refusal("积分不足");
        }
        resident.addProperty("points", balance - points);
        record(backend, resident, EXCHANGE, ruleName, points);
    }

    private static void record(Backend backend, JsonObject resident, int ruleType, String ruleName, int points) {
        JsonObject record = new JsonObject();
        record.addProperty("userId", Store.text(resident, "userId"));
        record.addProperty("ruleType", ruleType);
        record.addProperty("ruleName", ruleName);
        record.addProperty("integral", points + "");
        record.addProperty("createTime", LocalDateTime.now().format(Store.TIME));
        Store.array(backend.state, "integralRecords").add(record);
    }

    /** "yyyy-MM-dd HH:mm:ss" or "yyyy/MM/dd" as "yyyy-MM-dd". */
    private static String day(String text) {
        String date = text.replace('/', '-');
        return date.length() >= 10 ? date.substring(0, 10) : date;
    }

    /**
     * A goods detail (ShopApi's itemDetail) as a points-shop offer when the screen asks with type "6": the
     * points price and the offer's cash price.
     */
    static JsonObject asOffer(Backend backend, JsonObject data, Backend.Request request) {
        if (!"6".equals(request.param("type"))) {
            return data;
        }
        JsonObject offer = pointsOffer(backend, request.param("itemId"));
        data.addProperty("activityType", 6);
        List<JsonObject> goodsAndSkus = new ArrayList<>(List.of(data));
        Store.array(data, "specSku").forEach(sku -> goodsAndSkus.add(sku.getAsJsonObject()));
        for (JsonObject priced : goodsAndSkus) {
            priced.addProperty("exchangeIntegral", Store.text(offer, "exchangeIntegrals"));
            priced.addProperty("price", Store.text(offer, "activityPrices"));
            priced.addProperty("activityPrice", Store.text(offer, "activityPrices"));
        }
        return data;
    }

    /** The points-shop offer of a goods (itemId). */
    static JsonObject pointsOffer(Backend backend, String itemId) {
        JsonObject offer = Store.find(Store.array(backend.state, "integralGoods"), "itemId", itemId);
        if (offer == null) {
            throw new Backend.Refusal("该商品不可兑换");
        }
        return offer;
    }

    /** The resident's flash-sale reminder of a goods (spuId), or null. */
    static JsonObject reminder(Backend backend, String userId, String spuId) {
        for (JsonElement element : Store.array(backend.state, "flashSaleReminders")) {
            JsonObject row = element.getAsJsonObject();
            if (userId.equals(Store.text(row, "userId")) && spuId.equals(Store.text(row, "spuId"))) {
                return row;
            }
        }
        return null;
    }

    /** How many residents set a reminder of the goods (spuId). */
    static int followers(Backend backend, String spuId) {
        int count = 0;
        for (JsonElement element : Store.array(backend.state, "flashSaleReminders")) {
            count += spuId.equals(Store.text(element.getAsJsonObject(), "spuId")) ? 1 : 0;
        }
        return count;
    }
}
