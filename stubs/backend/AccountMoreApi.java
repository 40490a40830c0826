// Backend stand-in: the account pages (codes for register and password changes, register, login and pay
// passwords, profile edits, hobbies, ID card, log out, general settings, feedback, the app download).
package backend;

import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.FeedbackEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.UserEndpoints;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class AccountMoreApi {

    private AccountMoreApi() {
    }

    static void register(Backend backend) {
        JsonObject captchas = Store.object(backend, "captchas");
        // 4-digit codes by phone for register and password changes (the app checks them itself too).
        JsonObject resetCodes = Store.object(backend, "resetCodes");

        // The code screen (GetAuthcodeActivity) sends the captcha back as getCode names it: code and randomStr.
        Backend.Handler sendCode = request -> {
            Store.checkSign(request);
            String mobile = request.param("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new Backend.Refusal("请输入正确的手机号");
            }
            JsonElement captcha = captchas.remove(request.param("randomStr"));
            if (captcha == null || !captcha.getAsString().equals(request.param("code"))) {
                throw new Backend.Refusal("图形验证已失效，请重新验证");
            }
            boolean registered = Store.resident(backend, "mobile", mobile) != null;
            if (request.url.endsWith("/v2/yzm") == registered) {
                throw new Backend.Refusal(registered ? "该手机号已注册" : "该手机号未注册");
            }
            String code = Store.randomDigits(4);
            resetCodes.addProperty(mobile, code);
            System.out.println("[backend] SMS code for " + mobile + ": " + code);
            request.envelope.addProperty("msg", "验证码已发送");
            return code;
        };
        backend.on(UserEndpoints.verifyCode, sendCode);
        backend.on(UserEndpoints.lostSms, sendCode);

        backend.on(UserEndpoints.register, request -> {
            String mobile = request.param("mobile");
            checkCode(resetCodes, mobile, request.param("yzm"));
            if (Store.resident(backend, "mobile", mobile) != null) {
                throw new Backend.Refusal("该手机号已注册");
            }
            checkLoginPassword(request.param("password"), request.param("password"));
            JsonArray residents = Store.array(backend.state, "residents");
            JsonObject resident = new JsonObject();
            String userId = String.valueOf(20001 + residents.size());
            resident.addProperty("userId", userId);
            resident.addProperty("uid", "u" + userId);
            resident.addProperty("mobile", mobile);
            resident.addProperty("password", request.param("password"));
            resident.addProperty("userName", mobile);
            resident.addProperty("sex", 1);
            resident.addProperty("newLogin", true);
            residents.add(resident);
            resetCodes.remove(mobile);
            JsonObject data = new JsonObject();
            data.addProperty("id", userId);
            return data;
        });

        backend.on(UserEndpoints.updatePassword, request -> {
            String mobile = request.param("mobile");
            JsonObject resident = Store.resident(backend, "mobile", mobile);
            if (resident == null) {
                throw new Backend.Refusal("该手机号未注册");
            }
            checkCode(resetCodes, mobile, request.param("yzm"));
            checkLoginPassword(request.param("password"), request.param("passwordConfirm"));
            resident.addProperty("password", request.param("password"));
            resetCodes.remove(mobile);
            return "修改成功";
        });

        backend.on(UserEndpoints.updatePayPassword, request -> {
            JsonObject resident = Store.user(backend, request);
            checkCode(resetCodes, Store.text(resident, "mobile"), request.param("yzm"));
            if (!request.param("newPayPwd").matches("\\d{6}")) {
                throw new Backend.Refusal("支付密码为6位数字");
            }
            if (!request.param("newPayPwd").equals(request.param("surePayPwd"))) {
                throw new Backend.Refusal("两次密码不一致");
            }
            resident.addProperty("payPassword", request.param("newPayPwd"));
            resetCodes.remove(Store.text(resident, "mobile"));
            return "设置成功";
        });

        // Profile: name, sex (0/1) or shop address, one at a time.
        backend.on(UserEndpoints.updatePersonInfo, request -> {
            JsonObject resident = Store.user(backend, request);
            if (request.params.containsKey("name")) {
                if (request.param("name").trim().isEmpty()) {
                    throw new Backend.Refusal("昵称不能为空");
                }
                resident.addProperty("userName", request.param("name").trim());
            }
            if (request.params.containsKey("sex")) {
                if (!request.param("sex").matches("[01]")) {
                    throw new Backend.Refusal("性别有误");
                }
                resident.addProperty("sex", Integer.parseInt(request.param("sex")));
            }
            if (request.params.containsKey("shopAddress")) {
                resident.addProperty("shopAddress", request.param("shopAddress"));
            }
            return null;
        });

        backend.on(UserEndpoints.updateBirthdate, request -> {
            JsonObject resident = Store.user(backend, request);
            if (!request.param("birthdate").matches("\\d{4}-\\d{2}-\\d{2}")) {
                throw new Backend.Refusal("日期格式有误");
            }
            resident.addProperty("birthdate", request.param("birthdate"));
            return null;
        });

        backend.on(UserEndpoints.uploadPersonPhoto, request -> {
            JsonObject resident = Store.user(backend, request);
            byte[] photo = request.files.get("mFile");
            if (photo == null || photo.length == 0) {
                throw new Backend.Refusal("请选择图片");
            }
            String name = "avatar/" + Store.text(resident, "userId") + "-" + Store.randomHex(4) + ".jpg";
            Store.object(backend, "files").addProperty(name, Base64.getEncoder().encodeToString(photo));
            resident.addProperty("headImgUrl", name);
            return name;
        });

        backend.on(UserEndpoints.queryIdCard, request -> {
            JsonObject resident = Store.user(backend, request);
            JsonObject data = new JsonObject();
            data.addProperty("idCard", Store.text(resident, "idCard"));
            return data;
        });

        backend.on(UserEndpoints.updateIdCard, request -> {
            JsonObject resident = Store.user(backend, request);
            if (!request.param("idCard").matches("\\d{17}[\\dXx]")) {
                throw new Backend.Refusal("身份证号码有误");
            }
            resident.addProperty("idCard", request.param("idCard").toUpperCase());
            return null;
        });

        // Hobbies: the resident's chosen tags; a custom tag joins the public list; the choice is saved whole.
        backend.on(UserEndpoints.queryUserPrivateHobby, request -> chosen(Store.user(backend, request)));
        backend.on(UserEndpoints.addHobby, request -> {
            Store.user(backend, request);
            String name = request.param("hobbyName").trim();
            if (name.isEmpty()) {
                throw new Backend.Refusal("请输入标签");
            }
            JsonArray hobbies = Store.array(backend.state, "hobbies");
            if (!Store.contains(hobbies, name)) {
                hobbies.add(name);
            }
            return null;
        });
        backend.on(UserEndpoints.addUserHobby, request -> {
            JsonObject resident = Store.user(backend, request);
            JsonArray hobbies = new JsonArray();
            for (String name : request.param("hobbyName").split(",")) {
                if (!name.trim().isEmpty() && !Store.contains(hobbies, name.trim())) {
                    hobbies.add(name.trim());
                }
            }
            resident.add("hobbies", hobbies);
            return null;
        });

        // Ends the session of the token that sent it.
        backend.on(UserEndpoints.logOut, request -> {
            JsonObject sessions = Store.object(backend, "sessions");
            for (String token : new String[]{request.headers.get("token"), request.headers.get("mobiletoken")}) {
                if (token != null) {
                    sessions.remove(token);
                }
            }
            return null;
        });

        // General settings: the message sound (1 on, 0 off; on until changed).
        backend.on(UserEndpoints.queryUserSetting, request -> {
            JsonObject resident = Store.user(backend, request);
            JsonObject data = new JsonObject();
            data.addProperty("setmembersound", resident.has("memberSound") ? resident.get("memberSound").getAsInt() : 1);
            return data;
        });
        backend.on(UserEndpoints.updateUserSetting, request -> {
            JsonObject resident = Store.user(backend, request);
            if (!request.param("usersoundonoroff").matches("[01]")) {
                throw new Backend.Refusal("参数有误");
            }
            resident.addProperty("memberSound", Integer.parseInt(request.param("usersoundonoroff")));
            return null;
        });

        // Feedback: the text makes a record whose id (backId) the images are uploaded to.
        backend.on(FeedbackEndpoints.saveFeedBack, request -> {
            JsonObject resident = Store.user(backend, request);
            if (request.param("content").trim().isEmpty()) {
                throw new Backend.Refusal("请输入有效内容");
            }
            JsonArray feedback = Store.array(backend.state, "feedback");
            JsonObject record = new JsonObject();
            record.addProperty("id", "fb" + (feedback.size() + 1));
            record.addProperty("userId", Store.text(resident, "userId"));
            record.addProperty("content", request.param("content"));
            record.addProperty("mobile", request.param("mobile"));
            record.add("images", new JsonArray());
            feedback.add(record);
            return Store.text(record, "id");
        });
        backend.on(FeedbackEndpoints.uploadImage, request -> {
            Store.user(backend, request);
            JsonObject record = Store.find(Store.array(backend.state, "feedback"), "id", request.param("backId"));
            byte[] image = request.files.get("mFile");
            if (record == null) {
                throw new Backend.Refusal("反馈记录不存在");
            }
            if (image == null || image.length == 0) {
                throw new Backend.Refusal("请选择图片");
            }
            if (record.getAsJsonArray("images").size() >= 5) {
                throw new Backend.Refusal("最多上传5张图片");
            }
            record.getAsJsonArray("images").add(image.length);
            return null;
        });

        // The release's file at the url the version check hands out.
        JsonObject latest = backend.state.getAsJsonObject("appVersion");
        // Answers with the short UTF-8 text "APK" followed by the version value. A real release
        // download would serve an installable package file.
        backend.on(Store.text(latest, "url"), request ->
                ("APK " + Store.text(latest, "value")).getBytes(StandardCharsets.UTF_8));
    }

    private static void checkCode(JsonObject codes, String mobile, String code) {
        JsonElement sent = codes.get(mobile);
        if (sent == null || !sent.getAsString().equals(code)) {
            throw new Backend.Refusal("验证码错误");
        }
    }

    private static void checkLoginPassword(String password, String confirm) {
        if (password.length() < 8 || password.length() > 15) {
            throw new Backend.Refusal("密码长度为8-15位");
        }
        if (!password.equals(confirm)) {
            throw new Backend.Refusal("两次密码不一致");
        }
    }

    private static JsonArray chosen(JsonObject resident) {
        JsonArray list = new JsonArray();
        for (JsonElement name : Store.array(resident, "hobbies")) {
            JsonObject hobby = new JsonObject();
            hobby.addProperty("hobbyName", name.getAsString());
            hobby.addProperty("have", true);
            list.add(hobby);
        }
        return list;
    }
}
