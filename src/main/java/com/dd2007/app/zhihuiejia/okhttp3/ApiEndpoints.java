/*
 * Holds the HTTP addresses the app calls, grouped into static nested classes by service area, plus
 * one helper that appends the current user's identity to a query string. Callers read the public
 * static String fields directly, for example SmartEndpoints.GuardEndpoints.open, or call the few
 * static getters; nothing here sends a request or needs an instance. Most values are complete
 * literal URLs. Two are bare paths with no host, YjkEndpoints is built once from
 * BaseApplication.getCompanyUrl(), and appendUserParams reads BaseApplication.getCurrentUser() on
 * each call. The fields are neither final nor private, so an assignment anywhere changes the
 * address every later reader sees.
 */
package com.dd2007.app.zhihuiejia.okhttp3;

import android.net.Uri;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;

/**
 * Serves only as a namespace, since every member is static. Each nested class is static too, so
 * Java initializes it on its own first use rather than when ApiEndpoints is touched. That matters
 * for YjkEndpoints, whose values are computed at that moment.
 */
public class ApiEndpoints {
    /**
     * 保存访客地址
     */
    public static String getSaveVisitorUrl(){
        // Returned from a method rather than held in a field, so unlike the public static fields
        // below this address cannot be reassigned by other code. Each call yields the same
        // interned string literal.
        return "http://mall.example/user/wx/app/saveVisitor.dd";
    }

    /**
     * 拼接用户参数
     *
     * @param url 请求地址
     * @return 请求地址
     */
    public static String appendUserParams(String url) {
        // Reads the signed-in user on every call rather than caching it, so the parameters reflect
        // whoever is current when the URL is built. If getCurrentUser returns null, the next line
        // throws NullPointerException before anything is appended.
        UserBean bean = BaseApplication.getCurrentUser();
        // Each parameter begins with '&', so the incoming url must already carry a '?' query part.
        // String.valueOf turns a null getter result into the text null, which is then sent as a
        // value rather than left out. Uri.encode percent-escapes reserved characters, so a value
        // of a b becomes a%20b and an '&' inside a value cannot split the query.
        url += "&userId=" + Uri.encode(String.valueOf(bean.getUserId()));
        url += "&phone=" + Uri.encode(String.valueOf(bean.getPhone()));
        // The nickname parameter takes its value from getUserName. Like the two values above it is
        // encoded, so non-ASCII text such as Chinese characters arrives as UTF-8 percent escapes.
        url += "&nickname=" + Uri.encode(String.valueOf(bean.getUserName()));
        // This literal is appended unencoded because it holds only plain letters. For an input
        // ending in ?id=5 and a user id of 12, the result continues with &userId=12, then the
        // phone and nickname, and ends with &typeForH5=Android.
        url += "&typeForH5=" + "Android";
        // Strings are immutable, so each += step built a new string; the caller's own url value is
        // unchanged and only this return carries the added parameters.
        return url;
    }

