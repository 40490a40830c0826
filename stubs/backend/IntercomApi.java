// Backend stand-in: intercoms of the resident's houses (list, connect, open, visitor QR links, call
// records), super-screen calls (task cleared, delivered, answered, hung up, door opened, visitor
// authorisations), camera playback addresses, and faces per house with their audit state.
package backend;

import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.PropertyEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.QrCodeEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.SmartEndpoints;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class IntercomApi {

    private IntercomApi() {
    }

    static void register(Backend backend) {
        // MyTalkBackZZWResponse.DataBean: the intercom units of the resident's certified houses.
        backend.on(SmartEndpoints.IntercomEndpoints.queryIntercomInfo, request -> {
            JsonObject resident = Store.user(backend, request);
            JsonArray units = new JsonArray();
            for (JsonElement h : Store.houses(backend, resident)) {
                JsonObject house = h.getAsJsonObject();
                if (house.get("auditState").getAsInt() != 0) {
                    continue;
                }
                for (JsonElement u : Store.array(backend.state, "intercoms")) {
                    JsonObject unit = u.getAsJsonObject();
                    if (Store.text(unit, "houseId").equals(Store.text(house, "houseId"))) {
                        JsonObject row = Store.pick(unit, "id", "houseId", "deviceName", "intercomType", "intercomPower", "deviceId", "ymDeviceId");
                        row.add("houseName", house.get("houseName"));
                        row.add("wyCompanyId", house.get("wycompanyId"));
                        units.add(row);
                    }
                }
            }
            return units;
        });

        // Answering an intercom call: a call record of the unit's house, answered (callState 1).
        backend.on(SmartEndpoints.IntercomEndpoints.connect, request -> {
            JsonObject unit = intercom(backend, Store.user(backend, request), request.param("intercomId"));
            JsonObject call = callOf(backend, unit, true);
            call.addProperty("callState", Math.max(1, call.get("callState").getAsInt()));
            return "";
        });

        // Opening the unit's door: counted on the unit; an ongoing call of it becomes "answered, opened".
        backend.on(SmartEndpoints.IntercomEndpoints.open, request -> {
            JsonObject unit = intercom(backend, Store.user(backend, request), request.param("intercomId"));
            unit.addProperty("opens", unit.has("opens") ? unit.get("opens").getAsInt() + 1 : 1);
            JsonObject call = callOf(backend, unit, false);
            if (call != null) {
                call.addProperty("callState", 2);
            }
            return "";
        });

        // A visitor QR code (4 opens) for an "intercomType9" unit of the resident's house; data: its link.
        backend.on(QrCodeEndpoints.queryQrCodeNew, request -> {
            JsonObject resident = Store.user(backend, request);
            Store.house(backend, resident, request.param("houseId"));
            JsonObject unit = Store.find(Store.array(backend.state, "intercoms"), "deviceId", request.param("deviceId"));
            if (unit == null || !Store.text(unit, "houseId").equals(request.param("houseId"))) {
                throw new Backend.Refusal("未找到该设备");
            }
            if (!"intercomType9".equals(Store.text(unit, "intercomType"))) {
                throw new Backend.Refusal("该设备不支持二维码开门");
            }
            JsonObject code = new JsonObject();
            code.addProperty("code", Store.randomHex(6));
            code.add("deviceId", unit.get("deviceId"));
            code.add("houseId", unit.get("houseId"));
            code.addProperty("userId", Store.text(resident, "userId"));
            code.addProperty("usesLeft", 4);
            Store.array(backend.state, "qrCodes").add(code);
            return "http://qr.example/q/" + Store.text(code, "code");
        });

        // CallRecordsResponse: the intercom calls of the resident's houses in that estate, newest
        // first, paged; parms holds pageIndex and pageCount.
        backend.on(SmartEndpoints.IntercomEndpoints.queryCallRecord, request -> {
            JsonObject resident = Store.user(backend, request);
            List<String> houseIds = new ArrayList<>();
            for (JsonElement h : Store.houses(backend, resident)) {
                if (Store.text(h.getAsJsonObject(), "propertyId").equals(request.param("propertyId"))) {
                    houseIds.add(Store.text(h.getAsJsonObject(), "houseId"));
                }
            }
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement c : Store.array(backend.state, "intercomCalls")) {
                JsonObject call = c.getAsJsonObject();
                if (houseIds.contains(Store.text(call, "houseId"))) {
                    JsonObject unit = Store.find(Store.array(backend.state, "intercoms"), "id", Store.text(call, "intercomId"));
                    JsonObject row = Store.pick(call, "callState", "createTime");
                    row.addProperty("intercomName", unit == null ? "" : Store.text(unit, "deviceName"));
                    rows.add(row);
                }
            }
            JsonArray page = Store.page(Store.newestFirst(rows, "createTime"), request, "pageIndex");
            JsonObject parms = new JsonObject();
            parms.add("pageIndex", request.envelope.get("pageNum"));
            parms.addProperty("pageCount", Math.max(1, request.envelope.get("pageCount").getAsInt()));
            request.envelope.add("parms", parms);
            return page;
        });

        // ---- super-screen calls ----
        backend.on(SmartEndpoints.GuardEndpoints.clearTask, request -> {
            JsonObject call = Store.find(Store.array(backend.state, "superScreenCalls"), "taskId", request.param("taskId"));
            if (call == null) {
                throw new Backend.Refusal("任务不存在");
            }
            call.addProperty("taskCleared", true);
            return "";
        });
        backend.on(SmartEndpoints.GuardEndpoints.callFeedBack, request -> {
            superCall(backend, request).addProperty("delivered", true);
            return "";
        });
        backend.on(SmartEndpoints.GuardEndpoints.callAnswer, request -> {
            JsonObject call = superCall(backend, request);
            ringing(call);
            call.addProperty("state", "answered");
            call.addProperty("answeredBy", request.param("mobile"));
            return "";
        });
        backend.on(SmartEndpoints.GuardEndpoints.callHangUp, request -> {
            JsonObject call = superCall(backend, request);
            if ("hungUp".equals(Store.text(call, "state"))) {
                throw new Backend.Refusal("通话已结束");
            }
            call.addProperty("state", "hungUp");
            return "";
        });
        // A visitor's face authorised at a house of the resident, for at most 12 hours from now.
        backend.on(SmartEndpoints.GuardEndpoints.createVisitorAuth, request -> {
            Store.checkSign(request);
            JsonObject resident = Store.user(backend, request);
            JsonObject house = Store.house(backend, resident, request.param("houseId"));
            if (!Store.text(house, "propertyId").equals(request.param("propertyId"))) {
                throw new Backend.Refusal("房屋与小区不匹配");
            }
            LocalDateTime start;
            LocalDateTime end;
            try {
                start = LocalDateTime.parse(request.param("startTime"), Store.TIME);
                end = LocalDateTime.parse(request.param("endTime"), Store.TIME);
            } catch (RuntimeException e) {
                throw new Backend.Refusal("时间格式错误");
            }
            if (!end.isAfter(start) || Duration.between(start, end).toMinutes() > 12 * 60) {
                throw new Backend.Refusal("授权时长须在12小时以内");
            }
            if (request.param("visitorFaceUrl").isEmpty() || "null".equals(request.param("visitorFaceUrl"))) {
                throw new Backend.Refusal("缺少访客照片");
            }
            JsonObject auth = new JsonObject();
            auth.addProperty("id", Store.randomHex(4));
            auth.add("houseId", house.get("houseId"));
            auth.add("propertyId", house.get("propertyId"));
            auth.addProperty("visitorFaceUrl", request.param("visitorFaceUrl"));
            auth.addProperty("userId", Store.text(resident, "userId"));
            auth.addProperty("startTime", request.param("startTime"));
            auth.addProperty("endTime", request.param("endTime"));
            Store.array(backend.state, "visitorAuths").add(auth);
            return "";
        });

        // ---- cameras ----
        // data: the playback address of a camera of the resident's estates on a day up to today.
        backend.on(SmartEndpoints.VideoEndpoints.queryUrlByIdAndDate, request -> {
            JsonObject resident = Store.user(backend, request);
            boolean found = false;
            for (JsonElement h : Store.houses(backend, resident)) {
                JsonObject project = Store.project(backend, Store.text(h.getAsJsonObject(), "propertyId"));
                found |= Store.find(Store.array(project, "cameras"), "id", request.param("id")) != null;
            }
            if (!found) {
                throw new Backend.Refusal("未找到该摄像头");
            }
            LocalDate day;
            try {
                day = LocalDate.parse(request.param("date"));
            } catch (RuntimeException e) {
                throw new Backend.Refusal("日期格式错误");
            }
            if (day.isAfter(LocalDate.now())) {
                throw new Backend.Refusal("暂无视频");
            }
            return "http://video.example/playback/" + request.param("id") + "/" + day + ".m3u8";
        });

        // ---- faces ----
        // FaceCollectNewResponse: the resident's own records (one per house) and the members' records
        // of the houses they hold as owner or tenant.
        backend.on(SmartEndpoints.FaceEndpoints.queryAppFaceInfo, request -> {
            JsonObject resident = Store.user(backend, request);
            if (!Store.text(resident, "mobile").equals(request.param("mobile"))) {
                throw new Backend.Refusal("手机号与登录账号不一致");
            }
            JsonArray own = new JsonArray();
            JsonArray others = new JsonArray();
            for (JsonElement f : Store.array(backend.state, "faces")) {
                JsonObject face = f.getAsJsonObject();
                JsonObject house = Store.find(Store.houses(backend, resident), "houseId", Store.text(face, "houseId"));
                if (house == null || Store.text(face, "auditState").equals("1")) {
                    continue;
                }
                if (Store.text(face, "userId").equals(Store.text(resident, "userId"))) {
                    own.add(row(face, house));
                } else if (Store.text(face, "sign").endsWith("Member")) {
                    others.add(row(face, house));
                }
            }
            JsonObject data = new JsonObject();
            data.add("currentUserData", own);
            data.add("ownerTenantList", others);
            return data;
        });

        // A new photo (multipart "file") for the records ids: each awaits audit (state 2).
        backend.on(SmartEndpoints.FaceEndpoints.saveOrUpdateAppFace, request -> {
            List<JsonObject> faces = faces(backend, request);
            byte[] file = request.files.get("file");
            if (file == null || file.length == 0) {
                throw new Backend.Refusal("请上传人脸照片");
            }
            String photoId = "ph" + Store.randomHex(4);
            for (JsonObject face : faces) {
                setPhoto(face, photoId);
                face.addProperty("photoAuditState", 2);
                face.addProperty("photoAuditOpinion", "");
                face.addProperty("photoAuditTime", "");
            }
            Store.object(backend, "facePhotos").addProperty(photoId, file.length);
            return "";
        });

        backend.on(SmartEndpoints.FaceEndpoints.deleteAppFace, request -> {
            for (JsonObject face : faces(backend, request)) {
                setPhoto(face, "");
                face.addProperty("photoAuditState", 0);
            }
            return "";
        });

        // The houses a face (photoId) is linked to: exactly the records ids, all of one person; each newly linked one awaits audit.
        backend.on(SmartEndpoints.FaceEndpoints.updatePowerByApp, request -> {
            List<JsonObject> chosen = faces(backend, request);
            String photoId = request.param("photoId");
            if (photoId.isEmpty()) {
                throw new Backend.Refusal("未找到人脸照片");
            }
            for (JsonObject face : chosen) {
                if (!Store.text(face, "name").equals(Store.text(chosen.get(0), "name"))) {
                    throw new Backend.Refusal("只能关联同一人的房屋");
                }
            }
            for (JsonElement f : Store.array(backend.state, "faces")) {
                JsonObject face = f.getAsJsonObject();
                if (!chosen.contains(face) && photoId.equals(Store.text(face, "photoId"))) {
                    setPhoto(face, "");
                }
            }
            for (JsonObject face : chosen) {
                if (!photoId.equals(Store.text(face, "photoId"))) {
                    face.addProperty("photoAuditState", 2);
                }
                setPhoto(face, photoId);
            }
            return "";
        });
    }

    private static JsonObject intercom(Backend backend, JsonObject resident, String intercomId) {
        JsonObject unit = Store.find(Store.array(backend.state, "intercoms"), "id", intercomId);
        if (unit == null) {
            throw new Backend.Refusal("未找到该设备");
        }
        Store.house(backend, resident, Store.text(unit, "houseId"));
        return unit;
    }

    /** The unit's call of the last minute; a new missed call when create is set and there is none. */
    private static JsonObject callOf(Backend backend, JsonObject unit, boolean create) {
        String since = LocalDateTime.now().minusMinutes(1).format(Store.TIME);
        for (JsonElement c : Store.array(backend.state, "intercomCalls")) {
            JsonObject call = c.getAsJsonObject();
            if (Store.text(call, "intercomId").equals(Store.text(unit, "id")) && Store.text(call, "createTime").compareTo(since) >= 0) {
                return call;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject call = new JsonObject();
        call.add("intercomId", unit.get("id"));
        call.add("houseId", unit.get("houseId"));
        call.addProperty("callState", 0);
        call.addProperty("createTime", LocalDateTime.now().format(Store.TIME));
        Store.array(backend.state, "intercomCalls").add(call);
        return call;
    }

    private static JsonObject superCall(Backend backend, Backend.Request request) {
        JsonObject call = Store.find(Store.array(backend.state, "superScreenCalls"), "recordId", request.param("recordId"));
        if (call == null) {
            throw new Backend.Refusal("通话记录不存在");
        }
        return call;
    }

    private static void ringing(JsonObject call) {
        if (!"ringing".equals(Store.text(call, "state"))) {
            throw new Backend.Refusal("通话已结束");
        }
    }

    /** The face records of the request's ids, each of a house the caller holds; refuses an empty or unknown id. */
    private static List<JsonObject> faces(Backend backend, Backend.Request request) {
        JsonObject resident = Store.user(backend, request);
        List<JsonObject> faces = new ArrayList<>();
        for (String id : Arrays.asList(request.param("ids").split(","))) {
            JsonObject face = Store.find(Store.array(backend.state, "faces"), "id", id.trim());
            if (face == null || Store.find(Store.houses(backend, resident), "houseId", Store.text(face, "houseId")) == null) {
                throw new Backend.Refusal("未找到人员记录");
            }
            faces.add(face);
        }
        return faces;
    }

    private static void setPhoto(JsonObject face, String photoId) {
        face.addProperty("photoId", photoId);
        face.addProperty("filepath", photoId.isEmpty() ? "" : "http://img.example/faces/" + photoId + ".jpg");
    }

    /** FaceCollectHomeBean: the record with its house's names; isrelation 1 when it has a face. */
    private static JsonObject row(JsonObject face, JsonObject house) {
        JsonObject row = Store.pick(face, "id", "name", "mobile", "sign", "memberType", "photoId", "filepath",
                "photoAuditState", "photoAuditOpinion", "photoAuditTime");
        row.addProperty("isrelation", Store.text(face, "filepath").isEmpty() ? 0 : 1);
        row.add("houseName", house.get("houseName"));
        row.add("buildingName", house.get("buildingName"));
        row.add("unitName", house.get("unitName"));
        row.add("propertyName", house.get("propertyName"));
        return row;
    }

    /**
     * The door of a super-screen call, opened by the resident of its house (GuardEndpoints.open with a
     * recordId, served by DoorApi); the call then counts as answered with the door opened.
     */
    static Object openCallDoor(Backend backend, Backend.Request request) {
        JsonObject resident = Store.user(backend, request);
        JsonObject call = superCall(backend, request);
        Store.house(backend, resident, Store.text(call, "houseId"));
        if (!Store.text(call, "deviceId").equals(request.param("deviceId"))) {
            throw new Backend.Refusal("设备不匹配");
        }
        if ("hungUp".equals(Store.text(call, "state"))) {
            throw new Backend.Refusal("通话已结束");
        }
        call.addProperty("state", "opened");
        call.addProperty("openedBy", Store.text(resident, "userId"));
        return "";
    }

    /**
     * The face record of a member just added to a house (PropertyEndpoints.insertMember, served by
     * CommunityApi), awaiting its photo; auditState 1 while the company audits members. Returns the HomeBean
     * the add-member-and-collect screen reads.
     */
    static JsonObject memberFace(Backend backend, JsonObject house, Backend.Request request) {
        boolean audited = "1".equals(Store.text(Store.company(backend, Store.text(house, "wycompanyId")), "isAudit"));
        JsonObject face = new JsonObject();
        face.addProperty("id", "f" + Store.randomHex(4));
        face.addProperty("userId", "");
        face.add("houseId", house.get("houseId"));
        face.addProperty("sign", request.param("peopleSign"));
        face.addProperty("memberType", request.param("memberType"));
        face.addProperty("name", request.param("name"));
        face.addProperty("mobile", request.param("mobile"));
        face.addProperty("idCard", request.param("idCard"));
        face.addProperty("auditState", audited ? 1 : 0);
        setPhoto(face, "");
        face.addProperty("photoAuditState", 0);
        Store.array(backend.state, "faces").add(face);
        JsonObject home = Store.pick(face, "id", "auditState", "name", "mobile", "memberType", "sign");
        home.add("houseId", house.get("houseId"));
        return home;
    }
}
