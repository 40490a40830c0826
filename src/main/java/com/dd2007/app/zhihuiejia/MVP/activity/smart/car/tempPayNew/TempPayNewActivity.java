/*
 * Runs a temporary-parking payment screen in two modes, chosen by payType. In "prepay" mode the
 * user enters a plate with a custom keyboard and queries the fee. In "outpark" mode the code data
 * fetched in initView identifies the car, and the fee is requested as soon as showQrCode arrives.
 * Fee results reach showParkingFee: a single result goes to showParkInfo, while any other count
 * opens a picker whose choice comes back through onActivityResult. Paying builds payParams and
 * opens the payment portal, and the outcome arrives as an EventBus event in AppPayResult. The
 * screen also rotates a stored ad list, or falls back to a loaded banner when there is none.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.car.tempPayNew;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.AppPayAndPayTypePortal.AppPayAndPayTypePortalActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.WebWYH5.WebWYActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.storeInfo.StoreInfoActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.PayResultActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.tempSelectPark.TempSelectParkActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.smart.car.PlateNumberAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PayMapBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PlateNumberBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.AppPayResultEvent;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.AdListResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartCarQRCodeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.CarLTFeeNewResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.dd2007.app.zhihuiejia.tools.PlateInputHelper;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, the plate keyboard's listener and the banner's listener.
 * payType, qrCodeBean, parkData and payParams are shared state that the click handler, the
 * presenter callbacks and the event handler all read.
 */
public class TempPayNewActivity extends BaseActivity implements TempPayNewContract.View, PlateInputHelper.PlateInputListener, UnifiedBannerADListener {

