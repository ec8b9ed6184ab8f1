/*
 * Connects BAFLandingActivity to its layout by finding the three invite views, storing them in the
 * activity's fields and routing each click to onViewClicked. Views are looked up as required, so a
 * layout without one of these ids fails at bind time. unbind reverses the work by removing the
 * listeners and dropping every reference, and it does nothing on later calls.
 */
package tr.com.belroria.ui2.myaccount.breingafriend;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYTextView;

public class BAFLandingActivity_ViewBinding<T extends BAFLandingActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View inviteFBView;
    private View inviteTWView;
    private View inviteGenerateView;

    public BAFLandingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description names both the field
        // and the method for the error message.
        view = Utils.findRequiredView(source, R.id.tvBAFLInviteFB, "field 'tvBAFLInviteFB' and method 'onViewClicked'");
        target.tvBAFLInviteFB = Utils.castView(view, R.id.tvBAFLInviteFB, "field 'tvBAFLInviteFB'", FYTextView.class);
        inviteFBView = view;
        // Butter Knife's debouncing listener drops further clicks that arrive before the current
        // one is handled, which limits duplicate requests from rapid taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBAFLInviteTW, "field 'tvBAFLInviteTW' and method 'onViewClicked'");
        target.tvBAFLInviteTW = Utils.castView(view, R.id.tvBAFLInviteTW, "field 'tvBAFLInviteTW'", FYTextView.class);
        inviteTWView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBAFLInviteGenerate, "field 'tvBAFLInviteGenerate' and method 'onViewClicked'");
        target.tvBAFLInviteGenerate = Utils.castView(view, R.id.tvBAFLInviteGenerate, "field 'tvBAFLInviteGenerate'", FYTextView.class);
        inviteGenerateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // target is set to null at the end, so a second unbind returns here instead of hitting
        // null views.
        if (target == null) {
            return;
        }
        inviteFBView.setOnClickListener(null);
        inviteFBView = null;
        inviteTWView.setOnClickListener(null);
        inviteTWView = null;
        inviteGenerateView.setOnClickListener(null);
        inviteGenerateView = null;
        target = null;
    }

}
