/*
 * Shows one shop's discounted items as a paged list, with that shop's coupons as headers above it,
 * and drives cart and coupon actions through the presenter. Creating the view reads the shop id,
 * builds the lists and requests page 1 and the coupons, then wires click and load-more listeners.
 * Results come back through the view methods. showShops appends pages and advances pageNum.
 * showCoupons fills the header. showShopDetail either adds a single-spec item to the cart or opens
 * a detail screen for the item recorded by the last tap.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.cos.storeDiscount;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBookingDetails.GroupBookingDetailsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.cos.ListStoreDiscountCommodityAdapter;
import com.dd2007.app.zhihuiejia.adapter.cos.ListStoreDiscountCouponAdapter;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BaseFragment;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PreferentialListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopItem;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopsBean;
import com.dd2007.app.zhihuiejia.tools.ThrottleUtil;
import com.dd2007.app.zhihuiejia.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreDiscountFragment extends BaseFragment implements StoreDiscountContract.StoreDiscountView {

    @BindView(R.id.frag_discount_bussiness_recy)
    RecyclerView fragDiscountBussinessRecy;

    @BindView(R.id.img_shopping_cart)
    ImageView imgShoppingCart;

    /**
     * Item list adapter; its two header views hold the coupon list and the "more coupons" text.
     */
    private ListStoreDiscountCommodityAdapter commodityAdapter;
    private ListStoreDiscountCouponAdapter couponAdapter;
    RecyclerView couponRecy;
    private TextView moreCouponsText;

    Unbinder unbinder;
    private String shopId;
    /**
     * Next page to request, starting at 1; showShops advances it only after a page arrives and
     * more remain, so load-more asks for whatever page it holds.
     */
    private int pageNum = 1;
    /**
     * Item from the latest item-child click; showShopDetail reads it when the fetched item does
     * not have exactly one spec.
     */
    ShopItem selectedItem;

    @Override
    protected BasePresenter createPresenter() {
        // Returns a StoreDiscountPresenter; the casts of presenter elsewhere in this class depend
        // on that type.
        return onHomeDataLoaded();
    }

    private View rootView;

    /**
     * The shop id travels under the "type" argument key, which onCreateView reads back, so the
     * fragment must be built here or getArguments returns null there.
     */
    public static StoreDiscountFragment newInstance(String id) {
        StoreDiscountFragment fragment = new StoreDiscountFragment();
        Bundle args = new Bundle();
        args.putString("type", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_store_discount, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        shopId = getArguments().getString("type");
        // initView must run before initData: it creates commodityAdapter and, through
        // initCouponHeader, couponAdapter, and initData attaches listeners to both.
        initView();
        initData();
        return rootView;
    }


    @Override
    protected void initView() {
        fragDiscountBussinessRecy.setLayoutManager(new LinearLayoutManager(getContext()));
        commodityAdapter = new ListStoreDiscountCommodityAdapter();
        commodityAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_shop, null));
        commodityAdapter.setLoadMoreView(new CustomLoadMoreView());
        fragDiscountBussinessRecy.setAdapter(commodityAdapter);

        initCouponHeader();
        // First-page request for six items of this shop; the coupon request is independent and its
        // result arrives separately.
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "6");
        params.put("pageNum", pageNum + "");
        params.put("shopId", shopId);
        ((StoreDiscountPresenter) presenter).loadShops(params);
        ((StoreDiscountPresenter) presenter).loadCoupons(shopId);
    }

    @Override
    protected void initData() {
        commodityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before the switch so the add-to-cart path can read it when the detail
                // response arrives.
                selectedItem = (ShopItem) adapter.getData().get(position);
                Bundle bundle = null;
                switch (view.getId()) {
                    case R.id.shopImage:
                    case R.id.ll_click_home:
                        bundle = new Bundle();
                        bundle.putString("itemId", selectedItem.getItemId());
                        // activityType must hold an integer string, as parseInt throws otherwise;
                        // type 4 opens the group-booking screen, any other value opens item
                        // details with the type passed along.
                        int type = Integer.parseInt(selectedItem.getActivityType());
                        if(type == 4){
                            openActivity(GroupBookingDetailsActivity.class, bundle);
                        } else {
                            bundle.putString("type", type + "");
                            openActivity(ShopDetailsActivity.class, bundle);
                        }
                        break;
                    case R.id.addCart:
                        // The detail request made here leads to showShopDetail, which chooses
                        // between adding to the cart and opening a detail screen.
                        ThrottleUtil.throttle(new ThrottleUtil.ThrottleTask() {
                            @Override
                            public void execute() {
                                Log.e("购物车", "店铺 首页 商品列表加入购物车");
                                ((StoreDiscountPresenter) presenter).loadShopDetail(selectedItem.getItemId());
                            }
                        });
                        break;
                }
            }
        });
        // Load-more sends the current pageNum, which showShops advanced after the previous page;
        // after page 1 of 3 arrives pageNum is 2, so this asks for page 2.
        commodityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Map<String, String> params = new HashMap<>();
                params.put("pageSize", "6");
                params.put("pageNum", "" + pageNum);
                params.put("shopId", shopId);
                ((StoreDiscountPresenter) presenter).loadShops(params);
            }
        }, fragDiscountBussinessRecy);
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PreferentialListBean item = (PreferentialListBean) adapter.getData().get(position);
                ((StoreDiscountPresenter) presenter).receiveCoupon(item.getId());
            }
        });
    }

    protected StoreDiscountPresenter onHomeDataLoaded() {
        return new StoreDiscountPresenter(tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the ButterKnife-bound views; unbinding twice throws, so this pairs with the single
        // bind in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void showShops(ShopsBean shopsBean) {
        // Page 1 replaces the list and later pages append. With pageCount 3, page 1 arrives and,
        // since 1 < 3, pageNum becomes 2 and loading continues; at page 3, 3 >= 3 ends load-more
        // and pageNum stays 3.
        if (pageNum == 1) {
            commodityAdapter.setNewData(shopsBean.getData());
        } else {
            commodityAdapter.addData(shopsBean.getData());
        }
        if (pageNum >= shopsBean.getPageCount()) {
            commodityAdapter.loadMoreEnd();
        } else {
            pageNum++;
            commodityAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showShopDetail(ShopDetailsBean.DataBean dataBean) {
        // With exactly one spec no choice is needed, so that spec's sku info is sent as the item
        // id with quantity 1; zero or several specs open the detail screen for selectedItem
        // instead.
        if(dataBean.getSpecSku().size() == 1){
            AddOrderItemsBean bean = new AddOrderItemsBean();
            bean.setItemNum("1");
            bean.setItemId(dataBean.getSpecSku().get(0).getSkuInfo());
            ((StoreDiscountPresenter) presenter).addToCart(bean);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("itemId", selectedItem.getItemId());
            int type = Integer.parseInt(selectedItem.getActivityType());
            if(type == 4){
                openActivity(GroupBookingDetailsActivity.class, bundle);
            } else {
                openActivity(ShopDetailsActivity.class, bundle);
            }
        }
    }

    @Override
    public void showCoupons(List<PreferentialListBean> couponBodys) {
        if(couponBodys.isEmpty()){
            return;
        }
        // Up to three coupons are shown in full. With more, only the first three are shown and the
        // "more" text reveals the rest: five coupons give three rows, and a tap shows all five and
        // hides the text.
        if(couponBodys.size() <= 3){
            couponAdapter.setNewData(couponBodys);
            moreCouponsText.setVisibility(View.GONE);
        } else {
            moreCouponsText.setVisibility(View.VISIBLE);
            List<PreferentialListBean> bodys = new ArrayList<>();
            bodys.add(couponBodys.get(0));
            bodys.add(couponBodys.get(1));
            bodys.add(couponBodys.get(2));
            couponAdapter.setNewData(bodys);
            moreCouponsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponAdapter.setNewData(couponBodys);
                    moreCouponsText.setVisibility(View.GONE);
                }
            });
        }
    }

    private void initCouponHeader() {
        // Inflated against the item list's parent for layout params but not attached, since the
        // adapter adds it as a header.
        View headerView = getLayoutInflater().inflate(R.layout.activity_recyclerview, (ViewGroup) fragDiscountBussinessRecy.getParent(), false);
        couponRecy = headerView.findViewById(R.id.recyclerView);
        couponRecy.setLayoutManager(new LinearLayoutManager(getContext()));
        couponAdapter = new ListStoreDiscountCouponAdapter();
        couponRecy.setAdapter(couponAdapter);
        // Header order matters: the coupon list comes first and the "more" text second, directly
        // below it.
        commodityAdapter.addHeaderView(headerView);
        moreCouponsText = new TextView(getContext());
        moreCouponsText.setGravity(Gravity.CENTER);
        SpannableString spannableString = new SpannableString("更多优惠劵  ");
        // The label ends in two spaces; the last one is covered by the arrow image span over
        // [len-1, len).
        int len = spannableString.length();
        Drawable drawable = ContextCompat.getDrawable(BaseApplication.getAppContext(), R.mipmap.ic_green_triangle_pull);
        if(drawable != null){
            // The span draws and measures using the drawable's bounds, so they are set here to its
            // intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        spannableString.setSpan(new CenterImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER), len-1, len, Gravity.CENTER);
        moreCouponsText.setText(spannableString);
        moreCouponsText.setPadding(15, 15, 15, 15);
        commodityAdapter.addHeaderView(moreCouponsText);
        // Hidden until showCoupons receives more than three coupons.
        moreCouponsText.setVisibility(View.GONE);
    }

    // Image span that centres the drawable on the text line when ALIGN_CENTER is used
    static class CenterImageSpan extends ImageSpan {

        public CenterImageSpan(Drawable drawable, int verticalAlignment) {
            super(drawable, verticalAlignment);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            // save/restore keeps the translation from carrying over into later drawing on the same
            // canvas.
            canvas.save();
            int transY;
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Default placement puts the drawable's bottom on the line bottom; ALIGN_BASELINE
            // lifts it by the descent.
            transY = bottom - drawable.getBounds().bottom;
            if (mVerticalAlignment == ALIGN_BASELINE) {
                transY -= fm.descent;
            } else if (mVerticalAlignment == ALIGN_CENTER) {
                // Centres the drawable between the text's ascent and descent lines: with y 50,
                // ascent -20, descent 5 and a drawable 16 high, (5 + 50 + 30) / 2 = 42, minus 8
                // gives 34, so it spans 34 to 50.
                transY = (fm.descent + y + (y + fm.ascent)) / 2 - drawable.getBounds().bottom / 2;
            }
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            // When line metrics are requested, sets top/ascent and bottom/descent from the
            // drawable's half height plus or minus a quarter of the font height: a drawable 16
            // high with font top -24 and bottom 6 gives fontCenterY 7 and centerY 8, so top is -15
            // and bottom 1.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                int centerY = drHeight / 2;
                int fontCenterY = fontHeight / 4;
                int top = centerY + fontCenterY;
                int bottom = centerY - fontCenterY;
                fm.top = fm.ascent = -top;
                fm.bottom = bottom;
                fm.descent = bottom;
            }
            // Width is the right bound, which equals the drawable width because initCouponHeader
            // sets the bounds from 0.
            return rect.right;
        }
    }
}
