/*
 * Moves an amount from one charging card to another card chosen from a list passed in. The intent
 * gives the source card, its balance and the candidates, and the source card is dropped from the
 * candidates. The user picks one row and types or fills in an amount, and submit checks both
 * before calling presenter.turnOut. A successful reply reaches onTurnOutSuccess, which shows the
 * message, posts EventOneCardRefresh and closes.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.one_card.balance_turn_out;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.EventOneCardRefresh;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.AllChargeCardResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 余额转出: moves part or all of a charging card's balance to another of the house's cards.
 * Extras: "card_no" (this card), "card_balance" (double) and "card_list" (the target cards,
 * List of AllChargeCardResponse.DataBean). On success EventOneCardRefresh is posted.
 */
public class BalanceTurnOutActivity extends BaseActivity<BalanceTurnOutPresenter> implements BalanceTurnOutContract.BalanceTurnOutView, View.OnClickListener {

    private String cardNo;
    /**
     * 0 when the extra is missing, and then every amount fails the balance check.
     */
    private double cardBalance;
    /**
     * Target cards only, filled once in onCreate and handed to the adapter in initView.
     */
    private final List<AllChargeCardResponse.DataBean> cards = new ArrayList<>();
    private CardAdapter cardAdapter;
    private EditText edtMoney;

    @Override
    protected BalanceTurnOutPresenter createPresenter() {
        return new BalanceTurnOutPresenter(tag);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardNo = getIntent().getStringExtra("card_no");
        cardBalance = getIntent().getDoubleExtra("card_balance", 0d);
        // Anything that is not a List leaves no targets, so submit then stops at the card check.
        Object list = getIntent().getSerializableExtra("card_list");
        if (list instanceof List) {
            // The card being emptied is not offered as a target.
            for (AllChargeCardResponse.DataBean card : (List<AllChargeCardResponse.DataBean>) list) {
                if (!TextUtils.equals(card.getCardNo(), cardNo)) {
                    cards.add(card);
                }
            }
        }
        setContentLayout(R.layout.activity_balance_turn_out);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("余额转出");
        setLeftButtonImage(R.mipmap.ic_back_black);
        ((TextView) findViewById(R.id.tv_turn_out_card_no)).setText("转出卡号：" + (cardNo == null ? "" : cardNo));
        ((TextView) findViewById(R.id.tv_turn_out_balance)).setText("可转出余额：" + BigDecimal.valueOf(cardBalance).toPlainString() + "元");
        edtMoney = findViewById(R.id.edt_turn_out_money);
        RecyclerView rvCards = findViewById(R.id.rv_turn_out_cards);
        rvCards.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter = new CardAdapter(cards);
        rvCards.setAdapter(cardAdapter);
        cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the index is stored; notifyDataSetChanged redraws every row, so the old
                // choice loses its selected icon.
                cardAdapter.selected = position;
                cardAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_turn_out_all).setOnClickListener(this);
        findViewById(R.id.btn_turn_out_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_turn_out_all:
                // toPlainString keeps the amount out of exponent form: a balance of 1.0E7 fills in
                // 10000000, not 1.0E+7.
                edtMoney.setText(BigDecimal.valueOf(cardBalance).toPlainString());
                break;
            case R.id.btn_turn_out_confirm:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // selected starts at -1, so with no choice made this fails; the upper bound rejects an
        // index past the list.
        if (cardAdapter.selected < 0 || cardAdapter.selected >= cards.size()) {
            showFailure("请选择转入的卡片");
            return;
        }
        String input = edtMoney.getText().toString().trim();
        BigDecimal money;
        try {
            // An empty or non-numeric field throws here and is reported as a missing amount.
            money = new BigDecimal(input);
        } catch (NumberFormatException e) {
            showFailure("请输入转出金额");
            return;
        }
        // The check is on value, so "0.00" counts as zero and is refused.
        if (money.compareTo(BigDecimal.ZERO) <= 0) {
            showFailure("转出金额需大于0");
            return;
        }
        // compareTo ignores scale: with a balance of 12.5, "12.50" passes and "12.51" is refused.
        if (money.compareTo(BigDecimal.valueOf(cardBalance)) > 0) {
            showFailure("可转出余额不足");
            return;
        }
        // The amount is sent in plain form as typed, so "12.50" keeps both decimals and "1e2" is
        // sent as 100.
        presenter.turnOut(cardNo, cards.get(cardAdapter.selected).getCardNo(), money.toPlainString());
    }

    @Override
    public void onTurnOutSuccess(String msg) {
        // Shows the server's message when there is one, otherwise a default success text.
        showFailure(TextUtils.isEmpty(msg) ? "转出成功" : msg);
        EventBus.getDefault().post(new EventOneCardRefresh());
        finish();
    }

    /**
     * Target cards, one chosen.
     */
    private static class CardAdapter extends BaseQuickAdapter<AllChargeCardResponse.DataBean, BaseViewHolder> {

        /**
         * Position of the chosen row, -1 when none; set by the activity's item click listener and
         * read by convert.
         */
        int selected = -1;

        CardAdapter(List<AllChargeCardResponse.DataBean> data) {
            super(R.layout.listitem_turn_out_card, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AllChargeCardResponse.DataBean item) {
            helper.setText(R.id.tv_turn_out_target_no, "卡号：" + item.getCardNo());
            ImageView radio = helper.getView(R.id.iv_turn_out_target_radio);
            // Every row sets its icon here, so a reused row never keeps a stale selected state.
            radio.setImageResource(helper.getAdapterPosition() == selected
                    ? R.mipmap.radiobtn_selected_green : R.mipmap.radiobtn_unselected_gray);
        }
    }
}
