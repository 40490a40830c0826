/*
 * Lists groups that are still forming, each row showing the organiser's avatar, a masked nickname,
 * how many people are still missing and a live countdown to the group's end time. Each bind
 * records its countdown view with the end time in a shared weak map. A single handler message
 * (what 1001) then redraws all of them once per second while any of those views is attached to a
 * window. Taps on a row's join button go to the listener set through setAttendListener.
 */
package com.dd2007.app.zhihuiejia.adapter.Marketing;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.InGroupBean;
import com.dd2007.app.zhihuiejia.tools.CountDownFormatter;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 好物拼团页面 成团中 页面
 *
 */
public class InGroupAdapter extends BaseQuickAdapter<InGroupBean.DataBean,BaseViewHolder>{


    public InGroupAdapter() {
        super(R.layout.item_ingroup);
    }

    @Override
    protected void convert(BaseViewHolder helper, InGroupBean.DataBean item) {
        bindInGroupItem(helper, item);
    }

    /**
     * Each bound row's countdown view and its end time; the handler refreshes them all at each tick.
     */
    private final Map<TextView, String> countdowns = new WeakHashMap<>();

    // 每秒刷新一次剩余时间
    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    boolean attached = false;
                    for (Map.Entry<TextView, String> entry : countdowns.entrySet()) {
                        String countdownStr=CountDownFormatter.format(entry.getValue());
                        entry.getKey().setText("还剩" + countdownStr);
                        // The tick keeps going only if at least one countdown view still has a
                        // window token, meaning it is attached. Once none is attached, the loop
                        // stops until the next bind restarts it.
                        attached |= entry.getKey().getWindowToken() != null;
                    }
                    if (attached) {
                        countdownHandler.sendEmptyMessageDelayed(1001, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };



    protected void bindInGroupItem(BaseViewHolder helper, InGroupBean.DataBean item) {
        if (item != null) {
            //用户头像
            ImageView headImgUrl = helper.getView(R.id.inGroup_item_user_icon);
            String url = item.getHeadImgUrl();
            Glide.with(BaseApplication.getAppContext())
                    .load(url)
                    .into(headImgUrl);
            //用户昵称
            helper.setText(R.id.inGroup_item_user_name, item.getOriginatorName().charAt(0) + "**");
            helper.setText(R.id.inGroup_item_user_count, "还差" + item.getBadSeveralPeople() + "人成团");
            TextView countdown=helper.getView(R.id.inGroup_item_user_Timewait);
            String endTime=item.getEndTime();
            countdowns.put(countdown, endTime);



            String countdownStr=CountDownFormatter.format(endTime);

            countdown.setText("剩余"+countdownStr);

            // Dropping any pending tick before posting a new one keeps a single scheduled 1001
            // message, however many rows are bound.
            countdownHandler.removeMessages(1001);
            countdownHandler.sendEmptyMessageDelayed(1001, 1000);
            helper.getView(R.id.inGroup_item_attend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(attendListener!=null){
                        attendListener.onAttend(item);
                    }
                }
            });

        }


    }



    private OnAttendClickListener attendListener;
    public void setAttendListener(OnAttendClickListener attendListener) {
        this.attendListener = attendListener;
    }

    public interface OnAttendClickListener {
        void onAttend(InGroupBean.DataBean model);
    }
}
