/*
 * Runs account cancellation as a three-click flow on one screen, all driven by the same
 * closeButton. The checkbox listener keeps agreed in step with the box, and initView lists the
 * warning lines through CancellationAccountAdapter. Each click runs the branch for the current
 * step and then moves step on. The first click, allowed only once agreed, swaps the list for a
 * masked-phone warning. The second shows a loading dialog, then a success message after 1 to 3
 * seconds. The third asks the presenter to cancel, whose callback onCancelSuccess signs out and
 * restarts at MainActivity.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.setting.cancellationAccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.EventFinishActivity;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.Random;

/**
 * @Description 注销账号
 */
public class CancellationAccountActivity extends BaseActivity implements CancellationAccountContract.CancellationAccountView {
    /**
     * The views below are assigned by CancellationAccountActivity_ViewBinding and set back to null
     * when it unbinds.
     */
    @BindView(R.id.cb_is_choose)
    CheckBox cb_is_choose;
    @BindView(R.id.ll_select)
    View ll_select;
    @BindView(R.id.view_light)
    View view_light;
    @BindView(R.id.rv_application)
    RecyclerView rv_application;
    @BindView(R.id.txt_application_status_icon)
    ImageView txt_application_status_icon;
    @BindView(R.id.txt_application_status)
    TextView txt_application_status;
    @BindView(R.id.txt_application_content)
    TextView txt_application_content;
    /**
     * Mirrors the agreement checkbox; step 0 refuses to advance while this is false.
     */
    private boolean agreed = false;
    // 0: confirm the agreement, 1: submit the application, 2: send the cancellation request
    private int step = 0;

    /**
     * Six warning lines, shown one per row in rv_application before the first click.
     */
    private String[] cancelTips = new String[]{
            "身份、帐号信息等资产将清空且无法恢复",
            "帐号注销后视作你自动放弃所有权益",
            "交易记录、账户余额将清空",
            "帐号一旦被注销将不可恢复，请在操作前自行备份帐号 相关的所有信息和数据",
            "帐号注销不代表注销前的帐号行为和相关责任得到豁免 或减轻",
            "注销后，你将无法再登录示例家园",
    };

    @Override
    protected void initView() {
        setStatusBar(CancellationAccountActivity.this);
        setTopTitle("账号注销");
        setLeftButtonImage(R.mipmap.ic_back_black);
        // Keeps agreed equal to the box state, so unticking it again before the first click blocks
        // step 0 once more.
        cb_is_choose.setOnCheckedChangeListener((button, isChecked) -> {
            agreed = isChecked;
        });
        rv_application.setLayoutManager(new LinearLayoutManager(CancellationAccountActivity.this));
        // Arrays.asList gives a fixed-size list backed by cancelTips, so the adapter shows exactly
        // these six rows.
        CancellationAccountAdapter cancellationAccountAdapter = new CancellationAccountAdapter(Arrays.asList(cancelTips));
        rv_application.setAdapter(cancellationAccountAdapter);
    }


    /**
     * Uses the activity's tag as endPoint; the concrete return type matches the cast made in step
     * 2 of onViewClicked to reach cancelAccount.
     */
    protected CancellationAccountPresenterImpl newPresenter() {
        return new CancellationAccountPresenterImpl(tag);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_setting_cancellation_account);
    }


    /**
     * tv_xieyi only opens the agreement screen and leaves step alone; only closeButton clicks move
     * the flow forward.
     */
    @OnClick({R.id.closeButton, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xieyi://注销协议
                openActivity(CancellationAccountXieYiActivity.class);
                break;
            case R.id.closeButton:
                switch (step) {
                    case 0:
                        // Returning here skips step++, so the flow stays at step 0 until the box
                        // is ticked.
                        if (!agreed) {
                            showFailure("请同意底部用户协议");
                            return;
                        }
                        ll_select.setVisibility(View.GONE);
                        view_light.setVisibility(View.GONE);
                        rv_application.setVisibility(View.GONE);
                        txt_application_status.setVisibility(View.GONE);
                        txt_application_content.setVisibility(View.VISIBLE);
                        // Masks the middle four digits, e.g. 12345678901 becomes 123****8901;
                        // characters 0-2 and 7 onward are kept, so the number needs at least seven
                        // characters.
                        String phone = BaseApplication.getCurrentUser().getPhone();
                        String phoneNew = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                        txt_application_content.setText("你的示例家园账号" + phoneNew + "即将被注销 注销后账号信息无法恢复，请谨慎操作");
                        break;
                    case 1:
                        showLoading("注销中···");
                        // nextInt(3) yields 0 to 2, so the success view appears after 1, 2 or 3
                        // seconds, e.g. 2 + 1 = 3 gives a 3000 ms delay.
                        int time = (new Random().nextInt(3) + 1);
                        ViewUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showApplySuccess(true);
                            }
                        }, time * 1000);
                        break;
                    // The request's result arrives in onCancelSuccess through the presenter's
                    // callback.
                    case 2:

                        ((CancellationAccountPresenterImpl) presenter).cancelAccount();
                        break;
                }
                // Runs after every branch, so after step 2 it reaches 3; later clicks match no
                // case and only keep incrementing.
                step++;
                break;
        }
    }

    /**
     * The message argument is ignored. Ends the session locally: analytics sign-off, an
     * EventFinishActivity(true) post for EventBus subscribers, and the logged-in flag cleared,
     * then a 2000 ms pause before leaving.
     */
    @Override
    public void onCancelSuccess(String message) {
        MobclickAgent.onProfileSignOff();
        EventBus.getDefault().post(new EventFinishActivity(true));
        AppPrefs.setLoggedIn(false);
        ViewUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK,
                // so MainActivity starts as the root of a fresh task; finishAllActivities then
                // closes whatever remains.
                Intent intent = new Intent(CancellationAccountActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CancellationAccountActivity.this.startActivity(intent);
                ActivityUtils.finishAllActivities();
            }
        }, 2000);
    }

    /**
     * Called with true after the random delay in step 1; false changes nothing. Hides the loading
     * dialog and turns the warning into the success icon, title and notice.
     */
    public void showApplySuccess(boolean show) {
        if (show) {
            hideLoading();
            txt_application_status_icon.setImageResource(R.drawable.icon_cancellation_account_success);
            txt_application_status.setText("注销申请成功");
            txt_application_status.setVisibility(View.VISIBLE);
            txt_application_content.setText("将在15个工作日内受理\n若在注销期间继续登录APP则视为取消注销流程");
        }
    }
}
