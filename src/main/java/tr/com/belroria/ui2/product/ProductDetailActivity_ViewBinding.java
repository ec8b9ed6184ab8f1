/*
 * Connects ProductDetailActivity's annotated fields and its click handler to the views under a
 * given root. The constructor looks up each required view, casts it to the field's type and stores
 * it on the target. For the six clickable views it also installs a debouncing listener that
 * forwards to target.onClick. unbind reverses this by clearing the target's fields and the
 * listeners, and it may be called only once.
 */
package tr.com.belroria.ui2.product;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYButton;
import tr.com.belroria.widget.FYTextView;

public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; a null value marks the binding as released.
   */
  protected T target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the target's
   * own fields have been cleared.
   */
  private View productImageView;

  private View shareView;

  private View addToBasketView;

  private View increaseView;

  private View decreaseView;

  private View optionsView;

  /**
   * source is the root that every view is searched under; the target's fields are filled as a side
   * effect.
   */
  public ProductDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not under source, quoting this description of the
    // field and method in its message.
    view = Utils.findRequiredView(source, R.id.ivProductDetailProductImage, "field 'ivProductDetailProductImage' and method 'onClick'");
    target.ivProductDetailProductImage = Utils.castView(view, R.id.ivProductDetailProductImage, "field 'ivProductDetailProductImage'", ImageView.class);
    productImageView = view;
    // The library's debouncing wrapper filters rapid repeat clicks before calling target.onClick,
    // which then dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are looked up and cast in a single step.
    target.tvProductDetailSubTitle = Utils.findRequiredViewAsType(source, R.id.tvProductDetailSubTitle, "field 'tvProductDetailSubTitle'", FYTextView.class);
    target.tvProductDetailProductName = Utils.findRequiredViewAsType(source, R.id.tvProductDetailProductName, "field 'tvProductDetailProductName'", FYTextView.class);
    // Only the field is bound here; the activity sets the checkbox's change listener itself in
    // onCreate.
    target.cbProductDetailFav = Utils.findRequiredViewAsType(source, R.id.cbProductDetailFav, "field 'cbProductDetailFav'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ibProductDetailShare, "field 'ibProductDetailShare' and method 'onClick'");
    target.ibProductDetailShare = Utils.castView(view, R.id.ibProductDetailShare, "field 'ibProductDetailShare'", ImageButton.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvProductDetailPrice = Utils.findRequiredViewAsType(source, R.id.tvProductDetailPrice, "field 'tvProductDetailPrice'", FYTextView.class);
    target.tvProductDetailDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tvProductDetailDeliveryTime, "field 'tvProductDetailDeliveryTime'", FYTextView.class);
    view = Utils.findRequiredView(source, R.id.btnProductDetailAddToBasket, "field 'btnProductDetailAddToBasket' and method 'onClick'");
    target.btnProductDetailAddToBasket = Utils.castView(view, R.id.btnProductDetailAddToBasket, "field 'btnProductDetailAddToBasket'", FYButton.class);
    addToBasketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnProductDetailIncrease, "field 'btnProductDetailIncrease' and method 'onClick'");
    target.btnProductDetailIncrease = Utils.castView(view, R.id.btnProductDetailIncrease, "field 'btnProductDetailIncrease'", FYButton.class);
    increaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvProductDetailQuantity = Utils.findRequiredViewAsType(source, R.id.tvProductDetailQuantity, "field 'tvProductDetailQuantity'", FYTextView.class);
    view = Utils.findRequiredView(source, R.id.btnProductDetailDecrease, "field 'btnProductDetailDecrease' and method 'onClick'");
    target.btnProductDetailDecrease = Utils.castView(view, R.id.btnProductDetailDecrease, "field 'btnProductDetailDecrease'", FYButton.class);
    decreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnProductDetailOptions, "field 'btnProductDetailOptions' and method 'onClick'");
    target.btnProductDetailOptions = Utils.castView(view, R.id.btnProductDetailOptions, "field 'btnProductDetailOptions'", FYButton.class);
    optionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivProductDetailProductImage = null;
    target.tvProductDetailSubTitle = null;
    target.tvProductDetailProductName = null;
    target.cbProductDetailFav = null;
    target.ibProductDetailShare = null;
    target.tvProductDetailPrice = null;
    target.tvProductDetailDeliveryTime = null;
    target.btnProductDetailAddToBasket = null;
    target.btnProductDetailIncrease = null;
    target.tvProductDetailQuantity = null;
    target.btnProductDetailDecrease = null;
    target.btnProductDetailOptions = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the released activity.
    productImageView.setOnClickListener(null);
    productImageView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    addToBasketView.setOnClickListener(null);
    addToBasketView = null;
    increaseView.setOnClickListener(null);
    increaseView = null;
    decreaseView.setOnClickListener(null);
    decreaseView = null;
    optionsView.setOnClickListener(null);
    optionsView = null;

    this.target = null;
  }
}
