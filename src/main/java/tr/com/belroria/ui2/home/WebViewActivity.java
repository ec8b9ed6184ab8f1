/*
 * Shows a web page inside a toolbar screen, using the "title" and "contentUrl" intent extras that
 * CampaignInfoSheet sets. onCreate titles the toolbar, configures the WebView and loads the URL. A
 * client then hides the progress bar and shows the page once loading finishes. The two overrides
 * at the end supply the content layout and the toolbar navigation type.
 */
package tr.com.belroria.ui2.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import tr.com.belroria.R;
import tr.com.belroria.log.Logger;
import tr.com.belroria.ui2.base.KDBaseActivity;

public class WebViewActivity extends KDBaseActivity {

    @BindView(R.id.wvFAQWeb)
    WebView wvFAQWeb;

    @BindView(R.id.progressBar3)
    ProgressBar progressBar3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = getIntent().getStringExtra("title");

        // A missing or empty title falls back to the motto string, so the toolbar never shows a
        // blank title.
        if (title != null && title.length() > 0) {
            toolbar.setTitle(title);
        } else {
            toolbar.setTitle(getString(R.string.belroria_motto));
        }

        wvFAQWeb.getSettings().setBuiltInZoomControls(true);
        wvFAQWeb.getSettings().setDisplayZoomControls(false);
        wvFAQWeb.getSettings().setJavaScriptEnabled(true);
        // Overview mode together with a wide viewport fits the page to the screen width at first.
        // Pinch zoom stays available, since only the on-screen zoom controls are hidden.
        wvFAQWeb.getSettings().setLoadWithOverviewMode(true);
        wvFAQWeb.getSettings().setUseWideViewPort(true);

        wvFAQWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar3.setVisibility(View.GONE);
                wvFAQWeb.setVisibility(View.VISIBLE);
            }
        });

        String contentUrl = getIntent().getStringExtra("contentUrl");

        // PDF files are shown through the Google Docs viewer
        if (contentUrl.contains(".pdf")){
            wvFAQWeb.loadUrl(System.getProperty("belroria.pdfviewer.url", "https://docs.google.com/gview?embedded=true&url=")+contentUrl);

        }else {
            wvFAQWeb.loadUrl(contentUrl);

        }


        Logger.logError(wvFAQWeb.getUrl());


    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_webview_url;
    }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }



}
