/*
 * Collects a refund request for one or more order items and submits it in two stages. initView
 * reads the items and refund type from the intent and joins the item ids. It then asks the
 * presenter for the refund amount and the list of causes, and the loaded callbacks fill
 * refundAmount and refundCauses. The user picks a cause in a popup, picks up to three images, and
 * may swap the items through CompileActivity. Commit validates the form and uploads each image;
 * when the upload results match the selection, the presenter submits everything with the images as
 * JSON.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.applyRefund;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.ImageShow.ImageShowActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundCompile.CompileActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.order_refundlist.OrderRefundListActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.ImageAdapter;
import com.dd2007.app.zhihuiejia.adapter.RefundGoodsAdapter;
import com.dd2007.app.zhihuiejia.adapter.SelectRefundCauseAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderInfoBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PutImageBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.RefundCauseBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.RefundCountMoneyBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.RefundImgageBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.RefundQueryGoodsBean;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * UI 申请退款
 */
public class ApplyRefundActivity extends BaseActivity implements ApplyRefundContract.ApplyRefundView {
    /**
     * 数据 Data
     */
    // 最终要上传的图片
    private List<RefundImgageBean> uploadedImages = new ArrayList<>();
    // 本地的图片
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    // 退款类型 0为仅退款（默认） 1为退货退款
    private int refundType = 0;
    // 退款商品的id
    private String itemIds = "";
    // 退款的商品列表
    private List<CosOrderInfoBean.ItemsBean> goods = new ArrayList<>();
    // 退款商品的适配器
    private RefundGoodsAdapter goodsAdapter;
    // 退款图片的适配器
    private ImageAdapter imageAdapter;
    // 退款原因集合
    private List<RefundCauseBean.DataBean> refundCauses;
    // 退款原因
    private String refundReason;
    /**
     * Refund amount text from the server, shown with a ￥ prefix and sent unchanged on submit. It
     * is null until onRefundCountMoneyLoaded sees a successful state, and commit is refused while
     * it is empty.
     */
    private String refundAmount;

