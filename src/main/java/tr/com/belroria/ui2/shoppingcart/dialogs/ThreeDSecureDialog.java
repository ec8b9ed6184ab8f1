/*
 * Runs a card verification web page inside a non-cancelable card dialog and reports the outcome
 * when the page flow reaches a known close address. The web view client checks each finished page
 * load. When the URL begins with one of the two close prefixes, it reads the result from the query
 * string, calls the listener and dismisses. The close button only dismisses, so on that path the
 * listener receives no call.
 */
package tr.com.belroria.ui2.shoppingcart.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import tr.com.belroria.R;
import tr.com.belroria.log.Logger;

public class ThreeDSecureDialog extends Dialog {

    WebView webView;
    ImageButton closeButton;

    public interface ThreeDSecureListener {
        void onResult(String result, String transaction, String message);
    }

    public ThreeDSecureDialog(final Context context, final String url, final ThreeDSecureListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_3d_secure);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CardView rootView = (CardView) findViewById(R.id.cv3DSecureDialogRoot);
        webView = (WebView) findViewById(R.id.wv3DSecure);
        closeButton = (ImageButton) findViewById(R.id.ib3DSecureDialogClose);
        // The card is 90 percent of the screen width and 70 percent of its height, multiplying
        // before dividing so integer math keeps precision.
        rootView.setLayoutParams(new FrameLayout.LayoutParams(90 * context.getResources().getDisplayMetrics().widthPixels / 100, 70 * context.getResources().getDisplayMetrics().heightPixels / 100));
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Visibility is set on every finished load, so the view shows from the first
                // completed page onward.
                webView.setVisibility(View.VISIBLE);
                Logger.logKeyValue("3D url finished", url);
                // Reaching the close page ends the flow; its query carries the payment result
                if (url.startsWith("https://3d-dev.payments.example/close") || url.startsWith("https://3d.payments.example/close")) {
                    Uri uri = Uri.parse(url);
                    // Each value is null when its parameter is missing from the query, and the
                    // listener receives it as is.
                    String result = uri.getQueryParameter("code");
                    String transaction = uri.getQueryParameter("ticket");
                    String message = uri.getQueryParameter("message");
                    // The listener runs before dismiss is called.
                    listener.onResult(result, transaction, message);
                    dismiss();
                }
            }
        });
        webView.loadUrl(url);
        setCancelable(false);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
