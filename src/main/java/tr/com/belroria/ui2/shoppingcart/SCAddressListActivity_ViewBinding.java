/*
 * Finds the address ListView in the inflated layout and stores it in the activity's field. unbind
 * clears that field again and may run only once: a second call throws IllegalStateException.
 */
package tr.com.belroria.ui2.shoppingcart;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.com.belroria.R;

public class SCAddressListActivity_ViewBinding<T extends SCAddressListActivity> implements Unbinder {
  protected T target;

  public SCAddressListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvSCAddressList = Utils.findRequiredViewAsType(source, R.id.lvSCAddressList, "field 'lvSCAddressList'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvSCAddressList = null;

    this.target = null;
  }
}
