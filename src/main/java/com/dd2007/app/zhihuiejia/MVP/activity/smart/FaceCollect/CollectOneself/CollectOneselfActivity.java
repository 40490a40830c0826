/*
 * Keeps two parallel lists, houseList and checkedList, matched by index. Houses from map1 come
 * first, then map0, and every row starts checked. Tapping the select-all label sets every row to
 * nextAll and then inverts nextAll. Starting collection joins the ids of checked rows into a comma
 * list for PhotoCollect21Activity, or stops with a message when none is checked.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.CollectOneself;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.PhotoCollect.PhotoCollect21Activity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.smart.FaceCollect.ListSelectHomeAndPeopleAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.FaceCollectHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.PhotoCollectRequest;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.FaceCollectResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Collecting the user's own face, opened by FaceCollectHomeNewActivity ("本人采集") with extra
 * "databean" (FaceCollectResponse.DataBean: the user's houses in map1 and map0) when no face of the
 * user is stored yet. The user picks the houses the face is for (all at first); "开始采集" opens
 * PhotoCollect21Activity with "selectHomeBean" carrying the chosen record ids, which takes the photo
 * and uploads it.
 */
public class CollectOneselfActivity extends BaseActivity {

    private FaceCollectResponse.DataBean dataBean;
    private final List<FaceCollectHomeBean> houseList = new ArrayList<>();
    /**
     * One flag per house at the same index; the loop in initView fills it before the adapter
     * receives it.
     */
    private final List<Boolean> checkedList = new ArrayList<>();
    private ListSelectHomeAndPeopleAdapter adapter;
    private TextView tvAll;
    /**
     * The state the next tap of "全选" gives every row.
     */
    private boolean nextAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBean = (FaceCollectResponse.DataBean) getIntent().getSerializableExtra("databean");
        setContentLayout(R.layout.activity_collect_oneself);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("本人采集");
        setLeftButtonImage(R.mipmap.ic_back_black);
        tvAll = findViewById(R.id.tv_all);
        if (dataBean != null) {
            if (dataBean.getMap1() != null) {
                houseList.addAll(dataBean.getMap1());
            }
            if (dataBean.getMap0() != null) {
                houseList.addAll(dataBean.getMap0());
            }
        }
        for (int i = 0; i < houseList.size(); i++) {
            checkedList.add(true);
        }
        // This label matches the all-checked start; nextAll is false, so the first tap clears
        // every row.
        tvAll.setText("取消全选");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListSelectHomeAndPeopleAdapter(checkedList);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(houseList);
    }

    @Override
    protected void initListener() {
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: the first tap sets all rows false, shows "全选" and makes nextAll true; the
                // second tap sets all true, shows "取消全选" and makes nextAll false.
                for (int i = 0; i < checkedList.size(); i++) {
                    checkedList.set(i, nextAll);
                }
                adapter.setCheckedList(checkedList);
                tvAll.setText(nextAll ? "取消全选" : "全选");
                nextAll = !nextAll;
            }
        });
        findViewById(R.id.btn_start_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCollect();
            }
        });
    }

    private void startCollect() {
        StringBuilder ids = new StringBuilder();
        // Example: with rows A, B and C where A and C are checked, the result is "A,C"; a comma is
        // added only once an id is already present.
        for (int i = 0; i < checkedList.size(); i++) {
            if (checkedList.get(i)) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(houseList.get(i).getId());
            }
        }
        // Also reached when there are no houses at all, since ids then stays empty.
        if (TextUtils.isEmpty(ids)) {
            showFailure("请选择房间");
            return;
        }
        PhotoCollectRequest request = new PhotoCollectRequest();
        // Only ids is set; MainUserPresenter.uploadHomeFace uses a non-empty ids in place of the
        // single id.
        request.setIds(ids.toString());
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectHomeBean", request);
        openActivity(PhotoCollect21Activity.class, bundle);
    }
}
