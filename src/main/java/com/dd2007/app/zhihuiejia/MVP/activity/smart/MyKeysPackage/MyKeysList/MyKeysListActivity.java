/*
 * Displays the user's keys and hands a tapped entry to the OpenDoor screen, then passes door-open
 * events that come back over EventBus to the presenter. onCreate registers the activity as an
 * EventBus subscriber and onDestroy unregisters it, so addOpenRecord only receives events while
 * the screen exists. initView either parses the intent JSON straight into showKeyList or asks the
 * presenter to load locks. showKeyList builds a fresh adapter and click handler each time, and
 * every presenter call casts the presenter field to MyKeysListPresenter.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysList;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.OpenDoor.OpenDoor;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.smart.MyKeys.ListMyLocksNewAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyLocksNewBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyLocksNewResponse;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows a key list passed in as JSON under the intent extra "MyLocksNewBean", or loads it when
 * none is passed. Tapping either row area opens OpenDoor with just that one entry.
 */
public class MyKeysListActivity extends BaseActivity implements MyKeysContract.View {
    private ListMyLocksNewAdapter adapter;
    /**
     * MyKeysListActivity_ViewBinding assigns this from R.id.rv_mykeys by writing the field
     * directly, so it cannot be private.
     */
    @BindView(R.id.rv_mykeys)
    RecyclerView recyclerView;

    @Override
    protected BasePresenter createPresenter() {
        // Built through newPresenter; the casts to MyKeysListPresenter in initView and
        // addOpenRecord depend on the presenter having that type.
        return newPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_keys);
        // EventBus throws when the same subscriber registers twice, so this check keeps a repeated
        // onCreate path from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown so that no event reaches the activity once it is
        // being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 创建Presenter
     *
     * @return 需要使用的Presenter
     */
    protected MyKeysListPresenter newPresenter() {
        return new MyKeysListPresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);

        //设置左图标
        setLeftButtonImage(R.mipmap.ic_back_black);
        //设置标题
        setTopTitle("我的钥匙");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no extra, the list is loaded. With an extra whose data is null or empty, nothing is
        // shown and the list keeps no adapter.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("MyLocksNewBean"))) {
            MyLocksNewResponse response = JsonUtils.parseToT(getIntent().getStringExtra("MyLocksNewBean"), MyLocksNewResponse.class);
            if (response.getData() != null && !response.getData().isEmpty()) {
                showKeyList(response.getData());
            }
        } else {
            ((MyKeysListPresenter) presenter).loadLocks();
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void showKeyList(List<MyLocksNewBean> locksList) {
        // A new adapter replaces any earlier one on every call, so the click listener below is
        // attached again each time.
        adapter = new ListMyLocksNewAdapter(locksList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter parameter shadows the field, so the entry is read by position from
                // the adapter that raised the click.
                MyLocksNewBean    locksBean = (MyLocksNewBean) adapter.getData().get(position);
                Bundle            bundle    = new Bundle();
                MyLocksNewResponse response;
                List<MyLocksNewBean> list = new ArrayList<>();
                // Clicks on child views other than the two handled ids fall through and do
                // nothing.
                switch (view.getId()) {
                    case R.id.rl_keys_home:
                        //      跳转开门
                        response = new MyLocksNewResponse();
                        list.add(locksBean);
                        response.setData(list);
                        // OpenDoor receives the response as JSON under "OpenDoorBean", and
                        // "MyKeysListActivity" is the same text that addOpenRecord compares event
                        // activity types against.
                        bundle.putString("OpenDoorBean", GsonUtils2.getInstance().toJson(response));
                        bundle.putString("activity_type", "MyKeysListActivity");
                        openActivity(OpenDoor.class, bundle);
                        break;
                    case R.id.rl_keys_home_share:
                        response = new MyLocksNewResponse();
                        list.add(locksBean);
                        response.setData(list);
                        bundle.putString("OpenDoorBean", GsonUtils2.getInstance().toJson(response));
                        bundle.putString("activity_type", "MyKeysListActivity");
                        openActivity(OpenDoor.class, bundle);
                        break;
                }
            }
        });
    }

    /**
     * Runs on the main thread for every posted GuardListBean, and only those whose activity type
     * is exactly "MyKeysListActivity" go to the presenter. MyKeysListNewActivity subscribes with
     * the same check, so both screens act on such an event while both are registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addOpenRecord(MyLocksNewBean.GuardListBean lockBean) {
        if (lockBean.getActivityType().equals("MyKeysListActivity")) {
            ((MyKeysListPresenter) presenter).openDoor(lockBean);
        }
    }

    /**
     * The remaining View callbacks do nothing on this screen.
     */
    @Override
    public void onDoorClick(MyLocksNewBean.GuardListBean lockBean) {
    }

    @Override
    public void onPropertySelected(String property) {
    }

    @Override
    public void onOpenDoorResult(boolean success, String msg, MyLocksNewBean.GuardListBean guardListBean) {
    }

    @Override
    public void onFloorSelected(int index) {
    }
}
