/*
 * Connects BAFInsertCodeActivity's input field and validate button to views in a source tree.
 * Validate clicks reach target.onViewClicked through a DebouncingOnClickListener. unbind clears
 * both fields, removes the listener, and rejects a second call.
 */
package tr.com.belroria.ui2.myaccount.breingafriend;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYButton;
import tr.com.belroria.widget.FYEditText;

public class BAFInsertCodeActivity_ViewBinding<T extends BAFInsertCodeActivity> implements Unbinder {
    protected T target;

    private View validateButtonView;

    public BAFInsertCodeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.etBAFInsertCodeInput = Utils.findRequiredViewAsType(source, R.id.etBAFInsertCodeInput, "field 'etBAFInsertCodeInput'", FYEditText.class);
        // The button serves as both a field and a click target, so it is found once as a View and
        // then cast for the field.
        view = Utils.findRequiredView(source, R.id.btnBAFInsertCodeValidate, "field 'btnBAFInsertCodeValidate' and method 'onViewClicked'");
        target.btnBAFInsertCodeValidate = Utils.castView(view, R.id.btnBAFInsertCodeValidate, "field 'btnBAFInsertCodeValidate'", FYButton.class);
        validateButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no arguments, so the clicked view is not forwarded.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etBAFInsertCodeInput = null;
        target.btnBAFInsertCodeValidate = null;

        // Removing the listener drops the view's reference to target through the anonymous
        // listener.
        validateButtonView.setOnClickListener(null);
        validateButtonView = null;
    }
}
