/*
 * Connects the views in the HomeActivityBACKUP layout to the activity's fields and sends clicks on
 * four buttons to its onClick, using ButterKnife's binding pattern. The constructor finds each
 * required view in the source view and casts it to the expected widget type. It keeps the
 * clickable views in private fields so that unbind can detach their listeners later. unbind clears
 * every field on the target and removes every listener, then drops the target, so calling it a
 * second time throws.
 */
package tr.com.belroria.ui2.home.backup;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYTextView;

/**
 * The type parameter lets the same binding serve HomeActivityBACKUP or any subclass of it.
 */
public class HomeActivityBACKUP_ViewBinding<T extends HomeActivityBACKUP> implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value here means the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * These view references exist only so unbind can remove the click listeners, even after the
   * target's own fields have been set to null.
   */
  private View btnNearByMeView;

  private View btnNearByAddressView;

  private View btnSearchByNameView;

  private View btnRateLastOrderView;

  public HomeActivityBACKUP_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string becomes
    // part of that error message.
    view = Utils.findRequiredView(source, R.id.btnNearByMe, "field 'btnNearByMe' and method 'onClick'");
    target.btnNearByMe = Utils.castView(view, R.id.btnNearByMe, "field 'btnNearByMe'", FYTextView.class);
    btnNearByMeView = view;
    // The debouncing listener drops a repeat click that arrives while an earlier one is still
    // being dispatched, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four buttons share the single target.onClick, which gets the clicked view so it can
        // tell them apart.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNearByAddress, "field 'btnNearByAddress' and method 'onClick'");
    target.btnNearByAddress = Utils.castView(view, R.id.btnNearByAddress, "field 'btnNearByAddress'", FYTextView.class);
    btnNearByAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearchByName, "field 'btnSearchByName' and method 'onClick'");
    target.btnSearchByName = Utils.castView(view, R.id.btnSearchByName, "field 'btnSearchByName'", FYTextView.class);
    btnSearchByNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These three views are bound as fields only and have no listener, so unbind needs no separate
    // reference to them.
    target.vpHomeCampaignPager = Utils.findRequiredViewAsType(source, R.id.vpHomeCampaignPager, "field 'vpHomeCampaignPager'", ViewPager.class);
    target.cpiHomeCampaignIndicator = Utils.findRequiredViewAsType(source, R.id.cpiHomeCampaignIndicator, "field 'cpiHomeCampaignIndicator'", CirclePageIndicator.class);
    target.rlCampaignsRoot = Utils.findRequiredViewAsType(source, R.id.rlCampaignsRoot, "field 'rlCampaignsRoot'", RelativeLayout.class);
    // This button has a click binding but no field on the target, so there is no cast and no field
    // to clear later.
    view = Utils.findRequiredView(source, R.id.btnRateLastOrder, "method 'onClick'");
    btnRateLastOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnNearByMe = null;
    target.btnNearByAddress = null;
    target.btnSearchByName = null;
    target.vpHomeCampaignPager = null;
    target.cpiHomeCampaignIndicator = null;
    target.rlCampaignsRoot = null;

    // Removing the listeners drops the anonymous listeners, each of which holds a reference to the
    // target.
    btnNearByMeView.setOnClickListener(null);
    btnNearByMeView = null;
    btnNearByAddressView.setOnClickListener(null);
    btnNearByAddressView = null;
    btnSearchByNameView.setOnClickListener(null);
    btnSearchByNameView = null;
    btnRateLastOrderView.setOnClickListener(null);
    btnRateLastOrderView = null;

    // Clearing target last is what makes the null check at the top reject a second unbind.
    this.target = null;
  }
}
