/*
 * Runs the checkout options step. The screen fetches the payment types, prices the basket,
 * collects the delivery type, time, address, location or pickup restaurant, the payment type or
 * saved card and the notes, then places the order. On open it sends a payment-type scan and a
 * first price calculation using the last used address. Every later address or payment choice is
 * kept as pending and goes through calculateOrder; it becomes the selected value only when the
 * calculate reply succeeds. The Complete button runs its checks in order, and processPayment then
 * hands off to a builder that sends the order or opens another screen. Every server reply comes
 * back to onResponseReceived, which branches on the endpoint string.
 */
package tr.com.belroria.ui2.shoppingcart;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ListPopupWindow;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.lantefen.bexandroidsdk.core.BEXStarter;
import com.lantefen.bexandroidsdk.core.BEXSubmitConsumerListener;
import com.lantefen.bexandroidsdk.en.Environment;
import com.google.android.gms.maps.model.LatLng;
import com.pelteno.insider.Insider;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import tr.com.belroria.R;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.BkmExpressIsPairedRequest;
import tr.com.belroria.api.request.CalculateOrderRequest;
import tr.com.belroria.api.request.DeleteCardRequest;
import tr.com.belroria.api.request.GetGeoInfoRequest;
import tr.com.belroria.api.request.ListCardsRequest;
import tr.com.belroria.api.request.OrderCreateRequest;
import tr.com.belroria.api.request.QueryRestaurantsForPickupRequest;
import tr.com.belroria.api.request.ScanPaymentTypesRequest;
import tr.com.belroria.api.request.StartBkmExpressPairingRequest;
import tr.com.belroria.order.model.DeliveryModel;
import tr.com.belroria.order.model.OrderPaymentType;
import tr.com.belroria.order.model.OrderPaymentTypeDetail;
import tr.com.belroria.response.BKMStartPairingResponse;
import tr.com.belroria.response.GetGeoInfoResponse;
import tr.com.belroria.response.IsBKMPairedResponse;
import tr.com.belroria.response.ListCardsResponse;
import tr.com.belroria.response.OrderCalculateResponse;
import tr.com.belroria.response.OrderCreateResponse;
import tr.com.belroria.response.QueryRestaurantsForPickupResponse;
import tr.com.belroria.response.ScanPaymentTypesResponse;
import tr.com.belroria.remote.model.Address;
import tr.com.belroria.remote.model.FirstOrder;
import tr.com.belroria.remote.model.Option;
import tr.com.belroria.remote.model.Product;
import tr.com.belroria.remote.model.Restaurant;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.appbase.FoodApplication;
import tr.com.belroria.log.Logger;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.location.LocationPickerMapsActivity;
import tr.com.belroria.ui2.myaccount.MyProfileHomeActivity;
import tr.com.belroria.ui2.shoppingcart.adapter.PaymentTypeAdapter;
import tr.com.belroria.ui2.shoppingcart.dialogs.CardSelectionDialog;
import tr.com.belroria.ui2.shoppingcart.dialogs.DeliveryTimePickerDialog;
import tr.com.belroria.ui2.shoppingcart.dialogs.DistanceSalesContractDialog;
import tr.com.belroria.ui2.shoppingcart.fastpay.FastPayOperationActivity;
import tr.com.belroria.ui2.shoppingcart.model.DeliveryTimeType;
import tr.com.belroria.ui2.shoppingcart.model.SCartModel;
import tr.com.belroria.ui2.shoppingcart.storage.SavedNotes;
import tr.com.belroria.ui2.shoppingcart.storage.ShoppingCart;
import tr.com.belroria.util.CommonUtils;
import tr.com.belroria.util.DateFormatter;
import tr.com.belroria.util.Preferences;
import tr.com.belroria.util.UiMessages;
import tr.com.belroria.widget.FYButton;
import tr.com.belroria.widget.FYEditText;
import tr.com.belroria.widget.FYTextView;

/**
 * The activity is the ResponseListener for every ApiRequest built with "this". Replies for card
 * listing, deletion, calculation, order creation, payment scan, BKM pairing and pickup query
 * therefore all arrive in one callback, and that callback tells them apart by request type.
 */
public class ShoppingCartOptionsActivity extends KDBaseActivity implements ResponseListener {
    @BindView(R.id.llSCOptionsItemListRoot)
    LinearLayout llSCOptionsItemListRoot;
    @BindView(R.id.llSCOPriceRoot)
    LinearLayout llSCOPriceRoot;
    @BindView(R.id.llSCOptionsPaymentTypeRoot)
    LinearLayout llSCOptionsPaymentTypeRoot;
    /**
     * Stays hidden until a list-cards reply arrives. loadSavedCards hides it again before each new
     * request.
     */
    @BindView(R.id.llSCOptionsSavedCCRoot)
    LinearLayout llSCOptionsSavedCCRoot;
    @BindView(R.id.llSCOptionsDeliveryLocationRoot)
    LinearLayout llSCOptionsDeliveryLocationRoot;
    @BindView(R.id.llSCOptionsDeliveryAddressRoot)
    LinearLayout llSCOptionsDeliveryAddressRoot;
    /**
     * Hidden in onCreate. It is shown again only when the pickup entry is chosen from the delivery
     * type popup.
     */
    @BindView(R.id.llSCOptionsDeliveryPickUpRoot)
    LinearLayout llSCOptionsDeliveryPickUpRoot;
    /**
     * Shown only when the latest successful calculation carries a contract URL. The checkbox under
     * it then has to be ticked before Complete is accepted.
     */
    @BindView(R.id.llSCOptionsDSCRoot)
    LinearLayout llSCOptionsDSCRoot;
    @BindView(R.id.tvSCOptionsItems)
    FYTextView tvSCOptionsItems;
    @BindView(R.id.tvSCOptionsSavedNotes)
    FYTextView tvSCOptionsSavedNotes;
    @BindView(R.id.tvSCOptionsNoteSave)
    FYTextView tvSCOptionsNoteSave;
    @BindView(R.id.tvSCOptionsNoteDelete)
    FYTextView tvSCOptionsNoteDelete;
    /**
     * The pre-discount total. It is visible only when the calculation reports a discount above
     * zero; the grand total beside it is always refreshed.
     */
    @BindView(R.id.tvSCOptionsTotalAmountTotal)
    FYTextView tvSCOptionsTotalAmountTotal;
    @BindView(R.id.tvSCOptionsTotalAmountGrand)
    FYTextView tvSCOptionsTotalAmountGrand;
    @BindView(R.id.tvSCOptionsDSC)
    FYTextView tvSCOptionsDSC;
    @BindView(R.id.tvSCOptionsDeliveryPickupInfo)
    FYTextView tvSCOptionsDeliveryPickupInfo;
    /**
     * Gets a new adapter each time a delivery type is picked. Pickup and location delivery show
     * only online types here; address delivery shows them all.
     */
    @BindView(R.id.lvSCOptionsPaymentTypes)
    ListView lvSCOptionsPaymentTypes;
    /**
     * Lists the stored cards from the server, with one extra entry at the end for entering a new
     * card.
     */
    @BindView(R.id.lvSCOptionsSavedCCCards)
    ListView lvSCOptionsSavedCCCards;
    @BindView(R.id.btnSCOptionsDeliveryLocationPicker)
    FYButton btnSCOptionsDeliveryLocationPicker;
    @BindView(R.id.btnSCOptionsDeliveryAddressPicker)
    FYButton btnSCOptionsDeliveryAddressPicker;
    @BindView(R.id.btnSCOptionsDeliveryType)
    FYButton btnSCOptionsDeliveryType;
    @BindView(R.id.btnSCOptionsDeliveryLocationHour)
    FYButton btnSCOptionsDeliveryLocationHour;
    @BindView(R.id.btnSCOptionsDeliveryAddressHour)
    FYButton btnSCOptionsDeliveryAddressHour;
    @BindView(R.id.btnSCOptionsDeliveryPickupRestaurantPicker)
    FYButton btnSCOptionsDeliveryPickupRestaurantPicker;
    @BindView(R.id.btnSCOptionsDeliveryPickupHour)
    FYButton btnSCOptionsDeliveryPickupHour;
    /**
     * Enabled only while a stored card, and not the new-card entry, is the current choice.
     * Pressing it with no card chosen shows a toast instead.
     */
    @BindView(R.id.btnSCOptionsSavedCCDeleteCard)
    FYButton btnSCOptionsSavedCCDeleteCard;
    @BindView(R.id.btnSCOptionsComplete)
    FYButton btnSCOptionsComplete;
    /**
     * The note that the save, delete and saved-notes actions work on. Both note fields are copied
     * into every order request.
     */
    @BindView(R.id.etSCOptionsOrderNote)
    FYEditText etSCOptionsOrderNote;
    @BindView(R.id.etSCOptionsOrderNote2)
    FYEditText etSCOptionsOrderNote2;
    /**
     * Must be checked when the calculation returned a contract URL. Checking it opens the contract
     * dialog, and declining there unchecks it again.
     */
    @BindView(R.id.cbSCOptionsDSC)
    CheckBox cbSCOptionsDSC;

