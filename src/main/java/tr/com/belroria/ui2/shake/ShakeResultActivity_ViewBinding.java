/*
 * Fills the shake result list field from the given root view and clears it on unbind; the lookup
 * is required, so a layout without the id fails during binding.
 */
package tr.com.belroria.ui2.shake;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.com.belroria.R;

public class ShakeResultActivity_ViewBinding<T extends ShakeResultActivity> implements Unbinder {
  protected T target;

  public ShakeResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvShakeResultList = Utils.findRequiredViewAsType(source, R.id.lvShakeResultList, "field 'lvShakeResultList'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw at the check above.
    this.target = null;

    target.lvShakeResultList = null;
  }
}
