/*
 * Binds the checkout options screen's layout to the target activity. The price, delivery, payment,
 * note and saved-card sections are looked up by id and stored in the activity's fields, and
 * thirteen tappable views are wired to it. All thirteen call the same onClick(View), so the
 * activity decides what a tap means from the view it receives. The clickable views are also held
 * in private fields here, because unbind needs them to detach listeners after it has nulled the
 * activity's fields. Construction throws on any missing or wrongly typed view, and unbind works
 * only once.
 */
package tr.com.belroria.ui2.shoppingcart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYButton;
import tr.com.belroria.widget.FYEditText;
import tr.com.belroria.widget.FYTextView;

public class ShoppingCartOptionsActivity_ViewBinding<T extends ShoppingCartOptionsActivity> implements Unbinder {
  protected T target;

  /**
   * There is one field per clickable view, in the order they are bound. Each is set in the
   * constructor, cleared in unbind, and read nowhere else.
   */
  private View viewDsc;
  private View viewNoteSave;
  private View viewSavedNotes;
  private View viewNoteDelete;
  private View viewDeliveryAddressPicker;
  private View viewDeliveryType;
  private View viewDeliveryPickupHour;
  private View viewDeliveryAddressHour;
  private View viewDeliveryLocationHour;
  private View viewDeliveryLocationPicker;
  private View viewDeliveryPickupRestaurantPicker;
  private View viewComplete;
  private View viewSavedCCDeleteCard;