    /**
     * User account addresses for login, codes, profile, interests, pay password, messages,
     * settings and chat. Every field is public, static and non-final, so an assignment from any
     * code replaces the address for all later readers.
     */
    public static class UserEndpoints {
        public static String moveLogin = "https://gateway.example/auth/movelogin";//登录
        /**
         * moveLogin and moveAppLogin are distinct addresses on the same host. The second sits
         * under an anon path segment, as wxLoginCheck, getCode and loginSendSms do; this class
         * does not choose between them.
         */
        public static String moveAppLogin = "https://gateway.example/auth/anon/moveAppLogin";//登录
        public static String wxLoginCheck = "https://gateway.example/auth/anon/wxLoginCheck";//微信登录
        /**
         * Addresses in this class span more than one host and mix the http and https schemes. The
         * scheme is fixed per field and is not derived from any shared base.
         */
        public static String logOut = "http://members.example/userplat/1_0/userPlat/app/smallProgram/logOut.do";//注销
        public static String getCode = "https://gateway.example/auth/anon/getCode";//获取验证码
        public static String loginSendSms = "https://gateway.example/auth/anon/loginSendSms";//发送验证码
        public static String verifyCode = "https://gateway.example/auth/1_0/userPlat/app/smallProgram/v2/yzm";// 会员-发送验证码
        public static String register = "https://members.example/userplat/1_0/userPlat/app/smallProgram/register.do";// 会员-注册
        public static String checkRecommendCode = "http://members.example/userplat/1_0/userPlat/app/recommend/checkRecommendCode.do";// 校验推荐人邀请码
        public static String saveRecommendRecord = "http://members.example/userplat/1_0/userPlat/app/recommend/saveRecommendRecord.do";// 保存推荐码
        public static String lostSms = "https://gateway.example/auth/1_0/userPlat/app/smallProgram/v2/lostSMS";// 忘记密码-获取验证码
        /**
         * Each path must match what the server exposes character for character. The spelling in a
         * literal is part of the address and cannot be tidied without changing which endpoint is
         * requested.
         */
        public static String updatePassword = "https://members.example/userplat/1_0/userPlat/app/smallProgram/updatapassword.do";//修改密码
        public static String queryUserInfo = "https://gateway.example/auth/auth/third/appUser/queryUserInfo";// 获取用户信息
        public static String updateBirthdate = "http://members.example/userplat/app/person/updateBirthdate.dd";// 更新生日信息
        public static String updatePersonInfo = "http://members.example/userplat/1_0/userPlat/app/smallProgram/updatePersonInfo.do";// 更新个人信息
        public static String queryHobbyList = "http://members.example/userplat/user/hobby/queryHobbyList.dd";//查询公共兴趣
        public static String queryUserPrivateHobby = "http://members.example/userplat/user/hobby/queryUserPrivateHobby.dd";// 当前用户的兴趣标签
        public static String addUserHobby = "http://members.example/userplat/user/hobby/addUserhobby.dd";// 保存用户兴趣
        public static String addHobby = "http://members.example/userplat/user/hobby/addHobby.dd";// 自定义兴趣保存
        public static String uploadPersonPhoto = "http://members.example/userplat/1_0/userPlat/app/smallProgram/uploadPerionPhoto.do";// 修改头像
        public static String updatePayPassword = "https://members.example/userplat/1_0/userPlat/app/payPwd/updataPayPassword.do";// 修改支付密码
        public static String isPayPassword = "http://members.example/userplat/1_0/userPlat/app/payPwd/isPayPassword.do";// 判断用户是否设置支付密码
        public static String comparePayPassword = "https://members.example/userplat/1_0/userPlat/app/payPwd/comparePayPassword.do";// 验证支付密码
        public static String queryBalanceAndPayPassword = "https://members.example/userplat/1_0/userPlat/app/payPwd/queryBalanceAndPayPassword.do";// 查询余额和支付密码
        /**
         * These four message fields share one gateway prefix, and only the final segment selects
         * the operation.
         */
        public static String queryMessageNotRead = "https://gateway.example/auth/1_0/user/message/queryMessageNotRead";// 查询是否有未读消息
        public static String queryAppUserMessage = "https://gateway.example/auth/1_0/user/message/queryAppUserMessage";//会员-查询用户消息信息
        public static String setIsRead = "https://gateway.example/auth/1_0/user/message/setIsRead";//会员-消息单条设置已读
        public static String queryUnreadMessage = "https://gateway.example/auth/1_0/user/message/queryUnreadMessage";//会员-未读消息总数
        public static String checkIsNewUser = "https://gateway.example/auth/1_0/userPlat/app/smallProgram/checkIsNewUser";// 查询新手引导提示是否需要弹出
        public static String updateIsNewUser = "https://gateway.example/auth/1_0/userPlat/app/smallProgram/updateIsNewUser";// 更新是否是新手标记
        public static String checkUserMassage = "https://gateway.example/auth/appuser/massage/checkUserMassage";// 查询会员短信记录
        public static String queryUserSetting = "https://gateway.example/auth/user/setting/queryUserSetting";// 查询通用设置信息
        public static String updateUserSetting = "https://gateway.example/auth/user/setting/updateUserSetting";// 修改通用设置信息
        /**
         * The three chat fields share the im prefix. queryKeywordSendMsg has no descriptive
         * comment, and its last path segment is all lower case, unlike the field name.
         */
        public static String queryUserImAccount = "https://gateway.example/auth/im/queryUserImAccount";// 当前用户IM账号信息
        public static String queryUserRelation = "https://gateway.example/auth/im/queryUserRelation";// 1v1 聊天人员
        public static String queryKeywordSendMsg = "https://gateway.example/auth/im/querykeywordsendmsg";
        public static String queryRecommendCode = "http://members.example/userplat/1_0/userPlat/app/recommend/queryRecommendCode.do";//查询推荐码
        public static String memberQrCode = "http://members.example/userplat/1_0/app/member/ewm.dd";//获取邀请二维码
        public static String infoByMobile = "http://members.example/userplat/zhsq/common/ownerorteant/InfoByMobile.do";//判断用户身份
        public static String tokenSwitchSign = "https://members.example/userplat/1_0/userPlat/app/smallProgram/tokenSwitchSign.do";//切换登陆
        public static String checkVersion = "http://members.example/userplat/1_0/userPlat/app/smallProgram/checkVersion.dd";//版本更新
        public static String queryIdCard = "https://gateway.example/auth/my/propety/queryIdCard";//查询身份证
        public static String updateIdCard = "https://gateway.example/auth/my/propety/updateIdCard";//更新身份证
    }

    /**
     * Groups smart-home and building hardware addresses. It has three direct fields plus a static
     * nested class for each device family, so a field is reached through the full chain, for
     * example SmartEndpoints.GuardEndpoints.open.
     */
    public static class SmartEndpoints {
        /**
         * Both this class and GuardEndpoints declare fields named open and queryCallRecord. Each
         * pair points to separate addresses on different hosts, so the enclosing class name
         * decides which one a caller gets.
         */
        public static class IntercomEndpoints {
            public static String queryIntercomInfo = "http://talkback.example/intercom/intercom/plat/app/queryIntercomInfo.do";//查询可连接的设备
            public static String queryCallRecord = "http://talkback.example/intercom/intercom/plat/app/queryCallRecord.do";//查询呼叫记录
            public static String connect = "http://talkback.example/intercom/intercom/plat/app/connect.do";//连接
            /**
             * Unlike the other three intercom fields, this path sits under a device segment
             * instead of app.
             */
            public static String open = "http://talkback.example/intercom/intercom/plat/device/open.do";//开门
        }
        /**
         * These three fields sit directly on SmartEndpoints rather than in a nested class. The
         * literal segment noOPenDoor keeps its own mixed case, which differs from the field name.
         */
        public static String noOpenDoor = "http://cloud.example/smart/sg/h5/lock/noOPenDoor.dd";//临时开门申请
        public static String shareFrtcView = "http://cloud.example/smart/newsg/lock/shareFRTCView.dd";//分享临时开门视频通道
        public static String addLiveNum = "http://cloud.example/smart/sg/common/video/addLiveNum.dd";//分享的家居端安防摄像点击次数

