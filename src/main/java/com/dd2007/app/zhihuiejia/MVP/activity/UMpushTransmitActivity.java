/*
 * Handles a tapped push notification by reading its JSON body, opening the matching screen and
 * then finishing itself. onMessage parses the body once into a bean to get url and activity. It
 * parses it again as raw JSON to collect the optional "extra" object into a string map. A
 * non-empty url goes to openWebUrl; otherwise a non-empty activity code goes to routeToActivity;
 * with neither, only MainActivity starts. Both helpers launch MainActivity beneath the target
 * screen in one startActivities call, so Back from the target lands on the main screen.
 */
package com.dd2007.app.zhihuiejia.MVP.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dd2007.app.zhihuiejia.MVP.activity.WebWYH5.WebWYActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main_home.service_record.ServiceRecordActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main_home.vote.VoteActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent.WYEventActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main_home.wynotice.WYNoticeActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.message.iotMessageInfo.IotMessageInfoActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundDetails.RefundDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.details_orders.OrderDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.FaceCollectHomeNew.FaceCollectHomeNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.photoAuditState.PhotoAuditStateActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.QueryRecord.QueryRecordActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.callSuper.CallSuperActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.callZZW.CallZZWActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.PayRank.PayRankActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.charge.ChargeActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.vipCard.applyCard.ApplyCarCard;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.vipCard.checkType.CheckTypeActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.vipCard.reApplyCard.ReApplyCard;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.recharge_history.RechargeHistoryActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UMTransmitPushBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.umeng.message.UmengNotifyClickActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UMpushTransmitActivity extends UmengNotifyClickActivity {

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);

        // The body extra holds the whole push payload as JSON text, and both parses below read
        // this same string.
        String body = intent.getStringExtra("body");
        Log.i("uPush", body);

        UMTransmitPushBean umTransmitPushBean = JsonUtils.parseToT(body, UMTransmitPushBean.class);
        UMTransmitPushBean.BodyBean bodyBean = umTransmitPushBean.getBody();

        Map<String, String> extraMap = new HashMap<>();
        //解析数据
        try {
            // Parsed a second time as a raw JSONObject because the extra keys are free-form and
            // are read as plain strings rather than through the bean.
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.has("extra")) {
                //有额外数据
                JSONObject extra = jsonObject.getJSONObject("extra");
                //解析出来的额外数据
                Iterator<String> keys = extra.keys();
                // A JSONException on any key stops the loop, so the map keeps only the pairs read
                // before it. An absent "extra" leaves the map empty, and routing still goes ahead.
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = extra.getString(key);
                    extraMap.put(key, value);
                    Log.i("uPush", "key:" + key + " value:" + value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Url is checked before activity, so a payload carrying both opens the web page and
        // ignores the activity code.
        if (!TextUtils.isEmpty(bodyBean.getUrl())) {
            openWebUrl(bodyBean.getUrl(), extraMap);
        } else if (!TextUtils.isEmpty(bodyBean.getActivity())) {
            routeToActivity(bodyBean.getActivity(), extraMap);
        } else {
            //没有跳转地址
            startActivity(new Intent(this, MainActivity.class));
        }
        // Finish runs after every branch, so this screen never stays in the back stack.
        finish();
    }

    /**
     * 打开网址
     */
    private void openWebUrl(String url, Map<String, String> extraMap) {
        // An "url" key in the extra map overrides the body url. For example, body url A with extra
        // url B opens B, while an empty or missing extra url keeps A.
        String weburl = TextUtils.isEmpty(extraMap.get("url")) ? url : extraMap.get("url");
        Intent mainIntent = new Intent();
        mainIntent.setClass(this, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!TextUtils.isEmpty(weburl)) {
            Intent intent = new Intent();
            intent.setClass(this, WebWYActivity.class);
            UserBean userBean = BaseApplication.getCurrentUser();
            if (userBean != null) {
                // The signed-in user's details are appended as query parameters, joined with &
                // when the url already has a query. For example "h/p?a=1" with user id 7 becomes
                // "h/p?a=1&userId=7&uid=7&typeForH5=Android&phone=...&nickname=...", and without a
                // "?" the first separator is "?". Phone and name are percent-encoded with
                // Uri.encode; with no current user the url is left unchanged.
                weburl = weburl + (weburl.contains("?") ? "&" : "?") + "userId=" + userBean.getUserId() + "&uid=" + userBean.getUserId() + "&typeForH5=Android" + "&phone=" + Uri.encode(userBean.getPhone()) + "&nickname=" + Uri.encode(userBean.getUserName());
            }
            intent.putExtra("wy_url", weburl);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The array order puts MainActivity under WebWYActivity, which receives the final
            // address in the wy_url extra.
            startActivities(new Intent[]{mainIntent, intent});
        } else {
            startActivity(mainIntent);
        }
    }

    /**
     * 路由到指定页面
     */
    private void routeToActivity(String activityUri, Map<String, String> extraMap) {
        // Maps the push activity code to a target screen by exact string match, and any
        // unrecognised code falls through to MainActivity.
        Intent intent = new Intent();
        //商品订单
        if (TextUtils.equals("zdtk", activityUri) || TextUtils.equals("tkcg", activityUri) || TextUtils.equals("tksb", activityUri) || TextUtils.equals("sjjd", activityUri) || TextUtils.equals("qxdd", activityUri) || TextUtils.equals("ddwc", activityUri) || TextUtils.equals("txzf", activityUri) || TextUtils.equals("sjfh", activityUri) || TextUtils.equals("yhqrsh", activityUri)) {
            intent.setClass(this, OrderDetailsActivity.class);
        } else if (TextUtils.equals("tk", activityUri)) {
            //退款详情
            intent.setClass(this, RefundDetailsActivity.class);
        } else if (TextUtils.equals("tcshtg", activityUri) || TextUtils.equals("tcfktx", activityUri)) {

            // Both codes open the car card type screen with the type extra set to waitPayment.
            intent.setClass(this, CheckTypeActivity.class);
            intent.putExtra("type", "waitPayment");

        } else if (TextUtils.equals("tcgqtx", activityUri)) {
            //月租车到期提醒
            intent.setClass(this, ReApplyCard.class);
            intent.putExtra("type", "续费");
        } else if (TextUtils.equals("tcshjj", activityUri)) {
            //物业审核拒绝
            intent.setClass(this, ApplyCarCard.class);
        } else if (TextUtils.equals("gdgj17", activityUri)) {
            //故障报修处理
            intent.setClass(this, ServiceRecordActivity.class);
        } else if (TextUtils.equals("ggtz17", activityUri)) {
            //公告通知详情
            intent.setClass(this, WYNoticeActivity.class);
        } else if (TextUtils.equals("xqhd17", activityUri)) {
            //小区活动
            intent.setClass(this, WYEventActivity.class);
        } else if (TextUtils.equals("tpbj17", activityUri)) {
            //投票表决
            intent.setClass(this, VoteActivity.class);
        } else if (TextUtils.equals("fkkm", activityUri)) {
            //访客开门
            String peopleType = extraMap.get("peopleType");
            // Only the exact value "ownerTenant" opens the message detail screen. Any other value,
            // including a missing peopleType, opens the query record list with queryType set to
            // share.
            if (!TextUtils.isEmpty(peopleType) && "ownerTenant".equals(peopleType)) {
                //业主租客
                intent.setClass(this, IotMessageInfoActivity.class);
            } else {
                //其他成员
                intent.putExtra("queryType", "share");
                intent.setClass(this, QueryRecordActivity.class);
            }
        } else if (TextUtils.equals("rlsh", activityUri)) {
            //人脸审核通知
            intent.setClass(this, FaceCollectHomeNewActivity.class);
        } else if (TextUtils.equals("rlshRefuse", activityUri)) {
            //人脸拒绝审核通知
            intent.setClass(this, PhotoAuditStateActivity.class);
        } else if (TextUtils.equals("cdwc", activityUri)) {
            //充电完成
            intent.setClass(this, RechargeHistoryActivity.class);
        } else if (TextUtils.equals("sdbjfcg", activityUri)) {
            intent.setClass(this, PayRankActivity.class);
        } else if (TextUtils.equals("sdbyeyj", activityUri)) {
            intent.setClass(this, ChargeActivity.class);
        } else if (TextUtils.equals("ldtx", activityUri)) {
            //对讲通知
            intent.setClass(this, CallZZWActivity.class);
        } else if (TextUtils.equals("ldtxsuper", activityUri)) {
            //对讲通知 超时进入访客列表
            intent.setClass(this, CallSuperActivity.class);
        } else if (TextUtils.equals("native", activityUri)) {
            try {
                //app原生界面跳转
                String pagePath = extraMap.get("pagePath");
                if (!TextUtils.isEmpty(pagePath)) {
                    // pagePath must be a fully qualified class name. An empty value, or a name
                    // that cannot be loaded, falls back to MainActivity.
                    intent.setClass(this, Class.forName(pagePath));
                } else {
                    intent.setClass(this, MainActivity.class);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                intent.setClass(this, MainActivity.class);
            }
        } else {
            //入口界面
            intent.setClass(this, MainActivity.class);
        }
        // All extra pairs are copied onto the intent after the branch has set its own extras, so
        // an extra key such as type or queryType replaces the value set above.
        if (extraMap != null) {
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        // The ldtxsuper code sets CLEAR_TOP alone on the target, so if that screen is already in
        // the task, the activities above it are removed. Every other code gets NEW_TASK with
        // SINGLE_TOP.
        if (TextUtils.equals("ldtxsuper", activityUri)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Intent mainIntent = new Intent();
            mainIntent.setClass(this, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Both branches still put MainActivity first, so it sits beneath the routed screen.
            startActivities(new Intent[]{mainIntent, intent});
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Intent mainIntent = new Intent();
            mainIntent.setClass(this, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivities(new Intent[]{mainIntent, intent});
        }
    }
}
