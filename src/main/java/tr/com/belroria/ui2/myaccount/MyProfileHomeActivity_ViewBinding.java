/*
 * Looks up the profile screen's views in the inflated layout and stores them in the activity's
 * fields. It also sends taps on the profile picture to the activity's onClick(). unbind() reverses
 * both steps. A required id that is missing from the layout, or a view of the wrong type, makes
 * ButterKnife's lookup throw, so the layout and these fields must change together.
 */
package tr.com.belroria.ui2.myaccount;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYTextView;

public class MyProfileHomeActivity_ViewBinding<T extends MyProfileHomeActivity> implements Unbinder {
  protected T target;

  private View ivProfilePictureView;

  public MyProfileHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivProfilePicture, "field 'ivProfilePicture' and method 'onClick'");
    target.ivProfilePicture = Utils.castView(view, R.id.ivProfilePicture, "field 'ivProfilePicture'", ImageView.class);
    // The picture view is kept here so that unbind() can detach its click listener after the
    // activity field has been cleared.
    ivProfilePictureView = view;
    // DebouncingOnClickListener drops repeat taps that come in before the next frame, so a quick
    // double tap calls onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tvProfileName, "field 'tvProfileName'", FYTextView.class);
    target.tlProfileTabs = Utils.findRequiredViewAsType(source, R.id.tlProfileTabs, "field 'tlProfileTabs'", TabLayout.class);
    target.vpProfileTabPager = Utils.findRequiredViewAsType(source, R.id.vpProfileTabPager, "field 'vpProfileTabPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails fast, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivProfilePicture = null;
    target.tvProfileName = null;
    target.tlProfileTabs = null;
    target.vpProfileTabPager = null;

    ivProfilePictureView.setOnClickListener(null);
    ivProfilePictureView = null;

    this.target = null;
  }
}
