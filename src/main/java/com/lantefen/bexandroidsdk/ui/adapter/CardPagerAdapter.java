/*
 * Builds one pager page per CardsMWInfo entry by inflating the card holder layout and binding it
 * through a CardViewHolder. An entry labelled "ADD" shows the add-card image with no name or
 * number. Every other entry loads its card visual through ImageLoader, falling back to
 * ic_card_front, and shows the holder name and a number formatted from its first six and last four
 * digits. Blocked cards are drawn in grayscale. Tapping a card image reports the entry to the
 * selected listener and then to the click listener, when each is set.
 */
package com.lantefen.bexandroidsdk.ui.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lantefen.bexandroidsdk.R;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;
import com.lantefen.bexandroidsdk.a.AmountFormatter;
import com.lantefen.bexandroidsdk.a.ImageLoader;

import me.grantland.widget.AutofitTextView;

/**
 * Pager adapter showing the customer's cards.
 */
public class CardPagerAdapter extends PagerAdapter {

    private OnCardSelectedListener cardSelectedListener;
    private OnCardClickedListener clickListener;
    private Context context;
    /**
     * Used as given: getCount and getCard read it directly, so an index outside 0 to length minus
     * 1 throws.
     */
    private CardsMWInfo[] cards;

    public CardPagerAdapter(Context context, CardsMWInfo[] cards) {
        this.context = context;
        this.cards = cards;
    }

    private void dispatchCardClick(final CardsMWInfo cardInfo) {
        // Either listener may be unset; the selected listener always hears of a tap before the
        // click listener.
        if (cardSelectedListener != null)
            cardSelectedListener.onCardSelected(cardInfo);
        if (clickListener != null)
            clickListener.onCardClicked(cardInfo);
    }

    public CardsMWInfo getCard(int index) {
        return cards[index];
    }

    public void setClickListener(OnCardClickedListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectedListener(OnCardSelectedListener cardSelectedListener) {
        this.cardSelectedListener = cardSelectedListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return cards.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // every page is recreated when the data set changes
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final CardsMWInfo cardInfo = getCard(position);//last position is reserved for adding card
        View view = LayoutInflater.from(context).inflate(R.layout.bxsdk_card_holder, container, false);
        CardViewHolder cardViewHolder = new CardViewHolder(view);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns a blocked card gray, and 1 leaves colours unchanged; the filter is
        // set on every page, ADD included.
        matrix.setSaturation(cardInfo.isBlocked() ? 0 : 1);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        cardViewHolder.cardImage.setColorFilter(filter);

        if (!"ADD".equals(cardInfo.getCardLabel())) {
            ImageLoader.getInstance().load(context, cardInfo.getCardVisual(), cardViewHolder.cardImage,
                    null, R.drawable.ic_card_front);
            cardViewHolder.ownerNameText.setText(cardInfo.getCardholderName());
            cardViewHolder.cardNumberText.setText(AmountFormatter.formatCardNumber(cardInfo.getFirst6Digits(), cardInfo.getLast4Digits()));
            cardViewHolder.cardContainer.setBackgroundResource(R.drawable.bxsdk_card_shadow);

        } else {
            cardViewHolder.cardImage.setImageResource(R.drawable.ic_add_card_rectangle);
            cardViewHolder.ownerNameText.setVisibility(View.GONE);
            cardViewHolder.cardNumberText.setVisibility(View.GONE);
            // Resource 0 clears the background, so the ADD page gets no card shadow.
            cardViewHolder.cardContainer.setBackgroundResource(0);
        }

        // Names are suffixed with the position, so page 2's image is "appimgCard2", keeping the
        // names distinct across pages.
        ViewCompat.setTransitionName(cardViewHolder.cardImage, "appimgCard" + position);
        ViewCompat.setTransitionName(cardViewHolder.cardNumberText, "aftxtCardNumber" + position);
        ViewCompat.setTransitionName(cardViewHolder.ownerNameText, "aftxtOwnerName" + position);

        cardViewHolder.cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchCardClick(cardInfo);
            }
        });
        // The inflated view itself serves as the page key: isViewFromObject compares by identity,
        // and destroyItem removes that same view.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface OnCardClickedListener {
        void onCardClicked(CardsMWInfo cardInfo);
    }

    public interface OnCardSelectedListener {
        void onCardSelected(CardsMWInfo cardInfo);
    }

    static class CardViewHolder {

        private AppCompatImageView cardImage;
        private AutofitTextView cardNumberText, ownerNameText;
        private RelativeLayout cardContainer;

        public CardViewHolder(View view) {
            cardImage = (AppCompatImageView) view.findViewById(R.id.appimg_card);
            cardNumberText = (AutofitTextView) view.findViewById(R.id.aftxt_card_number);
            ownerNameText = (AutofitTextView) view.findViewById(R.id.aftxt_owner_name);
            cardContainer = (RelativeLayout) view.findViewById(R.id.rel_card_holder);
        }

    }

}
