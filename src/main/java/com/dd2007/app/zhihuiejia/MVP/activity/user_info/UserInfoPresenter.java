/*
 * Drives the user-info screen: each public action hands the model a fresh callback bound to this
 * presenter, and those callbacks write results back to the view. The userInfo field is shared
 * state, set by setUserInfo or by LoadUserInfoCallback and read by updateUserField. Update
 * callbacks call refreshUserInfo, and UpdateIdCardCallback calls loadIdCardInfo, so changed data
 * is read back from the server.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.user_info;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserInfoResponse;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.UserInfoView> implements BasePresenter.RequestCallback {

    /**
     * Package-private so the callbacks in this package can reach the model and the cached user.
     */
    UserInfoContract.Model model;
    UserInfoResponse.DataBean userInfo;

    /**
     * The model is created once per presenter with the given tag and reused for every request.
     */
    public UserInfoPresenter(String tag) {
        model = new UserInfoModel(tag);
    }

    /**
     * 保存用户信息
     */
    public void setUserInfo(UserInfoResponse.DataBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo() {
        model.loadUserInfo(new LoadUserInfoCallback(this));
    }

    /**
     * 更新用户姓名、性别、地址等
     *
     * @param field 姓名、性别、地址
     * @param value 姓名、性别、地址 参数
     */
    public void updateUserField(String field, String value) {
        // userInfo must be set first, through setUserInfo or a successful refresh, or getId throws
        // on null.
        model.updateUserField(userInfo.getId(), field, value, new UpdateUserFieldCallback(this));
    }

    /**
     * 上传头像
     *
     * @param userId   用户id
     * @param filePath 照片路径
     */
    public void uploadAvatar(String userId, String filePath) {
        model.uploadAvatar(userId, filePath, new UploadAvatarCallback(this));
    }

    /**
     * 退出登录
     */
    public void logout() {
        model.logout(new LogoutCallback(this));
    }

    /**
     * 修改生日日期
     *
     * @param birthdate 生日日期
     */
    public void updateBirthdate(String birthdate) {
        model.updateBirthdate(birthdate, new UpdateBirthdateCallback(this));
    }

    /**
     * 获取爱好标签列表
     */
    public void loadHobbyList() {
        model.loadHobbyList(new LoadHobbyListCallback(this));
    }

    /**
     * 获取规则
     */
    public void loadRule() {
        model.loadRule(new LoadRuleCallback(this));
    }

    /**
     * 查询身份证信息
     */
    public void loadIdCardInfo() {
        model.loadIdCardInfo(new LoadIdCardCallback(this));
    }

    public void updateIdCard(String idCard) {
        model.updateIdCard(idCard, new UpdateIdCardCallback(this));
    }

    @Override
    public void onSuccess(String response, int id) {

    }

    @Override
    public void onFailure(String error, int id, int code) {

    }
}
