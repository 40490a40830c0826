// Backend stand-in: the mall past its first page: goods detail and SKUs, freight and availability, cart,
// addresses and regions, orders and their states, the pay hand-off, logistics, stores and local services.
package backend;

import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.MarketEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.OrderActiveEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.ShopOrderEndpoints;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The model, kept plain for the areas that build on it (after-sales, points, chat):
 * <ul>
 * <li>goods (seed "goods"): one per itemId; each SKU in specSku carries skuInfo, price, stock (a count kept
 * as text). Stock is taken when an order is submitted and given back when it is cancelled.</li>
 * <li>cart (state "cart"): {id, userId, skuInfo, itemNum, distributionType}; one line per user and SKU.</li>
 * <li>addresses (state "addresses"): {id, userId, name, mobile, areaId, areaName "province-city-county",
 * detialAddress, addressTag, defaultAddress 1 yes / 2 no, custom}; regions (state "regions"): {areaId,
 * areaName, parentId}, root parentId "0".</li>
 * <li>freight (state "freightRules"): per shopId {fee, freeOver, provinces}: a shop delivers to those
 * provinces only; its freight is fee unless its goods total reaches freeOver.</li>
 * <li>orders (state "orders"): one per shop and submit, the shops of one submit share a mainId:
 * {orderNo, mainId, userId, shopId, shopName, orderState, whetherToOrder, service (true: a home service),
 * orderType (the app's group-buy kind: 0 none, 1 joined the group buy assembleId; its rows show the group's heads, size, end,
 * and 2 once the group is formed),
 * items [{id, itemId (the SKU), goodsId, itemInfo, itemNum, itemPrice, itemPath, itemSubtotal, refundState}],
 * recordItemTotal, recordFreight, recordDiscountPrice, recordPayPrice, discountId, address, userName, yhMobile,
 * remark, createTime, payMethod, consumerCode, evaluateState, deliveryTypeName, expressNo, track [{context, time}],
 * cancelCause}. orderState: 0 unpaid, 1 paid awaiting shipment, 2 service to do (whetherToOrder 2: a consumer
 * code to use), 3 shipped, 4 done, 5 closed (cancelled), 6 after-sales.</li>
 * <li>coupons received (state "receivedCoupons"): {id, userId, couponId, used}; a shop coupon is taken from
 * its pay price when the shop's goods total reaches its minimumAmount.</li>
 * </ul>
 */
final class ShopApi {

    private ShopApi() {
    }

    static void register(Backend backend) {
        JsonObject state = backend.state;

        // ---- goods ----
        backend.on(ShopOrderEndpoints.itemDetail, request ->
                MarketApi.asOffer(backend, detail(backend, goods(backend, request.param("itemId")), request), request));
        for (JsonElement element : Store.array(state, "goods")) {
            JsonObject goods = element.getAsJsonObject();
            backend.on(ShopOrderEndpoints.findSpecInfoByItemId + Store.text(goods, "itemId"),
                    request -> detail(backend, goods, request));
        }
        // ShopsBean: goods of a category (or its children), a shop or a keyword.
        backend.on(ShopOrderEndpoints.findItems, request -> {
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement element : Store.array(state, "goods")) {
                JsonObject goods = element.getAsJsonObject();
                String category = Store.text(goods, "categoryId");
                String wanted = request.param("categoryId");
                if ((wanted.isEmpty() || category.equals(wanted) || category.startsWith(wanted))
                        && (request.param("shopId").isEmpty() || request.param("shopId").equals(Store.text(goods, "shopId")))
                        && Store.text(goods, "itemName").contains(request.param("keyWord"))) {
                    items.add(Store.pick(goods, "itemId", "activityType", "price", "itemName", "imagePath"));
                }
            }
            return Store.page(items, request, "pageNum");
        });
        backend.on(ShopOrderEndpoints.findItemsGroup, request -> {
            JsonArray groups = new JsonArray();
            for (JsonElement element : Store.array(state, "itemGroups")) {
                groups.add(Store.pick(element.getAsJsonObject(), "id", "groupName"));
            }
            return groups;
        });
        // Availability and delivery of the chosen SKUs to an area: stock, and the shop's provinces.
        backend.on(ShopOrderEndpoints.validItems, request -> {
            String province = province(backend, request.param("province").isEmpty() ? request.param("address") : request.param("province"));
            for (JsonElement element : items(request.param("itemNums"))) {
                JsonObject line = element.getAsJsonObject();
                JsonObject goods = goodsOfSku(backend, Store.text(line, "itemId"));
                checkStock(goods, Store.text(line, "itemId"), Store.number(Store.text(line, "itemNum"), 1));
                if (!province.isEmpty() && !delivers(backend, Store.text(goods, "shopId"), province)) {
                    throw new Backend.Refusal("该地区暂不支持配送");
                }
            }
            return JsonNull.INSTANCE;
        });

