// Backend stand-in: the ads of a house's estate by position (start page, banners, popup, details page) and
// their play/click records.
package backend;

import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.AdEndpoints;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AdApi {

    /** AdListResponse.DataBean's lists; an ad's "position" names the one it belongs to. */
    private static final String[] POSITIONS = {"adsensePositionStartPage", "syadsensePositionRotaryPlantingMap",
            "xqadsensePositionRotaryPlantingMap", "adsensePositionPopup", "adsensePositionDetailspage"};

    private AdApi() {
    }

    static void register(Backend backend) {
        backend.on(AdEndpoints.queryAppAdPicture, request -> {
            JsonObject room = Store.room(backend, request.param("houseId"));
            if (room == null) {
                throw new Backend.Refusal("房屋不存在");
            }
            String propertyId = Store.text(room, "propertyId");
            JsonObject data = new JsonObject();
            for (String position : POSITIONS) {
                data.add(position, new JsonArray());
            }
            for (JsonElement element : Store.array(backend.state, "ads")) {
                JsonObject ad = element.getAsJsonObject();
                JsonArray estates = Store.array(ad, "propertyIds");
                if (estates.size() == 0 || Store.contains(estates, propertyId)) {
                    data.getAsJsonArray(Store.text(ad, "position")).add(Store.pick(ad, "putofrecord", "adsenseUpType",
                            "linkType", "linkDataId", "linkAddress", "url"));
                }
            }
            return data;
        });

        // putOfRecordId may list several ads, comma-separated; type "2" is a play, "3" a click.
        backend.on(AdEndpoints.addPlayAndConsumption, request -> {
            String counter = "2".equals(request.param("type")) ? "plays" : "3".equals(request.param("type")) ? "clicks" : null;
            if (counter == null || Store.room(backend, request.param("houseId")) == null) {
                throw new Backend.Refusal("参数错误");
            }
            JsonArray ads = new JsonArray();
            for (String id : request.param("putOfRecordId").split(",")) {
                JsonObject ad = Store.find(Store.array(backend.state, "ads"), "putofrecord", id.trim());
                if (ad == null) {
                    throw new Backend.Refusal("广告不存在");
                }
                ads.add(ad);
            }
            for (JsonElement ad : ads) {
                ad.getAsJsonObject().addProperty(counter, ad.getAsJsonObject().get(counter).getAsInt() + 1);
            }
            return null;
        });
    }
}
