/*
 * Runs the tag requests through the model and turns each reply into a view call. A reply is
 * dropped when the view is gone. Otherwise loading is hidden and the JSON is checked: a parse
 * failure or a false state is shown as an error, and only a valid reply reaches the success call.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.user_info.userHobby;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserHobbyListResponse;

import java.util.ArrayList;

public class UserHobbyPresenter extends BasePresenter<UserHobbyContract.View> {

    private UserHobbyContract.Model model;

    public UserHobbyPresenter(String tag) {
        // The tag is handed to the model's request builder.
        model = new UserHobbyModel(tag);
    }

    public void loadHobbyList() {
        model.loadHobbyList(new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The view has been detached, for example because the activity finished, so
                // nothing is shown.
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                UserHobbyListResponse bean = JsonUtils.parseToT(response, UserHobbyListResponse.class);
                if (bean == null) {
                    getView().showError("数据解析错误");
                } else if (!bean.isState()) {
                    getView().showError(bean.getMsg());
                } else {
                    // A null data list becomes an empty one, because showHobbies loops over the
                    // list and appends custom tags to it.
                    getView().showHobbies(bean.getData() == null ? new ArrayList<>() : bean.getData());
                }
            }
        });
    }

    public void addHobby(final String hobbyName) {
        model.addHobby(hobbyName, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (isSuccess(response)) {
                    // Passes on the captured argument; the name is not read from the reply.
                    getView().onCustomHobbyAdded(hobbyName);
                }
            }
        });
    }

    public void saveUserHobbies(String hobbyNames) {
        model.saveUserHobbies(hobbyNames, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (isSuccess(response)) {
                    getView().onHobbiesSaved();
                }
            }
        });
    }

    /**
     * Shared check for the add and save replies, whose bodies parse as DataStringBean. It also
     * hides loading, so callers need no cleanup of their own. It returns false for a detached
     * view, so getView() is non-null whenever it returns true.
     */
    private boolean isSuccess(String response) {
        if (getView() == null) {
            return false;
        }
        getView().hideLoading();
        DataStringBean bean = JsonUtils.parseToT(response, DataStringBean.class);
        if (bean == null) {
            getView().showError("数据解析错误");
            return false;
        }
        if (!bean.isState()) {
            getView().showError(bean.getMsg());
            return false;
        }
        return true;
    }
}
