/*
 * Shows a person's door-opening records or share records as two tabs, each held by a fragment
 * inside the container layout. initView reads the "queryType" extra and opens one tab; tab clicks
 * restyle the two labels and then switch. Each fragment is created and added, with a tag, the
 * first time its tab is shown. After that, every switch runs one transaction that hides all known
 * fragments and shows the chosen one. The presenter is a RecordPresenter, but this screen does
 * nothing with its results.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.QueryRecord;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.OpenRecordsFrag.OpenRecordsFragment;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.ShareRecordsFrag.ShareRecordsFragment;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.SuperOpenRecordResponse;

/**
 * describe:
 * 展示开门记录和分享记录的界面
 */

public class QueryRecordActivity extends BaseActivity implements QueryRecordContract.RecordView {


    /**
     * Set by QueryRecordActivity_ViewBinding; the two tab labels also send their clicks to
     * onViewClicked.
     */
    @BindView(R.id.tv_open_records)
    TextView tvOpenRecords;
    @BindView(R.id.tv_share_records)
    TextView tvShareRecords;
    @BindView(R.id.container)
    FrameLayout mFrameLayout;
    /**
     * Created on first show and kept, so later switches reuse this instance instead of adding a
     * second fragment to the container.
     */
    private OpenRecordsFragment openRecordsFragment;
    private OpenRecordsFragment openRecordsFragmentBackup;
    private ShareRecordsFragment shareRecordsFragment;

    /**
     * 1 while the open-records tab is shown and 2 while the share-records tab is shown; only the
     * two show methods write it.
     */
    private int currentTab = 1;
    private FragmentManager fragmentManager;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through the protected newPresenter, so a subclass can override that method to
        // supply a different RecordPresenter.
        return newPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_keys_query_record);
    }

    protected RecordPresenter newPresenter() {
        return new RecordPresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setLeftButtonImage(R.mipmap.ic_back_black);
        // Both show methods use this manager, so it must be set here before the first tab is shown
        // below.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        String queryType = getIntent().getStringExtra("queryType");
        // The extra must be present, or equals throws on null; any value other than "open" selects
        // the share tab.
        if (queryType.equals("open")) {
            setTopTitle("开门记录");
            showOpenRecords();
        } else {
            showShareRecords();
            setTopTitle("邀请记录");
        }
    }

    @Override
    protected void initListener() {

    }



    @OnClick({R.id.tv_open_records, R.id.tv_share_records})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_open_records:
                // 显示开门记录的Fragment
                updateTabStyles(tvOpenRecords, tvShareRecords);
                // This is set after updateTabStyles, because that method only clears the
                // unselected tab's background and never sets the selected one.
                tvOpenRecords.setBackground(getResources().getDrawable(R.drawable.shape_solid_green_radius4_doorleft));
                showOpenRecords();
                break;
            case R.id.tv_share_records:
                // 显示分享记录的Fragment
                updateTabStyles(tvShareRecords, tvOpenRecords);
                tvShareRecords.setBackground(getResources().getDrawable(R.drawable.shape_solid_green_radius4_doorright));
                showShareRecords();
                break;
        }
    }

    private void updateTabStyles(TextView selectedTab, TextView unselectedTab) {
        selectedTab.setTextColor(getResources().getColor(R.color.white));
        unselectedTab.setTextColor(getResources().getColor(R.color.themeGreen));
        unselectedTab.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * On the first call the fragment is added, then hidden by hideFragments, then shown.
     * Operations apply in order, so the final show wins and it ends visible.
     */
    private void showOpenRecords() {
        // 确保Tab的选中状态正确
        currentTab = 1;
        // 切换到开门记录的Fragment
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (openRecordsFragment == null) {
            openRecordsFragment = OpenRecordsFragment.newInstance("开门记录");
            transaction.add(R.id.container, openRecordsFragment, "open");
        }
        hideFragments(transaction);
        transaction.show(openRecordsFragment);
        // Unlike commit, this does not throw if the activity state is already saved, but such a
        // switch may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void showShareRecords() {
        // 确保Tab的选中状态正确
        currentTab = 2;
        // 切换到分享记录的Fragment
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (shareRecordsFragment == null) {
            shareRecordsFragment = ShareRecordsFragment.newInstance("分享记录");
            transaction.add(R.id.container, shareRecordsFragment, "share");
        }
        hideFragments(transaction);
        transaction.show(shareRecordsFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有的Fragment
     *
     * @param transaction 事务
     */
    public void hideFragments(FragmentTransaction transaction) {
        // A null transaction is ignored; fragments that were never created are skipped.
        if (transaction != null) {
            if (openRecordsFragment != null) {
                transaction.hide(openRecordsFragment);
            }
            if (shareRecordsFragment != null) {
                transaction.hide(shareRecordsFragment);
            }
            if (openRecordsFragmentBackup != null) {
                transaction.hide(openRecordsFragmentBackup);
            }
        }
    }

    /**
     * Left empty: this screen renders nothing from presenter results itself.
     */
    @Override
    public void onRecordsLoaded(SuperOpenRecordResponse openRecordResponse) {

    }
}
