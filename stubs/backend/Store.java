// Backend stand-in: lookups on the in-memory state shared by the area classes (caller, residents, houses,
// estates, paging, request signatures).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Store {

    /** The key the app signs its signed requests with (SignUtil.sign). */
    static final String SIGN_KEY = "YOUR_SIGN_KEY";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();

    private Store() {
    }

    /** A member of the state that holds an object, made empty on first use. */
    static JsonObject object(Backend backend, String name) {
        if (!backend.state.has(name)) {
            backend.state.add(name, new JsonObject());
        }
        return backend.state.getAsJsonObject(name);
    }

    /** A member of an object that holds an array, made empty on first use. */
    static JsonArray array(JsonObject owner, String name) {
        if (!owner.has(name) || !owner.get(name).isJsonArray()) {
            owner.add(name, new JsonArray());
        }
        return owner.getAsJsonArray(name);
    }

    static String text(JsonObject owner, String name) {
        JsonElement value = owner.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The first object in the array whose member name holds value, or null. */
    static JsonObject find(JsonArray array, String name, String value) {
        for (JsonElement element : array) {
            if (value.equals(text(element.getAsJsonObject(), name))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (value.equals(element.getAsString())) {
                return true;
            }
        }
        return false;
    }

    static String randomHex(int bytes) {
        byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        StringBuilder hex = new StringBuilder();
        for (byte b : random) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static String randomDigits(int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) {
            digits.append(RANDOM.nextInt(10));
        }
        return digits.toString();
    }

    static String money(JsonObject owner, String name) {
        return owner.has(name) ? String.format("%.2f", owner.get(name).getAsDouble()) : "0.00";
    }

    // ---- residents and sessions ----

    static JsonObject resident(Backend backend, String name, String value) {
        return find(array(backend.state, "residents"), name, value);
    }

    /** The signed-in resident who sent the request (token or mobileToken, as header or param), or null. */
    static JsonObject caller(Backend backend, Backend.Request request) {
        JsonObject sessions = object(backend, "sessions");
        for (String token : new String[]{request.headers.get("token"), request.headers.get("mobiletoken"),
                request.params.get("token"), request.params.get("mobileToken")}) {
            if (token != null && sessions.has(token)) {
                return resident(backend, "userId", sessions.get(token).getAsString());
            }
        }
        return null;
    }

    /** The signed-in resident who sent the request; refuses a visitor or an expired session. */
    static JsonObject user(Backend backend, Backend.Request request) {
        JsonObject resident = caller(backend, request);
        if (resident == null) {
            throw new Backend.Refusal("登录已失效，请重新登录");
        }
        return resident;
    }

    /** Refuses a request whose "sign" header is not SignUtil's signature of its non-empty params. */
    static void checkSign(Backend.Request request) {
        Map<String, String> sorted = new TreeMap<>(request.params);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : sorted.entrySet()) {
            if (!param.getValue().isEmpty()) {
                text.append(param.getKey()).append('=').append(param.getValue().trim()).append('&');
            }
        }
        text.append("key=").append(SIGN_KEY);
        if (!md5(text.toString()).equals(request.headers.get("sign"))) {
            throw new Backend.Refusal("签名错误");
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- estates, rooms and the resident's houses ----

    static JsonObject project(Backend backend, String propertyId) {
        return find(array(backend.state, "projects"), "propertyId", propertyId);
    }

    static JsonObject company(Backend backend, String wycompanyId) {
        return find(array(backend.state, "companies"), "wycompanyId", wycompanyId);
    }

    /**
     * A room as the app's UserHomeBean.DataBean names it (without the binding's id, sign and
     * auditState), or null when no estate has that house.
     */
    static JsonObject room(Backend backend, String houseId) {
        for (JsonElement p : array(backend.state, "projects")) {
            JsonObject project = p.getAsJsonObject();
            for (JsonElement b : array(project, "buildings")) {
                JsonObject building = b.getAsJsonObject();
                for (JsonElement u : array(building, "units")) {
                    JsonObject unit = u.getAsJsonObject();
                    JsonObject room = find(array(unit, "rooms"), "houseId", houseId);
                    if (room == null) {
                        continue;
                    }
                    JsonObject company = company(backend, text(project, "wycompanyId"));
                    JsonObject row = new JsonObject();
                    row.addProperty("houseId", houseId);
                    row.addProperty("houseName", text(project, "propertyName") + text(building, "buildingName")
                            + text(unit, "unitName") + text(room, "roomName"));
                    row.addProperty("buildingId", text(building, "buildingId"));
                    row.addProperty("buildingName", text(building, "buildingName"));
                    row.addProperty("unintId", text(unit, "unitId"));
                    row.addProperty("unitName", text(unit, "unitName"));
                    row.addProperty("wyHouseId", text(room, "wyHouseId"));
                    row.addProperty("propertyId", text(project, "propertyId"));
                    row.addProperty("propertyName", text(project, "propertyName"));
                    row.addProperty("wycompanyId", text(company, "wycompanyId"));
                    row.addProperty("wycompanyName", text(company, "wycompanyName"));
                    row.addProperty("wycompanyUrl", text(company, "wycompanyUrl"));
                    row.addProperty("branchCompanyId", text(company, "branchCompanyId"));
                    row.addProperty("biaoshi", text(company, "biaoshi"));
                    return row;
                }
            }
        }
        return null;
    }

    /** The resident's houses as UserHomeBean.DataBean rows, in the order they were bound. */
    static JsonArray houses(Backend backend, JsonObject resident) {
        JsonArray houses = new JsonArray();
        for (JsonElement h : array(resident, "houses")) {
            JsonObject binding = h.getAsJsonObject();
            JsonObject row = room(backend, text(binding, "houseId"));
            if (row != null) {
                row.addProperty("id", text(binding, "id"));
                row.addProperty("sign", text(binding, "sign"));
                row.addProperty("auditState", number(text(binding, "auditState"), 0));
                houses.add(row);
            }
        }
        return houses;
    }

    /** The resident's house with that houseId; refuses a house that is not theirs. */
    static JsonObject house(Backend backend, JsonObject resident, String houseId) {
        JsonObject house = find(houses(backend, resident), "houseId", houseId);
        if (house == null) {
            throw new Backend.Refusal("未找到该房屋");
        }
        return house;
    }

    // ---- lists ----

    /**
     * One page of items (pageNum/pageIndex from 1, pageSize); the envelope gets pageNum and
     * pageCount.
     */
    static JsonArray page(List<JsonElement> items, Backend.Request request, String pageParam) {
        int pageNum = number(request.param(pageParam), 1);
        int pageSize = Math.max(1, number(request.param("pageSize"), 10));
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i >= 0 && i < items.size() && i < pageNum * pageSize; i++) {
            page.add(items.get(i));
        }
        request.envelope.addProperty("pageNum", pageNum);
        request.envelope.addProperty("pageCount", (items.size() + pageSize - 1) / pageSize);
        return page;
    }

    static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Copies the named members of an object (those it has). */
    static JsonObject pick(JsonObject source, String... names) {
        JsonObject copy = new JsonObject();
        for (String name : names) {
            if (source.has(name)) {
                copy.add(name, source.get(name).deepCopy());
            }
        }
        return copy;
    }

    /** Sorts objects by a text member, newest (largest) first. */
    static List<JsonElement> newestFirst(List<JsonElement> items, String name) {
        items.sort(Collections.reverseOrder((a, b) -> text(a.getAsJsonObject(), name).compareTo(text(b.getAsJsonObject(), name))));
        return items;
    }
}
