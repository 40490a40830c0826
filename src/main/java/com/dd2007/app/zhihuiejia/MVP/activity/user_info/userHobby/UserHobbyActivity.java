/*
 * Shows the tag grid, tracks the user's choice and saves it. The choice lives in the selected name
 * set: it is seeded from the launch extra, updated on each tap and by accepted custom tags, and
 * applied again to every list the presenter loads. Saving reads the rows' isHave flags, which taps
 * keep in step with the set. A custom tag goes from the dialog to onInputConfirmed, then
 * presenter.addHobby, then onCustomHobbyAdded, and finally a reload of the list.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.user_info.userHobby;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.GridUserHobbyAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHobbyBean;
import com.dd2007.app.zhihuiejia.view.dialog.CustomHobbyDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The user's interest tags, opened by UserInfoActivity with extra "HobbyList" (the tags the user
 * has, absent when none). All public tags are shown, the user's ones selected; a tap toggles a tag,
 * "自定义标签" adds one (CustomHobbyDialog), "保存" stores the selection and posts the String
 * "userHobby", on which UserInfoActivity reloads.
 */
public class UserHobbyActivity extends BaseActivity<UserHobbyPresenter> implements UserHobbyContract.View, UserHobbyListener {

    private GridUserHobbyAdapter adapter;
    /**
     * Names of the selected tags; kept across reloads of the public list.
     */
    private final Set<String> selected = new HashSet<>();

    @Override
    protected UserHobbyPresenter createPresenter() {
        return new UserHobbyPresenter(tag);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null and leaves the set empty, so every public tag starts
        // unselected. The cast assumes the extra is a list of UserHobbyBean.
        List<UserHobbyBean> userHobbies = (List<UserHobbyBean>) getIntent().getSerializableExtra("HobbyList");
        if (userHobbies != null) {
            for (UserHobbyBean hobby : userHobbies) {
                selected.add(hobby.getHobbyName());
            }
        }
        setContentLayout(R.layout.activity_user_hobby);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("兴趣标签");
        setLeftButtonImage(R.mipmap.ic_back_black);
        setRightButtonText("保存");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Lays out three tags per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new GridUserHobbyAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The loaded list arrives in showHobbies, which reads selected. onCreate fills that set
        // before the layout is set.
        presenter.loadHobbyList();
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                UserHobbyBean hobby = adapter.getData().get(position);
                // Flips the flag on the bean and mirrors it in selected, so a later reload
                // restores the same choice. For example, tapping an unselected "读书" sets isHave to
                // true and adds "读书" to the set.
                hobby.setHave(!hobby.isHave());
                if (hobby.isHave()) {
                    selected.add(hobby.getHobbyName());
                } else {
                    selected.remove(hobby.getHobbyName());
                }
                // Redraws only the tapped cell.
                adapter.notifyItemChanged(position);
            }
        });
        findViewById(R.id.tv_custom_hobby).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog reports the confirmed text through onInputConfirmed, because this
                // activity is passed as its listener.
                new CustomHobbyDialog.HobbyDialogBuilder(UserHobbyActivity.this, 1)
                        .setHobbyListener(UserHobbyActivity.this)
                        .build()
                        .show();
            }
        });
    }

    @Override
    public void onRightButtonClick(View view) {
        // The saved choice is taken from the rows' flags, not from selected. The two agree because
        // taps and showHobbies update both.
        List<String> names = new ArrayList<>();
        for (UserHobbyBean hobby : adapter.getData()) {
            if (hobby.isHave()) {
                names.add(hobby.getHobbyName());
            }
        }
        if (names.isEmpty()) {
            showError("请至少选择一个标签");
            return;
        }
        // Names are joined with commas, so "跑步" and "读书" give "跑步,读书".
        presenter.saveUserHobbies(android.text.TextUtils.join(",", names));
    }

    @Override
    public void onInputConfirmed(String text) {
        // The tag enters selected only after the server accepts it, in onCustomHobbyAdded.
        presenter.addHobby(text);
    }

    @Override
    public void showHobbies(List<UserHobbyBean> hobbies) {
        Set<String> shown = new HashSet<>();
        for (UserHobbyBean hobby : hobbies) {
            // Tags are matched by name, so each tag keeps its state across reloads even though
            // fresh beans arrive.
            hobby.setHave(selected.contains(hobby.getHobbyName()));
            shown.add(hobby.getHobbyName());
        }
        // The user's own tags that the public list lacks (custom ones) are shown too.
        for (String name : selected) {
            // The given list is extended in place. HashSet order is not defined, so the appended
            // tags may come in any order.
            if (!shown.contains(name)) {
                UserHobbyBean custom = new UserHobbyBean();
                custom.setHobbyName(name);
                custom.setHave(true);
                hobbies.add(custom);
            }
        }
        adapter.setNewData(hobbies);
    }

    @Override
    public void onCustomHobbyAdded(String hobbyName) {
        selected.add(hobbyName);
        // Reloads so the new tag appears. showHobbies marks it selected, or appends it if the
        // public list lacks it.
        presenter.loadHobbyList();
    }

    @Override
    public void onHobbiesSaved() {
        // Posted before finishing, so UserInfoActivity reloads.
        EventBus.getDefault().post("userHobby");
        finish();
    }
}
