// Backend stand-in: the smart tab's first data (door keys of the resident's houses, parking cards, charging
// card, cameras, meters).
package backend;

import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.SmartEndpoints;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;

final class SmartApi {

    private SmartApi() {
    }

    static void register(Backend backend) {
        // MyLocksNewBean per certified house: the estate's doors and its own building's doors.
        backend.on(SmartEndpoints.GuardEndpoints.deviceList, request -> {
            Store.checkSign(request);
            JsonObject resident = Store.user(backend, request);
            if (!Store.text(resident, "mobile").equals(request.param("mobile"))) {
                throw new Backend.Refusal("手机号与登录账号不一致");
            }
            JsonArray keys = new JsonArray();
            for (JsonElement element : Store.houses(backend, resident)) {
                JsonObject house = element.getAsJsonObject();
                if (house.get("auditState").getAsInt() != 0) {
                    continue;
                }
                JsonArray guards = new JsonArray();
                for (JsonElement d : Store.array(Store.project(backend, Store.text(house, "propertyId")), "doors")) {
                    JsonObject door = d.getAsJsonObject();
                    if (Store.text(door, "buildingId").isEmpty() || Store.text(door, "buildingId").equals(Store.text(house, "buildingId"))) {
                        JsonObject guard = Store.pick(door, "guardId", "deviceName", "deviceAddress", "mac", "frtkMac",
                                "deviceClass", "type", "online", "startControl");
                        guard.addProperty("isUser", 1);
                        guard.add("houseId", house.get("houseId"));
                        guard.add("houseName", house.get("houseName"));
                        guard.add("propertyId", house.get("propertyId"));
                        guard.add("propertyName", house.get("propertyName"));
                        guard.add("selectPropertyName", house.get("propertyName"));
                        guard.add("name", resident.get("userName"));
                        guard.add("mobile", resident.get("mobile"));
                        guards.add(guard);
                    }
                }
                JsonObject key = new JsonObject();
                key.add("houseId", house.get("houseId"));
                key.add("houseName", house.get("houseName"));
                key.addProperty("isUser", 1);
                key.add("userId", resident.get("userId"));
                key.add("userName", resident.get("userName"));
                key.add("userPhone", resident.get("mobile"));
                key.add("guardList", guards);
                keys.add(key);
            }
            return keys;
        });

        // CarCloudCardResponse: the resident's monthly cards and applications: plate, car park, months, the
        // month's fee, the days left until the card's end date, and the state while not active.
        backend.on(SmartEndpoints.ParkingEndpoints.queryCloudCardMains, request -> {
            JsonArray cards = new JsonArray();
            for (JsonElement element : Store.array(Store.user(backend, request), "parkingCards")) {
                JsonObject card = element.getAsJsonObject();
                long days = card.has("endDate") ? ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(Store.text(card, "endDate"))) : 0;
                JsonObject row = Store.pick(card, "id", "vehicleNo", "areaId", "months");
                row.addProperty("days", String.valueOf(Math.max(0, days)));
                JsonObject park = ParkingApi.park(backend, card);
                row.add("areaName", park.get("areaName"));
                row.add("monthFee", park.get("monthFee"));
                String state = Store.text(card, "state");
                if (!"active".equals(state)) {
                    row.addProperty("stateName", "review".equals(state) ? "审核中" : "refused".equals(state) ? "审核未通过" : "待缴费");
                }
                cards.add(row);
            }
            return cards;
        });

        // RechargeCardInfoBean: the resident's charging card of that type.
        backend.on(SmartEndpoints.ChargeEndpoints.findCardById, request ->
                chargeCard(Store.find(Store.array(Store.user(backend, request), "chargeCards"), "type", request.param("type"))));

        backend.on(SmartEndpoints.ChargeEndpoints.queryCardInfo, request ->
                chargeCard(Store.find(Store.array(Store.user(backend, request), "chargeCards"), "cardno", request.param("cardNo"))));

        backend.on(SmartEndpoints.VideoEndpoints.queryCameraByHid, request -> {
            JsonObject house = Store.house(backend, Store.user(backend, request), request.param("houseId"));
            return Store.array(Store.project(backend, Store.text(house, "propertyId")), "cameras").deepCopy();
        });

        // propertyIds: "propertyId==wycompanyId" joined by ","; the meters of the resident's houses there.
        backend.on(SmartEndpoints.MeterEndpoints.queryMeterViewData, request -> {
            List<String> estates = Arrays.asList(request.param("propertyIds").replaceAll("==[^,]*", "").split(","));
            JsonArray meters = new JsonArray();
            for (JsonElement element : Store.houses(backend, Store.user(backend, request))) {
                JsonObject house = element.getAsJsonObject();
                if (!estates.contains(Store.text(house, "propertyId"))) {
                    continue;
                }
                for (JsonElement m : Store.array(Store.project(backend, Store.text(house, "propertyId")), "meters")) {
                    JsonObject meter = m.getAsJsonObject();
                    if (Store.text(meter, "houseId").equals(Store.text(house, "houseId"))) {
                        JsonObject row = Store.pick(meter, "meterName", "meterCode", "meterType");
                        row.addProperty("balance", Store.money(meter, "balance"));
                        meters.add(row);
                    }
                }
            }
            return meters;
        });
    }

    private static JsonObject chargeCard(JsonObject card) {
        if (card == null) {
            throw new Backend.Refusal("未找到充电卡");
        }
        JsonObject data = Store.pick(card, "cardno", "deviceName", "stationno", "macid", "powermoney", "cardState",
                "powertime", "operatorId", "houseId");
        data.addProperty("accmoney", Store.money(card, "accmoney"));
        return data;
    }
}
