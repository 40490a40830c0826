/*
 * Lets the user change which houses a face photo applies to. It merges the two house lists from
 * the passed-in record into one checkable list and keeps a parallel true/false flag for each row.
 * On submit it sends the checked house ids, with the record's photo id, through the presenter.
 * After a successful update the presenter calls navigateToHome, which returns to the face
 * collection home screen.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.UpdateHouse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.FaceCollectHomeNew.FaceCollectHomeNewActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.smart.FaceCollect.ListSelectHomeAndPeopleNoFaceAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.PhotoCollectRequest;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.FaceCollectHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.FaceCollectResponse;

import java.util.ArrayList;
import java.util.List;

public class UpdateHouseActivity extends BaseActivity implements UpdateHouseContract.UpdateHouseView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_all)
    TextView tvAll;

    /**
     * The value applied to every row on the next tap of the select-all label; it flips after each
     * tap, so taps alternate between checking and clearing all rows.
     */
    boolean ii = true;//下次点击全选时要设置的选中状态

    /**
     * One flag per entry of houseList in the same order, so index i of both lists refers to the
     * same row; the adapter receives this list.
     */
    List<Boolean> checkedList;

    List<FaceCollectHomeBean> houseList;

    private ListSelectHomeAndPeopleNoFaceAdapter adapter;//适配器


    FaceCollectResponse.DataBean dataBean;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Record passed by the caller under the "databean" extra; initView reads both of its house
        // lists and the submit path reads its photo id.
        dataBean = (FaceCollectResponse.DataBean) getIntent().getSerializableExtra("databean");
        setContentLayout(R.layout.activity_modification_house);
    }

    protected UpdateHousePresenter buildPresenter() {
        return new UpdateHousePresenter(tag);
    }

    @Override
    protected void release() {

    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("修改");
        setLeftButtonImage(R.mipmap.ic_back_black);

        checkedList = new ArrayList<>();
        houseList = dataBean.getMap1();

        // With no second list, the label starts as "取消全选" and ii becomes false, so the first tap
        // clears every row.
        if (dataBean.getMap0()==null || dataBean.getMap0().isEmpty()){
            tvAll.setText(ii ? "取消全选" : "全选");
            ii = false;
        }

        if (dataBean.getMap0() != null) {
            // Entries of map1 come first and map0 entries follow, and checkedList is built in that
            // same order.
            houseList.addAll(dataBean.getMap0());
        }
        checkedList = new ArrayList<>();
        // Rows whose isrelation equals 1 start checked; any other value starts unchecked.
        for (int i = 0; i < houseList.size(); i++) {
            if (houseList.get(i).getIsrelation()==1)
            checkedList.add(true);
            else
                checkedList.add(false);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListSelectHomeAndPeopleNoFaceAdapter(checkedList);
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(houseList);

    }

    @OnClick({R.id.btn_start_collect, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                // The label shows the opposite of the action being applied now; e.g. with ii true
                // every row is checked and the label reads "取消全选".
                tvAll.setText(ii ? "取消全选" : "全选");

                for (int i = 0; i < checkedList.size(); i++) {
                    checkedList.set(i, ii);
                }

                // Hands the updated flags to the adapter so the rows redraw with their new states.
                adapter.setCheckedList(checkedList);
                ii = !ii;
                break;
            case R.id.btn_start_collect:
                PhotoCollectRequest photoCollectRequest = new PhotoCollectRequest();
                String ids = "";

                // Builds a comma-joined id string; flags [true, false, true] over ids a, b, c give
                // "a,c," here, which is trimmed to "a,c" below.
                for (int i = 0; i < checkedList.size(); i++) {
                    if (checkedList.get(i)) {
                        ids += houseList.get(i).getId() + ",";
                    }
                }

                // An empty string means no row is checked, so nothing is sent.
                if (TextUtils.isEmpty(ids)) {
                    showFailure("请选择房间");
                    return;
                }

                ids = ids.substring(0, ids.length() - 1);
                photoCollectRequest.setIds(ids);
                // The photo id is taken from the first entry of map1.
                photoCollectRequest.setPhotoId(dataBean.getMap1().get(0).getPhotoId());
                ((UpdateHousePresenter) presenter).updateHouse(photoCollectRequest);
                break;
        }
    }

    @Override
    public void navigateToHome() {
        // CLEAR_TOP brings the existing home screen to the top and removes the activities above
        // it, this one included.
        Intent intent = new Intent(this, FaceCollectHomeNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