        /**
         * Like getSaveVisitorUrl, these addresses come from methods, so callers cannot reassign
         * them, while every sibling field in SmartEndpoints can be replaced.
         */
        public static class OpenRecordEndpoints {
            public static String getSaveOpenRecordUrl() {
                return "http://cloud.example/smart/sg/common/guard/saveOpenRecord.dd";
            }
            public static String getAddShareRecordUrl() {
                return "http://cloud.example/smart/app/smartHardWare/openGuard/addShareRecord.dd";
            }
        }

        /**
         * Door access addresses spread over three hosts: the plain guard paths on one, the
         * superScreen visitor and password paths on another, and the superScreenMq call paths plus
         * clearTask on the gateway.
         */
        public static class GuardEndpoints {
            public static String deviceList = "http://doors.example/plat/guard/app/deviceList.dd";//门禁列表
            public static String appQueryOpenRecord = "http://doors.example/new/sg/guard/appQueryOpenRecord.dd";//查询开门记录
            public static String open = "http://doors.example/plat/guard/app/open.dd";//开门
            /**
             * addOpenRecord and appQueryOpenRecord sit under new/sg, while deviceList and open sit
             * under plat. They are not one prefix with different endings.
             */
            public static String addOpenRecord = "http://doors.example/new/sg/guard/addOpenRecord.dd";//添加开门记录
            /**
             * Has no descriptive comment. It lives on the same host as deviceList but under an
             * app/visit/invite path, unlike its neighbours.
             */
            public static String updateSuperScreenShareRecord = "http://doors.example/app/visit/invite/updateSuperScreenShareRecord.dd";
            public static String queryVisitor = "https://screens.example/pbipplat/pbip/superScreen/visitor/queryVisitor";				//查询访客和住户
            public static String createVisitorPassword = "https://screens.example/pbipplat/pbip/superScreen/password/createVisitorPassword";	//创建访客密码
            public static String changeVisitorPassword = "https://screens.example/pbipplat/pbip/superScreen/password/changeVisitorPassword";	//变更访客密码
            public static String removeVisitorPassword = "https://screens.example/pbipplat/pbip/superScreen/password/removeVisitorPassword";	//删除访客密码
            public static String createVisitorAuth = "https://screens.example/pbipplat/pbip/superScreen/visitor/createVisitorAuth";			//创建访客认证码
            /**
             * One address serves both revoking a visitor code and changing its validity, so the
             * URL alone does not tell which operation is requested.
             */
            public static String operateVisitorAuth = "https://screens.example/pbipplat/pbip/superScreen/visitor/operateVisitorAuth";			//撤销访客认证码 修改访客有效期
            public static String queryPropertyMsg = "https://screens.example/pbipplat/pbip/superScreen/queryPropertyMsg";					//查看物业留言
            public static String updateOpenPasswordAndMobile = "https://screens.example/pbipplat/pbip/superScreen/updateOpenPasswordAndMobile";		//变更开门密码
            public static String queryVisitorInfo = "https://screens.example/pbipplat/pbip/superScreen/visitor/queryVisitorInfo";			//查询访客登记信息
            /**
             * These superScreenMq fields share one gateway prefix and differ only in the last
             * segment. queryCallRecord here is a different address from
             * IntercomEndpoints.queryCallRecord.
             */
            public static String callAnswer = "https://gateway.example/superScreenMq/super/screen/app/callAnswer";
            public static String callHangUp = "https://gateway.example/superScreenMq/super/screen/app/callHangUp";
            public static String querySuperScreenAllOpenRecord = "https://gateway.example/superScreenMq/super/screen/app/querySuperScreenAllOpenRecord";
            public static String queryCallRecord = "https://gateway.example/superScreenMq/super/screen/app/queryCallRecord";
            public static String queryAllRecords = "https://gateway.example/superScreenMq/super/screen/app/queryAllRecords";
            public static String queryAppOpenRecord = "https://gateway.example/superScreenMq/super/screen/app/queryAppOpenRecord";
            /**
             * clearTask is the only field in this class under the gateway auth prefix, rather than
             * superScreenMq or the screen host.
             */
            public static String clearTask = "https://gateway.example/auth/intercom/push/clearTask";//消除信令(关闭通话)
            public static String callFeedBack = "https://gateway.example/superScreenMq/super/screen/app/callFeedBack";//挂断电话时的反馈接口
        }

        /**
         * Face data addresses on the members host. The New-suffixed pair uses the
         * userPlat/face/app tree, while the other four use new/app/face.
         */
        public static class FaceEndpoints {
            public static String queryAppFaceInfoNew = "http://members.example/userplat/userPlat/face/app/queryAppFaceInfoNew.dd";//会员-查询用户自己录入的人脸
            public static String queryAppOtherFaceInfoNew = "http://members.example/userplat/userPlat/face/app/queryAppOtherFaceInfoNew.dd";//会员-查询别人录入到自己家的人脸
            public static String queryAppFaceInfo = "http://members.example/userplat/new/app/face/queryAppFaceInfo.dd";// 人脸、指纹查询
            public static String updatePowerByApp = "http://members.example/userplat/new/app/face/updatePowerByApp.dd";// 人脸修改
            public static String saveOrUpdateAppFace = "http://members.example/userplat/new/app/face/saveOrUpdateAppFace.dd";// 人脸录入
            public static String deleteAppFace = "http://members.example/userplat/new/app/face/deleteAppFace.dd";// 人脸删除
        }

