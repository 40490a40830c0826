/*
 * Shows a bottom sheet where the user picks a product specification (SKU), a delivery method and a
 * quantity, then returns the choice through SkuSelectListener.onSelect with an action code. The
 * Builder holds all the state. setProduct must be called before create, which reads the product's
 * delivery types and SKU data, and the context must be an Activity. While the dialog is open, each
 * change of SKU, delivery method or quantity calls requestAddCart. That method sends a GET to the
 * order validItems endpoint and, depending on the reply, enables or greys out the action buttons
 * and shows the server message. The mode passed to the constructor chooses which button row is
 * visible and which price is shown.
 */
package com.dd2007.app.zhihuiejia.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.ImageShow.ImageShowActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.cos.DialogSelectDistributionAdapter;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BaseResult;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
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

/**
 * SPU的配置选择
 */
public class SpuSelectDialog extends Dialog {
    public SpuSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The mode argument tells the caller which control closed the dialog: -1 for the close icon, a
     * background tap or the activity confirm button, 1 for add to cart, 2 for buy now, 3 for
     * single purchase, 6 for group purchase, and the Builder's own mode for the generic confirm
     * button.
     */
    public interface SkuSelectListener {
        void onSelect(ShopDetailsBean.DataBean.SpecSkuBean sku, int count, int mode);
    }

    public static class Builder {
        private Context context;
        private ShopDetailsBean.DataBean product;
        private SkuSelectListener listener;
        /**
         * The SKU currently chosen, shared by every listener in create and by requestAddCart; null
         * means no complete specification is chosen, and the purchase buttons then only show the
         * choose-a-specification toast.
         */
        private ShopDetailsBean.DataBean.SpecSkuBean selectedSku;
        /**
         * create uses this to pick the button layout: 0 shows ll_btnHome, 4 the activity confirm
         * button, 5 the group purchase row, and any other value the single confirm button; 3, 6
         * and 7 also change which price is displayed.
         */
        private int mode = 0;//0：立即购买、加入购物车

        /**
         * Kept as fields so the network callback in requestAddCart can enable or disable these
         * views after create has returned.
         */
        TextView addCartView, buyNowView, aloneBuyPriceView, groupBuyPriceView, confirmView, activityConfirmView, shopHintView;
        LinearLayout aloneBuyLayout, groupBuyLayout;//单独购买价格、开团/参团价格、
        /**
         * Original backgrounds, captured in create before any validation reply arrives, so a later
         * successful reply can restore them after a failed reply has painted them grey.
         */
        Drawable activityConfirmBackground, groupBuyBackground;
        /**
         * Starting quantity shown in the count view; it stays 0 unless setCount is called.
         */
        private int count;
        /**
         * Region text that requestAddCart splits on '-' into province, city, county and town
         * parameters.
         */
        private String location;

        /**
         * 是否是新人有礼
         */
        private String newPeopleFlag;
        /**
         * The chosen delivery method; while it is empty, no validation request is sent and every
         * purchase button stops at the choose-delivery toast.
         */
        private String distribution = "";
        /**
         * Sent as the address parameter only when location splits into at least two parts.
         */
        private String addressDetail;

        public Builder(Context context, int mode) {
            this.context = context;
            this.mode = mode;
        }


        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setLocation(String location) {
            this.location = location;
            return this;
        }

        public Builder setNewPeopleFlag(String newPeopleFlag) {
            this.newPeopleFlag = newPeopleFlag;
            return this;
        }

        public Builder setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
            return this;
        }

        public Builder setProduct(ShopDetailsBean.DataBean product) {
            this.product = product;
            return this;

        }

        public Builder setListener(SkuSelectListener listener) {
            this.listener = listener;
            return this;

        }

