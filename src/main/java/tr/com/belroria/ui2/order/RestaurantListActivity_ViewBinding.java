/*
 * Connects RestaurantListActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view by id in source and assigns it to the activity's field,
 * and it routes clicks on the location button through a debouncing listener to target.onClick.
 * unbind clears the same fields and detaches the listener, and it may run only once, since a
 * second call finds target null and throws IllegalStateException.
 */
package tr.com.belroria.ui2.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYTextView;

public class RestaurantListActivity_ViewBinding<T extends RestaurantListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the activity's field so unbind can still detach the click listener after it
   * has nulled that field.
   */
  private View btnNearByListLocationView;

  public RestaurantListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rlNerByListEmptyInfo = Utils.findRequiredViewAsType(source, R.id.rlNerByListEmptyInfo, "field 'rlNerByListEmptyInfo'", RelativeLayout.class);
    target.llNearByListTotalCountRoot = Utils.findRequiredViewAsType(source, R.id.llNearByListTotalCountRoot, "field 'llNearByListTotalCountRoot'", LinearLayout.class);
    target.llNearByListLocationRoot = Utils.findRequiredViewAsType(source, R.id.llNearByListLocationRoot, "field 'llNearByListLocationRoot'", LinearLayout.class);
    target.lvNearByList = Utils.findRequiredViewAsType(source, R.id.lvNearByList, "field 'lvNearByList'", ListView.class);
    target.tvNearByResultCount = Utils.findRequiredViewAsType(source, R.id.tvNearByResultCount, "field 'tvNearByResultCount'", FYTextView.class);
    // findRequiredView throws if the id is missing from source, so a layout without the button
    // fails at bind time rather than on first use.
    View view = Utils.findRequiredView(source, R.id.btnNearByListLocation, "field 'btnNearByListLocation' and method 'onClick'");
    target.btnNearByListLocation = Utils.castView(view, R.id.btnNearByListLocation, "field 'btnNearByListLocation'", Button.class);
    btnNearByListLocationView = view;
    // The debouncing listener drops a click that comes right after one already handled, so a
    // double tap opens one popup, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlNerByListEmptyInfo = null;
    target.llNearByListTotalCountRoot = null;
    target.llNearByListLocationRoot = null;
    target.lvNearByList = null;
    target.tvNearByResultCount = null;
    target.btnNearByListLocation = null;

    btnNearByListLocationView.setOnClickListener(null);
    btnNearByListLocationView = null;

    this.target = null;
  }
}
