/*
 * Binds WebViewActivity's web view and progress bar from a source view and clears them on unbind.
 * Both ids must exist in the layout or construction fails, and a second unbind throws because
 * target is nulled after the first.
 */
package tr.com.belroria.ui2.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.com.belroria.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  public WebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.wvFAQWeb = Utils.findRequiredViewAsType(source, R.id.wvFAQWeb, "field 'wvFAQWeb'", WebView.class);
    target.progressBar3 = Utils.findRequiredViewAsType(source, R.id.progressBar3, "field 'progressBar3'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvFAQWeb = null;
    target.progressBar3 = null;

    this.target = null;
  }
}