        /**
         * Order matters here: the content view is added before any lookups, and bindSkuView runs
         * before the prices are filled so that a default SKU can supply the image, the prices and
         * the first validation. The SKU view listener is attached only after that default is set.
         */
        public SpuSelectDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final SpuSelectDialog dialog = new SpuSelectDialog(context, R.style.NPDialog);
            View layout = inflater.inflate(R.layout.dialog_select_item_spu, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout llBtnHome = dialog.findViewById(R.id.ll_btnHome);
            LinearLayout llGroupBtnHome = dialog.findViewById(R.id.ll_group_btnHome);
            confirmView = dialog.findViewById(R.id.tv_confirm);
            activityConfirmView = dialog.findViewById(R.id.tv_activity_confirm);
            addCartView = dialog.findViewById(R.id.tv_addCart);
            buyNowView = dialog.findViewById(R.id.tv_nowBuy);
            aloneBuyLayout = dialog.findViewById(R.id.ll_aloneBuy);
            aloneBuyPriceView = dialog.findViewById(R.id.tv_aloneBuyP);
            groupBuyLayout = dialog.findViewById(R.id.ll_groupBuy);
            groupBuyPriceView = dialog.findViewById(R.id.tv_groupBuyP);
            shopHintView = dialog.findViewById(R.id.tv_shop_hint);
            activityConfirmBackground = activityConfirmView.getBackground();
            groupBuyBackground = groupBuyLayout.getBackground();
            if (mode == 0) {
                llBtnHome.setVisibility(View.VISIBLE);
                llGroupBtnHome.setVisibility(View.GONE);
                confirmView.setVisibility(View.GONE);
                activityConfirmView.setVisibility(View.GONE);
            } else if (mode == 4) {
                llBtnHome.setVisibility(View.GONE);
                llGroupBtnHome.setVisibility(View.GONE);
                confirmView.setVisibility(View.GONE);
                activityConfirmView.setVisibility(View.VISIBLE);
            } else if (mode == 5) {
                llGroupBtnHome.setVisibility(View.VISIBLE);
                llBtnHome.setVisibility(View.GONE);
                confirmView.setVisibility(View.GONE);
                activityConfirmView.setVisibility(View.GONE);
            } else {
                llBtnHome.setVisibility(View.GONE);
                llGroupBtnHome.setVisibility(View.GONE);
                confirmView.setVisibility(View.VISIBLE);
                activityConfirmView.setVisibility(View.GONE);
            }

            ImageView closeImage = dialog.findViewById(R.id.closeImage);
            ImageView shop_pic = dialog.findViewById(R.id.shop_pic);
            TextView shopPrice = dialog.findViewById(R.id.shopPrice);
            TextView shopRemain = dialog.findViewById(R.id.shopRemain);
            TextView subtract = dialog.findViewById(R.id.subtract);
            TextView add = dialog.findViewById(R.id.add);

            RecyclerView rvSelectDistribution = dialog.findViewById(R.id.rv_select_distribution);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvSelectDistribution.setLayoutManager(linearLayoutManager);
            DialogSelectDistributionAdapter selectDistributionAdapter = new DialogSelectDistributionAdapter();
            rvSelectDistribution.setAdapter(selectDistributionAdapter);
            // Delivery methods come from one comma-separated string on the product, so a
            // distributionType of "a,b" gives two choices; the product and its distributionType
            // must be non-null at this point.
            List<String> distributionTypes = Arrays.asList(product.getDistributionType().split(","));
            selectDistributionAdapter.setNewData(distributionTypes);

            selectDistributionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Choosing a method re-runs validation only when an SKU is already selected,
                    // because requestAddCart reads the SKU's item id and quantity.
                    distribution = distributionTypes.get(position);
                    selectDistributionAdapter.setSelectedPosition(position);
                    if (selectedSku != null) {
                        requestAddCart(location, selectedSku);
                    }
                }
            });

            // A single delivery method is chosen automatically; with several, distribution stays
            // empty until the user taps one.
            if (distributionTypes != null && distributionTypes.size() == 1) {
                distribution = distributionTypes.get(0);
                selectDistributionAdapter.setSelectedPosition(0);
            }

            SkuSelectScrollView skuView = dialog.findViewById(R.id.skuList);
            // This may set selectedSku to a default, which the branch below then uses.
            bindSkuView(skuView);
            if (selectedSku == null) {
                Glide.with(context).load(product.getImagePath()).into(shop_pic);
                // Mode 3 shows the single purchase price and modes 6 and 7 the activity price. Any
                // other mode shows the regular price and also fills the labels on the single and
                // group purchase buttons.
                if (this.mode == 3) {
                    shopPrice.setText("¥" + product.getSinglePrice());
                } else if (this.mode == 6) {
                    shopPrice.setText("¥" + product.getActivityPrice());
                } else if (this.mode == 7) {
                    shopPrice.setText("¥" + product.getActivityPrice());
                } else {
                    shopPrice.setText("¥" + product.getPrice());
                    aloneBuyPriceView.setText(product.getSinglePrice() + "");
                    groupBuyPriceView.setText(product.getActivityPrice() + "");
                }

            } else {
                Glide.with(context).load(selectedSku.getImagePath()).into(shop_pic);
                if (this.mode == 3) {
                    shopPrice.setText("¥" + selectedSku.getSinglePrice());
                } else if (this.mode == 6) {
                    shopPrice.setText("¥" + selectedSku.getActivityPrice());
                } else if (this.mode == 7) {
                    shopPrice.setText("¥" + selectedSku.getActivityPrice());
                } else {
                    shopPrice.setText("¥" + selectedSku.getPrice());
                    aloneBuyPriceView.setText(selectedSku.getSinglePrice() + "");
                    groupBuyPriceView.setText(selectedSku.getActivityPrice() + "");
                }
                // A preselected SKU starts at quantity 1 here; when location is non-null, the
                // check near the end of create resets it to the displayed count.
                selectedSku.setItemNum(1);
                // No validation request is sent while location holds the location-unavailable
                // text.
                if (!TextUtils.equals("无法获取定位", location)) {
                    requestAddCart(location, selectedSku);
                }
            }

            // Opens ImageShowActivity with the selected SKU's image, or with the product image
            // while no SKU is selected.
            shop_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImageShowActivity.class);
                    if (selectedSku == null) {
                        intent.putExtra("imageUrl", product.getImagePath());
                    } else {
                        intent.putExtra("imageUrl", selectedSku.getImagePath());
                    }
                    context.startActivity(intent);
                }
            });

            TextView count = dialog.findViewById(R.id.count);
            count.setText("" + this.count);
            skuView.setListener(new OnSkuListener() {
                @Override
                public void onSkuSelected(ShopDetailsBean.DataBean.SpecSkuBean sku) {
                    // Each complete selection takes the quantity currently displayed, validates
                    // again, and refreshes the price and picture for the new SKU.
                    selectedSku = sku;
                    selectedSku.setItemNum(Integer.valueOf(count.getText().toString()));

                    if (!TextUtils.equals("无法获取定位", location)) {
                        requestAddCart(location, selectedSku);
                    }
                    if (mode == 3) {
                        shopPrice.setText("¥" + selectedSku.getSinglePrice());
                    } else if (mode == 6) {
                        shopPrice.setText("￥" + selectedSku.getActivityPrice());
                    } else if (mode == 7) {
                        shopPrice.setText("￥" + selectedSku.getActivityPrice());
                    } else {
                        shopPrice.setText("¥" + selectedSku.getPrice());
                        aloneBuyPriceView.setText(selectedSku.getSinglePrice() + "");
                        groupBuyPriceView.setText(selectedSku.getActivityPrice() + "");
                    }

                    Glide.with(context).load(selectedSku.getImagePath()).into(shop_pic);
                }

                @Override
                public void onAttributeUnselected(SkuAttribute attribute) {
                    // Clearing any attribute drops the whole selection, so the purchase buttons
                    // show the choose-a-specification toast until a full SKU is picked again.
                    selectedSku = null;
                }

                @Override
                public void onAttributeSelected(SkuAttribute attribute) {

                }
            });
            String newPeopleFlagValue = this.newPeopleFlag;
            if (newPeopleFlagValue == "2" || newPeopleFlagValue != null) {

            } else {
                // The quantity buttons are wired only when newPeopleFlag is null; otherwise the
                // displayed count cannot be changed from the dialog.
                subtract.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedSku != null) {
                            int temp = Integer.valueOf(count.getText().toString());
                            // The quantity never drops below 1: at 1 a tap does nothing and sends
                            // no request. For example, 3 becomes 2, the SKU's item number is set
                            // to 2 and validation runs again.
                            if (temp > 1) {
                                temp--;
                                count.setText("" + temp);
                                selectedSku.setItemNum(temp);
                                requestAddCart(location, selectedSku);
                            }
                        } else {
                            ToastUtils.showShort("请选择规格");
                        }
                    }
                });
                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedSku != null) {
                            int temp = Integer.valueOf(count.getText().toString());
                            // No upper limit is applied here; the reply to requestAddCart decides
                            // whether the buttons stay enabled.
                            temp++;
                            count.setText("" + temp);
                            selectedSku.setItemNum(temp);
                            requestAddCart(location, selectedSku);
                        } else {
                            ToastUtils.showShort("请选择规格");
                        }
                    }
                });
            }

            // When an SKU is selected, closing reports that SKU and the count with mode -1 so the
            // caller can keep the choice; this path neither checks nor stores the delivery method.
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        if (selectedSku != null) {
                            listener.onSelect(selectedSku, Integer.valueOf(count.getText().toString()), -1);
                        }
                    }
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.rl_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        if (selectedSku != null) {
                            listener.onSelect(selectedSku, Integer.valueOf(count.getText().toString()), -1);
                        }
                    }
                    dialog.dismiss();
                }
            });
            // Giving ll_home a click listener makes it clickable, so taps on it are handled there
            // and do nothing, instead of passing to a clickable parent.
            dialog.findViewById(R.id.ll_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            activityConfirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every purchase button uses the same check: a listener must be set and an SKU
                    // selected, and then a delivery method must be chosen. The method is stored on
                    // the SKU before onSelect, so the caller reads it from the SKU.
                    if (listener != null && selectedSku != null) {
                        if (TextUtils.isEmpty(distribution)) {
                            ToastUtils.showShort("请选择配送方式");
                            return;
                        }
                        selectedSku.setSelectDistribution(distribution);
                        dialog.dismiss();
                        listener.onSelect(selectedSku, Integer.valueOf(count.getText().toString()), -1);
                    } else {
                        ToastUtils.showShort("请选择规格");
                    }
                }
            });

            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && selectedSku != null) {
                        if (TextUtils.isEmpty(distribution)) {
                            ToastUtils.showShort("请选择配送方式");
                            return;
                        }
                        selectedSku.setSelectDistribution(distribution);
                        dialog.dismiss();
                        listener.onSelect(selectedSku, Integer.valueOf(count.getText().toString()), mode);
                    } else {
                        ToastUtils.showShort("请选择规格");
                    }
                }
            });

            addCartView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && selectedSku != null) {
                        if (TextUtils.isEmpty(distribution)) {
                            ToastUtils.showShort("请选择配送方式");
                            return;
                        }
                        selectedSku.setSelectDistribution(distribution);
                        dialog.dismiss();
                        listener.onSelect(selectedSku, Integer.valueOf(count.getText().toString()), 1);
                    } else {
                        ToastUtils.showShort("请选择规格");
                    }
                }
            });

            buyNowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && selectedSku != null) {
                        if (TextUtils.isEmpty(distribution)) {
                            ToastUtils.showShort("请选择配送方式");
                            return;
                        }
                        selectedSku.setSelectDistribution(distribution);
                        dialog.dismiss();
                        listener.onSelect(selectedSku, Integer.valueOf(count.getText().toString()), 2);
                    } else {
                        ToastUtils.showShort("请选择规格");
                    }
                }
            });

            aloneBuyPriceView.setText(product.getSinglePrice() + "");
            aloneBuyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && selectedSku != null) {
                        if (TextUtils.isEmpty(distribution)) {
                            ToastUtils.showShort("请选择配送方式");
                            return;
                        }
                        selectedSku.setSelectDistribution(distribution);
                        dialog.dismiss();
                        listener.onSelect(selectedSku, Integer.valueOf(count.getText().toString()), 3);
                    } else {
                        ToastUtils.showShort("请选择规格");
                    }
                }
            });
            groupBuyPriceView.setText(product.getActivityPrice() + "");
            groupBuyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && selectedSku != null) {
                        if (TextUtils.isEmpty(distribution)) {
                            ToastUtils.showShort("请选择配送方式");
                            return;
                        }
                        selectedSku.setSelectDistribution(distribution);
                        // Here onSelect runs before dismiss; the other purchase buttons dismiss
                        // first.
                        listener.onSelect(selectedSku, Integer.valueOf(count.getText().toString()), 6);
                        dialog.dismiss();
                    } else {
                        ToastUtils.showShort("请选择规格");
                    }
                }
            });

            // With a location and a preselected SKU, the SKU's quantity is synced to the displayed
            // count and validation is sent again; requestAddCart still returns early while no
            // delivery method is chosen.
            if (location != null) {
                if (selectedSku != null) {
                    int temp = Integer.valueOf(count.getText().toString());
                    selectedSku.setItemNum(temp);
                    requestAddCart(location, selectedSku);
                }
            }

            Window window = dialog.getWindow();
            // The Builder's context must be an Activity, or this cast throws ClassCastException.
            Activity activity = (Activity) context;
            WindowManager windowManager = activity.getWindowManager();
            final WindowManager.LayoutParams attrs = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            Display display = windowManager.getDefaultDisplay();
            attrs.width = display.getWidth();
            window.setAttributes(attrs);

            return dialog;

        }

        /**
         * 绑定SKU View
         *
         * @param skuView
         */
        private void bindSkuView(SkuSelectScrollView skuView) {
            // The SKU data is passed to the view first, so the view is filled even when the early
            // return below is taken.
            skuView.setSkuData(product.getSpecSku(), product.getSpecList());
            if (product.getSpecSku() == null || product.getSpecSku().isEmpty()) {
                return;
            }
            ShopDetailsBean.DataBean.SpecSkuBean defaultSku = null;
            // The default comes from the product's saved selection, or else from the first SKU
            // when it has exactly one spec value; a product with several spec values per SKU and
            // no saved selection gets no default.
            if (product.getSelectSku() != null) {
                defaultSku = product.getSelectSku();
            } else {
                if (product.getSpecSku().get(0).getSpec().size() == 1) {
                    defaultSku = product.getSpecSku().get(0);
                }
            }
            if (defaultSku == null) {
                return;
            }
            // A default whose spec count differs from the number of spec groups cannot be a
            // complete selection, so it is ignored. For example, 2 spec groups and an SKU with 1
            // spec value leave selectedSku null.
            if (defaultSku.getSpec().size() != product.getSpecList().size()) {
                return;
            }
            // selectedSku is kept even for an out-of-stock SKU, so the first validation still runs
            // for it.
            this.selectedSku = defaultSku;
            //当前sku是无库存状态，则不选中该项
            if (defaultSku.getStock().equalsIgnoreCase("有库存")) {
                skuView.setSelectedSku(selectedSku);
            }

        }

        /**
         * Builds a one-item validation request from the SKU's item number and item id plus the
         * chosen delivery method. It sends the request with the uid cookie and, when a user is
         * logged in, the token headers, then updates the buttons and the hint text from the reply.
         */
        private void requestAddCart(String location, ShopDetailsBean.DataBean.SpecSkuBean defaultSku) {
            AddOrderItemsBean addOrderItemsBean = new AddOrderItemsBean();
            addOrderItemsBean.setItemNum(defaultSku.getItemNum() + "");
            addOrderItemsBean.setItemId(defaultSku.getSkuInfo());
            // Nothing is sent, and no loading indicator appears, until a delivery method is
            // chosen; the bean built above is then dropped.
            if (TextUtils.isEmpty(distribution)) {
                return;
            }
            addOrderItemsBean.setDistributionType(distribution);
            List<AddOrderItemsBean> cartItemBeans = new ArrayList<>();
            cartItemBeans.add(addOrderItemsBean);
            // Both onError and handleResponse dismiss this loading indicator.
            DialogUtils.showLoading(context);
            GetBuilder getBuilder = new GetBuilder();
            getBuilder.addHeader("Cookie", "uid=" + BaseApplication.getUid());
            if (BaseApplication.getCurrentUser() != null) {
                getBuilder.addHeader("mobileToken", BaseApplication.getCurrentUser().getMobileToken());
                getBuilder.addHeader("token", BaseApplication.getCurrentUser().getMobileToken());
            }
            getBuilder.url(ApiEndpoints.ShopOrderEndpoints.validItems);
            // Splitting on '-': "A-B" sends province A and city B, "A-B-C" adds county C, and
            // "A-B-C-D" adds town D, each with addressDetail as the address. Five or more parts
            // add county but no town. A single part such as "A", or a null location, is sent as
            // the address itself.
            String[] addressSectors = location == null ? new String[0] : location.split("-");

            if (addressSectors.length > 1) {
                getBuilder.addParams("province", addressSectors[0]).addParams
                        ("city", addressSectors[1]);
                if (addressSectors.length > 2) {
                    getBuilder.addParams("county", addressSectors[2]);
                }
                if (addressSectors.length == 4) {
                    getBuilder.addParams("town", addressSectors[3]);
                }
                getBuilder.addParams("address", addressDetail);
            } else {
                getBuilder.addParams("address", location);
            }

            // itemNums carries the one-element list as JSON.
            getBuilder.addParams
                    ("itemNums", JsonUtils.getInstance().toJson(cartItemBeans)).
                    addParams("appType", "ZHYJ").addParams("newPeople", newPeopleFlag).build().execute(new StringCallback() {

                @SuppressLint("ResourceAsColor")
                @Override
                public void onResponse(Object response, int id) {
                    this.handleResponse((String) response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    DialogUtils.dismissLoading();
                    shopHintView.setVisibility(View.VISIBLE);
                    shopHintView.setText("网络异常");
                    addCartView.setEnabled(false);
                    buyNowView.setEnabled(false);
                    confirmView.setEnabled(false);
                    activityConfirmView.setEnabled(false);
                }

                @SuppressLint("ResourceAsColor")
                public void handleResponse(String response, int id) {
                    DialogUtils.dismissLoading();
                    BaseResult baseResponse = BaseResult.parseToT(response, BaseResult.class);
                    // A reply that cannot be parsed leaves the hint and all buttons unchanged.
                    if (baseResponse == null) {
                        return;
                    }
                    if (!baseResponse.isState()) {
                        shopHintView.setVisibility(View.VISIBLE);
                        // In mode 3 a rejection is not shown, and the confirm and single purchase
                        // controls are enabled whatever the reply says.
                        if (mode == 3) {
                            shopHintView.setVisibility(View.GONE);
                        } else {
                            shopHintView.setText(baseResponse.getMsg());
                        }
                    } else {
                        shopHintView.setVisibility(View.GONE);
                    }
                    addCartView.setEnabled(baseResponse.isState());
                    buyNowView.setEnabled(baseResponse.isState());
                    if (mode == 3) {
                        confirmView.setEnabled(true);//单独购买设置为true
                        aloneBuyLayout.setEnabled(true);//单独购买设置为true
                    } else {
                        groupBuyLayout.setEnabled(baseResponse.isState());//开团/参团设置可否点击
                        confirmView.setEnabled(baseResponse.isState());
                    }
                    activityConfirmView.setEnabled(baseResponse.isState());
                    if (!baseResponse.isState()) {
                        // The grey background is set on failure and the original background is
                        // restored by a later success.
                        activityConfirmView.setBackgroundColor(ContextCompat.getColor(context, R.color.CancleColor));
                        groupBuyLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.CancleColor));
                    } else {
                        activityConfirmView.setBackground(activityConfirmBackground);
                        groupBuyLayout.setBackground(groupBuyBackground);
                    }
                }
            });
        }

    }
}
