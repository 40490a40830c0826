/*
 * Shows a paged list of points-change records, filtered by change type and a date range, using the
 * presenter built in createPresenter. Each filter change (type popup, start or end date picker)
 * resets pageNum to 1 and asks for page 1. The adapter's load-more callback asks for pageNum under
 * the current filter. showDetailList gets each page back from the presenter, then replaces or
 * appends the list and advances pageNum until the reported page equals pageCount. Every request is
 * rebuilt from the shared fields changeType, startDate, endDate and pageNum.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralDetail;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.shopIntegral.IntegralDetailAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.request.DetailQueryParams;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralDetailListBean;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class IntegralDetailActivity extends BaseActivity implements IntegralDetailContract.DetailView {


    /**
     * BaseActivity takes its presenter from here. It is an IntegralDetailPresenter, which is why
     * later calls cast presenter to that type before calling loadDetail.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @BindView(R.id.tv_detail_type)
    TextView tvDetailType;
    @BindView(R.id.tv_detail_start_time)
    TextView tvDetailStartTime;
    @BindView(R.id.tv_detail_end_time)
    TextView tvDetailEndTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private IntegralDetailAdapter adapter;
    private PopupWindow popupWindow;

    /**
     * Keys passed to showTimePicker so the shared selection callback knows whether to update
     * startDate or endDate.
     */
    private final String startKey = "start";
    private final String endKey = "end";

    /**
     * Default lower bound of the range, parsed with the utility's default yyyy-MM-dd HH:mm:ss
     * pattern.
     */
    private Date startDate = TimeUtils.string2Date("2020-01-01 00:00:00");

    /**
     * The upper bound defaults to the moment this activity object is created.
     */
    private Date endDate = TimeUtils.string2Date(TimeUtils.getNowString());


    /**
     * Next page to request. It is reset to 1 on every filter change and incremented in
     * showDetailList after any page that is not the last.
     */
    private int pageNum = 1;

    // 0: all, 1: gained, 2: spent
    private int changeType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_integral_detail);
    }

    protected IntegralDetailPresenter newPresenter() {
        return new IntegralDetailPresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle(AppPrefs.getIntegralName() + "明细");
        setLeftButtonImage(R.mipmap.ic_back_black);

        // Labels show only the day, e.g. 2020/01/01 for the default start.
        tvDetailStartTime.setText(formatDate(startDate));
        tvDetailEndTime.setText(formatDate(endDate));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IntegralDetailAdapter();
        recyclerView.setAdapter(adapter);
        // First load asks for all types (empty changeType) and page 1, with the fixed start and
        // the current time written as full date-time strings rather than formatDate output.
        DetailQueryParams params = new DetailQueryParams();
        params.setChangeType("");
        params.setStartDate("2020-01-01 00:00:00");
        params.setEndDate(TimeUtils.getNowString());
        params.setPageNum(pageNum + "");
        ((IntegralDetailPresenter) presenter).loadDetail(params);

        // Runs when the adapter needs more rows at the end of the list. It rebuilds the query from
        // the current filter fields, so paging continues under whatever type and range were last
        // applied.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                DetailQueryParams params = new DetailQueryParams();
                // Type 0 (all) is sent as an empty changeType; 1 and 2 are sent as their digits.
                if (changeType == 0) {
                    params.setChangeType("");
                } else {
                    params.setChangeType(changeType + "");
                }
                params.setStartDate(formatDate(startDate));
                params.setEndDate(formatDate(endDate));
                params.setPageNum(pageNum + "");
                ((IntegralDetailPresenter) presenter).loadDetail(params);
            }
        }, recyclerView);

    }

    /**
     * Page 0 clears the list, page 1 replaces it (a fresh filter) and later pages append. Example
     * with pageCount 3: page 1 arrives and pageNum becomes 2; load-more asks for page 2 and
     * pageNum becomes 3; page 3 equals pageCount, so load-more is ended and pageNum stays 3.
     */
    @Override
    public void showDetailList(IntegralDetailListBean bean) {
        if (bean.getPageNum() == 0) {
            adapter.setNewData(new ArrayList<>());
        } else if (bean.getPageNum() == 1) {
            adapter.setNewData(bean.getData());
        } else {
            adapter.addData(bean.getData());
        }
        // Clears the loading footer before deciding whether further pages remain.
        adapter.loadMoreComplete();
        if (bean.getPageNum() == bean.getPageCount()) {
            adapter.loadMoreEnd(true);
        } else {
            pageNum++;
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Routes the three bound click areas; the type label serves as the popup's anchor.
     */
    @OnClick({R.id.ll_detail_type, R.id.rl_detail_start_time, R.id.rl_detail_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_detail_type:
                showTypePopup(tvDetailType);
                break;
            case R.id.rl_detail_start_time:
                showTimePicker(startKey);
                break;
            case R.id.rl_detail_end_time:
                showTimePicker(endKey);
                break;
            default:
                break;
        }
    }

    /**
     * Opens a picker with only year, month and day columns (the setType flags switch off hour,
     * minute and second) for the field named by key. A selection stores the date, updates its
     * label and reloads page 1 with the current type and both dates.
     */
    private void showTimePicker(String key) {
        com.bigkoo.pickerview.builder.TimePickerBuilder picker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (key.equals(startKey)) {
                    startDate = date;
                    tvDetailStartTime.setText(formatDate(date));
                } else {
                    endDate = date;
                    tvDetailEndTime.setText(formatDate(date));
                }
                // A new range makes the loaded pages stale, so paging restarts from 1 and the
                // response to this request replaces the list.
                pageNum = 1;
                DetailQueryParams params = new DetailQueryParams();
                if (changeType == 0) {
                    params.setChangeType("");
                } else {
                    params.setChangeType(changeType + "");
                }
                params.setStartDate(formatDate(startDate));
                params.setEndDate(formatDate(endDate));
                params.setPageNum("1");
                ((IntegralDetailPresenter) presenter).loadDetail(params);

            }
        }).setType(new boolean[]{true, true, true, false, false, false});
        if (key.equals(endKey) && startDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(endDate);
            picker.setDate(calendar);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            picker.setDate(calendar);
        }
        picker.build().show();
    }


    /**
     * Day-only text used both for labels and request dates, so any time of day is dropped:
     * 2020-01-01 00:00:00 becomes 2020/01/01.
     */
    private String formatDate(Date date) {
        return new SimpleDateFormat("yyyy/MM/dd").format(date);
    }

    /**
     * Drops a type menu below the given view. Each of its three options sets changeType, updates
     * the type label and reloads page 1.
     */
    private void showTypePopup(View view) {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_select_integral_detail_type, null);
        // The window is built once and then reused. Being focusable and outside-touchable with a
        // background drawable lets a touch outside the window dismiss it.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        TextView tvAll = popupView.findViewById(R.id.tv_all);
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the other two options: reset paging, close the menu, show the
                // choice, then ask for page 1 with the current dates.
                pageNum = 1;
                popupWindow.dismiss();
                tvDetailType.setText("全部");
                changeType = 0;
                DetailQueryParams params = new DetailQueryParams();
                params.setChangeType("");
                params.setStartDate(formatDate(startDate));
                params.setEndDate(formatDate(endDate));
                params.setPageNum(pageNum + "");
                ((IntegralDetailPresenter) presenter).loadDetail(params);
            }
        });
        TextView tvUse = popupView.findViewById(R.id.tv_gain);
        tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                popupWindow.dismiss();
                tvDetailType.setText("获取");
                changeType = 1;
                DetailQueryParams params = new DetailQueryParams();
                params.setChangeType(changeType + "");
                params.setStartDate(formatDate(startDate));
                params.setEndDate(formatDate(endDate));
                params.setPageNum(pageNum + "");
                ((IntegralDetailPresenter) presenter).loadDetail(params);
            }
        });
        TextView tvShop = popupView.findViewById(R.id.tv_outlay);
        tvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                popupWindow.dismiss();
                tvDetailType.setText("支出");
                changeType = 2;
                DetailQueryParams params = new DetailQueryParams();
                params.setChangeType(changeType + "");
                params.setStartDate(formatDate(startDate));
                params.setEndDate(formatDate(endDate));
                params.setPageNum(pageNum + "");
                ((IntegralDetailPresenter) presenter).loadDetail(params);
            }
        });
        popupWindow.showAsDropDown(view);
    }

}
