/*
 * Hosts the intercom page of the smart tab with no presenter of its own. A tap on the my-intercoms
 * row either opens MyTalkBackActivity or shows the login prompt. A child CallRecordsFragment
 * placed in fl_call_records shows the records. That child is added only on a fresh start, but each
 * time the view is created it is handed a TalkbackRoomBean built from the cached home data.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_talkback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.CallRecordsFrag.CallRecordsFragment;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.MyTalkBack.MyTalkBackActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BaseFragment;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.TalkbackRoomBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;

/**
 * 云对讲 page of the smart tab. It sends no requests itself and leads to the user's intercoms
 * (MyTalkBackActivity), which needs a logged-in user; below, the intercom call records of the
 * current house's estate (CallRecordsFragment).
 */
public class MainSmartTalkBackFragment extends BaseFragment<BasePresenter> {

    /**
     * Stores the tab name under "type"; nothing in this class reads it back.
     */
    public static MainSmartTalkBackFragment newInstance(String tabName) {
        MainSmartTalkBackFragment fragment = new MainSmartTalkBackFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", tabName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null: nothing in this page calls a presenter.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_hw_talkback, container, false);
        rootView.findViewById(R.id.ll_my_talkback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged out: the login popup replaces navigation, and the click ends here.
                if (BaseApplication.getCurrentUser() == null) {
                    showPopupWindow();
                    return;
                }
                openActivity(MyTalkBackActivity.class);
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on a first creation: after a restore the child manager already holds the restored
        // CallRecordsFragment, and replacing it would make a second instance. commitNow makes the
        // child findable by id in the lines just below.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.fl_call_records, CallRecordsFragment.newInstance()).commitNow();
        }
        UserHomeBean.DataBean home = BaseApplication.getHomeData();
        // The lookup finds either the child added above or the restored one, and the room bean is
        // rebuilt on every view creation so the records follow the current house; with no user or
        // no cached home, no room is set here.
        if (BaseApplication.getCurrentUser() != null && home != null) {
            ((CallRecordsFragment) getChildFragmentManager().findFragmentById(R.id.fl_call_records)).setRoomBean(new TalkbackRoomBean(1, home));
        }
    }

    /**
     * Both hooks are empty: all setup runs in onCreateView and onViewCreated.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