        /**
         * Meter addresses share the meterplat prefix. meterRecharge alone sits under pay instead
         * of app.
         */
        public static class MeterEndpoints {
            public static String queryMeterViewData = "http://meters.example/meter/meterplat/app/meterView/queryMeterViewData.do";// 会员-查询表计
            public static String queryRechargeParam = "http://meters.example/meter/meterplat/app/meterRecharge/queryRechargeParam.do";// 会员-查询表计充值参数
            public static String queryRechargeRecordData = "http://meters.example/meter/meterplat/app/meterRechargeRecord/queryRechargeRecordData.do";//会员-查询充值记录数据
            public static String queryMeterUseRecord = "http://meters.example/meter/meterplat/app/meterUseRecord/queryMeterUseRecord.do";// 会员-表计使用记录查询
            public static String queryMeterUseDetail = "http://meters.example/meter/meterplat/app/meterUseRecord/queryMeterUseDetail.do";// 会员-表计使用明细查询
            public static String meterRecharge = "http://meters.example/meter/meterplat/pay/meterRecharge/meterRecharge.do";// 表计充值
        }

        /**
         * The two video paths differ in more than the last segment: one uses cloud/video and the
         * other cloudvideo. The literal segment queryCrameraByHid also differs from the field
         * name, and the server sees only the literal.
         */
        public static class VideoEndpoints {
            public static String queryCameraByHid = "http://cameras.example/videoplat/sg/cloud/video/queryCrameraByHid.dd";// 会员-查询摄像设备
            public static String queryUrlByIdAndDate = "http://cameras.example/videoplat/sg/cloudvideo/queryUrlByIdAndDate.dd";// 会员-根据设备id查询视频回放地址
        }

        /**
         * Parking addresses carry no file extension, unlike the .dd and .do paths in the other
         * smart-device groups.
         */
        public static class ParkingEndpoints {
            public static String getQrcodeData = "http://parking.example/parkplat/cloudParking/app/getQrcodeData";//获取二维码基本数据
            public static String getCarLtFeeNew = "http://parking.example/parkplat/cloudParking/app/getCarLTFeeNew";//获取车辆费用
            public static String saveDealRecordAndPay = "http://parking.example/parkplat/cloudParking/app/saveDealRecordAndPay";//缴费
            /**
             * Unlike every other field in ParkingEndpoints, this is a bare relative path with no
             * scheme or host. It is not a usable address on its own, and a base must be joined in
             * front before a request can be made.
             */
            public static String mobilePay = "pay/mobilepay/mobilePay.do";//扫一扫确认页缴费
            public static String queryCloudCardMains = "http://parking.example/parkplat/cloudParking/app/queryCloudCardMains";//查询停车专户
            public static String queryPayRecords = "http://parking.example/parkplat/cloudParking/app/queryPayRecords";//查询缴费记录
            public static String queryParkRecords = "http://parking.example/parkplat/cloudParking/app/queryParkRecords";//查询停车记录
            public static String applyCloudCard = "http://parking.example/parkplat/cloudParking/app/applyCloudCard";//申请停车月卡
        }

        /**
         * Charging addresses use three path trees on one host: app/smartUser/clubCard,
         * sg/newcloud/charge and appCharge/interface. queryCardInfo here is a different address
         * from CardEndpoints.queryCardInfo.
         */
        public static class ChargeEndpoints {
            public static String findCardById = "http://charging.example/app/smartUser/clubCard/findCardById.dd";// 用于充电卡绑定
            public static String queryCardInfo = "http://charging.example/sg/newcloud/charge/queryCardInfo.dd";// 用于充电点卡绑定
            public static String queryHouseIdByCodeId = "http://charging.example/sg/newcloud/charge/queryHouseIdByCodeId.dd";// 通过设备二维码查询设备信息
            public static String querySocketInfo = "http://charging.example/sg/newcloud/charge/querySocketInfo.dd";// 通过设备编号查询设备信息
            public static String chargeOperation = "http://charging.example/sg/newcloud/charge/chargeOperation.dd";// 增加或者结束充电
            public static String getSocketInfo = "http://charging.example/sg/newcloud/charge/getSocketInfo.dd";// 查询充电状态
            /**
             * Ends in .do while its sg/newcloud/charge neighbours end in .dd. The extension is
             * part of the address and has to be kept.
             */
            public static String queryFeeRule = "http://charging.example/sg/newcloud/charge/queryFeeRule.do";// 查询充电收费标准(优惠等规则)
            public static String getChargeRecord = "http://charging.example/sg/newcloud/charge/getChargeRecord.dd";// 查询充电消费记录
            public static String getRechargeRecord = "http://charging.example/sg/newcloud/charge/getRechargeRecord.dd";// 查询充值记录
            public static String queryClubCardPackages = "http://charging.example/app/smartUser/clubCard/queryClubCardPackages.do";// 查询套餐
            public static String newCreateServiceDealRecord = "http://charging.example/app/smartUser/clubCard/newCreateServiceDealRecord.do";// 购买套餐
            public static String queryChargeCardBalanceDetail = "http://charging.example/appCharge/interface/queryChargeCardBalanceDetail.do";// 查询卡余额等
            public static String queryChargeTransferRecord = "http://charging.example/appCharge/interface/queryChargeTransferRecord.do";// 查询充电卡转账记录
            public static String chargeTransfer = "http://charging.example/appCharge/interface/chargeTransfer.do";// 充电卡转账
            public static String queryAppChargeRecord = "http://charging.example/appCharge/interface/queryAppChargeRecord.do";// 查询充电记录
        }
    }

