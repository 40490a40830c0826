// Backend stand-in: doors and visitors of the smart tab (doors opened by the server and recorded, open
// records sent by the app after a Bluetooth open, records by month, intercom door settings, visitor
// passwords and auth codes issued, changed and cancelled).
package backend;

import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.IotEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.SmartEndpoints.GuardEndpoints;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

final class DoorApi {

    /** Times of visitor invitations as the app sends and shows them. */
    static final DateTimeFormatter VISIT_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private DoorApi() {
    }

    static void register(Backend backend) {
        // Opens the door by the server (signed from OpenDoor and the key list; unsigned for
        // third-party doors) and records the open.
        backend.on(GuardEndpoints.open, request -> {
            if (request.params.containsKey("recordId")) {
                return IntercomApi.openCallDoor(backend, request);
            }
            if (request.headers.containsKey("sign")) {
                Store.checkSign(request);
            }
            JsonObject resident = Store.user(backend, request);
            JsonObject door = door(backend, resident, request, request.param("deviceId"));
            if (!door.get("online").getAsBoolean()) {
                throw new Backend.Refusal("门禁设备离线，请使用蓝牙开门");
            }
            record(backend, resident, door, request, "远程开门");
            request.envelope.addProperty("msg", "开门成功");
            return null;
        });

        // The record of a door the app opened itself (Bluetooth), sent afterwards.
        backend.on(GuardEndpoints.addOpenRecord, request -> {
            Store.checkSign(request);
            JsonObject resident = Store.user(backend, request);
            JsonObject door = door(backend, resident, request, request.param("guardId"));
            record(backend, resident, door, request, "2".equals(request.param("openType")) ? "蓝牙开门" : "手机开门");
            return null;
        });

        // A visitor's open through a shared key: the invitation's open state.
        backend.on(GuardEndpoints.updateSuperScreenShareRecord, request -> {
            Store.user(backend, request);
            JsonObject invitation = Store.find(Store.array(backend.state, "visitorInvitations"), "id", request.param("shareRecordId"));
            if (invitation == null) {
                throw new Backend.Refusal("未找到邀请记录");
            }
            invitation.addProperty("openState", request.param("openState"));
            return null;
        });

        // SuperOpenRecordResponse: the caller's opens in the month of searchTime, newest first.
        backend.on(GuardEndpoints.queryAllRecords, request -> {
            JsonObject resident = Store.user(backend, request);
            String month = request.param("searchTime").length() >= 7 ? request.param("searchTime").substring(0, 7) : "";
            return Store.page(records(backend, resident, month), request, "pageNum");
        });

        // The same records, all months (keys QueryRecordActivity's open records tab).
        backend.on(GuardEndpoints.appQueryOpenRecord, request ->
                Store.page(records(backend, Store.user(backend, request), ""), request, "pageNum"));

        // PropertyMsgResponse: per certified house, the intercom open password and transfer phone.
        backend.on(GuardEndpoints.queryPropertyMsg, request -> {
            JsonObject resident = Store.user(backend, request);
            JsonArray rows = new JsonArray();
            for (JsonElement h : Store.houses(backend, resident)) {
                JsonObject house = h.getAsJsonObject();
                if (house.get("auditState").getAsInt() != 0) {
                    continue;
                }
                JsonObject setting = setting(backend, resident, Store.text(house, "houseId"));
                JsonObject row = Store.pick(house, "houseId", "houseName", "propertyId", "wycompanyId");
                row.add("mobile", resident.get("mobile"));
                row.addProperty("openPassword", setting == null ? "" : Store.text(setting, "openPassword"));
                row.addProperty("turnMobile", setting == null ? "" : Store.text(setting, "turnMobile"));
                rows.add(row);
            }
            return rows;
        });

        backend.on(GuardEndpoints.updateOpenPasswordAndMobile, request -> {
            JsonObject resident = Store.user(backend, request);
            JsonObject house = Store.house(backend, resident, request.param("houseId"));
            if (!Store.text(house, "propertyId").equals(request.param("propertyId"))) {
                throw new Backend.Refusal("房屋与小区不符");
            }
            String password = request.param("openPassword");
            String turnMobile = request.param("turnMobile");
            if (password.isEmpty() && turnMobile.isEmpty()) {
                throw new Backend.Refusal("请输入开门密码或转接手机号");
            }
            if (!password.isEmpty() && !password.matches("\\d{6}")) {
                throw new Backend.Refusal("开门密码为6位数字");
            }
            if (!turnMobile.isEmpty() && !turnMobile.matches("1\\d{10}")) {
                throw new Backend.Refusal("请输入正确的手机号");
            }
            JsonObject setting = setting(backend, resident, request.param("houseId"));
            if (setting == null) {
                setting = new JsonObject();
                setting.addProperty("houseId", request.param("houseId"));
                setting.add("mobile", resident.get("mobile"));
                Store.array(backend.state, "intercomSettings").add(setting);
            }
            if (!password.isEmpty()) {
                setting.addProperty("openPassword", password);
            }
            if (!turnMobile.isEmpty()) {
                setting.addProperty("turnMobile", turnMobile);
            }
            return null;
        });

        // The home grid's 访客邀约 asks first whether visitors can be invited to the house: its estate has doors.
        backend.on(IotEndpoints.checkVisitor, request -> {
            JsonObject house = Store.house(backend, Store.user(backend, request), request.param("houseId"));
            if (Store.array(Store.project(backend, Store.text(house, "propertyId")), "doors").size() == 0) {
                throw new Backend.Refusal("该小区无云门禁不可邀请");
            }
            return null;
        });

        // MyKayShareInfoBean: a visitor door password for one of the caller's houses.
        backend.on(GuardEndpoints.createVisitorPassword, request -> {
            Store.checkSign(request);
            JsonObject resident = Store.user(backend, request);
            if (!request.param("visitorMobile").matches("1\\d{10}")) {
                throw new Backend.Refusal("请输入正确的访客手机号");
            }
            JsonObject invitation = invitation(backend, resident, request);
            invitation.addProperty("password", Store.randomDigits(6));
            invitation.addProperty("visiterPhone", request.param("visitorMobile"));
            invitation.addProperty("visitReason", request.param("visitorReason"));
            invitation.addProperty("homeAddress", request.param("homeAddress"));
            return view(invitation);
        });

        // ShareRecordsResponse: the caller's invitations, newest first.
        backend.on(GuardEndpoints.queryVisitor, request -> {
            Store.checkSign(request);
            JsonObject resident = Store.user(backend, request);
            List<JsonElement> mine = new ArrayList<>();
            for (JsonElement e : Store.array(backend.state, "visitorInvitations")) {
                if (Store.text(e.getAsJsonObject(), "userId").equals(Store.text(resident, "userId"))) {
                    mine.add(view(e.getAsJsonObject()));
                }
            }
            return Store.page(Store.newestFirst(mine, "startTime"), request, "pageNum");
        });

        backend.on(GuardEndpoints.queryVisitorInfo, request -> {
            Store.checkSign(request);
            return view(own(backend, Store.user(backend, request), request.param("id")));
        });

        backend.on(GuardEndpoints.removeVisitorPassword, request -> {
            Store.checkSign(request);
            return cancel(own(backend, Store.user(backend, request), request.param("id")));
        });

        backend.on(GuardEndpoints.changeVisitorPassword, request -> {
            Store.checkSign(request);
            return change(own(backend, Store.user(backend, request), request.param("id")), request);
        });

        // operateType "1" cancels an auth code; otherwise its period changes.
        backend.on(GuardEndpoints.operateVisitorAuth, request -> {
            Store.checkSign(request);
            JsonObject invitation = own(backend, Store.user(backend, request), request.param("id"));
            return "1".equals(request.param("operateType")) ? cancel(invitation) : change(invitation, request);
        });
    }

