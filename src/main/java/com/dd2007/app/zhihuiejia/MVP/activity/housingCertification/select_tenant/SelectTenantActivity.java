/*
 * Handles the last certification step when the chosen room already has tenants: the owner marks
 * one tenant and submits. The tenant list and the certification parameters arrive as serialized
 * extras in onCreate. A row tap records the position and highlights it in the adapter. The submit
 * button adds that tenant's id as "tenantId" and has the presenter submit the whole map. On
 * success the presenter calls toResultPage, which opens the result screen and closes this one.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.select_tenant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.authentication_result.AuthenticationResultActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.TenantAddItemAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.HomeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opened by SelectHomeActivity when the chosen room has tenants. Extras: "tenants" (List of
 * HomeBean from confirmRoomTwo) and "params" (the certification parameters). The chosen tenant's
 * id is added as "tenantId" and the certification submitted (confirmRoomThree).
 */
public class SelectTenantActivity extends BaseActivity<SelectTenantPresenter> implements SelectTenantContract.View {

    private TenantAddItemAdapter adapter;
    private List<HomeBean> tenants;
    private Map<String, String> params;
    /**
     * -1 means nothing has been chosen yet; submitting in that state only shows a prompt.
     */
    private int selected = -1;

    @Override
    protected SelectTenantPresenter createPresenter() {
        return new SelectTenantPresenter(tag);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tenants = (List<HomeBean>) getIntent().getSerializableExtra("tenants");
        params = (Map<String, String>) getIntent().getSerializableExtra("params");
        // A missing "params" extra falls back to an empty map so the put on submit still works;
        // the request then carries only "tenantId".
        if (params == null) {
            params = new HashMap<>();
        }
        setContentLayout(R.layout.activity_select_tenant);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("选择租户");
        setLeftButtonImage(R.mipmap.ic_back_black);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TenantAddItemAdapter(this);
        recyclerView.setAdapter(adapter);
        // If the "tenants" extra is missing, nothing can be picked and submit refuses.
        adapter.setNewData(tenants);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                selected = position;
                adapter.selectPosition(position);
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against three cases: no choice made, a missing list, and a position
                // beyond the end of the list.
                if (selected < 0 || tenants == null || selected >= tenants.size()) {
                    showError("请选择租户");
                    return;
                }
                // Submitting again after a failure overwrites the earlier "tenantId" in the same
                // map.
                params.put("tenantId", tenants.get(selected).getId());
                presenter.submitHouse(params);
            }
        });
    }

    @Override
    public void toResultPage() {
        startActivity(new Intent(this, AuthenticationResultActivity.class));
        // The points-rule request is fired on the way out; this screen does not use its answer, so
        // finishing right after does not wait for it.
        presenter.getRule();
        finish();
    }
}
