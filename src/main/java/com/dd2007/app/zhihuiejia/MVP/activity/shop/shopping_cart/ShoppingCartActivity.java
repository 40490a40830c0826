/*
 * Shows the user's cart as shops that each hold items, and keeps the select-all box and the total
 * price in step with what the user ticks. There are two modes: in cart mode items are ticked for
 * paying, and in management mode items are ticked for deleting. The presenter loads the cart on
 * every resume and returns the list through showCartList. The adapter then calls back into
 * setShopChecked, refreshSelectState, changeItemNum and showItemDialog. Each shop and item bean
 * carries two separate tick flags, checked for paying and editedChecked for deleting, and editMode
 * decides which flag each helper reads or writes. Deleting passes through showDeleteConfirm, which
 * holds the ids in pendingDeleteIds until onConfirm sends them to the presenter.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.shopping_cart;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.confirmOrders.ConfirmOrdersNewActicvity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.ShopItemRecyclerAdapter;
import com.dd2007.app.zhihuiejia.adapter.cos.ShoppingCartNewAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderShopBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderShopItemsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.tools.MoneyUtils;
import com.dd2007.app.zhihuiejia.view.dialog.ConfirmDialog;
import com.dd2007.app.zhihuiejia.view.dialog.EditItemNumDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the cart view that the presenter drives, and also as the listener of the delete
 * confirmation dialog it builds.
 */