    /**
     * The door a resident may open: one of the doors of the house's estate (the estate's own or the
     * house's building's), for a certified house of theirs or, with userType 2, the house of a
     * valid invitation (shareRecordId).
     */
    private static JsonObject door(Backend backend, JsonObject resident, Backend.Request request, String guardId) {
        String buildingId;
        String propertyId;
        if ("2".equals(request.param("userType"))) {
            JsonObject invitation = Store.find(Store.array(backend.state, "visitorInvitations"), "id", request.param("shareRecordId"));
            if (invitation == null || useState(invitation) != 0) {
                throw new Backend.Refusal("访客钥匙已失效");
            }
            JsonObject room = Store.room(backend, Store.text(invitation, "houseId"));
            buildingId = Store.text(room, "buildingId");
            propertyId = Store.text(room, "propertyId");
        } else {
            JsonObject house = Store.house(backend, resident, request.param("houseId"));
            if (house.get("auditState").getAsInt() != 0) {
                throw new Backend.Refusal("房屋未认证，无开门权限");
            }
            buildingId = Store.text(house, "buildingId");
            propertyId = Store.text(house, "propertyId");
        }
        JsonObject door = Store.find(Store.array(Store.project(backend, propertyId), "doors"), "guardId", guardId);
        if (door == null || !(Store.text(door, "buildingId").isEmpty() || Store.text(door, "buildingId").equals(buildingId))) {
            throw new Backend.Refusal("您没有该门禁的开门权限");
        }
        return door;
    }