    /**
     * Shop, item, cart, order, refund and store addresses, all on the gateway host. The nested
     * EvaluateEndpoints is reached as ShopOrderEndpoints.EvaluateEndpoints, although its two paths
     * sit in different trees, items and order.
     */
    public static class ShopOrderEndpoints {
        public static String getUserAddress = "https://gateway.example/system/userArea/getUserAddress";//获取会员地址
        /**
         * Among the address-book fields, getAreaData alone sits under system/area; the other four
         * use system/userArea.
         */
        public static String getAreaData = "https://gateway.example/system/area/getAreaData";
        public static String insertUserAddress = "https://gateway.example/system/userArea/insertUserAddress";
        public static String updateUserAddress = "https://gateway.example/system/userArea/updateUserAddress";
        public static String deleteUserAddress = "https://gateway.example/system/userArea/deleteUserAddress";

        public static String getCategory = "https://gateway.example/itemselect/items/select/v2/getCategory";//商品 - 查询商品一级目录
        public static String findItemsGroup = "https://gateway.example/items/items/itemsgroup/findItemsGroup";// 查询集团信息数据
        public static String appQueryItemsGroupList = "https://gateway.example/items/items/home/appQueryItemsGroupList";// 查询集团首页商品二级目录列表
        public static String appQueryItemsByGroupId = "https://gateway.example/items/items/home/appQueryItemsByGroupId";// 根据类目查询商品列表
        public static String findItems = "https://gateway.example/itemselect/items/select/v2/findItems";//商品 - 根据目录编号查询商品列表
        public static String itemDetail = "https://gateway.example/itemselect/items/select/v2/itemDetail";//商品 - 查询商品详情
        public static String validItems = "https://gateway.example/itemselect/items/select/v2/volidItems";//商品 - 查询商品库存信息
        /**
         * The only value here that ends in a slash, so it acts as a prefix and whatever is
         * concatenated becomes the next path segment. For example, an item id of 88 gives a path
         * ending findSpecInfoByItemId/88.
         */
        public static String findSpecInfoByItemId = "https://gateway.example/itemselect/items/select/findSpecInfoByItemId/";//商品 - 获取商品规格数据

        public static String appQueryOrderData = "https://gateway.example/order/order/newGeneral/appQueryOrderData";//根据状态查询订单
        /**
         * Order operations carry a common/3_0, newGeneral, cart or service segment fixed per
         * field. Moving one operation to another tree means editing that one literal only.
         */
        public static String addOrder = "https://gateway.example/order/order/common/3_0/addOrder";//下单
        public static String cancelOrder = "https://gateway.example/order/order/newGeneral/cancelOrder";//取消订单
        public static String paymentOrder = "https://gateway.example/order/order/common/payMentOrder";//支付
        public static String queryOrderLogisticsInfo = "https://gateway.example/order/order/newGeneral/queryOrderLogisticsInfo";//物流信息
        public static String addToCart = "https://gateway.example/order/order/common/3_0/addToCart";//加入购物车
        public static String queryCartInfo = "https://gateway.example/order/order/common/3_0/queryCartInfo";//查询购物车中的商品
        /**
         * The field is named deleteFromCart, but its path ends in delToCart; callers use the field
         * name and the server sees only the path.
         */
        public static String deleteFromCart = "https://gateway.example/order/order/cart/delToCart";// 删除购物车中的商品
        public static String updateCartItemNum = "https://gateway.example/order/order/cart/updateCartItemNum";// 更新商品数量
        public static String countOrderAmount = "https://gateway.example/order/order/common/3_0/countOrderAmount";//订单获取优惠卷,费用
        public static String cartSubmitOrder = "https://gateway.example/order/order/common/3_0/cartSubmitOrder";//购物车下单
        public static String confirmServiceOrder = "https://gateway.example/order/order/service/confirmServiceOrder";// 服务订单-确认完成
        /**
         * A static nested class declared between field groups. Its position does not affect the
         * enclosing class, whose static fields are still initialized top to bottom, while this
         * class initializes separately on first use.
         */
        public static class EvaluateEndpoints {
            public static String queryEvaluateData = "https://gateway.example/items/items/evaluate/queryEvaluateData";//查询评论信息
            public static String addEvaluate = "https://gateway.example/order/order/evaluate/addEvaluate";//提交评价
        }

