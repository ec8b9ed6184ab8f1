/*
 * Copies five views from a source view hierarchy into HomeActivity's fields and later clears them,
 * following ButterKnife's Unbinder contract. The constructor binds every field at once through
 * Utils.findRequiredViewAsType. That call fails on a missing id or a wrong view type, so the
 * layout must contain all five ids. Call unbind at most once per binding.
 */
package tr.com.belroria.ui2.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.com.belroria.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  public HomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vpHomeCampaignPager = Utils.findRequiredViewAsType(source, R.id.vpHomeCampaignPager, "field 'vpHomeCampaignPager'", ViewPager.class);
    target.rlCampaignsRoot = Utils.findRequiredViewAsType(source, R.id.rlCampaignsRoot, "field 'rlCampaignsRoot'", RelativeLayout.class);
    target.llHomeAllWidgets = Utils.findRequiredViewAsType(source, R.id.llHomeAllWidgets, "field 'llHomeAllWidgets'", LinearLayout.class);
    target.ivHomeShakeSelect = Utils.findRequiredViewAsType(source, R.id.ivHomeShakeSelect, "field 'ivHomeShakeSelect'", ImageView.class);
    target.ivHomeTekTus = Utils.findRequiredViewAsType(source, R.id.ivHomeTekTus, "field 'ivHomeTekTus'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound-state flag: it is nulled at the end, so a second unbind throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpHomeCampaignPager = null;
    target.rlCampaignsRoot = null;
    target.llHomeAllWidgets = null;
    target.ivHomeShakeSelect = null;
    target.ivHomeTekTus = null;

    this.target = null;
  }
}
