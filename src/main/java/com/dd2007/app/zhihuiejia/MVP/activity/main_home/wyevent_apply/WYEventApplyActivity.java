/*
 * Lets the user sign up for one activity by choosing how many places to buy of each priced option,
 * filling in one person per place, and submitting. The event and the number of places already
 * taken arrive in the intent. loadSpecs asks the presenter for the options, and showSpecs sets up
 * per-option counts and prices. Each plus or minus tap changes a count and calls updateTotals,
 * which redraws the sum, the head count and the blank person rows. The submit button gathers these
 * values into a WYEventApplyRequest for the presenter, whose result comes back through
 * onSubmitResult.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent_apply;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent_apply.WYEventApplyContract.WYEventApplyView;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.ListWYEventApplySpecAdapter;
import com.dd2007.app.zhihuiejia.adapter.ListWYEventCustomerAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.requestBody.WYEventApplyRequest;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CustomerBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.WYEventResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.WYEventSpecResponse;
import com.dd2007.app.zhihuiejia.tools.ui.FullyLinearLayoutManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WYEventApplyActivity extends BaseActivity implements WYEventApplyView {
    @BindView(R.id.tv_apply_total_money) TextView tvApplyTotalMoney;
    @BindView(R.id.tv_apply_total_num) TextView tvApplyTotalNum;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.tv_user_name) TextView tvUserName;
    @BindView(R.id.tv_user_phone) TextView tvUserPhone;
    @BindView(R.id.spec_recyclerView) RecyclerView specRecyclerView;


    /**
     * Holds the BigDecimal sum from updateTotals, converted back to double.
     */
    private double totalMoney = 0;//总价
    private int totalNum = 0;//总人数
    /**
     * Places still free: the event's capacity minus the count already taken, set in onCreate.
     */
    private int maxNum;
    /**
     * prices, specs and specNums are matched by index; showSpecs fills prices and specNums with
     * one entry per option.
     */
    private List<Double> prices = new ArrayList<>();//每个具体项目价格
    private List<WYEventSpecResponse> specs;//具体项目
    /**
     * The same list object is handed to the spec adapter, so set() calls here change what the rows
     * show after notifyItemChanged.
     */
    private List<Integer> specNums = new ArrayList<>();//每项分开购买的个数

    private ListWYEventCustomerAdapter customerAdapter;
    private ListWYEventApplySpecAdapter specAdapter;

    private UserBean user;
    private WYEventResponse event;

    @Override protected BasePresenter createPresenter() {
        return createWYEventApplyPresenter();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        event = (WYEventResponse) getIntent().getSerializableExtra("eyeventbean");
        // Defaults to 0 when the extra is absent, so maxNum is then the full capacity.
        int eventNum = getIntent().getIntExtra("eyeventnum", 0);
        // Example: a capacity of 20 with 15 taken gives maxNum 5.
        maxNum = event.getPeopleNumber() - eventNum;
        setContentLayout(R.layout.activity_wyevent_apply);
    }

    protected WYEventApplyPresenter createWYEventApplyPresenter() {
        return new WYEventApplyPresenter(tag);
    }

    @Override protected void initView() {
        setStatusBar(this);
        setTopTitle("报名信息");
        setLeftButtonImage(R.mipmap.ic_back_black);
        // The current user supplies the applicant name and phone shown here and sent on submit.
        user = BaseApplication.getCurrentUser();
        tvUserName.setText(user.getUserName());
        tvUserPhone.setText(user.getPhone());
        ((WYEventApplyPresenter) presenter).loadSpecs(event.getId());
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        specRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        customerAdapter = new ListWYEventCustomerAdapter();
        // updateTotals writes into customerAdapter, so it must be set before showSpecs runs.
        mRecyclerView.setAdapter(customerAdapter);
    }

    @OnClick({R.id.btn_submit}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                //提交
                UserHomeBean.DataBean homeData = BaseApplication.getHomeData();
                WYEventApplyRequest applyRequest = new WYEventApplyRequest();
                // Counts and money are sent as text; totalMoney + "" uses Java's double text, so
                // 21.8 becomes "21.8".
                applyRequest.setTotalSpecNum(totalNum + "");
                applyRequest.setTotalMoney(totalMoney + "");

                applyRequest.setHdId(event.getId());
                applyRequest.setPropertyId(homeData.getPropertyId());

                applyRequest.setApplicantName(user.getUserName());
                applyRequest.setApplicantPhone(user.getPhone());

                // The three strings are built in step, so the n-th comma-separated entry of each
                // refers to the same option.
                String specI = "", specP = "", specN = "";//分别对应不同项目的ID，价格，购买人数
                for (int i = 0; specs != null && i < specs.size(); i++) {
                    WYEventSpecResponse response = specs.get(i);
                    int num = specNums.get(i);
                    // The last option gets no trailing comma. Example: options with ids a and b,
                    // prices 10 and 5 and counts 2 and 0 give "a,b", "10,5" and "2,0". Options
                    // with a count of 0 are still sent. If specs is still null, all three strings
                    // stay empty.
                    if (i == specs.size() - 1) {
                        specI += response.getId();
                        specP += response.getPrice();
                        specN += num;
                    } else {
                        specI += response.getId() + ",";
                        specP += response.getPrice() + ",";
                        specN += num + ",";
                    }
                }

                applyRequest.setSpeciId(specI);
                applyRequest.setSpeciPrice(specP);
                applyRequest.setSpecNum(specN);

                List<CustomerBean> data = (List<CustomerBean>) customerAdapter.getData();
                String customerName = "";
                String customerIdCard = "";

                // Names and ID numbers are joined the same way, one entry per person row in list
                // order.
                for (int i = 0; i < data.size(); i++) {
                    CustomerBean customerBean = data.get(i);
                    if (i==data.size()-1){
                        customerName += customerBean.getCustomerName();
                        customerIdCard += customerBean.getCustomerIDCardNo();
                    }else {
                        customerName += customerBean.getCustomerName()+",";
                        customerIdCard += customerBean.getCustomerIDCardNo()+",";
                    }
                }
                applyRequest.setCustomerName(customerName);
                applyRequest.setCustomerIdCardNo(customerIdCard);

                // The request is sent only when there is at least one person row, that is, at
                // least one place chosen; otherwise a message asks for an insured person.
                if (data!=null&&!data.isEmpty())
                    ((WYEventApplyPresenter) presenter).submitApply(applyRequest);
                else{
                    showFailure("请选择被保险人");
                }

                break;




        }
    }


    @Override public void showSpecs(final List<WYEventSpecResponse> specs) {
        this.specs = specs;

        // Each option starts at count 0, and its price is parsed to a Double for the totals.
        for (int i = 0; i < specs.size(); i++) {
            specNums.add(0);
            prices.add(Double.valueOf(specs.get(i).getPrice()));
        }
        specAdapter = new ListWYEventApplySpecAdapter(specs, specNums);
        specRecyclerView.setAdapter(specAdapter);
        specAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The count is read before the switch, so both branches work from the value before
                // this tap.
                Integer integer = specNums.get(position);
                switch (view.getId()) {
                    case R.id.tv_applynum_add:
                        // totalNum is summed afresh from specNums, so the limit check uses the
                        // current counts.
                        totalNum = 0;
                        for (int i = 0; i < specNums.size(); i++) {
                            totalNum += specNums.get(i);
                        }
                        // Example: with maxNum 5 and counts 3 and 2, the sum is 5, and 6 exceeds
                        // 5, so the tap is ignored.
                        if (totalNum + 1 <= maxNum) {
                            specNums.set(position, integer + 1);
                            updateTotals();
                            specAdapter.notifyItemChanged(position);
                        }

                        break;
                    case R.id.tv_applynum_minus:
                        // Counts never go below zero; a minus tap at 0 does nothing.
                        if (integer - 1 >= 0) {
                            specNums.set(position, integer - 1);
                            updateTotals();
                            specAdapter.notifyItemChanged(position);
                        }
                        break;
                }
            }
        });


        // Called once here so the totals show 0 and ¥0.0 as soon as the options load.
        updateTotals();
    }

    @Override public void onSubmitResult(boolean result) {
        if (result){
            showFailure("提交成功");
            // The caller receives result code 102 only on a successful submit.
            setResult(102);
            finish();
        }else{
            showFailure("提交失败");
        }
    }

    private void updateTotals() {
        totalMoney = 0;
        totalNum = 0;
        for (int i = 0; i < specNums.size(); i++) {
            // Adds each price times count in BigDecimal so the sum builds up without binary
            // rounding, then stores it as a double. Example: prices 9.9 and 2 with counts 2 and 1
            // give 19.8 + 2 = 21.8.
            totalMoney = BigDecimal.valueOf(totalMoney).add(BigDecimal.valueOf(prices.get(i)).multiply(BigDecimal.valueOf(specNums.get(i)))).doubleValue();
            totalNum += specNums.get(i);
        }
        // The person list is rebuilt with one new blank CustomerBean per place, so its length
        // always equals totalNum, and the rows from before the change are replaced.
        List<CustomerBean> list = new ArrayList<CustomerBean>();
        if (totalNum!=0){
            for (int i = 0; i < totalNum; i++) {
                CustomerBean customerBean = new  CustomerBean();
                list.add(customerBean);
            }
        }
        customerAdapter.setNewData(list);
        tvApplyTotalNum.setText(totalNum + "");
        // "¥" + double prints Java's text, so 21.8 shows as ¥21.8 and zero as ¥0.0.
        tvApplyTotalMoney.setText("¥" + totalMoney);
    }

    @Override protected void release() {

    }
}
