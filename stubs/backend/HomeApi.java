// Backend stand-in: the home tab's houses and the property company's module set (served at the company's
// own url, the house's wycompanyUrl).
package backend;

import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.UserEndpoints;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeApi {

    private HomeApi() {
    }

    static void register(Backend backend) {
        // The signed-in resident's houses (UserHomeBean); an empty list for a resident without one.
        backend.on(UserEndpoints.infoByMobile, request -> Store.houses(backend, Store.user(backend, request)));

        for (JsonElement element : Store.array(backend.state, "companies")) {
            JsonObject company = element.getAsJsonObject();
            backend.on(Store.text(company, "wycompanyUrl") + "wx/appPageSet/findAppSet.do", request -> {
                JsonObject data = new JsonObject();
                data.add("chooseData", Store.array(company, "modules").deepCopy());
                return data;
            });
        }
    }
}
