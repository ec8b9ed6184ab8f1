/*
 * Web view that passes each scroll position change to one optional callback, after the base class
 * has handled it. Callers install or replace the callback with the setter; setting null stops the
 * reports.
 */
package tr.com.belroria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports scroll changes to a callback.
 */
public class FYObservableWebView extends WebView {

    /**
     * Receives scroll changes; may be null.
     */
    private ScrollCallback scrollCallback;

    public FYObservableWebView(final Context context) {
        super(context);
    }

    public FYObservableWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public FYObservableWebView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollCallback != null) {
            scrollCallback.onScrolled(l, t, oldl, oldt);
        }
    }

    public ScrollCallback getOnScrollChangedCallback() {
        return scrollCallback;
    }

    public void setOnScrollChangedCallback(final ScrollCallback onScrollChangedCallback) {
        this.scrollCallback = onScrollChangedCallback;
    }

    /**
     * Only one callback is held at a time; setting a second one replaces the first.
     */
    public interface ScrollCallback {
        public void onScrolled(int l, int t, int oldl, int oldt);
    }
}
