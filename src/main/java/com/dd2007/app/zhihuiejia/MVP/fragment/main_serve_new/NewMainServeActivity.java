/*
 * Hosts NewMainServeFragment on its own screen, passing the launching intent's "title" extra to it
 * as a fragment argument.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_serve_new;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;

public class NewMainServeActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        // This is null when the extra is absent, and the fragment then skips preselecting a
        // category.
        String title = getIntent().getStringExtra("title");
        bundle.putString("title", title);
        NewMainServeFragment mainServeFragment = new NewMainServeFragment();
        mainServeFragment.setArguments(bundle);
        FragmentManager  fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Commit is asynchronous, so the fragment is attached only after setContentLayout below
        // has provided the R.id.fragment container.
        transaction.add(R.id.fragment, mainServeFragment);
        transaction.commit();
        setContentLayout(R.layout.fragment_new_main_server_activity);
    }

    protected MainServePresenter buildPresenter() {
        // Builds a presenter for this activity, even though all the shop content lives in the
        // hosted fragment.
        return new MainServePresenter(tag, false);
    }

}
