/*
 * Screen where a resident grants a visitor time-limited access. It shows the visitor's face image
 * from the launching Intent and offers six fixed durations in a three-column grid. On confirm it
 * builds an AuthorizationRequest from the chosen time window and the cached home data. The request
 * goes to the presenter made in createPresenter, which onViewClicked casts back to
 * AuthorizationPresenter, so that factory must keep returning that type.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.authorization;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.smart.talkback.ListAuthorizationTimeAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.AuthorizationRequest;

import java.util.ArrayList;
import java.util.List;

public class AuthorizationActivity extends BaseActivity implements AuthorizationContract.AuthorizationView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_visitorFace)
    ImageView ivVisitorFace;
    private ListAuthorizationTimeAdapter authorizationAdapter;
    /**
     * Filled from Intent extras in initView; getStringExtra returns null for an absent extra, so
     * the empty defaults of propertyId and houseId are overwritten either way.
     */
    private String visitorFaceUrl,deviceId,propertyId="",houseId="";

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_authorization);
    }

    /**
     * Separate factory so createPresenter hands back the concrete type that onViewClicked casts
     * to.
     */
    protected AuthorizationPresenter buildPresenter() {
        return new AuthorizationPresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setLeftButtonImage(R.mipmap.ic_back_black);
        setTopTitle("访客授权");

        visitorFaceUrl = getIntent().getStringExtra("visitorFaceUrl");
        deviceId = getIntent().getStringExtra("deviceId");
        propertyId = getIntent().getStringExtra("propertyId");
        houseId = getIntent().getStringExtra("houseId");

        // Glide loads the image asynchronously and binds the request to this activity's lifecycle.
        Glide.with(this)
                .load(visitorFaceUrl)
                .into(ivVisitorFace);

        //时间类型
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        authorizationAdapter = new ListAuthorizationTimeAdapter();
        recyclerView.setAdapter(authorizationAdapter);
        // Labels are in the same order as the position-to-minutes mapping in onViewClicked;
        // reordering or adding one here needs the same change there.
        List<String> texts = new ArrayList<>();
        texts.add("30分钟");
        texts.add("1小时");
        texts.add("3小时");
        texts.add("6小时");
        texts.add("9小时");
        texts.add("12小时");
        authorizationAdapter.setNewData(texts);
        authorizationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only records the choice in the adapter; nothing is sent until the confirm button
                // is pressed.
                authorizationAdapter.setSelectedPosition(position);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_affirm)
    public void onViewClicked() {
        //确认授权
        int selectedPosition3 = authorizationAdapter.getSelectedPosition();
        // Position maps to duration, and any position outside 0 to 5 keeps this 30-minute default.
        // Example: position 2 gives 60 * 3 = 180 minutes.
        int minutes = 30;
        if (selectedPosition3 == 0){
            minutes = 30;
        }else if (selectedPosition3 == 1){
            minutes = 60;
        }else if (selectedPosition3 == 2){
            minutes = 60 * 3;
        }else if (selectedPosition3 == 3){
            minutes = 60 * 6;
        }else if (selectedPosition3 == 4){
            minutes = 60*9;
        }else if (selectedPosition3 == 5){
            minutes = 60*12;
        }
        long nowMills = TimeUtils.getNowMills();
        String startTime = TimeUtils.millis2String(nowMills);
        // The window starts now. With 180 minutes, 180*60*1000 = 10,800,000 ms are added. The
        // largest case, 720*60*1000 = 43,200,000, still fits in an int before it is added to the
        // long.
        String endTime = TimeUtils.millis2String(nowMills+minutes*60*1000);

        UserHomeBean.DataBean homeData = BaseApplication.getHomeData();
        // Address is the four names from the application-wide home data joined with no separator.
        String address = homeData.getHouseName() + homeData.getBuildingName() + homeData.getUnitName() + homeData.getPropertyName();

        AuthorizationRequest request = new AuthorizationRequest();
        request.setStartTime(startTime);
        request.setEndTime(endTime);
        request.setAddress(address);
        request.setVisitorFaceUrl(visitorFaceUrl);
        request.setHouseId(houseId);
        request.setPropertyId(propertyId);

        ((AuthorizationPresenter) presenter).authorize(request);
    }
}
