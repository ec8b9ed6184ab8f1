/*
 * Binds the saved-card ListView from the inflated layout to the activity field. unbind() nulls
 * that field and rejects a second call.
 */
package tr.com.belroria.ui2.myaccount;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.com.belroria.R;

public class MySavedCreditCardsActivity_ViewBinding<T extends MySavedCreditCardsActivity> implements Unbinder {
  protected T target;

  public MySavedCreditCardsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvMySavedCreditCardList = Utils.findRequiredViewAsType(source, R.id.lvMySavedCreditCardList, "field 'lvMySavedCreditCardList'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind(), so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMySavedCreditCardList = null;

    this.target = null;
  }
}
