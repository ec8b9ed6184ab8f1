/*
 * Connects the about screen's web view and progress bar to its fields and clears them again on
 * unbind.
 */
package tr.com.belroria.ui2.myaccount;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.com.belroria.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  public AboutUsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes the lookup throw, naming the field in the
    // message.
    target.wvFAQWeb = Utils.findRequiredViewAsType(source, R.id.wvFAQWeb, "field 'wvFAQWeb'", WebView.class);
    target.progressBar3 = Utils.findRequiredViewAsType(source, R.id.progressBar3, "field 'progressBar3'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvFAQWeb = null;
    target.progressBar3 = null;

    this.target = null;
  }
}