        // ---- cart ----
        backend.on(ShopOrderEndpoints.addToCart, request -> {
            JsonObject user = Store.user(backend, request);
            String sku = request.param("itemId");
            int num = Store.number(request.param("itemNum"), 0);
            if (num < 1) {
                throw new Backend.Refusal("购买数量有误");
            }
            JsonObject line = cartLine(backend, user, sku);
            int total = num + (line == null ? 0 : line.get("itemNum").getAsInt());
            checkStock(goodsOfSku(backend, sku), sku, total);
            if (line == null) {
                line = new JsonObject();
                line.addProperty("id", "cart" + Store.randomDigits(8));
                line.addProperty("userId", Store.text(user, "userId"));
                line.addProperty("skuInfo", sku);
                line.addProperty("distributionType", request.param("distributionType").isEmpty() ? "1" : request.param("distributionType"));
                Store.array(state, "cart").add(line);
            }
            line.addProperty("itemNum", total);
            return JsonNull.INSTANCE;
        });
        backend.on(OrderActiveEndpoints.queryCartNum, request -> {
            int count = 0;
            for (JsonObject line : cartOf(backend, Store.user(backend, request))) {
                count += line.get("itemNum").getAsInt();
            }
            return String.valueOf(count);
        });
        // CosCartListResponse: the lines by shop, a line whose stock ran out marked invalid.
        backend.on(ShopOrderEndpoints.queryCartInfo, request -> {
            Map<String, JsonObject> shops = new LinkedHashMap<>();
            for (JsonObject line : cartOf(backend, Store.user(backend, request))) {
                String sku = Store.text(line, "skuInfo");
                JsonObject goods = goodsOfSku(backend, sku);
                JsonObject shop = shops.computeIfAbsent(Store.text(goods, "shopId"), id -> shopRow(backend, id));
                JsonObject item = itemRow(goods, sku, line.get("itemNum").getAsInt());
                item.addProperty("id", Store.text(line, "id"));
                item.addProperty("delivery", Store.text(line, "distributionType"));
                item.addProperty("invalidState", stock(goods, sku) < 1 ? 1 : 0);
                Store.array(shop, "items").add(item);
            }
            return toArray(shops.values());
        });
        backend.on(ShopOrderEndpoints.updateCartItemNum, request -> {
            JsonObject user = Store.user(backend, request);
            JsonObject line = Store.find(Store.array(state, "cart"), "id", request.param("cartId"));
            if (line == null || !Store.text(line, "userId").equals(Store.text(user, "userId"))) {
                throw new Backend.Refusal("购物车商品不存在");
            }
            int num = Store.number(request.param("itemNum"), 0);
            if (num < 1) {
                throw new Backend.Refusal("购买数量有误");
            }
            checkStock(goodsOfSku(backend, Store.text(line, "skuInfo")), Store.text(line, "skuInfo"), num);
            line.addProperty("itemNum", num);
            return JsonNull.INSTANCE;
        });
        backend.on(ShopOrderEndpoints.deleteFromCart, request -> {
            JsonObject user = Store.user(backend, request);
            List<String> ids = List.of(request.param("ids").split(","));
            removeIf(Store.array(state, "cart"), line -> ids.contains(Store.text(line.getAsJsonObject(), "id"))
                    && Store.text(line.getAsJsonObject(), "userId").equals(Store.text(user, "userId")));
            return JsonNull.INSTANCE;
        });

        // ---- coupons of goods and shops ----
        backend.on(ShopOrderEndpoints.queryPreferentialByItem, request -> shopCoupons(backend, request.param("shopId")));
        backend.on(MarketEndpoints.queryPreferentialByShop, request -> shopCoupons(backend, request.param("shopId")));

        // ---- addresses and regions ----
        backend.on(ShopOrderEndpoints.getUserAddress, request -> {
            // detialAddress comes back after its area, "province-city-county-detail", as the app reads it.
            JsonArray rows = new JsonArray();
            for (JsonObject address : addressesOf(backend, Store.user(backend, request))) {
                JsonObject row = address.deepCopy();
                row.addProperty("detialAddress", Store.text(address, "areaName") + "-" + Store.text(address, "detialAddress"));
                rows.add(row);
            }
            return rows;
        });
        backend.on(ShopOrderEndpoints.insertUserAddress, request -> {
            JsonObject user = Store.user(backend, request);
            JsonObject address = new JsonObject();
            address.addProperty("id", "addr" + Store.randomDigits(8));
            address.addProperty("userId", Store.text(user, "userId"));
            Store.array(state, "addresses").add(address);
            return saveAddress(backend, user, address, request);
        });
        backend.on(ShopOrderEndpoints.updateUserAddress, request -> {
            JsonObject user = Store.user(backend, request);
            return saveAddress(backend, user, ownAddress(backend, user, request.param("id")), request);
        });
        backend.on(ShopOrderEndpoints.deleteUserAddress, request -> {
            JsonObject user = Store.user(backend, request);
            for (String id : request.param("ids").split(",")) {
                Store.array(state, "addresses").remove(ownAddress(backend, user, id));
            }
            return JsonNull.INSTANCE;
        });
        backend.on(ShopOrderEndpoints.getAreaData, request -> {
            String parent = request.param("areaId").isEmpty() ? "0" : request.param("areaId");
            JsonArray areas = new JsonArray();
            for (JsonElement element : Store.array(state, "regions")) {
                JsonObject region = element.getAsJsonObject();
                if (parent.equals(Store.text(region, "parentId"))) {
                    JsonObject row = Store.pick(region, "areaId", "areaName");
                    row.addProperty("id", Store.text(region, "areaId"));
                    row.addProperty("fullName", fullName(backend, region));
                    areas.add(row);
                }
            }
            return areas;
        });

