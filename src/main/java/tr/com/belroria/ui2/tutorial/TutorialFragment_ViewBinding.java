/*
 * Assigns TutorialFragment's image and title fields from views found by id in the inflated layout,
 * and fails at once if either view is missing or has the wrong type. unbind sets both fields to
 * null and may be called only once; a second call throws because target is already null.
 */
package tr.com.belroria.ui2.tutorial;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYTextView;

public class TutorialFragment_ViewBinding<T extends TutorialFragment> implements Unbinder {
  protected T target;

  public TutorialFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivTutorialImage = Utils.findRequiredViewAsType(source, R.id.ivTutorialImage, "field 'ivTutorialImage'", ImageView.class);
    target.tvTutorialTitle = Utils.findRequiredViewAsType(source, R.id.tvTutorialTitle, "field 'tvTutorialTitle'", FYTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTutorialImage = null;
    target.tvTutorialTitle = null;

    this.target = null;
  }
}
