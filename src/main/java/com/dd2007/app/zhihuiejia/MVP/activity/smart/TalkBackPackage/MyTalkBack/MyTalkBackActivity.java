/*
 * Shows the user's intercoms in two lists: one grouped by department from a JSON list cached in
 * AppPrefs, and one grouped by house from devices the presenter delivers to showHouseGroups.
 * initView sets up both adapters, shows any cached list at once, then asks the presenter to load
 * fresh data. The house list's adapter receives the presenter as its operations. The presenter can
 * call sendInvitationSms to hand an invitation text to the device's SMS app.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.MyTalkBack;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.smart.talkback.MyTalkBackAdapter;
import com.dd2007.app.zhihuiejia.adapter.smart.talkback.MyTalkBackZZWAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.TalkBackItemBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyTalkBackResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyTalkBackZZWResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.dd2007.app.zhihuiejia.tools.ui.DialogUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MyTalkBackActivity extends BaseActivity implements MyTalkBackContract.MyTalkBackView {

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected MyTalkBackPresenter newPresenter() {
        return new MyTalkBackPresenter(tag);
    }

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.zzw_recyclerView)
    RecyclerView mZZWRecyclerView;

    private MyTalkBackAdapter adapter;

    /**
     * Department entries, read from the cache in initView and used again by groupByDepartment and
     * refreshList.
     */
    List<MyTalkBackResponse> responses;

    private MyTalkBackZZWAdapter zzwAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_talkback);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setLeftButtonImage(R.mipmap.ic_back_black);
        setTopTitle("我的对讲");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyTalkBackAdapter(MyTalkBackActivity.this);
        mRecyclerView.setAdapter(adapter);

        mZZWRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The cast requires the presenter from newPresenter to implement MyTalkBackOperations;
        // otherwise it throws ClassCastException.
        zzwAdapter = new MyTalkBackZZWAdapter((MyTalkBackContract.MyTalkBackOperations) presenter);
        mZZWRecyclerView.setAdapter(zzwAdapter);

        // refreshList hides this when a cached list is shown.
        showLoading();

        responses = new ArrayList<>();
        if (!TextUtils.isEmpty(AppPrefs.getTalkBackList())) {
            String cacheData = AppPrefs.getTalkBackList();
            responses = GsonUtils2.getInstance().fromJson(cacheData, new TypeToken<List<MyTalkBackResponse>>() {
            }.getType());
            refreshList();
        }
        ((MyTalkBackPresenter) presenter).loadMyTalkBackList();
    }

    @Override
    protected void initListener() {
        adapter.setListener(new MyTalkBackAdapter.ActionListener() {
            @Override
            public void openDoor(MyTalkBackResponse beanNew) {
                DialogUtils.showToast(MyTalkBackActivity.this, 0);
            }

            @Override
            public void makeCall(MyTalkBackResponse beanNew) {
            }
        });
    }

    private void refreshList() {
        hideLoading();
        // The cache is written only when it is empty, so an existing cached list is never
        // overwritten here.
        if (TextUtils.isEmpty(AppPrefs.getTalkBackList())) {
            String data = GsonUtils2.getInstance().toJson(responses);
            AppPrefs.setTalkBackList(data);
        }
        adapter.setNewData(groupByDepartment());
    }

    /**
     * A response with a non-empty department name opens a new group and joins it. Later responses
     * without a name join the latest group, and any before the first named one are dropped.
     * Example: X, unnamed, Y gives group X with two entries and group Y with one.
     */
    private List<TalkBackItemBean> groupByDepartment() {
        List<TalkBackItemBean> data = new ArrayList<>();
        List<MyTalkBackResponse> rules = null;
        for (MyTalkBackResponse response : responses) {
            if (!TextUtils.isEmpty(response.getDepName())) {
                TalkBackItemBean item = new TalkBackItemBean();
                rules = new ArrayList<>();
                data.add(item);
                item.setDepName(response.getDepName());
                item.setTalkBackResponses(rules);
            }
            if (rules != null) {
                rules.add(response);
            }
        }
        return data;
    }

    @Override
    public void showHouseGroups(List<MyTalkBackZZWResponse.DataBean> beans) {
        // The first pass keeps each distinct house id once, in the order first seen.
        List<String> houseIds = new ArrayList<>();
        // 获取房屋列表
        for (int i = 0; i < beans.size(); i++) {
            MyTalkBackZZWResponse.DataBean bean = beans.get(i);
            if (!houseIds.contains(bean.getHouseId())) {
                houseIds.add(bean.getHouseId());
            }
        }
        // 整理成每个房屋的对应的所有对讲
        List<MyTalkBackZZWResponse> responses = new ArrayList<>();
        // 从房屋开始进行循环刷选
        for (int i = 0; i < houseIds.size(); i++) {
            String houseId = houseIds.get(i);
            MyTalkBackZZWResponse response = new MyTalkBackZZWResponse();
            List<MyTalkBackZZWResponse.DataBean> houseBean = new ArrayList<>();
            // Each house takes every matching device in order, and its name comes from the last
            // match. Example: devices in houses h1, h2, h1 give h1 with the first and third
            // devices and h2 with the second.
            for (int j = 0; j < beans.size(); j++) {
                MyTalkBackZZWResponse.DataBean bean = beans.get(j);
                if (houseId.equals(bean.getHouseId())) {
                    houseBean.add(bean);
                    response.setHouseName(bean.getHouseName());
                }
            }
            response.setData(houseBean);
            responses.add(response);
        }
        zzwAdapter.setNewData(responses);
    }

    /**
     * 发送访客邀请短信
     */
    @Override
    public void sendInvitationSms(String shortUrl, MyTalkBackZZWResponse.DataBean bean) {
        String dName;
        // Type intercomType8 shows the house name alone; other types append intercomPower to it.
        if ("intercomType8".equals(bean.getIntercomType())) dName = bean.getHouseName();
        else {
            dName = bean.getHouseName() + bean.getIntercomPower();
        }
        String sms = "【示例应用】邀请拜访" + dName + "，可以使用二维码开门4次。浏览器打开" + shortUrl
                + "，打开链接的二维码展示给该门禁摄像头即可开门";
        // smsto: with no number lets the user choose the recipient in the SMS app, with the text
        // prefilled through sms_body.
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", sms);
        startActivity(intent);
    }
}