        // ---- orders ----
        backend.on(ShopOrderEndpoints.countOrderAmount, request -> amount(backend, Store.user(backend, request), request, null));
        backend.on(ShopOrderEndpoints.addOrder, request -> submit(backend, request));
        backend.on(ShopOrderEndpoints.cartSubmitOrder, request -> submit(backend, request));
        // The pay hand-off: the balance way (userPayType 8, after the pay password was checked) pays at once;
        // another way gets an order string for its SDK, and the orders stay unpaid until paid.
        backend.on(ShopOrderEndpoints.paymentOrder, request -> {
            JsonObject user = Store.user(backend, request);
            List<JsonObject> orders = new ArrayList<>();
            double money = 0;
            for (String mainId : request.param("mainIds").split(",")) {
                for (JsonObject order : ordersOf(backend, user)) {
                    if (mainId.equals(Store.text(order, "mainId")) || mainId.equals(Store.text(order, "orderNo"))) {
                        if (order.get("orderState").getAsInt() != 0) {
                            throw new Backend.Refusal("订单状态已改变，请刷新");
                        }
                        orders.add(order);
                        money += order.get("recordPayPrice").getAsDouble();
                    }
                }
            }
            if (orders.isEmpty()) {
                throw new Backend.Refusal("订单不存在");
            }
            if (!"8".equals(request.param("userPayType"))) {
                // This order string has no app id, method or sign, unlike an Alipay app pay order
                // string, and the orders it names stay unpaid here.
                return "alipay_sdk=zhyj&out_trade_no=" + request.param("mainIds");
            }
            double balance = user.get("balance").getAsDouble();
            if (balance + 1e-9 < money) {
                throw new Backend.Refusal("余额不足");
            }
            user.addProperty("balance", Math.round((balance - money) * 100) / 100.0);
            for (JsonObject order : orders) {
                order.addProperty("payMethod", 8);
                if (order.get("service").getAsBoolean()) {
                    order.addProperty("orderState", 2);
                    order.addProperty("whetherToOrder", 2);
                    order.addProperty("consumerCode", Store.randomDigits(12));
                } else {
                    order.addProperty("orderState", 1);
                }
                JsonObject group = Store.find(Store.array(backend.state, "groupBuys"), "id", Store.text(order, "assembleId"));
                if (group != null) {
                    Store.array(group, "memberIds").add(Store.text(user, "userId"));
                }
            }
            return JsonNull.INSTANCE;
        });
        // CosOrderListResponse: the caller's orders, newest first, by state, recordId or orderNo.
        backend.on(ShopOrderEndpoints.appQueryOrderData, request -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject order : ordersOf(backend, Store.user(backend, request))) {
                if ((request.param("orderState").isEmpty() || request.param("orderState").equals(Store.text(order, "orderState")))
                        && (request.param("orderNo").isEmpty() || request.param("orderNo").equals(Store.text(order, "orderNo")))
                        && (request.param("recordId").isEmpty() || request.param("recordId").equals(Store.text(order, "orderNo"))
                        || request.param("recordId").equals(Store.text(order, "mainId")))) {
                    rows.add(orderRow(backend, order));
                }
            }
            return Store.page(Store.newestFirst(rows, "createTime"), request, "pageNum");
        });
        // CosOrderCouponOrderListBean: the unpaid orders submitted with this one; state true when there are several.
        backend.on(ShopOrderEndpoints.queryCouponOrder, request -> {
            JsonObject order = ownOrder(backend, Store.user(backend, request), request.param("orderNo"));
            JsonArray list = new JsonArray();
            List<String> nos = new ArrayList<>();
            double money = 0;
            for (JsonObject linked : ordersOf(backend, Store.user(backend, request))) {
                if (Store.text(linked, "mainId").equals(Store.text(order, "mainId")) && linked.get("orderState").getAsInt() == 0) {
                    JsonObject row = Store.pick(linked, "orderNo", "shopName");
                    row.addProperty("money", Store.money(linked, "recordPayPrice"));
                    list.add(row);
                    nos.add(Store.text(linked, "orderNo"));
                    money += linked.get("recordPayPrice").getAsDouble();
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("state", list.size() > 1);
            data.add("orderList", list);
            data.addProperty("mainIds", Store.text(order, "mainId"));
            data.addProperty("orderNos", String.join(",", nos));
            data.addProperty("money", String.format("%.2f", money));
            return data;
        });
        backend.on(ShopOrderEndpoints.cancelOrder, request -> {
            cancel(backend, ownOrder(backend, Store.user(backend, request), request.param("orderNo")), request.param("cancelCause"));
            return JsonNull.INSTANCE;
        });
        backend.on(ShopOrderEndpoints.cancelOrders, request -> {
            JsonObject user = Store.user(backend, request);
            for (String orderNo : request.param("orderNo").split(",")) {
                cancel(backend, ownOrder(backend, user, orderNo), "");
            }
            return JsonNull.INSTANCE;
        });
        // Confirms receipt of shipped goods, or that a service was done.
        backend.on(ShopOrderEndpoints.confirmServiceOrder, request -> {
            JsonObject order = ownOrder(backend, Store.user(backend, request), request.param("orderNo"));
            int orderState = order.get("orderState").getAsInt();
            if (orderState != 3 && orderState != 2) {
                throw new Backend.Refusal("订单状态不允许该操作");
            }
            order.addProperty("orderState", 4);
            order.addProperty("evaluateState", 0);
            return JsonNull.INSTANCE;
        });
        backend.on(ShopOrderEndpoints.appDeleteCompletedOrder, request -> {
            JsonObject order = ownOrder(backend, Store.user(backend, request), request.param("orderNo"));
            int orderState = order.get("orderState").getAsInt();
            if (orderState != 4 && orderState != 5) {
                throw new Backend.Refusal("只能删除已完成或已关闭的订单");
            }
            Store.array(state, "orders").remove(order);
            return JsonNull.INSTANCE;
        });
        // Puts the order's goods in the cart again.
        backend.on(ShopOrderEndpoints.againBuy, request -> {
            JsonObject user = Store.user(backend, request);
            for (JsonElement element : Store.array(ownOrder(backend, user, request.param("orderNo")), "items")) {
                JsonObject item = element.getAsJsonObject();
                String sku = Store.text(item, "itemId");
                JsonObject line = cartLine(backend, user, sku);
                if (line == null) {
                    line = new JsonObject();
                    line.addProperty("id", "cart" + Store.randomDigits(8));
                    line.addProperty("userId", Store.text(user, "userId"));
                    line.addProperty("skuInfo", sku);
                    line.addProperty("distributionType", "1");
                    line.addProperty("itemNum", 0);
                    state.getAsJsonArray("cart").add(line);
                }
                line.addProperty("itemNum", line.get("itemNum").getAsInt() + item.get("itemNum").getAsInt());
            }
            return JsonNull.INSTANCE;
        });
        // CosLogisticsListResponse: the order's parcel and its tracking steps once shipped.
        backend.on(ShopOrderEndpoints.queryOrderLogisticsInfo, request -> {
            JsonObject order = ownOrder(backend, Store.user(backend, request), request.param("orderNo"));
            if (Store.text(order, "expressNo").isEmpty()) {
                throw new Backend.Refusal("暂无物流信息");
            }
            JsonObject parcel = Store.pick(order, "deliveryTypeName", "expressNo");
            parcel.add("list", Store.array(order, "track").deepCopy());
            JsonArray items = new JsonArray();
            for (JsonElement element : Store.array(order, "items")) {
                JsonObject item = Store.pick(element.getAsJsonObject(), "itemPrice", "itemInfo", "itemPath");
                item.addProperty("itemNum", Store.text(element.getAsJsonObject(), "itemNum"));
                items.add(item);
            }
            parcel.add("item", items);
            JsonArray parcels = new JsonArray();
            parcels.add(parcel);
            return parcels;
        });

        // ---- stores and local services ----
        backend.on(ShopOrderEndpoints.queryShopDetailById, request -> {
            JsonObject shop = Store.find(Store.array(state, "shops"), "shopId", request.param("shopId"));
            if (shop == null) {
                throw new Backend.Refusal("店铺不存在");
            }
            return Store.pick(shop, "shopId", "shopName", "shopLogo", "shopAddress", "shopIntroduce", "businessWeek",
                    "businessHours", "serviceMobile", "longitude");
        });
        // QueryShopIconListBean: the local categories of iconType 0 (home services) or 1 (local life).
        backend.on(ShopOrderEndpoints.queryShopIconList, request -> {
            JsonArray icons = new JsonArray();
            for (JsonElement element : Store.array(state, "shopIcons")) {
                if (request.param("iconType").equals(Store.text(element.getAsJsonObject(), "iconType"))) {
                    icons.add(Store.pick(element.getAsJsonObject(), "category_id", "category_name", "iconPath"));
                }
            }
            JsonObject data = new JsonObject();
            data.add("iconColl", icons);
            data.add("iconLiColl", new JsonArray());
            return data;
        });
        backend.on(ShopOrderEndpoints.queryShopLocalLifeData, request -> localShops(backend, request, "0"));
        backend.on(ShopOrderEndpoints.queryShopHomeBusinessData, request -> localShops(backend, request, "1"));
    }

    private static JsonArray toArray(Iterable<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    private static void removeIf(JsonArray array, java.util.function.Predicate<JsonElement> test) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (test.test(array.get(i))) {
                array.remove(i);
            }
        }
    }

    // ---- goods ----

    static JsonObject goods(Backend backend, String itemId) {
        JsonObject goods = Store.find(Store.array(backend.state, "goods"), "itemId", itemId);
        if (goods == null) {
            throw new Backend.Refusal("商品已下架");
        }
        return goods;
    }

    static JsonObject goodsOfSku(Backend backend, String sku) {
        for (JsonElement element : Store.array(backend.state, "goods")) {
            if (Store.find(Store.array(element.getAsJsonObject(), "specSku"), "skuInfo", sku) != null) {
                return element.getAsJsonObject();
            }
        }
        throw new Backend.Refusal("商品已下架");
    }

    static int stock(JsonObject goods, String sku) {
        return Store.number(Store.text(Store.find(Store.array(goods, "specSku"), "skuInfo", sku), "stock"), 0);
    }

    static void checkStock(JsonObject goods, String sku, int wanted) {
        if (stock(goods, sku) < wanted) {
            throw new Backend.Refusal("库存不足");
        }
    }

    /** The price one SKU sells at now: a flash sale's or new-user offer's activity price when there is one. */
    static double price(JsonObject goods, String sku) {
        JsonObject spec = Store.find(Store.array(goods, "specSku"), "skuInfo", sku);
        String price = Store.text(spec, "activityPrice").isEmpty() ? Store.text(spec, "price") : Store.text(spec, "activityPrice");
        return Double.parseDouble(price);
    }

    /** ShopDetailsBean.DataBean: the goods with its shop, service notes, SKUs (each with itemNum 1) and reminder. */
    private static JsonObject detail(Backend backend, JsonObject goods, Backend.Request request) {
        JsonObject detail = goods.deepCopy();
        JsonObject shop = Store.find(Store.array(backend.state, "shops"), "shopId", Store.text(goods, "shopId"));
        detail.addProperty("shopName", Store.text(shop, "shopName"));
        detail.addProperty("distributionType", "1");
        // One spec group "规格"; a SKU's stock shows as the app reads it, 有库存 or 无库存.
        JsonArray values = new JsonArray();
        for (JsonElement element : Store.array(detail, "specSku")) {
            JsonObject spec = element.getAsJsonObject();
            spec.addProperty("itemNum", 1);
            spec.addProperty("selectDistribution", "1");
            spec.addProperty("stock", Store.number(Store.text(spec, "stock"), 0) > 0 ? "有库存" : "无库存");
            JsonArray attributes = new JsonArray();
            for (JsonElement value : Store.array(spec, "spec")) {
                JsonObject attribute = new JsonObject();
                attribute.addProperty("key", "规格");
                attribute.addProperty("value", value.getAsString());
                attributes.add(attribute);
                values.add(value.getAsString());
            }
            spec.add("attributes", attributes);
        }
        JsonObject group = new JsonObject();
        group.addProperty("key", "规格");
        group.add("values", values);
        JsonArray specList = new JsonArray();
        specList.add(group);
        detail.add("specList", specList);
        JsonObject caller = Store.caller(backend, request);
        detail.addProperty("isRemind", caller != null && MarketApi.reminder(backend, Store.text(caller, "userId"), Store.text(goods, "spuId")) != null ? 1 : 0);
        MallApi.saleTimes(backend, detail);
        String[] typeNames = {"", "", "新人专享", "限时抢购", "拼团"};
        int type = detail.get("activityType").getAsInt();
        detail.addProperty("activityTypeName", type < typeNames.length ? typeNames[type] : "");
        detail.add("evaluates", AfterSalesApi.newestEvaluate(backend, Store.text(goods, "spuId")));
        return detail;
    }

    // ---- cart ----

    static List<JsonObject> cartOf(Backend backend, JsonObject user) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement element : Store.array(backend.state, "cart")) {
            if (Store.text(element.getAsJsonObject(), "userId").equals(Store.text(user, "userId"))) {
                lines.add(element.getAsJsonObject());
            }
        }
        return lines;
    }

    static JsonObject cartLine(Backend backend, JsonObject user, String sku) {
        for (JsonObject line : cartOf(backend, user)) {
            if (Store.text(line, "skuInfo").equals(sku)) {
                return line;
            }
        }
        return null;
    }

    private static JsonObject shopRow(Backend backend, String shopId) {
        JsonObject shop = Store.find(Store.array(backend.state, "shops"), "shopId", shopId);
        JsonObject row = new JsonObject();
        row.addProperty("shopId", shopId);
        row.addProperty("shopName", Store.text(shop, "shopName"));
        row.add("items", new JsonArray());
        return row;
    }

    /** A SKU as CosOrderShopItemsBean / CosOrderInfoBean.ItemsBean. */
    private static JsonObject itemRow(JsonObject goods, String sku, int num) {
        JsonObject spec = Store.find(Store.array(goods, "specSku"), "skuInfo", sku);
        JsonObject item = new JsonObject();
        item.addProperty("itemId", sku);
        item.addProperty("goodsId", Store.text(goods, "itemId"));
        item.addProperty("itemInfo", Store.text(goods, "itemName") + " " + String.join(" ", new ArrayList<String>() {{
            Store.array(spec, "spec").forEach(s -> add(s.getAsString()));
        }}));
        item.addProperty("itemNum", num);
        item.addProperty("itemPrice", String.format("%.2f", price(goods, sku)));
        item.addProperty("itemPath", Store.text(spec, "imagePath"));
        item.addProperty("itemType", Store.text(spec, "spec"));
        item.addProperty("activityType", Store.text(goods, "activityType"));
        item.addProperty("source", Store.text(goods, "source"));
        return item;
    }

    private static JsonArray items(String json) {
        try {
            return JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Backend.Refusal("商品信息有误");
        }
    }

    // ---- coupons ----

    private static JsonArray shopCoupons(Backend backend, String shopId) {
        JsonArray coupons = new JsonArray();
        for (JsonElement element : Store.array(backend.state, "coupons")) {
            if (shopId.equals(Store.text(element.getAsJsonObject(), "shopId"))) {
                JsonObject coupon = element.getAsJsonObject().deepCopy();
                coupon.addProperty("id", Store.text(coupon, "couponId"));
                coupons.add(coupon);
            }
        }
        return coupons;
    }

    // ---- addresses ----

    static List<JsonObject> addressesOf(Backend backend, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : Store.array(backend.state, "addresses")) {
            if (Store.text(element.getAsJsonObject(), "userId").equals(Store.text(user, "userId"))) {
                rows.add(element.getAsJsonObject());
            }
        }
        return rows;
    }

    private static JsonObject ownAddress(Backend backend, JsonObject user, String id) {
        for (JsonObject address : addressesOf(backend, user)) {
            if (Store.text(address, "id").equals(id)) {
                return address;
            }
        }
        throw new Backend.Refusal("收货地址不存在");
    }

    /** Checks and stores an address; a default one makes the caller's others not default. */
    private static Object saveAddress(Backend backend, JsonObject user, JsonObject address, Backend.Request request) {
        if (request.param("name").trim().isEmpty() || request.param("detialAddress").trim().isEmpty()) {
            throw new Backend.Refusal("请填写完整的收货信息");
        }
        if (!request.param("mobile").matches("1\\d{10}")) {
            throw new Backend.Refusal("手机号格式不正确");
        }
        if (Store.find(Store.array(backend.state, "regions"), "areaId", request.param("areaId")) == null) {
            throw new Backend.Refusal("所在地区有误");
        }
        for (String name : new String[]{"name", "mobile", "areaId", "areaName", "detialAddress", "custom"}) {
            address.addProperty(name, request.param(name));
        }
        address.addProperty("addressTag", Store.number(request.param("addressTag"), 0));
        address.addProperty("defaultAddress", "1".equals(request.param("defaultAddress")) ? 1 : 2);
        if ("1".equals(request.param("defaultAddress"))) {
            for (JsonObject other : addressesOf(backend, user)) {
                if (other != address) {
                    other.addProperty("defaultAddress", 2);
                }
            }
        }
        return JsonNull.INSTANCE;
    }

    private static String fullName(Backend backend, JsonObject region) {
        JsonObject parent = Store.find(Store.array(backend.state, "regions"), "areaId", Store.text(region, "parentId"));
        return parent == null ? Store.text(region, "areaName") : fullName(backend, parent) + "-" + Store.text(region, "areaName");
    }

    /**
     * The province of where the app says the goods go: a province name, "province-city-county", a region's
     * areaId, or a located address text starting with a province; "" when it names none.
     */
    static String province(Backend backend, String place) {
        JsonObject region = Store.find(Store.array(backend.state, "regions"), "areaId", place);
        if (region != null) {
            return fullName(backend, region).split("-")[0];
        }
        for (JsonElement element : Store.array(backend.state, "regions")) {
            String name = Store.text(element.getAsJsonObject(), "areaName");
            if ("0".equals(Store.text(element.getAsJsonObject(), "parentId")) && place.startsWith(name)) {
                return name;
            }
        }
        return "";
    }

    /** Whether the shop delivers to the province (its name, or an address's "province-city-county"). */
    static boolean delivers(Backend backend, String shopId, String province) {
        JsonObject rule = Store.object(backend, "freightRules").getAsJsonObject(shopId);
        return rule != null && Store.contains(Store.array(rule, "provinces"), province.split("-")[0]);
    }

    // ---- orders ----

    static List<JsonObject> ordersOf(Backend backend, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : Store.array(backend.state, "orders")) {
            if (Store.text(element.getAsJsonObject(), "userId").equals(Store.text(user, "userId"))) {
                rows.add(element.getAsJsonObject());
            }
        }
        return rows;
    }

    static JsonObject ownOrder(Backend backend, JsonObject user, String orderNo) {
        for (JsonObject order : ordersOf(backend, user)) {
            if (Store.text(order, "orderNo").equals(orderNo)) {
                return order;
            }
        }
        throw new Backend.Refusal("订单不存在");
    }

    /**
     * CountOrderAmountResponse.DataBean for the items (grouped by shop in their order) sent to an address:
     * goods total, freight by shop rule, the shop coupon (discountId = a received coupon) when reached.
     * With into given, also fills one order per shop into it (the submit).
     */
    private static JsonObject amount(Backend backend, JsonObject user, Backend.Request request, List<JsonObject> into) {
        JsonObject address = ownAddress(backend, user, request.param("userAreaId"));
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        for (JsonElement element : items(request.param("items"))) {
            JsonObject line = element.getAsJsonObject();
            String sku = Store.text(line, "itemId");
            int num = Store.number(Store.text(line, "itemNum"), 0);
            if (num < 1) {
                throw new Backend.Refusal("购买数量有误");
            }
            JsonObject goods = goodsOfSku(backend, sku);
            checkStock(goods, sku, num);
            JsonObject shop = shops.computeIfAbsent(Store.text(goods, "shopId"), id -> shopRow(backend, id));
            if (!Store.text(line, "discountId").isEmpty()) {
                shop.addProperty("discountId", Store.text(line, "discountId"));
            }
            if (!Store.text(line, "joinAssembleId").isEmpty()) {
                shop.addProperty("joinAssembleId", Store.text(line, "joinAssembleId"));
            }
            JsonObject item = itemRow(goods, sku, num);
            if ("6".equals(Store.text(line, "activityType"))) { // a points-shop exchange: the offer's cash and points a unit
                JsonObject offer = MarketApi.pointsOffer(backend, Store.text(goods, "itemId"));
                item.addProperty("itemPrice", Store.text(offer, "activityPrices"));
                item.addProperty("exchangeIntegral", Store.text(offer, "exchangeIntegrals"));
                item.addProperty("activityType", "6");
            }
            item.addProperty("delivery", Store.text(line, "distributionType"));
            item.addProperty("cartId", Store.text(line, "cartId"));
            if (!delivers(backend, Store.text(goods, "shopId"), Store.text(address, "areaName"))) {
                item.addProperty("msgX", "该地区暂不支持配送");
            }
            Store.array(shop, "items").add(item);
        }
        double itemTotal = 0, freight = 0, discount = 0;
        int points = 0;
        for (JsonObject shop : shops.values()) {
            if (!shop.has("discountId")) {
                shop.addProperty("discountId", "-1"); // no shop coupon chosen
            }
            double shopTotal = 0;
            int shopPoints = 0;
            for (JsonElement element : Store.array(shop, "items")) {
                JsonObject item = element.getAsJsonObject();
                if (Store.text(item, "msgX").isEmpty()) {
                    shopTotal += item.get("itemNum").getAsInt() * Double.parseDouble(Store.text(item, "itemPrice"));
                    shopPoints += item.get("itemNum").getAsInt() * Store.number(Store.text(item, "exchangeIntegral"), 0);
                }
            }
            JsonObject rule = Store.object(backend, "freightRules").getAsJsonObject(Store.text(shop, "shopId"));
            double shopFreight = rule == null || shopTotal == 0 || shopTotal >= Double.parseDouble(Store.text(rule, "freeOver"))
                    ? 0 : Double.parseDouble(Store.text(rule, "fee"));
            double shopDiscount = 0;
            JsonArray usable = new JsonArray();
            for (JsonElement element : Store.array(backend.state, "receivedCoupons")) {
                JsonObject held = element.getAsJsonObject();
                JsonObject coupon = Store.find(Store.array(backend.state, "coupons"), "couponId", Store.text(held, "couponId"));
                if (Store.text(held, "userId").equals(Store.text(user, "userId")) && !held.get("used").getAsBoolean()
                        && Store.text(coupon, "shopId").equals(Store.text(shop, "shopId")) && !MarketApi.expired(coupon)) {
                    JsonObject row = coupon.deepCopy();
                    row.addProperty("id", Store.text(held, "id"));
                    usable.add(row);
                    if (Store.text(held, "id").equals(Store.text(shop, "discountId"))) {
                        if (shopTotal < Double.parseDouble(Store.text(coupon, "minimumAmount"))) {
                            throw new Backend.Refusal("未满足优惠券使用条件");
                        }
                        shopDiscount = Double.parseDouble(Store.text(coupon, "preferentialAmount"));
                    }
                }
            }
            shop.add("preferentialList", usable);
            itemTotal += shopTotal;
            freight += shopFreight;
            discount += shopDiscount;
            points += shopPoints;
            if (into != null && shopTotal > 0) {
                JsonObject order = new JsonObject();
                order.addProperty("orderNo", "NO" + Store.randomDigits(12));
                order.addProperty("userId", Store.text(user, "userId"));
                order.addProperty("shopId", Store.text(shop, "shopId"));
                order.addProperty("shopName", Store.text(shop, "shopName"));
                order.addProperty("orderState", 0);
                order.addProperty("whetherToOrder", -1);
                order.addProperty("evaluateState", 0);
                order.addProperty("discountId", Store.text(shop, "discountId"));
                JsonArray items = new JsonArray();
                boolean service = false;
                for (JsonElement element : Store.array(shop, "items")) {
                    JsonObject item = element.getAsJsonObject();
                    if (Store.text(item, "msgX").isEmpty()) {
                        item.addProperty("id", "oi" + Store.randomDigits(8));
                        item.addProperty("refundState", -1);
                        item.addProperty("itemSubtotal", String.format("%.2f", item.get("itemNum").getAsInt() * Double.parseDouble(Store.text(item, "itemPrice"))));
                        items.add(item);
                        service |= Store.text(goods(backend, Store.text(item, "goodsId")), "categoryId").startsWith("c04");
                    }
                }
                order.add("items", items);
                order.addProperty("service", service);
                // Joining a group buy (the group's id sent as joinAssembleId): the order is a group order
                // (orderType 1) of that group (assembleId); the joiner is one of the group once the order is paid.
                JsonObject group = Store.find(Store.array(backend.state, "groupBuys"), "id", Store.text(shop, "joinAssembleId"));
                order.addProperty("orderType", group == null ? 0 : 1);
                order.addProperty("assembleId", group == null ? "" : Store.text(group, "id"));
                order.addProperty("distributionType", service ? "3" : "1");
                order.addProperty("recordItemTotal", round(shopTotal));
                order.addProperty("recordFreight", round(shopFreight));
                order.addProperty("recordDiscountPrice", round(shopDiscount));
                order.addProperty("recordPayPrice", round(shopTotal + shopFreight - shopDiscount));
                order.addProperty("exchangeIntegral", String.valueOf(shopPoints));
                order.addProperty("address", Store.text(address, "areaName") + Store.text(address, "detialAddress"));
                order.addProperty("userName", Store.text(address, "name"));
                order.addProperty("yhMobile", Store.text(address, "mobile"));
                into.add(order);
            }
        }
        JsonObject data = new JsonObject();
        data.add("shopList", toArray(shops.values()));
        data.addProperty("recordItemTotal", String.format("%.2f", itemTotal));
        data.addProperty("recordFreight", String.format("%.2f", freight));
        data.addProperty("recordDiscountPrice", String.format("%.2f", discount));
        data.addProperty("recordPayPrice", String.format("%.2f", itemTotal + freight - discount));
        data.addProperty("exchangeIntegral", String.valueOf(points));
        data.add("ptPreferentialList", new JsonArray());
        return data;
    }

    private static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    /** Makes the unpaid orders of the items: takes stock, uses the coupons, empties the cart lines ordered. */
    private static Object submit(Backend backend, Backend.Request request) {
        JsonObject user = Store.user(backend, request);
        List<JsonObject> orders = new ArrayList<>();
        int points = Integer.parseInt(Store.text(amount(backend, user, request, orders), "exchangeIntegral"));
        if (orders.isEmpty()) {
            throw new Backend.Refusal("没有可提交的商品");
        }
        if (points > 0) {
            MarketApi.spend(backend, user, points, "积分兑换");
        }
        JsonObject messages = request.param("messages").isEmpty() ? new JsonObject() : JsonParser.parseString(request.param("messages")).getAsJsonObject();
        String mainId = "M" + Store.randomDigits(12);
        String now = LocalDateTime.now().format(Store.TIME);
        double pay = 0;
        for (JsonObject order : orders) {
            order.addProperty("mainId", mainId);
            order.addProperty("createTime", now);
            order.addProperty("remark", messages.has(Store.text(order, "shopId")) ? messages.get(Store.text(order, "shopId")).getAsString() : "");
            for (JsonElement element : Store.array(order, "items")) {
                JsonObject item = element.getAsJsonObject();
                JsonObject spec = Store.find(Store.array(goodsOfSku(backend, Store.text(item, "itemId")), "specSku"), "skuInfo", Store.text(item, "itemId"));
                spec.addProperty("stock", String.valueOf(Store.number(Store.text(spec, "stock"), 0) - item.get("itemNum").getAsInt()));
                removeIf(Store.array(backend.state, "cart"), line -> Store.text(line.getAsJsonObject(), "id").equals(Store.text(item, "cartId")));
            }
            JsonObject held = Store.find(Store.array(backend.state, "receivedCoupons"), "id", Store.text(order, "discountId"));
            if (held != null) {
                held.addProperty("used", true);
                held.addProperty("state", 2);
            }
            pay += order.get("recordPayPrice").getAsDouble();
            Store.array(backend.state, "orders").add(order);
        }
        JsonObject data = new JsonObject();
        data.addProperty("mainId", mainId);
        data.addProperty("payPrice", String.format("%.2f", pay));
        return data;
    }

    /** Closes an unpaid order and gives its stock, coupon and points back. */
    private static void cancel(Backend backend, JsonObject order, String cause) {
        if (order.get("orderState").getAsInt() != 0) {
            throw new Backend.Refusal("订单状态不允许取消");
        }
        order.addProperty("orderState", 5);
        order.addProperty("cancelCause", cause);
        for (JsonElement element : Store.array(order, "items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject spec = Store.find(Store.array(goodsOfSku(backend, Store.text(item, "itemId")), "specSku"), "skuInfo", Store.text(item, "itemId"));
            spec.addProperty("stock", String.valueOf(Store.number(Store.text(spec, "stock"), 0) + item.get("itemNum").getAsInt()));
        }
        JsonObject held = Store.find(Store.array(backend.state, "receivedCoupons"), "id", Store.text(order, "discountId"));
        if (held != null) {
            held.addProperty("used", false);
            held.addProperty("state", 1);
        }
        JsonObject user = Store.find(Store.array(backend.state, "residents"), "userId", Store.text(order, "userId"));
        user.addProperty("points", Store.number(Store.text(user, "points"), 0) + Store.number(Store.text(order, "exchangeIntegral"), 0));
    }

    /** An order as CosOrderListResponse.DataBean, its shop part as CosOrderInfoBean. */
    private static JsonObject orderRow(Backend backend, JsonObject order) {
        JsonObject row = Store.pick(order, "orderState", "mainId", "address", "userName", "yhMobile", "createTime", "payMethod");
        row.addProperty("assembleId", Store.text(order, "assembleId")); // the group joined, "" for none
        for (String money : new String[]{"recordItemTotal", "recordFreight", "recordDiscountPrice", "recordPayPrice"}) {
            row.addProperty(money, Store.money(order, money));
        }
        row.addProperty("recordId", Store.text(order, "orderNo"));
        row.addProperty("exchangeIntegral", String.valueOf(Store.number(Store.text(order, "exchangeIntegral"), 0)));
        row.addProperty("applyRefundState", 0);
        row.addProperty("operationState", 0);
        JsonObject shop = Store.pick(order, "orderNo", "shopId", "shopName", "orderState", "whetherToOrder", "orderType",
                "distributionType", "remark", "consumerCode", "evaluateState", "items");
        JsonObject group = Store.find(Store.array(backend.state, "groupBuys"), "id", Store.text(order, "assembleId"));
        if (group != null) {
            JsonArray heads = new JsonArray();
            for (JsonElement id : Store.array(group, "memberIds")) {
                JsonObject member = Store.find(Store.array(backend.state, "residents"), "userId", id.getAsString());
                heads.add(Store.pick(member == null ? group : member, "headImgUrl"));
            }
            shop.add("userHead", heads);
            shop.addProperty("groupNumber", Store.text(group, "groupNumber"));
            shop.add("endTime", group.get("endTime"));
            shop.addProperty("orderType", MarketApi.missing(group) > 0 ? 1 : 2); // 2: the group is formed
        }
        JsonArray shops = new JsonArray();
        shops.add(shop);
        row.add("shopList", shops);
        return row;
    }

    // ---- local services ----

    /**
     * QueryShopListBean: the shops of a local category (categoryId; none given: of any category of the
     * iconType, 0 home services or 1 local life) whose name has condition, by sales when asked.
     */
    private static Object localShops(Backend backend, Backend.Request request, String iconType) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement element : Store.array(backend.state, "shops")) {
            JsonObject shop = element.getAsJsonObject();
            JsonObject icon = Store.find(Store.array(backend.state, "shopIcons"), "category_id", Store.text(shop, "localCategoryId"));
            if ((request.param("categoryId").isEmpty() ? icon != null && iconType.equals(Store.text(icon, "iconType"))
                    : request.param("categoryId").equals(Store.text(shop, "localCategoryId")))
                    && Store.text(shop, "shopName").contains(request.param("condition"))) {
                JsonObject row = Store.pick(shop, "shopName", "shopLogo", "shopAddress", "mainCategoryName", "distance", "itemVentes");
                row.addProperty("id", Store.text(shop, "shopId"));
                JsonArray best = new JsonArray();
                for (JsonElement g : Store.array(backend.state, "goods")) {
                    if (Store.text(g.getAsJsonObject(), "shopId").equals(Store.text(shop, "shopId")) && best.size() < 3) {
                        JsonObject item = Store.pick(g.getAsJsonObject(), "price", "imagePath");
                        item.addProperty("id", Store.text(g.getAsJsonObject(), "itemId"));
                        item.addProperty("name", Store.text(g.getAsJsonObject(), "itemName"));
                        best.add(item);
                    }
                }
                row.add("maxItems", best);
                JsonArray offers = new JsonArray();
                for (JsonElement c : shopCoupons(backend, Store.text(shop, "shopId"))) {
                    JsonObject offer = new JsonObject();
                    offer.addProperty("yhType", "减");
                    offer.addProperty("name", Store.text(c.getAsJsonObject(), "preferentialName"));
                    offer.addProperty("colorType", "#FF494B");
                    offers.add(offer);
                }
                row.add("maxPreferential", offers);
                rows.add(row);
            }
        }
        if (!request.param("sales").isEmpty()) {
            rows.sort((a, b) -> Integer.compare(Store.number(Store.text(b.getAsJsonObject(), "itemVentes"), 0),
                    Store.number(Store.text(a.getAsJsonObject(), "itemVentes"), 0)) * ("1".equals(request.param("sales")) ? -1 : 1));
        }
        return Store.page(rows, request, "pageNum");
    }
}
