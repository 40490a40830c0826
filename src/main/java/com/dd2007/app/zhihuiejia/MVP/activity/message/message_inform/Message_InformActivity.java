/*
 * Shows one kind of message list in a single frame, chosen by the launching intent. The "titles"
 * extra sets the top bar title, and the "type" extra, "0" to "3", picks the fragment. An order
 * list, an activity list, or a message-type list built with type 2 or 3 is added to R.id.frame.
 * The screen makes no requests of its own, so its presenter is an empty anonymous subclass.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.message.message_inform;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.dd2007.app.zhihuiejia.MVP.fragment.message.MessageTypeFragment;
import com.dd2007.app.zhihuiejia.MVP.fragment.message.activity_inform.ActivityInformFragment;
import com.dd2007.app.zhihuiejia.MVP.fragment.message.order_inform.OrderInformFragment;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;

public class Message_InformActivity extends BaseActivity {


    @BindView(R.id.frame)
    FrameLayout frameLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_message__inform);
    }

    @Override
    protected BasePresenter createPresenter() {
        // An anonymous BasePresenter with no overrides satisfies the base class, since the screen
        // does no network work.
        return new BasePresenter() {
        };
    }

    @Override
    protected void initView() {
        // "type" must be present: a switch on a null String throws NullPointerException.
        String extra = getIntent().getStringExtra("type");
        String title = getIntent().getStringExtra("titles");
        setStatusBar(this);
        // It stays -1 when "type" is not one of "0" to "3". Then no case below matches, and the
        // transaction begun above is never committed, leaving the frame empty.
        int indexPanelState = -1;
        setTopTitle(title);
        setLeftButtonImage(R.mipmap.ic_back_black);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        switch (extra){
            case "0":
                indexPanelState = 0;
                break;
            case "1":
                indexPanelState = 1;
                break;
            case "3":
                indexPanelState = 3;
                break;
            case "2":
                indexPanelState = 2;
                break;
        }
        // Mapping: 0 is order notices, 1 is activity notices, and 2 and 3 both use
        // MessageTypeFragment with the same number as a string. For example, "3" becomes
        // newInstance("3").
        switch (indexPanelState){
            case 0:
                OrderInformFragment orderInformFragment = new OrderInformFragment();
                ft.add(R.id.frame, orderInformFragment).commit();
                break;
            case 1:
                ActivityInformFragment ac = new ActivityInformFragment();
                ft.add(R.id.frame, ac).commit();
                break;
            case 2:
                ft.add(R.id.frame, MessageTypeFragment.newInstance(2 + "")).commit();
                break;
            case 3:
                ft.add(R.id.frame, MessageTypeFragment.newInstance(3 + "")).commit();
                break;
        }
    }

    @Override
    protected void initListener() {

    }
}
