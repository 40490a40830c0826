/*
 * Drives the screen for adding or editing a shop delivery address: a name, an 11-character mobile,
 * a region picked on another screen, a street address, a default switch and one tag from a
 * three-column grid. The "label" intent extra picks add or edit mode, and in edit mode the passed
 * address fills the form. The grid, the new-tag entry row and the text watcher all write the
 * shared tag state in selectedTagIndex and selectedTag, and the save handler reads it. Save
 * validates the input, builds an AddressBean and hands it to EditAddressPresenter, whose success
 * path calls onSaveSuccess.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address.edit_address;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address.select_receiving_area.SelectReceivingAreaActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.GridUserHobbyAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.requestBody.AddressBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AreaDataBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHobbyBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.EventAddressRefresh;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;
import com.dd2007.app.zhihuiejia.tools.ContactUtils;
import com.dd2007.app.zhihuiejia.view.dialog.DeleteAddressDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @ClassName: EditAddressActivity
 * @Description:编辑地址
 */
public class EditAddressActivity extends BaseActivity implements EditAddressContract.View{
    @BindView(R.id.telephoneBook)
    ImageView telephoneBook;
    @BindView(R.id.areaLayout)
    LinearLayout areaLayout;//点击选择地址
    @BindView(R.id.labelLayout)
    LinearLayout labelLayout;
    @BindView(R.id.deleteAddress)
    LinearLayout deleteAddress;//删除地址
    @BindView(R.id.btn_save)
    TextView btnSave;//保存收货地址
    @BindView(R.id.edt_name)
    EditText edtName;//收货人
    @BindView(R.id.edt_mobile)
    EditText edtMobile;//手机号
    @BindView(R.id.tv_areaName)
    TextView tvAreaName;//所在区域
    @BindView(R.id.edt_detailsAddress)
    EditText edtDetailsAddress;//详细地址
    @BindView(R.id.switch_defaultAddress)
    Switch switchDefaultAddress;//默认地址


    /**
     * Region chain returned by the area picker under "selectAreaBeans"; only its last element is
     * used, as the chosen region. Null until a region is picked.
     */
    List<AreaDataBean> areaBeans;
    /**
     * Address being edited, taken from the "dataBean" extra and null in add mode. On save its id
     * is reused, and so is its area when no new region was picked.
     */
    UserAddressResponse.DataBean addressBean;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private GridUserHobbyAdapter hobbyAdapter;

