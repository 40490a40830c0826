/*
 * Screen for adding someone to a house, either by showing a QR code that encodes a server token or
 * by submitting a typed form. The intent's add_mark picks the mode (0, 1 or 2), and initData uses
 * it to fix peopleSign and memberType; these two values plus the house id go into every request.
 * initData and the relation picker ask the presenter for QR data, which comes back in showQrCode
 * and is encoded to a bitmap off the main thread. The save button validates the fields and calls
 * addTenant, whose reply arrives in onAddResult. houseBean and addMode are read in onCreate and
 * used by all later steps.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.add_member;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.add_member_success.AddMemberSuccessActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.HomeBean;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加成员：可扫码添加，也可手动添加业主成员、租户或租户成员。
 */

public class AddMemberActivity extends BaseActivity
        implements AddMemberContract.AddMemberView
{
    
    //业主成员关系编码
    private String[] ownerRelationCodes = {"11", "12", "13", "14", "15"};
    //租户成员关系编码
    private String[] spouseRelationCodes = {"24", "25", "26", "27", "28"};
    //关系名称
    private String[] relationNames = {"夫妻", "亲友", "父母", "同事", "子女"};
    
    /**
     * The views below are filled by AddMemberActivity_ViewBinding by id. The three arrays above
     * are parallel to relationNames: index 1, for example, pairs 亲友 with code 12 for owners and
     * code 25 for tenant members.
     */
    @BindView(R.id.add_member_tab)
    TabLayout addMemberTab;
    @BindView(R.id.houseName)
    TextView houseName;
    @BindView(R.id.relationShip)
    TextView relationShip;
    @BindView(R.id.layout_select_relation)
    LinearLayout layoutSelectRelation;

    @BindView(R.id.memberName)
    EditText memberName;
    @BindView(R.id.memberNumber)
    EditText memberNumber;
    @BindView(R.id.idCard)
    EditText idCard;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.manual_layout)
    LinearLayout manualLayout;
    @BindView(R.id.qrCode)
    ImageView qrCode;
    @BindView(R.id.qrCode_layout)
    FrameLayout qrCodeLayout;
    @BindView(R.id.nameByType)
    TextView nameByType;

    //当前房屋
    private HomeBean houseBean;
    //0业主，1租户，2租户家庭成员
    private int addMode;
    //人员标识
    private String peopleSign;
    //成员类型编码
    private String memberType;
    //租户的成员类型
    private String tenantMemberType = "23";
    
    @Override
    protected BasePresenter createPresenter(){
        // The tag comes from BaseActivity; the presenter is later cast back to AddMemberPresenter
        // for addMember and addTenant.
        return createAddMemberPresenter();
    }
    @Override
    protected void onCreate(@Nullable Bundle state){
        super.onCreate(state);

        Intent intent = getIntent();
        // Defaults to owner mode 0 when add_mark is missing.
        addMode = intent.getIntExtra("add_mark", 0);
        // May be null: initView then leaves the house name blank, and initData catches the
        // resulting exception and shows a toast.
        houseBean = (HomeBean) intent.getSerializableExtra("current_house");

        setContentLayout(R.layout.activity_add_member);
        // Not registered with EventBus: the screen has no @Subscribe method, and registering it threw.
    }
    
    protected AddMemberPresenter createAddMemberPresenter() {
        return new AddMemberPresenter(tag);
    }
    
    @Override
    protected void initView()
    {
        AddMemberActivity.this.setStatusBar(this);
        setTopTitle("添加成员");
        setLeftButtonImage(R.mipmap.ic_back_black);
        addMemberTab.addTab(addMemberTab.newTab().setText("扫码添加"));
        addMemberTab.addTab(addMemberTab.newTab().setText("手动添加"));
        // The tab listener is attached only after the tabs exist, so these starting visibilities
        // must match the first tab, which is selected when it is added.
        manualLayout.setVisibility(View.GONE);
        qrCodeLayout.setVisibility(View.VISIBLE);
        
        //houseName拼接
        StringBuilder builder=new StringBuilder();

        // Non-empty parts are joined with no separator, in the order house, building, unit,
        // property. For example, an empty building name gives house+unit+property, and a null
        // houseBean leaves the text blank.
        if (houseBean!=null){
            //获取传递过来的房屋信息
            if (!TextUtils.isEmpty(houseBean.getHouseName())){builder.append((houseBean.getHouseName()));}
            if (!TextUtils.isEmpty(houseBean.getBuildingName())){builder.append(houseBean.getBuildingName());}
            if (!TextUtils.isEmpty(houseBean.getUnitName())){builder.append(houseBean.getUnitName());}
            if (!TextUtils.isEmpty(houseBean.getPropertyName())){builder.append(houseBean.getPropertyName());}
            
        }
        
        houseName.setText(builder.toString());
        
        addMemberTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Compares against the label set above, so renaming that tab text would make both
                // tabs show the QR view.
                if (tab.getText().equals("手动添加"))
                {
                    manualLayout.setVisibility(View.VISIBLE);
                    qrCodeLayout.setVisibility(View.GONE);
                } else
                {
                    manualLayout.setVisibility(View.GONE);
                    qrCodeLayout.setVisibility(View.VISIBLE);
                }
            }
            
            @Override
            public void onTabUnselected(TabLayout.Tab tab){
            
            }
            
            @Override
            public void onTabReselected(TabLayout.Tab tab){
            
            }
        });
    }
    
    @Override
    protected void initData()
    {
        //根据不同的来源，设置扫码后的标识。
        Map<String, String> map = new HashMap<>(3);
        // Mode 0 defaults to code 12, the owner code at the same index as 亲友.
        if (addMode == 0)
        {//业主
            //人员标识
            peopleSign="ownerMember";
            //默认亲友
            memberType="12";
            
            relationShip.setText("亲友");
            memberNumber.setHint("请输入手机号（选填）");
            
        } else if (addMode == 1)
        {//租户
            setTopTitle("添加租户");
            peopleSign="tenant";
            // Tenants use the fixed code 23; the relation row is hidden and unclickable, so the
            // picker cannot change it.
            memberType=tenantMemberType;
            
            relationShip.setText("租户");
            layoutSelectRelation.setClickable(false);
            layoutSelectRelation.setVisibility(View.GONE);

            nameByType.setText("租户名称:");
            memberName.setHint("请输入租户名称");

            memberNumber.setHint("请输入手机号（必填）");
        }else if(addMode == 2){//租户家庭成员
            setTopTitle("添加租户");
            peopleSign="tenantMember";
            // 25 is the tenant-member code at the index of 亲友, matching the default label below.
            memberType="25";
            
            nameByType.setText("租户名称:");
            memberName.setHint("请输入租户名称");
            
            relationShip.setText("亲友");//默认亲友
            memberNumber.setHint("请输入手机号（选填）");
        }
        
        
        // A null houseBean throws here and ends in the toast below without sending a request. For
        // add_mark values other than 0 to 2, peopleSign and memberType were never set and go into
        // the map as null.
        try
        {
            map.put("id", houseBean.getId());
            map.put("memberType", memberType);
            map.put("peopleSign", peopleSign);
            //请求二维码
            ((AddMemberPresenter)presenter).addMember(map);
        } catch (Exception e)
        {
            ToastUtils.showShort("二维码生成失败!");
        
        }
    }
    
    @OnClick({R.id.layout_select_relation, R.id.save})
    public void onViewClicked(View view){
        switch (view.getId())
        {
            
            case R.id.layout_select_relation:
                showRelationPicker();
                break;
            case R.id.save://手动添加
                // A fresh map is built on each click, so values from an earlier failed attempt
                // never carry over.
                Map<String, String> map=new HashMap<>(5);
                map.put("id", houseBean.getId());
                map.put("memberType",memberType);
                map.put("peopleSign",peopleSign);
                String addName=memberName.getText().toString();
                //手机号
                String addPhone=memberNumber.getText().toString();
                //身份证号（选填）
                String addIdCard=idCard.getText().toString();
                
                // Checks run in the order name, tenant phone, ID card; the first failure shows a
                // toast and returns without sending a request.
                if (TextUtils.isEmpty(addName)){
                    if(addMode==1){
                        ToastUtils.showShort("租户名称不能为空");
                    }
                    else{
                        ToastUtils.showShort("成员名称不能为空");
                    }
                    return;
                }


                //手动添加租户，手机号是必填，
                if (addMode == 1){
                    //对于租户来说，手机号码是必填的
                    if (TextUtils.isEmpty(addPhone)){
                        ToastUtils.showShort("请输入手机号码");
                        return;
                    }
                    //手机号格式：11位，以1开头
                    else if ((addPhone.length() != 11) || (!(addPhone.substring(0,1)).equals("1"))){
                        // For example, 12345678901 passes, while a 10-digit entry or one starting
                        // with 2 is rejected; modes 0 and 2 skip the phone checks entirely.
                        ToastUtils.showShort("请输入正确的手机号");
                        return;
                    }
                }
                
                //判断成员身份证号码中的合法性
                if (!TextUtils.isEmpty(addIdCard)){
                    // The ID card is optional, but any non-empty value must pass the strict
                    // 18-digit check.
                    if (!RegexUtils.isIDCard18Exact(addIdCard)){
                        ToastUtils.showShort("身份证格式有误");
                        return;
                    }
                }
                
                
                //同步到map
                map.put("name",addName);
                // Empty optional fields are left out of the request rather than sent as empty
                // strings.
                if (!TextUtils.isEmpty(addPhone)){
                    map.put("mobile",addPhone);
                }
                if (!TextUtils.isEmpty(addIdCard)){
                    map.put("idCard",addIdCard);
                }
                
                
                //提交添加请求
                ((AddMemberPresenter)presenter).addTenant(map);
                
                
                break;
            
            default:
                break;
        }
    }

    
    
    //选择成员关系
    private void showRelationPicker(){
        // The picker index is used directly on the code arrays, so they must keep the same length
        // and order as relationNames.
        final List<String> relationList = Arrays.asList(relationNames);
        OptionsPickerView<String> pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener()
        {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v){
                relationShip.setText(relationList.get(options1));
                //由于两种可能，这里需要判断模式
                if (addMode == 0)
                {
                    // In mode 1 neither branch runs, but the relation row is hidden in that mode.
                    memberType = ownerRelationCodes[options1];
                }else if(addMode==2){
                    memberType = spouseRelationCodes[options1];
                }
               
                //切换关系后重新请求二维码
                Map<String, String> map = new HashMap<>();
                // Asking for a new QR code right away keeps the displayed code in step with the
                // chosen relation.
                map.put("id", houseBean.getId());
                map.put("memberType", memberType);
                map.put("peopleSign", peopleSign);
                ((AddMemberPresenter)presenter).addMember(map);
            }
        })
                .setTitleText("选择关系")
                .build();
        
        pvOptions.setPicker(relationList, null, null);
        
        pvOptions.show();
    }
    
    
    @Override
    protected void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * 展示二维码图片
     *
     * @param result 二维码数据
     */
    @Override
    public void showQrCode(final DataStringBean result){
        //内容包含时间戳
        long l = System.currentTimeMillis();
        //格式 AddMember:数据,时间戳
        final String content = "AddMember:" + result.getData() + "," + l;
        
        // The content is AddMember:, the data, a comma and the current milliseconds; for example,
        // data abc at 1000 ms gives AddMember:abc,1000. The 800-pixel bitmap is encoded on the io
        // scheduler and applied on the main thread, where views must be updated.
        Observable.create(new ObservableOnSubscribe<Bitmap>()
        {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception{
                //生成二维码图片
                Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(content, 800);
                // A null bitmap is routed to the error consumer, which shows the same toast as a
                // failed request.
                if (bitmap == null){
                    emitter.onError(new Throwable());
                    return;
                }
                emitter.onNext(bitmap);
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Bitmap>()
                {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception{
                        setQrCode(bitmap);
                    }
                    
                    public void setQrCode(Bitmap bitmap) throws Exception{
                        AddMemberActivity.this.qrCode.setImageBitmap(bitmap);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception{
                        onQrCodeError(throwable);
                    }
                    
                    public void onQrCodeError(Throwable throwable) throws Exception{
                        ToastUtils.showShort("二维码生成失败!");
                    }
                });
    }
    
    @Override
    public void onAddResult(JsonUtils result){
        // There are three outcomes: a null result gives a generic toast, a false state shows the
        // server msg, and success moves to the success page.
        if (result==null){
            ToastUtils.showShort("添加失败");
        }else if(!result.isState()){
            ToastUtils.showShort(result.getMsg());
        }else{
            //添加成功，关闭页面并跳转到成功页
            AddMemberActivity.this.finish();
            // The relation passed on is the text shown on screen, for example 租户 in mode 1, except
            // in mode 2, which always sends 租户成员.
            Bundle bundle=new Bundle();
            //租户成员的关系名称固定为租户成员
            if (addMode==2){
                bundle.putString("relationShip","租户成员");
            }else{
                bundle.putString("relationShip",relationShip.getText().toString());
            }
            // finish only schedules the close, so opening the success page afterwards still works.
            AddMemberActivity.this.openActivity(AddMemberSuccessActivity.class,bundle);
            
        }
    }

}