    /**
     * UI Widgets
     */
    @BindView(R.id.img_recyclerView)
    RecyclerView imgRecyclerView;
    @BindView(R.id.et_refund_explain)
    EditText etRefundExplain;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_refund_cause)
    TextView tvRefundCause;
    @BindView(R.id.rv_goods_recyclerView)
    RecyclerView rvGoodsRecyclerView;

    /**
     * 实例化 P层
     */
    @Override
    protected BasePresenter createPresenter() {
        // Every presenter cast in this class relies on this returning an ApplyRefundPresenter.
        return newPresenter();
    }

    /**
     * 关联布局 Binding Layout
     *
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_apply_refund);
    }

    protected ApplyRefundPresenter newPresenter() {
        return new ApplyRefundPresenter(tag);
    }

    /**
     * 初始化控件 Initialization View
     */
    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("申请退款");
        setLeftButtonImage(R.mipmap.ic_back_black);
        setRightButtonText("编辑");
        // Edit opens CompileActivity with the first item's order number and the current joined
        // ids; its reply comes back as request code 101 in onActivityResult.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ApplyRefundActivity.this, CompileActivity.class);
                intent.putExtra("orderNo", goods.get(0).getOrderNo());
                intent.putExtra("itemIds", itemIds);
                startActivityForResult(intent, 101);
            }
        });
        // The type arrives as a string extra: "0" means refund only and "1" means return and
        // refund, as sent by SelectRefundTypesActivity. It is parsed to an int and stays 0 when
        // the extra is absent.
        if (getIntent().hasExtra("refundType")) {
            refundType = Integer.parseInt(getIntent().getStringExtra("refundType"));
        } else {
            refundType = 0;
        }

        // 数据判断
        if (getIntent().hasExtra("itemsBean")) {
            CosOrderInfoBean.ItemsBean itemsBean = (CosOrderInfoBean.ItemsBean) getIntent().getSerializableExtra("itemsBean");
            if (itemsBean.getRefundState() == -1) {
                goods.add(itemsBean);
            }
        } else if (getIntent().hasExtra("itemsBeans")) {
            ArrayList<CosOrderInfoBean.ItemsBean> itemsBeans = (ArrayList<CosOrderInfoBean.ItemsBean>) getIntent().getSerializableExtra("itemsBeans");
            goods.addAll(itemsBeans);
        }

        // 商品展示列表
        rvGoodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new RefundGoodsAdapter();
        rvGoodsRecyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setNewData(goods);

        // 图片列表
        imgRecyclerView.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        imageAdapter = new ImageAdapter(this, new ImageAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                // selectedMedia is read from the field at tap time, so earlier picks go back in as
                // the preselection; results return under request code 188.
                PictureSelector.create(ApplyRefundActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(com.dd2007.app.zhihuiejia.tools.GlideEngine.createGlideEngine())
                        .maxSelectNum(3)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .compress(true)// 是否压缩
                        .previewImage(false)// 是否可预览图片
                        .selectionMedia(selectedMedia)
                        .forResult(188);
            }
        });
        imageAdapter.setList(selectedMedia);
        imageAdapter.setSelectMax(3);
        imageAdapter.setOnImageClickListener(new ImageAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(int position, View view) {
                // The preview uses the compressed file path, which is filled because the selector
                // opens with compression on.
                LocalMedia localMedia = selectedMedia.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("imageUrl", localMedia.getCompressPath());
                openActivity(ImageShowActivity.class, bundle);
            }
        });
        imgRecyclerView.setAdapter(imageAdapter);

        // 数据初始化
        if (!goods.isEmpty()) {
            // Ids are joined with commas and the trailing comma is cut off: ids 11 and 12 give
            // "11,12," and then "11,12". Both requests use the first item's order data, so all
            // items are taken to belong to one order.
            for (int i = 0; i < goods.size(); i++) {
                itemIds = itemIds + goods.get(i).getItemId() + ",";
            }
            itemIds = itemIds.substring(0, itemIds.length() - 1);
            // 请求退款金额
            ((ApplyRefundPresenter) presenter).fetchRefundCountMoney(goods.get(0).getOrderNo(), itemIds);
            // 请求原因列表
            ((ApplyRefundPresenter) presenter).fetchRefundCauses(goods.get(0).getOrderState() + "");
        }
        // 选择退款原因
        tvRefundCause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cause popup fills the width at the bottom of the screen. A background
                // drawable plus outside-touchable lets a tap outside dismiss it. The window is
                // dimmed to alpha 0.9 while the popup shows, and the dismiss listener restores
                // alpha 1.
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_select_refund_cause, null);
                final PopupWindow popupWindow = new PopupWindow(contentView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                final android.view.Window window = getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 0.9F;
                window.setAttributes(params);
                popupWindow.showAtLocation(tvRefundCause, Gravity.BOTTOM, 0, 0);
                // 设置监听，弹出窗口被关闭时做一些操作(比如改变透明度)
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Window window = getWindow();
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.alpha = 1f;
                        window.setAttributes(lp);
                    }
                });
                RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getAppContext()));
                final SelectRefundCauseAdapter adapter = new SelectRefundCauseAdapter();
                recyclerView.setAdapter(adapter);
                // Uses whatever causes have loaded by the time of the tap; each tap builds a new
                // popup and adapter.
                adapter.setNewData(refundCauses);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                        // Stores and shows the chosen cause text. It clears the select flag on
                        // every cause before setting this one, so at most one cause is marked.
                        RefundCauseBean.DataBean item = (RefundCauseBean.DataBean) adapter.getData().get(position);
                        tvRefundCause.setText(item.getRefundReason());
                        refundReason = item.getRefundReason();
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            ((RefundCauseBean.DataBean) adapter.getData().get(i)).setSelect(false);
                        }
                        item.setSelect(true);
                        popupWindow.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 初始化活动数据 Initialization Data
     */
    @Override
    protected void initData() {

    }

    /**
     * 返回结果 On Activity Result
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without a data intent is ignored for both request codes.
        if (data != null) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectedMedia) {
                        Log.i("图片-----》", localMedia.getPath());
                    }
                    imageAdapter.setList(selectedMedia);
                    imageAdapter.notifyDataSetChanged();
                    break;
                case 101:
                    // Items returned by CompileActivity are copied field by field, with numeric
                    // price, subtotal and discount turned into strings. Only the adapter receives
                    // this list. goods is unchanged, so the amount request and the later
                    // submission still take the order number from goods.
                    List<CosOrderInfoBean.ItemsBean> list = new ArrayList();
                    ArrayList<RefundQueryGoodsBean.DataBean> bodys = (ArrayList<RefundQueryGoodsBean.DataBean>) data.getSerializableExtra("datas");
                    for (int i = 0; i < bodys.size(); i++) {
                        RefundQueryGoodsBean.DataBean dataBean = bodys.get(i);
                        CosOrderInfoBean.ItemsBean itemsBean = new CosOrderInfoBean.ItemsBean();
                        itemsBean.setItemInfo(dataBean.getItemInfo());
                        itemsBean.setItemNum(dataBean.getItemNum());
                        itemsBean.setItemPath(dataBean.getItemPath());
                        itemsBean.setItemPrice(dataBean.getItemPrice() + "");
                        itemsBean.setItemId(dataBean.getItemId());
                        itemsBean.setItemSubtotal(dataBean.getItemSubtotal() + "");
                        itemsBean.setItemType(dataBean.getItemType());
                        itemsBean.setItemDiscount(dataBean.getItemDiscount() + "");
                        list.add(itemsBean);
                    }
                    goodsAdapter.setNewData(list);

                    // 数据初始化
                    itemIds = "";
                    for (int i = 0; i < list.size(); i++) {
                        itemIds = itemIds + list.get(i).getItemId() + ",";
                    }
                    itemIds = itemIds.substring(0, itemIds.length() - 1);
                    ((ApplyRefundPresenter) presenter).fetchRefundCountMoney(goods.get(0).getOrderNo(), itemIds);
                    break;
            }
        }
    }

    /**
     * 上传成功
     *
     */
    @Override
    public void onUploadImageSuccess(PutImageBean putImageBean) {
        // Called once for each uploaded image; results are appended in the order the callbacks
        // arrive, not in the order of selectedMedia.
        RefundImgageBean refundImgageBean = new RefundImgageBean();
        String credentialsId = putImageBean.getData().getId();
        String credentialsPath = putImageBean.getData().getFilepath();
        refundImgageBean.setCredentialsId(credentialsId);
        refundImgageBean.setCredentialsPath(credentialsPath);
        uploadedImages.add(refundImgageBean);

        // 最后一张图片上传完时
        if (uploadedImages.size() == selectedMedia.size()) {
            if (goods.isEmpty()) {
                showFailure("商品信息为空");
                return;
            }
            if (TextUtils.isEmpty(refundReason)) {
                showFailure("请选择退款原因");
                return;
            }
            if (uploadedImages.isEmpty()) {
                showFailure("至少上传一张图片哦");
                return;
            }
            // Every argument is turned into a string by concatenation, and Gson serializes the
            // image list to JSON.
            String text = etRefundExplain.getText().toString();
            ((ApplyRefundPresenter) presenter).submitRefund("" + goods.get(0).getOrderNo(), "" +
                    itemIds, "" + refundType, "" + refundReason, "" +
                    refundAmount, "" + text, "" + new Gson().toJson(uploadedImages));
        }
    }

    /**
     * 申请退款成功
     *
     */
    @Override
    public void onSubmitRefundSuccess(JsonUtils bean) {
        // Only a successful state opens the refund list and closes this screen; otherwise the form
        // stays as it was.
        if (bean.isState()) {
            openActivity(OrderRefundListActivity.class);
            finish();
        }
    }

    /**
     * 请求到返款金额
     *
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onRefundCountMoneyLoaded(RefundCountMoneyBean bean) {
        // The amount is stored only on a successful state; a failed response leaves refundAmount
        // empty, which blocks commit.
        if (bean.isState()) {
            refundAmount = bean.getData().getRefundAmount();
            tvRefundMoney.setText("￥" + refundAmount);
        }
    }

    /**
     * 请求到退款原因列表
     *
     */
    @Override
    public void onRefundCausesLoaded(RefundCauseBean bean) {
        // A failed response leaves the previous cause list in place.
        if (bean.isState()) {
            refundCauses = bean.getData();
        }
    }

    /**
     * Checks goods, cause, at least one image and a loaded amount, in that order, and stops at the
     * first failure with a message. It then clears earlier results so a repeated commit counts
     * from zero, and uploads every selected image; the actual submit happens in
     * onUploadImageSuccess.
     */
    @OnClick({R.id.tv_commit})
    public void onViewClicked() {
        if (goods.isEmpty()) {
            showFailure("商品信息为空");
            return;
        }
        if (TextUtils.isEmpty(refundReason)) {
            showFailure("请选择退款原因");
            return;
        }
        if (selectedMedia.isEmpty()) {
            showFailure("至少上传一张图片哦");
            return;
        }
        if (TextUtils.isEmpty(refundAmount)) {
            showFailure("退款金额获取失败");
            return;
        }
        // 重新提交时清空上一次的上传结果
        uploadedImages.clear();
        for (int i = 0; i < selectedMedia.size(); i++) {
            ((ApplyRefundPresenter) presenter).uploadImage(selectedMedia.get(i), "1");
        }
    }
}