public class ShoppingCartActivity extends BaseActivity implements ShoppingCartContract.View
        , ConfirmDialog.ConfirmDialogListener {
    @BindView(R.id.shops)
    RecyclerView shops;

    @BindView(R.id.selectAll)
    CheckBox selectAll;

    @BindView(R.id.selectEditAll)
    CheckBox selectEditAll;

    @BindView(R.id.totalMoney)
    TextView totalMoney;

    @BindView(R.id.btn_pay)
    TextView btnPay;

    @BindView(R.id.bottomEditing)
    LinearLayout bottomEditing;

    @BindView(R.id.bottomEdited)
    LinearLayout bottomEdited;

    //非空
    @BindView(R.id.unEmpty)
    LinearLayout unEmptyLayout;

    //空的布局
    @BindView(R.id.emptyShopCart)
    LinearLayout emptyShopCart;

    @BindView(R.id.likes)
    RecyclerView likesView;

    private static final String TAG = "ShoppingCartActivity";

    /**
     * The tick helpers change the beans returned by getData() in place and then call
     * notifyDataSetChanged to redraw them, so any new mutation needs that call as well.
     */
    private ShoppingCartNewAdapter cartAdapter;

    /**
     * Adapter for the two-column likes grid shown under the cart.
     */
    private ShopItemRecyclerAdapter likesAdapter;

    /** 1。 购物车     0：编辑状态*/
    private int editMode = 1;

    /** 待删除的商品ID*/
    String pendingDeleteIds = "";

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, and every cast of presenter to ShoppingCartPresenter in this
        // class relies on that.
        return newPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_shopping_cart);
    }

    protected ShoppingCartPresenter newPresenter() {
        // The activity's tag becomes the model's request tag, so every cart request from this
        // screen carries it.
        return new ShoppingCartPresenter(tag);
    }

    @Override
    public void onResume() {
        // The cart is reloaded every time the screen returns, for example after coming back from
        // order confirmation, so the list matches the server.
        super.onResume();
        ((ShoppingCartPresenter) presenter).loadCart();
    }

    @Override
    protected void initView() {
        setStatusBar(this);

        setTopTitle("购物车");
        setLeftButtonImage(R.mipmap.ic_back_black);
        // The screen starts in cart mode, and onRightButtonClick toggles between this label and
        // the management label.
        setRightButtonText("管理");


        setupCheckBoxIcons();

        cartAdapter = new ShoppingCartNewAdapter(this);
        shops.setLayoutManager(new LinearLayoutManager(this));
        shops.setAdapter(cartAdapter);


        likesAdapter = new ShopItemRecyclerAdapter();
        likesView.setLayoutManager(new GridLayoutManager(this, 2));
        likesView.setAdapter(likesAdapter);

        //购物车页面统计
        try{
            // Records a cart-page analytics event with the user id. Any exception thrown here is
            // swallowed, so it cannot stop initView from finishing.
            UserBean userBean = BaseApplication.getCurrentUser();
            Map<String, Object> map = new HashMap<>();
            map.put("userId", userBean.getUserId());
            MobclickAgent.onEventObject(getContext(), "1edzuseh900n102hn4n6312fnwjn", map);
        } catch (Exception e) { }
    }

    @Override
    public void onRightButtonClick(View view) {
        // editMode 1 is cart mode and 0 is management mode. Each switch swaps the two bottom bars
        // and decides which select-all box is visible.
        if (editMode == 1) {
            //点击编辑
            editMode = 0;
            setRightButtonText("完成");

            bottomEditing.setVisibility(View.VISIBLE);
            bottomEdited.setVisibility(View.GONE);

            selectEditAll.setVisibility(View.VISIBLE);
            // Management mode always starts with the delete select-all box unticked.
            selectEditAll.setChecked(false);
            selectAll.setVisibility(View.GONE);

        } else {
            //完成编辑
            editMode = 1;
            setRightButtonText("管理");

            bottomEditing.setVisibility(View.GONE);
            bottomEdited.setVisibility(View.VISIBLE);

            selectEditAll.setVisibility(View.GONE);
            selectAll.setVisibility(View.VISIBLE);
        }

        cartAdapter.setEditMode(editMode);
        // This must run after editMode is reassigned, because setAllChecked clears the flag of the
        // new mode. It starts that mode with nothing ticked, and refreshSelectState then
        // recomputes the box and the total.
        setAllChecked(cartAdapter.getData(), false);
        refreshSelectState();
    }

    @OnClick({R.id.selectAll,  R.id.btnDelete, R.id.btn_pay, R.id.selectEditAll, R.id.gotoShop, R.id.btnAddWishList})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // By the time the click arrives the box has already toggled, so isChecked() is the new
            // state. Every shop and item is set to it, then the list is redrawn and the total
            // recomputed.
            case R.id.selectAll:
                //全选/全不选
                setAllChecked(cartAdapter.getData(), selectAll.isChecked());
                cartAdapter.notifyDataSetChanged();
                totalMoney.setText("¥" + calculateTotal(cartAdapter.getData()));
                break;
            case R.id.btnDelete:
                //删除
                deleteChecked(cartAdapter.getData());
                break;
            case R.id.gotoShop:
                //去逛街
                bundle.putString("position", "2");
                openActivity(MainActivity.class, bundle);
                break;
            case R.id.btn_pay:
                //结算
                List<CosOrderShopBean> shopList = cartAdapter.getData();

                //构造结算参数
                List<CosOrderShopBean> pickShopList = new ArrayList<>();

                // Builds a trimmed copy of the cart. Each shop with at least one item ticked for
                // paying becomes a new bean holding only its id, its name and its ticked items,
                // and shops with none are dropped. Example: shop A with a1 ticked and a2 unticked,
                // and shop B with nothing ticked, gives [A{a1}].
                for(int i = 0; i < shopList.size(); i ++) {
                    CosOrderShopBean cosOrderShopBean = shopList.get(i);
                    List<CosOrderShopItemsBean> items = cosOrderShopBean.getItems();
                    List<CosOrderShopItemsBean> pickItems = new ArrayList<>();

                    CosOrderShopBean tmpCosOrderShopBean = new CosOrderShopBean();

                    for(int j = 0; j < items.size(); j ++) {
                        CosOrderShopItemsBean itemsBean = items.get(j);

                        if (itemsBean.isChecked()) {
                            pickItems.add(itemsBean);
                        }
                    }

                    if (!pickItems.isEmpty()) {
                        tmpCosOrderShopBean.setShopId(cosOrderShopBean.getShopId());
                        tmpCosOrderShopBean.setShopName(cosOrderShopBean.getShopName());
                        tmpCosOrderShopBean.setItems(pickItems);

                        pickShopList.add(tmpCosOrderShopBean);
                    }
                }

                // When nothing is ticked, an error is shown and the confirm screen is not opened.
                if (pickShopList.isEmpty()) {
                    showFailure("请选择商品");
                    return ;
                }

                // The cast to Serializable holds because pickShopList is an ArrayList.
                bundle.putSerializable("shopList", (Serializable) pickShopList);
                openActivity(ConfirmOrdersNewActicvity.class, bundle);
                break;
            // Works like the cart-mode box, but setAllChecked writes editedChecked here because
            // this box is only visible in management mode.
            case R.id.selectEditAll:
                setAllChecked(cartAdapter.getData(), selectEditAll.isChecked());
                cartAdapter.notifyDataSetChanged();
                totalMoney.setText("¥" + calculateTotal(cartAdapter.getData()));
                break;
            default:
                break;
        }
    }

    @Override
    public void showCartList(List<CosOrderShopBean> dataList) {

        // A null or empty list hides the cart, shows the empty layout and blanks the right button.
        // The presenter also sends an empty list on an error or a failed reply.
        if (dataList == null || dataList.isEmpty()) {
            unEmptyLayout.setVisibility(View.GONE);
            emptyShopCart.setVisibility(View.VISIBLE);


            setRightButtonText("");
        } else {
            unEmptyLayout.setVisibility(View.VISIBLE);
            emptyShopCart.setVisibility(View.GONE);

            // isAllChecked also sets each shop's own tick from its items, so the shop headers are
            // correct before the box and the total are set.
            cartAdapter.setNewData(dataList);

            selectAll.setChecked(isAllChecked(dataList));
            totalMoney.setText("¥" + calculateTotal(dataList));
        }
    }

    /**
     * Holds the comma-joined ids until the user confirms. Cancelling leaves them in place, and the
     * next call overwrites them.
     */
    @Override
    public void showDeleteConfirm(String ids) {
        //显示确认对话框
        pendingDeleteIds = ids;

        ConfirmDialog confirmDialog = new ConfirmDialog.ConfirmDialogBuilder(this)
                .setTitle("提示")
                .setContent("确定要删除吗")
                .setListener(this).build();
        confirmDialog.show();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirmWithCode(final int code) {

    }

    /**
     * Sends the ids saved by the latest showDeleteConfirm, and the presenter reloads the cart once
     * the server answers.
     */
    @Override
    public void onConfirm() {
        //删除确定
        ((ShoppingCartPresenter)presenter).deleteItems(pendingDeleteIds);
    }

    /**
     * Forwards the new count to the presenter, whose callback does not reload the cart afterwards.
     */
    @Override
    public void changeItemNum(String cartId, int itemNum) {
        //更新商品数量
        ((ShoppingCartPresenter) presenter).updateItemNum(cartId, itemNum);
    }

    /**
     * Applies a shop-level tick to every item of the shop whose id matches, then recomputes the
     * select-all box and the total. In management mode every item takes the new value. In cart
     * mode items with invalidState 1 are forced unticked, and the rest take the new value. shopId
     * must not be null, since equals is called on it.
     */
    @Override
    public void setShopChecked(String shopId, boolean checked) {
        List<CosOrderShopBean> data = this.cartAdapter.getData();

        for (int ii = 0; ii < data.size(); ii ++) {
            CosOrderShopBean cosOrderShopBean = data.get(ii);

            String tmpShopId = cosOrderShopBean.getShopId();

            if (shopId.equals(tmpShopId)) {
                List<CosOrderShopItemsBean> items = cosOrderShopBean.getItems();
                //遍历items
                for(int j = 0; j < items.size(); j ++) {
                    CosOrderShopItemsBean shopItemsBean = items.get(j);

                    if (editMode == 0) {
                        shopItemsBean.setEditedChecked(checked);
                    } else {
                        //失效商品不能勾选
                        if (shopItemsBean.getInvalidState() != 1) {
                            shopItemsBean.setChecked(checked);
                        } else {
                            //否则去掉勾选
                            shopItemsBean.setChecked(false);
                        }
                    }
                }
            }
        }

        //刷新
        this.cartAdapter.notifyDataSetChanged();

        // isAllChecked also rewrites each shop's flag, so a shop whose items are now all ticked
        // shows as ticked after the redraw above.
        boolean allChecked = isAllChecked(data);

        if (editMode == 0) {
            selectEditAll.setChecked(allChecked);
        } else {
            selectAll.setChecked(allChecked);
        }

        totalMoney.setText("¥" + calculateTotal(data));
    }

    @Override
    public void refreshSelectState() {
        List<CosOrderShopBean> data = this.cartAdapter.getData();
        //全选状态
        boolean allChecked = isAllChecked(data);

        if (editMode == 0) {
            selectEditAll.setChecked(allChecked);
        } else {
            selectAll.setChecked(allChecked);
        }

        this.cartAdapter.notifyDataSetChanged();
        totalMoney.setText("¥" + calculateTotal(this.cartAdapter.getData()));
    }

    /**
     * Sums quantity times price over every item ticked for paying, with MoneyUtils doing the
     * arithmetic, and returns the sum formatted. Example: 2 × "3.50" plus 1 × "10" adds up to 17.0
     * before formatting, and an empty list adds up to 0. Prices are strings parsed with
     * Double.valueOf, so a non-numeric price throws NumberFormatException.
     */
    private String calculateTotal(List<CosOrderShopBean> dataList) {

        double total = 0.00;

        for (int i = 0; i < dataList.size(); i ++) {
            CosOrderShopBean shopBean = dataList.get(i);

            List<CosOrderShopItemsBean> items = shopBean.getItems();

            for (int j = 0; j < items.size(); j ++) {
                CosOrderShopItemsBean shopItemsBean = items.get(j);

                if (shopItemsBean.isChecked()) {
                    total = MoneyUtils.add(total, MoneyUtils.multiply(shopItemsBean.getItemNum(),
                            Double.valueOf(shopItemsBean.getItemPrice())));
                }
            }
        }

        return MoneyUtils.format(total);
    }

    /**
     * Returns true only if every counted item is ticked, and on the way sets each shop's flag from
     * its own items. In management mode every item counts. In cart mode items with invalidState 1
     * are skipped, so a shop whose items are all ticked or invalid counts as ticked. An empty
     * list, or a shop with no items, counts as all ticked.
     */
    private boolean isAllChecked(List<CosOrderShopBean> dataList) {
        boolean allChecked = true;
        for(int i = 0; i < dataList.size(); i++) {
            CosOrderShopBean cosOrderShopBean = dataList.get(i);
            List<CosOrderShopItemsBean> items = cosOrderShopBean.getItems();
            boolean shopChecked = true;

            for (int j = 0; j < items.size(); j ++) {
                CosOrderShopItemsBean shopItemsBean = items.get(j);

                if (editMode == 0) {
                    if (!shopItemsBean.isEditedChecked()) {
                        shopChecked = false;
                        allChecked = false;
                    }
                } else {
                    if (shopItemsBean.getInvalidState() != 1 && !shopItemsBean.isChecked()) {
                        shopChecked = false;
                        allChecked = false;
                    }
                }
            }

            if (editMode == 0) {
                cosOrderShopBean.setEditedChecked(shopChecked);
            } else {
                cosOrderShopBean.setChecked(shopChecked);
            }
        }

        return allChecked;
    }

    /**
     * 全选
     * @param dataList
     */
    private void setAllChecked(List<CosOrderShopBean> dataList, boolean checked) {
        // Sets the current mode's flag on every shop and item. In cart mode, items with
        // invalidState 1 keep their previous pay tick, while the shop flag is set regardless.
        for (int i = 0; i < dataList.size(); i ++) {
            CosOrderShopBean shopBean = dataList.get(i);

            if (editMode == 0) {
                shopBean.setEditedChecked(checked);
            } else {
                shopBean.setChecked(checked);
            }

            List<CosOrderShopItemsBean> items = shopBean.getItems();

            for (int j = 0; j < items.size(); j ++) {
                CosOrderShopItemsBean shopItemsBean = items.get(j);
                if (editMode == 0) {
                    shopItemsBean.setEditedChecked(checked);
                } else {
                     if (shopItemsBean.getInvalidState() != 1) {
                        shopItemsBean.setChecked(checked);
                     }
                }
            }
        }
    }

    @Override
    public void showItemDialog(CosOrderShopItemsBean item) {

        // Opens the quantity editor seeded with the item's current count, with this activity as
        // its listener.
        EditItemNumDialog editItemNumDialog = new EditItemNumDialog.Builder(this)
                .setItem(item)
                .setItemNum(item.getItemNum()).setListener(this).build();
        editItemNumDialog.show();
    }

    /**
     * Collects the ids of items ticked for deletion (editedChecked) across all shops in the
     * adapter's current data, then asks for confirmation. When nothing is ticked, an error is
     * shown instead.
     */
    private void deleteChecked(List<CosOrderShopBean> dataList) {
        //根据dataList构造ids
        dataList = cartAdapter.getData();

        String itemsFormatId = "";
        for (int i = 0; i < dataList.size(); i ++) {
            CosOrderShopBean shopBean = dataList.get(i);
            List<CosOrderShopItemsBean> items = shopBean.getItems();

            for(int j = 0; j < items.size(); j ++) {
                CosOrderShopItemsBean itemsBean = items.get(j);

                if (itemsBean.isEditedChecked()) {
                    itemsFormatId += itemsBean.getId() + ",";
                }
            }
        }

        // The trailing comma is cut before the ids are passed on: ids 12 and 15 become "12,15".
        if (!TextUtils.isEmpty(itemsFormatId)) {
            //显示确认对话框
            this.showDeleteConfirm(itemsFormatId.substring(0, itemsFormatId.length() - 1));
        } else {
            showFailure("请选择商品");
        }
    }

    //设置全选框图标
    private void setupCheckBoxIcons() {

        // Each box gets its own drawable instance, because a drawable's state and bounds follow
        // one view. Bounds are set to 40×40 pixels by hand, since setCompoundDrawables uses the
        // drawable's current bounds rather than its intrinsic size.
        Drawable selectAllIcon = getDrawable(R.drawable.checkbox_style_face_collect);
        selectAllIcon.setBounds(0, 0, 40, 40);

        Drawable selectEditAllIcon = getDrawable(R.drawable.checkbox_style_face_collect);
        selectEditAllIcon.setBounds(0, 0, 40, 40);

        selectAll.setCompoundDrawables(selectAllIcon, null, null, null);
        selectEditAll.setCompoundDrawables(selectEditAllIcon, null, null, null);
    }
}