    /**
     * Both managers come from LOCATION_SERVICE. The same listener is registered on the network and
     * GPS providers, so the first fix from either one arrives in GpsLocationListener.
     */
    private LocationManager gpsLocationManager;
    private LocationManager networkLocationManager;
    /**
     * Stays null until requestDeviceLocation runs. onDestroy uses that null to tell whether
     * updates may still be registered.
     */
    private GpsLocationListener locationListener;
    /**
     * progressDialog covers the payment-type scan and order creation. locationProgressDialog is
     * created only when a location provider is enabled, and GpsLocationListener reads whether it
     * is still showing.
     */
    private ProgressDialog progressDialog, locationProgressDialog;
    /**
     * Each field holds -1 when no time has been chosen, 0 for instant delivery, and an epoch time
     * in milliseconds for a scheduled slot. For example, choosing the future option and a slot
     * stores that slot's millis, and Complete then checks it against the lead time.
     */
    private long pickupHourMillis = -1, addressHourMillis = -1, locationHourMillis = -1;
    /**
     * While this is true, every list-cards reply preselects its first entry and recalculates the
     * order with it.
     */
    private boolean selectDefaultCard = true;
    /**
     * The last successful calculate reply. The contract link click and the Complete checks read
     * its data, so they assume at least one calculation has already succeeded.
     */
    private OrderCalculateResponse orderCalculation;
    /**
     * pendingAddress is the address being priced right now. A successful calculation moves it into
     * selectedAddress; a failure drops it and leaves selectedAddress as it was.
     */
    private Address selectedAddress, pendingAddress;
    /**
     * Set from the pickup restaurant picker result. Complete requires it when the delivery type is
     * pickup.
     */
    private Restaurant selectedRestaurant;
    private SavedCard selectedSavedCard;
    /**
     * Both come from the location picker result. The order's location delivery model sends the
     * tariff as its direction, together with this point's latitude and longitude.
     */
    private LatLng deliveryLatLng;
    private String deliveryTariff;

    /**
     * The server cards plus one trailing entry flagged selected, which stands for a new card. It
     * is null while a list request is in flight.
     */
    private List<SavedCard> savedCards;
    /**
     * Null until the scan reply arrives, and the delivery type popup refuses to proceed until
     * then. The "masterpass" and "stored-credit-card" entries are removed from it on arrival.
     */
    private ArrayList<Option> paymentTypes;
    /**
     * pendingPaymentType takes precedence in calculateOrder. It becomes selectedPaymentType only
     * when the calculate reply succeeds, and Complete and processPayment read only
     * selectedPaymentType.
     */
    private Option selectedPaymentType, pendingPaymentType;
    /**
     * Null until an entry of the delivery type popup is chosen. Complete, the hour pickers, the
     * permission result and the location listener all read its type string.
     */
    private DeliveryTimeType deliveryTimeType;
    /**
     * Index 0 is instant delivery, which the hour popups store as 0 millis. Index 1 opens the time
     * picker.
     */
    private String[] hourOptions = {FoodApplication.getInstance().getString(R.string.instantDelivery), FoodApplication.getInstance().getString(R.string.futureDelivery)};
    /**
     * Built on each popup open. It has two entries when the cart has mixed sellers and three
     * otherwise, so pickup at position 2 can only be chosen for a single-seller cart.
     */
    private String[] deliveryTypeLabels;

