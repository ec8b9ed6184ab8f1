/*
 * Connects ManuelRegisterActivity's annotated fields and its onClick handler to views in a given
 * source tree. The constructor looks up each required view by id and stores it on target. It also
 * routes clicks on btnRegisterSubmit and tvRegisterAgreement to target.onClick through
 * DebouncingOnClickListener. Those two views are kept here as well so unbind can detach their
 * listeners. unbind nulls every field it set and works once per binding.
 */
package tr.com.belroria.ui2.myaccount.authentication;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYButton;
import tr.com.belroria.widget.FYEditText;

public class ManuelRegisterActivity_ViewBinding<T extends ManuelRegisterActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Held only so unbind can remove the submit button's click listener.
     */
    private View submitButtonView;

    private View agreementTextView;

    public ManuelRegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is not found or the view has another type; the
        // quoted text names the field in that error.
        target.etRegisterFirstName = Utils.findRequiredViewAsType(source, R.id.etRegisterFirstName, "field 'etRegisterFirstName'", FYEditText.class);
        target.etRegisterLastName = Utils.findRequiredViewAsType(source, R.id.etRegisterLastName, "field 'etRegisterLastName'", FYEditText.class);
        target.etRegisterMobilePhone = Utils.findRequiredViewAsType(source, R.id.etRegisterMobilePhone, "field 'etRegisterMobilePhone'", FYEditText.class);
        target.etRegisterEmail = Utils.findRequiredViewAsType(source, R.id.etRegisterEmail, "field 'etRegisterEmail'", FYEditText.class);
        target.cbRegisterAgreement = Utils.findRequiredViewAsType(source, R.id.cbRegisterAgreement, "field 'cbRegisterAgreement'", CheckBox.class);
        // The submit button is both a field and a click target, so it is looked up once as a plain
        // View, cast for the field, and kept for its listener.
        view = Utils.findRequiredView(source, R.id.btnRegisterSubmit, "field 'btnRegisterSubmit' and method 'onClick'");
        target.btnRegisterSubmit = Utils.castView(view, R.id.btnRegisterSubmit, "field 'btnRegisterSubmit'", FYButton.class);
        submitButtonView = view;
        // DebouncingOnClickListener ignores a click that follows too closely on a previous one, so
        // a quick double tap on submit does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRegisterAgreement, "field 'tvRegisterAgreement' and method 'onClick'");
        target.tvRegisterAgreement = Utils.castView(view, R.id.tvRegisterAgreement, "field 'tvRegisterAgreement'", TextView.class);
        agreementTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of dereferencing the already cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etRegisterFirstName = null;
        target.etRegisterLastName = null;
        target.etRegisterMobilePhone = null;
        target.etRegisterEmail = null;
        target.cbRegisterAgreement = null;
        target.btnRegisterSubmit = null;
        target.tvRegisterAgreement = null;

        // Removing the listeners drops the anonymous listeners' reference to target from the
        // views.
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
        agreementTextView.setOnClickListener(null);
        agreementTextView = null;
    }
}