        public static String queryShopDetailById = "https://gateway.example/shop/shop/store/queryDetailById";//根据商家id查询商家信息
        public static String queryShopInfo = "https://gateway.example/itemselect/shop/search/queryShopInfo";// 查询商户信息
        public static String queryPreferentialByItem = "https://gateway.example/market/market/Coupon/queryPreferentialByItem";//商品 - 优惠
        public static String queryAssembleInGroup = "https://gateway.example/market/market/ActivityApp/queryAssembleInGroup";//商品 - 查询商品是否在参与拼团中
        /**
         * Shares the ActivityApp prefix with queryAssembleInGroup and has no descriptive comment.
         */
        public static String queryAssembleIsSuccess = "https://gateway.example/market/market/ActivityApp/queryAssembleIsSuccess";
        public static String againBuy = "https://gateway.example/order/order/common/3_0/againBuy";// 订单-再次购买
        public static String appDeleteCompletedOrder = "https://gateway.example/order/order/common/3_0/appDeleteCompletedOrder";// 订单-删除已完成的订单
        public static String queryCouponOrder = "https://gateway.example/order/order/common/3_0/queryCouponOrder";// 订单-优惠券订单数据查询
        /**
         * cancelOrders is a separate address from cancelOrder above and differs only by the
         * trailing s, so picking the wrong field targets another endpoint without any error here.
         */
        public static String cancelOrders = "https://gateway.example/order/order/newGeneral/cancelOrders";// 订单-取消订单
        public static String appQueryRefundDataList = "https://gateway.example/order/order/refund/appQueryRefundDataList";// 退货-查询退款数据
        public static String userRefuseToRefund = "https://gateway.example/order/order/refund/userRefuseToRefund";// 退货-拒绝退款
        public static String queryAllDelivery = "https://gateway.example/order/order/common/queryAllDelivery";// 退货-查询物流公司名
        public static String sendRefundGoodsDelivery = "https://gateway.example/order/order/refund/sendRefundGoodsDelivery";// 退货-填写物流信息
        public static String queryRefundOrderLogisticsInfo = "https://gateway.example/order/order/refund/queryRefundOrderLogisticsInfo";// 退货-查看物流信息
        public static String cancelRefundRequest = "https://gateway.example/order/order/refund/cancelRequest";// 退货-取消申请
        public static String appQueryRefundGoodsByOrderNo = "https://gateway.example/order/order/refund/appQueryRefundGoodsByOrderNo";// 退货-查询退货商品信息
        /**
         * fileUpload sits under system/client/sys/oss, outside the order tree, even though it is
         * declared among the refund fields.
         */
        public static String fileUpload = "https://gateway.example/system/client/sys/oss/fileUpload";// 上传文件
        public static String calculateRefundMoney = "https://gateway.example/order/order/refund/calculateRefundMoney";// 退货-计算退款金额
        public static String applyOrderRefund = "https://gateway.example/order/order/refund/applyOrderRefund";// 退货-申请退货
        public static String appQueryRefundReason = "https://gateway.example/order/order/refund/appQueryRefundReason";// 退货-查询退货原因
        public static String queryOrderItemsByShopId = "https://gateway.example/order/order/userApp/queryOrderItemsByShopId";// 查询当前订单内是否存在同商家商品

        public static String queryShopHomeBusinessData = "https://gateway.example/shop//shop/store/app/queryShopHomeBusinessData";// 获取商户装修数据
        public static String queryShopLocalLifeData = "https://gateway.example/shop//shop/store/app/queryShopLocalLifeData";// 获取本地生活数据
        public static String queryShopIconList = "https://gateway.example/shop//shop/store/app/queryShopIconList";// 查询门店缺省Icon
        public static String queryAppSearchTerms = "https://gateway.example/items//items/searchTerms/queryAppSearchTerms";// 查询热门搜索标题
        public static String queryDictById = "https://gateway.example/system/dict/data/queryDictById";// 查询字典数据
    }

    /**
     * Promotion addresses for flash sales, coupons, points and activities, all on the gateway
     * host. The four tbk fields carry no descriptive comments.
     */
    public static class MarketEndpoints {
        public static String queryLimitedTimeRush = "https://gateway.example/items//items/v2/queryLimitedTimeRush";//首页 - 限时抢购
        public static String queryFlashSaleItems = "https://gateway.example/items//items/v2/queryFlashSaleItems";//限时特卖列表
        public static String saveFlashSaleIsRemind = "https://gateway.example/items//itemsMarket/saveFlashSaleIsFemind";//保存特卖提醒
        public static String queryItemsByActivity = "https://gateway.example/items//items/v2/queryItemsByActivity";// 根据活动查询商品
        public static String queryPreferentialByShop = "https://gateway.example/market/market/Coupon/queryPreferentialByShop";// 优惠券
        public static String haveReceivedCoupon = "https://gateway.example/market/market/Coupon/haveReceivedCoupon";
        public static String userReceiveCoupon = "https://gateway.example/market/market/Coupon/userReceiveCoupon";
        public static String preferentialOfItemSpu = "https://gateway.example/market/market/Coupon/preferentialOfItemSpu";// 优惠券
        public static String getTbItemGroup = "https://gateway.example/market/market/tbk/getTbItemGroup";
        public static String getTbItemInfo = "https://gateway.example/market/market/tbk/getTbItemInfo";
        public static String getTbkMaterialOptional = "https://gateway.example/market/market/tbk/getTbkMaterialOptional";
        public static String getTbkTkl = "https://gateway.example/market/market/tbk/getTbkTkl";
        /**
         * Here and in getUserIntegralTask and queryItemsPreferential, the last path segment
         * differs from the field name. The literal is what the server receives.
         */
        public static String getUserIntegral = "https://gateway.example/market/market/integral/app/getUserIntehral";// 查询会员积分
        public static String getUserSignInDataV2 = "https://gateway.example/market/market/integral/app/getUserSignInDataV2";// 查询会员签到信息
        public static String getUserIntegralTask = "https://gateway.example/market/market/integral/app/getUserIntehralTask";// 查询会员任务信息
        public static String getIntegralDetailListData = "https://gateway.example/market/market/integral/app/getIntegralDetailListData";// 查询积分明细
        public static String queryItemsPreferential = "https://gateway.example/market/market/integralStore/appAueryItemsPreferential";
        public static String addMarketIntegralDetail = "https://gateway.example/market/market/integral/addMarketIntegralDetail";// 添加积分明细
        public static String queryIntegralPreferentialById = "https://gateway.example/market/market/integralStore/queryIntegralPreferentialById";// 查询积分商品详情
        public static String updateMarketIntegralSurvey = "https://gateway.example/market/market/integral/updateMarketIntegralSurvey";// 更新积分调研
        public static String queryActiveCommodities = "https://gateway.example/market/market/ActivityApp/queryActiveCommodities";// 查询进行中活动的商品列表
        public static String queryActivityNotice = "https://gateway.example/market/market/ActivityApp/queryActivityNotice";// 查询活动公告
        public static String queryAppIntegralGroup = "https://gateway.example/market/market/integral/group/queryAppIntegralGroup";// 查询积分兑换集团编号
        public static String queryAppIntegralGroupItem = "https://gateway.example/market/market/integral/group/queryAppIntegralGroupItem";// 查询集团下可兑换商品
    }

