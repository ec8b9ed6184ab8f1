/*
 * Looks up each view field of BrandDetailActivity_v3 by its resource id in a source view, stores
 * it on the activity, and clears those fields again on unbind. The constructor needs every listed
 * id to be present in the source view, because each lookup is required. unbind may run only once
 * per instance, after which the target is released.
 */
package tr.com.belroria.ui2.brand.v3;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.com.belroria.R;

public class BrandDetailActivity_v3_ViewBinding<T extends BrandDetailActivity_v3> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is also how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * Each lookup throws, naming the field, if the id is absent from source or the view is not of
   * the given class. So a layout missing any of these eighteen views stops binding at the first
   * missing one.
   */
  public BrandDetailActivity_v3_ViewBinding(T target, View source) {
    this.target = target;

    target.tvBrandDetailRate = Utils.findRequiredViewAsType(source, R.id.tvBrandDetailRate, "field 'tvBrandDetailRate'", TextView.class);
    target.tvBrandDetailRateCount = Utils.findRequiredViewAsType(source, R.id.tvBrandDetailRateCount, "field 'tvBrandDetailRateCount'", TextView.class);
    target.tvBrandDetailMinPrice = Utils.findRequiredViewAsType(source, R.id.tvBrandDetailMinPrice, "field 'tvBrandDetailMinPrice'", TextView.class);
    target.tvBrandDetailMinDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tvBrandDetailMinDeliveryTime, "field 'tvBrandDetailMinDeliveryTime'", TextView.class);
    target.tvBrandDetailCategories = Utils.findRequiredViewAsType(source, R.id.tvBrandDetailCategories, "field 'tvBrandDetailCategories'", TextView.class);
    target.tvBrandDetailWorkingHours = Utils.findRequiredViewAsType(source, R.id.tvBrandDetailWorkingHours, "field 'tvBrandDetailWorkingHours'", TextView.class);
    target.ivBrandDetailLogo = Utils.findRequiredViewAsType(source, R.id.ivBrandDetailLogo, "field 'ivBrandDetailLogo'", ImageView.class);
    target.ivBrandDetailHero = Utils.findRequiredViewAsType(source, R.id.ivBrandDetailHero, "field 'ivBrandDetailHero'", ImageView.class);
    target.rlBrandDetailInfo = Utils.findRequiredViewAsType(source, R.id.rlBrandDetailInfo, "field 'rlBrandDetailInfo'", RelativeLayout.class);
    target.llToolbarBackRoot = Utils.findRequiredViewAsType(source, R.id.llToolbarBackRoot, "field 'llToolbarBackRoot'", LinearLayout.class);
    target.rvBrandDetailProductList = Utils.findRequiredViewAsType(source, R.id.rvBrandDetailProductList, "field 'rvBrandDetailProductList'", RecyclerView.class);
    // Field and id names differ here: collapsingToolbar is read from collapsingToolbarLayout, and
    // toolbar (next line) from toolbar2. Renaming either id in the layout must be matched here.
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar'", Toolbar.class);
    target.tlBrandDetailProductGroups = Utils.findRequiredViewAsType(source, R.id.tlBrandDetailProductGroups, "field 'tlBrandDetailProductGroups'", TabLayout.class);
    target.lvBrandDetailSearchResultList = Utils.findRequiredViewAsType(source, R.id.lvBrandDetailSearchResultList, "field 'lvBrandDetailSearchResultList'", ListView.class);
    target.tvBrandDetailSearchResultListTitle = Utils.findRequiredViewAsType(source, R.id.tvBrandDetailSearchResultListTitle, "field 'tvBrandDetailSearchResultListTitle'", TextView.class);
    target.llBrandDetailSearchRoot = Utils.findRequiredViewAsType(source, R.id.llBrandDetailSearchRoot, "field 'llBrandDetailSearchRoot'", LinearLayout.class);
  }

  /**
   * Nulling every field lets the activity stop holding the views; any field read after this is
   * null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBrandDetailRate = null;
    target.tvBrandDetailRateCount = null;
    target.tvBrandDetailMinPrice = null;
    target.tvBrandDetailMinDeliveryTime = null;
    target.tvBrandDetailCategories = null;
    target.tvBrandDetailWorkingHours = null;
    target.ivBrandDetailLogo = null;
    target.ivBrandDetailHero = null;
    target.rlBrandDetailInfo = null;
    target.llToolbarBackRoot = null;
    target.rvBrandDetailProductList = null;
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.tlBrandDetailProductGroups = null;
    target.lvBrandDetailSearchResultList = null;
    target.tvBrandDetailSearchResultListTitle = null;
    target.llBrandDetailSearchRoot = null;

    // Cleared last so the check above catches any later call.
    this.target = null;
  }
}
