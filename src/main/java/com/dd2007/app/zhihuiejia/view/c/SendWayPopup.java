/*
 * Lets the user pick one delivery method from a comma-separated string. setupViews splits the
 * string into rows, preselects the row equal to choose, or the first row when none matches, and
 * lets taps move the selection. Confirm passes the selected text to the listener and then
 * dismisses. The close icon and the background dismiss without reporting anything.
 */
package com.dd2007.app.zhihuiejia.view.c;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.cos.ListSelectSendWayAdapter;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;

import java.util.Arrays;
import java.util.List;

/*
   送货方式选择弹框
 */
public class SendWayPopup extends BasePopup {
    /**
     * Called on confirm without a null check, so setListener must run before confirm is tapped.
     */
    private SendWaySelectListener listener;
    private ListSelectSendWayAdapter adapter;

    public void setListener(SendWaySelectListener listener) {
        this.listener = listener;
    }

    public SendWayPopup(Context context, String multiple, String choose) {
        super(context);
        setupViews(multiple, choose);
    }

    public void setupViews(String sendWays, String choose) {
        // 调用inflateLayout方法解析布局文件
        super.inflateLayout(R.layout.layout_popup_select_sendway);

        ClipboardUtils.getScreenSize(context);
        setContentView(contentView);

        // 从popup里的contentview中获取控件，进行对应的设置
        RecyclerView rv_houses = (RecyclerView) contentView.findViewById(R.id.rv_popup_houses);
        ImageView iv_dismiss = (ImageView) contentView.findViewById(R.id.iv_popup_dissmiss);
        TextView confirm = (TextView) contentView.findViewById(R.id.tv_confirm);

        rv_houses.setLayoutManager(new LinearLayoutManager(context));
        int checked = 0;
        // For example, "快递,自提" becomes ["快递", "自提"]. Trailing empty pieces are dropped, and an
        // empty string yields a single empty row.
        final String[] arrSendWays = sendWays.split(",");
        List<String> list = Arrays.asList(arrSendWays);

        // The loop does not break, so if choose appears twice the last match is preselected. With
        // no match, checked stays 0.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(choose)) {
                checked = i;
            }
        }

        adapter = new ListSelectSendWayAdapter(checked);
        rv_houses.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter2, View view, int position) {
                // Only moves the highlighted row. Nothing is reported until confirm is tapped.
                adapter.setSelectedPosition(position);
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's selected position indexes arrSendWays directly. This works because
                // the list is an Arrays.asList view over that same array, so row positions and
                // array indices match.
                listener.onSendWaySelected(arrSendWays[adapter.getSelectedPosition()]);
                dismiss();
            }
        });

        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.rl_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface SendWaySelectListener {
        void onSendWaySelected(String sendWay);
    }

}
