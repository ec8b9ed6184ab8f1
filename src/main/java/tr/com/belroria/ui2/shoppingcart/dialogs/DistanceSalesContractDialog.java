/*
 * Shows a contract page loaded from a URL inside a fixed-size, non-cancelable card dialog with
 * accept and decline buttons. The web view is made visible when a page finishes loading, and each
 * finished load is logged with its URL. The buttons do not close the dialog themselves. They pass
 * the dialog to the listener, which decides whether to dismiss it; since back navigation is
 * disabled, the listener is the only place shown here that can close it.
 */
package tr.com.belroria.ui2.shoppingcart.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import tr.com.belroria.R;
import tr.com.belroria.log.Logger;

public class DistanceSalesContractDialog extends Dialog {

    private WebView contractView;
    private Button acceptButton;
    private Button declineButton;

    public interface DistanceSalesContractListener {
        void onAccept(DistanceSalesContractDialog dialogFragment);
        void onDecline(DistanceSalesContractDialog dialogFragment);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public DistanceSalesContractDialog(final Context context, final String url, final DistanceSalesContractListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_distance_sales_contract);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CardView rootView = (CardView) findViewById(R.id.cvDSCDialogRoot);
        acceptButton = (Button) findViewById(R.id.btnDSCAccept);
        declineButton = (Button) findViewById(R.id.btnDSCDecline);
        contractView = (WebView) findViewById(R.id.wvDSCContent);
        // The card takes 90 percent of the screen width and 70 percent of its height, for example
        // 972 by 1344 on a 1080 by 1920 screen. Integer math multiplies first so precision is not
        // lost.
        rootView.setLayoutParams(new FrameLayout.LayoutParams(90 * context.getResources().getDisplayMetrics().widthPixels / 100, 70 * context.getResources().getDisplayMetrics().heightPixels / 100));

        // Pinch zoom works without on-screen zoom buttons, and pages are laid out at the view's
        // own width instead of a wide viewport.
        contractView.getSettings().setBuiltInZoomControls(true);
        contractView.getSettings().setDisplayZoomControls(false);
        contractView.getSettings().setJavaScriptEnabled(true);
        contractView.getSettings().setLoadWithOverviewMode(true);
        contractView.getSettings().setUseWideViewPort(false);
        contractView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                contractView.setVisibility(View.VISIBLE);
                Logger.logKeyValue("DSC dialog url finished", url);
            }
        });
        contractView.loadUrl(url);
        setCancelable(false);

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAccept(DistanceSalesContractDialog.this);
            }
        });

        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDecline(DistanceSalesContractDialog.this);
            }
        });
    }

}
