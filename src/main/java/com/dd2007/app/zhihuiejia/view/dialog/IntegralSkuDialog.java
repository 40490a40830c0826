/*
 * Builds a bottom-sheet picker for a points-exchange product: the user picks a spec combination
 * (SKU) and a delivery method, and the chosen SKU goes to an OnSkuSelectedListener. The Builder
 * keeps the selected SKU, the chosen delivery type and a distribution index as state shared by the
 * views it wires. bindSkuView may preselect a SKU before the price and image are drawn. Each
 * selection, and build itself when a SKU is preselected, runs checkAvailability, a GET whose reply
 * enables or disables confirm and shows the server message. Confirm requires both a SKU and a
 * delivery type; close reports the SKU with index 0.
 */
package com.dd2007.app.zhihuiejia.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.ImageShow.ImageShowActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.cos.DialogSelectDistributionAdapter;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.dd2007.app.zhihuiejia.tools.ui.DialogUtils;
import com.dd2007.app.zhihuiejia.view.sku_view.bean.SkuAttribute;
import com.dd2007.app.zhihuiejia.view.sku_view.view.OnSkuListener;
import com.dd2007.app.zhihuiejia.view.sku_view.view.SkuSelectScrollView;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class IntegralSkuDialog extends Dialog {
    public IntegralSkuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
    public static class Builder {
        private Context context;
        private ShopDetailsBean.DataBean productData;
        private ShopDetailsBean.DataBean.SpecSkuBean selectedSku;
        /**
         * Shared with checkAvailability's callbacks, which toggle it and the hint view; both are
         * assigned in build() before any check can run.
         */
        private TextView confirmButton;
        private TextView hintView;
        private OnSkuSelectedListener listener;
        private String newPeopleType = "6";
        /**
         * Passed in by the caller and handed back on confirm; a failed availability reply resets
         * it to 0.
         */
        private int distributionIndex = 0;
        /**
         * Empty until the user taps a delivery type; confirm refuses to proceed while it is empty.
         */
        private String selectedDistribution = "";
        private String location;
        String address = "";
        /**
         * location is either a hyphen-separated region string or a single address text, as split
         * in checkAvailability; address is sent alongside a region string.
         */
        public Builder(Context context, ShopDetailsBean.DataBean productData,int distributionIndex,String location,String address) {
            this.context = context;
            this.productData = productData;
            this.location = location;
            this.distributionIndex = distributionIndex;
            this.address = address;
        }

        public void setListener(OnSkuSelectedListener listener) {
            this.listener = listener;
        }

        public IntegralSkuDialog build() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
            IntegralSkuDialog dialog = new IntegralSkuDialog(context, R.style.NPDialog);
            View layout = inflater.inflate(R.layout.popup_integral_specifications, null);

            confirmButton = layout.findViewById(R.id.tv_confirm_exchange);
            hintView = layout.findViewById(R.id.tv_shop_hint);
            ImageView closeImage = layout.findViewById(R.id.closeImage);
            ImageView shopPic = (ImageView) layout.findViewById(R.id.shop_pic);
            TextView shopPrice = (TextView) layout.findViewById(R.id.shopPrice);
            TextView shopRemain = (TextView) layout.findViewById(R.id.shopRemain);
            SkuSelectScrollView skuSelectedView = layout.findViewById(R.id.skuList);
            // Runs before the price and image are drawn, so a SKU it preselects decides what the
            // header shows.
            bindSkuView(skuSelectedView);
            RecyclerView rvSelectDistribution = layout.findViewById(R.id.rv_select_distribution);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvSelectDistribution.setLayoutManager(linearLayoutManager);
            DialogSelectDistributionAdapter rcAdapter = new DialogSelectDistributionAdapter();
            rvSelectDistribution.setAdapter(rcAdapter);
            // The options come from the comma-separated distributionType, e.g. "A,B" gives two
            // items; none is selected until tapped.
            List<String> distributionTypes = Arrays.asList(productData.getDistributionType().split(","));
            rcAdapter.setNewData(distributionTypes);
            rcAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    selectedDistribution = distributionTypes.get(position);
                    rcAdapter.setSelectedPosition(position);
                }
            });

            if (selectedSku == null) {
                Glide.with(context).load(productData.getImagePath()).into(shopPic);
                shopPrice.setText(productData.getExchangeIntegral() + AppPrefs.getIntegralName() + "+¥" + productData.getActivityPrice());
            } else {
                Glide.with(context).load(selectedSku.getImagePath()).into(shopPic);
                shopPrice.setText(selectedSku.getExchangeIntegral() + AppPrefs.getIntegralName() + "+¥" + selectedSku.getActivityPrice());
                // Each SKU is checked with a quantity of 1, which checkAvailability sends as
                // itemNum.
                selectedSku.setItemNum(1);
                // No check is sent when location equals the fixed no-location text.
                if (!TextUtils.equals("无法获取定位", location)) {
                    checkAvailability(location, selectedSku);
                }
            }

            shopPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ImageShowActivity.class);
                    if (selectedSku == null) {
                        intent.putExtra("imageUrl", productData.getImagePath());
                    } else {
                        intent.putExtra("imageUrl", selectedSku.getImagePath());
                    }
                    context.startActivity(intent);
                }
            });

            // Deselecting an attribute clears the SKU, so confirm then asks for a spec. A full
            // selection replaces it, resets its quantity to 1, rechecks availability and redraws
            // the price and image.
            skuSelectedView.setListener(new OnSkuListener() {
                @Override
                public void onAttributeUnselected(SkuAttribute skuAttribute) {
                    ToastUtils.showShort("请选择");
                    selectedSku = null;
                }

                @Override
                public void onSkuSelected(ShopDetailsBean.DataBean.SpecSkuBean skuInfo) {
                    selectedSku = skuInfo;
                    selectedSku.setItemNum(1);
                    if (!TextUtils.equals("无法获取定位", location)) {
                        checkAvailability(location, selectedSku);
                    }

                    shopPrice.setText(selectedSku.getExchangeIntegral() + AppPrefs.getIntegralName() + "+¥" + selectedSku.getActivityPrice());
                    Glide.with(context).load(selectedSku.getImagePath()).into(shopPic);
                }

                @Override
                public void onAttributeSelected(SkuAttribute skuAttribute) {

                }
            });

            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing reports a chosen SKU with quantity 1 and index 0, whatever delivery
                    // type was picked, then dismisses. With no SKU it only dismisses.
                    if (listener != null && selectedSku != null) {
                        listener.onSkuSelected(selectedSku, 1, 0);
                    }
                    dialog.dismiss();
                }
            });

            layout.findViewById(R.id.rl_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null && selectedSku != null) {
                        listener.onSkuSelected(selectedSku, 1, 0);
                    }
                    dialog.dismiss();
                }
            });

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The SKU and listener are checked first, then the delivery type. The SKU
                    // carries the chosen delivery type, and the dialog closes before the listener
                    // runs. The button may also have been disabled by a failed availability check.
                    if (listener != null && selectedSku != null) {
                        if (TextUtils.isEmpty(selectedDistribution)) {
                            ToastUtils.showShort("请选择配送方式");
                            return;
                        }
                        selectedSku.setSelectDistribution(selectedDistribution);
                        dialog.dismiss();
                        listener.onSkuSelected(selectedSku, 1, distributionIndex);
                    } else {
                        ToastUtils.showShort("请选择规格");
                    }
                }
            });


            // Unlike the checks above, this one doesn't exclude the no-location text. With a
            // preselected SKU and any non-null location, a request is sent here as well.
            if (location != null && selectedSku != null) {
                selectedSku.setItemNum(1);
                checkAvailability(location, selectedSku);
            }

            Resources resources = context.getResources();
            Configuration config = resources.getConfiguration();
            // Forces the font scale of the context's Resources configuration back to 1, so text
            // sizes ignore the system font-size setting; the change is written to those shared
            // Resources.
            if (config != null && config.fontScale != (float) 1) {
                config.fontScale = (float) 1;
                //更新配置
                resources.updateConfiguration(config, resources.getDisplayMetrics());
            }

            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // A view keeps one click listener, so this replaces the one set on rl_bg above. After
            // build, a background tap only dismisses and never reports the SKU.
            dialog.findViewById(R.id.rl_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            Window dialogWindow = dialog.getWindow();
            WindowManager m = ((Activity) context).getWindowManager();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
            dialogWindow.setGravity(Gravity.BOTTOM);
            p.width = m.getDefaultDisplay().getWidth();
            dialogWindow.setAttributes(p);
            return dialog;
        }

        /**
         * setSkuData always runs. A SKU is then preselected only when the product carries a saved
         * selection, or when the first SKU has exactly one spec value. It becomes selectedSku only
         * if its spec count equals the number of spec groups, e.g. 2 against 2. It is highlighted
         * in the view only when its stock text equals the in-stock marker, ignoring case.
         */
        private void bindSkuView(SkuSelectScrollView skuSelectedView) {
            skuSelectedView.setSkuData(productData.getSpecSku(), productData.getSpecList());
            if (productData.getSpecSku() == null || productData.getSpecSku().isEmpty()) return;
            ShopDetailsBean.DataBean.SpecSkuBean specSkuBean = null;
            if (productData.getSelectSku() != null) {
                specSkuBean = productData.getSelectSku();
            } else if (productData.getSpecSku().get(0).getSpec().size() == 1) {
                specSkuBean = productData.getSpecSku().get(0);
            }
            if (specSkuBean == null) return;
            // 规格数与规格列表数量一致时才直接选中
            if (specSkuBean.getSpec().size() == productData.getSpecList().size()) {
                selectedSku = specSkuBean;
                if (selectedSku.getStock().equalsIgnoreCase("有库存")) {
                    skuSelectedView.setSelectedSku(selectedSku);
                }
            }
        }
        /**
         * Validates one SKU for delivery to the given location. The quantity comes from the SKU,
         * and the delivery type is always the first entry of distributionType, not the one the
         * user picked. A loading indicator stays up until either callback runs.
         */
        private void checkAvailability(String location, ShopDetailsBean.DataBean.SpecSkuBean selectedSku) {
            AddOrderItemsBean itemsBean = new AddOrderItemsBean();
            itemsBean.setItemNum(selectedSku.getItemNum() + "");
            itemsBean.setItemId(selectedSku.getSkuInfo());
            itemsBean.setDistributionType(productData.getDistributionType().split(",")[0]);
            List<AddOrderItemsBean> items = new ArrayList<>();
            items.add(itemsBean);
            DialogUtils.showLoading(context);
            GetBuilder builder = new GetBuilder();
            builder.addHeader("Cookie", "uid=" + BaseApplication.getUid());
            if (BaseApplication.getCurrentUser() != null) {
                builder.addHeader("mobileToken", BaseApplication.getCurrentUser().getMobileToken());
                builder.addHeader("token", BaseApplication.getCurrentUser().getMobileToken());
            }
            builder.url(ApiEndpoints.ShopOrderEndpoints.validItems);
            // Region strings are split on hyphens. "P-C-D-T" sends province P, city C, county D
            // and town T plus the stored address. "P-C" sends only province and city plus the
            // address, and five parts send the first three with no town. A string without hyphens
            // is sent as the address itself.
            String[] split = location.split("-");
            if (split.length > 1) {
                builder.addParams("province", split[0]).addParams("city", split[1]);
                if (split.length > 2) {
                    builder.addParams("county", split[2]);
                }
                if (split.length == 4) {
                    builder.addParams("town", split[3]);
                }
                builder.addParams("address", this.address);
            } else {
                builder.addParams("address", location);
            }
            // The item list goes as a JSON array with one element; newPeople sends the value held
            // in newPeopleType.
            builder.addParams("itemNums", GsonUtils2.getInstance().toJson(items))
                    .addParams("appType", "ZHYJ")
                    .addParams("newPeople", newPeopleType)
                    .build()
                    .execute(new StringCallback() {
                        @SuppressLint("ResourceAsColor")
                        @Override
                        public void onResponse(String response, int id) {
                            // The loading indicator closes on any reply; an unparseable body
                            // leaves the button and hint untouched.
                            DialogUtils.dismissLoading();
                            JsonUtils response1 = JsonUtils.parseToT(response, JsonUtils.class);
                            if (response1 == null) {
                                return;
                            }
                            // A passing check enables confirm and hides the hint. A failing one
                            // disables confirm, shows the server message and resets
                            // distributionIndex to 0.
                            confirmButton.setEnabled(response1.isState());
                            if (response1.isState()) {
                                hintView.setVisibility(View.GONE);
                            } else {
                                hintView.setVisibility(View.VISIBLE);
                                hintView.setText(response1.getMsg());
                                distributionIndex = 0;
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network error disables confirm until a later check succeeds.
                            DialogUtils.dismissLoading();
                            hintView.setVisibility(View.VISIBLE);
                            hintView.setText("网络异常");
                            confirmButton.setEnabled(false);
                        }
                    });
        }
    }

    /**
     * itemNum is always 1 from this dialog; distributionIndex is 0 from close and the stored index
     * from confirm.
     */
    public interface OnSkuSelectedListener {
        void onSkuSelected(ShopDetailsBean.DataBean.SpecSkuBean selectedSku, int itemNum,int distributionIndex);
    }

}
