/*
 * Wires the account home screen's views to its fields and routes the five button clicks to its
 * onClick, then undoes both in unbind. Each button is looked up once, cast to FYTextView, stored
 * in the target field and also kept here, so unbind can still detach its listener after the target
 * fields are nulled.
 */
package tr.com.belroria.ui2.myaccount;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYTextView;

public class MyAccountHomeActivity_ViewBinding<T extends MyAccountHomeActivity> implements Unbinder {
    protected T target;

    /**
     * Own references to the clickable views; the target fields are already null by the time unbind
     * removes the listeners.
     */
    private View viewAuthType;
    private View viewMyProfile;
    private View viewUserAgreement;
    private View viewAboutUs;
    private View viewFAQ;

    public MyAccountHomeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is missing from the layout or the view has the wrong
        // type, and the quoted description names the field in that error.
        target.rlMyAccountHomeRoot = Utils.findRequiredViewAsType(source, R.id.rlMyAccountHomeRoot, "field 'rlMyAccountHomeRoot'", RelativeLayout.class);
        target.tvMyAccountVersion = Utils.findRequiredViewAsType(source, R.id.tvMyAccountVersion, "field 'tvMyAccountVersion'", FYTextView.class);

        // The description mentions both the field and onClick because this one view serves both
        // bindings.
        view = Utils.findRequiredView(source, R.id.btnMyAccountAuthType, "field 'btnMyAccountAuthType' and method 'onClick'");
        target.btnMyAccountAuthType = Utils.castView(view, R.id.btnMyAccountAuthType, "field 'btnMyAccountAuthType'", FYTextView.class);
        viewAuthType = view;
        // The debouncing listener filters out taps that arrive before the previous one has been
        // handled, then calls the activity's onClick with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnMyAccountUserAgreement, "field 'btnMyAccountUserAgreement' and method 'onClick'");
        target.btnMyAccountUserAgreement = Utils.castView(view, R.id.btnMyAccountUserAgreement, "field 'btnMyAccountUserAgreement'", FYTextView.class);
        viewUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnMyAccountMyProfile, "field 'btnMyAccountMyProfile' and method 'onClick'");
        target.btnMyAccountMyProfile = Utils.castView(view, R.id.btnMyAccountMyProfile, "field 'btnMyAccountMyProfile'", FYTextView.class);
        viewMyProfile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnMyAccountAboutUs, "field 'btnMyAccountAboutUs' and method 'onClick'");
        target.btnMyAccountAboutUs = Utils.castView(view, R.id.btnMyAccountAboutUs, "field 'btnMyAccountAboutUs'", FYTextView.class);
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnMyAccountFAQ, "field 'btnMyAccountFAQ' and method 'onClick'");
        target.btnMyAccountFAQ = Utils.castView(view, R.id.btnMyAccountFAQ, "field 'btnMyAccountFAQ'", FYTextView.class);
        viewFAQ = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // tvVersionInfo is bound even though it has no listener; onCreate hides it.
        target.tvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tvVersionInfo, "field 'tvVersionInfo'", FYTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since target is cleared at the end of the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.rlMyAccountHomeRoot = null;
        target.tvMyAccountVersion = null;

        target.btnMyAccountAuthType = null;
        target.btnMyAccountUserAgreement = null;
        target.btnMyAccountMyProfile = null;
        target.btnMyAccountAboutUs = null;
        target.btnMyAccountFAQ = null;
        target.tvVersionInfo = null;

        // Removing each listener drops the anonymous class's reference to the activity, so views
        // that outlive it do not keep it in memory.
        viewAuthType.setOnClickListener(null);
        viewAuthType = null;
        viewUserAgreement.setOnClickListener(null);
        viewUserAgreement = null;
        viewMyProfile.setOnClickListener(null);
        viewMyProfile = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
        viewFAQ.setOnClickListener(null);
        viewFAQ = null;

        this.target = null;
    }
}
