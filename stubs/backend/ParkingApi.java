// Backend stand-in: parking (fees from entry times, scanned exit codes, payments, records, monthly cards),
// charging (sockets from a scanned code, charging sessions billed by the second, card balances, top-ups) and meters (recharge
// parameters, payments, records). Payment endpoints are the pay portal's pay urls: the balance way
// (userPayType 8) pays at once from the resident's balance, other ways get an unpaid order.
package backend;

import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.SmartEndpoints;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

final class ParkingApi {

    /** The pay portal's userPayType of the resident's balance account. */
    static final String BALANCE_WAY = "8";

    private ParkingApi() {
    }

    static void register(Backend backend) {
        // Seeded sessions give their entry as minutes before the start.
        for (JsonElement s : Store.array(backend.state, "parkingSessions")) {
            JsonObject session = s.getAsJsonObject();
            if (session.has("minutesAgo")) {
                session.addProperty("inTime", LocalDateTime.now().minusMinutes(session.remove("minutesAgo").getAsLong()).format(Store.TIME));
            }
        }

        // ---- parking ----

        // SmartCarQRCodeBean: the car park and exit channel a scanned code stands for.
        backend.on(SmartEndpoints.ParkingEndpoints.getQrcodeData, request -> {
            for (JsonElement p : Store.array(backend.state, "carParks")) {
                JsonObject park = p.getAsJsonObject();
                JsonObject channel = Store.find(Store.array(park, "channels"), "codeId", request.param("codeId"));
                if (channel != null) {
                    JsonObject data = Store.pick(channel, "out_channel_id");
                    data.add("areaId", park.get("areaId"));
                    data.addProperty("type", "1");
                    return data;
                }
            }
            throw new Backend.Refusal("请选择正确的停车场二维码");
        });

        // CarLTFeeNewResponse: the unpaid stays of a plate (or of the car at an exit channel) with their fee.
        backend.on(SmartEndpoints.ParkingEndpoints.getCarLtFeeNew, request -> {
            JsonObject resident = Store.user(backend, request);
            List<JsonObject> parks = new ArrayList<>();
            if (!request.param("areaId").isEmpty()) {
                parks.add(Store.find(Store.array(backend.state, "carParks"), "areaId", request.param("areaId")));
            } else {
                JsonArray houses = request.param("houseId").isEmpty() ? Store.houses(backend, resident)
                        : single(Store.house(backend, resident, request.param("houseId")));
                for (JsonElement h : houses) {
                    for (JsonElement p : Store.array(backend.state, "carParks")) {
                        JsonObject park = p.getAsJsonObject();
                        if (Store.text(park, "propertyId").equals(Store.text(h.getAsJsonObject(), "propertyId")) && !parks.contains(park)) {
                            parks.add(park);
                        }
                    }
                }
            }
            String plate = request.param("car_number");
            JsonArray rows = new JsonArray();
            for (JsonElement s : Store.array(backend.state, "parkingSessions")) {
                JsonObject session = s.getAsJsonObject();
                JsonObject park = Store.find(Store.array(backend.state, "carParks"), "areaId", Store.text(session, "areaId"));
                boolean match = plate.isEmpty() ? !request.param("out_channel_id").isEmpty()
                        && request.param("out_channel_id").equals(Store.text(session, "out_channel_id"))
                        : plate.equals(Store.text(session, "car_number"));
                if (match && parks.contains(park) && !session.has("outTime")) {
                    rows.add(feeRow(backend, resident, park, session));
                }
            }
            return rows;
        });

        // Pays a stay's fee (the amount must be the fee as it stands now), or a monthly card's months
        // (order_id is then the card's id): an approved card starts today, an active one is extended.
        backend.on(SmartEndpoints.ParkingEndpoints.saveDealRecordAndPay, request -> {
            JsonObject resident = Store.user(backend, request);
            JsonObject card = Store.find(Store.array(resident, "parkingCards"), "id", request.param("order_id"));
            if (card != null) {
                String state = Store.text(card, "state");
                if (!"waitPayment".equals(state) && !"active".equals(state)) {
                    throw new Backend.Refusal("月卡尚未审核通过");
                }
                int months = Store.number(request.param("months"), 0);
                if (months < 1) {
                    throw new Backend.Refusal("请输入缴费月数");
                }
                double fee = months * park(backend, card).get("monthFee").getAsDouble();
                if (Math.abs(fee - parse(request.param("total"))) > 0.001) {
                    throw new Backend.Refusal("月卡费用有误，请重新查询");
                }
                return pay(backend, resident, request, fee, payment(resident, card.get("id"), card.get("vehicleNo"), card, fee), "parkingPayments", () -> {
                    LocalDate from = "active".equals(state) ? LocalDate.parse(Store.text(card, "endDate")) : LocalDate.now();
                    card.addProperty("endDate", (from.isBefore(LocalDate.now()) ? LocalDate.now() : from).plusMonths(months).toString());
                    card.addProperty("state", "active");
                });
            }
            JsonObject session = Store.find(Store.array(backend.state, "parkingSessions"), "order_id", request.param("order_id"));
            if (session == null || session.has("outTime")) {
                throw new Backend.Refusal("未找到停车记录");
            }
            double fee = fee(park(backend, session), session, LocalDateTime.now());
            if (Math.abs(fee - parse(request.param("total"))) > 0.001) {
                throw new Backend.Refusal("停车费用已变化，请重新查询");
            }
            JsonObject payment = payment(resident, session.get("order_id"), session.get("car_number"), session, fee);
            return pay(backend, resident, request, fee, payment, "parkingPayments", () -> session.addProperty("paidTime", payment.get("payTime").getAsString()));
        });

        // CarLTFeeNewResponse rows: the resident's paid parking payments (stays and monthly cards), newest first.
        backend.on(SmartEndpoints.ParkingEndpoints.queryPayRecords, request -> {
            JsonObject resident = Store.user(backend, request);
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement p : paid(backend, resident)) {
                JsonObject row = Store.pick(p.getAsJsonObject(), "car_number", "order_id", "total");
                row.add("time", p.getAsJsonObject().get("payTime"));
                row.add("areaName", park(backend, p.getAsJsonObject()).get("areaName"));
                rows.add(row);
            }
            return Store.newestFirst(rows, "time");
        });