    @BindView(R.id.iv_car_photo)
    ImageView ivCarPhoto;
    @BindView(R.id.tv_car_carnum)
    TextView tvCarNum;
    @BindView(R.id.tv_car_carprovince)
    TextView tvCarProvince;
    @BindView(R.id.tv_car_ltfee)
    TextView tvCarLTFee;
    @BindView(R.id.tv_car_intotime)
    TextView tvCarIntotime;
    @BindView(R.id.tv_car_stoptime)
    TextView tvCarStoptime;
    @BindView(R.id.tv_temp_money)
    TextView tvTempMoney;
    @BindView(R.id.btn_query_ltfee)
    TextView btnQueryLtfee;
    @BindView(R.id.btn_temp_pay)
    TextView btnTempPay;
    @BindView(R.id.iv_query_carnum_record)
    ImageView ivArrowsCarnumRecord;
    @BindView(R.id.ll_query_carnum_record)
    LinearLayout llQueryCarnumRecord;
    @BindView(R.id.ll_carnum_record)
    LinearLayout llCarnumRecord;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_free_out_hint)
    TextView tvFreeOutHint;

    @BindView(R.id.fl_ad_home)
    FrameLayout flAdHome;
    @BindView(R.id.iv_adHome)
    ImageView ivAdHome;

    @BindView(R.id.bannerContainer)
    ViewGroup bannerContainer;

    /**
     * carNumHelper is created on the first keyboard request; plateNumberAdapter exists only once
     * initPlateNumberList has run (prepay mode), so it can be null in outpark mode.
     */
    private PlateInputHelper carNumHelper;
    private PlateNumberAdapter plateNumberAdapter;
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
    /**
     * createPresenter delegates here, so the presenter is always built with this activity's tag.
     */
    protected TempPayNewPresenter newPresenter() {
        return new TempPayNewPresenter(tag);
    }

    /**
     * Holds province plus number, built when the fee query is pressed; an example is province "A"
     * plus number "B1234", giving "AB1234".
     */
    String plateNumber = "";
    /**
     * Stays null until showQrCode; when set, it makes the query button use queryParkingFee instead
     * of queryTempPayFee, and outpark payment reads its exit channel.
     */
    private SmartCarQRCodeBean qrCodeBean;
    /**
     * Stays null until showParkInfo; the pay button refuses to proceed without it.
     */
    private CarLTFeeNewResponse.DataBean parkData;
    /**
     * The ad currently shown in ivAdHome; it stays null when the banner fallback is used, so ad
     * clicks then do nothing.
     */
    private AdListResponse.DataBean.AdsenseItemBean adItem;
    /**
     * Either "prepay" or "outpark"; set in initView and switched to "prepay" by
     * onRightButtonClick.
     */
    String payType;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_car_temp_pay_new);
        // EventBus throws when the same subscriber is registered twice, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with onCreate so payment events stop reaching a destroyed screen;
        // the banner is released as well.
        EventBus.getDefault().unregister(this);
        if (adBanner != null) {
            adBanner.destroy();
        }
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setLeftButtonImage(R.mipmap.ic_back_black);
        setTopTitle("临停缴费");

        // Without a launch bundle the screen falls into the prepay defaults in the else branch and
        // never loads code data.
        Bundle bundle = getIntent().getBundleExtra("bundle_data");
        if (bundle != null) {
            payType = bundle.getString("payType");
            String carNumber = bundle.getString("codeId");
            // A value other than the two cases leaves the layout's default visibility, but
            // loadQrCode still runs.
            switch (payType) {
                case "prepay": //预缴
                    btnQueryLtfee.setVisibility(View.VISIBLE);
                    btnTempPay.setVisibility(View.GONE);
                    llQueryCarnumRecord.setVisibility(View.VISIBLE);
                    initPlateNumberList();
                    break;
                case "outpark": //出场
                    btnQueryLtfee.setVisibility(View.GONE);
                    btnTempPay.setVisibility(View.VISIBLE);
                    llQueryCarnumRecord.setVisibility(View.GONE);
                    // In outpark mode the plate is filled from the fee response, so manual editing
                    // is switched off.
                    tvCarNum.setEnabled(false);
                    tvCarProvince.setEnabled(false);
                    break;
            }
            ((TempPayNewPresenter) presenter).loadQrCode(carNumber);
        } else {
            payType = "prepay";
            btnQueryLtfee.setVisibility(View.VISIBLE);
            btnTempPay.setVisibility(View.GONE);
            llQueryCarnumRecord.setVisibility(View.VISIBLE);
            initPlateNumberList();
        }

        //显示广告
        String homeAds = AppPrefs.getAdListJson();
        // Rotates through the stored detail-page ads, one step per opening; if there is no stored
        // JSON, data or list, the banner fallback is used.
        if (!TextUtils.isEmpty(homeAds)) {
            AdListResponse adListResponse = JsonUtils.parseToT(homeAds, AdListResponse.class);
            AdListResponse.DataBean data = adListResponse.getData();
            if (data != null) {
                List<AdListResponse.DataBean.AdsenseItemBean> adsensePositionDetailspage = data.getAdsensePositionDetailspage();
                if (adsensePositionDetailspage != null && !adsensePositionDetailspage.isEmpty()) {
                    // For a stored index of 2 and a list of 3 ads, 3 >= 3 wraps to 0; for a stored
                    // index of 0 it becomes 1.
                    int index = 1 + data.getDetailspageIndex();
                    if (index >= adsensePositionDetailspage.size()) {
                        index = 0;
                    }
                    data.setDetailspageIndex(index);
                    adListResponse.setData(data);
                    // The advanced index is written back, so the next opening of this screen shows
                    // the next ad.
                    AppPrefs.setAdListJson(GsonUtils2.getInstance().toJson(adListResponse));
                    showAd(adsensePositionDetailspage, index);
                } else {
                    showAd(null, 0);
                }
            } else {
                showAd(null, 0);
            }
        } else {
            showAd(null, 0);
        }
    }
    @Override
    protected void initListener() {
        // Item clicks are wired only when the saved-plate list exists, which is prepay mode.
        if (plateNumberAdapter != null) {
            plateNumberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Choosing a saved plate fills both fields, collapses the list and clears any
                    // earlier fee, so an old result is not shown for a different plate.
                    PlateNumberBean plateNumberBean = (PlateNumberBean) adapter.getData().get(position);
                    tvCarNum.setText(plateNumberBean.getCarNum());
                    tvCarProvince.setText(plateNumberBean.getCarProvince());
                    llCarnumRecord.setVisibility(View.GONE);
                    ivArrowsCarnumRecord.setImageDrawable(getResources().getDrawable(R.mipmap.icon_arrows_down));
                    resetParkInfo();
                }
            });
        }
        tvCarNum.addTextChangedListener(new TextWatcher() {//车牌号码输入监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the number part is counted: "B1234" (5 characters) keeps the query
                // disabled, and "B12345" (6) enables it.
                if (s.toString().length() > 5) {
                    btnQueryLtfee.setEnabled(true);
                } else {
                    btnQueryLtfee.setEnabled(false);
                }
            }
        });
    }
    /**
     * One handler for the keyboard fields, plate history, query, pay, ad hide and ad image clicks.
     */
    @OnClick({R.id.tv_templateSmart_cardApplyProvince, R.id.tv_smart_carApply_carNumber, R.id.btn_query_ltfee,
            R.id.ll_query_carnum_record,R.id.ll_clear_carnum_record,R.id.btn_temp_pay,
            R.id.iv_hide, R.id.iv_adHome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_templateSmart_cardApplyProvince:
            case R.id.tv_smart_carApply_carNumber:
                // The province field opens keyboard type 1 with an empty start; the number field
                // opens type 2 preloaded with the current number.
                showPlateInput("1", view.getId() == R.id.tv_smart_carApply_carNumber ? 2 : 1, view.getId() == R.id.tv_smart_carApply_carNumber ? tvCarNum.getText().toString().trim() : "");
                break;
            case R.id.ll_query_carnum_record:
                // Toggles the saved-plate list and flips the arrow icon to match.
                if (llCarnumRecord.getVisibility() == View.GONE) {
                    llCarnumRecord.setVisibility(View.VISIBLE);
                    ivArrowsCarnumRecord.setImageDrawable(getResources().getDrawable(R.mipmap.icon_arrows_up));
                } else {
                    llCarnumRecord.setVisibility(View.GONE);
                    ivArrowsCarnumRecord.setImageDrawable(getResources().getDrawable(R.mipmap.icon_arrows_down));
                }
                break;
            case R.id.ll_clear_carnum_record:
                // Clears the stored plates and the visible list together; this row sits inside the
                // history section, which is shown only in prepay mode.
                DbUtil.clearPlateNumbers();
                plateNumberAdapter.setNewData(new ArrayList<>());
                break;
            case R.id.btn_query_ltfee:
                // Only the number is checked here; the province text is concatenated whatever it
                // holds.
                if (TextUtils.isEmpty(tvCarNum.getText().toString().trim())) {
                    showError("请输入车牌");
                    return;
                }
                plateNumber = tvCarProvince.getText().toString().trim()+tvCarNum.getText().toString().trim();
                // With code data present, the query goes through the code-based fee call,
                // otherwise through the plate-only call.
                if (qrCodeBean == null) {
                    ((TempPayNewPresenter) presenter).queryTempPayFee(plateNumber);
                } else {
                    ((TempPayNewPresenter) presenter).queryParkingFee(plateNumber,qrCodeBean);
                }

                //保存车牌号
                if (plateNumberAdapter != null) {
                    // The plate is saved after the query is sent, and the list is reloaded from
                    // DbUtil so it shows whatever the store keeps.
                    PlateNumberBean plateNumberBean = new PlateNumberBean();
                    plateNumberBean.setPlateNumber(plateNumber);
                    plateNumberBean.setCarNum(tvCarNum.getText().toString().trim());
                    plateNumberBean.setCarProvince(tvCarProvince.getText().toString().trim());
                    DbUtil.savePlateNumber(plateNumberBean);
                    List<PlateNumberBean> list = DbUtil.queryPlateNumbers();
                    plateNumberAdapter.setNewData(list);
                }
                break;
            case R.id.btn_temp_pay:
                // Payment needs a fee result first; resetParkInfo hides this button but leaves
                // parkData as it was.
                if (parkData == null) {
                    showError("请确认付款金额");
                    break;
                }
                String total = parkData.getTotal();
                // total must be a numeric string; zero or negative amounts show the same error
                // instead of paying.
                if (Double.valueOf(total) > 0) {
                    PayMapBean mapBean = new PayMapBean();
                    mapBean.setUrl(ApiEndpoints.SmartEndpoints.ParkingEndpoints.saveDealRecordAndPay);
                    // A new map replaces any earlier one, and AppPayResult later reads total and
                    // goodsDestial from it.
                    payParams = new HashMap<>();
                    UserBean userBean = BaseApplication.getCurrentUser();
                    payParams.put("companyId", parkData.getWyCompanyId());
                    payParams.put("payScence", "2");
                    payParams.put("houseId", parkData.getHouseId());
                    payParams.put("userId", userBean.getUserId());
                    payParams.put("userName", userBean.getUserName());
                    payParams.put("phone", userBean.getPhone());

                    // Mode-specific fields; the outpark branch reads the exit channel from
                    // qrCodeBean, which is set in that mode by the time a fee exists.
                    switch (payType) {
                        case "prepay": //预缴
                            payParams.put("dataType", "4");
                            payParams.put("type", "0");
                            payParams.put("goodsDestial", "临停缴费");
                            payParams.put("time", parkData.getTime());
                            break;
                        case "outpark": //出场
                            payParams.put("dataType", "5");
                            payParams.put("type", "1");
                            payParams.put("pay_type", "scancode");
                            payParams.put("goodsDestial", "临停缴费");
                            payParams.put("out_channel_id", qrCodeBean.getData().getOut_channel_id());
                            break;
                    }
                    payParams.put("carNo", parkData.getCar_number());
                    payParams.put("total", total);
                    payParams.put("order_id", parkData.getOrder_id());
                    payParams.put("query_order_no", parkData.getQuery_order_no());
                    // Appending "" turns the query time into a string, since the map holds only
                    // strings.
                    payParams.put("query_time", parkData.getQuery_time()+"");
                    payParams.put("areaId", parkData.getAreaId());
                    payParams.put("typePay", "5");
                    mapBean.setMap(payParams);
                    // The payment outcome is handled by AppPayResult through EventBus;
                    // onActivityResult acts only on request 10001.
                    startActivityForResult(new Intent(this, AppPayAndPayTypePortalActivity.class)
                            .putExtra("map_bean", mapBean)
                            .putExtra("payMoney", total + "")
                            .putExtra("payState", "payElectricCost"), 20001);
                } else {
                    showError("请确认付款金额");
                }
                break;
            case R.id.iv_hide:
                // Hiding the ad only changes visibility; adItem stays set.
                flAdHome.setVisibility(View.GONE);
                break;
            case R.id.iv_adHome:
                if (adItem != null) {
                    // A click report with "3" is sent only for ads of up-type 3 that carry a link
                    // address or data id; showAd reports "2" when the ad is displayed.
                    if (adItem.getAdsenseUpType() == 3) {
                        if (!TextUtils.isEmpty(adItem.getLinkAddress())
                                || !TextUtils.isEmpty(adItem.getLinkDataId())) {
                            ((TempPayNewPresenter) presenter).reportAdRecord(adItem.getPutofrecord(), "3");
                        }
                    }

                    // Link type 1 opens an item page, 2 a store page, and 3 copies the data id;
                    // any other type opens the link address in the web screen, if there is one.
                    if (adItem.getLinkType() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("itemId", adItem.getLinkDataId());
                        openActivity(ShopDetailsActivity.class, bundle);
                    } else if (adItem.getLinkType() == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("shopId", adItem.getLinkDataId());
                        openActivity(StoreInfoActivity.class, bundle);
                    } else if (adItem.getLinkType() == 3) {
                        if (!TextUtils.isEmpty(adItem.getLinkDataId())) {
                            ClipboardUtils.copy(adItem.getLinkDataId());
                        }
                    } else {
                        if (!TextUtils.isEmpty(adItem.getLinkAddress())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("wy_url", adItem.getLinkAddress());
                            openActivity(WebWYActivity.class, bundle);
                        }
                    }
                }
                break;
        }
    }
    private void initPlateNumberList() {
        // Saved plates are laid out in a three-column grid and filled straight from the local
        // store.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        plateNumberAdapter = new PlateNumberAdapter();
        recyclerView.setAdapter(plateNumberAdapter);
        List<PlateNumberBean> list = DbUtil.queryPlateNumbers();
        plateNumberAdapter.setNewData(list);
    }
    @Override
    public void showQrCode(SmartCarQRCodeBean qrCodeBean) {
        // The code data is kept for later queries; in outpark mode the fee is fetched at once with
        // an empty plate, because the code identifies the car.
        this.qrCodeBean = qrCodeBean;
        if (payType.equals("outpark")) {
            ((TempPayNewPresenter) presenter).queryParkingFee("",qrCodeBean);
        }
    }
    @Override
    public void showParkingFee(CarLTFeeNewResponse bean) {
        // Exactly one record is shown directly; zero or several records open the selection screen
        // with request code 10001.
        if (bean.getData().size() == 1) {
            showParkInfo(bean.getData().get(0));
        } else {
            // The records travel to the picker as JSON, and the chosen one returns as a
            // serializable extra under the same key.
            String s = GsonUtils2.getInstance().toJson(bean.getData());
            Intent intent = new Intent(this,TempSelectParkActivity.class);
            intent.putExtra("parkDatas",s);
            startActivityForResult(intent, 10001);
        }
    }
    public void showAd(List<AdListResponse.DataBean.AdsenseItemBean> adsensePositionDetailspage, int index) {
        // index must lie within the list; initView wraps it before calling, and the fallback calls
        // pass null.
        if (adsensePositionDetailspage != null && !adsensePositionDetailspage.isEmpty()) {
            flAdHome.setVisibility(View.VISIBLE);
            bannerContainer.setVisibility(View.GONE);
            adItem = adsensePositionDetailspage.get(index);
            // Up-type 3 ads report an impression with "2" each time they are shown.
            if (adItem.getAdsenseUpType() == 3) {
                ((TempPayNewPresenter) presenter).reportAdRecord(adItem.getPutofrecord(), "2");
            }
            RequestOptions options = new RequestOptions();
            //显示广告
            Glide.with(this).load(adItem.getUrl()).apply(options).into(ivAdHome);
        } else {
            flAdHome.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.VISIBLE);
            loadBannerAd();
        }
    }
    private void showParkInfo(CarLTFeeNewResponse.DataBean bean) {
        // parkData is stored even when the total is zero, but only a positive total reveals the
        // pay button.
        parkData = bean;
        if (payType.equals("outpark")) {
            String car_number = bean.getCar_number();
            if (!TextUtils.isEmpty(car_number)) {
                // The first character is taken as the province and the rest as the number; for
                // "AB1234" the fields get "A" and "B1234".
                tvCarNum.setText(car_number.substring(1));
                tvCarProvince.setText(car_number.substring(0, 1));
            }
        }
        // For a total of "0" the amount, the free-exit hint and the pay button stay as they were,
        // while the times and photo still update.
        if (Double.valueOf(bean.getTotal()) > 0) {
            tvCarLTFee.setText(bean.getTotal() + "元");
            tvTempMoney.setText(bean.getTotal() + "元");
            btnQueryLtfee.setVisibility(View.GONE);
            btnTempPay.setVisibility(View.VISIBLE);

            tvFreeOutHint.setVisibility(View.VISIBLE);
            // Builds the free-exit notice from the record's free_out_time minutes.
            tvFreeOutHint.setText("付款后请在" + bean.getFree_out_time() + "分钟内出场，否则需要补交超时费用！");
        }
        tvCarIntotime.setText(bean.getInTime());
        tvCarStoptime.setText(bean.getParkTime());

        // 车头照片
        RequestOptions options = new RequestOptions();
        // The default top image covers both loading and a failed or missing photo URL.
        options.error(R.mipmap.ic_temp_pay_top);
        options.placeholder(R.mipmap.ic_temp_pay_top);
        Glide.with(this).load(bean.getPic()).apply(options).into(ivCarPhoto);
    }
    /**
     * Clears the shown fee and swaps back to the query button; parkData and payParams are kept as
     * they are.
     */
    private void resetParkInfo() {
        tvCarLTFee.setText("");
        tvTempMoney.setText("");
        tvCarIntotime.setText("");
        tvCarStoptime.setText("");
        ivCarPhoto.setImageDrawable(getResources().getDrawable(R.mipmap.ic_temp_pay_top));
        tvFreeOutHint.setVisibility(View.GONE);

        btnQueryLtfee.setVisibility(View.VISIBLE);
        btnTempPay.setVisibility(View.GONE);
    }
    @Override
    public void onRightButtonClick(View v) {
        // Clears the right button's text, then switches an outpark screen to prepay: plate editing
        // and history return, and the code data's type is set to "0" before later queries reuse
        // it.
        setRightButtonText("");
        if (payType.equals("outpark")) {
            payType = "prepay";
            btnQueryLtfee.setVisibility(View.VISIBLE);
            btnTempPay.setVisibility(View.GONE);
            llQueryCarnumRecord.setVisibility(View.VISIBLE);
            tvCarNum.setEnabled(true);
            tvCarProvince.setEnabled(true);
            initPlateNumberList();
            if (qrCodeBean != null) {
                qrCodeBean.getData().setType("0");
            }

        }
        // Run again so the newly created history adapter gets its item-click listener.
        initListener();
    }
    private void showPlateInput(String type, int kbType, String plateNum) {
        // The keyboard helper is built and initialised only once; later calls reuse it.
        if (carNumHelper == null) {
            carNumHelper = new PlateInputHelper(this);
            carNumHelper.initKeyboard();
            carNumHelper.showKeyboard(kbType, type, plateNum);
        } else {
            carNumHelper.showKeyboard(kbType, type, plateNum);
        }
    }

    @Override
    public void onPlateInputResult(String s, int kbtype, String formatPlateElement) {
        // Any keyboard edit clears the earlier fee before the new text is written; kbtype 1 writes
        // the province and any other value writes the number.
        resetParkInfo();
        if (kbtype == 1) {
            tvCarProvince.setText(s);
        } else {
            tvCarNum.setText(s);
        }
    }

    /**
     * Any message posted here clears the fee display on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            resetParkInfo();
        }
    };

    /**
     * Stays null until the pay button builds it, so events that arrive before then skip the result
     * screen.
     */
    HashMap<String, String> payParams;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AppPayResult(AppPayResultEvent event) {
        // A success opens the result screen with the amount and description from the last request;
        // a failure shows the event's state and clears the fee.
        if (payParams != null) {
            if (event.isSuccess()) {
                this.gotoPayResult(event.isSuccess(), event.getPayType(), payParams.get("total"), payParams.get("goodsDestial"), TimeUtils.getNowString());
            } else {
                this.showError(event.getState());
                resetParkInfo();
            }
        }
        // Success closes this screen even when payParams is null; failure keeps it open for
        // another try.
        if (event.isSuccess()) finish();
    }
    private void gotoPayResult(boolean result, String payType, String money, String project, String time) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("pay_result", result);
        bundle.putString("money", money);
        bundle.putString("time", time);
        bundle.putString("pay_type", payType);
        bundle.putString("project", project);
        this.openActivity(PayResultActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the park picker's result is handled; cancelling it or returning no data leaves the
        // screen unchanged.
        if(resultCode == RESULT_OK){
            if (requestCode == 10001){
                if (data == null) {
                    ToastUtils.showShort("data is null");
                    return;
                }
                CarLTFeeNewResponse.DataBean bean = (CarLTFeeNewResponse.DataBean) data.getSerializableExtra("parkDatas");
                showParkInfo(bean);
            }
        }
    }

    // 添加一个广告条
    UnifiedBannerView adBanner;
    String bannerPosId;
    private void loadBannerAd() {
        // Each load builds a new banner view, replacing any earlier one.
        UnifiedBannerView bv = createBannerAd();
        bv.loadAD();
    }
    private UnifiedBannerView createBannerAd() {
        // The previous banner is removed and destroyed first, so the container holds at most one
        // banner at a time.
        if (adBanner != null) {
            bannerContainer.removeView(adBanner);
            adBanner.destroy();
        }
        bannerPosId = "YOUR_BANNER_POS_ID";


        adBanner = new UnifiedBannerView(this, bannerPosId, this);
        // Sets the banner's automatic refresh interval to 30.
        adBanner.setRefresh(30);
        bannerContainer.addView(adBanner, createBannerLayoutParams());
        return adBanner;
    }
    private FrameLayout.LayoutParams createBannerLayoutParams() {
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        // The height is the screen width divided by 6.4; a 1080-pixel-wide screen gives
        // round(168.75) = 169 pixels.
        return new FrameLayout.LayoutParams(size.x, Math.round(size.x / 6.4f));
    }
    @Override
    public void onNoAD(AdError adError) {
        // Builds a message from the ad error's code and text.
        String msg = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
    }
    @Override
    public void onADReceive() {
        Log.i(logTag, "onADReceive");
    }
    @Override
    public void onADExposure() {
        Log.i(logTag, "onADExposure");
    }
    @Override
    public void onADClosed() {
        Log.i(logTag, "onADClosed");
    }
    @Override
    public void onADClicked() {
    }
    @Override
    public void onADLeftApplication() {
        Log.i(logTag, "onADLeftApplication");
    }
    /**
     * Tag for the banner callback logs; as a field initializer it is set when the activity is
     * constructed, before any callback can run.
     */
    private String logTag = "TempPayNewActivity";


}
