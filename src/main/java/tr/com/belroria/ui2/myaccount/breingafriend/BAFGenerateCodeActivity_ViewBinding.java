/*
 * Connects BAFGenerateCodeActivity's tvBAFGenCode field and its three share buttons to views in a
 * source tree. The copy, email and SMS buttons all route to the same target.onViewClicked, which
 * tells them apart by view id. The button views are kept only so unbind can remove their
 * listeners. unbind nulls the field and listeners, and throws if called a second time.
 */
package tr.com.belroria.ui2.myaccount.breingafriend;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYTextView;

public class BAFGenerateCodeActivity_ViewBinding<T extends BAFGenerateCodeActivity> implements Unbinder {
    protected T target;

    private View copyButtonView;

    private View emailButtonView;

    private View smsButtonView;

    public BAFGenerateCodeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvBAFGenCode = Utils.findRequiredViewAsType(source, R.id.tvBAFGenCode, "field 'tvBAFGenCode'", FYTextView.class);
        // The buttons have no fields on the activity, so they are looked up as plain Views without
        // a cast; the lookup still throws if the id is not found.
        view = Utils.findRequiredView(source, R.id.btnBAFGenCopy, "method 'onViewClicked'");
        copyButtonView = view;
        // Debounced, so a quick double tap does not start two copy or share actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBAFGenEMail, "method 'onViewClicked'");
        emailButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBAFGenSMS, "method 'onViewClicked'");
        smsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of touching the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBAFGenCode = null;

        // Each listener is removed so the views no longer reference target through it.
        copyButtonView.setOnClickListener(null);
        copyButtonView = null;
        emailButtonView.setOnClickListener(null);
        emailButtonView = null;
        smsButtonView.setOnClickListener(null);
        smsButtonView = null;
    }
}
