// Backend stand-in: the resident's houses and members (details, member QR codes and joining by them, adding and removing
// members and tenants, leaving a house), room certification, the company pages, the search words,
// scanned charging sockets, door records and the market's activity notices.
package backend;

import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.MarketEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.PropertyEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.ShopOrderEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.SmartEndpoints;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class CommunityApi {

    private static final long MEMBER_CODE_MILLIS = 10 * 60 * 1000;

    private CommunityApi() {
    }

    static void register(Backend backend) {
        registerCertification(backend);
        registerCompanyPages(backend);


        // One door-opening record of the caller's (push "fkkm", the message flipper).
        backend.on(SmartEndpoints.GuardEndpoints.queryAppOpenRecord, request -> {
            String userId = Store.text(Store.user(backend, request), "userId");
            JsonObject record = Store.find(Store.array(backend.state, "doorRecords"), "id", request.param("id"));
            if (record == null || !userId.equals(Store.text(record, "userId"))) {
                throw new Backend.Refusal("开门记录不存在");
            }
            return Store.pick(record, "snapPhoto", "openType", "deviceName", "name", "recordTime");
        });

        // The market's activity notices, newest first (pageNum/pageSize).
        backend.on(MarketEndpoints.queryActivityNotice, request -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement n : Store.array(backend.state, "activityNotices")) {
                rows.add(Store.pick(n.getAsJsonObject(), "id", "activityName", "activityTypeId", "details", "sysOssUrl", "createTime"));
            }
            return Store.page(Store.newestFirst(rows, "createTime"), request, "pageNum");
        });

        // The goods of one activity (activityTypeId), as ActivityInformGoodsBean rows.
        backend.on(MarketEndpoints.queryActiveCommodities, request -> {
            JsonObject notice = Store.find(Store.array(backend.state, "activityNotices"), "activityTypeId", request.param("activityTypeId"));
            if (notice == null) {
                throw new Backend.Refusal("活动不存在");
            }
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement id : Store.array(notice, "itemIds")) {
                JsonObject goods = Store.find(Store.array(backend.state, "goods"), "itemId", id.getAsString());
                if (goods != null) {
                    JsonObject row = new JsonObject();
                    row.add("itemSkuId", goods.get("itemId"));
                    row.add("price", goods.get("price"));
                    row.add("marketPrice", goods.get("oriPrice"));
                    row.add("itemSpuName", goods.get("itemName"));
                    row.add("imagePath", goods.get("imagePath"));
                    rows.add(row);
                }
            }
            return Store.page(rows, request, "pageNum");
        });

        // searchType 0: the words for the search box's hint; 1: the hot-search labels.
        backend.on(ShopOrderEndpoints.queryAppSearchTerms, request -> {
            String list = "0".equals(request.param("searchType")) ? "search" : "1".equals(request.param("searchType")) ? "hotSearch" : null;
            if (list == null) {
                throw new Backend.Refusal("参数错误");
            }
            JsonObject data = new JsonObject();
            data.add(list, Store.array(Store.object(backend, "searchTerms"), list).deepCopy());
            data.add("0".equals(request.param("searchType")) ? "hotSearch" : "search", new JsonArray());
            return data;
        });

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
            data.addProperty("isAudit", company.has("isAudit") ? Store.text(company, "isAudit") : "0");
            return data;
        });

        // A code that lets whoever scans it join the house as memberType / peopleSign (once, for ten minutes).
        backend.on(PropertyEndpoints.createQrCode, request -> {
            JsonObject house = binding(backend, Store.user(backend, request), request.param("id"));
            checkMayAdd(house, request.param("peopleSign"));
            String code = Store.randomHex(8);
            JsonObject grant = Store.pick(house, "houseId");
            grant.addProperty("memberType", request.param("memberType"));
            grant.addProperty("peopleSign", request.param("peopleSign"));
            grant.addProperty("createTime", System.currentTimeMillis());
            Store.object(backend, "memberCodes").add(code, grant);
            return code;
        });

        // The scanning resident joins the code's house as its grant says; the code is used up.
        backend.on(PropertyEndpoints.scanQrCode, request -> {
            JsonObject resident = Store.user(backend, request);
            JsonObject grant = Store.object(backend, "memberCodes").getAsJsonObject(request.param("code"));
            if (grant == null || grant.has("usedBy")) {
                throw new Backend.Refusal(grant == null ? "二维码无效" : "二维码已被使用");
            }
            if (System.currentTimeMillis() - grant.get("createTime").getAsLong() > MEMBER_CODE_MILLIS) {
                throw new Backend.Refusal("二维码已过期，请让对方重新生成");
            }
            if (Store.find(Store.houses(backend, resident), "houseId", Store.text(grant, "houseId")) != null) {
                throw new Backend.Refusal("您已绑定该房屋");
            }
            grant.addProperty("usedBy", Store.text(resident, "userId"));
            // the owner's (or tenant's) code is their consent: no review
            addMember(backend, Store.text(grant, "houseId"), Store.text(grant, "peopleSign"), Store.text(resident, "userRealName"),
                    Store.text(resident, "mobile"), Store.text(resident, "idCard"), Store.text(grant, "memberType")).addProperty("auditState", 0);
            return null;
        });

        // A member or tenant added by hand; a resident with that mobile gets the house among theirs.
        backend.on(PropertyEndpoints.insertMember, request -> {
            JsonObject house = binding(backend, Store.user(backend, request), request.param("id"));
            String peopleSign = request.param("peopleSign");
            checkMayAdd(house, peopleSign);
            if (request.param("name").isEmpty() || ("tenant".equals(peopleSign) && request.param("mobile").isEmpty())) {
                throw new Backend.Refusal("请填写完整信息");
            }
            addMember(backend, Store.text(house, "houseId"), peopleSign, request.param("name"), request.param("mobile"),
                    request.param("idCard"), request.param("memberType"));
            // the member's face, to be collected (add member and collect)
            return IntercomApi.memberFace(backend, Store.house(backend, Store.user(backend, request), Store.text(house, "houseId")), request);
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

    /** Room certification: SMS code, the estate, building, unit, floor and room, then the request for review. */
    private static void registerCertification(Backend backend) {
        JsonObject codes = Store.object(backend, "certCodes");
        JsonObject pending = Store.object(backend, "certifications");

        // The code goes by SMS (logged here); data is a token the form keeps.
        backend.on(PropertyEndpoints.getVerificationCode, request -> {
            String mobile = request.param("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new Backend.Refusal("请输入正确的手机号");
            }
            String code = Store.randomDigits(6);
            codes.addProperty(mobile, code);
            System.out.println("[backend] certification code for " + mobile + ": " + code);
            return Store.randomHex(8);
        });

        // Name, mobile and role are accepted once the mobile's code matches.
        backend.on(PropertyEndpoints.confirmRoomOne, request -> {
            JsonObject resident = Store.user(backend, request);
            JsonElement code = codes.get(request.param("mobile"));
            if (code == null || !code.getAsString().equals(request.param("code"))) {
                throw new Backend.Refusal("验证码错误");
            }
            if (!SIGNS.contains("," + request.param("peopleSign") + ",") || request.param("name").isEmpty()) {
                throw new Backend.Refusal("请填写完整信息");
            }
            codes.remove(request.param("mobile"));
            pending.add(Store.text(resident, "userId"), Store.pick(jsonOf(request.params), "name", "mobile", "peopleSign"));
            return null;
        });

        // Estates whose name holds houseName (ProjectBean: houseId = the estate's id).
        backend.on(PropertyEndpoints.queryHouseByCondition, request -> {
            JsonArray rows = new JsonArray();
            for (JsonElement p : Store.array(backend.state, "projects")) {
                JsonObject project = p.getAsJsonObject();
                if (Store.text(project, "propertyName").contains(request.param("houseName"))) {
                    rows.add(option("houseId", Store.text(project, "propertyId"), "houseName", Store.text(project, "propertyName")));
                }
            }
            return rows;
        });

        backend.on(PropertyEndpoints.getBuildingList, request -> {
            JsonArray rows = new JsonArray();
            for (JsonElement b : Store.array(estate(backend, request), "buildings")) {
                rows.add(option("id", Store.text(b.getAsJsonObject(), "buildingId"), "name", Store.text(b.getAsJsonObject(), "buildingName")));
            }
            return rows;
        });

        backend.on(PropertyEndpoints.getUnitList, request -> {
            JsonObject building = Store.find(Store.array(estate(backend, request), "buildings"), "buildingId", request.param("buildingId"));
            JsonArray rows = new JsonArray();
            for (JsonElement u : building == null ? new JsonArray() : Store.array(building, "units")) {
                rows.add(option("id", Store.text(u.getAsJsonObject(), "unitId"), "name", Store.text(u.getAsJsonObject(), "unitName")));
            }
            return rows;
        });

        // A floor's id is unitId/floor.
        backend.on(PropertyEndpoints.getFloorList, request -> {
            JsonArray rows = new JsonArray();
            for (JsonElement r : Store.array(unit(backend, request, request.param("unintId")), "rooms")) {
                String floor = Store.text(r.getAsJsonObject(), "floor");
                if (Store.find(rows, "id", request.param("unintId") + "/" + floor) == null) {
                    rows.add(option("id", request.param("unintId") + "/" + floor, "name", floor + "层"));
                }
            }
            return rows;
        });

        // A room's id is its houseId.
        backend.on(PropertyEndpoints.getRoomList, request -> {
            String[] floor = request.param("floorId").split("/");
            JsonArray rows = new JsonArray();
            for (JsonElement r : Store.array(unit(backend, request, floor[0]), "rooms")) {
                JsonObject room = r.getAsJsonObject();
                if (floor.length > 1 && floor[1].equals(Store.text(room, "floor"))) {
                    rows.add(option("id", Store.text(room, "houseId"), "name", Store.text(room, "roomName")));
                }
            }
            return rows;
        });

        // The chosen room (propertyId): its tenants (for a tenant member) and the company url for the photos.
        backend.on(PropertyEndpoints.confirmRoomTwo, request -> {
            JsonObject resident = Store.user(backend, request);
            JsonObject room = Store.room(backend, request.param("propertyId"));
            if (room == null) {
                throw new Backend.Refusal("房屋不存在");
            }
            if (Store.find(Store.houses(backend, resident), "houseId", request.param("propertyId")) != null) {
                throw new Backend.Refusal("您已认证该房屋");
            }
            JsonObject data = new JsonObject();
            JsonArray tenants = new JsonArray();
            if ("tenantMember".equals(request.param("peopleSign"))) {
                for (JsonElement r : Store.array(backend.state, "residents")) {
                    for (JsonElement h : Store.houses(backend, r.getAsJsonObject())) {
                        JsonObject row = h.getAsJsonObject();
                        if ("tenant".equals(Store.text(row, "sign")) && request.param("propertyId").equals(Store.text(row, "houseId"))) {
                            row.addProperty("name", Store.text(r.getAsJsonObject(), "userRealName"));
                            tenants.add(row);
                        }
                    }
                }
            }
            data.add("tenants", tenants);
            data.addProperty("wyUrl", Store.text(room, "wycompanyUrl"));
            return data;
        });

        // The request for review: the room joins the caller's houses as under review (auditState 1).
        backend.on(PropertyEndpoints.confirmRoomThree, request -> {
            JsonObject resident = Store.user(backend, request);
            JsonElement form = pending.remove(Store.text(resident, "userId"));
            if (form == null || Store.room(backend, request.param("propertyId")) == null) {
                throw new Backend.Refusal("请先完成身份验证");
            }
            if (Store.find(Store.houses(backend, resident), "houseId", request.param("propertyId")) != null) {
                throw new Backend.Refusal("您已认证该房屋");
            }
            JsonObject bound = new JsonObject();
            bound.addProperty("id", "uh" + Store.randomHex(4));
            bound.addProperty("houseId", request.param("propertyId"));
            bound.addProperty("sign", Store.text(form.getAsJsonObject(), "peopleSign"));
            bound.addProperty("auditState", 1);
            bound.addProperty("attachments", request.param("ptAttachmentIds"));
            Store.array(resident, "houses").add(bound);
            return null;
        });

        // Certification photos, at each company's own url; data lists the stored files' ids.
        for (JsonElement element : Store.array(backend.state, "companies")) {
            backend.on(Store.text(element.getAsJsonObject(), "wycompanyUrl") + PropertyEndpoints.certificationUpload, request -> {
                JsonArray ids = new JsonArray();
                JsonObject files = Store.object(backend, "certificationFiles");
                for (Map.Entry<String, byte[]> file : request.files.entrySet()) {
                    String id = "f" + Store.randomHex(4);
                    files.addProperty(id, file.getValue().length);
                    ids.add(option("id", id, "name", file.getKey()));
                }
                return ids;
            });
        }
    }

    private static final String SIGNS = ",owner,ownerMember,tenant,tenantMember,";

    private static JsonObject option(String idName, String id, String textName, String text) {
        JsonObject row = new JsonObject();
        row.addProperty(idName, id);
        row.addProperty(textName, text);
        return row;
    }

    private static JsonObject jsonOf(Map<String, String> params) {
        JsonObject json = new JsonObject();
        params.forEach(json::addProperty);
        return json;
    }

    /** The estate named by the request's houseId. */
    private static JsonObject estate(Backend backend, Backend.Request request) {
        JsonObject project = Store.project(backend, request.param("houseId"));
        if (project == null) {
            throw new Backend.Refusal("小区不存在");
        }
        return project;
    }

    private static JsonObject unit(Backend backend, Backend.Request request, String unitId) {
        for (JsonElement b : Store.array(estate(backend, request), "buildings")) {
            JsonObject unit = Store.find(Store.array(b.getAsJsonObject(), "units"), "unitId", unitId);
            if (unit != null) {
                return unit;
            }
        }
        throw new Backend.Refusal("单元不存在");
    }

    /**
     * The property company's own pages (served at each company's url, as YjkEndpoints names them):
     * events and sign-ups, notices, votes, complaints and repairs. They answer without the envelope.
     */
    private static void registerCompanyPages(Backend backend) {
        for (JsonElement element : Store.array(backend.state, "companies")) {
            String url = Store.text(element.getAsJsonObject(), "wycompanyUrl");

            // [events of the house's estate, signed-up people per event]
            backend.on(url + "yjk/findActivities.dd", request -> {
                request.bare = true;
                String propertyId = Store.text(wyHouse(backend, request.param("houseId")), "propertyId");
                JsonArray events = new JsonArray();
                JsonArray nums = new JsonArray();
                for (JsonElement e : Store.array(backend.state, "events")) {
                    JsonObject event = e.getAsJsonObject();
                    if (propertyId.equals(Store.text(event, "propertyId"))) {
                        events.add(Store.pick(event, "id", "name", "startTime", "endTime", "imagePath", "peopleNumber"));
                        nums.add(signedUp(backend, Store.text(event, "id"), null));
                    }
                }
                JsonArray data = new JsonArray();
                data.add(events);
                data.add(nums);
                return data;
            });

            backend.on(url + "yjk/isyibaoming.dd", request -> {
                request.bare = true;
                return signedUp(backend, request.param("hdId"), request.param("baomingren_phone")) > 0;
            });

            backend.on(url + "yjk/findpersonspeci.dd", request -> {
                request.bare = true;
                return Store.array(event(backend, request.param("hdId")), "specs").deepCopy();
            });

            // One sign-up row per spec with a count; refused past the event's places.
            backend.on(url + "yjk/saveinsuranceForm2.dd", request -> {
                request.bare = true;
                Store.user(backend, request);
                JsonObject event = event(backend, request.param("hdId"));
                String[] ids = request.param("speciId").split(",");
                String[] counts = request.param("specinum").split(",");
                int total = 0;
                for (int i = 0; i < ids.length && i < counts.length; i++) {
                    if (Store.find(Store.array(event, "specs"), "id", ids[i]) == null) {
                        throw new Backend.Refusal("报名规格不存在");
                    }
                    total += Store.number(counts[i], 0);
                }
                if (total <= 0 || request.param("customerName").replace(",", "").isEmpty()) {
                    throw new Backend.Refusal("请选择被保险人");
                }
                if (signedUp(backend, Store.text(event, "id"), null) + total > event.get("peopleNumber").getAsInt()) {
                    throw new Backend.Refusal("报名人数已满");
                }
                for (int i = 0; i < ids.length; i++) {
                    if (Store.number(counts[i], 0) > 0) {
                        JsonObject row = new JsonObject();
                        row.addProperty("hdId", Store.text(event, "id"));
                        row.addProperty("mobile", request.param("baomingren_phone"));
                        row.addProperty("speciId", ids[i]);
                        row.addProperty("count", Store.number(counts[i], 0));
                        row.addProperty("customerName", request.param("customerName"));
                        row.addProperty("totalmoney", request.param("totalmoney"));
                        Store.array(backend.state, "eventSignups").add(row);
                    }
                }
                return true;
            });

            backend.on(url + "yjk/findAllgg.dd", request -> {
                request.bare = true;
                String propertyId = Store.text(wyHouse(backend, request.param("houseId")), "propertyId");
                JsonArray rows = new JsonArray();
                for (JsonElement n : Store.array(backend.state, "notices")) {
                    if (propertyId.equals(Store.text(n.getAsJsonObject(), "propertyId"))) {
                        rows.add(Store.pick(n.getAsJsonObject(), "id", "title", "content", "createTime"));
                    }
                }
                return rows;
            });

            // 呼叫物业: the estate's property phone and housekeeper, for a resident with a house there.
            backend.on(url + "wx/zhuye/findHousePhone.do", request -> {
                JsonObject resident = Store.resident(backend, "mobile", request.param("mobile"));
                if (resident == null || Store.find(Store.houses(backend, resident), "propertyId", request.param("propertyId")) == null) {
                    throw new Backend.Refusal("未找到该小区的房屋");
                }
                return Store.pick(Store.project(backend, request.param("propertyId")), "pMobile", "hMobile");
            });

            // [[work time, property phone]] of the house's estate.
            backend.on(url + "yjk/findHousesPhone.dd", request -> {
                request.bare = true;
                JsonObject project = Store.project(backend, Store.text(wyHouse(backend, request.param("houseId")), "propertyId"));
                JsonArray row = new JsonArray();
                row.add(Store.text(project, "workTime"));
                row.add(Store.text(project, "pMobile"));
                JsonArray rows = new JsonArray();
                rows.add(row);
                return rows;
            });

            // The estate's votes; isJoin 1 once this resident has voted.
            backend.on(url + "yjk/findAllwxToupiao1.dd", request -> {
                request.bare = true;
                String propertyId = Store.text(wyHouse(backend, request.param("houseId")), "propertyId");
                JsonArray rows = new JsonArray();
                for (JsonElement v : Store.array(backend.state, "votes")) {
                    JsonObject vote = v.getAsJsonObject();
                    if (propertyId.equals(Store.text(vote, "propertyId"))) {
                        JsonObject row = Store.pick(vote, "id", "title", "content", "startTime", "endTime", "options");
                        row.addProperty("isJoin", vote.getAsJsonObject("ballots").has(request.param("userId")) ? 1 : 0);
                        rows.add(row);
                    }
                }
                return rows;
            });

            // The ballots per option so far.
            backend.on(url + "yjk/tpResult.dd", request -> {
                JsonObject vote = vote(backend, request.param("id"));
                JsonObject counts = new JsonObject();
                for (JsonElement option : Store.array(vote, "options")) {
                    counts.addProperty(option.getAsString(), 0);
                }
                for (Map.Entry<String, JsonElement> ballot : vote.getAsJsonObject("ballots").entrySet()) {
                    String option = ballot.getValue().getAsString();
                    counts.addProperty(option, counts.get(option).getAsInt() + 1);
                }
                return counts;
            });

            // One ballot per resident, for one of the vote's options.
            backend.on(url + "yjk/canjiaToupiao.dd", request -> {
                String userId = Store.text(Store.user(backend, request), "userId");
                JsonObject vote = vote(backend, request.param("id"));
                if (!Store.contains(Store.array(vote, "options"), request.param("select"))) {
                    throw new Backend.Refusal("请选择投票选项");
                }
                if (vote.getAsJsonObject("ballots").has(userId)) {
                    throw new Backend.Refusal("您已参加过该投票");
                }
                vote.getAsJsonObject("ballots").addProperty(userId, request.param("select"));
                return null;
            });

            // A complaint (type 10003) or repair (10002) for the house's property company.
            backend.on(url + "wx/saveMultipleYJK.dd", request -> {
                Store.user(backend, request);
                wyHouse(backend, request.param("houseId"));
                if (request.param("content").trim().isEmpty()) {
                    throw new Backend.Refusal("请填写内容");
                }
                JsonObject row = Store.pick(jsonOf(request.params), "type", "content", "phone", "houseId", "propertyId", "userId");
                row.addProperty("id", "sr" + Store.randomHex(4));
                row.addProperty("images", request.files.size());
                Store.array(backend.state, "serviceRecords").add(row);
                return row.get("id");
            });
        }
    }

    /** The room with that property-company house id (wyHouseId). */
    private static JsonObject wyHouse(Backend backend, String wyHouseId) {
        for (JsonElement p : Store.array(backend.state, "projects")) {
            for (JsonElement b : Store.array(p.getAsJsonObject(), "buildings")) {
                for (JsonElement u : Store.array(b.getAsJsonObject(), "units")) {
                    JsonObject room = Store.find(Store.array(u.getAsJsonObject(), "rooms"), "wyHouseId", wyHouseId);
                    if (room != null) {
                        return Store.room(backend, Store.text(room, "houseId"));
                    }
                }
            }
        }
        throw new Backend.Refusal("房屋不存在");
    }

    private static JsonObject event(Backend backend, String id) {
        JsonObject event = Store.find(Store.array(backend.state, "events"), "id", id);
        if (event == null) {
            throw new Backend.Refusal("活动不存在");
        }
        return event;
    }

    private static JsonObject vote(Backend backend, String id) {
        JsonObject vote = Store.find(Store.array(backend.state, "votes"), "id", id);
        if (vote == null) {
            throw new Backend.Refusal("投票不存在");
        }
        return vote;
    }

    /** People signed up for an event (by that mobile only, when given). */
    private static int signedUp(Backend backend, String hdId, String mobile) {
        int people = 0;
        for (JsonElement s : Store.array(backend.state, "eventSignups")) {
            JsonObject row = s.getAsJsonObject();
            if (hdId.equals(Store.text(row, "hdId")) && (mobile == null || mobile.equals(Store.text(row, "mobile")))) {
                people += row.get("count").getAsInt();
            }
        }
        return people;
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

    /** A member row of the house; a resident with that mobile gets the house among theirs (that binding, else null). */
    private static JsonObject addMember(Backend backend, String houseId, String peopleSign, String name, String mobile,
                                  String idCard, String memberType) {
        JsonObject member = new JsonObject();
        member.addProperty("id", "hm" + Store.randomHex(4));
        member.addProperty("houseId", houseId);
        member.addProperty("name", name);
        member.addProperty("mobile", mobile);
        member.addProperty("idCard", idCard);
        member.addProperty("memberType", memberType);
        member.addProperty("peopleSign", peopleSign);
        member.addProperty("facePhotoUrl", "");
        Store.array(backend.state, "houseMembers").add(member);
        JsonObject other = Store.resident(backend, "mobile", mobile);
        if (other != null) {
            JsonObject bound = new JsonObject();
            bound.addProperty("id", "uh" + Store.randomHex(4));
            bound.addProperty("houseId", houseId);
            bound.addProperty("sign", peopleSign);
            bound.addProperty("auditState", 1);
            Store.array(other, "houses").add(bound);
            return bound;
        }
        return null;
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