        // CarLTFeeNewResponse rows: the stays of the resident's cars (plates of its cards and payments),
        // newest first, with entry, exit ("" while in), car park and what was paid for them.
        backend.on(SmartEndpoints.ParkingEndpoints.queryParkRecords, request -> {
            JsonObject resident = Store.user(backend, request);
            List<String> plates = new ArrayList<>();
            for (JsonElement c : Store.array(resident, "parkingCards")) {
                plates.add(Store.text(c.getAsJsonObject(), "vehicleNo"));
            }
            for (JsonElement p : paid(backend, resident)) {
                plates.add(Store.text(p.getAsJsonObject(), "car_number"));
            }
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement s : Store.array(backend.state, "parkingSessions")) {
                JsonObject session = s.getAsJsonObject();
                if (plates.contains(Store.text(session, "car_number"))) {
                    double total = 0;
                    for (JsonElement p : paid(backend, resident)) {
                        if (Store.text(p.getAsJsonObject(), "order_id").equals(Store.text(session, "order_id"))) {
                            total += parse(Store.text(p.getAsJsonObject(), "total"));
                        }
                    }
                    JsonObject row = Store.pick(session, "car_number", "order_id", "inTime");
                    row.addProperty("outTime", Store.text(session, "outTime"));
                    row.add("areaName", park(backend, session).get("areaName"));
                    row.addProperty("total", String.format("%.2f", total));
                    rows.add(row);
                }
            }
            return Store.newestFirst(rows, "inTime");
        });

        // Applies for a monthly card of a plate in the car park of the resident's house; it waits for the
        // property's review (a refused application of the plate is sent again).
        backend.on(SmartEndpoints.ParkingEndpoints.applyCloudCard, request -> {
            JsonObject resident = Store.user(backend, request);
            String plate = request.param("vehicleNo").trim().toUpperCase();
            int months = Store.number(request.param("months"), 0);
            if (plate.length() < 7) {
                throw new Backend.Refusal("请输入正确的车牌号");
            }
            if (months < 1) {
                throw new Backend.Refusal("请输入办理月数");
            }
            JsonObject house = Store.house(backend, resident, request.param("houseId"));
            JsonObject park = Store.find(Store.array(backend.state, "carParks"), "propertyId", Store.text(house, "propertyId"));
            if (park == null) {
                throw new Backend.Refusal("该小区暂无停车场");
            }
            JsonObject card = Store.find(Store.array(resident, "parkingCards"), "vehicleNo", plate);
            if (card != null && !"refused".equals(Store.text(card, "state"))) {
                throw new Backend.Refusal("该车辆已办理月卡");
            }
            if (card == null) {
                card = new JsonObject();
                card.addProperty("id", "mc" + Store.randomDigits(8));
                card.addProperty("vehicleNo", plate);
                Store.array(resident, "parkingCards").add(card);
            }
            card.add("areaId", park.get("areaId"));
            card.addProperty("months", months);
            card.addProperty("state", "review");
            return "";
        });

        // ---- charging ----

        // RechargeSocketInfo: a scanned socket and the resident's card of its operator (made on first scan).
        backend.on(SmartEndpoints.ChargeEndpoints.querySocketInfo, request -> {
            JsonObject resident = Store.user(backend, request);
            JsonObject[] found = socket(backend, "codeId", request.param("codeId"));
            if (found == null) {
                throw new Backend.Refusal("未找到该插座，请扫描正确的插座码");
            }
            JsonObject station = found[0];
            JsonObject socket = found[1];
            JsonObject card = Store.find(Store.array(resident, "chargeCards"), "operatorId", Store.text(station, "operatorId"));
            if (card == null) {
                card = new JsonObject();
                card.addProperty("cardno", "C" + Store.randomDigits(9));
                card.addProperty("type", "0");
                card.addProperty("accmoney", 0);
                card.addProperty("cardState", 0);
                card.add("operatorId", station.get("operatorId"));
                card.addProperty("houseId", "");
                Store.array(resident, "chargeCards").add(card);
            }
            if (socket.get("state").getAsInt() != 0 && !Store.text(socket, "cardno").equals(Store.text(card, "cardno"))) {
                throw new Backend.Refusal("该插座正在使用中");
            }
            JsonObject data = new JsonObject();
            data.add("cardInfo", cardRow(card));
            data.add("socket", socketRow(station, socket));
            return data;
        });

        // Rules of a station: data is the rules as a JSON text; the envelope also carries code 200.
        backend.on(SmartEndpoints.ChargeEndpoints.queryFeeRule, request -> {
            JsonObject station = Store.find(Store.array(backend.state, "chargeStations"), "stationno", request.param("params1"));
            if (station == null) {
                throw new Backend.Refusal("未设置计费规则");
            }
            JsonObject price = new JsonObject();
            price.addProperty("groupHour", Store.text(station, "groupHour"));
            price.addProperty("minPower", "0");
            price.addProperty("maxPower", "1000");
            price.add("price", station.get("price"));
            JsonArray prices = new JsonArray();
            prices.add(price);
            JsonObject rules = new JsonObject();
            rules.add("degreePrices", prices);
            rules.add("neighId", station.get("neighId"));
            rules.add("stationPos", station.get("stationPos"));
            request.envelope.addProperty("code", 200);
            return rules.toString();
        });

        // operation 1 starts charging the card on a free socket, -1 ends it and bills the time.
        backend.on(SmartEndpoints.ChargeEndpoints.chargeOperation, request -> {
            JsonObject card = ownCard(backend, request);
            if ("1".equals(request.param("operation"))) {
                JsonObject[] found = socket(backend, "stationno", request.param("code"), request.param("macid"));
                if (found == null) {
                    throw new Backend.Refusal("未找到该插座");
                }
                if (card.get("cardState").getAsInt() == -1) {
                    throw new Backend.Refusal("会员卡禁用");
                }
                if (card.get("cardState").getAsInt() == 1) {
                    throw new Backend.Refusal("该卡正在充电");
                }
                if (found[1].get("state").getAsInt() != 0) {
                    throw new Backend.Refusal("该插座正在使用中");
                }
                if (card.get("accmoney").getAsDouble() <= 0) {
                    throw new Backend.Refusal("余额不足，请充值");
                }
                found[1].addProperty("state", 1);
                found[1].add("cardno", card.get("cardno"));
                card.addProperty("cardState", 1);
                card.add("stationno", found[0].get("stationno"));
                card.add("macid", found[1].get("macid"));
                card.add("deviceName", found[0].get("deviceName"));
                card.addProperty("powertime", LocalDateTime.now().format(Store.TIME));
                return "";
            }
            if ("-1".equals(request.param("operation"))) {
                if (card.get("cardState").getAsInt() != 1) {
                    throw new Backend.Refusal("当前未在充电");
                }
                endCharging(backend, card);
                return "";
            }
            throw new Backend.Refusal("操作类型错误");
        });

        // RechargeSocketInfo: the card and the socket it is on (or the socket named).
        backend.on(SmartEndpoints.ChargeEndpoints.getSocketInfo, request -> {
            JsonObject card = ownCard(backend, request);
            JsonObject[] found = socket(backend, "cardno", Store.text(card, "cardno"));
            if (found == null) {
                found = socket(backend, "stationno", request.param("stationno"), request.param("macid"));
            }
            JsonObject data = new JsonObject();
            data.add("cardInfo", cardRow(card));
            data.add("socket", found == null ? new JsonObject() : socketRow(found[0], found[1]));
            return data;
        });

        // RechargeHistoryResponse: the card's charging sessions, newest first, page "start" of "count".
        backend.on(SmartEndpoints.ChargeEndpoints.getChargeRecord, request ->
                cardPage(backend, request, "chargeRecords", "time"));

        // ChargeMoneyHistoryResponse: the card's top-ups, newest first; parms carries pageIndex and pageCount.
        backend.on(SmartEndpoints.ChargeEndpoints.getRechargeRecord, request ->
                cardPage(backend, request, "chargeTopUps", "optTime"));

        // ---- meters ----

        // MeterRechargeParamResponse: a meter of the resident's houses with its balance and price.
        backend.on(SmartEndpoints.MeterEndpoints.queryRechargeParam, request -> {
            JsonObject meter = ownMeter(backend, Store.user(backend, request), request.param("meterId"));
            JsonObject data = Store.pick(meter, "meterName");
            data.add("meterId", meter.get("meterCode"));
            data.addProperty("balance", Store.money(meter, "balance"));
            JsonObject price = Store.find(Store.array(backend.state, "meterPrices"), "meterType", Store.text(meter, "meterType"));
            data.add("price", price.get("price"));
            data.add("unit", price.get("unit"));
            return data;
        });

        // Pays money onto a meter's balance.
        backend.on(SmartEndpoints.MeterEndpoints.meterRecharge, request -> {
            JsonObject resident = Store.user(backend, request);
            JsonObject meter = ownMeter(backend, resident, request.param("meterId"));
            double money = parse(request.param("money"));
            if (money <= 0) {
                throw new Backend.Refusal("请输入充值金额");
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", "mr" + Store.randomDigits(8));
            record.add("meterCode", meter.get("meterCode"));
            record.add("meterName", meter.get("meterName"));
            record.addProperty("money", String.format("%.2f", money));
            record.addProperty("payTime", LocalDateTime.now().format(Store.TIME));
            record.addProperty("payType", BALANCE_WAY.equals(request.param("userPayType")) ? "余额" : "在线支付");
            record.add("userId", resident.get("userId"));
            return pay(backend, resident, request, money, record, "meterRecharges",
                    () -> meter.addProperty("balance", round(meter.get("balance").getAsDouble() + money)));
        });

        // MeterRechargeRecordResponse: a meter's payments (or all of the house's meters), newest first.
        backend.on(SmartEndpoints.MeterEndpoints.queryRechargeRecordData, request -> {
            JsonObject resident = Store.user(backend, request);
            List<String> meters = new ArrayList<>();
            if (!request.param("meterId").isEmpty()) {
                meters.add(Store.text(ownMeter(backend, resident, request.param("meterId")), "meterCode"));
            } else {
                JsonObject house = Store.house(backend, resident, request.param("houseId"));
                for (JsonElement m : Store.array(Store.project(backend, Store.text(house, "propertyId")), "meters")) {
                    if (Store.text(m.getAsJsonObject(), "houseId").equals(Store.text(house, "houseId"))) {
                        meters.add(Store.text(m.getAsJsonObject(), "meterCode"));
                    }
                }
            }
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement r : Store.array(backend.state, "meterRecharges")) {
                if (meters.contains(Store.text(r.getAsJsonObject(), "meterCode"))) {
                    rows.add(Store.pick(r.getAsJsonObject(), "meterName", "money", "payTime", "payType"));
                }
            }
            return Store.page(Store.newestFirst(rows, "payTime"), request, "pageNum");
        });
    }

    // ---- parking rules ----

    /**
     * The fee of a stay now: nothing within the free minutes after entry (or within the free-out minutes
     * after the last payment), else the hour rate for each started hour, at most the day cap a day.
     */
    static double fee(JsonObject park, JsonObject session, LocalDateTime now) {
        boolean paid = session.has("paidTime");
        LocalDateTime from = LocalDateTime.parse(Store.text(session, paid ? "paidTime" : "inTime"), Store.TIME);
        long minutes = Math.max(0, Duration.between(from, now).toMinutes());
        if (minutes <= park.get(paid ? "freeOutMinutes" : "freeMinutes").getAsLong()) {
            return 0;
        }
        long days = minutes / (24 * 60);
        long hours = (minutes % (24 * 60) + 59) / 60;
        double cap = park.get("dayCap").getAsDouble();
        return days * cap + Math.min(cap, hours * park.get("hourRate").getAsDouble());
    }

    /** The car park of a stay, payment or card (its areaId). */
    static JsonObject park(Backend backend, JsonObject owner) {
        return Store.find(Store.array(backend.state, "carParks"), "areaId", Store.text(owner, "areaId"));
    }

    private static JsonObject payment(JsonObject resident, JsonElement orderId, JsonElement plate, JsonObject of, double fee) {
        JsonObject payment = new JsonObject();
        payment.addProperty("id", "pp" + Store.randomDigits(8));
        payment.add("order_id", orderId);
        payment.add("car_number", plate);
        payment.add("areaId", of.get("areaId"));
        payment.addProperty("total", String.format("%.2f", fee));
        payment.add("userId", resident.get("userId"));
        payment.addProperty("payTime", LocalDateTime.now().format(Store.TIME));
        return payment;
    }

    /** The resident's parking payments that were paid (not orders left unpaid for a pay client). */
    private static List<JsonElement> paid(Backend backend, JsonObject resident) {
        List<JsonElement> paid = new ArrayList<>();
        for (JsonElement p : Store.array(backend.state, "parkingPayments")) {
            if (Store.text(p.getAsJsonObject(), "userId").equals(Store.text(resident, "userId")) && !p.getAsJsonObject().has("payState")) {
                paid.add(p);
            }
        }
        return paid;
    }

    private static JsonObject feeRow(Backend backend, JsonObject resident, JsonObject park, JsonObject session) {
        LocalDateTime now = LocalDateTime.now();
        double fee = fee(park, session, now);
        long minutes = Duration.between(LocalDateTime.parse(Store.text(session, "inTime"), Store.TIME), now).toMinutes();
        JsonObject row = Store.pick(session, "car_number", "order_id", "areaId", "inTime", "pic");
        row.addProperty("state", 1);
        row.addProperty("errmsg", fee > 0 ? "" : "当前无需缴费");
        row.addProperty("total", String.format("%.2f", fee));
        row.addProperty("time", now.format(Store.TIME));
        row.addProperty("parkTime", (minutes / 60 > 0 ? minutes / 60 + "小时" : "") + minutes % 60 + "分钟");
        row.add("free_out_time", park.get("freeOutMinutes"));
        row.addProperty("query_order_no", "q" + Store.randomDigits(10));
        row.addProperty("query_time", String.valueOf(System.currentTimeMillis()));
        JsonObject project = Store.project(backend, Store.text(park, "propertyId"));
        row.add("wyCompanyId", project.get("wycompanyId"));
        for (JsonElement h : Store.houses(backend, resident)) {
            if (Store.text(h.getAsJsonObject(), "propertyId").equals(Store.text(park, "propertyId"))) {
                row.add("houseId", h.getAsJsonObject().get("houseId"));
                break;
            }
        }
        return row;
    }

    // ---- charging rules ----

    /**
     * Ends the card's charging: billed by the second at the station's price per group of hours, at least
     * the price once, never more than the balance; the socket is freed and a record kept.
     */
    static double endCharging(Backend backend, JsonObject card) {
        JsonObject[] found = socket(backend, "cardno", Store.text(card, "cardno"));
        JsonObject station = found[0];
        LocalDateTime start = LocalDateTime.parse(Store.text(card, "powertime"), Store.TIME);
        LocalDateTime end = LocalDateTime.now();
        double price = station.get("price").getAsDouble();
        double cost = round(Math.max(price, Duration.between(start, end).getSeconds() * price / (station.get("groupHour").getAsDouble() * 3600)));
        cost = Math.min(cost, card.get("accmoney").getAsDouble());
        card.addProperty("accmoney", round(card.get("accmoney").getAsDouble() - cost));
        card.addProperty("cardState", 0);
        card.addProperty("powertime", "");
        card.addProperty("powermoney", String.format("%.2f", cost));
        found[1].addProperty("state", 0);
        found[1].addProperty("cardno", "");
        JsonObject record = new JsonObject();
        record.add("cardno", card.get("cardno"));
        record.addProperty("totalmoney", String.format("%.2f", cost));
        record.addProperty("time", start.format(Store.TIME));
        record.addProperty("endTime", end.format(Store.TIME));
        record.add("deviceName", station.get("deviceName"));
        Store.array(backend.state, "chargeRecords").add(record);
        return cost;
    }

    /** The station and socket whose member (station's stationno, or socket's codeId/cardno) holds value. */
    private static JsonObject[] socket(Backend backend, String name, String value, String... macid) {
        for (JsonElement s : Store.array(backend.state, "chargeStations")) {
            JsonObject station = s.getAsJsonObject();
            for (JsonElement k : Store.array(station, "sockets")) {
                JsonObject socket = k.getAsJsonObject();
                boolean match = "stationno".equals(name)
                        ? value.equals(Store.text(station, "stationno")) && macid[0].equals(Store.text(socket, "macid"))
                        : !value.isEmpty() && value.equals(Store.text(socket, name));
                if (match) {
                    return new JsonObject[]{station, socket};
                }
            }
        }
        return null;
    }

    /** RechargeCardInfoBean of a card. */
    private static JsonObject cardRow(JsonObject card) {
        JsonObject data = Store.pick(card, "cardno", "deviceName", "stationno", "macid", "powermoney", "cardState",
                "powertime", "operatorId", "houseId");
        data.addProperty("accmoney", Store.money(card, "accmoney"));
        return data;
    }

    private static JsonObject socketRow(JsonObject station, JsonObject socket) {
        JsonObject row = Store.pick(socket, "macid", "state");
        row.add("stationno", station.get("stationno"));
        return row;
    }

    private static JsonObject ownCard(Backend backend, Backend.Request request) {
        JsonObject card = Store.find(Store.array(Store.user(backend, request), "chargeCards"), "cardno", request.param("cardNo"));
        if (card == null) {
            throw new Backend.Refusal("未找到充电卡");
        }
        return card;
    }

    private static JsonArray cardPage(Backend backend, Backend.Request request, String list, String time) {
        String cardno = Store.text(ownCard(backend, request), "cardno");
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement r : Store.array(backend.state, list)) {
            if (cardno.equals(Store.text(r.getAsJsonObject(), "cardno"))) {
                rows.add(r.deepCopy());
            }
        }
        request.params.put("pageSize", request.param("count"));
        JsonArray page = Store.page(Store.newestFirst(rows, time), request, "start");
        JsonObject parms = new JsonObject();
        parms.add("pageIndex", request.envelope.get("pageNum"));
        parms.add("pageCount", request.envelope.get("pageCount"));
        request.envelope.add("parms", parms);
        return page;
    }

    // ---- meters and payment ----

    private static JsonObject ownMeter(Backend backend, JsonObject resident, String meterCode) {
        for (JsonElement h : Store.houses(backend, resident)) {
            JsonObject house = h.getAsJsonObject();
            JsonObject meter = Store.find(Store.array(Store.project(backend, Store.text(house, "propertyId")), "meters"), "meterCode", meterCode);
            if (meter != null && Store.text(meter, "houseId").equals(Store.text(house, "houseId"))) {
                return meter;
            }
        }
        throw new Backend.Refusal("未找到该表计");
    }

    /**
     * The balance way pays at once (data null, as the portal reads a finished payment); another way
     * leaves an unpaid order whose string the portal hands to its payment SDK.
     */
    private static Object pay(Backend backend, JsonObject resident, Backend.Request request, double amount,
                              JsonObject record, String list, Runnable onPaid) {
        if (!BALANCE_WAY.equals(request.param("userPayType"))) {
            record.addProperty("payState", "unpaid");
            Store.array(backend.state, list).add(record);
            return "order_no=" + Store.randomHex(8) + "&total=" + String.format("%.2f", amount);
        }
        double balance = resident.get("balance").getAsDouble();
        if (balance < amount) {
            throw new Backend.Refusal("余额不足");
        }
        resident.addProperty("balance", round(balance - amount));
        Store.array(backend.state, list).add(record);
        onPaid.run();
        return null;
    }

    private static JsonArray single(JsonObject item) {
        JsonArray array = new JsonArray();
        array.add(item);
        return array;
    }

    static double parse(String money) {
        try {
            return Double.parseDouble(money.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }
}
