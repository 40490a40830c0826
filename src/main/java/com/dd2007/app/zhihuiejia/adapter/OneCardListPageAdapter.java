/*
 * Feeds a ViewPager with one inflated page per card: setCards stores the list, rebuildPages drops
 * the old page views and inflates new ones through createCardView, then notifies the pager. Page
 * count comes from the built views, not from the card list, so cards given only to the constructor
 * show nothing until setCards is called. Because getItemPosition always answers POSITION_NONE,
 * each notify makes the pager remove and re-add every page, which is how a rebuilt set of views
 * replaces the old one.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.OneCardPassResponse;

import java.util.ArrayList;
import java.util.List;

public class OneCardListPageAdapter extends PagerAdapter {

    private Context context;
    /**
     * Holds the views the pager shows; instantiateItem returns the stored view itself, so
     * isViewFromObject can compare by identity.
     */
    private List<View> pageViews = new ArrayList<>();
    private List<OneCardPassResponse.DataBean> cards;
    private int pageCount = 0;

    public OneCardListPageAdapter(Context context, List<OneCardPassResponse.DataBean> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The stored view must be added to the container before it is returned; destroyItem later
        // removes that same object.
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        pageCount = getCount();
        super.notifyDataSetChanged();
    }

    public void setCards(List<OneCardPassResponse.DataBean> cards) {
        this.cards = cards;
        rebuildPages();

    }

    @BindView(R.id.cardPic) ImageView cardPic;
    @BindView(R.id.cardId) TextView cardId;
    @BindView(R.id.balance) TextView balance;
    @BindView(R.id.prohibit) ImageView prohibit;
    @BindView(R.id.cardType) TextView cardType;
    @BindView(R.id.yuan) TextView yuan;
    private void rebuildPages() {
        if (pageViews.size() > 0) {
            pageViews.clear();
        }

        for (OneCardPassResponse.DataBean card : cards) {
            View cardView = createCardView(card);
            pageViews.add(cardView);
        }

        notifyDataSetChanged();
    }

    private View createCardView(OneCardPassResponse.DataBean card) {
        // Inflating without a parent means the layout root's own layout parameters are not
        // applied; the container gives it parameters when the pager adds it.
        View cardView = LayoutInflater.from(context).inflate(R.layout.one_card_item, null);

        ImageView cardPic = cardView.findViewById(R.id.cardPic);
        TextView cardId = cardView.findViewById(R.id.cardId);
        TextView balance = cardView.findViewById(R.id.balance);
        ImageView prohibit = cardView.findViewById(R.id.prohibit);
        TextView cardType = cardView.findViewById(R.id.cardType);
        TextView yuan = cardView.findViewById(R.id.yuan);


        // Disable state 0 means usable; 1 shows the prohibit_by_property mark and any other
        // non-zero value the general prohibit mark, and both disabled cases switch to the unusable
        // card image and the prohibit text colour, e.g. state 2 gives the general mark with
        // prohibit-coloured text.
        if (card.getDisableState() != 0) {
            prohibit.setVisibility(View.VISIBLE);
            if (card.getDisableState() == 1) {
                prohibit.setBackground(context.getDrawable(R.mipmap.prohibit_by_property));
            } else {
                prohibit.setBackground(context.getDrawable(R.mipmap.prohibit));
            }
            cardPic.setBackground(context.getDrawable(R.mipmap.one_card_unusable));
            cardId.setTextColor(context.getResources().getColor(R.color.prohibit));
            cardType.setTextColor(context.getResources().getColor(R.color.prohibit));
            yuan.setTextColor(context.getResources().getColor(R.color.prohibit));
            balance.setTextColor(context.getResources().getColor(R.color.prohibit));
        } else {
            prohibit.setVisibility(View.GONE);
            cardPic.setBackground(context.getDrawable(R.mipmap.one_card_usable));
            cardId.setTextColor(context.getResources().getColor(R.color.unProhibit));
            cardType.setTextColor(context.getResources().getColor(R.color.unProhibit));
            yuan.setTextColor(context.getResources().getColor(R.color.unProhibit));
            balance.setTextColor(context.getResources().getColor(R.color.unProhibit));
        }

        cardId.setText(card.getCardNo());
        // Concatenating with an empty string hands the balance to setText as characters rather
        // than as a number.
        balance.setText("" + card.getChargeBalance());

        return cardView;
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
