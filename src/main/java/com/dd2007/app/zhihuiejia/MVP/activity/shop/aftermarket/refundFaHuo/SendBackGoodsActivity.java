/*
 * Screen where the user ships goods back. It shows the list passed in the "data" extra in a
 * horizontal row and lets the user pick a courier from a popup filled by the presenter. The user
 * then types or scans a tracking number and submits. Submitting needs refundId, a chosen courier
 * and a non-empty tracking number; after a successful response the screen opens LogisticsActivity
 * with those values and closes. The courier choice and tracking number are fields shared by the
 * popup, the scan result and the submit handler.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundFaHuo;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundLogistics.LogisticsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.SelectExpressTypeAdapter;
import com.dd2007.app.zhihuiejia.adapter.SendBackImgaeAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.QueryAllDeliveryBean;

import java.util.List;

public class SendBackGoodsActivity extends BaseActivity implements RefundContract.RefundView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_express_odd)
    EditText etExpressOdd;
    @BindView(R.id.tv_express_company)
    TextView tvExpressCompany;


    /**
     * Read from the intent in initView; if it is empty, submit returns with no message.
     */
    private String refundId;// 申请主键ID
    /**
     * Set by a scan result and set again from the text box at submit time, so the box's text is
     * what gets sent.
     */
    private String refundExpressNo;// 发货单号
    /**
     * The two courier fields are set together, only when an item in the popup is tapped. Submit
     * checks only the name.
     */
    private String deliveryTypeId;// 快递类型ID
    private String deliveryTypeName;// 快递类型名称


    /**
     * The casts in onViewClicked rely on this returning a RefundPresenter.
     */
    @Override
    protected RefundPresenter createPresenter() {

        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_send_back_goods);
    }

    @Override
    protected void initListener() {
        // The window pans instead of resizing when the keyboard opens over the tracking-number
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    protected RefundPresenter buildPresenter() {
        // tag comes from BaseActivity and is passed down as the request tag of RefundModelImpl.
        return new RefundPresenter(tag);
    }

    @Override
    protected void initView() {

        setStatusBar(this);


        setTopTitle("寄回商品");
        setLeftButtonImage(R.mipmap.ic_back_black);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        SendBackImgaeAdapter sendBackImgaeAdapter = new SendBackImgaeAdapter();
        recyclerView.setAdapter(sendBackImgaeAdapter);

        // The serializable extra is cast to a raw List and given to the adapter as is.
        List data = (List) getIntent().getSerializableExtra("data");
        refundId = getIntent().getStringExtra("refundId");
        sendBackImgaeAdapter.setNewData(data);

    }


    @OnClick({R.id.tv_express_company, R.id.tv_richScan, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // No popup is shown here. It appears in showDeliveryTypes once the courier list has
            // loaded.
            case R.id.tv_express_company:// 选择快递类型
                ((RefundPresenter) presenter).loadDeliveryTypes();

                break;
            case R.id.tv_richScan:// 扫码

                Intent intent = new Intent(this, FaHuoScanActivity.class);
                intent.putExtra("scanType","expressageNo");
                // Request code 1011 must match the case in onActivityResult that copies the
                // scanned number into the text box.
                startActivityForResult(intent,1011);
                break;
            case R.id.tv_submit:// 提交
                // Checks run in order: a missing refundId exits silently, then the courier and the
                // tracking number are checked, each showing the same prompt.
                if (TextUtils.isEmpty(refundId)){
                    return;
                }
                if (TextUtils.isEmpty(deliveryTypeName)) {
                    showFailure("请完善快递信息");
                    return;
                }
                // Re-read from the text box, so a typed number, or a scanned one edited by hand,
                // is what gets submitted.
                refundExpressNo = etExpressOdd.getText().toString();
                if (TextUtils.isEmpty(refundExpressNo)){
                    showFailure("请完善快递信息");
                    return;
                }
                ((RefundPresenter) presenter).submitRefund(refundId, refundExpressNo,deliveryTypeId,deliveryTypeName);

                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A scanner closed without a result returns no data, so the text box is left as it is.
        if (data==null){
            return;
        }
        switch (requestCode){
            case 1011://扫码
                // Sets the field as well as the text box; submit reads the box again anyway.
                refundExpressNo= data.getStringExtra("expressageNo");
                etExpressOdd.setText(refundExpressNo);
                break;
        }
    }

    @Override
    public void showDeliveryTypes(QueryAllDeliveryBean queryAllDeliveryBean) {
        // A new popup is built on each load, so every tap on the courier field fetches the list
        // again.
        View contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.popup_select_express_type, null);

        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击外部 取消Pop
        popupWindow.setOutsideTouchable(true);

        Window window = getWindow();
        WindowManager.LayoutParams lay = window.getAttributes();
        // Dims the activity window to 0.8 alpha while the popup is open; the dismiss listener sets
        // it back to 1.
        lay.alpha = 0.8f;
        window.setAttributes(lay);
        // Anchored below the courier field and shifted up 50 pixels so it overlaps the field.
        popupWindow.showAsDropDown(tvExpressCompany, 0,-50);
        // 添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Window window = getWindow();
                WindowManager.LayoutParams lay = window.getAttributes();
                lay.alpha = 1f;
                window.setAttributes(lay);
            }
        });
        RecyclerView rvExpress = contentView.findViewById(R.id.recyclerView);
        rvExpress.setLayoutManager(new LinearLayoutManager(this));
        final SelectExpressTypeAdapter expressTypeAdapter = new SelectExpressTypeAdapter();
        rvExpress.setAdapter(expressTypeAdapter);
        expressTypeAdapter.setNewData(queryAllDeliveryBean.getData());

        expressTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reads from the adapter's own data, which is queryAllDeliveryBean.getData() as
                // set above.
                QueryAllDeliveryBean.DataBean dataBean = expressTypeAdapter.getData().get(position);
                tvExpressCompany.setText(dataBean.getDeliveryTypeName());

                // Both values are kept for submit: the name for the check and the display, the id
                // for the request.
                deliveryTypeName=dataBean.getDeliveryTypeName();
                deliveryTypeId=dataBean.getId();
                popupWindow.dismiss();
            }
        });

    }

    @Override
    public void onRefundSubmitted(JsonUtils jsonUtils) {
        // The presenter calls this only when the state is true, so this check repeats that rule.
        if (jsonUtils.isState()){
            Toast.makeText(this,"发货成功",Toast.LENGTH_LONG).show();
            Bundle bundle=new Bundle();
            // These three extras are what LogisticsActivity receives; their keys must match the
            // ones it reads.
            bundle.putString("RefundId",refundId);
            bundle.putString("deliveryTypeName",deliveryTypeName);
            bundle.putString("refundExpressNo",refundExpressNo);
            openActivity(LogisticsActivity.class,bundle);
            // Finishing removes this form, so pressing back from the logistics screen does not
            // return to it.
            finish();
        }
    }

}
