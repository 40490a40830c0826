/*
 * Shows a coupon list in one of two modes, fixed at construction. In claim mode, the default, the
 * title reads as claiming, the bottom button and text are hidden, and each coupon the adapter
 * reports goes to the listener. Otherwise the list is a single choice preselected at
 * selectedIndex: taps only move the selection, and the tv_noUse button reports the selected entry,
 * or null when that entry's id is empty. The close icon dismisses in both modes, and neither
 * callback dismisses the popup by itself.
 */
package com.dd2007.app.zhihuiejia.view.c;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.DiscountsAdapter;
import com.dd2007.app.zhihuiejia.adapter.cos.ListSelectDiscountsAdapter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PreferentialListBean;

import java.util.List;

/*
    优惠券选择弹框
 */
public class DiscountPopup extends BasePopup {
    private List<PreferentialListBean> discounts;

    /**
     * Read when a click happens, so setListener works after the constructor has run. Both paths
     * check it for null, so clicks made before a listener is set are ignored.
     */
    private DiscountSelectListener listener;
    /**
     * Read once by initViews to choose the adapter and which views to show. Changing it later does
     * not rebuild the list.
     */
    boolean claimMode = true;
    /**
     * Used only outside claim mode, as the row selected at first. It defaults to 0, the first
     * entry.
     */
    int selectedIndex;

    public DiscountPopup(Context context, List<PreferentialListBean> discounts) {
        super(context);
        this.discounts = discounts;
        // The two-argument constructor leaves claimMode true, so it behaves like a claim-mode
        // popup.
        initViews();
    }

    public DiscountPopup(Context context, List<PreferentialListBean> discounts, boolean claimMode) {
        super(context);
        this.discounts = discounts;
        // claimMode and selectedIndex must be assigned before initViews, because it reads them
        // once.
        this.claimMode = claimMode;
        initViews();
    }

    public DiscountPopup(Context context, List<PreferentialListBean> discounts, boolean claimMode, int index) {
        super(context);
        this.discounts = discounts;
        this.claimMode = claimMode;
        this.selectedIndex = index;
        initViews();
    }

    public void setListener(DiscountSelectListener listener) {
        this.listener = listener;
    }

    public void initViews() {
        super.inflateLayout(R.layout.layout_popup_discount);

        ImageView iv_close = (ImageView) contentView.findViewById(R.id.closeImage);
        TextView cancelBtn = (TextView) contentView.findViewById(R.id.tv_noUse);
        TextView title = (TextView) contentView.findViewById(R.id.tv_title);
        TextView text = (TextView) contentView.findViewById(R.id.tv_text);

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.discounts);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // claimMode 是否为领取模式
        if (claimMode) {
            title.setText("领取优惠券");
            cancelBtn.setVisibility(View.GONE);
            text.setVisibility(View.GONE);

            DiscountsAdapter adapter = new DiscountsAdapter(claimMode);
            recyclerView.setAdapter(adapter);
            adapter.setNewData(discounts);
            adapter.setOnPreferentialClickListener(new DiscountsAdapter.OnPreferentialClickListener() {
                @Override
                public void onPreferentialClick(PreferentialListBean dataBean) {
                    // A null bean from the adapter is dropped rather than passed on.
                    if (dataBean != null) {
                        if (listener != null) {
                            listener.onDiscountSelected(dataBean);
                        }
                    }
                }
            });
        } else {
            title.setText("优惠信息");
            cancelBtn.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);

            ListSelectDiscountsAdapter adapter = new ListSelectDiscountsAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setNewData(discounts);
            adapter.setSelectedPosition(selectedIndex);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter2, View view, int position) {
                    // Only records the new position in the adapter. Nothing reaches the listener
                    // until tv_noUse is tapped.
                    adapter.setSelectedPosition(position);
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The selected position indexes the adapter's current data. A position
                        // outside that list throws.
                        int checkedPosition = adapter.getSelectedPosition();
                        PreferentialListBean preference = adapter.getData().get(checkedPosition);
                        // TextUtils.isEmpty treats both null and "" as empty, so such an entry is
                        // reported as null rather than as the bean.
                        if (TextUtils.isEmpty(preference.getId())) {
                            listener.onDiscountSelected(null);
                        } else {
                            listener.onDiscountSelected(preference);
                        }
                    }
                }
            });
        }

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /**
     * Receives a coupon bean, or null from the non-claim button when the chosen entry has no id.
     */
    public interface DiscountSelectListener {
        void onDiscountSelected(PreferentialListBean dataBean);
    }

}
