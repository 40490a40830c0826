/*
 * Screen that sets the door-activity layout, applies the status bar, a title and a back icon, and
 * creates its presenter with the inherited tag. Its listener and view setup hooks are empty.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_door_new;

import android.os.Bundle;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;

public class MainSmartDoorNewActivity extends BaseActivity<MainSmartDoorNewPresenter> {

    @Override
    protected MainSmartDoorNewPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.fragment_main_hw_door_activity);
        setStatusBar(this);
        setTopTitle("手机开门");
        setLeftButtonImage(R.mipmap.ic_back_black);
    }

    @Override
    protected void initListener() {
    }

    /**
     * createPresenter delegates here, so the presenter and its model share this activity's tag.
     */
    protected MainSmartDoorNewPresenter newPresenter() {
        return new MainSmartDoorNewPresenter(tag);
    }

    @Override
    protected void initView() {

    }
}
