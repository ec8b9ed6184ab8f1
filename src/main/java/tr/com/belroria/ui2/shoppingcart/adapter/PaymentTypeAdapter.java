/*
 * Renders payment options through ArrayAdapter's standard row, then sets a left icon chosen from
 * the option id. The base class inflates or reuses the row from the resource id given to the
 * constructor, so that layout must produce a FYCheckedTextView for the cast to hold. The option
 * list passed in is shared with the base class, so both read the same entries by position.
 */
package tr.com.belroria.ui2.shoppingcart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import tr.com.belroria.R;
import tr.com.belroria.remote.model.Option;
import tr.com.belroria.widget.FYCheckedTextView;

public class PaymentTypeAdapter extends ArrayAdapter {

    /**
     * The same list handed to super, kept here to read each option's id by position.
     */
    private ArrayList<Option> payments;

    public PaymentTypeAdapter(Context context, int resourceId,
                              ArrayList<Option> objects) {
        super(context, resourceId, objects);
        this.payments = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every branch sets the drawable explicitly, the final clear
        // included; this keeps an icon from a previous option off a reused row.
        FYCheckedTextView textView = (FYCheckedTextView) super.getView(position, convertView, parent);

        // Ids are matched ignoring case. An id matching none of these branches gets its drawable
        // cleared here.
        if (payments.get(position).getId().equalsIgnoreCase("cash")) {
            // The four arguments are left, top, right and bottom resource ids, 0 meaning none, so
            // only the left slot is ever filled.
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cash, 0, 0, 0);
        } else if (payments.get(position).getId().equalsIgnoreCase("fastpay")) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fastpay, 0, 0, 0);
        } else if (payments.get(position).getId().equalsIgnoreCase("bkm-express")) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bkm, 0, 0, 0);
        } else if (payments.get(position).getId().equalsIgnoreCase("offline-credit-card")) {
            // The offline card id gets the home card icon, while the online and stored card ids
            // below share ic_credit_card.
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_credit_card_home, 0, 0, 0);
        } else if (payments.get(position).getId().equalsIgnoreCase("offline-multinet")) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_multinet_ico, 0, 0, 0);
        } else if (payments.get(position).getId().equalsIgnoreCase("online-credit-card")) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_credit_card, 0, 0, 0);
        } else if (payments.get(position).getId().equalsIgnoreCase("offline-setcard")) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_setcard, 0, 0, 0);
        } else if (payments.get(position).getId().equalsIgnoreCase("offline-sodexo")) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sodexo, 0, 0, 0);
        } else if (payments.get(position).getId().equalsIgnoreCase("offline-ticket")) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ticket, 0, 0, 0);
        } else if (payments.get(position).getId().equalsIgnoreCase("stored-credit-card")) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_credit_card, 0, 0, 0);
        } else if (payments.get(position).getId().equalsIgnoreCase("offline-metropol")) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mpcard_logo, 0, 0, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        return textView;
    }
}
