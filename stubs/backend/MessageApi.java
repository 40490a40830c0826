// Backend stand-in: the resident's messages (home flipper, message lists), unread count and marking read.
package backend;

import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.UserEndpoints;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class MessageApi {

    private MessageApi() {
    }

    static void register(Backend backend) {
        // pageIndex/pageSize; messageType picks one kind ("-1" or none: all kinds), newest first.
        backend.on(UserEndpoints.queryAppUserMessage, request -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement message : messages(backend, request)) {
                JsonObject row = message.getAsJsonObject().deepCopy();
                row.remove("userId");
                row.remove("messageType");
                rows.add(row);
            }
            return Store.page(Store.newestFirst(rows, "createTime"), request, "pageIndex");
        });

        backend.on(UserEndpoints.queryMessageNotRead, request -> {
            int unread = 0;
            for (JsonElement message : messages(backend, request)) {
                if (message.getAsJsonObject().get("readState").getAsInt() == 0) {
                    unread++;
                }
            }
            return unread;
        });

        backend.on(UserEndpoints.setIsRead, request -> {
            String userId = Store.text(Store.user(backend, request), "userId");
            JsonObject message = Store.find(Store.array(backend.state, "messages"), "id", request.param("messageId"));
            if (message == null || !userId.equals(Store.text(message, "userId"))) {
                throw new Backend.Refusal("消息不存在");
            }
            message.addProperty("readState", 1);
            return null;
        });
    }

    /** The caller's messages of the requested messageType. */
    private static List<JsonElement> messages(Backend backend, Backend.Request request) {
        String userId = Store.text(Store.user(backend, request), "userId");
        String type = request.param("messageType");
        List<JsonElement> messages = new ArrayList<>();
        for (JsonElement element : Store.array(backend.state, "messages")) {
            JsonObject message = element.getAsJsonObject();
            if (userId.equals(Store.text(message, "userId"))
                    && (type.isEmpty() || "-1".equals(type) || type.equals(Store.text(message, "messageType")))) {
                messages.add(message);
            }
        }
        return messages;
    }
}
