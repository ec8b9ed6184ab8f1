/*
 * Payment screen: it shows the merchant, the total amount, a pager of the user's cards and the
 * installment choice for the selected card. onCreate calls initViews, which loads the verify
 * response asynchronously. applyVerifyResponse then sets the logo and total, adds a synthetic
 * "ADD" card at the end of the list and builds the pager, and showCard lays out the controls for
 * the card in view. Picking an option in the installment dialog goes through showInstallment,
 * which sets awaitingInstallment, so the next continue tap calls PaymentActions.continuePayment
 * instead of opening the dialog again. The add-card screen is opened with request code 2, and a
 * return from it reloads the whole screen.
 */
package com.lantefen.bexandroidsdk.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lantefen.bexandroidsdk.R;
import com.lantefen.bexandroidsdk.a.AmountFormatter;
import com.lantefen.bexandroidsdk.a.CardUtils;
import com.lantefen.bexandroidsdk.a.DialogHelper;
import com.lantefen.bexandroidsdk.a.ImageLoader;
import com.lantefen.bexandroidsdk.a.PageScaleTransformer;
import com.lantefen.bexandroidsdk.core.SdkSession;
import com.lantefen.bexandroidsdk.n.bexdomain.Brand;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;
import com.lantefen.bexandroidsdk.n.bexdomain.Installment;
import com.lantefen.bexandroidsdk.n.bexresponses.PaymentVerifyResponse;
import com.lantefen.bexandroidsdk.ui.ac.AC;
import com.lantefen.bexandroidsdk.ui.adapter.CardPagerAdapter;
import com.lantefen.bexandroidsdk.ui.adapter.InstallmentAdapter;
import com.lantefen.bexandroidsdk.ui.dialog.AlertDialogBuilder;
import com.lantefen.bexandroidsdk.ui.v.CVP;

import me.grantland.widget.AutofitTextView;

public class P extends BaseActivity implements View.OnClickListener, CardPagerAdapter.OnCardClickedListener {

    private Toolbar toolbar;
    private RelativeLayout installmentContainer;
    private AppCompatTextView unusableCardMessage;
    private AppCompatTextView installmentText;
    private AppCompatTextView paymentInfoTitle;
    private AutofitTextView amountText;
    private AppCompatImageView merchantLogo;
    private AppCompatButton installmentButton;
    private AppCompatButton continueButton;
    private AppCompatImageButton addCardButton;
    private CVP cardPager;
    private CardPagerAdapter cardsAdapter;
    /**
     * True only after an installment has been picked through showInstallment. showCard and
     * initViews reset it, and onContinue reads it to choose between opening the dialog and
     * continuing.
     */
    private boolean awaitingInstallment;
    /**
     * Starts at 1, is set to 0 by every showCard and to the chosen count by showInstallment, and
     * is the count passed to continuePayment.
     */
    private int selectedInstallmentCount = 1;
    private int currentPage = 0;
    private String totalAmountText = "";
    private boolean installmentFlag = false;
    private boolean summaryFlag = false;
    private PaymentVerifyResponse verifyResponse;
    private CardsMWInfo selectedCard;
    private String previousAmountText = "";
    /**
     * Brand of the card last passed to hasSingleInstallment, which overwrites this field on every
     * call, including calls from onCardClicked.
     */
    private Brand installments;
    private String previousInstallmentText = "";
    /**
     * Cleared after the add-card screen returns, so a reload with no saved cards does not open the
     * add-card screen again.
     */
    private boolean autoSelectCard = true;
    /**
     * -1 means no option has been picked for the current card. It is passed to the adapter so the
     * dialog marks the picked row, and showCard resets it.
     */
    private int selectedInstallmentIndex = -1;