    /**
     * Card addresses sit on the members host except queryCardRecord, which is on the door host,
     * and querySuperScreenCardRecord, which is on the gateway, so they do not share one base.
     */
    public static class CardEndpoints {
        public static String queryCardInfo = "http://members.example/userplat/userplat/app/queryCardInfo.do";// 查询所有卡信息
        public static String disableOrStartCard = "http://members.example/userplat/userplat/app/disableOrStartCard.do";// 更新卡状态
        public static String relationCancel = "http://members.example/userplat/userplat/app/relationCancel.do";// 解除卡关联
        public static String bindingCard = "http://members.example/userplat/userplat/app/bindingCard.do";// 绑定卡
        public static String queryCardRecord = "http://doors.example/plat/guard/card/appQueryCardRecord.do";// 查询卡记录
        public static String queryCardNoAndBalance = "http://members.example/userplat/userplat/app/queryCardNoAndBalance.do";// 查询卡号和卡余额
        public static String queryCardInfoByNo = "http://members.example/userplat/userplat/app/queryCardInfoByNo.do";// 根据卡号查询卡信息
        public static String querySuperScreenCardRecord = "https://gateway.example/superScreenMq/super/screen/app/querySuperScreenCardRecord";
    }

    /**
     * Payment addresses, all https on a single payments host, with balance operations under
     * app/balance and order operations under pay.
     */
    public static class PayEndpoints {
        public static String unifiedOrder = "https://payments.example/pay/unifiedorder.do";//统一下单
        public static String queryOtherPlatAccount = "https://payments.example/payplat/queryOtherPlatAccount.do";// 获取第三方账户
        public static String queryAppBalance = "https://payments.example/app/balance/queryAppBalance.do";// 获取钱包信息
        public static String queryUserBalanceRecord = "https://payments.example/app/balance/interface/queryUserBalanceRecord.do";// 查询会员余额日志
        public static String cashWithdrawal = "https://payments.example/app/balance/cashWithdrawal.do";// 余额提现
        public static String queryOrderState = "https://payments.example/pay/queryOrderState.do";// 查询订单状态
    }

    /**
     * A single-field group on its own host.
     */
    public static class IotEndpoints {
        public static String checkVisitor = "http://things.example/iotplat/app/iotplat/common/checkVisiter.do";// 校验访客
    }

    /**
     * House, family-member and verification addresses, all under the gateway auth/my/propety
     * prefix except certificationUpload.
     */
    public static class PropertyEndpoints {
        public static String queryPropertyList = "https://gateway.example/auth/my/propety/queryPropetyList";// 查询房产信息
        public static String getUserRoomList = "https://gateway.example/auth/my/propety/getUserRoomList";// 查询家庭成员
        public static String deleteMember = "https://gateway.example/auth/my/propety/deleteMember";// 删除家庭成员
        public static String updateRelation = "https://gateway.example/auth/my/propety/updateRelation";// 修改家庭成员与户主的关系
        public static String getVerificationCode = "https://gateway.example/auth/my/propety/getVerificationCode";// 手机合法性验证和获取验证码
        public static String queryHouseByCondition = "https://gateway.example/auth/my/propety/queryHouseByCondition";// 查询小区匹配信息
        public static String getBuildingList = "https://gateway.example/auth/my/propety/getBuildingList";// 查询楼宇信息
        public static String getUnitList = "https://gateway.example/auth/my/propety/getUnintList";// 查询单元信息
        public static String getFloorList = "https://gateway.example/auth/my/propety/getFloorList";// 查询楼层信息
        public static String getRoomList = "https://gateway.example/auth/my/propety/getRoomList";// 查询房屋信息
        /**
         * confirmRoomOne, confirmRoomTwo and confirmRoomThree are three separate addresses.
         * Nothing in this class enforces the order in which they are called.
         */
        public static String confirmRoomOne = "https://gateway.example/auth/my/propety/confirmRoomOne";// 业主资产确认前置接口
        public static String confirmRoomTwo = "https://gateway.example/auth/my/propety/confirmRoomTwo";// 业主住房确认接口
        public static String confirmRoomThree = "https://gateway.example/auth/my/propety/confirmRoomThree";// 业主住房二次确认接口
        public static String cancelNotarize = "https://gateway.example/auth/my/propety/cancelNotarize";// 取消房屋认证确认
        public static String getHouseInformation = "https://gateway.example/auth/my/propety/getHouseInformation";// 获取房屋认证信息
        /**
         * Like ParkingEndpoints.mobilePay, this is a relative path with no scheme or host, so it
         * is not a complete address by itself.
         */
        public static String certificationUpload = "pointlife/certification/appUpload.do";// 认证资料上传
        public static String getTenements = "https://gateway.example/auth/my/propety/getTenements";// 查询开门房产信息
        public static String createQrCode = "https://gateway.example/auth/my/propety/createQrCode";// 生成二维码信息
        public static String insertMember = "https://gateway.example/auth/my/propety/insertMember";// 添加家庭成员
        public static String scanQrCode = "https://gateway.example/auth/my/propety/scanQrCode";// 扫描成员二维码加入房屋
        public static String findWyRzParams = "https://gateway.example/auth/my/propety/findWyRzParams";// 查询审核物业
    }

