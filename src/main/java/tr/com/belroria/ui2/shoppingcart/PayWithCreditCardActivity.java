/*
 * Takes card details for an order and submits the order, inserting 3D Secure authentication when
 * needed. It reads the order from the "createOrder" extra and fetches an order summary (totals,
 * discount, 3D rule) when created. It fetches the summary again each time a different 16-character
 * card number loses focus. Submitting checks the input lengths, then either starts 3D
 * authentication or sends the order directly. A 3D start returns a URL shown in
 * ThreeDSecureDialog, and the ticket it yields goes into submitPayment. The activity is the
 * listener for both the order and 3D requests and routes them by tag. The summary request uses its
 * own listener.
 */
package tr.com.belroria.ui2.shoppingcart;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import tr.com.belroria.R;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.CalculateOrderRequest;
import tr.com.belroria.api.request.OrderCreateRequest;
import tr.com.belroria.api.request.Start3DAuthenticationRequest;
import tr.com.belroria.order.model.OrderPaymentType;
import tr.com.belroria.order.model.OrderPaymentTypeDetail;
import tr.com.belroria.response.OrderCalculateResponse;
import tr.com.belroria.response.OrderCreateResponse;
import tr.com.belroria.response.Start3DAuthenticationResponse;
import tr.com.belroria.log.Logger;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.myaccount.MyProfileHomeActivity;
import tr.com.belroria.ui2.shoppingcart.dialogs.ThreeDSecureDialog;
import tr.com.belroria.util.CommonUtils;
import tr.com.belroria.util.UiMessages;
import tr.com.belroria.util.login.Requirement;
import tr.com.belroria.widget.FYButton;
import tr.com.belroria.widget.FYEditText;
import tr.com.belroria.widget.FYTextView;

public class PayWithCreditCardActivity extends KDBaseActivity implements ResponseListener {

    @BindView(R.id.tvPayCardTotalAmountGrand)
    FYTextView tvPayCardTotalAmountGrand;
    @BindView(R.id.etPayCardCreditCardNumber)
    EditText etPayCardCreditCardNumber;
    @BindView(R.id.etPayCardCVC)
    FYEditText etPayCardCVC;
    @BindView(R.id.spnPayCardYear)
    Spinner spnPayCardYear;
    @BindView(R.id.spnPayCardMonth)
    Spinner spnPayCardMonth;
    @BindView(R.id.cbSaveCCCard)
    CheckBox cbSaveCCCard;
    @BindView(R.id.etSavedCardName)
    EditText etSavedCardName;
    @BindView(R.id.tiEtSavedCard)
    TextInputLayout tiEtSavedCard;
    @BindView(R.id.tvPayCardTotalAmountTotal)
    FYTextView tvPayCardTotalAmountTotal;
    @BindView(R.id.lldummyPrice)
    LinearLayout lldummyPrice;
    @BindView(R.id.btnPayCardSubmit)
    FYButton btnPayCardSubmit;
    @BindView(R.id.checkBox3D)
    CheckBox checkBox3D;
    private OrderCreateRequest order;
    private OrderCalculateResponse orderSummary;
    private ProgressDialog progressDialog;

    /**
     * Expiry values are two-digit strings. Month and year are joined as month then year, so "03"
     * and "25" become "0325".
     */
    String[] months = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    String[] years = {"19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"};

    /**
     * Holds the card number that last triggered a summary fetch. It starts empty, so the first
     * complete 16-character entry always triggers a fetch.
     */
    private String lastCardNumber = "";

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_pay_with_credit_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(R.string.paywithcard_page_title);

        // The order must be present, because every summary fetch and every submission reads from
        // it.
        order = (OrderCreateRequest) getIntent().getSerializableExtra("createOrder");

        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(PayWithCreditCardActivity.this, R.layout.custom_dialog_item, years);
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(PayWithCreditCardActivity.this, R.layout.custom_dialog_item, months);

        spnPayCardYear.setAdapter(yearAdapter);
        spnPayCardMonth.setAdapter(monthAdapter);

