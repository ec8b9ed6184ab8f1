/*
 * Connects TutorialActivity's three view fields to views found by id in a source view and routes
 * clicks on the skip button to the activity's onClick. The constructor does every lookup at once
 * and fails if a required view is missing or has the wrong type. unbind clears the fields and the
 * listener and may run only once.
 */
package tr.com.belroria.ui2.tutorial;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

import tr.com.belroria.R;

public class TutorialActivity_ViewBinding<T extends TutorialActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View skipButton;

  public TutorialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.vpTutorialPager = Utils.findRequiredViewAsType(source, R.id.vpTutorialPager, "field 'vpTutorialPager'", ViewPager.class);
    target.cpiTutorialImageIndicator = Utils.findRequiredViewAsType(source, R.id.cpiTutorialImageIndicator, "field 'cpiTutorialImageIndicator'", CirclePageIndicator.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnTutorialSkip, "field 'btnTutorialSkip' and method 'onClick'");
    target.btnTutorialSkip = Utils.castView(view, R.id.btnTutorialSkip, "field 'btnTutorialSkip'", Button.class);
    skipButton = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap does not run onClick twice.
    skipButton.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpTutorialPager = null;
    target.cpiTutorialImageIndicator = null;
    target.btnTutorialSkip = null;

    skipButton.setOnClickListener(null);
    skipButton = null;

    this.target = null;
  }
}