    /**
     * Every field here is computed once, when YjkEndpoints is first initialized. A company URL
     * that changes afterwards is not reflected. If getCompanyUrl returns null at that moment, Java
     * string concatenation makes each value begin with the text null.
     */
    public static class YjkEndpoints {
        /**
         * Each path is appended with no separator, so the base must end in a slash. A base ending
         * in / followed by yjk/findAllgg.dd is the shape every field here expects.
         */
        public static String saveMultipleYjk = BaseApplication.getCompanyUrl() + "wx/saveMultipleYJK.dd";//批量保存
        public static String checkImgUpdate = BaseApplication.getCompanyUrl() + "yjk/kfYJK/checkImgupdate.dd";//查询是否有图片更新
        public static String findAllNotices = BaseApplication.getCompanyUrl() + "yjk/findAllgg.dd";//查询公告
        public static String findHousesPhone = BaseApplication.getCompanyUrl() + "yjk/findHousesPhone.dd";//查询物业电话和紧急联系人电话
        public static String findActivities = BaseApplication.getCompanyUrl() + "yjk/findActivities.dd";//查询活动
        public static String isSignedUp = BaseApplication.getCompanyUrl() + "yjk/isyibaoming.dd";//查询是否已报名该活动
        public static String findPersonSpec = BaseApplication.getCompanyUrl() + "yjk/findpersonspeci.dd";//查询人员信息
        public static String saveInsuranceForm = BaseApplication.getCompanyUrl() + "yjk/saveinsuranceForm2.dd";//报名表存储
        public static String findAllVoteTopics = BaseApplication.getCompanyUrl() + "yjk/findAllwxToupiao1.dd";//查询投票主题
        public static String voteResult = BaseApplication.getCompanyUrl() + "yjk/tpResult.dd";//查询投票结果
        public static String joinVote = BaseApplication.getCompanyUrl() + "yjk/canjiaToupiao.dd";//参加投票
        public static String queryOrderIsPay = BaseApplication.getCompanyUrl() + "yjk/queryOrderIsPay.dd";//查询是否已付款
        /**
         * findHousePhone is a separate address from findHousesPhone above. They differ by one
         * letter and by the wx/zhuye path, so the two are not interchangeable.
         */
        public static String findHousePhone = BaseApplication.getCompanyUrl() + "wx/zhuye/findHousePhone.do";//获取物业电话
    }

    /**
     * Both coupon paths share the marketing/receive prefix on the mall host and differ only in the
     * final segment.
     */
    public static class CouponEndpoints {
        public static String registerCoupon = "http://mall.example/marketing/marketing/receive/registerCoupon.dd";//注册领取优惠券
        public static String propertyCoupon = "http://mall.example/marketing/marketing/receive/propertyCoupon.dd";//认证领取优惠券
    }

    public static class QuestionnaireEndpoints {
        public static String queryQuestionnaireList = "http://mall.example/shop/h5/wenjuandiaochaNew/queryQuestionnaireListNew.dd";//查询我的问卷调查
        /**
         * Grouped with the questionnaire field, but its path is under h5/fee rather than the
         * questionnaire tree.
         */
        public static String queryFee = "http://mall.example/shop/h5/fee/queryFee.dd";//查询费用
    }

    /**
     * Feedback and operator lookup addresses on the mall host under the regula prefix.
     */
    public static class FeedbackEndpoints {
        public static String saveFeedBack = "http://mall.example/regula/app/feedBack/saveFeedBack.dd";//问题反馈
        public static String queryOperatorByHouseId = "http://mall.example/regula/app/house/shop/queryOperatorByHouseId.dd";//根据房屋查询运营人员
        public static String uploadImage = "http://mall.example/regula/app/feedBack/upLoadImg.dd";//上传图片文件
    }

    /**
     * The first two fields are on the mall host, while queryCartNum is on the gateway under
     * order/order/cart, beside the cart fields in ShopOrderEndpoints.
     */
    public static class OrderActiveEndpoints {
        public static String paySuccessUpdateActive = "http://mall.example/order/order/appOrder/paySuccessUpdateActive.dd";
        public static String twoPayIndentSuccessActive = "http://mall.example/order/order/appOrder/twoPayIndentSuccessActive.dd";
        public static String queryCartNum = "https://gateway.example/order/order/cart/queryCartNum";//查询购物车数量
    }

    /**
     * Fee payment addresses on the mall host. payByBalance and secondPayByBalance are distinct
     * paths, as are appPay and appH5Pay.
     */
    public static class AssetPayEndpoints {
        public static String appPay = "http://mall.example/asset/fee2/appPay.dd";//物业费支付
        public static String appH5Pay = "http://mall.example/asset/appH5Pay2.dd";
        public static String addCashbackRecord = "http://mall.example/asset/asset/cashback/record/addCashbackRecord.dd";// 添加返现记录
        public static String payByBalance = "http://mall.example/asset/community/asset/payByBalance.dd";// 物业余额支付
        public static String secondPayByBalance = "http://mall.example/asset/community/asset/secondPayByBalance.dd";
    }

    /**
     * Both ad addresses are on the gateway host but sit in two different service trees, adbasicset
     * and adaccount.
     */
    public static class AdEndpoints {
        public static String queryAppAdPicture = "https://gateway.example/adbasicset/basicSet/Advertising/queryAppadPicture";//查询广告图片
        public static String addPlayAndConsumption = "https://gateway.example/adaccount/dindoadsen/account/addPalyAndConsumptionByApp";//添加播放及消费记录
    }

    /**
     * A single-field group on its own host. The last path segment differs from the field name, and
     * the server sees only the literal.
     */
    public static class QrCodeEndpoints {
        public static String queryQrCodeNew = "https://portal.example/openPlat/yunmou/card/queryQcodeNew";//查询二维码
    }

}
