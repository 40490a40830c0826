/*
 * Shows the user's houses and hands the tapped one back. In onCreate, the "type" extra decides
 * whether a tap only picks a house or also makes it the current house. The "id" extra tells the
 * adapter which row to mark. The presenter fills the list through showHouses, possibly twice. In
 * both modes the chosen house is posted on EventBus and the screen closes.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.switch_house;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.SwitchHouseListAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Lists the user's houses with the one whose id came in extra "id" marked. Tapping a house posts
 * it (UserHomeBean.DataBean) on EventBus and closes. Opened from MyHouseActivity (no "type"), the
 * chosen house also becomes the current house; from AddMemberAndCollectActivity ("type" set) it is
 * only handed back.
 */
public class SwitchHouseActivity extends BaseActivity<SwitchHousePresenter> implements SwitchHouseContract.View {

    private SwitchHouseListAdapter adapter;
    /**
     * True whenever "type" is present and non-empty; TextUtils.isEmpty treats a missing extra as
     * empty, so starting without "type" means switching.
     */
    private boolean pickOnly;

    @Override
    protected SwitchHousePresenter createPresenter() {
        return new SwitchHousePresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pickOnly = !TextUtils.isEmpty(getIntent().getStringExtra("type"));
        setContentLayout(R.layout.activity_recyclerview);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("切换房屋");
        setLeftButtonImage(R.mipmap.ic_back_black);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SwitchHouseListAdapter();
        // The marked id is set before any data arrives, so it applies both to the saved list and
        // to the server's list.
        adapter.setSelectedId(getIntent().getStringExtra("id"));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data, null));
    }

    @Override
    protected void initData() {
        presenter.loadHouses();
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The position indexes the list last given to showHouses, which may still be the
                // saved one if the server has not answered yet.
                UserHomeBean.DataBean house = adapter.getData().get(position);
                if (!pickOnly) {
                    // The current-home id, the house id and the in-memory home data are set
                    // together, so all three describe the same house.
                    AppPrefs.setCurrentHomeId(house.getId());
                    AppPrefs.saveHouseId(house.getHouseId());
                    BaseApplication.setHomeData(house);
                }
                // The house is posted in both modes, so subscribers learn of the choice even when
                // it is only a pick.
                EventBus.getDefault().post(house);
                finish();
            }
        });
    }

    @Override
    public void showHouses(List<UserHomeBean.DataBean> houses) {
        adapter.setNewData(houses);
    }
}
