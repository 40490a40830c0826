// Backend stand-in: the user tab's wallet balance and points.
package backend;

import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.MarketEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.PayEndpoints;
import com.google.gson.JsonObject;

final class UserTabApi {

    private UserTabApi() {
    }

    static void register(Backend backend) {
        // MoneyAndScoreResponse: signed request for the caller's own userId.
        backend.on(PayEndpoints.queryAppBalance, request -> {
            Store.checkSign(request);
            JsonObject resident = Store.user(backend, request);
            if (!Store.text(resident, "userId").equals(request.param("userId"))) {
                throw new Backend.Refusal("用户信息不一致");
            }
            JsonObject data = new JsonObject();
            data.addProperty("balance", Store.money(resident, "balance"));
            return data;
        });

        // IntegralOverviewBean: the caller's points.
        backend.on(MarketEndpoints.getUserIntegral, request -> {
            JsonObject data = new JsonObject();
            data.addProperty("integralSurvey", Store.text(Store.user(backend, request), "points"));
            return data;
        });
    }
}
