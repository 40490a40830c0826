// Backend stand-in: sign-in (captcha, SMS code, code, password or WeChat login) and the account data the start and
// MainActivity load (user info, new-user check and profile, hobbies, IM account, version check).
package backend;

import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.UserEndpoints;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class AccountApi {

    private AccountApi() {
    }

    static void register(Backend backend) {
        // Captcha challenges (randomStr -> code), SMS codes by phone, and session tokens -> userId.
        JsonObject captchas = Store.object(backend, "captchas");
        JsonObject smsCodes = Store.object(backend, "smsCodes");
        JsonObject sessions = Store.object(backend, "sessions");

        // The random string goes in the "randomstr" header and the code in data; the app sends both
        // back with the SMS request.
        backend.on(UserEndpoints.getCode, request -> {
            String randomStr = Store.randomHex(8);
            String code = Store.randomHex(3);
            captchas.addProperty(randomStr, code);
            request.replyHeaders.put("randomstr", randomStr);
            return code;
        });

        backend.on(UserEndpoints.loginSendSms, request -> {
            Store.checkSign(request);
            String mobile = request.param("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new Backend.Refusal("请输入正确的手机号");
            }
            JsonElement code = captchas.remove(request.param("randomStr"));
            if (code == null || !code.getAsString().equals(request.param("code"))) {
                throw new Backend.Refusal("图形验证已失效，请重新验证");
            }
            // Type 0 signs in an existing account; type 1 binds a phone (WeChat sign-in).
            if ("0".equals(request.param("type")) && Store.resident(backend, "mobile", mobile) == null) {
                throw new Backend.Refusal("该手机号未注册");
            }
            String sms = Store.randomDigits(6);
            smsCodes.addProperty(mobile, sms);
            System.out.println("[backend] SMS code for " + mobile + ": " + sms);
            return "验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(7);
        });

        backend.on(UserEndpoints.moveAppLogin, request -> {
            String mobile = request.param("mobile");
            JsonObject resident = Store.resident(backend, "mobile", mobile);
            switch (request.param("type")) {
                case "2":
                    // WeChat: without an SMS code the openId must be the one bound to the phone; with one
                    // (the binding screen) the code is checked as for type 1 and the phone bound below.
                    if (request.param("wxOpenId").isEmpty()) {
                        throw new Backend.Refusal("微信授权失败");
                    }
                    if (request.param("code").isEmpty()) {
                        if (resident == null || !request.param("wxOpenId").equals(Store.text(resident, "wxOpenId"))) {
                            throw new Backend.Refusal("该微信未绑定手机号");
                        }
                        break;
                    }
                    // fall through
                case "1":
                    JsonElement sms = smsCodes.get(mobile);
                    if (sms == null || !sms.getAsString().equals(request.param("code"))) {
                        throw new Backend.Refusal("验证码错误");
                    }
                    if (resident == null) {
                        throw new Backend.Refusal("该手机号未注册");
                    }
                    smsCodes.remove(mobile);
                    break;
                case "0":
                    if (resident == null || !Store.text(resident, "password").equals(request.param("password"))) {
                        throw new Backend.Refusal("账号或密码有误");
                    }
                    break;
                default:
                    throw new Backend.Refusal("暂不支持该登录方式");
            }
            if ("2".equals(request.param("type"))) {
                JsonObject previous = Store.resident(backend, "wxOpenId", request.param("wxOpenId"));
                if (previous != null) {
                    previous.remove("wxOpenId");
                }
                resident.addProperty("wxOpenId", request.param("wxOpenId"));
            }
            // No "-" in the token: the app joins id-name-phone-token with "-" and splits it again.
            String token = Store.randomHex(16);
            sessions.addProperty(token, Store.text(resident, "userId"));
            JsonArray houses = Store.houses(backend, resident);
            JsonObject data = Store.pick(resident, "userId", "uid", "userName", "userRealName", "headImgUrl", "sex", "mobile");
            data.addProperty("payPassword", Store.text(resident, "payPassword").isEmpty() ? "0" : "1");
            data.addProperty("identity", houses.size() == 0 ? "visitor" : "houseUser");
            data.addProperty("mobileToken", token);
            data.add("homeInfo", houses);
            return data;
        });

        // The WeChat login's first step: state 0 with the phone bound to the openId (the app then signs
        // in with type 2), state 1 for an openId no phone is bound to yet (the app opens the binding).
        backend.on(UserEndpoints.wxLoginCheck, request -> {
            String openId = request.param("wxOpenId");
            JsonObject resident = openId.isEmpty() ? null : Store.resident(backend, "wxOpenId", openId);
            JsonObject data = new JsonObject();
            data.addProperty("state", resident == null ? 1 : 0);
            data.addProperty("mobile", resident == null ? "" : Store.text(resident, "mobile"));
            return data;
        });

        backend.on(UserEndpoints.queryUserInfo, request -> {
            JsonObject resident = Store.user(backend, request);
            JsonObject data = Store.pick(resident, "idCard", "sex", "birthdate", "headImgUrl");
            data.addProperty("id", Store.text(resident, "userId"));
            data.addProperty("account", Store.text(resident, "mobile"));
            data.addProperty("name", Store.text(resident, "userName"));
            data.add("hobbyList", hobbies(backend, resident, true));
            return data;
        });

        backend.on(UserEndpoints.queryHobbyList, request -> hobbies(backend, Store.caller(backend, request), false));

        // isnewlogin 1 starts the new-user profile steps; state tells whether the new-user offers
        // still apply (no order placed yet).
        backend.on(UserEndpoints.checkIsNewUser, request -> {
            JsonObject resident = Store.user(backend, request);
            boolean ordered = false;
            if (backend.state.has("orders")) {
                ordered = Store.find(backend.state.getAsJsonArray("orders"), "userId", Store.text(resident, "userId")) != null;
            }
            JsonObject data = new JsonObject();
            data.addProperty("isnewlogin", resident.get("newLogin").getAsBoolean() ? 1 : 0);
            data.addProperty("state", !ordered);
            return data;
        });

        backend.on(UserEndpoints.updateIsNewUser, request -> {
            JsonObject resident = Store.user(backend, request);
            if (!Store.text(resident, "userId").equals(request.param("userId"))) {
                throw new Backend.Refusal("用户信息不一致");
            }
            if (request.param("sex").matches("[01]")) {
                resident.addProperty("sex", Integer.parseInt(request.param("sex")));
            }
            if (request.param("birthdate").matches("\\d{4}-\\d{2}-\\d{2}")) {
                resident.addProperty("birthdate", request.param("birthdate"));
            }
            JsonArray hobbies = new JsonArray();
            for (String name : request.param("hobbyIds").split(",")) {
                if (!name.trim().isEmpty() && !Store.contains(hobbies, name.trim())) {
                    hobbies.add(name.trim());
                }
            }
            resident.add("hobbies", hobbies);
            resident.addProperty("newLogin", false);
            return null;
        });

        backend.on(UserEndpoints.queryUserImAccount, request -> {
            JsonObject resident = Store.user(backend, request);
            String account = Store.text(resident, "imAccount");
            if (account.isEmpty()) {
                throw new Backend.Refusal("未开通聊天账号");
            }
            long expires = System.currentTimeMillis() / 1000 + 7 * 24 * 3600;
            JsonObject data = new JsonObject();
            data.addProperty("imAccount", account);
            data.addProperty("loginState", "1");
            data.addProperty("imsign", Base64.getEncoder().encodeToString(
                    (account + ":" + expires + ":" + Store.randomHex(8)).getBytes(StandardCharsets.UTF_8)));
            return data;
        });

        // version is the app's version code; an older one gets the latest release.
        backend.on(UserEndpoints.checkVersion, request -> {
            JsonObject latest = backend.state.getAsJsonObject("appVersion");
            if (Store.number(request.param("version"), 0) >= latest.get("versionCode").getAsInt()) {
                throw new Backend.Refusal("已是最新版本");
            }
            request.envelope.addProperty("msg", Store.text(latest, "content"));
            JsonObject data = Store.pick(latest, "updateTime", "value", "url");
            data.addProperty("state", latest.get("force").getAsBoolean() ? 1 : 0);
            return data;
        });
    }

    /** The hobby tags as UserHobbyBean: the public ones and the resident's own, "have" if chosen. */
    private static JsonArray hobbies(Backend backend, JsonObject resident, boolean chosenOnly) {
        JsonArray mine = resident == null ? new JsonArray() : Store.array(resident, "hobbies");
        JsonArray names = Store.array(backend.state, "hobbies").deepCopy();
        for (JsonElement name : mine) {
            if (!Store.contains(names, name.getAsString())) {
                names.add(name);
            }
        }
        JsonArray hobbies = new JsonArray();
        for (JsonElement name : names) {
            boolean have = Store.contains(mine, name.getAsString());
            if (have || !chosenOnly) {
                JsonObject hobby = new JsonObject();
                hobby.addProperty("hobbyName", name.getAsString());
                hobby.addProperty("have", have);
                hobbies.add(hobby);
            }
        }
        return hobbies;
    }
}
