/*
 * Lets the user search for an estate, pick one and move on to the room step. initView builds a
 * list with one line per estate, and initData asks the presenter for the full list. The search
 * button repeats the query with the typed text, and the presenter answers through showProjects.
 * Tapping a row copies every extra this screen was started with into a new bundle, adds the chosen
 * estate as "project" and opens SelectHomeActivity. The intent's "mobile" extra is sent with every
 * query.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.select_project;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.select_home.SelectHomeActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ProjectBean;

import java.util.List;

/**
 * Second step of the online certification (after AuthenticationOnlineActivity): search and pick
 * the estate. Extras mobile, name, sign, idcard and images are passed on to SelectHomeActivity
 * together with the chosen "project".
 */
public class SelectProjectActivity extends BaseActivity<SelectProjectPresenter> implements SelectProjectContract.View {

    private EditText etSearch;
    /**
     * Holds the current search result; item positions on a tap index into its data list.
     */
    private BaseQuickAdapter<ProjectBean.DataBean, BaseViewHolder> adapter;

    @Override
    protected SelectProjectPresenter createPresenter() {
        return new SelectProjectPresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_select_project);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("选择小区");
        setLeftButtonImage(R.mipmap.ic_back_black);
        etSearch = findViewById(R.id.et_search);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ProjectBean.DataBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder helper, ProjectBean.DataBean item) {
                // Each row shows only the estate's house name, in the platform's single-text row
                // layout.
                helper.setText(android.R.id.text1, item.getHouseName());
            }
        };
        recyclerView.setAdapter(adapter);
        // When a result is empty the adapter shows this layout instead of rows, so a search with
        // no matches is visible as such.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data, null));
    }

    @Override
    protected void initData() {
        // The first query sends an empty name, which the contract defines as listing every estate
        // the server offers.
        presenter.queryProjects("", getIntent().getStringExtra("mobile"));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the trim, a search of only spaces behaves like the initial empty
                // query and lists every estate.
                presenter.queryProjects(etSearch.getText().toString().trim(), getIntent().getStringExtra("mobile"));
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The position indexes the adapter's current data, which is the list last passed
                // to showProjects.
                ProjectBean.DataBean project = adapter.getData().get(position);
                Bundle bundle = new Bundle();
                // Everything the certification form collected is handed on unchanged.
                if (getIntent().getExtras() != null) {
                    // The incoming extras go in first, so the "project" entry put next replaces
                    // any incoming extra of the same name.
                    bundle.putAll(getIntent().getExtras());
                }
                bundle.putSerializable("project", project);
                openActivity(SelectHomeActivity.class, bundle);
            }
        });
    }

    @Override
    public void showProjects(List<ProjectBean.DataBean> projects) {
        // This replaces the list rather than appending to it, so each search result stands on its
        // own.
        adapter.setNewData(projects);
    }
}
