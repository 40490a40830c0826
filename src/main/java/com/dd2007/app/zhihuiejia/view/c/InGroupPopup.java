/*
 * Lists open group-buy teams in a full-screen popup built on BasePopup. When a row's attend action
 * fires, its InGroupBean.DataBean goes to the InGroupSelectListener and the popup stays open. The
 * close icon and the inGroup_closeButton view both only dismiss it.
 */
package com.dd2007.app.zhihuiejia.view.c;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.Marketing.InGroupAdapter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.InGroupBean;

import java.util.List;

/*
   参团弹框
 */
public class InGroupPopup extends BasePopup {
    private List<InGroupBean.DataBean> groups;
    /**
     * Read when the attend action fires, so it may be set after construction. If it is null,
     * attend taps are ignored.
     */
    private InGroupSelectListener listener;
    /**
     * Kept as a field so the adapter that owns the rows stays reachable after initViews.
     */
    private InGroupAdapter adapter;

    public void setListener(InGroupSelectListener listener) {
        this.listener = listener;
    }

    public InGroupPopup(Context context, List<InGroupBean.DataBean> groups) {
        super(context);
        // groups must be assigned before initViews, because it is passed to the adapter there.
        this.groups = groups;
        initViews();
    }

    public void initViews() {
        super.inflateLayout(R.layout.layout_popup_ingroup);

        ImageView iv_close = (ImageView) contentView.findViewById(R.id.inGroup_closeImage);
        // This button only dismisses. It does not report a selection.
        TextView confirmOrder = (TextView) contentView.findViewById(R.id.inGroup_closeButton);

        // 团购列表RecyclerView
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.inGroup_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new InGroupAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(groups);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter.setAttendListener(new InGroupAdapter.OnAttendClickListener() {
            @Override
            public void onAttend(InGroupBean.DataBean dataBean) {
                // Reporting a team does not close the popup. The caller decides whether to dismiss
                // it.
                if (listener != null) {
                    listener.onGroupSelected(dataBean);
                }
            }
        });

        confirmOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /*
    选择回调
     */
    public interface InGroupSelectListener {
        /**
         * Receives the bean of the row whose attend action was tapped.
         */
        void onGroupSelected(InGroupBean.DataBean dataBean);
    }
}
