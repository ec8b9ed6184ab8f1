/*
 * Asks the user for a one-time code sent to the phone number on the current session's user
 * profile, and passes the code to a listener. The message fills that phone number into an HTML
 * string resource and renders it. The submit button accepts only an entry of exactly six
 * characters, then calls the listener and closes.
 */
package tr.com.belroria.ui2.shoppingcart.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import tr.com.belroria.R;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.util.UiMessages;
import tr.com.belroria.widget.FYButton;
import tr.com.belroria.widget.FYEditText;
import tr.com.belroria.widget.FYTextView;

public class VerifyPhoneDialog extends Dialog {

    private FYEditText otpEditText;
    private FYButton submitButton;
    private FYTextView messageView;

    public interface OtpListener {
        void onOtpEntered(String otp);
    }

    public VerifyPhoneDialog(final Context context, final OtpListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_verify_phone_progress);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        otpEditText = (FYEditText) findViewById(R.id.etDialogVerifyPhoneOTP);
        submitButton = (FYButton) findViewById(R.id.btnDialogVerifyPhoneSubmit);
        messageView = (FYTextView) findViewById(R.id.tvDialogVerifyPhoneMessage);
        CardView rootView = (CardView) findViewById(R.id.cvDialogVerifyPhoneRoot);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(90 * context.getResources().getDisplayMetrics().widthPixels / 100, FrameLayout.LayoutParams.WRAP_CONTENT));
        // The session must already hold a user profile, since the phone number is read from it
        // while the dialog is built.
        messageView.setText(Html.fromHtml(context.getString(R.string.verify_phone_dialog_message,AppSession.getInstance().getUserProfile().getPhone())));

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Length counts every character, so five digits or seven characters both show the
                // short toast and keep the dialog open.
                if (otpEditText.getText().length() == 6) {
                    listener.onOtpEntered(otpEditText.getText().toString());
                    dismiss();
                } else
                    UiMessages.showShortToast(context.getString(R.string.verify_phone_empty_error));
            }
        });
    }
}
