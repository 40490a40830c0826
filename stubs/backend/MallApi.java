// Backend stand-in: the mall's first data (categories, goods groups and their goods, new-user and group-buy
// goods, flash-sale sessions and their goods).
package backend;

import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.MarketEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.ShopOrderEndpoints;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

final class MallApi {

    /** activityType of goods: 2 new-user offer, 3 flash sale, 4 group buy (1: none). */
    private static final String NEW_USER = "2";
    private static final String FLASH_SALE = "3";

    private MallApi() {
    }

    static void register(Backend backend) {
        // categoryId "" with level 1 gives the top categories; a category id gives its children.
        backend.on(ShopOrderEndpoints.getCategory, request -> {
            String level = request.param("level").isEmpty() ? "1" : request.param("level");
            JsonArray categories = new JsonArray();
            for (JsonElement element : Store.array(backend.state, "categories")) {
                JsonObject category = element.getAsJsonObject();
                if (level.equals(Store.text(category, "level"))
                        && request.param("categoryId").equals(Store.text(category, "parentId"))
                        && (request.param("shopType").isEmpty() || request.param("shopType").equals(Store.text(category, "shopType")))) {
                    categories.add(Store.pick(category, "id", "category_id", "category_name", "iconPath", "imagePath"));
                }
            }
            return categories;
        });

        // houseId "" gives the groups shown everywhere; a house adds its estate's own groups.
        backend.on(ShopOrderEndpoints.appQueryItemsGroupList, request -> {
            String propertyId = "";
            if (!request.param("houseId").isEmpty()) {
                JsonObject room = Store.room(backend, request.param("houseId"));
                if (room == null) {
                    throw new Backend.Refusal("房屋不存在");
                }
                propertyId = Store.text(room, "propertyId");
            }
            JsonArray groups = new JsonArray();
            for (JsonElement element : Store.array(backend.state, "itemGroups")) {
                JsonObject group = element.getAsJsonObject();
                JsonArray estates = Store.array(group, "propertyIds");
                if (estates.size() == 0 || Store.contains(estates, propertyId)) {
                    groups.add(Store.pick(group, "id", "groupName"));
                }
            }
            return groups;
        });

        // ShopsBean: one page of the group's goods.
        backend.on(ShopOrderEndpoints.appQueryItemsByGroupId, request -> {
            if (Store.find(Store.array(backend.state, "itemGroups"), "id", request.param("groupId")) == null) {
                throw new Backend.Refusal("商品分组不存在");
            }
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement element : Store.array(backend.state, "goods")) {
                JsonObject goods = element.getAsJsonObject();
                if (Store.contains(Store.array(goods, "groupIds"), request.param("groupId"))) {
                    items.add(Store.pick(goods, "itemId", "activityType", "price", "itemName", "imagePath"));
                }
            }
            return Store.page(items, request, "pageNum");
        });

