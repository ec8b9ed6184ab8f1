/*
 * Binds the pickup restaurant map screen's submit button and info-panel views to a
 * PickupRestaurantPickerMapsActivity and routes taps on the button to its onClick. Each id is
 * looked up in the source view tree and cast to its widget type, and the required lookups throw if
 * one is missing. unbind nulls those fields, removes the listener and clears the target so it can
 * run only once.
 */
package tr.com.belroria.ui2.shoppingcart;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYButton;

public class PickupRestaurantPickerMapsActivity_ViewBinding<T extends PickupRestaurantPickerMapsActivity> implements Unbinder {
    protected T target;

    private View btnRestaurantPickerSubmitView;

    public PickupRestaurantPickerMapsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view = source;
        // The submit button is looked up once and used for both the typed field and the debounced
        // click listener.
        view = Utils.findRequiredView(view, R.id.btnRestaurantPickerSubmit, "field 'btnRestaurantPickerSubmit' and method 'onClick'");
        target.btnRestaurantPickerSubmit = Utils.castView(view, R.id.btnRestaurantPickerSubmit, "field 'btnRestaurantPickerSubmit'", FYButton.class);
        btnRestaurantPickerSubmitView = view;
        // Debouncing drops rapid repeated taps, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // The remaining lookups start from source, since view now refers to the button and
        // searching inside it would not reach the info panel.
        target.rlRestaurantPickerRestaurantInfoRoot = Utils.findRequiredViewAsType(source, R.id.rlRestaurantPickerRestaurantInfoRoot, "field 'rlRestaurantPickerRestaurantInfoRoot'", RelativeLayout.class);
        target.tvRestaurantPickerBrandAndRestaurantName = Utils.findRequiredViewAsType(source, R.id.tvRestaurantPickerBrandAndRestaurantName, "field 'tvRestaurantPickerBrandAndRestaurantName'", TextView.class);
        target.tvRestaurantPickerDistance = Utils.findRequiredViewAsType(source, R.id.tvRestaurantPickerDistance, "field 'tvRestaurantPickerDistance'", TextView.class);
        target.tvRestaurantPickerWorkingHours = Utils.findRequiredViewAsType(source, R.id.tvRestaurantPickerWorkingHours, "field 'tvRestaurantPickerWorkingHours'", TextView.class);
        target.tvRestaurantPickerAddress = Utils.findRequiredViewAsType(source, R.id.tvRestaurantPickerAddress, "field 'tvRestaurantPickerAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A binding whose target is already cleared has been unbound once, so calling it again
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnRestaurantPickerSubmit = null;
        target.rlRestaurantPickerRestaurantInfoRoot = null;
        target.tvRestaurantPickerBrandAndRestaurantName = null;
        target.tvRestaurantPickerDistance = null;
        target.tvRestaurantPickerWorkingHours = null;
        target.tvRestaurantPickerAddress = null;

        // The stored button view still holds the listener after the target's field is cleared, so
        // the listener is removed through it.
        btnRestaurantPickerSubmitView.setOnClickListener(null);
        btnRestaurantPickerSubmitView = null;

        this.target = null;
    }
}
