/*
 * Connects the shopping cart screen's views to fields of the target activity and routes their taps
 * to the activity's handlers. The constructor finds every view by id and throws if one is absent
 * or of another type. For clickable views it keeps a private reference so that unbind can detach
 * the listener later. unbind nulls the target's fields, removes every listener and forgets the
 * target, so it works only once.
 */
package tr.com.belroria.ui2.shoppingcart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYButton;

public class ShoppingCartMainActivity_ViewBinding<T extends ShoppingCartMainActivity> implements Unbinder {
  protected T target;

  /**
   * These are kept only so unbind can clear their listeners; three of them have no matching field
   * in the activity.
   */
  private View viewBuy;
  private View viewPosetInfo;
  private View viewShakeSelect;
  private View viewNearByShake;
  private View viewNearByRepeatLastOrder;

  public ShoppingCartMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once as a plain View, so that the same object can be cast into the
    // field, kept for unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.btnShoppingCartMainBuy, "field 'btnShoppingCartMainBuy' and method 'onClick'");
    target.btnShoppingCartMainBuy = Utils.castView(view, R.id.btnShoppingCartMainBuy, "field 'btnShoppingCartMainBuy'", FYButton.class);
    viewBuy = view;
    // ButterKnife's debouncing listener drops a click that arrives in the same frame as an earlier
    // one on any view bound this way, so a double tap on Buy calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvShoppingCartMainOldPrice = Utils.findRequiredViewAsType(source, R.id.tvShoppingCartMainOldPrice, "field 'tvShoppingCartMainOldPrice'", TextView.class);
    target.tvShoppingCartMainTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvShoppingCartMainTotalPrice, "field 'tvShoppingCartMainTotalPrice'", TextView.class);
    target.lvShoppingCartMainList = Utils.findRequiredViewAsType(source, R.id.lvShoppingCartMainList, "field 'lvShoppingCartMainList'", ListView.class);
    target.rlShoppingCartListRoot = Utils.findRequiredViewAsType(source, R.id.rlShoppingCartListRoot, "field 'rlShoppingCartListRoot'", RelativeLayout.class);
    target.svShoppingCartEmptyInfo = Utils.findRequiredViewAsType(source, R.id.svShoppingCartEmptyInfo, "field 'svShoppingCartEmptyInfo'", ScrollView.class);
    target.rgFirstOrderPromotion = Utils.findRequiredViewAsType(source, R.id.rgShoppingCartMainFirstOrderPromotion, "field 'rgFirstOrderPromotion'", RadioGroup.class);
    target.cbShoppingCartMainPoset = Utils.findRequiredViewAsType(source, R.id.cbShoppingCartMainPoset, "field 'cbShoppingCartMainPoset'", CheckBox.class);
    target.rlShoppingCartMainPoset = Utils.findRequiredViewAsType(source, R.id.rlShoppingCartMainPoset, "field 'rlShoppingCartMainPoset'", RelativeLayout.class);
    // The info icon passes the tapped view on to onClick4, unlike Buy, whose handler takes no
    // argument.
    view = Utils.findRequiredView(source, R.id.ivShoppingCartMainPosetInfo, "field 'ivShoppingCartMainPosetInfo' and method 'onClick4'");
    target.ivShoppingCartMainPosetInfo = Utils.castView(view, R.id.ivShoppingCartMainPosetInfo, "field 'ivShoppingCartMainPosetInfo'", ImageView.class);
    viewPosetInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick4(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShoppingCartMainShakeSelect, "method 'onClick2'");
    viewShakeSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick2();
      }
    });
    // This row and the next both call onClick3 with the tapped view, so the activity can tell them
    // apart only by the view it receives.
    view = Utils.findRequiredView(source, R.id.llNearByShake, "method 'onClick3'");
    viewNearByShake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick3(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNearByRepeatLastOrder, "method 'onClick3'");
    viewNearByRepeatLastOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick3(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnShoppingCartMainBuy = null;
    target.tvShoppingCartMainOldPrice = null;
    target.tvShoppingCartMainTotalPrice = null;
    target.lvShoppingCartMainList = null;
    target.rlShoppingCartListRoot = null;
    target.svShoppingCartEmptyInfo = null;
    target.rgFirstOrderPromotion = null;
    target.cbShoppingCartMainPoset = null;
    target.rlShoppingCartMainPoset = null;
    target.ivShoppingCartMainPosetInfo = null;

    // Each anonymous listener holds the final target, so removing the listeners stops these views
    // from keeping the activity reachable.
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewPosetInfo.setOnClickListener(null);
    viewPosetInfo = null;
    viewShakeSelect.setOnClickListener(null);
    viewShakeSelect = null;
    viewNearByShake.setOnClickListener(null);
    viewNearByShake = null;
    viewNearByRepeatLastOrder.setOnClickListener(null);
    viewNearByRepeatLastOrder = null;

    this.target = null;
  }
}
