/*
 * Builds a bottom-anchored dialog where the user picks a location, either from their saved
 * addresses or by drilling down through areas that the server returns one level at a time.
 * create() sets up two panes, a saved-address list and an area picker, with a TabLayout acting as
 * a breadcrumb. loadAreas fetches a level and only displays it. loadChildAreas fetches the
 * children of a tapped area and passes them to onAreasLoaded, which either descends a level or
 * reports the area as final. selectedAreas holds the chosen path and drives every tab rebuild, so
 * create() must run first because it assigns the adapters, tabLayout and dialog.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.AddressPopupAdapter;
import com.dd2007.app.zhihuiejia.adapter.cos.SelectAreaDataAdapter;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AreaDataBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.GetAreaDataResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;
import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import okhttp3.Call;

public class AddressSelectDialog extends Dialog {

    public AddressSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The builder is also the click listener for breadcrumb tab views, and each of those views
     * carries its tab position as its tag.
     */
    public static class AddressSelectDialogBuilder implements View.OnClickListener{
        private Context context;
        private OnAddressSelectListener listener;

        private List<UserAddressResponse.DataBean> addresses;

        private SelectAreaDataAdapter areaAdapter;
        AddressSelectDialog dialog;
        TabLayout tabLayout;

        /**
         * Chosen drill-down path, root first: tab i shows element i, and one placeholder tab
         * follows the last element. truncateSelection replaces this list instead of clearing it.
         */
        List<AreaDataBean> selectedAreas = new ArrayList<>();

        /**
         * area and address only choose the header text. address also removes its own entry from
         * the saved list, matched by id.
         */
        private AreaDataBean area = null;
        private UserAddressResponse.DataBean address = null;

        boolean areaSelected = false;

        public AddressSelectDialogBuilder(Context context) {
            this.context = context;
        }

        public AddressSelectDialogBuilder setAddresses (List<UserAddressResponse.DataBean> addresses) {
            this.addresses = addresses;
            return this;
        }

        public AddressSelectDialogBuilder setListener(OnAddressSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public AddressSelectDialogBuilder setArea(AreaDataBean area) {
            this.area = area;
            return this;
        }

        public AddressSelectDialogBuilder setAddress(UserAddressResponse.DataBean address) {
            this.address = address;
            return this;
        }

        /**
         * Each call builds a fresh dialog and overwrites the dialog, areaAdapter and tabLayout
         * fields, so later network callbacks act on the most recently created dialog.
         */
        public AddressSelectDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new AddressSelectDialog(context, R.style.NPDialog);
            // 指定自定义布局
            View view = inflater.inflate(R.layout.layout_popup_address, null);
            // All later findViewById lookups go through the dialog, so they only find views after
            // this content view has been added.
            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ImageView closeImage = dialog.findViewById(R.id.closeImage);
            TextView otherAddress = dialog.findViewById(R.id.otherAddress);
            TextView currentAddress = dialog.findViewById(R.id.currentAddress);

            LinearLayout addressLayout = dialog.findViewById(R.id.address);
            RecyclerView recyclerView = dialog.findViewById(R.id.addressRecycleView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            decoration.setDrawable(context.getDrawable(R.drawable.shape_divider));
            recyclerView.addItemDecoration(decoration);

            AddressPopupAdapter adapter = new AddressPopupAdapter();
            recyclerView.setAdapter(adapter);


            ImageView backImage = dialog.findViewById(R.id.iv_back);
            LinearLayout selectAreaLayout = dialog.findViewById(R.id.ll_selectReceivingArea);

            tabLayout = dialog.findViewById(R.id.tab_main_hw);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            RecyclerView rv = dialog.findViewById(R.id.recycler_view);
            areaAdapter = new SelectAreaDataAdapter();
            rv.setLayoutManager(new LinearLayoutManager(context));
            rv.setAdapter(areaAdapter);

            // Header text priority: the preset area's full name, then the preset address's detail
            // text, then the app-wide address held by BaseApplication.
            if (area != null) {
                currentAddress.setText(area.getFullName());
            } else if (address != null) {
                currentAddress.setText(address.getDetialAddress());
            } else {
                currentAddress.setText(BaseApplication.getInstance().getAddress());
            }

            if (addresses != null && !addresses.isEmpty()) {

                if (addresses != null && addresses.size() > 0) {
                    // Copies every saved address except the one whose id matches the preset
                    // address, ignoring case. For example, ids A, B, C with preset b give A, C. If
                    // nothing remains, the adapter gets no data.
                    ListIterator<UserAddressResponse.DataBean> it = addresses.listIterator();
                    List<UserAddressResponse.DataBean> list = new ArrayList<>();
                    while (it.hasNext()) {
                        UserAddressResponse.DataBean a = it.next();
                        if (this.address != null && a.getId().equalsIgnoreCase(this.address.getId())) {
                            continue;
                        }
                        list.add(a);
                    }
                    if (list.size() > 0) {
                        adapter.setNewData(list);
                    }
                }
            }

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a saved address reports it and closes the dialog; the listener is
                    // optional on this path.
                    UserAddressResponse.DataBean o = (UserAddressResponse.DataBean) adapter.getData().get(position);
                    if (listener != null) {
                        listener.onAddressSelected(o);
                    }
                    dialog.dismiss();
                }
            });

            areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AreaDataBean areaDataBean = (AreaDataBean) adapter.getData().get(position);
                    // Tapping an area does not select it yet; its children are fetched first, and
                    // onAreasLoaded decides whether to descend or finish.
                    loadChildAreas(areaDataBean);
                }
            });

            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabLayout.removeAllTabs();
                    backImage.setVisibility(View.GONE);
                    selectAreaLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.VISIBLE);
                }
            });

            // 点击背景不做任何处理
            dialog.findViewById(R.id.rl_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            //返回
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back returns to the saved-address pane, removes the tabs and clears the
                    // path, so the next tap on otherAddress starts again from the root with one
                    // new placeholder tab.
                    tabLayout.removeAllTabs();
                    selectedAreas.clear();
                    backImage.setVisibility(View.GONE);
                    selectAreaLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.VISIBLE);

                }
            });

            otherAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the area pane at the root level, which is requested with parentId "0".
                    // The placeholder tab tagged -1 marks the level currently being chosen.
                    backImage.setVisibility(View.VISIBLE);
                    selectAreaLayout.setVisibility(View.VISIBLE);
                    addressLayout.setVisibility(View.GONE);
                    tabLayout.addTab(tabLayout.newTab().setText("请选择").setTag(-1));
                    loadAreas("0");
                }
            });
            Window mWindow = dialog.getWindow();
            // The cast requires an Activity context. Bottom gravity plus a width equal to the
            // display width pins the dialog as a full-width sheet at the bottom of the screen.
            WindowManager mWindowManager = ((Activity) context).getWindowManager();
            // 获取布局参数
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            // 设置dialog的位置
            mWindow.setGravity(Gravity.BOTTOM);
            // 设置dialog的宽度为当前手机宽度
            lp.width = mWindowManager.getDefaultDisplay().getWidth();
            // 将属性设置给窗体
            mWindow.setAttributes(lp);
            return dialog;
        }

        /**
         * Fetches the children of parentId and only replaces the list, leaving selectedAreas and
         * the tabs untouched. That makes it suitable for the root level and for reloading a level
         * after truncation.
         */
        private void loadAreas(String parentId) {

            PostFormBuilder builder = new PostFormBuilder();
            // The uid cookie is always sent. Both token headers carry the same mobile token, and
            // they are only added while a user is logged in.
            builder.addHeader("Cookie", "uid=" + BaseApplication.getUid());
            if (BaseApplication.getCurrentUser() != null) {
                builder.addHeader("mobileToken", BaseApplication.getCurrentUser().getMobileToken());
                builder.addHeader("token", BaseApplication.getCurrentUser().getMobileToken());

            }

            builder.url(ApiEndpoints.ShopOrderEndpoints.getAreaData)
                    .addParams("areaId", parentId)
                    .addParams("appType", "ZHYJ")
                    .build().execute(new StringCallback() {
                @Override
                public void onResponse(String object, int id) {
                    onSuccess(object, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {


                }

                public void onSuccess(String body, int id) {
                    // A response that fails to parse or has a false state leaves the current list
                    // as it is. Errors are also ignored, so the picker stays on its current level.
                    GetAreaDataResponse areaDataResponse = GetAreaDataResponse.parseToT(body, GetAreaDataResponse.class);
                    if (areaDataResponse == null) {
                        return;
                    }
                    if (!areaDataResponse.isState()) {
                        return;
                    }
                    List<AreaDataBean> areaDataBeans = areaDataResponse.getData();
                    showAreas(areaDataBeans);
                }
            });
        }

        /**
         * The request is keyed by the tapped area's id. The tapped area is captured so that
         * onAreasLoaded can add it to the path.
         */
        private void loadChildAreas(AreaDataBean areaDataBean) {

            PostFormBuilder builder = new PostFormBuilder();
            builder.addHeader("Cookie", "uid=" + BaseApplication.getUid());
            if (BaseApplication.getCurrentUser() != null) {
                builder.addHeader("mobileToken", BaseApplication.getCurrentUser().getMobileToken());
                builder.addHeader("token", BaseApplication.getCurrentUser().getMobileToken());

            }

            builder.url(ApiEndpoints.ShopOrderEndpoints.getAreaData)
                    .addParams("areaId", areaDataBean.getAreaId())
                    .addParams("appType", "ZHYJ")
                    .build().execute(new StringCallback() {
                @Override
                public void onResponse(String object, int id) {
                    onSuccess(object, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {


                }

                public void onSuccess(String body, int id) {
                    GetAreaDataResponse areaDataResponse = GetAreaDataResponse.parseToT(body, GetAreaDataResponse.class);
                    if (areaDataResponse == null) {
                        return;
                    }
                    if (!areaDataResponse.isState()) {
                        return;
                    }
                    List<AreaDataBean> areaDataBeans = areaDataResponse.getData();

                    onAreasLoaded(areaDataBean, areaDataBeans);

                }
            });
        }

        private void showAreas(List<AreaDataBean> areaDataBeans) {
            areaAdapter.setNewData(areaDataBeans);
        }

        private void onAreasLoaded(AreaDataBean areaDataBean, List<AreaDataBean> areaDataBeans) {

            // Non-empty children are shown, and the tapped area is added to the path as a new tab.
            // An empty result means the area is a leaf: it is reported through onAreaSelected and
            // the dialog closes. For example, a province returns cities and the path becomes
            // [province], while a district with no children ends the flow.
            if (!areaDataBeans.isEmpty()) {
                areaAdapter.setNewData(areaDataBeans);
                addSelectedArea(areaDataBean);
            } else {
                listener.onAreaSelected(areaDataBean);
                dialog.dismiss();
            }

        }

        /**
         * Rebuilds all tabs from selectedAreas instead of appending one, so each view's tag
         * matches its position. Path [P, C] gives tabs P(0), C(1) and a placeholder, and the tab
         * at index 2, which equals the path size, is the placeholder that gets selected.
         */
        private void addSelectedArea(AreaDataBean areaDataBean) {
            //设置区域
            selectedAreas.add(areaDataBean);

            tabLayout.removeAllTabs();
            for (int i = 0; i < selectedAreas.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(selectedAreas.get(i).getAreaName());
                try {
                    // Tags the tab's view with its index and routes its clicks to this builder's
                    // onClick. If the view is absent, the method returns before adding the
                    // remaining tabs and the placeholder.
                    View view1 = tab.view;
                    if (view1 == null) {
                        return;
                    }
                    view1.setTag(i);
                    view1.setOnClickListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                tabLayout.addTab(tab);
            }
            tabLayout.addTab(tabLayout.newTab().setText("请选择").setTag(-1));
            tabLayout.getTabAt(selectedAreas.size()).select();
            areaSelected = true;
        }

        /**
         * Keeps the first index areas, dropping the tapped area and everything below it, then
         * reloads the level that area was chosen from. For example, path [P, C, D] with tab 1
         * tapped becomes [P]: tabs show P and a selected placeholder, and loadAreas(P's id) lists
         * P's children again. Index 0 empties the path and reloads the root with "0".
         */
        private void truncateSelection(int index) {

            List<AreaDataBean> list = new ArrayList<>();

            for (int i = 0; i < index; i++) {
                //设置区域
                list.add(selectedAreas.get(i));
            }
            selectedAreas = list;

            tabLayout.removeAllTabs();
            for (int i = 0; i < selectedAreas.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(selectedAreas.get(i).getAreaName());
                try {
                    View view1 = tab.view;
                    if (view1 == null) {
                        return;
                    }
                    view1.setTag(i);
                    view1.setOnClickListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tabLayout.addTab(tab);
            }
            tabLayout.addTab(tabLayout.newTab().setText("请选择").setTag(-1));
            tabLayout.getTabAt(selectedAreas.size()).select();

            //刷新数据
            if (selectedAreas.size() == 0) {
                loadAreas("0");
            } else {
                loadAreas(selectedAreas.get(selectedAreas.size() - 1).getAreaId());
            }
        }

        // 点击已选区域的标签，回退到该级
        @Override
        public void onClick(View v) {
            // The tag is the tab position set while the tabs were built; it must be an Integer, or
            // this cast fails.
            truncateSelection(((Integer) v.getTag()).intValue());
        }
    }

    /**
     * onAddressSelected reports a saved address. onAreaSelected reports the last area of a
     * drill-down, reached when the server returned no children for it.
     */
    public interface OnAddressSelectListener {
        public void onAddressSelected(UserAddressResponse.DataBean group);
        public void onAreaSelected(AreaDataBean area);
    }
}
