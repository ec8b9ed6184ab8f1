/*
 * Lists the user's saved payment cards and deletes one after the user confirms. onCreate sends a
 * list request and sets up a tap handler that opens a confirmation dialog. Replies are routed by
 * endpoint name. A list reply replaces the cards field and the adapter, or closes the screen when
 * it holds no cards or fails. A successful delete sends the list request again, so the screen
 * always shows the server's list and never edits it locally.
 */
package tr.com.belroria.ui2.myaccount;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import java.util.ArrayList;

import tr.com.belroria.R;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.DeleteCardRequest;
import tr.com.belroria.api.request.ListCardsRequest;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.response.ListCardsResponse;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.myaccount.adapter.CartItemAdapter;
import tr.com.belroria.ui2.shoppingcart.SavedCard;
import tr.com.belroria.util.UiMessages;

public class MySavedCreditCardsActivity extends KDBaseActivity implements ResponseListener
{
    /**
     * This field holds the list from the most recent successful list reply, and the tap handler
     * indexes into it. It stays null until the first reply arrives.
     */
    private ArrayList<SavedCard> cards;
    @BindView(R.id.lvMySavedCreditCardList)
    ListView lvMySavedCreditCardList;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        toolbar.setTitle(R.string.myaccount_mysavedcreditcards);

        // The request is sent before the tap listener is attached. Taps can only reach a row after
        // a reply has set the adapter, by which time cards is filled.
        loadCards();


        lvMySavedCreditCardList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, View view, final int position, long id)
            {

                // The dialog's delete button removes the card at the tapped position. The which
                // argument is only the dialog button index.
                UiMessages.showTwoButtonDialog("", cards.get(position).getName() + " " + getString(R.string.bkm_delete_named_saved_card),
                        getString(R.string.no), null, getString(R.string.mp_delete_card), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which)
                            {
                                // cards.get(position) is read when the button is pressed, from
                                // whatever list is current at that moment.
                                DeleteCardRequest deleteCardRequest = new DeleteCardRequest(cards.get(position).getId());
                                ApiRequest request = new ApiRequest(deleteCardRequest, MySavedCreditCardsActivity.this);
                                ApiClient.getInstance().execute(request);
                            }
                        });

            }
        });
    }

    private void loadCards()
    {
        ListCardsRequest listCardsRequest = new ListCardsRequest();

        ApiRequest request = new ApiRequest(listCardsRequest, this);
        ApiClient.getInstance().execute(request);
    }

    @Override
    public int getContentLayoutId()
    {
        return R.layout.activity_my_saved_credit_cards;
    }

    @Override
    public String getNavigationType()
    {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    @Override
    public void onResponseReceived(String endpoint, BaseResponse2 response, boolean success)
    {
        if (endpoint.equalsIgnoreCase("customer/payment/list-cards")) {

            if (success) {
                // Each list reply replaces the whole list, and that includes the reload after a
                // delete.
                cards = ((ListCardsResponse) response).getData().getCards();
                // A null list and an empty list are handled the same way. The dialog closes the
                // screen when it is dismissed, so deleting the last card also ends here after the
                // reload.
                if (cards == null || cards.size() == 0) {
                    UiMessages.showDialog("", "Sepetim'e kayıtlı kart bulunamadı.", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            dialogInterface.dismiss();
                            finish();
                        }
                    }, false);
                } else {
                    // A new adapter is built on every reply instead of updating the old one.
                    CartItemAdapter adapter = new CartItemAdapter(getActivity(), cards);
                    lvMySavedCreditCardList.setAdapter(adapter);
                }

            } else {
                // A failed list request shows the server's message, and the screen finishes once
                // that message is dismissed.
                response.showMessageWithListenerAndCancelable(new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        dialogInterface.dismiss();
                        finish();
                    }
                }, false);
            }

        } else if (endpoint.equalsIgnoreCase("customer/payment/delete-card")) {
            if (success) {
                // A successful delete triggers a fresh list request. The card disappears only when
                // that reply arrives.
                loadCards();
            } else {
                // A failed delete shows the message and leaves the current list as it is.
                response.showMessageWithListener((DialogInterface.OnClickListener) null);
            }
        }
    }

    @Override
    public void onNetworkErrorReceived(String endpoint, String errorMessage)
    {

    }

    @Override
    public void onParseErrorReceived(String endpoint, String errorMessage)
    {
        // A parse error on either endpoint, list or delete, closes the screen after a short toast.
        UiMessages.showShortToast(getString(R.string.saved_cc_list_error));
        finish();
    }
}
