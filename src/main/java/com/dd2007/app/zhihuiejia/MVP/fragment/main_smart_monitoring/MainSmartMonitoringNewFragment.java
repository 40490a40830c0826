/*
 * Lists the cameras of the current house as tappable rows and plays the chosen camera's video in a
 * player that stays hidden until the first address arrives. initData checks for a logged-in user
 * and a selected house before it asks the presenter. A tap on a row goes to the presenter, which
 * calls playVideo back with the address. Leaving the page in the pager or pausing releases the
 * players, and becoming visible reloads the list.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_monitoring;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BaseFragment;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.CameraListResponse;

import java.util.List;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * 云监控 page of the smart tab: the cameras of the current house; tapping one plays its video of
 * today in the player at the top. Needs a logged-in user with a selected house.
 */
public class MainSmartMonitoringNewFragment extends BaseFragment<MainSmartMonitoringPresenter> implements MainSmartMonitoringContract.MonitoringView {

    private JzvdStd videoPlayer;
    private TextView tvHint;
    private LinearLayout llCameras;
    private View rootView;

    public static MainSmartMonitoringNewFragment newInstance(String tabName) {
        MainSmartMonitoringNewFragment fragment = new MainSmartMonitoringNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", tabName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MainSmartMonitoringPresenter createPresenter() {
        return new MainSmartMonitoringPresenter(tag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_hw_monitoring, container, false);
        videoPlayer = rootView.findViewById(R.id.jz_video);
        tvHint = rootView.findViewById(R.id.tv_monitoring_hint);
        llCameras = rootView.findViewById(R.id.ll_cameras);
        initView();
        initData();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before the view exists, and initData would then reach null
        // views.
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser) {
            initData();
        } else {
            // Hiding the page stops playback, so the video does not keep running behind a
            // neighbouring tab.
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void initView() {
        videoPlayer.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        UserHomeBean.DataBean home = BaseApplication.getHomeData();
        if (BaseApplication.getCurrentUser() == null) {
            showHint("登录后查看小区监控");
        } else if (home == null) {
            showHint("请先选择房屋");
        } else {
            presenter.loadCameras(home.getHouseId());
        }
    }

    private void showHint(String hint) {
        // The rows are removed so that a hint never appears beside an old camera list, for example
        // after logging out.
        llCameras.removeAllViews();
        tvHint.setText(hint);
        tvHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCameras(List<CameraListResponse.DataBean> cameras) {
        // The rows are rebuilt from scratch on every reply, because initData runs each time the
        // page becomes visible.
        llCameras.removeAllViews();
        if (cameras == null || cameras.isEmpty()) {
            showHint("暂无监控设备");
            return;
        }
        tvHint.setVisibility(View.GONE);
        // The loop variable is final so that each row's listener keeps its own camera.
        for (final CameraListResponse.DataBean camera : cameras) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_camera_row, llCameras, false);
            ((TextView) row.findViewById(R.id.tv_row_title)).setText(camera.getCameraName());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadVideoUrl(camera);
                }
            });
            llCameras.addView(row);
        }
    }

    @Override
    public void playVideo(CameraListResponse.DataBean camera, String url) {
        // setUp replaces whatever was loaded before, and the camera name becomes the player's
        // title.
        videoPlayer.setVisibility(View.VISIBLE);
        videoPlayer.setUp(url, camera.getCameraName());
        videoPlayer.startVideo();
    }
}
