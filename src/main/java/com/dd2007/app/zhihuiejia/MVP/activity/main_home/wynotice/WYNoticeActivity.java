/*
 * Lists the property notices of the current house, one row per notice with its title and creation
 * time. Tapping a row opens a dialog with the notice's full text. initView builds the list and its
 * adapter. initData asks the presenter for the saved house's notices, and showNotices replaces the
 * adapter's data.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.wynotice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.WYNoticeResponse;

import java.util.List;

/**
 * Property notices of the current house (MainHomeTopWyFragment, push "ggtz17"). A notice opens in
 * a dialog with its full text.
 */
public class WYNoticeActivity extends BaseActivity<WYNoticePresenter> implements WYNoticeContract.View {

    /**
     * Holds the notices on screen. Item clicks read from its data, so the tapped row and the
     * dialog show the same notice.
     */
    private BaseQuickAdapter<WYNoticeResponse, BaseViewHolder> adapter;

    @Override
    protected WYNoticePresenter createPresenter() {
        return new WYNoticePresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_recyclerview);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("物业公告");
        setLeftButtonImage(R.mipmap.ic_back_black);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Uses the platform two-line row layout: text1 holds the title and text2 the creation
        // time.
        adapter = new BaseQuickAdapter<WYNoticeResponse, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder helper, WYNoticeResponse item) {
                helper.setText(android.R.id.text1, item.getTitle());
                helper.setText(android.R.id.text2, item.getCreateTime());
            }
        };
        recyclerView.setAdapter(adapter);
        // Shown whenever the adapter holds no items, including after an empty answer.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data, null));
    }

    @Override
    protected void initData() {
        // Without a saved house there is no id to ask for. No request is made, and the user is
        // asked to choose a certified room again.
        UserHomeBean.DataBean home = BaseApplication.getHomeData();
        if (home != null) {
            presenter.loadNotices(home.getWyHouseId());
        } else {
            showError("数据异常，请重新选择认证房间");
        }
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The position indexes the same list that showNotices last set.
                WYNoticeResponse notice = adapter.getData().get(position);
                new AlertDialog.Builder(WYNoticeActivity.this)
                        .setTitle(notice.getTitle())
                        .setMessage(notice.getContent())
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }

    @Override
    public void showNotices(List<WYNoticeResponse> notices) {
        // Replaces the whole list instead of appending to it. The presenter always passes a list,
        // empty when there is nothing to show.
        adapter.setNewData(notices);
    }
}