    private void showInstallment(Installment installment) {
        String instNo = AmountFormatter.formatInstallment(this, installment.getNofInst(), installment.getExpInst(), verifyResponse.isInstDescAvailable());

        Double instAmt = AmountFormatter.parseAmount(installment.getAmountInst(), true);
        String instAmt_i = AmountFormatter.formatAmount(this, instAmt, true, true);

        // When the formatted count equals the single-installment text, it is shown as is;
        // otherwise it is wrapped in the summary string together with the per-installment amount.
        if (!instNo.equals(getString(R.string.installment_1_exp))) {
            instNo = getString(R.string.selected_installment_summary, instNo, instAmt_i);
        }
        installmentText.setText(instNo);
        selectedInstallmentCount = installment.getNofInst();

        // From here the total shows the installment plan's total amount rather than the verify
        // total, until showCard puts totalAmountText back.
        Double tAmt = AmountFormatter.parseAmount(installment.getTAmount(), true);
        setTotalAmount(AmountFormatter.formatAmount(this, tAmt, true, true));
        // Marks an installment as chosen, so onContinue goes on to payment instead of reopening
        // the dialog.
        awaitingInstallment = true;
        installmentFlag = false;
        summaryFlag = false;
        previousInstallmentText = "";
        previousAmountText = "";
    }

    private void applyVerifyResponse(PaymentVerifyResponse response) {
        // Runs in the load callback, so this hides the progress that initViews showed.
        hideProgress();
        SdkSession.getInstance().setPaymentVerifyResponse(response);
        ImageLoader.getInstance().load(this, response.getMerchantLogo(), merchantLogo, null, R.drawable.isyerleri_logo_emptydata);
        Double cAmount = AmountFormatter.parseAmount(response.getBankListHolder().getCAmount(), true);
        Double sAmount = AmountFormatter.parseAmount(response.getBankListHolder().getSAmount(), true);
        // The total shown is the sum of the two parsed amounts, so for example 100 and 5 are
        // displayed as the formatted 105.
        totalAmountText = AmountFormatter.formatAmount(this, cAmount + sAmount, true, true);
        setTotalAmount(totalAmountText);
        CardsMWInfo[] cardsMobileList = response.getCardMobileList();
        // A placeholder card labeled "ADD" is always appended last. showCard and onCardClicked use
        // the label to treat that page as the add-card entry.
        CardsMWInfo addCard = new CardsMWInfo();
        addCard.setCardLabel("ADD");
        CardsMWInfo[] newCards = CardUtils.appendCard(cardsMobileList, addCard);
        setupCards(newCards);
        // A length of 1 means the list has only the ADD placeholder, so the user has no saved
        // cards. On the first load this marks the session saved and opens the add-card screen at
        // once.
        if (newCards.length == 1) {
            paymentInfoTitle.setText(R.string.purchase_add_card_text);
            if (autoSelectCard) {
                SdkSession.getInstance().setSaved(true);
                openAddCard();
            }
        } else {
            paymentInfoTitle.setText(R.string.purchase_select_card_text);
        }
    }

