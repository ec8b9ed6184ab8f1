/*
 * Hosts the account tab's shortcut list: most rows open a screen straight away, while the order
 * template row first asks the server for saved templates. The fragment registers itself as the
 * response listener, and onResponseReceived either prefills template settings from the first saved
 * template into the app session and opens the settings screen, or opens the template home screen
 * when none exist. Every navigation casts the host activity to KDBaseActivity, so the fragment
 * must be attached to one.
 */
package tr.com.belroria.ui2.myaccount;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import tr.com.belroria.R;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.ScanOrderTemplatesRequest;
import tr.com.belroria.order.model.OrderItemDetail;
import tr.com.belroria.response.ScanOrderTemplateResponse;
import tr.com.belroria.remote.model.OrderTemplateModel;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.order.OrderTemplateSettings;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.myaccount.address.ProfileAddressListActivity;
import tr.com.belroria.ui2.myaccount.breingafriend.BAFInsertCodeActivity;
import tr.com.belroria.ui2.myaccount.breingafriend.BAFLandingActivity;
import tr.com.belroria.ui2.ordertemplate.OrderTemplateHomeActivity;
import tr.com.belroria.ui2.ordertemplate.OrderTemplateSettingsActivity;
import tr.com.belroria.ui2.product.util.ModifierUtils;
import tr.com.belroria.ui2.shoppingcart.model.SCartModel;

public class MyAccountTabFragment extends Fragment implements ResponseListener {

    /**
     * Attaches an empty arguments bundle; no values are read from it here.
     */
    public static MyAccountTabFragment newInstance() {
        MyAccountTabFragment fragment = new MyAccountTabFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching to the container, as the fragment manager adds
        // it; ButterKnife then hooks the row clicks to onClick.
        View view = inflater.inflate(R.layout.fragment_myaccount_tab, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({
            R.id.tvMyProfileMyAddress,
            R.id.tvMyProfileSavedCreditCart,
            R.id.tvMyProfileMyLastOrders,
            R.id.tvMyProfileMyFavOrders,
            R.id.tvMyProfileMyFavRestaurant,
            R.id.tvMyProfileOrderTemplate,
            R.id.tvMyProfileBringAFriend,
            R.id.tvMyProfileInsertCode
    })
    public void onClick(View view) {
        // Ids outside the listed cases fall through with no action.
        switch (view.getId()) {
            case R.id.tvMyProfileMyAddress:
                ((KDBaseActivity) getActivity()).startActivityTop(ProfileAddressListActivity.class);
                break;
            case R.id.tvMyProfileSavedCreditCart:
                ((KDBaseActivity) getActivity()).startActivityTop(MySavedCreditCardsActivity.class);
                break;
            case R.id.tvMyProfileMyLastOrders:
                ((KDBaseActivity) getActivity()).startActivityTop(MyOrderListActivity.class);
                break;
            case R.id.tvMyProfileMyFavOrders:
                ((KDBaseActivity) getActivity()).startActivityTop(MyFavoriteProductListActivity.class);
                break;
            case R.id.tvMyProfileMyFavRestaurant:
                ((KDBaseActivity) getActivity()).startActivityTop(MyFavoriteBrandsActivity.class);
                break;
            case R.id.tvMyProfileOrderTemplate: {
                // The screen to open depends on whether a saved template exists
                ScanOrderTemplatesRequest scanRequest = new ScanOrderTemplatesRequest();
                ApiRequest apiRequest = new ApiRequest(scanRequest, this);
                ApiClient.getInstance().execute(apiRequest);
                break;
            }
            case R.id.tvMyProfileBringAFriend:
                ((KDBaseActivity) getActivity()).startActivityTop(BAFLandingActivity.class);
                break;
            case R.id.tvMyProfileInsertCode:
                ((KDBaseActivity) getActivity()).startActivityTop(BAFInsertCodeActivity.class);
                break;
        }
    }

    @Override
    public void onResponseReceived(final String endpoint, final BaseResponse2 baseResponse, final boolean result) {
        // Only the template scan response is handled, matched case-insensitively against the
        // versioned endpoint name; responses for any other endpoint are ignored.
        if (endpoint.equalsIgnoreCase("customer/order-template/scan" + "-1" + ".0")) {
            // A failed result shows the server's message and opens nothing; a successful result
            // with null data also opens nothing.
            if (result) {
                final ScanOrderTemplateResponse scanOrderTemplateResponse = (ScanOrderTemplateResponse) baseResponse;
                if (scanOrderTemplateResponse.getData() != null) {
                    // With two saved templates only the first is used; with an empty list the
                    // template home screen opens instead.
                    if (scanOrderTemplateResponse.getData().size() > 0) {
                        // Prefill the template settings from the first saved template
                        OrderTemplateModel orderTemplate = scanOrderTemplateResponse.getData().get(0);
                        OrderTemplateSettings orderTemplateSettings = new OrderTemplateSettings();
                        // The template's id is stored as the template name.
                        orderTemplateSettings.setTemplateName(orderTemplate.getId());
                        orderTemplateSettings.setAddress(orderTemplate.getAddress());
                        orderTemplateSettings.setAddressId(orderTemplate.getAddressId());
                        orderTemplateSettings.setPaymentType(orderTemplate.getPaymentTypeId());

                        // Sized to the package count so each saved package becomes one cart entry,
                        // in the same order.
                        ArrayList<SCartModel> list = new ArrayList<SCartModel>(orderTemplate.getProductPackages().size());

                        for (OrderItemDetail orderItemDetail : orderTemplate.getProductPackages()) {
                            SCartModel sCartModel = new SCartModel();
                            sCartModel.setQuantityToBuy(orderItemDetail.getQuantity());
                            sCartModel.setItem(orderItemDetail.getProduct());

                            // Order matters: modifiers are reset before the saved modifications
                            // are restored onto them, and the price is computed afterwards so it
                            // includes the restored options.
                            ModifierUtils.resetModifiers(orderItemDetail.getModifiers());
                            ModifierUtils.restoreModifiers(orderItemDetail.getModifications(), orderItemDetail.getModifiers());

                            sCartModel.setPriceWithOptions(ModifierUtils.calculateTotal(orderItemDetail.getProduct().getPrice(), orderItemDetail.getModifiers()));
                            sCartModel.setModifierList(orderItemDetail.getModifiers());

                            list.add(sCartModel);
                        }

                        orderTemplateSettings.setProductList(list);
                        // The settings are placed in the app session before the next screen
                        // starts.
                        AppSession.getInstance().setOrderSettings(orderTemplateSettings);

                        // The response can arrive after the fragment has left its activity, so
                        // getActivity is checked for null before navigating.
                        if (getActivity() != null) {
                            ((KDBaseActivity) getActivity()).startActivityTop(OrderTemplateSettingsActivity.class);
                        }
                    } else if (getActivity() != null) {
                        ((KDBaseActivity) getActivity()).startActivityTop(OrderTemplateHomeActivity.class);
                    }
                }
            } else {
                baseResponse.showMessage();
            }
        }
    }

    /**
     * Network and parse errors are not acted on, so a failed template scan leaves the tab as it
     * was.
     */
    @Override
    public void onNetworkErrorReceived(final String endpoint, final String errorMessage) {

    }

    @Override
    public void onParseErrorReceived(final String endpoint, final String errorMessage) {

    }
}