  public ShoppingCartOptionsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This variable is reused for each clickable view: the view is looked up as a plain View, cast
    // into the target field, kept in a private field, and then given its listener.
    View view;
    // These containers for price, pickup, payment type, delivery address, delivery location and
    // item list are only stored; no listener is attached to them here.
    target.llSCOPriceRoot = Utils.findRequiredViewAsType(source, R.id.llSCOPriceRoot, "field 'llSCOPriceRoot'", LinearLayout.class);
    target.llSCOptionsDeliveryPickUpRoot = Utils.findRequiredViewAsType(source, R.id.llSCOptionsDeliveryPickUpRoot, "field 'llSCOptionsDeliveryPickUpRoot'", LinearLayout.class);
    target.llSCOptionsPaymentTypeRoot = Utils.findRequiredViewAsType(source, R.id.llSCOptionsPaymentTypeRoot, "field 'llSCOptionsPaymentTypeRoot'", LinearLayout.class);
    target.llSCOptionsDeliveryAddressRoot = Utils.findRequiredViewAsType(source, R.id.llSCOptionsDeliveryAddressRoot, "field 'llSCOptionsDeliveryAddressRoot'", LinearLayout.class);
    target.llSCOptionsDeliveryLocationRoot = Utils.findRequiredViewAsType(source, R.id.llSCOptionsDeliveryLocationRoot, "field 'llSCOptionsDeliveryLocationRoot'", LinearLayout.class);
    target.llSCOptionsItemListRoot = Utils.findRequiredViewAsType(source, R.id.llSCOptionsItemListRoot, "field 'llSCOptionsItemListRoot'", LinearLayout.class);
    // FYTextView is the app's own widget, so the cast throws if the layout declares a different
    // class for these ids.
    target.tvSCOptionsItems = Utils.findRequiredViewAsType(source, R.id.tvSCOptionsItems, "field 'tvSCOptionsItems'", FYTextView.class);
    target.tvSCOptionsTotalAmountTotal = Utils.findRequiredViewAsType(source, R.id.tvSCOptionsTotalAmountTotal, "field 'tvSCOptionsTotalAmountTotal'", FYTextView.class);
    target.tvSCOptionsTotalAmountGrand = Utils.findRequiredViewAsType(source, R.id.tvSCOptionsTotalAmountGrand, "field 'tvSCOptionsTotalAmountGrand'", FYTextView.class);
    // The DSC label is both a field and a click target, and the description string names both uses
    // so that a failed lookup reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.tvSCOptionsDSC, "field 'tvSCOptionsDSC' and method 'onClick'");
    target.tvSCOptionsDSC = Utils.castView(view, R.id.tvSCOptionsDSC, "field 'tvSCOptionsDSC'", FYTextView.class);
    viewDsc = view;
    // Debouncing drops a click that comes in the same frame as an earlier one on any view bound
    // this way. This guards the shared onClick(View) against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Saving, listing and deleting order notes all reach onClick(View) as well, and the activity
    // can tell them apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.tvSCOptionsNoteSave, "field 'tvSCOptionsNoteSave' and method 'onClick'");
    target.tvSCOptionsNoteSave = Utils.castView(view, R.id.tvSCOptionsNoteSave, "field 'tvSCOptionsNoteSave'", FYTextView.class);
    viewNoteSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSCOptionsSavedNotes, "field 'tvSCOptionsSavedNotes' and method 'onClick'");
    target.tvSCOptionsSavedNotes = Utils.castView(view, R.id.tvSCOptionsSavedNotes, "field 'tvSCOptionsSavedNotes'", FYTextView.class);
    viewSavedNotes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSCOptionsNoteDelete, "field 'tvSCOptionsNoteDelete' and method 'onClick'");
    target.tvSCOptionsNoteDelete = Utils.castView(view, R.id.tvSCOptionsNoteDelete, "field 'tvSCOptionsNoteDelete'", FYTextView.class);
    viewNoteDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pickup info text is display only: it gets no listener and no private view field.
    target.tvSCOptionsDeliveryPickupInfo = Utils.findRequiredViewAsType(source, R.id.tvSCOptionsDeliveryPickupInfo, "field 'tvSCOptionsDeliveryPickupInfo'", FYTextView.class);
    // The address picker, delivery type, the three hour buttons, the location picker and the
    // restaurant picker all follow the same pattern, each an FYButton calling onClick(View).
    view = Utils.findRequiredView(source, R.id.btnSCOptionsDeliveryAddressPicker, "field 'btnSCOptionsDeliveryAddressPicker' and method 'onClick'");
    target.btnSCOptionsDeliveryAddressPicker = Utils.castView(view, R.id.btnSCOptionsDeliveryAddressPicker, "field 'btnSCOptionsDeliveryAddressPicker'", FYButton.class);
    viewDeliveryAddressPicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSCOptionsDeliveryType, "field 'btnSCOptionsDeliveryType' and method 'onClick'");
    target.btnSCOptionsDeliveryType = Utils.castView(view, R.id.btnSCOptionsDeliveryType, "field 'btnSCOptionsDeliveryType'", FYButton.class);
    viewDeliveryType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Pickup, address and location delivery each have their own hour button, and each keeps its
    // own view field so that unbind can detach all three.
    view = Utils.findRequiredView(source, R.id.btnSCOptionsDeliveryPickupHour, "field 'btnSCOptionsDeliveryPickupHour' and method 'onClick'");
    target.btnSCOptionsDeliveryPickupHour = Utils.castView(view, R.id.btnSCOptionsDeliveryPickupHour, "field 'btnSCOptionsDeliveryPickupHour'", FYButton.class);
    viewDeliveryPickupHour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSCOptionsDeliveryAddressHour, "field 'btnSCOptionsDeliveryAddressHour' and method 'onClick'");
    target.btnSCOptionsDeliveryAddressHour = Utils.castView(view, R.id.btnSCOptionsDeliveryAddressHour, "field 'btnSCOptionsDeliveryAddressHour'", FYButton.class);
    viewDeliveryAddressHour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSCOptionsDeliveryLocationHour, "field 'btnSCOptionsDeliveryLocationHour' and method 'onClick'");
    target.btnSCOptionsDeliveryLocationHour = Utils.castView(view, R.id.btnSCOptionsDeliveryLocationHour, "field 'btnSCOptionsDeliveryLocationHour'", FYButton.class);
    viewDeliveryLocationHour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSCOptionsDeliveryLocationPicker, "field 'btnSCOptionsDeliveryLocationPicker' and method 'onClick'");
    target.btnSCOptionsDeliveryLocationPicker = Utils.castView(view, R.id.btnSCOptionsDeliveryLocationPicker, "field 'btnSCOptionsDeliveryLocationPicker'", FYButton.class);
    viewDeliveryLocationPicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSCOptionsDeliveryPickupRestaurantPicker, "field 'btnSCOptionsDeliveryPickupRestaurantPicker' and method 'onClick'");
    target.btnSCOptionsDeliveryPickupRestaurantPicker = Utils.castView(view, R.id.btnSCOptionsDeliveryPickupRestaurantPicker, "field 'btnSCOptionsDeliveryPickupRestaurantPicker'", FYButton.class);
    viewDeliveryPickupRestaurantPicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two order note fields are bound separately, both as FYEditText, and neither gets a
    // listener.
    target.etSCOptionsOrderNote = Utils.findRequiredViewAsType(source, R.id.etSCOptionsOrderNote, "field 'etSCOptionsOrderNote'", FYEditText.class);
    target.etSCOptionsOrderNote2 = Utils.findRequiredViewAsType(source, R.id.etSCOptionsOrderNote2, "field 'etSCOptionsOrderNote2'", FYEditText.class);
    // The complete button shares the one handler too, so a debounced tap here cannot be followed
    // in the same frame by a tap on another bound view.
    view = Utils.findRequiredView(source, R.id.btnSCOptionsComplete, "field 'btnSCOptionsComplete' and method 'onClick'");
    target.btnSCOptionsComplete = Utils.castView(view, R.id.btnSCOptionsComplete, "field 'btnSCOptionsComplete'", FYButton.class);
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The payment type list, the DSC row and checkbox, and the saved-card root are only stored;
    // the checkbox gets no listener here.
    target.lvSCOptionsPaymentTypes = Utils.findRequiredViewAsType(source, R.id.lvSCOptionsPaymentTypes, "field 'lvSCOptionsPaymentTypes'", ListView.class);
    target.llSCOptionsDSCRoot = Utils.findRequiredViewAsType(source, R.id.llSCOptionsDSCRoot, "field 'llSCOptionsDSCRoot'", LinearLayout.class);
    target.cbSCOptionsDSC = Utils.findRequiredViewAsType(source, R.id.cbSCOptionsDSC, "field 'cbSCOptionsDSC'", CheckBox.class);
    target.llSCOptionsSavedCCRoot = Utils.findRequiredViewAsType(source, R.id.llSCOptionsSavedCCRoot, "field 'llSCOptionsSavedCCRoot'", LinearLayout.class);
    // Deleting a saved card is the last click target and routes to the same onClick(View).
    view = Utils.findRequiredView(source, R.id.btnSCOptionsSavedCCDeleteCard, "field 'btnSCOptionsSavedCCDeleteCard' and method 'onClick'");
    target.btnSCOptionsSavedCCDeleteCard = Utils.castView(view, R.id.btnSCOptionsSavedCCDeleteCard, "field 'btnSCOptionsSavedCCDeleteCard'", FYButton.class);
    viewSavedCCDeleteCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The saved-card list is the last lookup. If it is missing, construction throws after all the
    // earlier listeners are already attached.
    target.lvSCOptionsSavedCCCards = Utils.findRequiredViewAsType(source, R.id.lvSCOptionsSavedCCCards, "field 'lvSCOptionsSavedCCCards'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled, so the activity no longer refers to views from
    // this layout.
    target.llSCOPriceRoot = null;
    target.llSCOptionsDeliveryPickUpRoot = null;
    target.llSCOptionsPaymentTypeRoot = null;
    target.llSCOptionsDeliveryAddressRoot = null;
    target.llSCOptionsDeliveryLocationRoot = null;
    target.llSCOptionsItemListRoot = null;
    target.tvSCOptionsItems = null;
    target.tvSCOptionsTotalAmountTotal = null;
    target.tvSCOptionsTotalAmountGrand = null;
    target.tvSCOptionsDSC = null;
    target.tvSCOptionsNoteSave = null;
    target.tvSCOptionsSavedNotes = null;
    target.tvSCOptionsNoteDelete = null;
    target.tvSCOptionsDeliveryPickupInfo = null;
    target.btnSCOptionsDeliveryAddressPicker = null;
    target.btnSCOptionsDeliveryType = null;
    target.btnSCOptionsDeliveryPickupHour = null;
    target.btnSCOptionsDeliveryAddressHour = null;
    target.btnSCOptionsDeliveryLocationHour = null;
    target.btnSCOptionsDeliveryLocationPicker = null;
    target.btnSCOptionsDeliveryPickupRestaurantPicker = null;
    target.etSCOptionsOrderNote = null;
    target.etSCOptionsOrderNote2 = null;
    target.btnSCOptionsComplete = null;
    target.lvSCOptionsPaymentTypes = null;
    target.llSCOptionsDSCRoot = null;
    target.cbSCOptionsDSC = null;
    target.llSCOptionsSavedCCRoot = null;
    target.btnSCOptionsSavedCCDeleteCard = null;
    target.lvSCOptionsSavedCCCards = null;

    // Each listener is an anonymous class holding the final target, so clearing it stops these
    // views from keeping the activity reachable.
    viewDsc.setOnClickListener(null);
    viewDsc = null;
    viewNoteSave.setOnClickListener(null);
    viewNoteSave = null;
    viewSavedNotes.setOnClickListener(null);
    viewSavedNotes = null;
    viewNoteDelete.setOnClickListener(null);
    viewNoteDelete = null;
    viewDeliveryAddressPicker.setOnClickListener(null);
    viewDeliveryAddressPicker = null;
    viewDeliveryType.setOnClickListener(null);
    viewDeliveryType = null;
    viewDeliveryPickupHour.setOnClickListener(null);
    viewDeliveryPickupHour = null;
    viewDeliveryAddressHour.setOnClickListener(null);
    viewDeliveryAddressHour = null;
    viewDeliveryLocationHour.setOnClickListener(null);
    viewDeliveryLocationHour = null;
    viewDeliveryLocationPicker.setOnClickListener(null);
    viewDeliveryLocationPicker = null;
    viewDeliveryPickupRestaurantPicker.setOnClickListener(null);
    viewDeliveryPickupRestaurantPicker = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewSavedCCDeleteCard.setOnClickListener(null);
    viewSavedCCDeleteCard = null;

    // target is cleared last, after all its fields, so a later call hits the check above.
    this.target = null;
  }
}
