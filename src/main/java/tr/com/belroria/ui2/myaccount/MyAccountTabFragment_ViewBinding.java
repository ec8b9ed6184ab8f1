/*
 * Hooks the eight account tab rows to the fragment's onClick and unhooks them in unbind. The
 * fragment has no view fields for these rows, so each looked-up view is kept in a field here, and
 * those fields are what unbind uses to remove the listeners.
 */
package tr.com.belroria.ui2.myaccount;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;

public class MyAccountTabFragment_ViewBinding<T extends MyAccountTabFragment> implements Unbinder {
  protected T target;

  /**
   * One field per clickable row; these are the only references unbind has to them.
   */
  private View viewBringAFriend;
  private View viewSavedCreditCart;
  private View viewInsertCode;
  private View viewMyAddress;
  private View viewOrderTemplate;
  private View viewMyLastOrders;
  private View viewMyFavOrders;
  private View viewMyFavRestaurant;

  public MyAccountTabFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A row missing from the layout makes this lookup throw, with the description naming onClick.
    view = Utils.findRequiredView(source, R.id.tvMyProfileBringAFriend, "method 'onClick'");
    viewBringAFriend = view;
    // Taps arriving before the previous tap has been handled are filtered out; the rest reach the
    // fragment's onClick with the tapped row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    // The remaining rows repeat the same pattern; binding order does not affect which screen
    // onClick chooses, since that is decided by view id.
    view = Utils.findRequiredView(source, R.id.tvMyProfileSavedCreditCart, "method 'onClick'");
    viewSavedCreditCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyProfileInsertCode, "method 'onClick'");
    viewInsertCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyProfileMyAddress, "method 'onClick'");
    viewMyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyProfileOrderTemplate, "method 'onClick'");
    viewOrderTemplate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyProfileMyLastOrders, "method 'onClick'");
    viewMyLastOrders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyProfileMyFavOrders, "method 'onClick'");
    viewMyFavOrders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyProfileMyFavRestaurant, "method 'onClick'");
    viewMyFavRestaurant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is null after the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }


    // Clearing each listener breaks the link from the row back to the fragment, and nulling the
    // field releases this binding's hold on the row.
    viewBringAFriend.setOnClickListener(null);
    viewBringAFriend = null;
    viewSavedCreditCart.setOnClickListener(null);
    viewSavedCreditCart = null;
    viewInsertCode.setOnClickListener(null);
    viewInsertCode = null;
    viewMyAddress.setOnClickListener(null);
    viewMyAddress = null;
    viewOrderTemplate.setOnClickListener(null);
    viewOrderTemplate = null;
    viewMyLastOrders.setOnClickListener(null);
    viewMyLastOrders = null;
    viewMyFavOrders.setOnClickListener(null);
    viewMyFavOrders = null;
    viewMyFavRestaurant.setOnClickListener(null);
    viewMyFavRestaurant = null;

    // Clearing target last is what makes a later unbind call fail the check above.
    this.target = null;
  }
}
