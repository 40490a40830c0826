// Backend stand-in: chat with a shop's customer service: the shop's IM account, keyword auto-replies,
// the goods a resident can send as a card, the map snapshot upload and the message centre's unread count.
package backend;

import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.ShopOrderEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.UserEndpoints;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Customer service per shop (seed "shopCustomerServices"): {shopId, imAccount, keywords [{keyWord, reply}]}.
 * Auto-replies the IM server would deliver are kept in state "imMessages": {from, to, shopId, keyWord, text,
 * createTime}. Uploaded files are kept in state "uploads": {id, userId, type, name, size, filepath}.
 */
final class ChatApi {

    private ChatApi() {
    }

    static void register(Backend backend) {
        // userType 0 (a resident), userId, mobile, source, shopId: the shop's customer-service account.
        backend.on(UserEndpoints.queryUserRelation, request -> {
            Store.user(backend, request);
            JsonObject service = service(backend, request.param("shopId"));
            JsonObject data = new JsonObject();
            data.addProperty("imAccount", Store.text(service, "imAccount"));
            data.addProperty("loginState", "1");
            return data;
        });

        // keyWord, cusAccount, userAccount, shopId: the shop's reply to a keyword goes to the resident's IM account.
        backend.on(UserEndpoints.queryKeywordSendMsg, request -> {
            Store.user(backend, request);
            JsonObject service = service(backend, request.param("shopId"));
            String account = Store.text(service, "imAccount");
            if (!"null".equals(request.param("cusAccount")) && !request.param("cusAccount").isEmpty()
                    && !account.equals(request.param("cusAccount"))) {
                throw new Backend.Refusal("客服账号不匹配");
            }
            if ("null".equals(request.param("userAccount")) || request.param("userAccount").isEmpty()) {
                throw new Backend.Refusal("未登录聊天账号");
            }
            JsonObject keyword = Store.find(Store.array(service, "keywords"), "keyWord", request.param("keyWord"));
            if (keyword == null) {
                throw new Backend.Refusal("未找到该关键词的回复");
            }
            JsonObject message = new JsonObject();
            message.addProperty("from", account);
            message.addProperty("to", request.param("userAccount"));
            message.addProperty("shopId", request.param("shopId"));
            message.addProperty("keyWord", request.param("keyWord"));
            message.addProperty("text", Store.text(keyword, "reply"));
            message.addProperty("createTime", LocalDateTime.now().format(Store.TIME));
            Store.array(backend.state, "imMessages").add(message);
            return null;
        });

        // shopId, type "0" goods of the shop in the cart / "1" goods of the shop ordered, pageNum, pageSize.
        backend.on(ShopOrderEndpoints.queryOrderItemsByShopId, request -> {
            String userId = Store.text(Store.user(backend, request), "userId");
            String shopId = request.param("shopId");
            List<JsonElement> rows = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            if ("1".equals(request.param("type"))) {
                for (JsonElement element : Store.array(backend.state, "orders")) {
                    JsonObject order = element.getAsJsonObject();
                    if (userId.equals(Store.text(order, "userId")) && shopId.equals(Store.text(order, "shopId"))) {
                        for (JsonElement item : Store.array(order, "items")) {
                            JsonObject goods = ShopApi.goods(backend, Store.text(item.getAsJsonObject(), "goodsId"));
                            addRow(rows, seen, goods, Store.text(item.getAsJsonObject(), "itemPrice"));
                        }
                    }
                }
            } else {
                for (JsonElement element : Store.array(backend.state, "cart")) {
                    JsonObject line = element.getAsJsonObject();
                    JsonObject goods = ShopApi.goodsOfSku(backend, Store.text(line, "skuInfo"));
                    if (userId.equals(Store.text(line, "userId")) && goods != null && shopId.equals(Store.text(goods, "shopId"))) {
                        addRow(rows, seen, goods, String.format("%.2f", ShopApi.price(goods, Store.text(line, "skuInfo"))));
                    }
                }
            }
            return Store.page(rows, request, "pageNum");
        });

        // The resident's unread notices, as text.
        backend.on(UserEndpoints.queryUnreadMessage, request -> {
            String userId = Store.text(Store.user(backend, request), "userId");
            int unread = 0;
            for (JsonElement element : Store.array(backend.state, "messages")) {
                JsonObject message = element.getAsJsonObject();
                if (userId.equals(Store.text(message, "userId")) && message.get("readState").getAsInt() == 0) {
                    unread++;
                }
            }
            return String.valueOf(unread);
        });
    }

    /** The shop's customer service; refuses a shop that has none. */
    private static JsonObject service(Backend backend, String shopId) {
        JsonObject service = Store.find(Store.array(backend.state, "shopCustomerServices"), "shopId", shopId);
        if (service == null) {
            throw new Backend.Refusal("该店铺未设置客服");
        }
        return service;
    }

    /** A goods card row {itemId, itemInfo, imagePath, price}, once per goods. */
    private static void addRow(List<JsonElement> rows, List<String> seen, JsonObject goods, String price) {
        if (goods == null || seen.contains(Store.text(goods, "itemId"))) {
            return;
        }
        seen.add(Store.text(goods, "itemId"));
        JsonObject row = new JsonObject();
        row.addProperty("itemId", Store.text(goods, "itemId"));
        row.addProperty("itemInfo", Store.text(goods, "itemName"));
        row.addProperty("imagePath", Store.text(goods, "imagePath"));
        row.addProperty("price", price);
        rows.add(row);
    }
}
