/*
 * Binds MyFavoriteProductListActivity's product list and empty-info panel by resource id onto the
 * activity's fields, and nulls them in unbind. Each lookup fails if the view is missing or of
 * another class. Clearing target at the end marks the binding as released, so a second unbind
 * throws IllegalStateException.
 */
package tr.com.belroria.ui2.myaccount;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.com.belroria.R;

public class MyFavoriteProductListActivity_ViewBinding<T extends MyFavoriteProductListActivity> implements Unbinder {
  protected T target;

  public MyFavoriteProductListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvMyFavProductList = Utils.findRequiredViewAsType(source, R.id.lvMyFavProductList, "field 'lvMyFavProductList'", ListView.class);
    target.llMyFavProductEmptyInfo = Utils.findRequiredViewAsType(source, R.id.llMyFavProductEmptyInfo, "field 'llMyFavProductEmptyInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMyFavProductList = null;
    target.llMyFavProductEmptyInfo = null;

    this.target = null;
  }
}
