/*
 * Builds the points shop screen: a balance header, a seven-column sign-in row, a task list, and a
 * tabbed pager of goods split by shop group. The activity only renders. It asks IntegralPresenter
 * for data, and the answers come back through the IntegralShopView methods. signIn and loadGoods
 * are requested once, at the end of initView. Balance and tasks are requested again on every
 * onResume, so coming back from a task screen refreshes them. A successful reward claim or sign-in
 * reloads balance, sign-in and tasks. The fragments, tabTitles and selectedTab fields keep the
 * pager state between calls to showShopGroups.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integral;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.WebWYH5.WebWYActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.myhouse.MyHouseActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralDetail.IntegralDetailActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralInvite.IntegralInviteActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.FaceCollectHomeNew.FaceCollectHomeNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.user_info.UserInfoActivity;
import com.dd2007.app.zhihuiejia.MVP.fragment.marketing.shopIntegral.IntegralHomeShopsFragment;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.ShopsPagerAdapter;
import com.dd2007.app.zhihuiejia.adapter.shopIntegral.IntegralSignListAdapter;
import com.dd2007.app.zhihuiejia.adapter.shopIntegral.IntegralTaskListAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralOverviewBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralSignInBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntehralTaskBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosMainItemsGroupResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.dd2007.app.zhihuiejia.view.popup.prompt.LoginPromptPopup;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class IntegralShopActivity extends BaseActivity implements IntegralShopContract.IntegralShopView {


    @BindView(R.id.tv_integrl)
    TextView tvIntegrl;
    @BindView(R.id.txt_sign_num)
    TextView txt_sign_num;
    @BindView(R.id.tv_sign_button)
    TextView tvSignButton;
    @BindView(R.id.tv_sign_in_text)
    TextView tvSignInText;
    @BindView(R.id.tv_task_text)
    TextView tvTaskText;
    @BindView(R.id.tv_task_text2)
    TextView tvTaskText2;
    @BindView(R.id.tv_my_integral)
    TextView tvMyIntegral;
    @BindView(R.id.rv_sign_list)
    RecyclerView rvSignList;
    @BindView(R.id.rv_task_list)
    RecyclerView rvTaskList;
    @BindView(R.id.shopsClassification)
    SlidingTabLayout shopsClassification;
    @BindView(R.id.shopsViewPage)
    ViewPager shopsViewPage;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    private IntegralSignListAdapter signAdapter;
    /**
     * Created once in initView and kept for the whole screen; showTaskList swaps its data in
     * place.
     */
    private IntegralTaskListAdapter taskAdapter;
    /**
     * Filled from the "userIntehralResponse" intent extra in initView.
     */
    IntegralOverviewBean overviewBean;

    @Override
    protected BasePresenter createPresenter() {
        // Every presenter cast in this class expects an IntegralPresenter, so an override of
        // createIntegralPresenter must still return one.
        return createIntegralPresenter();
    }

    /**
     * Subclasses can override this to supply a different IntegralPresenter; it receives the
     * activity's tag.
     */
    protected IntegralPresenter createIntegralPresenter() {
        return new IntegralPresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every view the binding class looks up, because that class uses
        // findRequiredView for each id.
        setContentLayout(R.layout.activity_integral_shop);
    }

    @Override
    protected void initListener() {

    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initView() {
        setStatusBar(this);
        // Every label takes the configurable points name from AppPrefs. Changing it there changes
        // the title, the rule button and the section headings together.
        setTopTitle(AppPrefs.getIntegralName());
        setRightButtonText(AppPrefs.getIntegralName() + "规则");
        tvSignInText.setText("连续签到可以获得更多" + AppPrefs.getIntegralName());
        tvTaskText.setText(AppPrefs.getIntegralName() + "任务");
        tvTaskText2.setText("做任务赚" + AppPrefs.getIntegralName());
        tvMyIntegral.setText("我的" + AppPrefs.getIntegralName());
        setLeftButtonImage(R.mipmap.ic_back_white);
        setTitleColor(R.color.white);
        setTopRightTextColor(R.color.white);
        topBar.setBackground(getResources().getDrawable(R.color.themeGreen));
        overviewBean = (IntegralOverviewBean) getIntent().getSerializableExtra("userIntehralResponse");
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.themeGreen));

        rvTaskList.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new IntegralTaskListAdapter();
        rvTaskList.setAdapter(taskAdapter);
        // Only taps on tv_to_complete are handled. A taskState of -1 or 0 opens the way to do the
        // task. A state of 1 claims the reward by passing the rule type as text to exchange (type
        // 2 becomes "2"). Any other state, and any rule type not listed here, does nothing.
        taskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The task is read by position from the adapter's current data, so the position
                // must match the list currently shown.
                int type = taskAdapter.getData().get(position).getRuleType();
                int taskState = taskAdapter.getData().get(position).getTaskState();
                if (view.getId() == R.id.tv_to_complete) {
                    if (type == 1) {//邀请注册
                        if (taskState == -1 || taskState == 0) {//前往完成
                            openActivity(IntegralInviteActivity.class);
                        } else if (taskState == 1) {//领取奖励
                            ((IntegralPresenter) presenter).exchange(type + "");
                        }
                    } else if (type == 2) {//完善资料
                        if (taskState == -1 || taskState == 0) {//前往完成
                            openActivity(UserInfoActivity.class);
                        } else if (taskState == 1) {//领取奖励
                            ((IntegralPresenter) presenter).exchange(type + "");
                        }
                    } else if (type == 3) {
                        if (taskState == -1 || taskState == 0) {//前往完成
                            // Posts the plain string "mServeFragment" on the default EventBus and
                            // then closes this screen, leaving a subscriber elsewhere to react to
                            // it.
                            EventBus.getDefault().post("mServeFragment");
                            finish();
                        } else if (taskState == 1) {//领取奖励
                            ((IntegralPresenter) presenter).exchange(type + "");
                        }
                    } else if (type == 4) {//录入人脸信息
                        if (taskState == -1 || taskState == 0) {//前往完成
                            // Entering face data needs home data. Without it, the prompt popup
                            // opens instead.
                            if (BaseApplication.getHomeData() == null) {
                                showPromptPopup();
                            } else {
                                openActivity(FaceCollectHomeNewActivity.class);
                            }
                        } else if (taskState == 1) {//领取奖励
                            ((IntegralPresenter) presenter).exchange(type + "");
                        }
                    } else if (type == 6) {//维护房屋地址
                        if (taskState == -1 || taskState == 0) {//前往完成
                            openActivity(MyHouseActivity.class);
                        } else if (taskState == 1) {//领取奖励
                            ((IntegralPresenter) presenter).exchange(type + "");
                        }
                    } else if (type == 7) {
                        if (taskState == -1 || taskState == 0) {//前往完成
                            //如果未绑定房屋，弹出提示
                            UserHomeBean.DataBean dataBean = DbUtil.getSelectedDataBean();
                            // The early return leaves the click handler, so no web page opens
                            // while no house is selected.
                            if (dataBean == null) {
                                showPromptPopup();
                                return;
                            }
                            UserBean userBean = BaseApplication.getCurrentUser();

                            String url = BaseApplication.getCompanyUrl();
                            // The company URL is joined directly to "CrApp/index.do", so it must
                            // already end where that path can follow. For user 7 and property 9
                            // the query reads
                            // userId=7&phone=…&propertyId=9&moduleType=3&typeForH5=Android, and
                            // then appType and appVersionName are appended.
                            String wyurl = url + "CrApp/index.do?userId=" + userBean.getUserId()
                                    + "&phone=" + userBean.getPhone()
                                    + "&propertyId=" + dataBean.getPropertyId()
                                    + "&moduleType=3"
                                    + "&typeForH5=Android";
                            String appUserData = wyurl + "&appType=ZHYJ"
                                    + "&appVersionName=" + AppUtils.getAppVersionName();
                            Intent intent = new Intent(getContext(), WebWYActivity.class);
                            intent.putExtra("wy_url", appUserData);
                            String divItemName = "";
                            if (!TextUtils.isEmpty(divItemName)) {
                                intent.putExtra("url_right_title", "");
                                intent.putExtra("right_title", divItemName);
                            }
                            // SINGLE_TOP reuses a WebWYActivity that is already on top of the
                            // stack instead of stacking a second one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } else if (taskState == 1) {//领取奖励
                            ((IntegralPresenter) presenter).exchange(type + "");
                        }
                    }
                }
            }
        });
        ((IntegralPresenter) presenter).signIn();
        ((IntegralPresenter) presenter).loadGoods();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((IntegralPresenter) presenter).loadOverview();
        ((IntegralPresenter) presenter).loadTasks();
    }

    @Override
    public void onRightButtonClick(View view) {
        // The rule page opens in the same web activity, under the same "wy_url" key that the type
        // 7 task uses.
        Bundle bundle = new Bundle();
        bundle.putString("wy_url", "https://cos.portal.example/commenPage/integrationRule.html?appType=ZHYJ");
        openActivity(WebWYActivity.class, bundle);
    }

    @OnClick({R.id.ll_integrl, R.id.tv_sign_button})
    @SuppressLint("ResourceAsColor")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sign_button:
                ((IntegralPresenter) presenter).exchange("5");
                break;
            case R.id.ll_integrl:
                openActivity(IntegralDetailActivity.class, new Bundle());
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showOverview(IntegralOverviewBean overviewBean) {
        // Concatenating with "" turns the survey value into text whatever its numeric type.
        tvIntegrl.setText("" + overviewBean.getData().getIntegralSurvey());
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    public void showSignInfo(IntegralSignInBean signInfo) {
        // A null response leaves the sign-in row as it was.
        if (signInfo != null) {
            //条目布局方式
            int mOrientation = LinearLayoutManager.HORIZONTAL;
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(mOrientation);
            // Seven columns put one week on each row.
            rvSignList.setLayoutManager(new GridLayoutManager(this, 7));
            List<IntegralSignInBean.DataBean.DataListBean> listBeans = signInfo.getData().getDataList();
            IntegralSignInBean.DataBean.DataListBean dataListBean = new IntegralSignInBean.DataBean.DataListBean();
            // Two extra cells are appended to the response's own list: a blank bean, and one dated
            // 30 days ahead as month-day with state -1. With 7 days from the server the grid holds
            // 9 cells, one full row plus two.
            listBeans.add(dataListBean);
            IntegralSignInBean.DataBean.DataListBean dataListBean2 = new IntegralSignInBean.DataBean.DataListBean();
            dataListBean2.setDate(TimeUtils.millis2String(TimeUtils.getMillisByNow(30, TimeConstants.DAY), "MM-dd"));
            dataListBean2.setState(-1);
            listBeans.add(dataListBean2);
            // A fresh adapter on each call replaces the row rather than appending to it.
            signAdapter = new IntegralSignListAdapter();
            rvSignList.setAdapter(signAdapter);
            signAdapter.setNewData(listBeans);
            int integralData = signInfo.getData().getIntegralData();
            // -1 marks today as already signed. The button turns gray and is disabled, and nothing
            // in this class enables it again. Otherwise a value of 10 reads "签到+10".
            if (integralData == -1) {
                tvSignButton.setText("已签到");
                tvSignButton.setBackground(getResources().getDrawable(R.drawable.gray_btn_bg));
                tvSignButton.setEnabled(false);
            } else {
                tvSignButton.setText("签到+" + integralData);
            }
        }
    }

    @Override
    public void showTaskList(IntehralTaskBean taskBean) {
        // A response whose state is false keeps the previous task list.
        if (taskBean.isState()) {
            taskAdapter.setNewData(taskBean.getData());
        }
    }

    @Override
    public void onRewardClaimed(JsonUtils result) {
        // A failed claim shows nothing here. A successful one reloads balance, sign info and
        // tasks.
        if (result.isState()) {
            ToastUtil.toastLongMessage(AppPrefs.getIntegralName() + "领取成功");
            ((IntegralPresenter) presenter).loadOverview();
            ((IntegralPresenter) presenter).signIn();
            ((IntegralPresenter) presenter).loadTasks();
        }
    }

    @Override
    public void showShopGroups(List<CosMainItemsGroupResponse.DataBean> groups) {
        // Old pages are removed from the FragmentManager first, so a repeated call leaves no stale
        // fragments attached. commitNowAllowingStateLoss applies the removal at once, even after
        // state is saved. Any exception is printed, and the rebuild carries on.
        int fragCount = this.fragments.size();
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragCount; i++) {
                ft.remove(this.fragments.get(i));
            }
            ft.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The lists are cleared only after the removal loop has read them.
        this.tabTitles.clear();
        this.fragments.clear();


        //创建商家的所有商品列表
        tabTitles.add("全部");
        // Tab 0 is the all-goods page with an empty id, and the groups follow in server order.
        // With 3 groups there are 4 tabs, and group i sits at tab i+1.
        this.fragments.add(IntegralHomeShopsFragment.newInstance(""));
        //创建分组后的陈列商品列表
        for (int i = 0; i < groups.size(); i++) {
            CosMainItemsGroupResponse.DataBean bean = groups.get(i);
            tabTitles.add(bean.getGroupName());
            this.fragments.add(IntegralHomeShopsFragment.newInstance(bean.getId()));
        }

        // A new pager adapter is built over the same list instances on every call.
        shopsPagerAdapter = new ShopsPagerAdapter(getSupportFragmentManager(), this.fragments, this.tabTitles);
        shopsViewPage.setAdapter(shopsPagerAdapter);
        shopsClassification.setViewPager(shopsViewPage);

        if (tabTitles.size() > 0) {
            //设置默认的索引为0
            shopsViewPage.setCurrentItem(0);
            //设置默认的tab颜色
            if (selectedTab != -1) {
                // Sets the previously highlighted tab back to 11sp black. On the first call
                // selectedTab is -1, so this is skipped. Tab 0 is then shown at 13sp theme green
                // and recorded.
                TextView textView = shopsClassification.getTitleView(selectedTab);
                textView.setTextSize(11);
                textView.setTextColor(getResources().getColor(R.color.black));
            }
            TextView textView = shopsClassification.getTitleView(0);
            textView.setTextSize(13);
            textView.setTextColor(getResources().getColor(R.color.themeGreen));
            selectedTab = 0;

        }
        // One second later, on the handler's thread, the AppBarLayout gets a drag callback that
        // always returns true, so the user can drag it directly. The cast expects the layout
        // params to carry an AppBarLayout.Behavior.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //设置AppBarLayout可以拖动
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        }, 1000);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every returning result reloads the balance, whatever the request or result code.
        super.onActivityResult(requestCode, resultCode, data);
        ((IntegralPresenter) presenter).loadOverview();
    }

    /**
     * Created with the activity, so it posts to the looper of the thread that builds the activity.
     */
    Handler handler = new Handler();
    List<Fragment> fragments = new ArrayList<>();
    List<String> tabTitles = new ArrayList<>();
    /**
     * Index of the highlighted tab; -1 until showShopGroups first runs.
     */
    private int selectedTab = -1;
    ShopsPagerAdapter shopsPagerAdapter;


    /**
     * Shows the prompt centered over the whole window, with clipping off so it can extend past the
     * window bounds.
     */
    private void showPromptPopup() {
        LoginPromptPopup loginPopup = new LoginPromptPopup(getContext());
        loginPopup.setClippingEnabled(false);
        loginPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

}
