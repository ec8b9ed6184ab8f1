/*
 * Binds MyFavoriteBrandsActivity's brand list and empty-info panel by resource id onto the
 * activity's fields, and clears them again. The constructor uses findRequiredViewAsType, which
 * fails if a view is missing from source or has another class. unbind nulls both fields and then
 * target, so a second unbind throws IllegalStateException.
 */
package tr.com.belroria.ui2.myaccount;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.com.belroria.R;

public class MyFavoriteBrandsActivity_ViewBinding<T extends MyFavoriteBrandsActivity> implements Unbinder {
  protected T target;

  public MyFavoriteBrandsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvMyFavBrandList = Utils.findRequiredViewAsType(source, R.id.lvMyFavBrandList, "field 'lvMyFavBrandList'", ListView.class);
    target.llMyFavBrandEmptyInfo = Utils.findRequiredViewAsType(source, R.id.llMyFavBrandEmptyInfo, "field 'llMyFavBrandEmptyInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMyFavBrandList = null;
    target.llMyFavBrandEmptyInfo = null;

    this.target = null;
  }
}
