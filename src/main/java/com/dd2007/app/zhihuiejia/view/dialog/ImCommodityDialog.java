/*
 * Shows a bottom sheet that lists a shop's order items in pages of six under two tabs, and sends
 * the tapped item to the chat view. The Builder keeps the current tab code (selectType, "0" or
 * "1") and the page counter (pageNum) as shared state. Tab taps reset both and reload, and the
 * adapter's load-more callback bumps the page. Each reply from loadItems is checked against the
 * current tab before showItems replaces or appends rows. build() creates the adapter that every
 * reply writes to and sends the first request, for tab "0", itself.
 */
package com.dd2007.app.zhihuiejia.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.im.chat.ChatContract;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.cos.ImSelectCommodityAdapter;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ImItemsResponse;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ImCommodityDialog extends Dialog {

    public ImCommodityDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
    public static class Builder {
        private String shopId;
        /**
         * Created in build() before the first request is sent; all reply handling in loadItems and
         * showItems writes to it.
         */
        ImSelectCommodityAdapter adapter;
        /**
         * Tab code sent as the type parameter and compared with each reply's type; "0" matches the
         * initial load in build().
         */
        private String selectType = "0";
        private int pageNum = 1;
        private Context context;
        private ChatContract.View  listener;
        public Builder setShopId(String shopId) {
            this.shopId = shopId;
            return this;
        }

        public Builder setListener(ChatContract.View  listener) {
            this.listener = listener;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public ImCommodityDialog build() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ImCommodityDialog dialog = new ImCommodityDialog(context, R.style.NPDialog);
            View layout = inflater.inflate(R.layout.dialog_im_select_commodity, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout cartLL = layout.findViewById(R.id.ll_select_cart);
            LinearLayout payLL = layout.findViewById(R.id.ll_select_pay);
            ImageView cartIV = layout.findViewById(R.id.iv_select_cart);
            ImageView payIV = layout.findViewById(R.id.iv_select_pay);
            cartLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resetting to page 1 before the request means the page-1 reply replaces the
                    // list, or clears it when empty, rather than adding to the other tab's rows.
                    // Tapping the tab that is already selected reloads it the same way.
                    pageNum = 1;
                    selectType = "0";
                    loadItems(selectType, pageNum);
                    cartIV.setVisibility(View.VISIBLE);
                    payIV.setVisibility(View.GONE);
                }
            });
            payLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pageNum = 1;
                    selectType = "1";
                    loadItems(selectType, pageNum);
                    cartIV.setVisibility(View.GONE);
                    payIV.setVisibility(View.VISIBLE);
                }
            });

            ImageView ivCancel = layout.findViewById(R.id.iv_close);
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            RecyclerView mRecyclerView = layout.findViewById(R.id.recycler_view);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new ImSelectCommodityAdapter();
            mRecyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The page counter advances before the request returns. An error rolls it
                    // back; an empty reply does not.
                    pageNum++;
                    loadItems(selectType, pageNum);
                }
            },mRecyclerView);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ImItemsResponse.DataBean bean = (ImItemsResponse.DataBean) adapter.getData().get(position);
                    // Without a listener the tap neither sends the item nor closes the sheet.
                    if (listener != null) {
                        listener.sendCommodity(bean);
                        dialog.dismiss();
                    }
                }
            });
            cartIV.setVisibility(View.VISIBLE);
            payIV.setVisibility(View.GONE);
            // The initial state matches the cart handler's branch: its indicator shown, page 1,
            // type "0".
            pageNum = 1;
            loadItems("0", pageNum);

            Window dialogWindow = dialog.getWindow();
            WindowManager m = ((Activity) context).getWindowManager();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
            dialogWindow.setGravity(Gravity.BOTTOM);
            // Full display width with bottom gravity makes the dialog a bottom sheet; the cast
            // needs an Activity context.
            p.width = m.getDefaultDisplay().getWidth();
            dialogWindow.setAttributes(p);
            return dialog;
        }

        /**
         * Each call is an independent POST. Replies for a tab other than the selected one are
         * dropped, and the pageNum in the reply decides whether it replaces or appends.
         */
        private void loadItems(final String type, final int pageNum) {
            PostFormBuilder builder = new PostFormBuilder();
            // The uid cookie goes on every request. Both token headers carry the same mobile token
            // and are added only when a user is logged in.
            builder.addHeader("Cookie", "uid=" + BaseApplication.getUid());
            if (BaseApplication.getCurrentUser() != null) {
                builder.addHeader("mobileToken", BaseApplication.getCurrentUser().getMobileToken());
                builder.addHeader("token", BaseApplication.getCurrentUser().getMobileToken());
            }
            builder.url(ApiEndpoints.ShopOrderEndpoints.queryOrderItemsByShopId)
                    .addParams("shopId", shopId)
                    .addParams("type", type)
                    .addParams("pageNum", pageNum + "")
                    .addParams("pageSize", "6")
                    .addParams("appType", "ZHYJ")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The parameter pageNum shadows the field, so Builder.this.pageNum is
                            // the live counter. Rollback happens only for a load-more page of the
                            // current tab whose counter hasn't moved since. For example, a failed
                            // page 3 with the counter still at 3 sets it to 2, so the next
                            // load-more asks for page 3 again. A failed page 1 changes nothing.
                            if (pageNum > 1 && type.equals(selectType) && Builder.this.pageNum == pageNum) {
                                Builder.this.pageNum--;
                                adapter.loadMoreFail();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Unparseable bodies, replies for another tab and state false are
                            // dropped silently. Empty data on page 1 clears the list; otherwise
                            // the list keeps what it already showed.
                            ImItemsResponse response1 = JsonUtils.parseToT(response, ImItemsResponse.class);
                            if (response1 == null || !type.equals(selectType)) {
                                return;
                            }
                            if (response1.isState() && response1.getData() != null && !response1.getData().isEmpty()) {
                                showItems(response1);
                            } else if (response1.isState() && pageNum == 1) {
                                adapter.setNewData(null);
                            }
                        }
                    });
        }


        private void showItems(ImItemsResponse response) {
            if (response.getPageNum() == 1) {
                adapter.setNewData(response.getData());
            } else {
                adapter.addData(response.getData());
            }
            // Completing the load-more lets the adapter request the next page on further
            // scrolling.
            adapter.loadMoreComplete();//隐藏加载更多
            // On the last page, e.g. page 4 of 4, loadMoreEnd(true) stops further load-more calls.
            // A reply whose reported page differs from the page count leaves paging open.
            if (response.getPageNum() == response.getPageCount()) {
                adapter.loadMoreEnd(true);
            }
        }
    }
}
