/*
 * Shows the customer's saved cards in a swipeable pager, followed by an "ADD" placeholder page.
 * The approve button either opens AC under request code 4 or passes the current card to
 * CardFormHelper.approveSelectedCard. The button and info text follow the current page, and
 * tapping a card acts like pressing approve. When the session holds no usable cards, the activity
 * sets the session's saved flag and goes straight to AC. AC's results under code 4 are passed to
 * the caller, except result 6, which rebuilds the pager.
 */
package com.lantefen.bexandroidsdk.ui.ac;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.lantefen.bexandroidsdk.R;
import com.lantefen.bexandroidsdk.core.SdkSession;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;
import com.lantefen.bexandroidsdk.ui.activity.BaseActivity;
import com.lantefen.bexandroidsdk.ui.adapter.CardPagerAdapter;
import com.lantefen.bexandroidsdk.ui.v.CVP;
import com.lantefen.bexandroidsdk.a.DialogHelper;
import com.lantefen.bexandroidsdk.a.PageScaleTransformer;
import com.lantefen.bexandroidsdk.a.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity for selecting one of the customer's cards or adding a new one.
 */
public final class CS extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
        CardPagerAdapter.OnCardSelectedListener {

    private CVP pager;
    private AppCompatButton approveButton;
    private CardPagerAdapter cardAdapter;
    private AppCompatTextView infoText;

    /**
     * Fill view-pager with cards that SdkSession holds.
     */
    private void initViews() {
        pager = (CVP) findViewById(R.id.pager_cards);
        approveButton = (AppCompatButton) findViewById(R.id.appbtn_approve);
        approveButton.setOnClickListener(this);
        // Example: if the session holds a type "C" card, a card of another type and a null entry,
        // the pager gets two pages, that card and ADD.
        CardsMWInfo[] cards = buildCardList();
        cardAdapter = new CardPagerAdapter(this, cards);
        cardAdapter.setSelectedListener(this);
        pager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.viewpager_margin));
        pager.setPageTransformer(false, new PageScaleTransformer());
        // The offscreen limit equals the page count, so every card page stays inflated while
        // swiping.
        pager.setOffscreenPageLimit(cards.length);
        pager.addOnPageChangeListener(this);
        pager.setAdapter(cardAdapter);
        // ADD is always appended last, so index 0 is ADD only when no type "C" card exists.
        approveButton.setText("ADD".equals(buildCardList()[0].getCardLabel()) ? R.string.add_card : R.string.approve_button);
        infoText = (AppCompatTextView) findViewById(R.id.apptxt_info_msg);
        infoText.setText("ADD".equals(buildCardList()[0].getCardLabel()) ?
                R.string.bxsdk_quickpayment_no_card_info_msg : R.string.bxsdk_quickpayment_select_card_info_msg);
        //if the only card is the ADD card, go straight to adding a card
        if (cards.length == 1 && "ADD".equals(cards[0].getCardLabel())) {
            // The saved flag is set before AC starts because AC reads it when handling back and
            // its results.
            SdkSession.getInstance().setSaved(true);
            approveButton.performClick();
        }
    }

    /**
     * Fills cards array with cards SdkSession holds and adds the "ADD" card at the last index.
     */
    private CardsMWInfo[] buildCardList() {
        CardsMWInfo[] list = SdkSession.getInstance().getCards();
        // A null or empty card array becomes a single null entry, which the loop skips, so the
        // result is just the ADD card.
        if (list == null || list.length == 0) {
            list = new CardsMWInfo[1];
        }
        List<CardsMWInfo> lstMember = new ArrayList<>();

        for (CardsMWInfo card : list) {
            // Entries that are null or have an empty card type are skipped, and of the rest only
            // type "C" is kept.
            if (card != null && !StringUtils.isEmpty(card.getCardType()))
                if (card.getCardType().equals("C"))
                    lstMember.add(card);
        }

        // The placeholder has only its label set; every ADD check in this file and in
        // CardPagerAdapter compares that label.
        CardsMWInfo newCard = new CardsMWInfo();
        newCard.setCardLabel("ADD");
        lstMember.add(newCard);
        return lstMember.toArray(new CardsMWInfo[lstMember.size()]);
    }

    @Override
    public void onCardSelected(CardsMWInfo cardInfo) {
        // The approve handler works from the pager's current item, so cardInfo is not read here.
        approveButton.performClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 4:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        setResult(Activity.RESULT_OK);
                        finish();
                        break;
                    case 6:
                        // initViews reads the session cards again and replaces the adapter; if
                        // only ADD remains, it goes back to AC at once.
                        initViews();
                        break;
                    case 9:
                        setResult(9);
                        finish();
                        break;
                    case 10:
                        setResult(10);
                        finish();
                        break;
                    case 5:
                        // When no data comes back, the caller gets error id "0" with the general
                        // network error message.
                        if (data != null) {
                            getIntent().putExtra("errorId", data.getStringExtra("errorId"));
                            getIntent().putExtra("error", data.getStringExtra("error"));
                            setResult(5, getIntent());
                        } else {
                            getIntent().putExtra("errorId", "0");
                            getIntent().putExtra("error", getString(R.string.bxsdk_dialog_general_network_exception));
                            setResult(5, getIntent());
                        }
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back here always shows DialogHelper's cancel dialog instead of closing at once.
        DialogHelper.showCancelDialog(this);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.appbtn_approve)
            if("ADD".equals(cardAdapter.getCard(pager.getCurrentItem()).getCardLabel()))//check if card add mode selected
                startActivityForResult(new Intent(this, AC.class), 4);
            else //continue with the selected card
                CardFormHelper.approveSelectedCard(this, cardAdapter, pager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bxsdk_activity_card_select);
        initViews();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //based on position change text view and button text accordingly
        approveButton.setText("ADD".equals(cardAdapter.getCard(position).getCardLabel()) ? R.string.add_card : R.string.approve_button);
        infoText.setText("ADD".equals(cardAdapter.getCard(position).getCardLabel()) ?
                R.string.bxsdk_quickpayment_no_card_info_msg : R.string.bxsdk_quickpayment_select_card_info_msg);
    }
}
