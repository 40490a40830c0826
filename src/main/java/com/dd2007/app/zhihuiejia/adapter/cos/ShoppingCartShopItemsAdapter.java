/*
 * Binds shopping-cart item rows. For each CosOrderShopItemsBean it fills in the image, price,
 * spec, delivery label, title, quantity and check box. Its click handlers write changes back into
 * the bean and report them to the ShoppingCartContract.View listener. Rows whose activity type is
 * "3" also get a live countdown: convert registers each countdown TextView with its target date in
 * a weak map, and one shared Handler reformats every registered view each second. editMode is set
 * from outside and decides which of the bean's two check flags the box shows and updates.
 */
package com.dd2007.app.zhihuiejia.adapter.cos;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shopping_cart.ShoppingCartContract;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderShopItemsBean;
import com.dd2007.app.zhihuiejia.tools.CountDownFormatter;
import com.dd2007.app.zhihuiejia.tools.RoundBackgroundSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.WeakHashMap;

public class ShoppingCartShopItemsAdapter extends BaseQuickAdapter<CosOrderShopItemsBean, BaseViewHolder> {

    /**
     * Receives selection recounts, quantity changes and dialog requests; the click handlers call
     * it without a null check.
     */
    private ShoppingCartContract.View listener;
    /**
     * 0 is edit mode, where the box tracks editedChecked; any other value tracks checked and
     * refuses to check invalid items.
     */
    int editMode = 1;
    /**
     * Written and read only inside convert; holds the current time formatted to whole seconds.
     */
    private String currentTime;
    /**
     * Maps each countdown TextView to the date it counts towards. Weak keys let views the list has
     * dropped leave the map without explicit removal.
     */
    private final Map<TextView, String> countdowns = new WeakHashMap<>();

    /**
     * Ticks once a second. 10011 is posted while counting down to an end date and 1001 to a start
     * date; either one refreshes every bound type "3" row's view towards its own date. Each
     * message posts itself again, so once started the tick does not stop.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both codes do the same work; the code only records which kind of target the last
            // bound row chose.
            switch (msg.what) {
                case 10011:
                case 1001:
                    for (Map.Entry<TextView, String> entry : countdowns.entrySet()) {
                        entry.getKey().setText(CountDownFormatter.format(entry.getValue()));
                    }
                    // Re-posting the same code keeps exactly one pending tick per chain.
                    countdownHandler.sendEmptyMessageDelayed(msg.what, 1000);
                    break;
            }
        }
    };

    /**
     * Uses a fixed row layout.
     */
    public ShoppingCartShopItemsAdapter(ShoppingCartContract.View listener) {
        super(R.layout.item_shopping_cart2_shopitems);
        this.listener = listener;
    }

