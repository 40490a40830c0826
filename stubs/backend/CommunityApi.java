// Backend stand-in: the resident's houses and members (details, member QR codes, adding and removing
// members and tenants, leaving a house).
package backend;

import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.PropertyEndpoints;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

final class CommunityApi {

    private CommunityApi() {
    }

    static void register(Backend backend) {
        // One of the caller's houses (by the binding's id) as HomeBean, with its members.
        backend.on(PropertyEndpoints.getUserRoomList, request -> {
            JsonObject resident = Store.user(backend, request);
            JsonObject house = binding(backend, resident, request.param("id"));
            house.addProperty("name", Store.text(resident, "userRealName"));
            house.addProperty("mobile", Store.text(resident, "mobile"));
            house.addProperty("roomNum", Store.houses(backend, resident).size() > 1 ? "more" : "less");
            JsonArray owners = new JsonArray();
            JsonArray tenants = new JsonArray();
            for (JsonElement m : Store.array(backend.state, "houseMembers")) {
                JsonObject member = m.getAsJsonObject();
                if (Store.text(member, "houseId").equals(Store.text(house, "houseId"))) {
                    (Store.text(member, "peopleSign").startsWith("owner") ? owners : tenants).add(member.deepCopy());
                }
            }
            house.add("ownerMember", owners);
            house.add("tenantMember", tenants);
            return house;
        });

        backend.on(PropertyEndpoints.findWyRzParams, request -> {
            JsonObject company = Store.company(backend, request.param("wyCompanyId"));
            if (company == null) {
                throw new Backend.Refusal("物业公司不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("isAdd", company.has("isAdd") ? Store.text(company, "isAdd") : "1");
            data.addProperty("isAudit", company.has("isAudit") ? Store.text(company, "isAudit") : "1");
            return data;
        });

        // A code that lets whoever scans it join the house as memberType / peopleSign.
        backend.on(PropertyEndpoints.createQrCode, request -> {
            JsonObject house = binding(backend, Store.user(backend, request), request.param("id"));
            checkMayAdd(house, request.param("peopleSign"));
            String code = Store.randomHex(8);
            JsonObject grant = Store.pick(house, "houseId");
            grant.addProperty("memberType", request.param("memberType"));
            grant.addProperty("peopleSign", request.param("peopleSign"));
            Store.object(backend, "memberCodes").add(code, grant);
            return code;
        });

        // A member or tenant added by hand; a resident with that mobile gets the house among theirs.
        backend.on(PropertyEndpoints.insertMember, request -> {
            JsonObject house = binding(backend, Store.user(backend, request), request.param("id"));
            String peopleSign = request.param("peopleSign");
            checkMayAdd(house, peopleSign);
            if (request.param("name").isEmpty() || ("tenant".equals(peopleSign) && request.param("mobile").isEmpty())) {
                throw new Backend.Refusal("请填写完整信息");
            }
            JsonObject member = new JsonObject();
            member.addProperty("id", "hm" + Store.randomHex(4));
            member.addProperty("houseId", Store.text(house, "houseId"));
            for (String name : new String[]{"name", "mobile", "idCard", "memberType"}) {
                member.addProperty(name, request.param(name));
            }
            member.addProperty("peopleSign", peopleSign);
            member.addProperty("facePhotoUrl", "");
            Store.array(backend.state, "houseMembers").add(member);
            JsonObject other = Store.resident(backend, "mobile", request.param("mobile"));
            if (other != null) {
                JsonObject bound = new JsonObject();
                bound.addProperty("id", "uh" + Store.randomHex(4));
                bound.addProperty("houseId", Store.text(house, "houseId"));
                bound.addProperty("sign", peopleSign);
                bound.addProperty("auditState", 1);
                Store.array(other, "houses").add(bound);
            }
            return null;
        });

        // The tenants' houses of a room (one row per tenant binding), for adding tenant members.
        backend.on(PropertyEndpoints.getTenements, request -> {
            Store.house(backend, Store.user(backend, request), request.param("houseId"));
            JsonArray tenants = new JsonArray();
            for (JsonElement r : Store.array(backend.state, "residents")) {
                for (JsonElement h : Store.houses(backend, r.getAsJsonObject())) {
                    JsonObject row = h.getAsJsonObject();
                    if ("tenant".equals(Store.text(row, "sign")) && request.param("houseId").equals(Store.text(row, "houseId"))) {
                        row.addProperty("name", Store.text(r.getAsJsonObject(), "userRealName"));
                        tenants.add(row);
                    }
                }
            }
            return tenants;
        });

        backend.on(PropertyEndpoints.deleteMember, request -> {
            JsonObject member = member(backend, request);
            Store.array(backend.state, "houseMembers").remove(member);
            return null;
        });

        backend.on(PropertyEndpoints.updateRelation, request -> {
            member(backend, request).addProperty("memberType", request.param("memberType"));
            return null;
        });

        // The caller leaves one of their houses (by the binding's id).
        backend.on(PropertyEndpoints.cancelNotarize, request -> {
            JsonObject resident = Store.user(backend, request);
            for (Iterator<JsonElement> it = Store.array(resident, "houses").iterator(); it.hasNext(); ) {
                if (request.param("id").equals(Store.text(it.next().getAsJsonObject(), "id"))) {
                    it.remove();
                    return null;
                }
            }
            throw new Backend.Refusal("未找到该房屋");
        });
    }

    /** The caller's house with that binding id (UserHomeBean row); refuses another's. */
    static JsonObject binding(Backend backend, JsonObject resident, String id) {
        JsonObject house = Store.find(Store.houses(backend, resident), "id", id);
        if (house == null) {
            throw new Backend.Refusal("未找到该房屋");
        }
        return house;
    }

    /** Owners add owner members and tenants; tenants add tenant members. */
    private static void checkMayAdd(JsonObject house, String peopleSign) {
        String sign = Store.text(house, "sign");
        boolean allowed = "owner".equals(sign) ? "ownerMember".equals(peopleSign) || "tenant".equals(peopleSign)
                : "tenant".equals(sign) && "tenantMember".equals(peopleSign);
        if (!allowed) {
            throw new Backend.Refusal("您没有添加该类成员的权限");
        }
    }

    /** A member of one of the caller's houses, as owner or tenant of it. */
    private static JsonObject member(Backend backend, Backend.Request request) {
        JsonObject member = Store.find(Store.array(backend.state, "houseMembers"), "id", request.param("id"));
        if (member == null) {
            throw new Backend.Refusal("成员不存在");
        }
        JsonObject house = Store.house(backend, Store.user(backend, request), Store.text(member, "houseId"));
        checkMayAdd(house, Store.text(member, "peopleSign"));
        return member;
    }
}