    private static void record(Backend backend, JsonObject resident, JsonObject door, Backend.Request request, String openType) {
        JsonObject record = new JsonObject();
        record.add("guardId", door.get("guardId"));
        record.add("deviceName", door.get("deviceName"));
        record.addProperty("openType", openType);
        record.addProperty("openTime", LocalDateTime.now().format(Store.TIME));
        record.addProperty("houseId", request.param("houseId"));
        record.addProperty("userType", request.param("userType"));
        record.addProperty("openFloor", request.param("openFloor"));
        record.add("mobile", resident.get("mobile"));
        Store.array(backend.state, "openRecords").add(record);
    }

    /** The resident's open records whose time starts with month ("" for all), newest first. */
    private static List<JsonElement> records(Backend backend, JsonObject resident, String month) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : Store.array(backend.state, "openRecords")) {
            JsonObject record = e.getAsJsonObject();
            if (Store.text(record, "mobile").equals(Store.text(resident, "mobile"))
                    && Store.text(record, "openTime").startsWith(month)) {
                rows.add(Store.pick(record, "deviceName", "openType", "openTime"));
            }
        }
        return Store.newestFirst(rows, "openTime");
    }

    private static JsonObject setting(Backend backend, JsonObject resident, String houseId) {
        for (JsonElement e : Store.array(backend.state, "intercomSettings")) {
            JsonObject setting = e.getAsJsonObject();
            if (Store.text(setting, "houseId").equals(houseId) && Store.text(setting, "mobile").equals(Store.text(resident, "mobile"))) {
                return setting;
            }
        }
        return null;
    }

    /** A new invitation for a certified house of the caller, for the request's period. */
    private static JsonObject invitation(Backend backend, JsonObject resident, Backend.Request request) {
        JsonObject house = Store.house(backend, resident, request.param("houseId"));
        if (house.get("auditState").getAsInt() != 0) {
            throw new Backend.Refusal("房屋未认证，不能邀请访客");
        }
        JsonObject invitation = new JsonObject();
        invitation.addProperty("id", "v" + Store.randomHex(4));
        invitation.add("userId", resident.get("userId"));
        invitation.add("houseId", house.get("houseId"));
        period(invitation, request);
        Store.array(backend.state, "visitorInvitations").add(invitation);
        return invitation;
    }

    private static void period(JsonObject invitation, Backend.Request request) {
        try {
            LocalDateTime start = time(request.param("startTime"));
            LocalDateTime end = time(request.param("endTime"));
            if (!end.isAfter(start)) {
                throw new Backend.Refusal("结束时间需晚于开始时间");
            }
            if (!end.isAfter(LocalDateTime.now())) {
                throw new Backend.Refusal("结束时间已过");
            }
        } catch (DateTimeParseException e) {
            throw new Backend.Refusal("时间格式错误");
        }
        invitation.addProperty("startTime", request.param("startTime"));
        invitation.addProperty("endTime", request.param("endTime"));
    }

    /** The caller's own invitation with that id. */
    private static JsonObject own(Backend backend, JsonObject resident, String id) {
        JsonObject invitation = Store.find(Store.array(backend.state, "visitorInvitations"), "id", id);
        if (invitation == null || !Store.text(invitation, "userId").equals(Store.text(resident, "userId"))) {
            throw new Backend.Refusal("未找到邀请记录");
        }
        return invitation;
    }

    /** 0 valid, 1 cancelled, 2 past due. */
    private static int useState(JsonObject invitation) {
        if (invitation.has("cancelled")) {
            return 1;
        }
        return time(Store.text(invitation, "endTime")).isAfter(LocalDateTime.now()) ? 0 : 2;
    }

    /** A visit time as the invitation screens send it, or with seconds as the intercom's 访客授权 does. */
    private static LocalDateTime time(String text) {
        return LocalDateTime.parse(text, text.length() > 16 ? Store.TIME : VISIT_TIME);
    }

    private static String cancel(JsonObject invitation) {
        refuseUnlessValid(invitation);
        invitation.addProperty("cancelled", true);
        return Store.text(invitation, "id");
    }

    private static String change(JsonObject invitation, Backend.Request request) {
        refuseUnlessValid(invitation);
        period(invitation, request);
        return Store.text(invitation, "id");
    }

    private static void refuseUnlessValid(JsonObject invitation) {
        int state = useState(invitation);
        if (state == 1) {
            throw new Backend.Refusal("邀请已取消");
        }
        if (state == 2) {
            throw new Backend.Refusal("邀请已过期");
        }
    }

    /** An invitation as MyKayShareInfoBean names it. */
    private static JsonObject view(JsonObject invitation) {
        JsonObject bean = Store.pick(invitation, "id", "homeAddress", "password", "startTime", "endTime",
                "visiterPhone", "visitReason", "visitorPhoto");
        bean.addProperty("useState", useState(invitation));
        return bean;
    }
}