    /**
     * Does not redraw rows; a notify call is needed afterwards so updateCheckState runs again for
     * every row.
     */
    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CosOrderShopItemsBean bean) {
        final Context context = helper.itemView.getContext();
        //会场
        LinearLayout llviebuying = helper.getView(R.id.ll_viebuying);

        if ("3".equals(bean.getActivityType())) {//显示的是会场活动
            llviebuying.setVisibility(View.VISIBLE);

            TextView tvViewbuying = helper.getView(R.id.text_cart_viebuying);
            TextView countdownView = helper.getView(R.id.time_cart_viebuying);
            // Drops the recycled view's earlier target first. If startDate is null or a date fails
            // to parse, the view then stops ticking towards the previous row's date.
            countdowns.remove(countdownView);
            String startDate = bean.getStartDate();
            String endDate = bean.getEndDate();

            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Formatting now and parsing it back below truncates it to whole seconds, in the
                // same pattern as the bean dates.
                currentTime = format.format(new Date());
                if (currentTime != null && startDate != null) {
                    Date startTimes = format.parse(startDate);
                    Date endTimes = format.parse(currentTime);
                    long start = startTimes.getTime();
                    long end = endTimes.getTime();
                    // Example: if startDate is one hour after now, end < start and the else branch
                    // counts down to the start. Once now reaches startDate, this branch counts
                    // down to endDate instead.
                    if (end >= start) {
                        if (start <= end) {
                            tvViewbuying.setText("距离活动结束还剩");
                            String countDownFormatter = CountDownFormatter.format(endDate);
                            countdownView.setText(countDownFormatter);
                            countdowns.put(countdownView, endDate);
                            // Clearing both codes before posting leaves a single running chain,
                            // whatever mix of rows is bound. The one tick still refreshes every
                            // registered view, whichever code it carries.
                            countdownHandler.removeMessages(10011);
                            countdownHandler.removeMessages(1001);
                            countdownHandler.sendEmptyMessageDelayed(10011, 1000);
                        }
                    } else {
                        tvViewbuying.setText("距离活动开始还剩");
                        String countDownFormatter = CountDownFormatter.format(startDate);
                        countdownView.setText(countDownFormatter);
                        countdowns.put(countdownView, startDate);
                        countdownHandler.removeMessages(10011);
                        countdownHandler.removeMessages(1001);
                        countdownHandler.sendEmptyMessageDelayed(1001, 1000);
                    }
                }
            } catch (ParseException e) {
                // On a parse failure the label and countdown text keep whatever the recycled view
                // showed, and the view stays unregistered.
                e.printStackTrace();
            }

        } else {//不是会场活动
            llviebuying.setVisibility(View.GONE);
        }
        //商品图片
        ImageView shopImage = helper.getView(R.id.shopImage);

        RequestOptions options = new RequestOptions();
        // One image serves both while loading and when loading fails.
        options.placeholder(R.mipmap.site);
        options.error(R.mipmap.site);
        Glide.with(context).load(bean.getItemPath()).apply(options).into(shopImage);

        //用helper.addOnClickListener()将点击事件添加到ID上。
        //点击商品图片
        helper.addOnClickListener(R.id.ll_click_home);

        helper.setText(R.id.unitPrice, "¥" + bean.getItemPrice()).setText(R.id.tv_product_size, bean.getItemType());

        String isChooseDistribution = bean.getDelivery();

        if (!TextUtils.isEmpty(isChooseDistribution)) {
            // Only the first code of a comma list picks the label. For example, "3,1" keeps "3",
            // which maps to type 2 and the third label.
            if (isChooseDistribution.contains(",")) {//不止一种配送方式
                String[] delivery = isChooseDistribution.split(",");
                isChooseDistribution = delivery[0];
            }

            // Codes other than "1", "2" and "3" leave type at -1, which blanks the label.
            int type = -1;
            switch (isChooseDistribution) {
                case "1":
                    type = 0;
                    break;
                case "2":
                    type = 1;
                    break;
                case "3":
                    type = 2;
                    break;
            }
            if (type == 0) {
                isChooseDistribution = "快递";
            } else if (type == 1) {
                isChooseDistribution = "到店";
            } else if (type == 2) {
                isChooseDistribution = "上门";
            } else {
                isChooseDistribution = "";
            }
        } else {
            isChooseDistribution = "";
        }

        helper.setText(R.id.tv_distribution,isChooseDistribution);

        //减少商品数量
        TextView subtract = (TextView) helper.getView(R.id.subtract);
        //商品数量
        final TextView shopCount = (TextView) helper.getView(R.id.shopCount);
        shopCount.setText(String.valueOf(bean.getItemNum()));
        //增加商品数量
        TextView add = (TextView) helper.getView(R.id.add);
        //根据编辑模式更新CheckBox的状态
        final CheckBox checkBox = (CheckBox) helper.getView(R.id.shopCheckMark);
        //更新选中状态
        updateCheckState(checkBox, bean);

        //失效
        TextView hint = (TextView) helper.getView(R.id.tv_hint);
        TextView unitPrice = (TextView) helper.getView(R.id.unitPrice);
        // State 1 marks an invalid item: the price is hidden and the hint shown. The check box
        // handler also refuses to check such an item outside edit mode.
        if (bean.getInvalidState() == 1) {
            unitPrice.setVisibility(View.GONE);
            hint.setVisibility(View.VISIBLE);
        } else {
            unitPrice.setVisibility(View.VISIBLE);
            hint.setVisibility(View.GONE);
        }

        String source = bean.getSource();
        TextView shopName = (TextView) helper.getView(R.id.shopName);
        // Source "02" shows the plain item text; every other source, including an empty one, goes
        // through the span path.
        if (!TextUtils.isEmpty(source) && source.equals("02")) {
            shopName.setText(bean.getItemInfo());
        } else {
            // Sources other than "01" and "03" keep an empty title, so both spans cover 0..0 and
            // the text shows unstyled.
            String title = "";
            if ("01".equals(source)) {//01京东
                title = "京东优选";
            } else if ("03".equals(source)) {//03淘宝
                title = "淘宝优选";
            }
            //把标题和内容拼接到一起
            SpannableString ss = new SpannableString(title + bean.getItemInfo());
            //创建背景颜色样式
            RoundBackgroundSpan backgroundSpan = new RoundBackgroundSpan(BaseApplication.getInstance().getResources().getColor(R.color.themeRed), BaseApplication.getInstance().getResources().getColor(R.color.white));
            //把背景样式添加到标题
            ss.setSpan(backgroundSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //创建字体大小样式
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(30);
            //设置标题的字体大小
            ss.setSpan(absoluteSizeSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Both spans cover only the title prefix, with 30 read by AbsoluteSizeSpan as pixels;
            // the item text keeps the view's own size.
            shopName.setText(ss);
        }

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled itself when onClick runs, so isChecked is the new
                // state.
                boolean checked = checkBox.isChecked();
                if (editMode == 0) {//编辑模式
                    bean.setEditedChecked(checked);
                } else {//完成
                    if (bean.getInvalidState() != 1) {
                        bean.setChecked(checked);
                    } else {//失效
                        // The box is unticked again and bean.checked is left as it was, yet the
                        // listener below is still asked to recount.
                        checkBox.setChecked(false);
                    }
                }
                listener.refreshSelectState();
            }
        });

        //减商品数量
        subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the count from the view rather than the bean; convert and these handlers
                // keep the two equal.
                int amount = Integer.parseInt(shopCount.getText().toString());
                // Floor of 1: at 1 the click does nothing and the listener is not called.
                if (amount > 1) {
                    amount--;
                    shopCount.setText(String.valueOf(amount));
                    bean.setItemNum(amount);//更新内存中相应商品数量
                    listener.changeItemNum(bean.getId(), bean.getItemNum());//通知更新相应商品数量
                    // Only a checked row takes part in the totals, so only its change needs a
                    // recount.
                    if (checkBox.isChecked()) {//只有选中了才重新统计
                        listener.refreshSelectState();//重新统计全部商品的数量和价格
                    }
                }
            }
        });
        //增商品数量
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int amount = Integer.parseInt(shopCount.getText().toString());
                // Cap of 200: for example 199 becomes 200, and a further click at 200 is ignored.
                if (amount < 200) {
                    amount++;
                    shopCount.setText(String.valueOf(amount));
                    bean.setItemNum(amount);//更新内存中相应商品数量
                    listener.changeItemNum(bean.getId(), bean.getItemNum());//通知更新相应商品数量
                    if (checkBox.isChecked()) {//只有选中了才重新统计
                        listener.refreshSelectState();//重新统计全部商品的数量和价格
                    }
                }
            }
        });
        shopCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showItemDialog(bean);
            }
        });
    }

    /**
     * Each mode has its own flag on the bean, so switching editMode back and forth leaves the
     * normal selection as it was.
     */
    private void updateCheckState(CheckBox checkBox, CosOrderShopItemsBean bean) {
        if (editMode == 0) {//编辑状态
            checkBox.setChecked(bean.isEditedChecked());
        } else {
            checkBox.setChecked(bean.isChecked());
        }
    }
}