        // NewExclusiveBean: goods of one activityType (none given: the new-user offers), by keyWord.
        backend.on(MarketEndpoints.queryItemsByActivity, request -> {
            String type = request.param("activityType").isEmpty() ? NEW_USER : request.param("activityType");
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement element : Store.array(backend.state, "goods")) {
                JsonObject goods = element.getAsJsonObject();
                if (type.equals(Store.text(goods, "activityType")) && Store.text(goods, "itemName").contains(request.param("keyWord"))) {
                    items.add(offer(goods));
                }
            }
            return Store.page(items, request, "pageNum");
        });

        // Today's sessions, each lasting until the next one starts; state 0 coming, 1 on, 2 over.
        backend.on(MarketEndpoints.queryLimitedTimeRush, request -> {
            LocalDateTime now = LocalDateTime.now();
            JsonArray starts = Store.array(backend.state, "flashSaleSessions");
            JsonArray sessions = new JsonArray();
            for (int i = 0; i < starts.size(); i++) {
                LocalDateTime start = LocalDate.now().atTime(LocalTime.parse(starts.get(i).getAsString()));
                LocalDateTime end = end(starts, start);
                JsonObject session = new JsonObject();
                session.addProperty("limitTime", starts.get(i).getAsString());
                session.addProperty("startTime", start.format(Store.TIME));
                session.addProperty("endTime", end.format(Store.TIME));
                session.addProperty("state", now.isBefore(start) ? 0 : now.isAfter(end) ? 2 : 1);
                sessions.add(session);
            }
            return sessions;
        });

        // NewExclusiveBean: the flash-sale goods of the session starting at startTime, by keyWord.
        backend.on(MarketEndpoints.queryFlashSaleItems, request -> {
            LocalDateTime start;
            try {
                start = LocalDateTime.parse(request.param("startTime"), Store.TIME);
            } catch (RuntimeException e) {
                throw new Backend.Refusal("场次时间有误");
            }
            boolean running = !start.isAfter(LocalDateTime.now()) && end(Store.array(backend.state, "flashSaleSessions"), start).isAfter(LocalDateTime.now());
            JsonObject caller = Store.caller(backend, request);
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement element : Store.array(backend.state, "goods")) {
                JsonObject goods = element.getAsJsonObject();
                if (FLASH_SALE.equals(Store.text(goods, "activityType")) && Store.contains(Store.array(goods, "flashSessions"), start.toLocalTime().toString())
                        && Store.text(goods, "itemName").contains(request.param("keyWord"))) {
                    // VieBuyingListBean: the session's state, the caller's reminder, its followers and the units sold.
                    JsonObject offer = offer(goods);
                    offer.addProperty("isStart", running ? 1 : 0);
                    offer.addProperty("isRemind", caller != null && MarketApi.reminder(backend, Store.text(caller, "userId"), Store.text(goods, "spuId")) != null ? 1 : 0);
                    offer.addProperty("followNum", MarketApi.followers(backend, Store.text(goods, "spuId")));
                    offer.addProperty("buyNum", sold(backend, Store.text(goods, "itemId")));
                    items.add(offer);
                }
            }
            return Store.page(items, request, "pageNum");
        });
    }

    /** The end of the session starting at start: a second before the next session of its day starts, else the day's end. */
    private static LocalDateTime end(JsonArray starts, LocalDateTime start) {
        for (JsonElement next : starts) {
            LocalTime time = LocalTime.parse(next.getAsString());
            if (time.isAfter(start.toLocalTime())) {
                return start.toLocalDate().atTime(time).minusSeconds(1);
            }
        }
        return start.toLocalDate().atTime(23, 59, 59);
    }

    /**
     * The sale times of a flash-sale goods (ShopDetailsBean.DataBean): its session running now, else its next
     * one (today's, else tomorrow's): isStart 1 while it runs, 0 before, startDate and endDate.
     */
    static void saleTimes(Backend backend, JsonObject detail) {
        LocalDateTime now = LocalDateTime.now();
        JsonArray starts = Store.array(backend.state, "flashSaleSessions");
        for (int day = 0; day < 2; day++) {
            for (JsonElement limitTime : starts) {
                LocalDateTime start = now.toLocalDate().plusDays(day).atTime(LocalTime.parse(limitTime.getAsString()));
                if (Store.contains(Store.array(detail, "flashSessions"), limitTime.getAsString()) && end(starts, start).isAfter(now)) {
                    detail.addProperty("isStart", start.isAfter(now) ? 0 : 1);
                    detail.addProperty("startDate", start.format(Store.TIME));
                    detail.addProperty("endDate", end(starts, start).format(Store.TIME));
                    return;
                }
            }
        }
    }

    /** Units of the goods in orders not cancelled. */
    private static int sold(Backend backend, String itemId) {
        int units = 0;
        for (JsonElement order : Store.array(backend.state, "orders")) {
            for (JsonElement item : Store.array(order.getAsJsonObject(), "items")) {
                if (order.getAsJsonObject().get("orderState").getAsInt() != 5 && itemId.equals(Store.text(item.getAsJsonObject(), "goodsId"))) {
                    units += item.getAsJsonObject().get("itemNum").getAsInt();
                }
            }
        }
        return units;
    }

    /** A goods as NewExclusiveBean.DataBean: a flash sale shows its sale price against the usual one. */
    private static JsonObject offer(JsonObject goods) {
        JsonObject offer = Store.pick(goods, "itemId", "itemName", "imagePath", "price", "oriPrice", "singlePrice", "groupNumber");
        if (FLASH_SALE.equals(Store.text(goods, "activityType"))) {
            offer.addProperty("price", Store.text(goods, "activityPrice"));
            offer.addProperty("oriPrice", Store.text(goods, "price"));
        }
        return offer;
    }
}
