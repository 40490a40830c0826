/*
 * Lets the user pick a delivery area one level at a time. A list shows the children of the current
 * area, and a row of tabs shows the areas picked so far, followed by a placeholder tab. Tapping a
 * row asks the presenter for that area's children. If there are any, the area becomes a new tab
 * and the list switches to the children. If there are none, the whole picked path is returned to
 * the caller and the activity finishes. Tapping an earlier tab cuts the path back to that level
 * and reloads its children. selectedAreas and the tabs are always rebuilt together, so tab
 * positions match list indexes.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address.select_receiving_area;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.cos.SelectAreaDataAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AreaDataBean;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectReceivingAreaActivity extends BaseActivity<SelectAreaPresenter> implements View.OnClickListener, SelectReceivingAreaContract.AreaView {
    @BindView(R.id.tab_main_hw)
    TabLayout tabLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private SelectAreaDataAdapter adapter;
    /** 选择地区的集合 */
    List<AreaDataBean> selectedAreas=new ArrayList<>();
    boolean requestComplete=false;
    /**
     * Cleared while a popped level reloads so that another tab tap is ignored; showAreas or
     * onRequestComplete sets it again.
     */
    boolean tabsEnabled=true;

    @Override
    protected SelectAreaPresenter createPresenter() {
        return new SelectAreaPresenter(tag);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_select_receiving_area);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setLeftButtonImage(R.mipmap.ic_back_black);
        setTopTitle("选择配送区域");
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new SelectAreaDataAdapter();
        mRecyclerView.setAdapter(adapter);

        // The placeholder tab gets no click listener, so only tabs for areas already picked can
        // trigger popToLevel.
        tabLayout.addTab(tabLayout.newTab().setText("请选择").setTag((Integer) (-1)));
        // "0" is the parent id used for the top-level areas.
        presenter.loadAreas("0");
    }

    @Override
    protected void initListener(){
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AreaDataBean bean=(AreaDataBean) adapter.getData().get(position);
                presenter.loadSubAreas(bean);
            }
        });
    }

    @Override
    public void showAreas(List<AreaDataBean> areas) {
        adapter.setNewData(areas);
        tabsEnabled=true;
    }

    @Override
    public void onAreaChosen(AreaDataBean areaDataBean,List<AreaDataBean> areas) {
        // An empty child list means the tapped area is the last level, so the path, including that
        // area, becomes the result under "selectAreaBeans".
        if(!areas.isEmpty()){
            adapter.setNewData(areas);
            pushArea(areaDataBean);
        } else{
            Intent intent=new Intent();
            selectedAreas.add(areaDataBean);
            intent.putExtra("selectAreaBeans", (Serializable) selectedAreas);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    public void pushArea(AreaDataBean areaDataBean){
        selectedAreas.add(areaDataBean);
        tabLayout.removeAllTabs();
        // Every tab is rebuilt from selectedAreas, and view tag i is the index that onClick later
        // hands to popToLevel.
        for(int i=0;i<selectedAreas.size();i++){
            TabLayout.Tab tabItem=tabLayout.newTab();
            tabItem.setText(selectedAreas.get(i).getAreaName());
            try {
                View tabView = tabItem.view;
                if(tabView==null){
                    return;
                }
                tabView.setTag(i);
                tabView.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tabLayout.addTab(tabItem);
        }
        tabLayout.addTab(tabLayout.newTab().setText("请选择").setTag((Integer) (-1)));
        // The placeholder's index equals the path length; for example, after a province and a city
        // are picked it is tab 2, and selecting it marks the level being chosen.
        tabLayout.getTabAt(selectedAreas.size()).select();
    }

    /** 只保留前 level 级地区，并重新加载最后一级的下级地区 */
    public void popToLevel(int level){
        tabsEnabled=false;
        // Keeps only the first level entries; for example, with [province, city, district],
        // tapping the city tab (tag 1) leaves [province] and reloads the province's children so
        // the city can be picked again.
        List<AreaDataBean> temp=new ArrayList<>();
        for(int i=0;i<level;i++){
            temp.add(selectedAreas.get(i));
        }
        selectedAreas=temp;

        tabLayout.removeAllTabs();
        for(int i=0;i<selectedAreas.size();i++){
            TabLayout.Tab tabItem=tabLayout.newTab();
            tabItem.setText(selectedAreas.get(i).getAreaName());
            try {
                View tabView = tabItem.view;
                if(tabView==null){
                    return;
                }
                tabView.setTag(i);
                tabView.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tabLayout.addTab(tabItem);
        }
        tabLayout.addTab(tabLayout.newTab().setText("请选择").setTag((Integer) (-1)));
        tabLayout.getTabAt(selectedAreas.size()).select();
        // With nothing left, the top level is loaded; otherwise the last kept area is the parent
        // whose children are reloaded.
        if(selectedAreas.size()==0){
            presenter.loadAreas("0");
        } else{
            presenter.loadAreas(selectedAreas.get(selectedAreas.size()-1).getAreaId());
        }
    }

    @Override
    public void onRequestComplete() {
        requestComplete=true;
        tabsEnabled=true;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer index set when the tab was rebuilt, and the cast unboxes it.
        if(tabsEnabled){
            popToLevel((int) v.getTag());
        }
    }
}
