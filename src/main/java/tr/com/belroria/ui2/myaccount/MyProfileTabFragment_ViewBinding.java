/*
 * Looks up the profile form's four text fields and its update button in the inflated layout and
 * stores them in the fragment. Taps on the button go to the fragment's no-argument onClick().
 * unbind() clears every field, detaches the click listener and then marks itself cleared. Each
 * lookup throws when an id is missing or the view has the wrong type.
 */
package tr.com.belroria.ui2.myaccount;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYButton;
import tr.com.belroria.widget.FYEditText;

public class MyProfileTabFragment_ViewBinding<T extends MyProfileTabFragment> implements Unbinder {
  protected T target;

  private View btnProfileUpdateInfoView;

  public MyProfileTabFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etProfileFirstName = Utils.findRequiredViewAsType(source, R.id.etProfileFirstName, "field 'etProfileFirstName'", FYEditText.class);
    target.etProfileLastName = Utils.findRequiredViewAsType(source, R.id.etProfileLastName, "field 'etProfileLastName'", FYEditText.class);
    target.etProfileMobilePhone = Utils.findRequiredViewAsType(source, R.id.etProfileMobilePhone, "field 'etProfileMobilePhone'", FYEditText.class);
    target.etProfileEmail = Utils.findRequiredViewAsType(source, R.id.etProfileEmail, "field 'etProfileEmail'", FYEditText.class);
    view = Utils.findRequiredView(source, R.id.btnProfileUpdateInfo, "field 'btnProfileUpdateInfo' and method 'onClick'");
    target.btnProfileUpdateInfo = Utils.castView(view, R.id.btnProfileUpdateInfo, "field 'btnProfileUpdateInfo'", FYButton.class);
    // The button is also kept here so that unbind() can remove its listener after the fragment's
    // field has been nulled.
    btnProfileUpdateInfoView = view;
    // The debouncing listener lets one tap through per frame, which keeps a quick double tap from
    // sending two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind() is reported as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etProfileFirstName = null;
    target.etProfileLastName = null;
    target.etProfileMobilePhone = null;
    target.etProfileEmail = null;
    target.btnProfileUpdateInfo = null;

    btnProfileUpdateInfoView.setOnClickListener(null);
    btnProfileUpdateInfoView = null;

    this.target = null;
  }
}