    /**
     * Mode switch: "add" shows an empty form, while "edit" loads the passed address and shows the
     * delete row. onCreate replaces this initial value with the intent extra.
     */
    private String label = "add";
    /**
     * Permission the contact picker needs before it opens.
     */
    private String[] contactsPermissions = {Manifest.permission.READ_CONTACTS};

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves label null, which matches neither mode in initView.
        Intent intent = getIntent();
        label = intent.getStringExtra("label");
        setContentLayout(R.layout.activity_edit_address);
    }

    protected EditAddressPresenter newPresenter() {
        return new EditAddressPresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setLeftButtonImage(R.mipmap.ic_back_black);
        // With three columns, the four default tags fill one row of three and leave "+" alone on
        // the second.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        hobbyAdapter = new GridUserHobbyAdapter("地址");
        recyclerView.setAdapter(hobbyAdapter);

        // Fresh list of the four default tags with none selected; fillAddress replaces it in edit
        // mode.
        List<UserHobbyBean> list = new ArrayList<>();
        for (String str : defaultTags) {
            UserHobbyBean bean = new UserHobbyBean();
            bean.setHobbyName(str);
            list.add(bean);
        }
        hobbyAdapter.setNewData(list);
        if ("add".equalsIgnoreCase(label)) {
            setTopTitle("添加收货地址");
            deleteAddress.setVisibility(View.GONE);
            btnSave.setText("保存");
        } else if ("edit".equalsIgnoreCase(label)) {
            setTopTitle("编辑收货地址");
            deleteAddress.setVisibility(View.VISIBLE);
            btnSave.setText("保存");
            addressBean = (UserAddressResponse.DataBean) getIntent().getSerializableExtra("dataBean");
            if (addressBean != null) {
                fillAddress(addressBean);
            }
        }

    }

    @Override
    protected void initListener() {
        edtTab.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing in the new-tag box selects the custom slot (index 3) with the typed text
                // at once, before confirm is pressed. Empty text is ignored, so clearing the box
                // after confirm keeps the chosen tag.
                if (!s.toString().isEmpty()) {
                    selectedTagIndex = 3;
                    selectedTag = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        hobbyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<UserHobbyBean> data = hobbyAdapter.getData();
                UserHobbyBean hobbyBean = hobbyAdapter.getData().get(position);
                // Tapping the last item while it still reads "+" opens the new-tag entry row
                // instead of selecting it. Once a custom label has replaced "+", the last item
                // selects like any other item.
                if (data.size() == position + 1) {
                    if (data.get(position).getHobbyName().equals("+")) {
                        llNewTab.setVisibility(View.VISIBLE);
                    } else {
                        // Every item is cleared first, so the toggle below always ends true and
                        // exactly one tag is selected. Its position becomes the tag code: 0 home,
                        // 1 company, 2 school, 3 custom.
                        for (UserHobbyBean h : data
                        ) {
                            h.setHave(false);
                        }
                        hobbyBean.setHave(!hobbyBean.isHave());
                        selectedTag = hobbyBean.getHobbyName();
                        selectedTagIndex = position;
                        hobbyAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Same single-selection step as above, for the three default tags.
                    for (UserHobbyBean h : data
                    ) {
                        h.setHave(false);
                    }
                    hobbyBean.setHave(!hobbyBean.isHave());
                    selectedTag = hobbyBean.getHobbyName();
                    selectedTagIndex = position;
                    hobbyAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    private void fillAddress(UserAddressResponse.DataBean bean) {
        edtName.setText(bean.getName());
        edtMobile.setText(bean.getMobile());
        // Keeps what follows the region name in the stored full address, minus one separator
        // character. For example, full "RegionX,Road 5" with area "RegionX" splits into "" and
        // ",Road 5", which gives "Road 5". split reads the area name as a regular expression.
        String detailsAddress = bean.getDetialAddress().split(bean.getAreaName())[1].substring(1);
        edtDetailsAddress.setText(detailsAddress);
        tvAreaName.setGravity(Gravity.LEFT);
        tvAreaName.setText(bean.getAreaName());
        String label = "";
        List<UserHobbyBean> list = new ArrayList<>();
        for (String str : defaultTags) {
            UserHobbyBean hobbyBean = new UserHobbyBean();
            hobbyBean.setHobbyName(str);
            list.add(hobbyBean);
        }
        // Tag codes map to grid slots. Code 3 also overwrites the "+" slot with the stored custom
        // text, or with "其他" when that text is empty. Codes outside 0 to 3 select nothing.
        switch (bean.getAddressTag()) {
            case 3:
                if (bean.getCustom().isEmpty()) {
                    label = "其他";
                } else {
                    label = bean.getCustom();
                }
                list.get(3).setHave(true);
                list.get(3).setHobbyName(label);
                break;
            case 1:
                label = "公司";
                list.get(1).setHave(true);
                break;
            case 2:
                label = "学校";
                list.get(2).setHave(true);
                break;
            case 0:
                label = "家";
                list.get(0).setHave(true);
                break;
            default:
                break;
        }
        hobbyAdapter.setNewData(list);
        // Restores the selection state, so saving without changes sends the same tag and custom
        // text.
        selectedTagIndex = bean.getAddressTag();
        selectedTag = label;
        // A server value of 1 means default; any other value leaves the switch off.
        if (bean.getDefaultAddress() == 1) {
            switchDefaultAddress.setChecked(true);
        } else {
            switchDefaultAddress.setChecked(false);
        }
    }


    @OnClick({R.id.telephoneBook, R.id.areaLayout, R.id.labelLayout, R.id.deleteAddress, R.id.btn_save, R.id.tv_add_tab_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.telephoneBook:
                // Without contacts permission, this tap asks for it under request code 1001 and
                // does not open the picker. With the permission, the picker opens directly.
                if (!EasyPermissions.hasPermissions(this, contactsPermissions)) {
                    EasyPermissions.requestPermissions(this, getResources().getString(R.string.contacts_permiss), 1001, contactsPermissions);
                } else {
                    openContactsPicker();
                }
                break;
            case R.id.areaLayout:
                // Request code 10; onActivityResult reads the picked regions.
                startActivityForResult(new Intent(this, SelectReceivingAreaActivity.class), 10);
                break;
            case R.id.deleteAddress:
                // Asks for confirmation first. onDelete deletes by the id of the address being
                // edited, and the delete row is shown only in edit mode.
                new DeleteAddressDialog.DeleteAddressDialogBuilder(this).setListener(new DeleteAddressDialog.DeleteAddressListener() {
                    @Override
                    public void onDelete() {
                        ((EditAddressPresenter) presenter).deleteAddress(addressBean.getId());
                    }

                    @Override
                    public void onCancel() {

                    }
                }).build().show();
                break;
            case R.id.btn_save:
                String detailAddress = edtDetailsAddress.getText().toString().trim();
                String mobile = edtMobile.getText().toString().trim();
                String name = edtName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showFailure("请输入收货人");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    showFailure("请输入手机号");
                    return;
                }
                // Only the length and the first character are checked. "13800000000" passes, while
                // "1380000000" (10 characters) and "23800000000" fail.
                if (mobile.length() != 11 || !mobile.substring(0, 1).equals("1")) {
                    showFailure("请输入正确的手机号");
                    return;
                }

                // A region is required unless an existing address in edit mode supplies one.
                if (areaBeans == null && addressBean == null) {
                    showFailure("请选择所在地区");
                    return;
                }

                if (TextUtils.isEmpty(detailAddress)) {
                    showFailure("请输入详细地址");
                    return;
                }

                AddressBean bean = new AddressBean();
                // The tag index is sent as text, so it is "-1" when no tag was ever chosen.
                bean.setAddressTag("" + selectedTagIndex);
                bean.setName(name);
                bean.setMobile(mobile);
                bean.setDetialAddress(detailAddress);
                // "1" marks the address as default and "2" as not default.
                if (switchDefaultAddress.isChecked()) {
                    bean.setDefaultAddress("1");//默认地址
                } else {
                    bean.setDefaultAddress("2");
                }
                // Custom text is sent only for the custom slot; every other tag sends an empty
                // string.
                if (selectedTagIndex == 3) {
                    bean.setCustom(selectedTag);
                } else {
                    bean.setCustom("");
                }
                // An exact "add" takes the create path. Any other mode value updates, taking the
                // id from addressBean.
                if ("add".equals(label)) {
                    // An empty region list returns here without a message.
                    if (areaBeans == null || areaBeans.isEmpty()) return;
                    // The last picked region is the one stored, as its id plus its full name.
                    AreaDataBean areaDataBean = areaBeans.get(areaBeans.size() - 1);
                    bean.setAreaId(areaDataBean.getId());
                    bean.setAreaName(areaDataBean.getFullName());
                    ((EditAddressPresenter) presenter).addAddress(bean);
                } else {
                    // Editing with no new region keeps the original area id and name.
                    if (areaBeans == null) {
                        bean.setAreaId(addressBean.getAreaId());
                        bean.setAreaName(addressBean.getAreaName());
                    } else {
                        AreaDataBean dataBean = areaBeans.get(areaBeans.size() - 1);
                        bean.setAreaId(dataBean.getId());
                        bean.setAreaName(dataBean.getFullName());
                    }
                    bean.setId(addressBean.getId());
                    ((EditAddressPresenter) presenter).updateAddress(bean);
                }
                break;
            case R.id.tv_add_tab_confirm:
                String addressTab = edtTab.getText().toString();
                if (addressTab.isEmpty()) {
                    showFailure("请输入新标签");
                    return;
                }
                // Confirming hides the entry row, selects slot 3 and renames the last chip (the
                // "+" item) to the typed text. Later taps on that chip select it rather than
                // reopening the row.
                llNewTab.setVisibility(View.GONE);
                selectedTag = addressTab;
                selectedTagIndex = 3;
                List<UserHobbyBean> data = hobbyAdapter.getData();
                for (UserHobbyBean h : data
                ) {
                    h.setHave(false);
                }

                data.get(data.size() - 1).setHobbyName(addressTab);
                data.get(data.size() - 1).setHave(true);
                hobbyAdapter.setNewData(data);
                // Clearing the box fires the text watcher with empty text, which it ignores, so
                // selectedTag keeps the confirmed value.
                edtTab.setText("");
                break;
        }
    }

    /**
     * 打开系统联系人选择界面
     */
    private void openContactsPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Request code 1 routes the picked contact to onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    final Uri uri = data.getData();
                    // The contact lookup runs on an io thread and its result is applied on the
                    // main thread. Element 0 fills the name and element 1 the mobile.
                    Observable observable = Observable.create(new ObservableOnSubscribe<String[]>() {
                        @Override
                        public void subscribe(ObservableEmitter<String[]> e) throws Exception {
                            e.onNext(ContactUtils.getContactInfo(uri, EditAddressActivity.this));
                        }
                    });
                    observable.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String[]>() {
                                @Override
                                public void accept(String[] strings) throws Exception {
                                    edtName.setText(strings[0]);
                                    // Strips spaces and hyphens from the number, so "138
                                    // 0000-0000" becomes "13800000000".
                                    edtMobile.setText(strings[1].replaceAll(" ", "").replaceAll("-", ""));
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Any failure in the lookup opens this app's system settings
                                    // page under request code 2000, which the switch does not
                                    // handle, and shows a hint to check permissions.
                                    startActivityForResult((new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)).setData(Uri.fromParts("package", getPackageName(), null)), 2000);
                                    showFailure("请检查是否提供权限");
                                }
                            });
                    break;
                case 10:
                    // The last element of the returned chain is the region whose full name is
                    // shown.
                    areaBeans = (List<AreaDataBean>) data.getSerializableExtra("selectAreaBeans");
                    tvAreaName.setText(areaBeans.get(areaBeans.size() - 1).getFullName());
                    tvAreaName.setGravity(Gravity.LEFT);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onSaveSuccess() {
        // Posting the refresh event lets other screens reload their address lists. The presenter
        // also calls this after a successful delete.
        EventBus.getDefault().post(new EventAddressRefresh());
        finish();
    }

    private String tagText = "";
    /**
     * -1 means no tag chosen; 0 to 2 are the default tags and 3 is the custom slot.
     */
    private int selectedTagIndex = -1;
    /**
     * Text of the chosen tag; it reaches the server only when the index is 3.
     */
    private String selectedTag = "";

    /**
     * Array order fixes the tag codes: each index equals the code sent as addressTag, and "+"
     * holds slot 3.
     */
    private String[] defaultTags = {"家", "公司", "学校", "+"};

    /**
     * Entry row for a custom tag, hidden until "+" is tapped and again after confirm.
     */
    @BindView(R.id.ll_new_tab)
    LinearLayout llNewTab;
    @BindView(R.id.edt_tab)
    EditText edtTab;

}
