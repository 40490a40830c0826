/*
 * Shows a product card with share options. The title, price, coupon badge and large image come
 * from a TbItemResponse.DataBean, and three share rows each pass a fixed type string to the
 * ShareListener while leaving the popup open. The close icon and the rl_bg view dismiss it, and
 * taps on ll_popup are handled there and do nothing. bindData runs once from the constructor, so
 * each instance shows one item.
 */
package com.dd2007.app.zhihuiejia.view.c;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.market.TbItemResponse;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;

/*
    优惠分享弹框
 */
public class DiscountSharePopup extends BasePopup {
    /**
     * Same context as BasePopup's field. Glide uses it for the image load.
     */
    private final Context context3;
    /**
     * Read when a share row is tapped, so it must be set through setShareListener before then. The
     * handlers call it directly.
     */
    private DiscountSharePopup.ShareListener shareListener;

    public DiscountSharePopup(Context context, TbItemResponse.DataBean dataBean, String tpwd) {
        super(context);
        this.context3 = context;
        bindData(dataBean, tpwd);
    }

    public void bindData(TbItemResponse.DataBean dataBean, String tpwd) {
        super.inflateLayout(R.layout.layout_popup_discount_share);
        ClipboardUtils.getScreenSize(context);
        // inflateLayout has already set this same view as the content, so this call sets it again.
        setContentView(contentView);

        ImageView dismiss = contentView.findViewById(R.id.iv_popup_dissmiss);
        ImageView pict_url = contentView.findViewById(R.id.iv_pict_url);
        TextView title = contentView.findViewById(R.id.tv_title);
        TextView couponInfo = contentView.findViewById(R.id.tv_couponInfo);
        TextView price = contentView.findViewById(R.id.tv_reserve_price);

        title.setText(dataBean.getItemTitle());

        // A coupon state of 1 shows the final price and a badge built from the coupon money. For
        // example, a final price of 39.9 and coupon money of 10 show "¥39.9" and "10元券". Any other
        // state hides the badge and shows the item price.
        if (dataBean.getCouponState() == 1) {
            couponInfo.setVisibility(View.VISIBLE);
            price.setText("¥" + dataBean.getItemFinalPrice());
            couponInfo.setText(dataBean.getCouponMoney() + "元券");
        } else {
            couponInfo.setVisibility(View.GONE);
            price.setText("¥" + dataBean.getItemPrice());
        }
        // Glide ties the image request to context3's lifecycle and puts the result into pict_url.
        Glide.with(context3).load(dataBean.getItemLargeImgUrl()).into(pict_url);

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        View rl_bg = contentView.findViewById(R.id.rl_bg);
        rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        View ll_popup = contentView.findViewById(R.id.ll_popup);
        // The empty listener makes ll_popup clickable, so a tap on it is handled there and
        // dismisses nothing.
        ll_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // 优惠分享点击
        contentView.findViewById(R.id.ll_copy_url).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share row sends its own fixed string, and the listener tells them apart by
                // that string.
                shareListener.onShareSelected("copy_url");
            }
        });

        contentView.findViewById(R.id.ll_wx_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareListener.onShareSelected("wx_share");
            }
        });
        contentView.findViewById(R.id.ll_qq_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareListener.onShareSelected("qq_share");
            }
        });
    }

    public void setShareListener(DiscountSharePopup.ShareListener shareListener2) {
        this.shareListener = shareListener2;
    }

    // 分享回调接口
    public interface ShareListener {
        /**
         * type is one of "copy_url", "wx_share" or "qq_share".
         */
        void onShareSelected(String type);
    }
}