    private void setTotalAmount(String totalAmountText) {
        SpannableString spanStrAmount = new SpannableString(totalAmountText);
        // The part from the last comma to the end is drawn at 70% size. For "12,50" the span
        // starts at index 2, so ",50" is smaller.
        int start = totalAmountText.lastIndexOf(",");
        spanStrAmount.setSpan(new RelativeSizeSpan(.7f), start, totalAmountText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        amountText.setText(spanStrAmount);
    }

    private void setupCards(CardsMWInfo[] cardsArray) {
        cardsAdapter = new CardPagerAdapter(this, cardsArray);
        cardsAdapter.setClickListener(this);
        cardPager.setAdapter(cardsAdapter);
        // Keeping every page alive means no card view is rebuilt while swiping.
        cardPager.setOffscreenPageLimit(cardsArray.length);
        cardPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.viewpager_margin));
        cardPager.setPageTransformer(false, new PageScaleTransformer());
        cardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to a page lays out that page's card and records its position.
                showCard(cardsAdapter.getCard(position));
                currentPage = position;
            }
        });
        // onPageSelected does not fire for the first page, so the first card is shown here by
        // hand.
        showCard(cardsArray[0]);
    }

    private void showCard(CardsMWInfo card) {
        // Each card shown resets the installment choice, so a choice made for one card never
        // carries over to another.
        awaitingInstallment = false;
        selectedInstallmentIndex = -1;
        selectedCard = card;
        boolean hasNoInstallments = hasSingleInstallment(card);
        // A blocked card shows the unusable message and hides both the installment row and
        // continue. The ADD card also hides the installment row and continue.
        unusableCardMessage.setVisibility(selectedCard.isBlocked() ? View.VISIBLE : View.GONE);
        installmentContainer.setVisibility(selectedCard.isBlocked() || "ADD".equals(card.getCardLabel()) ? View.GONE : View.VISIBLE);
        installmentText.setText(hasNoInstallments ? getString(R.string.installment_1_exp) : "");
        // The arrow and start alignment appear only for a real card with more than one installment
        // option; otherwise the button text is centered with no arrow.
        installmentButton.setGravity((!"ADD".equals(card.getCardLabel()) && !hasNoInstallments) ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        installmentButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, (!"ADD".equals(card.getCardLabel()) && !hasNoInstallments) ? R.drawable.ic_white_arrow_down : 0, 0);
        continueButton.setVisibility(!"ADD".equals(card.getCardLabel()) && !selectedCard.isBlocked() ? View.VISIBLE : View.GONE);
        // The button is clickable only when it is visible and the card has several options, and it
        // is drawn at half opacity when it is not clickable.
        installmentButton.setClickable(installmentButton.getVisibility() == View.VISIBLE && !hasNoInstallments);
        installmentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, hasNoInstallments ? 0 : R.drawable.ic_right_arrow, 0);
        ViewCompat.setAlpha(installmentButton, installmentButton.isClickable() ? 1f : 0.5f);
        setTotalAmount(totalAmountText);
        paymentInfoTitle.setText("ADD".equals(card.getCardLabel()) ? R.string.purchase_add_card_text : R.string.purchase_select_card_text);
        selectedInstallmentCount = 0;
    }

    private boolean hasSingleInstallment(CardsMWInfo card) {
        installments = PaymentActions.findBrand(verifyResponse, card);
        // True only when the brand has exactly one option and its count is at most 1. A card with
        // no matching brand returns false. As a side effect this call sets installments.
        return null != installments && installments.getInsts().length == 1 && installments.getInsts()[0].getNofInst() <= 1;
    }

    private void setupToolbar() {
        toolbar.setTitle(R.string.bxsdk_payment_title);
        addCardButton.setOnClickListener(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Request code 2 routes the result to the add-card branch of onActivityResult.
     */
    private void openAddCard() {
        Intent intent = new Intent(this, AC.class);
        startActivityForResult(intent, 2);
    }

    private void showInstallmentDialog() {
        // Without brand data or a verify response the dialog is not shown at all.
        if (null == installments || null == installments.getInsts() || null == verifyResponse)
            return;
        final InstallmentAdapter adapter = new InstallmentAdapter(this, installments.getInsts(), verifyResponse.isInstDescAvailable(), selectedInstallmentIndex);

        View dialogView = getLayoutInflater().inflate(R.layout.bxsdk_dialog_installment_options, null);
        InstallmentListHolder holder = new InstallmentListHolder(dialogView);

        holder.installmentList.setAdapter(adapter);

        final AlertDialog dialog =
                new AlertDialogBuilder(this, getString(R.string.installment_options))
                        .setCancelable(true)
                        .setPositiveButton(R.string.dialog_close, null)
                        .setView(dialogView)
                        .create();

        holder.installmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a row closes the dialog, remembers the index for the next opening, and
                // applies the chosen installment.
                dialog.dismiss();
                selectedInstallmentIndex = position;
                showInstallment(adapter.getInstallment(position));
            }
        });

        dialog.show();
    }

    private void onContinue() {
        // Opens the dialog first when the card still needs an installment choice: the button is
        // usable, none has been picked yet, and the brand has options. Otherwise it continues,
        // with a count of 0 if showCard ran and nothing was picked after it.
        if (installmentButton.isClickable() && !awaitingInstallment && (null != installments && installments.getInsts().length != 0))
            showInstallmentDialog();
        else {
            PaymentActions.continuePayment(this, selectedCard, selectedInstallmentCount);
        }
    }

    @Override
    public void onCardClicked(CardsMWInfo card) {
        // Only a tap on the card already in view does anything, so a tap on a side page does
        // nothing. On the ADD card it opens add card, and on a card with several options it opens
        // the dialog.
        if (selectedCard.equals(card)) {
            if ("ADD".equals(card.getCardLabel())) {
                Intent intent = new Intent(this, AC.class);
                startActivityForResult(intent, 2);
            } else if (!hasSingleInstallment(card)) {
                showInstallmentDialog();
            }
        }
    }


    void initViews() {
        // Progress stays visible until applyVerifyResponse hides it when the load returns.
        showProgress();
        awaitingInstallment = false;
        toolbar = (Toolbar) findViewById(R.id.tlbr_green_payment);
        addCardButton = (AppCompatImageButton) findViewById(R.id.toolbar_add_card);
        installmentContainer = (RelativeLayout) findViewById(R.id.installment_container_rl);
        unusableCardMessage = (AppCompatTextView) findViewById(R.id.apptxt_unusable_card_message);
        installmentText = (AppCompatTextView) findViewById(R.id.installment_text);
        paymentInfoTitle = (AppCompatTextView) findViewById(R.id.apptxt_payment_info_title);
        amountText = (AutofitTextView) findViewById(R.id.aftxt_amount);
        merchantLogo = (AppCompatImageView) findViewById(R.id.appimg_merchant);
        cardPager = (CVP) findViewById(R.id.pager_cards);
        installmentButton = (AppCompatButton) findViewById(R.id.appbtn_installment);
        continueButton = (AppCompatButton) findViewById(R.id.appbtn_continue);
        continueButton.setOnClickListener(this);
        installmentButton.setOnClickListener(this);
        setupToolbar();
        // The response is stored in verifyResponse before it is applied, because showCard and the
        // dialog read the field.
        PaymentActions.loadVerifyResponse(this, new PaymentActions.PaymentVerifyCallback() {
            @Override
            public void onResponse(PaymentVerifyResponse response) {
                P.this.verifyResponse = response;
                applyVerifyResponse(verifyResponse);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 2 is the add-card screen: a cancel (9) is passed up and any other result reloads
        // this screen. Request 7 passes up only success (-1) and cancel (9). Result 10 (session
        // expired) from any child finishes with 10.
        if (resultCode == 10) {
            // A session-expired result from any child is checked before the request code and ends
            // this screen with 10.
            setResult(10);
            finish();
            return;
        }
        switch (requestCode) {
            case 2:
                if (resultCode == 9) {
                    setResult(9);
                    finish();
                } else {
                    // Any result from add card other than cancel reloads the whole screen with
                    // auto-opening turned off.
                    autoSelectCard = false;
                    initViews();
                }
                break;
            case 7:
                if (resultCode == Activity.RESULT_OK) {
                    hideProgress();
                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (resultCode == 9) {
                    setResult(9);
                    finish();
                }
                break;
            default:
                // Other request codes go to the default handling, and results of request 7 other
                // than success or cancel are ignored.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }


    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; it asks for confirmation and then cancels the payment.
        DialogHelper.showConfirmDialog(P.this, getString(R.string.dialog_title_info),
                getString(R.string.bxsdk_dialog_payment_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PaymentActions.cancelPayment(P.this);
                    }
                });
    }

    @Override
    public void onClick(final View v) {

        if (v.getId() == R.id.appbtn_continue) {
            onContinue();
        } else if (v.getId() == R.id.appbtn_installment) {
            showInstallmentDialog();
        } else if (v.getId() == R.id.toolbar_add_card) {
            openAddCard();
        }
        // Ignore repeated taps for a short while
        v.setClickable(false);
        // Clickability comes back 300 ms later on the main thread through a Handler tied to the
        // current looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setClickable(true);
            }
        }, 300L);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bxsdk_activity_payment);
        initViews();
    }


    /*HOLDERS*/
    class InstallmentListHolder {
        /**
         * The list view inside the inflated installment dialog layout.
         */
        ListView installmentList;

        public InstallmentListHolder(View view) {
            installmentList = (ListView) view.findViewById(R.id.lsv_installment_options_dialog);
        }
    }


}
