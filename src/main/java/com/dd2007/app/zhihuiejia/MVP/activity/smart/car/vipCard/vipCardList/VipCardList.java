/*
 * Lists the user's parking cards and opens the renewal or application screen. The park tab's
 * presenter fetches the cards each time the activity resumes and passes them to showCarCards,
 * which replaces the adapter's rows. The property-company extra received at launch is passed
 * unchanged to whichever screen opens next.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.car.vipCard.vipCardList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.vipCard.applyCard.ApplyCarCard;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.vipCard.reApplyCard.ReApplyCard;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_park.CarCardContract;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_park.CarCardPresenter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.CarCloudCardResponse;

import java.util.List;

/**
 * The user's parking cards (ParkingEndpoints.queryCloudCardMains, through the park tab's
 * CarCardPresenter), opened by MainSmartParkFragment with extra "wyHouseURLArray" (the property
 * companies' addresses, passed on); applications show their state. A card opens ReApplyCard ("续费");
 * the right button opens ApplyCarCard for a new card.
 */
public class VipCardList extends BaseActivity<CarCardPresenter> implements CarCardContract.CarCardView {

    /**
     * Set in initView and read by the click listener and by showCarCards, so both rely on initView
     * having run first.
     */
    private BaseQuickAdapter<CarCloudCardResponse.DataBean, BaseViewHolder> adapter;

    @Override
    protected CarCardPresenter createPresenter() {
        return new CarCardPresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_recyclerview);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("停车月卡");
        setLeftButtonImage(R.mipmap.ic_back_black);
        setRightButtonText("办理月卡");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Uses the platform's two-line row: the plate number on top and the status or remaining
        // days below.
        adapter = new BaseQuickAdapter<CarCloudCardResponse.DataBean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder helper, CarCloudCardResponse.DataBean item) {
                helper.setText(android.R.id.text1, item.getVehicleNo());
                // When stateName is null the remaining days are shown, so days "30" gives "剩余30天".
                // Otherwise the state name takes their place, which is how applications show their
                // state.
                helper.setText(android.R.id.text2, item.getStateName() == null ? "剩余" + item.getDays() + "天" : item.getStateName());
            }
        };
        recyclerView.setAdapter(adapter);
        // Inflated without a parent. The adapter shows it whenever the card list is empty.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data, null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once means the list is fetched again after the user returns
        // from ReApplyCard or ApplyCarCard.
        presenter.fetchCarCards();
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The position indexes the list last given to setNewData.
                CarCloudCardResponse.DataBean card = adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("type", "续费");
                bundle.putString("vehicleNo", card.getVehicleNo());
                bundle.putString("days", card.getDays());
                // Passed on as received. This is null when the launch intent carried no such
                // extra.
                bundle.putString("wyHouseURLArray", getIntent().getStringExtra("wyHouseURLArray"));
                openActivity(ReApplyCard.class, bundle);
            }
        });
    }

    @Override
    public void onRightButtonClick(View view) {
        Bundle bundle = new Bundle();
        // Only the company extra is passed, because no card has been chosen here.
        bundle.putString("wyHouseURLArray", getIntent().getStringExtra("wyHouseURLArray"));
        openActivity(ApplyCarCard.class, bundle);
    }

    @Override
    public void showCarCards(List<CarCloudCardResponse.DataBean> data) {
        // Replaces the rows rather than appending, so each fetch shows the whole current list.
        adapter.setNewData(data);
    }
}
