/*
 * Binds the credit card payment screen's views to the fields of a PayWithCreditCardActivity and
 * routes taps on the submit button to its onClick. The constructor looks up each id in the source
 * view tree, casts it to the expected widget type and assigns it to the target. Butter Knife's
 * required-view lookups throw if an id is missing or has the wrong type, so source must already
 * hold the full layout. unbind nulls those fields and detaches the click listener, and can run
 * only once per binding.
 */
package tr.com.belroria.ui2.shoppingcart;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYButton;
import tr.com.belroria.widget.FYEditText;
import tr.com.belroria.widget.FYTextView;

/**
 * Holds the bound activity until unbind, which then sets it to null so that a second unbind can be
 * detected.
 */
public class PayWithCreditCardActivity_ViewBinding<T extends PayWithCreditCardActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the submit button as a plain View so unbind can still remove its listener after the
     * typed field on the target has been cleared.
     */
    private View btnPayCardSubmitView;

    public PayWithCreditCardActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view = source;
        target.tvPayCardTotalAmountGrand = Utils.findRequiredViewAsType(view, R.id.tvPayCardTotalAmountGrand, "field 'tvPayCardTotalAmountGrand'", FYTextView.class);
        target.tvPayCardTotalAmountTotal = Utils.findRequiredViewAsType(view, R.id.tvPayCardTotalAmountTotal, "field 'tvPayCardTotalAmountTotal'", FYTextView.class);
        target.etPayCardCreditCardNumber = Utils.findRequiredViewAsType(view, R.id.etPayCardCreditCardNumber, "field 'etPayCardCreditCardNumber'", EditText.class);
        target.etSavedCardName = Utils.findRequiredViewAsType(view, R.id.etSavedCardName, "field 'etSavedCardName'", EditText.class);
        target.spnPayCardYear = Utils.findRequiredViewAsType(view, R.id.spnPayCardYear, "field 'spnPayCardYear'", Spinner.class);
        target.spnPayCardMonth = Utils.findRequiredViewAsType(view, R.id.spnPayCardMonth, "field 'spnPayCardMonth'", Spinner.class);
        target.etPayCardCVC = Utils.findRequiredViewAsType(view, R.id.etPayCardCVC, "field 'etPayCardCVC'", FYEditText.class);
        target.cbSaveCCCard = Utils.findRequiredViewAsType(view, R.id.cbSaveCCCard, "field 'cbSaveCCCard'", CheckBox.class);
        target.checkBox3D = Utils.findRequiredViewAsType(view, R.id.checkBox3D, "field 'checkBox3D'", CheckBox.class);
        // The button is looked up once and the same view is used for both the typed field and the
        // click listener; the description string names both uses so a failed lookup reports which
        // binding broke.
        view = Utils.findRequiredView(view, R.id.btnPayCardSubmit, "field 'btnPayCardSubmit' and method 'onClick'");
        target.btnPayCardSubmit = Utils.castView(view, R.id.btnPayCardSubmit, "field 'btnPayCardSubmit'", FYButton.class);
        btnPayCardSubmitView = view;
        // Butter Knife's debouncing listener drops taps that arrive in quick succession, so one
        // burst of taps calls onClick only once, with the button view passed through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These lookups use source rather than view, because view now points at the button and
        // searching from it would only cover the button's own subtree.
        target.tiEtSavedCard = Utils.findRequiredViewAsType(source, R.id.tiEtSavedCard, "field 'tiEtSavedCard'", TextInputLayout.class);
        target.lldummyPrice = Utils.findRequiredViewAsType(source, R.id.lldummyPrice, "field 'lldummyPrice'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A binding that has already been cleared has no target left, so a second unbind fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPayCardTotalAmountGrand = null;
        target.tvPayCardTotalAmountTotal = null;
        target.etPayCardCreditCardNumber = null;
        target.etSavedCardName = null;
        target.spnPayCardYear = null;
        target.spnPayCardMonth = null;
        target.etPayCardCVC = null;
        target.cbSaveCCCard = null;
        target.checkBox3D = null;
        target.btnPayCardSubmit = null;
        target.tiEtSavedCard = null;
        target.lldummyPrice = null;

        // The listener is removed through the stored view because target.btnPayCardSubmit was
        // already set to null just above.
        btnPayCardSubmitView.setOnClickListener(null);
        btnPayCardSubmitView = null;

        this.target = null;
    }
}