    /**
     * Reloaded on each saved-notes tap. The popup click indexes into this same list, so positions
     * map straight to the notes.
     */
    private ArrayList<String> savedNotes;
    /**
     * Kept as a field so the item click listener can dismiss the popup that was open.
     */
    private ListPopupWindow deliveryTypePopup;
    /**
     * Cleared after the first successful calculation. Until then, an address-unavailable failure
     * triggers a silent recalculation instead of a message.
     */
    private boolean firstCalculation = true;

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_shopping_cart_options;
    }

    /**
     * The order of steps matters: the cart address is cleared, the progress dialog is shown, the
     * payment-type scan is sent, the delivery and payment sections are hidden, and then a first
     * price is requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(R.string.shoppingcart_options_title);
        // Clearing the cart address means an address only reaches the cart when Complete stores
        // selectedAddress for address delivery. The order builders read the address from the cart.
        ShoppingCart.getInstance().setAddress(null);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loadingPaymentTypes));
        // This dialog is dismissed by the scanPaymentTypes and order-create responses, and by a
        // failed scan. The dismiss calls are wrapped so that a second dismiss is only logged.
        progressDialog.show();
        // Seller ids from the cart scope the scan. The reply fills paymentTypes and dismisses the
        // dialog; a failed scan closes the screen.
        ScanPaymentTypesRequest scanPaymentTypesRequest = new ScanPaymentTypesRequest();
        scanPaymentTypesRequest.setBrands(ShoppingCart.getInstance().getSellerIds());
        ApiRequest apiRequest = new ApiRequest(scanPaymentTypesRequest, this);
        ApiClient.getInstance().execute(apiRequest);

        llSCOptionsDeliveryPickUpRoot.setVisibility(View.GONE);
        llSCOptionsPaymentTypeRoot.setVisibility(View.GONE);

        // precalculate with the last used address
        pendingAddress = Preferences.getLastUsedAddress();
        // When no address was stored, pendingAddress stays null. The calculation then uses
        // selectedAddress, and if that is null too it falls back to the address id that the basket
        // request carries.
        calculateOrder();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A non-null listener means updates may still be registered. Removing it from both managers
     * stops location callbacks from reaching a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (locationListener != null) {
            gpsLocationManager.removeUpdates(locationListener);
            networkLocationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    /**
     * Starts a one-shot location fix for the pickup flow. If neither the GPS nor the network
     * provider is enabled, it shows a non-cancelable dialog that either opens the location
     * settings or finishes the activity.
     */
    private void requestDeviceLocation() {
        gpsLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        networkLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Any earlier listener is unregistered before a new one is made. Without this, a repeated
        // tap would leave two listeners, each able to send its own restaurant query.
        if (locationListener != null) {
            gpsLocationManager.removeUpdates(locationListener);
            networkLocationManager.removeUpdates(locationListener);
        }
        locationListener = new GpsLocationListener();

        // One enabled provider is enough. With only network location on, the network request still
        // delivers a fix.
        if (gpsLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || networkLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationProgressDialog = new ProgressDialog(this);
            locationProgressDialog.setMessage("Konumunuz aliniyor...");
            locationProgressDialog.show();
            // Following the LocationManager API, updates come at most every 5000 ms and after at
            // least 10 m of movement. The listener unregisters itself on the first fix in any
            // case.
            networkLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 10, locationListener);
            gpsLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10, locationListener);
        } else {
            // Choosing settings leaves the dialog's outcome open. Choosing cancel unregisters the
            // listener and finishes the whole options screen.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage(R.string.pleaseOpenHighAccuracyGPS);
            dialog.setPositiveButton(R.string.goToSettings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(myIntent);
                }
            });
            dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    gpsLocationManager.removeUpdates(locationListener);
                    networkLocationManager.removeUpdates(locationListener);
                    dialogInterface.dismiss();
                    finish();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Request code 3 is the only code that onRequestPermissionsResult handles.
     */
    private void requestLocationPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 3);
    }

    /**
     * On a grant, pickup goes on to a device location fix, and location delivery opens the map
     * picker with request code 122. A denial or an empty result shows a dialog offering to ask
     * again, go to the app settings, or cancel.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 3: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Reads deliveryTimeType without a null check. Both picker buttons that
                    // request the permission assume a delivery type has already been chosen.
                    if (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_PICKUP")) {
                        requestDeviceLocation();
                    } else if (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_LOCATION")) {
                        Intent intent = new Intent(getActivity(), LocationPickerMapsActivity.class);
                        intent.putExtra("isLocationDelivery", true);
                        startActivityForResult(intent, 122);
                    }
                } else {
                    // The OK button calls requestLocationPermission again, which comes back here,
                    // so the user can loop until access is granted or they cancel.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.permission_request);
                    builder.setMessage(R.string.permission_location_info);
                    builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            requestLocationPermission();
                        }
                    });
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setNeutralButton(R.string.settings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // Builds a package URI for this app so the details screen opens on its
                            // own permission settings.
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });
                    builder.setCancelable(false);
                    // The dialog is posted to the UI thread before it is shown.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            builder.create().show();
                        }
                    });
                }
            }
        }
    }

    /**
     * One handler serves every listed id and branches on the clicked view's id. Each case either
     * returns early or breaks.
     */
    @OnClick({R.id.tvSCOptionsDSC, R.id.tvSCOptionsNoteSave, R.id.tvSCOptionsSavedNotes, R.id.tvSCOptionsNoteDelete, R.id.btnSCOptionsDeliveryAddressPicker, R.id.btnSCOptionsDeliveryType, R.id.btnSCOptionsDeliveryPickupHour, R.id.btnSCOptionsDeliveryAddressHour, R.id.btnSCOptionsDeliveryLocationHour, R.id.btnSCOptionsDeliveryLocationPicker, R.id.btnSCOptionsDeliveryPickupRestaurantPicker, R.id.btnSCOptionsComplete, R.id.btnSCOptionsSavedCCDeleteCard})
    public void onClick(View view) {
        switch (view.getId()) {
            // Deleting asks for confirmation first. The delete request goes out only from the yes
            // listener, and a successful reply reloads the card list.
            case R.id.btnSCOptionsSavedCCDeleteCard: {
                if (selectedSavedCard != null) {
                    final DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            DeleteCardRequest deleteCardRequest = new DeleteCardRequest(selectedSavedCard.getId());
                            ApiRequest apiRequest = new ApiRequest(deleteCardRequest, ShoppingCartOptionsActivity.this);
                            ApiClient.getInstance().execute(apiRequest);
                        }
                    };
                    UiMessages.showTwoButtonDialog(null, getString(R.string.mp_delete_card_confirm_dialog_message), getString(R.string.yes), positiveListener, getString(R.string.no), null);
                } else {
                    UiMessages.showLongToast(getString(R.string.mp_credit_card_not_selected_to_delete));
                }

                break;
            }
            case R.id.tvSCOptionsSavedNotes: {
                savedNotes = SavedNotes.getSavedNotes();
                // A null list and an empty list are treated alike: a toast is shown and no popup
                // opens.
                if (savedNotes == null || savedNotes.size() <= 0) {
                    UiMessages.showShortToast(getString(R.string.sc_order_note_no_saved_notes));
                    return;
                }

                final ListPopupWindow popup = new ListPopupWindow(this);
                popup.setAnchorView(tvSCOptionsSavedNotes);
                popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_color_drawable));
                popup.setAdapter(new ArrayAdapter(this, R.layout.custom_product_option_dialog_item, savedNotes));
                // The popup takes 90% of the screen width, cut to an int; on a 1080 px wide screen
                // that is 972 px.
                final int itemWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
                popup.setContentWidth(itemWidth);
                popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        popup.dismiss();
                        etSCOptionsOrderNote.setText(savedNotes.get(position));
                    }
                });
                popup.setModal(true);
                popup.show();

                break;
            }
            case R.id.tvSCOptionsNoteDelete: {
                // The hash of the current text identifies the note. The field is cleared whether
                // or not a stored note matched, and the toast appears only when removeNoteByHash
                // reports a removal.
                int noteHash = etSCOptionsOrderNote.getText().toString().hashCode();
                etSCOptionsOrderNote.setText(null);

                if (SavedNotes.removeNoteByHash(noteHash) == true) {
                    UiMessages.showShortToast(getString(R.string.sc_order_note_note_deleted));
                }

                break;
            }
            case R.id.tvSCOptionsNoteSave: {
                // Whitespace-only text counts as empty and is not saved. The untrimmed text is
                // stored, and a false result from addNote is reported as already saved.
                if (etSCOptionsOrderNote.getText().toString().trim().length() != 0) {
                    if (SavedNotes.addNote(etSCOptionsOrderNote.getText().toString()) == true) {
                        UiMessages.showShortToast(getString(R.string.sc_order_note_saved));
                    } else {
                        UiMessages.showShortToast(getString(R.string.sc_order_note_already_saved));
                    }
                } else {
                    UiMessages.showShortToast(getString(R.string.sc_order_note_empty_note));
                }

                break;
            }
            case R.id.tvSCOptionsDSC: {
                // Reads the contract URL from the last calculation, so it assumes a calculation
                // has succeeded. Accept ticks the checkbox and decline unticks it.
                DistanceSalesContractDialog dialog = new DistanceSalesContractDialog(getActivity(), orderCalculation.getData().getDscUrl(), new DistanceSalesContractDialog.DistanceSalesContractListener() {
                    @Override
                    public void onAccept(DistanceSalesContractDialog distanceSalesContractDialog) {
                        distanceSalesContractDialog.dismiss();
                        cbSCOptionsDSC.setChecked(true);
                    }

                    @Override
                    public void onDecline(DistanceSalesContractDialog distanceSalesContractDialog) {
                        distanceSalesContractDialog.dismiss();
                        cbSCOptionsDSC.setChecked(false);
                    }
                });
                dialog.show();

                break;
            }
            // The checks run in a fixed order and the first one that fails shows its toast and
            // returns: delivery type, payment type, pickup restaurant, time chosen, lead time,
            // address, location point, online-only pickup, contract consent. Only an order that
            // passes them all reaches processPayment.
            case R.id.btnSCOptionsComplete: {
                if (deliveryTimeType == null) {
                    UiMessages.showLongToast(getString(R.string.pleaseSelectDeliveryTime));
                    return;
                } else if (selectedPaymentType == null) {
                    UiMessages.showLongToast(getString(R.string.pleaseSelectPaymentType));
                    return;
                } else if (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_PICKUP") && selectedRestaurant == null) {
                    UiMessages.showLongToast(getString(R.string.pleaseSelectPickupRestaurant));
                    return;
                } else if ((deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_PICKUP") && pickupHourMillis == -1) ||
                        (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_ADDRESS") && addressHourMillis == -1) ||
                        (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_LOCATION") && locationHourMillis == -1)) {
                    UiMessages.showLongToast(getString(R.string.pleaseSelectScheduleHour));
                    return;
                } else if ((deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_PICKUP") && (pickupHourMillis != 0) &&
                        (pickupHourMillis - System.currentTimeMillis() < (10 * 60 * 1000))) ||
                        (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_ADDRESS") && (addressHourMillis != 0) &&
                                (addressHourMillis - System.currentTimeMillis() < (40 * 60 * 1000))) ||
                        (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_LOCATION") && (locationHourMillis != 0) &&
                                (locationHourMillis - System.currentTimeMillis() < (40 * 60 * 1000)))) {
                    UiMessages.showLongToast(getString(R.string.youCantSelectPassedDate));
                    return;
                } else if (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_PICKUP") == false && deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_LOCATION") == false &&
                        selectedAddress == null) {
                    UiMessages.showLongToast(getString(R.string.pleaseSelectDeliveryAddress));
                    return;
                } else if (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_LOCATION") && deliveryLatLng == null) {
                    UiMessages.showLongToast(getString(R.string.pleaseSelectDeliveryLocation));
                    return;
                } else if ((deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_PICKUP")) && (selectedPaymentType.isOffline() == true)) {
                    UiMessages.showLongToast(getString(R.string.pickupOnlyAvailableForOnlinePayment));
                    return;
                } else if (orderCalculation.getData().getDscUrl() != null && cbSCOptionsDSC.isChecked() == false) {
                    UiMessages.showLongToast(getString(R.string.pleaseAgreeDSC));
                    return;
                }

                // The cart address is set only here. The builders read ShoppingCart.getAddress()
                // for address delivery, so this has to run before processPayment.
                if (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_PICKUP") || deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_LOCATION")) {
                    ShoppingCart.getInstance().setAddress(null);
                } else {
                    ShoppingCart.getInstance().setAddress(selectedAddress);
                }

                processPayment();
                break;
            }
            case R.id.btnSCOptionsDeliveryLocationPicker: {
                // The map picker opens only after the permission result confirms access.
                requestLocationPermission();
                break;
            }
            case R.id.btnSCOptionsDeliveryAddressPicker: {
                // Request code 111 returns the picked address in onActivityResult, where it is
                // priced before it becomes selectedAddress.
                startActivityForResult(new Intent(this, SCAddressListActivity.class), 111);
                break;
            }
            case R.id.btnSCOptionsDeliveryType: {
                // A cart with mixed sellers gets no pickup label, so positions 0 and 1 keep the
                // same meaning in both label arrays.
                if (ShoppingCart.getInstance().hasMixedSellers()) {
                    deliveryTypeLabels = new String[]{getString(R.string.addressDelivery), getString(R.string.locationDelivery)};
                } else {
                    deliveryTypeLabels = new String[]{getString(R.string.addressDelivery), getString(R.string.locationDelivery), getString(R.string.pickUp)};
                }

                deliveryTypePopup = new ListPopupWindow(this);
                deliveryTypePopup.setAnchorView(btnSCOptionsDeliveryType);
                deliveryTypePopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_color_drawable));
                deliveryTypePopup.setAdapter(new ArrayAdapter(this, R.layout.custom_product_option_dialog_item, deliveryTypeLabels));
                final int itemWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
                deliveryTypePopup.setContentWidth(itemWidth);
                deliveryTypePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        deliveryTypePopup.dismiss();
                        // Until the scan reply has arrived there is no list to filter, so the
                        // choice is dropped and a loading toast is shown.
                        if (paymentTypes == null) {
                            UiMessages.showShortToast(getString(R.string.loadingPaymentTypes));
                            return;
                        }
                        // Changing the delivery type clears any payment choice and all three
                        // sections. The selected type's hour button is then restored from its
                        // stored millis, so a time chosen earlier for that type survives switching
                        // back and forth.
                        selectedPaymentType = null;
                        pendingPaymentType = null;
                        lvSCOptionsPaymentTypes.clearChoices();
                        lvSCOptionsPaymentTypes.requestLayout();
                        lvSCOptionsSavedCCCards.clearChoices();
                        lvSCOptionsSavedCCCards.requestLayout();
                        llSCOptionsDeliveryPickUpRoot.setVisibility(View.GONE);
                        llSCOptionsDeliveryLocationRoot.setVisibility(View.GONE);
                        llSCOptionsDeliveryAddressRoot.setVisibility(View.GONE);
                        btnSCOptionsDeliveryPickupHour.setText(R.string.please_select);
                        btnSCOptionsDeliveryAddressHour.setText(R.string.please_select);
                        btnSCOptionsDeliveryLocationHour.setText(R.string.please_select);

                        // Position 0 is address delivery. A stored 0 sets an instant schedule, and
                        // a positive value such as a picked slot is shown through DateFormatter
                        // and becomes the schedule time.
                        if (position == 0) {
                            if (selectedAddress == null) {
                                btnSCOptionsDeliveryAddressPicker.setText(R.string.please_select);
                            }

                            deliveryTimeType = new DeliveryTimeType("DELIVERY_ADDRESS");
                            if (addressHourMillis == -1) {
                                btnSCOptionsDeliveryAddressHour.setText(R.string.please_select);
                            } else if (addressHourMillis == 0) {
                                deliveryTimeType.setScheduleTime(null);
                                btnSCOptionsDeliveryAddressHour.setText(R.string.instantDelivery);
                            } else if (addressHourMillis > 0) {
                                deliveryTimeType.setScheduleTime(addressHourMillis);
                                btnSCOptionsDeliveryAddressHour.setText(DateFormatter.formatDateTime(new Date(addressHourMillis)));
                            }

                            btnSCOptionsDeliveryType.setText(deliveryTypeLabels[0]);
                            llSCOptionsDeliveryAddressRoot.setVisibility(View.VISIBLE);
                        } else if (position == 1) {
                            // A missing tariff means no location has been picked, so the picker
                            // button is reset to its prompt.
                            if (deliveryTariff == null) {
                                btnSCOptionsDeliveryLocationPicker.setText(R.string.select_location);
                            }

                            deliveryTimeType = new DeliveryTimeType("DELIVERY_LOCATION");
                            if (locationHourMillis == -1) {
                                btnSCOptionsDeliveryLocationHour.setText(R.string.please_select);
                            } else if (locationHourMillis == 0) {
                                deliveryTimeType.setScheduleTime(null);
                                btnSCOptionsDeliveryLocationHour.setText(R.string.instantDelivery);
                            } else if (locationHourMillis > 0) {
                                deliveryTimeType.setScheduleTime(locationHourMillis);
                                btnSCOptionsDeliveryLocationHour.setText(DateFormatter.formatDateTime(new Date(locationHourMillis)));
                            }

                            llSCOptionsDeliveryLocationRoot.setVisibility(View.VISIBLE);
                            btnSCOptionsDeliveryType.setText(deliveryTypeLabels[1]);
                        } else if (position == 2) {
                            // Pickup keeps a restaurant chosen earlier; only the label is reset
                            // when none was chosen.
                            if (selectedRestaurant == null) {
                                btnSCOptionsDeliveryPickupRestaurantPicker.setText(R.string.select_restaurant);
                            }

                            deliveryTimeType = new DeliveryTimeType("DELIVERY_PICKUP");
                            if (pickupHourMillis == -1) {
                                btnSCOptionsDeliveryPickupHour.setText(R.string.please_select);
                            } else if (pickupHourMillis == 0) {
                                deliveryTimeType.setScheduleTime(null);
                                btnSCOptionsDeliveryPickupHour.setText(R.string.instantDelivery);
                            } else if (pickupHourMillis > 0) {
                                deliveryTimeType.setScheduleTime(pickupHourMillis);
                                btnSCOptionsDeliveryPickupHour.setText(DateFormatter.formatDateTime(new Date(pickupHourMillis)));
                            }

                            llSCOptionsDeliveryPickUpRoot.setVisibility(View.VISIBLE);
                            btnSCOptionsDeliveryType.setText(deliveryTypeLabels[2]);
                        }

                        // The payment section shows only after a delivery type exists, because the
                        // type decides which options are listed.
                        llSCOptionsPaymentTypeRoot.setVisibility(View.VISIBLE);
                        final ArrayList<Option> list = new ArrayList<>();

                        // pickup and location delivery only allow online payment types
                        if (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_PICKUP") || deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_LOCATION")) {
                            for (Option option : paymentTypes) {
                                if (option.isOffline() == false) {
                                    list.add(option);
                                }
                            }
                        } else {
                            list.addAll(paymentTypes);
                        }

                        // The click listener reads from the same filtered list, so a row position
                        // always maps to the option shown in that row.
                        lvSCOptionsPaymentTypes.setAdapter(new PaymentTypeAdapter(ShoppingCartOptionsActivity.this, R.layout.custom_paymenttype_item, list));
                        lvSCOptionsPaymentTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long rowId) {
                                // Picking a row clears the saved card and only stores a pending
                                // type. selectedPaymentType stays null until calculateOrder's
                                // reply succeeds, so Complete rejects a press made before the
                                // price has updated.
                                if (deliveryTimeType != null) {
                                    selectedPaymentType = null;
                                    selectedSavedCard = null;
                                    lvSCOptionsSavedCCCards.clearChoices();
                                    lvSCOptionsSavedCCCards.requestLayout();
                                    pendingPaymentType = list.get(position);
                                    calculateOrder();
                                    btnSCOptionsSavedCCDeleteCard.setEnabled(false);
                                } else {
                                    UiMessages.showShortToast(getString(R.string.please_select_delivery_type_first));
                                }
                            }
                        });
                        lvSCOptionsPaymentTypes.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                        // Sized after the adapter is set, because adjustListViewHeight measures
                        // the adapter's rows.
                        adjustListViewHeight(lvSCOptionsPaymentTypes);

                        // Reloading the cards here means each delivery type change ends with the
                        // first card entry preselected and priced again.
                        loadSavedCards();
                    }
                });
                deliveryTypePopup.setModal(true);
                deliveryTypePopup.show();
                break;
            }
            // Position 0 stores 0 millis (instant) and clears the schedule. Position 1 opens the
            // picker with code 148, which applies the 40-minute lead and writes to
            // addressHourMillis.
            case R.id.btnSCOptionsDeliveryAddressHour: {
                final ListPopupWindow popup = new ListPopupWindow(this);
                popup.setAnchorView(btnSCOptionsDeliveryAddressHour);
                popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_color_drawable));
                popup.setAdapter(new ArrayAdapter(this, R.layout.custom_product_option_dialog_item, hourOptions));
                final int itemWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
                popup.setContentWidth(itemWidth);
                popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        popup.dismiss();
                        if (position == 0) {
                            addressHourMillis = 0;
                            btnSCOptionsDeliveryAddressHour.setText(R.string.instantDelivery);
                            // Writes into deliveryTimeType without a null check, so it assumes a
                            // delivery type has already been chosen.
                            deliveryTimeType.setScheduleTime(null);
                        } else if (position == 1) {
                            showHourPicker(148);
                        }
                    }
                });
                popup.setModal(true);
                popup.show();
                break;
            }
            // Same as the address hour, but with code 149, which also applies a 40-minute lead and
            // fills locationHourMillis.
            case R.id.btnSCOptionsDeliveryLocationHour: {
                final ListPopupWindow popup = new ListPopupWindow(this);
                popup.setAnchorView(btnSCOptionsDeliveryLocationHour);
                popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_color_drawable));
                popup.setAdapter(new ArrayAdapter(this, R.layout.custom_product_option_dialog_item, hourOptions));
                final int itemWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
                popup.setContentWidth(itemWidth);
                popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        popup.dismiss();
                        if (position == 0) {
                            locationHourMillis = 0;
                            btnSCOptionsDeliveryLocationHour.setText(R.string.instantDelivery);
                            deliveryTimeType.setScheduleTime(null);
                        } else if (position == 1) {
                            showHourPicker(149);
                        }
                    }
                });
                popup.setModal(true);
                popup.show();
                break;
            }
            // Pickup uses code 147, which sets a 10-minute lead and fills pickupHourMillis.
            case R.id.btnSCOptionsDeliveryPickupHour: {
                final ListPopupWindow popup = new ListPopupWindow(this);
                popup.setAnchorView(btnSCOptionsDeliveryPickupHour);
                popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_color_drawable));
                popup.setAdapter(new ArrayAdapter(this, R.layout.custom_product_option_dialog_item, hourOptions));
                final int itemWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
                popup.setContentWidth(itemWidth);
                popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        popup.dismiss();
                        if (position == 0) {
                            pickupHourMillis = 0;
                            btnSCOptionsDeliveryPickupHour.setText(R.string.instantDelivery);
                            deliveryTimeType.setScheduleTime(null);
                        } else if (position == 1) {
                            showHourPicker(147);
                        }
                    }
                });
                popup.setModal(true);
                popup.show();
                break;
            }
            case R.id.btnSCOptionsDeliveryPickupRestaurantPicker: {
                // The restaurant choice goes through the location permission, then a device fix
                // and the pickup query. The map of nearby restaurants then returns through request
                // code 54354.
                requestLocationPermission();
                break;
            }
        }
    }

    /**
     * Offline types are checked first, whatever their id. The rest are matched by id. For example,
     * the new-card entry builds "online-credit-card" with name "newCard", which reaches
     * payWithCreditCard(true).
     */
    private void processPayment() {
        if (selectedPaymentType.isOffline() == true) {
            payWithPaymentType(selectedPaymentType);
        } else if (selectedPaymentType.getId().equalsIgnoreCase("fastpay")) {
            payWithFastPay();
        } else if (selectedPaymentType.getId().equalsIgnoreCase("bkm-express")) {
            payWithBkmExpress();
        } else if (selectedPaymentType.getId().equalsIgnoreCase("online-credit-card")) {// pay with cc
            payWithCreditCard(selectedPaymentType.getName().equalsIgnoreCase("newCard"));
        } else if (selectedPaymentType.getId().equalsIgnoreCase("stored-credit-card")) {// pay with saved cc
            payWithStoredCard();
        } else {
            // An id outside the known set shows a dialog and sends no order.
            UiMessages.showDialog(null, getString(R.string.wrongPaymentTypeNotAvailableRightNow));
            return;
        }
    }

    /**
     * Builds and sends an order paid with the stored card. It relies on selectedSavedCard, which
     * Complete does not check, being set whenever the stored-card type is selected.
     */
    private void payWithStoredCard() {
        OrderCreateRequest orderCreateRequest = ShoppingCart.getInstance().buildBasketRequest();
        orderCreateRequest.setNote(etSCOptionsOrderNote.getText().toString());
        orderCreateRequest.setNote2(etSCOptionsOrderNote2.getText().toString());
        // An instant order has a null schedule time here, which is sent as is.
        orderCreateRequest.setSchedule(deliveryTimeType.getScheduleTime());

        FirstOrder firstOrder = AppSession.getInstance().getFirstOrder();
        // The chosen first-order product id is attached when the session has a first order, and
        // null otherwise.
        orderCreateRequest.setFirstOrderProductId(firstOrder != null ? firstOrder.getSelectedOrder() : null);

        OrderPaymentType orderPaymentType = new OrderPaymentType();
        orderPaymentType.setTypeId(selectedPaymentType.getId());

        OrderPaymentTypeDetail orderPaymentTypeDetail = new OrderPaymentTypeDetail();
        orderPaymentTypeDetail.setCardId(selectedSavedCard.getId());

        orderPaymentType.setDetails(orderPaymentTypeDetail);
        orderCreateRequest.setPayment(orderPaymentType);

        // Delivery details depend on the type: pickup sends the restaurant id, location sends a
        // delivery model, and address sends the cart address that Complete stored.
        if (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_PICKUP")) {
            orderCreateRequest.setRestaurantId(selectedRestaurant.getId());
        } else if (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_LOCATION")) {
            final DeliveryModel deliveryModel = new DeliveryModel();
            // Only a positive scheduled time is put into the delivery model; an instant order
            // leaves its schedule unset.
            if (deliveryTimeType.getScheduleTime() != null && deliveryTimeType.getScheduleTime() > 0) {
                deliveryModel.setSchedule(deliveryTimeType.getScheduleTime());
            }
            deliveryModel.setType("location");
            deliveryModel.setDirection(deliveryTariff);
            deliveryModel.setLat(deliveryLatLng.latitude);
            deliveryModel.setLng(deliveryLatLng.longitude);
            orderCreateRequest.setDelivery(deliveryModel);
        } else if (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_ADDRESS")) {
            orderCreateRequest.setAddressId(ShoppingCart.getInstance().getAddress().getId());
        }

        // The reply arrives in the "customer/order/create-1.0" branch, which opens the success
        // screen or shows the error.
        ApiRequest apiRequest = new ApiRequest(orderCreateRequest, this);
        ApiClient.getInstance().execute(apiRequest);
    }

    /**
     * The delete button, the section and the list are all cleared before the request, so stale
     * cards cannot be clicked while the new list loads.
     */
    private void loadSavedCards() {
        btnSCOptionsSavedCCDeleteCard.setEnabled(false);
        llSCOptionsSavedCCRoot.setVisibility(View.GONE);
        savedCards = null;

        ListCardsRequest listCardRequest = new ListCardsRequest();
        ApiRequest apiRequest = new ApiRequest(listCardRequest, this);
        // This request asks the client to show progress, unlike the calculate request.
        apiRequest.setShowProgress(true);
        ApiClient.getInstance().execute(apiRequest);
    }

    /**
     * Sets a ListView's height from its rows so it can sit inside a scrolling layout. Row heights
     * plus dividers are summed, scaled by 1.49 and then increased by 1. For example, three rows of
     * 100 px with 2 px dividers give (300 + 4) × 1.49 = 452.96, which becomes 452 + 1 = 453 px.
     */
    public static void adjustListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // The width spec is UNSPECIFIED, so rows are measured without a width limit.
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back in as the convert view, so the adapter can
            // reuse one view for every measurement.
            view = listAdapter.getView(i, view, listView);
            // The first row gets explicit layout params before measuring, so measure() has params
            // to read.
            if (i == 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(width, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        int totalDeviderHeight = (listAdapter.getCount() - 1) * listView.getDividerHeight();
        params.height = (int) ((((double) totalHeight) + (double) totalDeviderHeight) * 1.49) + 1;
        listView.setLayoutParams(params);
    }

    /**
     * The code selects both the minimum lead handed to the dialog and the field and button that
     * receive the chosen time. 147 is pickup with 10 minutes; 148 is address and 149 is location,
     * both with 40 minutes.
     */
    private void showHourPicker(final int hourRequestCode) {
        // minimum lead time in minutes for the chosen delivery type
        int divideMinutes = 0;
        if (hourRequestCode == 147) {
            divideMinutes = 10;
        } else if (hourRequestCode == 148 || hourRequestCode == 149) {
            divideMinutes = 40;
        }
        DeliveryTimePickerDialog timePicker = new DeliveryTimePickerDialog(this, divideMinutes, new DeliveryTimePickerDialog.TimeSelectedListener() {
            @Override
            public void onTimeSelected(Long time, String humanReadable) {
                // The chosen time goes into the current deliveryTimeType and into the field for
                // the type tied to the code. Switching types later restores it from that field.
                deliveryTimeType.setScheduleTime(time);

                if (hourRequestCode == 147) {
                    pickupHourMillis = time;
                    btnSCOptionsDeliveryPickupHour.setText(humanReadable);
                } else if (hourRequestCode == 148) {
                    addressHourMillis = time;
                    btnSCOptionsDeliveryAddressHour.setText(humanReadable);
                } else if (hourRequestCode == 149) {
                    locationHourMillis = time;
                    btnSCOptionsDeliveryLocationHour.setText(humanReadable);
                }
            }
        });
        timePicker.show();
    }

    /**
     * Sends an order for an offline payment type. The type id comes from the argument, and no
     * payment details are attached.
     */
    private void payWithPaymentType(Option selectedPaymentType) {
        OrderCreateRequest orderCreateRequest = ShoppingCart.getInstance().buildBasketRequest();
        orderCreateRequest.setNote(etSCOptionsOrderNote.getText().toString());
        orderCreateRequest.setNote2(etSCOptionsOrderNote2.getText().toString());
        orderCreateRequest.setSchedule(deliveryTimeType.getScheduleTime());

        FirstOrder firstOrder = AppSession.getInstance().getFirstOrder();
        orderCreateRequest.setFirstOrderProductId(firstOrder != null ? firstOrder.getSelectedOrder() : null);

        OrderPaymentType orderPaymentType = new OrderPaymentType();
        orderPaymentType.setTypeId(selectedPaymentType.getId());
        orderCreateRequest.setPayment(orderPaymentType);

        if (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_PICKUP")) {
            orderCreateRequest.setRestaurantId(selectedRestaurant.getId());
        } else if (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_LOCATION")) {
            final DeliveryModel deliveryModel = new DeliveryModel();
            if (deliveryTimeType.getScheduleTime() != null && deliveryTimeType.getScheduleTime() > 0) {
                deliveryModel.setSchedule(deliveryTimeType.getScheduleTime());
            }
            deliveryModel.setType("location");
            deliveryModel.setDirection(deliveryTariff);
            deliveryModel.setLat(deliveryLatLng.latitude);
            deliveryModel.setLng(deliveryLatLng.longitude);
            orderCreateRequest.setDelivery(deliveryModel);
        } else if (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_ADDRESS")) {
            orderCreateRequest.setAddressId(ShoppingCart.getInstance().getAddress().getId());
        }

        ApiRequest apiRequest = new ApiRequest(orderCreateRequest, this);
        ApiClient.getInstance().execute(apiRequest);
    }

    /**
     * Builds the order but does not send it. The request, the new-card flag and the delivery type
     * go to PayWithCreditCardActivity, and the type id is fixed to "online-credit-card" in both
     * cases.
     */
    private void payWithCreditCard(boolean isRegisterable) {
        OrderCreateRequest orderCreateRequest = ShoppingCart.getInstance().buildBasketRequest();
        orderCreateRequest.setNote(etSCOptionsOrderNote.getText().toString());
        orderCreateRequest.setNote2(etSCOptionsOrderNote2.getText().toString());
        orderCreateRequest.setSchedule(deliveryTimeType.getScheduleTime());

        FirstOrder firstOrder = AppSession.getInstance().getFirstOrder();
        orderCreateRequest.setFirstOrderProductId(firstOrder != null ? firstOrder.getSelectedOrder() : null);

        OrderPaymentType orderPaymentType = new OrderPaymentType();
        orderPaymentType.setTypeId("online-credit-card");
        orderCreateRequest.setPayment(orderPaymentType);

        if (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_PICKUP")) {
            orderCreateRequest.setRestaurantId(selectedRestaurant.getId());
        } else if (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_LOCATION")) {
            final DeliveryModel deliveryModel = new DeliveryModel();
            if (deliveryTimeType.getScheduleTime() != null && deliveryTimeType.getScheduleTime() > 0) {
                deliveryModel.setSchedule(deliveryTimeType.getScheduleTime());
            }
            deliveryModel.setType("location");
            deliveryModel.setDirection(deliveryTariff);
            deliveryModel.setLat(deliveryLatLng.latitude);
            deliveryModel.setLng(deliveryLatLng.longitude);
            orderCreateRequest.setDelivery(deliveryModel);
        } else if (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_ADDRESS")) {
            orderCreateRequest.setAddressId(ShoppingCart.getInstance().getAddress().getId());
        }

        Intent intent = new Intent();
        intent.setClass(getActivity(), PayWithCreditCardActivity.class);
        intent.putExtra("createOrder", orderCreateRequest);
        intent.putExtra("newCard", isRegisterable);// whether the "add new card" option was chosen
        intent.putExtra("TYPE_DELIVERY_TIME_TYPE", deliveryTimeType);
        startActivity(intent);
    }

    /**
     * Checks pairing first. The isPaired reply decides between reusing the paired card and
     * starting a new pairing.
     */
    private void payWithBkmExpress() {
        BkmExpressIsPairedRequest bkmExpressIsPairedRequest = new BkmExpressIsPairedRequest();
        ApiRequest apiRequest = new ApiRequest(bkmExpressIsPairedRequest, this);
        ApiClient.getInstance().execute(apiRequest);
    }

    /**
     * The cart total is passed to the FastPay screen, and its result returns under request code
     * 371.
     */
    private void payWithFastPay() {
        Intent intent = new Intent(this, FastPayOperationActivity.class);
        intent.putExtra("KEY_FP_AMOUNT", ShoppingCart.getInstance().getTotalPrice());
        startActivityForResult(intent, 371);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // A picked address becomes pending and is priced. It becomes selectedAddress only if that
        // calculation succeeds.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                pendingAddress = (Address) data.getSerializableExtra("address");
                calculateOrder();
            }
        } else if (requestCode == 54354) {
            if (resultCode == RESULT_OK) {
                // Reads the restaurant from the result without a null check and shows its name on
                // the picker button.
                selectedRestaurant = (Restaurant) data.getSerializableExtra("selectedRestaurant");
                btnSCOptionsDeliveryPickupRestaurantPicker.setText(selectedRestaurant.getName());
            }
        } else if (requestCode == 122) {
            if (resultCode == RESULT_OK) {
                final LatLng latLng = data.getParcelableExtra("latlng");
                final String tariff = data.getStringExtra("tariff");
                // The button shows the tariff on its first line and the formatted coordinates on
                // the second.
                btnSCOptionsDeliveryLocationPicker.setText(tariff + "\nKonum: " + CommonUtils.formatDecimalLong(latLng.latitude) + ", " + CommonUtils.formatDecimalLong(latLng.longitude));
                deliveryTariff = tariff;
                deliveryLatLng = latLng;
                Logger.logError(latLng);
            }
        } else if (requestCode == 371) {
            // A null intent is treated as a cancel. Inside the intent, the FastPay result code
            // defaults to -99 when missing, and 0 means success.
            if (data != null) {
                final int fastPayResultCode = data.getIntExtra("KEY_FP_RESULT_CODE", -99);
                if (fastPayResultCode == 0) {
                    Logger.logError("OK Fastpay payment: ");

                    // The ticket order is sent after a 500 ms pause on a worker thread, then
                    // posted back to the UI thread, because the request is executed from the UI
                    // thread.
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            runOnUiThread(new Runnable() {
                                public void run() {
                                    payWithFastPayTicket(data.getStringExtra("KEY_FP_TICKET"));
                                }
                            });
                        }
                    }).start();
                } else {
                    Logger.logError("error Fastpay payment: " + data.getStringExtra("KEY_FP_ERROR_MESSAGE"));
                    UiMessages.showShortToast(data.getStringExtra("KEY_FP_ERROR_MESSAGE"));
                }
            } else {
                UiMessages.showShortToast("FastPay iptal edildi.");
            }
        }
    }

    /**
     * Prices the basket with the pending or current payment type and address. The reply is handled
     * in the calculate branch of onResponseReceived, which promotes the pending values on success.
     */
    public void calculateOrder() {
        final OrderCreateRequest orderCreateRequest = ShoppingCart.getInstance().buildBasketRequest();
        final CalculateOrderRequest calculateOrderRequest = new CalculateOrderRequest();

        // A pending payment type wins over the selected one. If neither exists, the request
        // carries no payment at all.
        if (pendingPaymentType != null) {
            OrderPaymentType orderPaymentType = new OrderPaymentType();
            orderPaymentType.setTypeId(pendingPaymentType.getId());
            calculateOrderRequest.setPayment(orderPaymentType);
        } else if (selectedPaymentType != null) {
            OrderPaymentType orderPaymentType = new OrderPaymentType();
            orderPaymentType.setTypeId(selectedPaymentType.getId());
            calculateOrderRequest.setPayment(orderPaymentType);
        }

        // A stored-card type is rebuilt with the card id as its detail, so selectedSavedCard must
        // be set whenever this type is pending or selected.
        if (calculateOrderRequest.getPayment() != null) {
            if (calculateOrderRequest.getPayment().getTypeId().equalsIgnoreCase("stored-credit-card")) {
                OrderPaymentType orderPaymentType = new OrderPaymentType();
                orderPaymentType.setTypeId("stored-credit-card");

                OrderPaymentTypeDetail orderPaymentTypeDetail = new OrderPaymentTypeDetail();
                orderPaymentTypeDetail.setCardId(selectedSavedCard.getId());
                orderPaymentType.setDetails(orderPaymentTypeDetail);

                calculateOrderRequest.setPayment(orderPaymentType);
            }
        }

        // Without a pending address, the address already chosen is priced again.
        calculateOrderRequest.setAddressId(pendingAddress != null ? pendingAddress.getId() : selectedAddress != null ? selectedAddress.getId() : orderCreateRequest.getAddressId());
        // Product packages come from the same basket request used for the fallback address id.
        calculateOrderRequest.setProductPackages(orderCreateRequest.getProductPackages());

        FirstOrder firstOrder = AppSession.getInstance().getFirstOrder();
        calculateOrderRequest.setFirstOrderProductId(firstOrder != null ? firstOrder.getSelectedOrder() : null);

        final ApiRequest apiRequest = new ApiRequest(calculateOrderRequest, this);
        // the request is sent on the UI thread after a short delay
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        ApiClient.getInstance().execute(apiRequest);
                    }
                });
            }
        }).start();
    }

    /**
     * Branches on the request type string, matched ignoring case. A request type with no matching
     * branch is ignored.
     */
    @Override
    public void onResponseReceived(String requestType, BaseResponse2 baseResponse, boolean isSuccess) {
        if (requestType.equalsIgnoreCase("customer/payment/delete-card")) {
            if (isSuccess) {
                // After a successful deletion the list is fetched again, which also applies
                // default preselection to its first entry.
                loadSavedCards();
                UiMessages.showShortToast(getString(R.string.mp_delete_card_success));
            } else {
                baseResponse.showMessage();
            }
        } else if (requestType.equalsIgnoreCase("customer/payment/list-cards")) {
            if (isSuccess) {
                final ListCardsResponse response = (ListCardsResponse) baseResponse;
                // The server cards are taken as returned. The new-card entry is appended to this
                // same list.
                savedCards = response.getData().getCards();
                // entry that stands for adding a new card
                final SavedCard item = new SavedCard();
                // The selected flag marks this as the new-card entry. The click handler and the
                // preselection treat a selected entry as the new-card choice and any other entry
                // as a stored card.
                item.setSelected(true);
                item.setName("+ Yeni Kart Kaydet");

                // With no stored cards, the list holds only the new-card entry, so preselection
                // picks a new card. With cards, any earlier card choice is dropped and deletion is
                // enabled.
                if (savedCards == null || savedCards.size() <= 0) {
                    savedCards = new ArrayList<>(1);
                } else {
                    selectedSavedCard = null;
                    btnSCOptionsSavedCCDeleteCard.setEnabled(true);
                }

                savedCards.add(item);

                lvSCOptionsSavedCCCards.setAdapter(new ArrayAdapter(this, R.layout.custom_product_option_dialog_item_savedcccard, savedCards));
                llSCOptionsSavedCCRoot.setVisibility(View.VISIBLE);
                lvSCOptionsSavedCCCards.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                adjustListViewHeight(lvSCOptionsSavedCCCards);
                lvSCOptionsSavedCCCards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                        // A stored card makes "stored-credit-card" pending and remembers the card.
                        // The new-card entry makes "online-credit-card"/"newCard" pending and
                        // disables deletion. Either choice is then priced.
                        if (!savedCards.get(position).isSelected()) {
                            btnSCOptionsSavedCCDeleteCard.setEnabled(true);
                            selectedPaymentType = null;
                            pendingPaymentType = new Option("stored-credit-card", "Kayitli Kart", false);
                            lvSCOptionsPaymentTypes.clearChoices();
                            lvSCOptionsPaymentTypes.requestLayout();
                            selectedSavedCard = savedCards.get(position);
                        } else {
                            selectedSavedCard = null;
                            lvSCOptionsPaymentTypes.clearChoices();
                            lvSCOptionsPaymentTypes.requestLayout();
                            pendingPaymentType = new Option("online-credit-card", "newCard", false);
                            btnSCOptionsSavedCCDeleteCard.setEnabled(false);
                        }

                        calculateOrder();
                    }
                });

                // Preselects the first entry. For example, cards [A, B, new] pick A as a stored
                // card, while [new] alone picks a new card. The row is then checked and the choice
                // priced.
                if (selectDefaultCard == true) {
                    if (savedCards.get(0).isSelected()) {
                        selectedSavedCard = null;
                        lvSCOptionsPaymentTypes.clearChoices();
                        lvSCOptionsPaymentTypes.requestLayout();
                        pendingPaymentType = new Option("online-credit-card", "newCard", false);
                        btnSCOptionsSavedCCDeleteCard.setEnabled(false);
                    } else {
                        btnSCOptionsSavedCCDeleteCard.setEnabled(true);
                        selectedPaymentType = null;
                        pendingPaymentType = new Option("stored-credit-card", "Kayitli Kart", false);
                        lvSCOptionsPaymentTypes.clearChoices();
                        lvSCOptionsPaymentTypes.requestLayout();
                        selectedSavedCard = savedCards.get(0);
                    }

                    lvSCOptionsSavedCCCards.setItemChecked(0, true);
                    calculateOrder();
                }
            }
        } else if (requestType.equalsIgnoreCase("customer/order/calculate-1.0")) {
            if (isSuccess) {
                // Stores the reply for the contract link and the Complete checks, then refreshes
                // the grand total.
                orderCalculation = (OrderCalculateResponse) baseResponse;
                tvSCOptionsTotalAmountGrand.setText(CommonUtils.formatPrice(orderCalculation.getData().getGrand()));
                final StringBuilder stringBuilder = new StringBuilder();

                // Builds one block per cart item, a "brand - name" line and then "quantity ADET :
                // price", where the price is the price with options times the quantity; for
                // example 2 × 12.50 shows 25.00.
                for (int i = 0; i < ShoppingCart.getInstance().getItems().size(); i++) {
                    SCartModel scItem = ShoppingCart.getInstance().getItems().get(i);
                    stringBuilder.append(AppSession.getInstance().findBrandName(scItem.getItem().getBrandId()));
                    stringBuilder.append(" - ");
                    stringBuilder.append(scItem.getItem().getName());
                    stringBuilder.append("\n");
                    stringBuilder.append(scItem.getQuantityToBuy());
                    stringBuilder.append(" ADET : ");
                    stringBuilder.append(CommonUtils.formatPrice(scItem.getPriceWithOptions() * scItem.getQuantityToBuy()));
                    stringBuilder.append("\n");
                    stringBuilder.append("\n");
                }

                final FirstOrder firstOrder = AppSession.getInstance().getFirstOrder();
                // The promotion line is added only when the first order has a selected product id.
                // The name is found by matching that id among the first order's products, ignoring
                // case.
                if (firstOrder != null && firstOrder.getSelectedOrder() != null) {
                    stringBuilder.append(getString(R.string.cart_promotion_product));

                    for (Product promotionProduct : firstOrder.getProducts()) {
                        if (promotionProduct.getId().equalsIgnoreCase(firstOrder.getSelectedOrder()) == true) {
                            stringBuilder.append(promotionProduct.getName());
                        }
                    }

                    stringBuilder.append("\n");
                    stringBuilder.append("\n");
                }

                stringBuilder.append(getString(R.string.order_options_shipment_price));
                stringBuilder.append(" ");

                // A shipment below 1.0 is shown as free, so 0.5 is displayed as free rather than
                // as a price.
                if (orderCalculation.getData().getShipment() < 1.0d) {
                    stringBuilder.append(getString(R.string.price_free));
                } else {
                    stringBuilder.append(CommonUtils.formatPrice(orderCalculation.getData().getShipment()));
                }

                tvSCOptionsItems.setText(stringBuilder.toString());

                // The priced address becomes the selected one and is saved as the last used
                // address for the next visit.
                if (pendingAddress != null) {
                    selectedAddress = pendingAddress;
                    pendingAddress = null;
                    Preferences.setLastUsedAddress(selectedAddress);
                }

                if (selectedAddress != null) {
                    // The name prefix is left out when the address has no name.
                    btnSCOptionsDeliveryAddressPicker.setText((selectedAddress.getName() != null ? selectedAddress.getName() + " - " : "") + selectedAddress.getCounty() + "/" + selectedAddress.getCity());
                }

                // The payment type that was just priced becomes the selected one, which Complete
                // and processPayment then use.
                if (pendingPaymentType != null) {
                    selectedPaymentType = pendingPaymentType;
                    pendingPaymentType = null;
                }

                firstCalculation = false;

                if (orderCalculation.getData().getDscUrl() != null) {
                    llSCOptionsDSCRoot.setVisibility(View.VISIBLE);
                    tvSCOptionsDSC.setText(Html.fromHtml(getString(R.string.read_and_agree_dsc)));

                    // Ticking the box opens the contract dialog through performClick. When the box
                    // is already checked, the accept callback's setChecked(true) does not fire
                    // this listener again, so the dialog does not reopen.
                    cbSCOptionsDSC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            Logger.logError(cbSCOptionsDSC.isChecked());

                            if (isChecked) {
                                tvSCOptionsDSC.performClick();
                            }
                        }
                    });
                } else {
                    llSCOptionsDSCRoot.setVisibility(View.GONE);
                }

                // A discount shows a toast, the pre-discount total, and a price row that reopens
                // the discount text on tap. Without a discount the total is hidden and the tap
                // listener removed.
                if (orderCalculation.getData().getDiscount() > 0) {
                    UiMessages.showShortToast(orderCalculation.getData().getDiscountDisplay());
                    tvSCOptionsTotalAmountTotal.setText(CommonUtils.formatPrice(orderCalculation.getData().getTotal()));
                    tvSCOptionsTotalAmountTotal.setVisibility(View.VISIBLE);
                    llSCOPriceRoot.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            UiMessages.showDialog(null, orderCalculation.getData().getDiscountDisplay());
                        }
                    });
                } else {
                    tvSCOptionsTotalAmountTotal.setVisibility(View.GONE);
                    llSCOPriceRoot.setOnClickListener(null);
                }

            } else {
                // On an address-unavailable failure the pending address is dropped. On the first
                // calculation the price is requested again without it; later a message is shown
                // and the earlier selected address stays. Both paths return before the pending
                // payment type is cleared.
                if (baseResponse.getCode().equalsIgnoreCase("address-unavailable-for-delivery")) {
                    pendingAddress = null;
                    if (!firstCalculation) {
                        baseResponse.showMessageWithListener(null);
                        return;
                    } else {
                        calculateOrder();
                        return;
                    }
                }
                // Any other failure drops both pending values, so the next calculation prices the
                // current selection.
                baseResponse.showMessageWithListener(null);
                pendingAddress = null;
                pendingPaymentType = null;
            }
        } else if (requestType.equalsIgnoreCase("customer/payment/bkm-express/startPairing-1.0")) {
            if (isSuccess) {
                final BKMStartPairingResponse bkmStartPairingResponse = (BKMStartPairingResponse) baseResponse;
                // The pairing token and the user's email start the BEX SDK. Its success callback
                // sends the "bkm-express" order; cancel and failure only show toasts.
                BEXStarter.startSDKForSubmitConsumer(this, Environment.PROD, bkmStartPairingResponse.getData().getToken(), AppSession.getInstance().getUserProfile().getEmail(), new BEXSubmitConsumerListener() {

                    @Override
                    public void onSuccess() {
                        //  Sync successfully finished
                        UiMessages.showLongToast(getString(R.string.BEXSyncSuccess));
                        createBkmExpressOrder();
                    }

                    @Override
                    public void onCancelled() {
                        // Sync is cancelled by client
                        UiMessages.showLongToast(getString(R.string.youCancelledBEXPayment));
                    }

                    @Override
                    public void onFailure(int i, String msg) {
                        // Sync failed
                        UiMessages.showLongToast("Sync failed!!! Cause :: " + msg);
                        Logger.printObject("Sync failed!!! Cause :: " + msg);
                    }
                });
            } else {
                UiMessages.showErrorToast("bkm-pair");
            }
        } else if (requestType.equalsIgnoreCase("customer/order/create-1.0")) {
            try {
                // Dismissing is wrapped so that dismissing an already closed dialog is only
                // logged.
                progressDialog.dismiss();
            } catch (final Exception e) {
                Logger.logException(e);
            }

            final OrderCreateResponse response = (OrderCreateResponse) baseResponse;
            if (isSuccess) {
                // Success opens the success screen, which finishes this activity.
                openPaymentSuccess(response);
            } else {
                // For missing customer details, dismissing the message opens the profile screen.
                if (baseResponse.getCode().equalsIgnoreCase("insufficient-customer-details")) {
                    baseResponse.showMessageWithListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startActivityTop(MyProfileHomeActivity.class);
                        }
                    });
                } else {
                    baseResponse.showMessageWithListener(null);
                }
            }
        } else if (requestType.equalsIgnoreCase("customer/payment/scanPaymentTypes-1.0")) {
            try {
                progressDialog.dismiss();
            } catch (Exception exception) {
                Logger.logException(exception);
            }

            ScanPaymentTypesResponse response = ((ScanPaymentTypesResponse) baseResponse);
            // The list comes from the reply without checking isSuccess. A null list closes the
            // screen through the same dialog as a failed scan.
            paymentTypes = response.getData();

            if (paymentTypes == null) {
                closeWithoutPaymentTypes();
                return;
            }

            // Each loop removes at most one matching entry and breaks right away, which keeps the
            // for-each from throwing ConcurrentModificationException.
            for (Option option : paymentTypes) {
                if (option.getId().equalsIgnoreCase("masterpass")) {
                    paymentTypes.remove(option);
                    break;
                }
            }

            // The "stored-credit-card" type is removed from the general list. Stored cards are
            // offered through the card list, which sets that type itself.
            for (Option option : paymentTypes) {
                if (option.getId().equalsIgnoreCase("stored-credit-card")) {
                    paymentTypes.remove(option);
                    break;
                }
            }
        } else if (requestType.equalsIgnoreCase("customer/payment/bkm-express/isPaired-1.0")) {
            if (isSuccess) {
                final IsBKMPairedResponse isBKMPairedResponse = (IsBKMPairedResponse) baseResponse;
                // A paired user chooses between the last card, which orders directly, and a new
                // card, which starts a pairing. An unpaired user goes straight to pairing.
                if (isBKMPairedResponse.getData().getPaired() == true) {
                    // HAS CARD
                    final CardSelectionDialog cardSelectionDialog = new CardSelectionDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view.getId() == R.id.btnBKMDialogUseLastCard) {
                                // SUBMIT PAYMENT
                                createBkmExpressOrder();
                            } else if (view.getId() == R.id.btnBKMDialogNewCard) {
                                StartBkmExpressPairingRequest startBkmExpressPairingRequest = new StartBkmExpressPairingRequest();
                                ApiRequest apiRequest = new ApiRequest(startBkmExpressPairingRequest, ShoppingCartOptionsActivity.this);
                                ApiClient.getInstance().execute(apiRequest);
                            }
                        }
                    });
                    cardSelectionDialog.show();
                } else {
                    // DOESNT HAVE CARD
                    StartBkmExpressPairingRequest startBkmExpressPairingRequest = new StartBkmExpressPairingRequest();
                    ApiRequest apiRequest = new ApiRequest(startBkmExpressPairingRequest, this);
                    ApiClient.getInstance().execute(apiRequest);
                }
            } else {
                baseResponse.showMessage();
            }
        } else if (requestType.equalsIgnoreCase("customer/product/queryRestaurantsForPickup")) {
            if (!isSuccess) {
                baseResponse.showMessage();
                return;
            }
            QueryRestaurantsForPickupResponse response = (QueryRestaurantsForPickupResponse) baseResponse;
            Logger.logError(response);

            // A null or empty restaurant list shows a dialog instead of opening the map. Otherwise
            // the list is handed to the picker, whose choice returns under request code 54354.
            if (response.getData().getRestaurants() != null && response.getData().getRestaurants().size() > 0) {
                Intent intent = new Intent(this, PickupRestaurantPickerMapsActivity.class);
                intent.putExtra("markerList", response.getData().getRestaurants());
                startActivityForResult(intent, 54354);
            } else {
                UiMessages.showDialog(null, getString(R.string.pickup_no_nearby_restaurant));
            }
        }
    }

    /**
     * Parse errors are routed to the network error handler.
     */
    @Override
    public void onParseErrorReceived(String endpoint, String errorMessage) {
        onNetworkErrorReceived(endpoint, errorMessage);
    }

    @Override
    public void onNetworkErrorReceived(String endpoint, String errorMessage) {
        Logger.logError(errorMessage);
        // A failed scan ends the screen as a reply without payment types does. An order whose
        // answer did not come through is told, as the user would otherwise wait for it.
        if (endpoint.equalsIgnoreCase("customer/payment/scanPaymentTypes-1.0")) {
            try {
                progressDialog.dismiss();
            } catch (Exception exception) {
                Logger.logException(exception);
            }
            closeWithoutPaymentTypes();
        } else if (endpoint.equalsIgnoreCase("customer/order/create-1.0")) {
            UiMessages.showDialog(null, getString(R.string.connectionProblemPleaseTryAgain));
        }
    }

    /**
     * The dialog cannot be dismissed by back, so its button is the only way out, and it finishes
     * the activity.
     */
    private void closeWithoutPaymentTypes() {
        UiMessages.showDialog("", getString(R.string.paymentType_receive_error), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }, false);
    }

    /**
     * Sends an order paid with the ticket returned by the FastPay screen, attached as the payment
     * detail.
     */
    private void payWithFastPayTicket(String fastPayTicket) {
        OrderCreateRequest orderCreateRequest = ShoppingCart.getInstance().buildBasketRequest();
        orderCreateRequest.setNote(etSCOptionsOrderNote.getText().toString());
        orderCreateRequest.setNote2(etSCOptionsOrderNote2.getText().toString());
        orderCreateRequest.setSchedule(deliveryTimeType.getScheduleTime());

        FirstOrder firstOrder = AppSession.getInstance().getFirstOrder();
        orderCreateRequest.setFirstOrderProductId(firstOrder != null ? firstOrder.getSelectedOrder() : null);

        OrderPaymentType orderPaymentType = new OrderPaymentType();
        orderPaymentType.setTypeId("fastpay");

        OrderPaymentTypeDetail orderPaymentTypeDetail = new OrderPaymentTypeDetail();
        orderPaymentTypeDetail.setTicket(fastPayTicket);
        orderPaymentType.setDetails(orderPaymentTypeDetail);
        orderCreateRequest.setPayment(orderPaymentType);

        if (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_PICKUP")) {
            orderCreateRequest.setRestaurantId(selectedRestaurant.getId());
        } else if (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_LOCATION")) {
            final DeliveryModel deliveryModel = new DeliveryModel();
            if (deliveryTimeType.getScheduleTime() != null && deliveryTimeType.getScheduleTime() > 0) {
                deliveryModel.setSchedule(deliveryTimeType.getScheduleTime());
            }
            deliveryModel.setType("location");
            deliveryModel.setDirection(deliveryTariff);
            deliveryModel.setLat(deliveryLatLng.latitude);
            deliveryModel.setLng(deliveryLatLng.longitude);
            orderCreateRequest.setDelivery(deliveryModel);
        } else if (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_ADDRESS")) {
            orderCreateRequest.setAddressId(ShoppingCart.getInstance().getAddress().getId());
        }

        ApiRequest apiRequest = new ApiRequest(orderCreateRequest, this);
        ApiClient.getInstance().execute(apiRequest);
    }

    /**
     * Sends the order with the fixed "bkm-express" type. It is reached from the SDK's success
     * callback or from the last-card button.
     */
    private void createBkmExpressOrder() {
        OrderCreateRequest orderCreateRequest = ShoppingCart.getInstance().buildBasketRequest();
        orderCreateRequest.setNote(etSCOptionsOrderNote.getText().toString());
        orderCreateRequest.setNote2(etSCOptionsOrderNote2.getText().toString());
        orderCreateRequest.setSchedule(deliveryTimeType.getScheduleTime());

        FirstOrder firstOrder = AppSession.getInstance().getFirstOrder();
        orderCreateRequest.setFirstOrderProductId(firstOrder != null ? firstOrder.getSelectedOrder() : null);

        OrderPaymentType orderPaymentType = new OrderPaymentType();
        orderPaymentType.setTypeId("bkm-express");
        orderCreateRequest.setPayment(orderPaymentType);

        if (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_PICKUP")) {
            orderCreateRequest.setRestaurantId(selectedRestaurant.getId());
        } else if (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_LOCATION")) {
            final DeliveryModel deliveryModel = new DeliveryModel();
            if (deliveryTimeType.getScheduleTime() != null && deliveryTimeType.getScheduleTime() > 0) {
                deliveryModel.setSchedule(deliveryTimeType.getScheduleTime());
            }
            deliveryModel.setType("location");
            deliveryModel.setDirection(deliveryTariff);
            deliveryModel.setLat(deliveryLatLng.latitude);
            deliveryModel.setLng(deliveryLatLng.longitude);
            orderCreateRequest.setDelivery(deliveryModel);
        } else if (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_ADDRESS")) {
            orderCreateRequest.setAddressId(ShoppingCart.getInstance().getAddress().getId());
        }

        ApiRequest apiRequest = new ApiRequest(orderCreateRequest, this);
        ApiClient.getInstance().execute(apiRequest);
    }

    /**
     * Finishing here means back navigation does not return to the options of an order that was
     * already placed.
     */
    private void openPaymentSuccess(OrderCreateResponse orderCreateResponse) {
        Intent intent = new Intent(this, PaymentSuccessActivity.class);
        intent.putExtra("orderCreateResponse", orderCreateResponse);
        intent.putExtra("TYPE_DELIVERY_TIME_TYPE", deliveryTimeType);
        startActivity(intent);
        finish();
    }

    /**
     * Takes the first fix from either provider, stores it in the session, and, while the progress
     * dialog is still up, queries geo info and, for pickup, the nearby restaurants.
     */
    private class GpsLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            Logger.logVerbose("TAG", "Longitude: " + location.getLongitude());
            Logger.logVerbose("TAG", "Latitude: " + location.getLatitude());
            Logger.logVerbose("TAG", "Provider: " + location.getProvider());

            // The pickup query below reads the location back from the session, so it has to be
            // stored first.
            AppSession.getInstance().setLocation(location);

            // Both registrations are removed at once, so a later fix from the other provider does
            // not run this again.
            gpsLocationManager.removeUpdates(locationListener);
            networkLocationManager.removeUpdates(locationListener);
            // only handle the first fix while the progress dialog is still open
            if (locationProgressDialog.isShowing()) {
                // Geo info uses its own listener. Its parse and network errors are ignored, and a
                // success only sets user attributes and tracks an event.
                GetGeoInfoRequest getGeoInfoRequest = new GetGeoInfoRequest(location.getLatitude(), location.getLongitude());
                ApiRequest apiRequest = new ApiRequest(getGeoInfoRequest, new ResponseListener() {
                    @Override
                    public void onResponseReceived(String requestType, BaseResponse2 baseResponse, boolean isSuccess) {
                        if (isSuccess) {
                            GetGeoInfoResponse response = (GetGeoInfoResponse) baseResponse;

                            // City and town become Insider user attributes. The Adjust event is
                            // built in a try block so that a failure there is only logged.
                            final HashMap<String, Object> attributes = new HashMap<>();
                            attributes.put("city", response.getData().getCity());
                            attributes.put("town", response.getData().getTown());
                            Insider.Instance.setUserAttributes(attributes);

                            try {
                                AdjustEvent adjustEvent = new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN");
                                adjustEvent.addPartnerParameter("Detail", response.getData().getDetail());
                                adjustEvent.addPartnerParameter("Temperature", response.getData().getTemperature());
                                adjustEvent.addPartnerParameter("City", response.getData().getCity());
                                adjustEvent.addPartnerParameter("County", response.getData().getTown());
                                Adjust.trackEvent(adjustEvent);
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                        }
                    }

                    @Override
                    public void onParseErrorReceived(String endpoint, String errorMessage) {

                    }

                    @Override
                    public void onNetworkErrorReceived(String endpoint, String errorMessage) {

                    }
                });
                ApiClient.getInstance().execute(apiRequest);

                // Only the brand of the first cart item is sent. Pickup can only be chosen when
                // the cart has no mixed sellers, so that brand stands for the whole cart.
                if (deliveryTimeType.getType().equalsIgnoreCase("DELIVERY_PICKUP")) {
                    final ArrayList<String> sellerIds = new ArrayList<>(1);
                    sellerIds.add(ShoppingCart.getInstance().getItems().get(0).getItem().getBrandId());

                    QueryRestaurantsForPickupRequest queryRestaurantsForPickupRequest = new QueryRestaurantsForPickupRequest(AppSession.getInstance().getLocation().getLatitude(), AppSession.getInstance().getLocation().getLongitude(), sellerIds);
                    ApiRequest pickupApiRequest = new ApiRequest(queryRestaurantsForPickupRequest, ShoppingCartOptionsActivity.this);
                    ApiClient.getInstance().execute(pickupApiRequest);
                }
            }
            // The dismiss runs even when the dialog was already closed, so it is wrapped in the
            // same way as the other dismiss calls.
            try {
                locationProgressDialog.dismiss();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        /**
         * Provider state changes are only logged. They neither restart nor cancel the fix.
         */
        @Override
        public void onProviderDisabled(String provider) {
            Logger.logError("onProviderDisabled - " + provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            Logger.logError("onProviderEnabled - " + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Logger.logError("onStatusChanged - " + provider);
        }
    }
}
