/*
 * Shows the user agreement page in a web view with zoom, JavaScript and wide-viewport settings. A
 * progress bar is shown until the page finishes loading. When started with isLoginOrRegister set,
 * a submit button is made visible. A scroll callback enables it once the user nears the bottom,
 * and tapping it returns RESULT_OK and closes the screen. Otherwise the button is hidden and the
 * page is read-only.
 */
package tr.com.belroria.ui2.myaccount;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import tr.com.belroria.R;
import tr.com.belroria.log.Logger;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.util.UiMessages;
import tr.com.belroria.widget.FYObservableWebView;

public class UserAgreementActivity extends KDBaseActivity {

    @BindView(R.id.wvFAQWeb)
    FYObservableWebView wvFAQWeb;

    @BindView(R.id.progressBar3)
    ProgressBar progressBar3;

    @BindView(R.id.btnAgreementSubmit)
    Button btnAgreementSubmit;

    /**
     * Read from the intent in onCreate. It only decides whether the submit button is shown.
     */
    boolean isLoginOrRegister;

    @OnClick(R.id.btnAgreementSubmit)
    public void onClick(View view) {

        // A caller that started this screen for a result gets RESULT_OK, which it can treat as the
        // agreement being read to the end.
        setResult(RESULT_OK);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setTitle(R.string.myaccount_user_agreement);

        isLoginOrRegister = getIntent().getBooleanExtra("isLoginOrRegister", false);

        wvFAQWeb.getSettings().setBuiltInZoomControls(true);
        wvFAQWeb.getSettings().setDisplayZoomControls(false);
        wvFAQWeb.getSettings().setJavaScriptEnabled(true);
        wvFAQWeb.getSettings().setLoadWithOverviewMode(true);
        wvFAQWeb.getSettings().setUseWideViewPort(true);
        // Once loading finishes, the progress bar is hidden and the web view is made visible.
        wvFAQWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar3.setVisibility(View.GONE);
                wvFAQWeb.setVisibility(View.VISIBLE);
            }
        });

        wvFAQWeb.loadUrl("https://static.example/eula/eula.htm");

        if(isLoginOrRegister) {
            btnAgreementSubmit.setVisibility(View.VISIBLE);
            // The toast asks the user to read the agreement to the end.
            UiMessages.showLongToast("Lütfen Sonuna Kadar Okuyunuz.");
        } else {
            btnAgreementSubmit.setVisibility(View.GONE);
        }


        // This callback runs on every scroll, whether or not the submit button is visible.
        wvFAQWeb.setOnScrollChangedCallback(new FYObservableWebView.ScrollCallback() {
            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {

                // t is the new vertical offset, so t greater than oldt means the content moved
                // further down the page. This branch only logs.
                if(t > oldt) {
                    Logger.logError("Swipe UP");
                } else if(t < oldt) {
                    Logger.logError("Swipe Down"); // Scrolled Down
                }

                Logger.logDebug("We Scrolled etc...");

                // Full rendered content height, scaled to pixels
                int height = (int) Math.floor(wvFAQWeb.getContentHeight() * wvFAQWeb.getScale());
                // This is the visible height of the view on screen, not the height of its content.
                int webViewHeight = wvFAQWeb.getMeasuredHeight();


                // Allows 200 px of slack. For example, with content 3000, view 1000 and scrollY
                // 1800, the sum 3000 reaches 3000 and enables the button. With scrollY 1700, the
                // sum 2900 does not.
                if ((wvFAQWeb.getScrollY() + webViewHeight + 200) >= (height)) {
                    Logger.logInfo("THE END - reached");
                    // Nothing here disables the button again, so scrolling back up keeps it
                    // enabled.
                    btnAgreementSubmit.setEnabled(true);
                }
            }
        });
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
