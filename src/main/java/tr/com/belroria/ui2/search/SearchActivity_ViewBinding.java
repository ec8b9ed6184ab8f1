/*
 * Fills the search screen's result list and empty-notice fields from the given root view, and
 * clears them on unbind. Both lookups are required, so a layout missing either id fails while
 * binding instead of later.
 */
package tr.com.belroria.ui2.search;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.com.belroria.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  public SearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvSearchResultList = Utils.findRequiredViewAsType(source, R.id.lvSearchResultList, "field 'lvSearchResultList'", ListView.class);
    target.rlSearchResultEmptyInfo = Utils.findRequiredViewAsType(source, R.id.rlSearchResultEmptyInfo, "field 'rlSearchResultEmptyInfo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is set to null before the fields are cleared, so a second unbind fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSearchResultList = null;
    target.rlSearchResultEmptyInfo = null;
  }
}
