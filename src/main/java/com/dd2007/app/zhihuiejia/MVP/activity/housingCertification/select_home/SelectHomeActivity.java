/*
 * Drives the room-certification step. The user drills down building, unit, floor and room in four
 * stacked lists, and each pick asks the presenter for the next level while clearing the levels
 * below. Picking a room sends the base form through submitHouseWithTenants; that form holds the
 * identity fields carried in from the launching Intent plus the chosen IDs. The later
 * onHomeListLoaded callback stores any tenants and the upload base URL and makes Next clickable.
 * Next uploads pending images first, if any, then either hands the full form to
 * SelectTenantActivity when tenants exist or submits it directly. toResultPage ends the flow.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.select_home;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.authentication_result.AuthenticationResultActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.select_tenant.SelectTenantActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.CommodityRecyclerAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.BuildingBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.HomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ProjectBean;
import com.dd2007.app.zhihuiejia.view.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectHomeActivity extends BaseActivity<SelectHomePresenter> implements SelectHomeContract.SelectHomeView {

    @BindView(R.id.homeBuilding)
    RecyclerView homeBuilding;
    @BindView(R.id.homeUnit)
    RecyclerView homeUnit;
    @BindView(R.id.homeFloor)
    RecyclerView homeFloor;
    @BindView(R.id.homeNumber)
    RecyclerView homeNumber;

    @BindView(R.id.next)
    TextView next;

    /**
     * One adapter per level. The row index i in each click handler indexes that adapter's current
     * data list.
     */
    private CommodityRecyclerAdapter buildingAdapter;
    private CommodityRecyclerAdapter unitAdapter;
    private CommodityRecyclerAdapter floorAdapter;
    private CommodityRecyclerAdapter numberAdapter;

    /**
     * Read from the launching Intent in onCreate and copied into every request map by
     * buildBaseParams. project must be non-null by then, since its house name is read there
     * without a check.
     */
    private ProjectBean.DataBean project;
    private String name;
    private String mobile;
    private String sign;
    private String idCard;

    /**
     * The pick made at each level, kept so buildBaseParams can send IDs and names. selectedFloor
     * is only used to request rooms and is not part of the form.
     */
    private BuildingBean.DataBean selectedBuilding;
    private BuildingBean.DataBean selectedUnit;
    private BuildingBean.DataBean selectedFloor;
    private BuildingBean.DataBean selectedProperty;

    /**
     * Local file paths from the Intent. When this list is non-empty, Next uploads the files before
     * any submit.
     */
    private List<String> images;

    /**
     * Set by onHomeListLoaded: true only for a non-null, non-empty list. This flag decides whether
     * Next opens the tenant screen or submits directly.
     */
    private boolean hasTenants;
    private List<HomeBean> tenants;

    /**
     * A non-empty message blocks Next. wyUrl is the base address for uploads. attachmentIds is
     * filled by onAttachmentsUploaded and stays null until then.
     */
    private String message;
    private String houseId;
    private String wyUrl;
    private String attachmentIds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not registered with EventBus: the screen has no @Subscribe method, and registering it threw.

        project = (ProjectBean.DataBean) getIntent().getSerializableExtra("project");
        // A missing extra leaves its field null. The model later leaves null values out of the
        // submitted form.
        name = getIntent().getStringExtra("name");
        mobile = getIntent().getStringExtra("mobile");
        sign = getIntent().getStringExtra("sign");
        images = getIntent().getStringArrayListExtra("images");
        idCard = getIntent().getStringExtra("idcard");
        setContentLayout(R.layout.activity_select_home);
    }

    @Override
    protected SelectHomePresenter createPresenter() {
        return new SelectHomePresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("\u8ba4\u8bc1\u623f\u95f4");
        setLeftButtonImage(R.mipmap.ic_back_black);

        homeBuilding.setLayoutManager(new LinearLayoutManager(this));
        homeUnit.setLayoutManager(new LinearLayoutManager(this));
        homeFloor.setLayoutManager(new LinearLayoutManager(this));
        homeNumber.setLayoutManager(new LinearLayoutManager(this));

        buildingAdapter = new CommodityRecyclerAdapter(this);
        unitAdapter = new CommodityRecyclerAdapter(this);
        floorAdapter = new CommodityRecyclerAdapter(this);
        numberAdapter = new CommodityRecyclerAdapter(this);

        homeBuilding.setAdapter(buildingAdapter);
        homeUnit.setAdapter(unitAdapter);
        homeFloor.setAdapter(floorAdapter);
        homeNumber.setAdapter(numberAdapter);

        // Next stays inert until onHomeListLoaded reports the data for a picked room.
        next.setClickable(false);
    }

    @Override
    protected void initListener() {
        // Without a house ID no building list is requested, so all four lists stay empty. The
        // click listeners below are still attached.
        if (project == null || TextUtils.isEmpty(project.getHouseId())) {
            ToastUtils2.makeText(this, "\u65e0\u6548\u7684\u9879\u76ee", 0).show();
        } else {
            houseId = project.getHouseId();
            presenter.getBuildings(houseId);
        }

        // Building click: mark the row, disable Next, and give the unit list an index beyond any
        // of its rows. It then remembers the building, requests its units, and empties the floor
        // and room lists so nothing picked under the previous building stays visible there.
        buildingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                buildingAdapter.selectItem(i);
                next.setClickable(false);
                unitAdapter.selectItem(Integer.MAX_VALUE);
                selectedBuilding = (BuildingBean.DataBean) baseQuickAdapter.getData().get(i);
                presenter.getUnits(houseId, selectedBuilding.getId());

                floorAdapter.setNewData(null);
                numberAdapter.setNewData(null);
            }
        });
        // Unit click follows the same steps one level down. It empties only the room list, because
        // the floor list is about to be replaced by the getFloors result.
        unitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                unitAdapter.selectItem(i);
                next.setClickable(false);
                floorAdapter.selectItem(Integer.MAX_VALUE);
                selectedUnit = (BuildingBean.DataBean) baseQuickAdapter.getData().get(i);
                presenter.getFloors(houseId, selectedUnit.getId());

                numberAdapter.setNewData(null);
            }
        });
        // Floor click requests rooms. The room list keeps its old rows until the new ones arrive
        // through showBuildingList with tag 3.
        floorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                floorAdapter.selectItem(i);
                next.setClickable(false);
                numberAdapter.selectItem(Integer.MAX_VALUE);
                selectedFloor = (BuildingBean.DataBean) baseQuickAdapter.getData().get(i);
                presenter.getRooms(houseId, selectedFloor.getId());

            }
        });
        // Room click completes the path and submits the base form at once. In the shown flow, room
        // rows only appear after a floor pick, and floors only after a unit pick, so the
        // selections buildBaseParams reads have been set.
        numberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                numberAdapter.selectItem(i);
                next.setClickable(false);
                selectedProperty = (BuildingBean.DataBean) baseQuickAdapter.getData().get(i);
                presenter.submitHouseWithTenants(buildBaseParams());
            }
        });
    }

    /**
     * A non-empty message is shown as a failure and nothing is sent. Otherwise images come first:
     * they are uploaded, and onAttachmentsUploaded makes the remaining choice afterwards. Without
     * images, a tenant list opens SelectTenantActivity with the tenants and the full form in a
     * Bundle; with no tenants, the full form is submitted here.
     */
    @OnClick(R.id.next)
    public void onViewClicked() {
        if (!TextUtils.isEmpty(message)) {
            showFailure(message);
        } else {
            if (images != null && images.size() > 0) {
                presenter.uploadFiles(wyUrl, images);
            } else if (hasTenants) {
                Bundle bundle = new Bundle();
                // The casts succeed only if the runtime objects are Serializable. buildParams
                // returns a HashMap, which is; tenants is whatever list was handed to
                // onHomeListLoaded.
                bundle.putSerializable("tenants", (Serializable) tenants);
                bundle.putSerializable("params", (Serializable) buildParams());
                openActivity(SelectTenantActivity.class, bundle);
            } else {
                presenter.submitHouse(buildParams());
            }
        }
    }

    /**
     * Opens the result screen, fires the rule request, then finishes, so Back does not return to
     * this picker.
     */
    @Override
    public void toResultPage() {
        Intent intent = new Intent(this, AuthenticationResultActivity.class);
        startActivity(intent);

        presenter.getRule();

        finish();
    }

    @Override
    public void showBuildingList(List<BuildingBean.DataBean> list, int tag) {
        switch (tag) {
            case 0:
                buildingAdapter.setNewData(list);
                break;
            case 1:
                unitAdapter.setNewData(list);
                break;
            case 2:
                floorAdapter.setNewData(list);
                break;
            case 3:
                numberAdapter.setNewData(list);
                break;
            default:
        }
    }

    @Override
    public void onHomeListLoaded(List<HomeBean> datalist, String wyUrl) {
        next.setClickable(true);
        message = "";
        this.wyUrl = wyUrl;

        if (datalist != null && datalist.size() > 0) {
            hasTenants = true;
            tenants = datalist;
        } else {
            hasTenants = false;
        }
    }

    @Override
    public void onAttachmentsUploaded(String attachmentIds) {
        this.attachmentIds = attachmentIds;
        if (hasTenants) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("tenants", (Serializable) tenants);
            bundle.putSerializable("params", (Serializable) buildParams());
            openActivity(SelectTenantActivity.class, bundle);
        } else {
            presenter.submitHouse(buildParams());
        }
    }

    /**
     * Builds a new map on each call from the identity fields and the picked IDs and names. The
     * unit ID is keyed unintId. A null project or null pick throws NullPointerException here.
     */
    private Map<String, String> buildBaseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("peopleSign", sign);
        params.put("houseId", houseId);
        params.put("houseName", project.getHouseName());
        params.put("buildingId", selectedBuilding.getId());
        params.put("buildingName", selectedBuilding.getName());
        params.put("unintId", selectedUnit.getId());
        params.put("unitName", selectedUnit.getName());
        params.put("propertyId", selectedProperty.getId());
        params.put("propertyName", selectedProperty.getName());
        params.put("idCard", idCard);
        return params;
    }

    /**
     * Adds the upload results to the base map. Before any upload, attachmentIds is null, and the
     * model leaves it out of the form.
     */
    private Map<String, String> buildParams() {
        Map<String, String> params = buildBaseParams();
        params.put("ptAttachmentIds", attachmentIds);
        params.put("wyUrl", wyUrl);

        return params;
    }
}