        // At this point the card field is normally empty, so the first summary is calculated with
        // no card number.
        fetchOrderSummary();

        cbSaveCCCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                // Saving a card forces 3D on and locks the box. Unchecking restores the lock state
                // that the last summary dictates, or keeps it locked on while there is no summary.
                if (isChecked) {
                    tiEtSavedCard.setVisibility(View.VISIBLE);
                    checkBox3D.setChecked(true);
                    checkBox3D.setEnabled(false);
                } else {
                    tiEtSavedCard.setVisibility(View.GONE);

                    if (orderSummary == null || orderSummary.getData().getAuth3d() == Requirement.required) {
                        checkBox3D.setChecked(true);
                        checkBox3D.setEnabled(false);
                    } else {
                        checkBox3D.setEnabled(true);
                    }
                }
            }
        });


        // This runs after the listener is set. A "newCard" value of true therefore shows the
        // card-name field and locks 3D on. False leaves the box unchanged, and an unchanged box
        // fires no listener.
        cbSaveCCCard.setChecked(getIntent().getBooleanExtra("newCard", false));

        etPayCardCreditCardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                // Refetches only when focus leaves the field, the text is exactly 16 characters
                // and differs from lastCardNumber. Re-entering the same number sends no request.
                if (!focus) {
                    if (etPayCardCreditCardNumber.getText().length() == 16) {
                        if (!etPayCardCreditCardNumber.getText().toString().equalsIgnoreCase(lastCardNumber)) {
                            lastCardNumber = etPayCardCreditCardNumber.getText().toString();
                            fetchOrderSummary();
                        }
                    }
                }

            }
        });
    }

    /**
     * The summary is calculated from the order's address and product packages, as an online credit
     * card payment. The card number is sent as null when the field is empty.
     */
    public void fetchOrderSummary() {

        CalculateOrderRequest request = new CalculateOrderRequest();
        request.setAddressId(order.getAddressId());
        request.setProductPackages(order.getProductPackages());

        OrderPaymentType paymentType = new OrderPaymentType();
        paymentType.setTypeId("online-credit-card");
        OrderPaymentTypeDetail orderPaymentTypeDetail = new OrderPaymentTypeDetail();
        orderPaymentTypeDetail.setCc(etPayCardCreditCardNumber.getText().toString().isEmpty() ? null : etPayCardCreditCardNumber.getText().toString());
        paymentType.setDetails(orderPaymentTypeDetail);
        request.setPayment(paymentType);

        ApiRequest apiRequest = new ApiRequest(request, new ResponseListener() {
            @Override
            public void onResponseReceived(String tag, BaseResponse2 baseResponse, boolean success) {

                // The field is replaced before success is checked, so a failed response also
                // becomes the current summary.
                orderSummary = (OrderCalculateResponse) baseResponse;
                if (success) {


                    // A positive discount shows the pre-discount total and makes the price area
                    // tap to show the discount text. With no discount, that total is hidden and
                    // the tap handler is removed.
                    if (orderSummary.getData().getDiscount() > 0) {
                        tvPayCardTotalAmountTotal.setVisibility(View.VISIBLE);
                        tvPayCardTotalAmountTotal.setText(CommonUtils.formatPrice(orderSummary.getData().getTotal()));

                        lldummyPrice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UiMessages.showDialog(null, orderSummary.getData().getDiscountDisplay());
                            }
                        });

                    } else {

                        tvPayCardTotalAmountTotal.setVisibility(View.GONE);
                        lldummyPrice.setOnClickListener(null);
                    }

                    tvPayCardTotalAmountGrand.setText(CommonUtils.formatPrice(orderSummary.getData().getGrand()));

                    // The summary's 3D rule resets the checkbox. "required" shows it checked and
                    // locked, "optional" shows it unchecked and editable, and "none" hides it
                    // unchecked.
                    if (orderSummary.getData().getAuth3d() == Requirement.required) {
                        checkBox3D.setVisibility(View.VISIBLE);
                        checkBox3D.setEnabled(false);
                        checkBox3D.setChecked(true);

                    } else if (orderSummary.getData().getAuth3d() == Requirement.optional) {
                        checkBox3D.setVisibility(View.VISIBLE);
                        checkBox3D.setEnabled(true);
                        checkBox3D.setChecked(false);

                    } else if (orderSummary.getData().getAuth3d() == Requirement.none) {
                        checkBox3D.setVisibility(View.GONE);
                        checkBox3D.setEnabled(false);
                        checkBox3D.setChecked(false);
                    }

                    if (orderSummary.getData().getDiscountDisplay() != null)
                        UiMessages.showLongToast(orderSummary.getData().getDiscountDisplay());


                } else {
                    // A failed summary shows a message that cannot be cancelled, and closing it
                    // finishes the activity.
                    baseResponse.showMessageWithListenerAndCancelable(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }, false);
                }

            }

            @Override
            public void onNetworkErrorReceived(String tag, String error) {
                // Network and parse errors from the summary fall through to the activity's own
                // handlers, which close any progress dialog and show a connection error.
                PayWithCreditCardActivity.this.onNetworkErrorReceived(tag, error);
            }

            @Override
            public void onParseErrorReceived(String response, String error) {
                PayWithCreditCardActivity.this.onParseErrorReceived(response, error);
            }
        });

        ApiClient.getInstance().execute(apiRequest);
    }


    @OnClick(R.id.btnPayCardSubmit)
    public void onClick(View view) {
        // Shows the length error toast when the card number is not 16 characters or the CVC is not
        // 3.
        if (view.getId() == R.id.btnPayCardSubmit) {
            // Only lengths are checked: exactly 16 card digits and 3 CVC digits. Without a summary
            // it is fetched again and the tap goes no further.
            if (etPayCardCreditCardNumber.getText().length() == 16 && etPayCardCVC.getText().length() == 3) {

                if (orderSummary == null) {
                    fetchOrderSummary();
                    return;
                }

                // 3D authentication first when it is required, when the card is saved or when it is chosen
                if (orderSummary.getData().getAuth3d() == Requirement.required || cbSaveCCCard.isChecked() || checkBox3D.isChecked()) {
                    sendCardPayment();
                }
                else {
                    submitPayment(null);
                }

            } else {
                UiMessages.showLongToast(getString(R.string.ccNoOrCVCError));
            }
        }
    }

    /**
     * Builds the full card details and attaches them to the order. The ticket is null when 3D is
     * skipped. The card name is sent as null when empty, and the store flag follows the save-card
     * box. The order is then sent with this activity as listener, behind a non-cancellable
     * progress dialog.
     */
    private void submitPayment(String ticket) {
        OrderPaymentType paymentType = new OrderPaymentType();
        paymentType.setTypeId("online-credit-card");

        OrderPaymentTypeDetail orderPaymentTypeDetail = new OrderPaymentTypeDetail();
        orderPaymentTypeDetail.setCc(etPayCardCreditCardNumber.getText().toString());
        orderPaymentTypeDetail.setCvc(etPayCardCVC.getText().toString());
        orderPaymentTypeDetail.setExp(spnPayCardMonth.getSelectedItem().toString() + spnPayCardYear.getSelectedItem().toString());
        orderPaymentTypeDetail.setAuth3d(ticket);
        orderPaymentTypeDetail.setStore(cbSaveCCCard.isChecked());
        orderPaymentTypeDetail.setCcName(etSavedCardName.getText().toString().isEmpty() ? null : etSavedCardName.getText().toString());
        paymentType.setDetails(orderPaymentTypeDetail);

        order.setPayment(paymentType);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.yourOrderInProgress));
        progressDialog.setCancelable(false);
        progressDialog.show();

        ApiRequest orderRequest = new ApiRequest(order, this);
        orderRequest.setShowProgress(true);
        ApiClient.getInstance().execute(orderRequest);
    }


    /**
     * Forwards the create response and the incoming delivery time type to the success screen.
     * Finishing this activity keeps it out of the back stack.
     */
    private void openSuccessScreen(OrderCreateResponse orderCreateResponse) {

        Intent intent = new Intent(this, PaymentSuccessActivity.class);
        intent.putExtra("orderCreateResponse", orderCreateResponse);
        intent.putExtra("TYPE_DELIVERY_TIME_TYPE", getIntent().getSerializableExtra("TYPE_DELIVERY_TIME_TYPE"));
        startActivity(intent);
        finish();
    }

    @Override
    public void onResponseReceived(String tag, BaseResponse2 baseResponse, boolean success) {

        // Any response closes the order progress dialog before it is routed by tag.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (tag.equalsIgnoreCase("customer/order/create-1.0")) {

            if (success) {
                openSuccessScreen((OrderCreateResponse) baseResponse);
            } else {

                // On an order failure, missing customer details lead to the profile screen once
                // the message is confirmed. A server demand for 3D starts authentication, whose
                // ticket resubmits the order. Any other code just shows the message.
                if (baseResponse.getCode().equalsIgnoreCase("insufficient-customer-details")) {
                    baseResponse.showMessageWithListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivityTop(MyProfileHomeActivity.class);
                        }
                    });
                }
                else if (baseResponse.getCode().equalsIgnoreCase("order::payment::online-credit-card::auth3d-required")) {
                    sendCardPayment();
                }
                else {
                    baseResponse.showMessageWithListener(null);
                }

            }
        }
        else if (tag.equalsIgnoreCase("customer/payment/start-3d-authentication")) {

            if (success) {

                Start3DAuthenticationResponse response = (Start3DAuthenticationResponse) baseResponse;
                // The dialog loads the start URL. A non-null ticket in the result resubmits the
                // order with it; otherwise the returned message is shown.
                ThreeDSecureDialog threeDSecureDialog = new ThreeDSecureDialog(getActivity(), response.getData().getStartUrl(), new ThreeDSecureDialog.ThreeDSecureListener() {
                    @Override
                    public void onResult(String code, String ticket, String message) {
                        Logger.logError("code: " + code);
                        // Logs only whether a ticket arrived, never its value.
                        Logger.logError("ticket: " + (ticket != null ? "received" : null));
                        Logger.logError("message: " + message);

                        if (ticket != null) {
                            submitPayment(ticket);
                        } else {
                            UiMessages.showDialog(null, message);
                        }
                    }
                });

                threeDSecureDialog.show();
            }
            else {
                baseResponse.showMessageWithListener(null);
            }
        }
    }

    /**
     * Needs orderSummary to be set, because the amount comes from its grand total. Card number,
     * CVC and expiry are taken from the form, the same way submitPayment reads them.
     */
    private void sendCardPayment() {
        Start3DAuthenticationRequest start3dPaymentRequest = new Start3DAuthenticationRequest();
        start3dPaymentRequest.setCc(etPayCardCreditCardNumber.getText().toString());
        start3dPaymentRequest.setCvc(etPayCardCVC.getText().toString());
        start3dPaymentRequest.setExp(spnPayCardMonth.getSelectedItem().toString() + spnPayCardYear.getSelectedItem().toString());
        // amount in hundredths of the currency unit
        start3dPaymentRequest.setAmount((int) Math.round(orderSummary.getData().getGrand() * 100));

        ApiRequest request = new ApiRequest(start3dPaymentRequest, this);
        ApiClient.getInstance().execute(request);
    }

    /**
     * Network and parse failures are handled the same way: close the progress dialog if it is
     * showing, then show the generic connection error.
     */
    @Override
    public void onNetworkErrorReceived(String tag, String error) {

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        UiMessages.showDialog(null, getString(R.string.connectionError));
    }

    @Override
    public void onParseErrorReceived(String response, String error) {

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        UiMessages.showDialog(null, getString(R.string.connectionError));

    }
}
