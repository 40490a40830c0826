/*
 * Binds DiscountSearchActivity's view fields to the views in a source layout. It also routes
 * clicks on the back button, the clear-history icon and the search button to the activity's
 * onClick. The constructor looks up each view by id and assigns it. unbind reverses this: it
 * clears the activity's fields, removes the three click listeners and then calls the base unbind.
 * The binding holds the activity in target until unbind, which can run only once.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountSearch;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;
import com.donkingliang.labels.LabelsView;

/**
 * 类说明：超级搜索
 */
public class DiscountSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set by the constructor and set to null by unbind; a null value marks the binding as already
     * cleared.
     */
    private DiscountSearchActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners; btn_search has no
     * matching field in the activity.
     */
    private View viewBack;
    private View viewClearHistory;
    private View viewSearch;

    @UiThread
    public DiscountSearchActivity_ViewBinding(final DiscountSearchActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, using the quoted
        // text in the message.
        target.shopRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'shopRecyclerview'", RecyclerView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        target.searchRecord = Utils.findRequiredViewAsType(source, R.id.searchRecord, "field 'searchRecord'", LinearLayout.class);
        target.layoutHistorySearch = Utils.findRequiredViewAsType(source, R.id.layout_history_search, "field 'layoutHistorySearch'", LinearLayout.class);
        target.historySearch = Utils.findRequiredViewAsType(source, R.id.historySearch, "field 'historySearch'", LabelsView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.iv_back, "field 'back'", Button.class);
        viewBack = view;
        // A debouncing listener forwards the click to the activity's onClick, which tells the
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.clearHistory, "field 'clearHistory' and method 'onClick'");
        target.clearHistory = Utils.castView(view, R.id.clearHistory, "field 'clearHistory'", ImageView.class);
        viewClearHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        DiscountSearchActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopRecyclerview = null;
        target.edtSearch = null;
        target.searchRecord = null;
        target.layoutHistorySearch = null;
        target.historySearch = null;
        target.back = null;
        target.clearHistory = null;

        // Listeners are removed so the views no longer reach the activity through them.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewClearHistory.setOnClickListener(null);
        viewClearHistory = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;

        super.unbind();
    }
}
