/*
 * Shows a store's address, introduction and business hours from a shop-info bean supplied by the
 * caller. It also lets the user dial the store's service number or navigate to its location. Views
 * are bound with ButterKnife in onCreateView and unbound in onDestroyView. initView fills the text
 * only from whatever setShopInfo stored before the view was created. A later setShopInfo call
 * changes what the click handlers use, but not the displayed text.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.cos.storeMerchant;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseFragment;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosStoreInfoResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;
import com.dd2007.app.zhihuiejia.view.dialog.MapSelectDialog;

public class StoreMerchantFragment extends BaseFragment implements StoreMerchantContract.StoreMerchantView {

    @BindView(R.id.tv_shopAddress)
    TextView tvShopAddress;
    @BindView(R.id.tv_shopIntroduce)
    TextView tvShopIntroduce;
    @BindView(R.id.tv_businessTime)
    TextView tvBusinessTime;
    private View rootView;
    private Unbinder unbinder;

    /**
     * Set from outside through setShopInfo; while it is null, nothing is shown and clicks are
     * ignored.
     */
    private CosStoreInfoResponse.DataBean shopInfo;

    @Override
    protected BasePresenter createPresenter() {
        return  onHomeDataLoaded();
    }

    /**
     * Stores the type under the "type" argument key, so it survives fragment recreation.
     */
    public static StoreMerchantFragment newInstance(String type) {

        StoreMerchantFragment fragment = new StoreMerchantFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override//判断是不是可见
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Before onCreateView has run there is no root view, so the visibility change is ignored.
        if(rootView==null)return;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_store_merchant, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initData() {
        
    }

    @Override
    protected void initView() {
        if (this.shopInfo != null) {
            tvShopAddress.setText(this.shopInfo.getShopAddress());
            tvShopIntroduce.setText(this.shopInfo.getShopIntroduce());
            // Week and hours go on separate lines; for example, "Mon-Fri" and "9:00-18:00" become
            // two lines in one text view.
            String time = this.shopInfo.getBusinessWeek() + "\n" + this.shopInfo.getBusinessHours();
            tvBusinessTime.setText(time);
        }
    }

    protected StoreMerchantPresenter onHomeDataLoaded() {
        return new StoreMerchantPresenter(tag);
    }

    public void setShopInfo(CosStoreInfoResponse.DataBean shopInfo) {
        this.shopInfo = shopInfo;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a second onDestroyView does not call unbind again, which would throw
            // because the binding has already dropped its target.
            unbinder = null;
        }
    }

    @OnClick({R.id.tv_shopAddress, R.id.iv_serviceMobile})
    public void onViewClicked(View view) {
        if (shopInfo == null) return;
        switch (view.getId()) {
            case R.id.iv_serviceMobile:
                if (TextUtils.isEmpty(shopInfo.getServiceMobile())) {
                    showFailure("该店铺暂无联系方式");
                } else {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Uri telUri = Uri.parse("tel:" + shopInfo.getServiceMobile());
                    startActivity(new Intent(Intent.ACTION_DIAL, telUri));
                }
                break;
            case R.id.tv_shopAddress:
                String longitude = shopInfo.getLongitude();
                if (TextUtils.isEmpty(longitude)) return;
                // Expects at least two comma-separated parts, and the second part is passed before
                // the first, so "a,b" reaches the navigation call as b then a.
                String[] coordinates = longitude.split(",");

                // With no preferred map app saved, the user picks one in a dialog whose remember
                // flag is forwarded; otherwise the saved choice is used with remember set to
                // false.
                if (TextUtils.isEmpty(AppPrefs.getPreferredMap())) {
                    MapSelectDialog.MapSelectDialogBuilder builder = new MapSelectDialog.MapSelectDialogBuilder(getContext());
                    builder.setListener(new MapSelectDialog.MapSelectListener() {
                        @Override
                        public void onMapSelected(boolean remember, String mapPackage) {
                            ClipboardUtils.openMapNavigation(getContext(), coordinates[1], coordinates[0], shopInfo.getShopAddress(), mapPackage, remember);
                        }
                    }).create().show();
                } else {
                    ClipboardUtils.openMapNavigation(getContext(), coordinates[1], coordinates[0], shopInfo.getShopAddress(), AppPrefs.getPreferredMap(), false);
                }
                break;
        }
    }
}
