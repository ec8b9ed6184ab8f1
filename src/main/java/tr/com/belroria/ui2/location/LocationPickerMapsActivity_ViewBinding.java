/*
 * Connects the activity's map blocker view and submit button to its fields and sends submit clicks
 * to onClick, using ButterKnife's binding pattern. unbind clears both fields, removes the listener
 * and drops the target, so a second call throws.
 */
package tr.com.belroria.ui2.location;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYButton;

public class LocationPickerMapsActivity_ViewBinding<T extends LocationPickerMapsActivity> implements Unbinder {
  protected T target;

  private View btnLocationPickerSubmitView;

  public LocationPickerMapsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The blocker is stored as a plain View, so it needs no cast.
    target.mapBlockerView = Utils.findRequiredView(source, R.id.mapBlockerView, "field 'mapBlockerView'");
    view = Utils.findRequiredView(source, R.id.btnLocationPickerSubmit, "field 'btnLocationPickerSubmit' and method 'onClick'");
    target.btnLocationPickerSubmit = Utils.castView(view, R.id.btnLocationPickerSubmit, "field 'btnLocationPickerSubmit'", FYButton.class);
    btnLocationPickerSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The activity's onClick takes no arguments, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapBlockerView = null;
    target.btnLocationPickerSubmit = null;

    // The listener is removed before the view reference is dropped, so the button no longer holds
    // the anonymous listener or, through it, the activity.
    btnLocationPickerSubmitView.setOnClickListener(null);
    btnLocationPickerSubmitView = null;

    this.target = null;
  }
}
