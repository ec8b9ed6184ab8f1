/*
 * Opens a toolbar screen that loads a fixed web page into a web view and swaps the progress bar
 * for the page once loading ends. The bound views are used right after super.onCreate, so the base
 * activity must have inflated the layout and filled them by then.
 */
package tr.com.belroria.ui2.myaccount;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import tr.com.belroria.R;
import tr.com.belroria.ui2.base.KDBaseActivity;

public class AboutUsActivity extends KDBaseActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_webview_url;
    }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    @BindView(R.id.wvFAQWeb)
    WebView wvFAQWeb;

    @BindView(R.id.progressBar3)
    ProgressBar progressBar3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setTitle(R.string.myaccount_aboutus);

        // Pinch zoom works but the on-screen zoom buttons stay hidden.
        wvFAQWeb.getSettings().setBuiltInZoomControls(true);
        wvFAQWeb.getSettings().setDisplayZoomControls(false);
        wvFAQWeb.getSettings().setJavaScriptEnabled(true);
        wvFAQWeb.getSettings().setLoadWithOverviewMode(true);
        wvFAQWeb.getSettings().setUseWideViewPort(true);
        // Repeat onPageFinished calls only reapply the same visibility.
        wvFAQWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar3.setVisibility(View.GONE);
                wvFAQWeb.setVisibility(View.VISIBLE);
            }
        });

        wvFAQWeb.loadUrl("https://content.example/faq/index.html");
    }
}
