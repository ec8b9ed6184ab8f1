/*
 * Modal dialog that asks whether the user accepts commercial contact by SMS and by email, and
 * reports both checkbox states to a ChannelsListener. It is set non-cancelable, so back presses
 * and outside touches do not close it. Its submit button dismisses it and then hands the two
 * booleans to the listener.
 */
package tr.com.belroria.ui2.myaccount.authentication.channels;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYButton;

public class CommercialChannelsDialog extends Dialog {


    private final FYButton submitButton;
    private CheckBox smsCheckBox;
    private CheckBox emailCheckBox;
    private LinearLayout rootLayout;

    public CommercialChannelsDialog(Context context, final ChannelsListener listener) {
        super(context);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_commercial_channels);

        smsCheckBox = (CheckBox) findViewById(R.id.cbComChDialogSMS);
        emailCheckBox = (CheckBox) findViewById(R.id.cbComChDialogEMail);
        rootLayout = (LinearLayout) findViewById(R.id.llComChDialogRoot);
        submitButton = (FYButton) findViewById(R.id.btnComChDialogSubmit);

        setCancelable(false);

        // The root is sized to 90% of the screen width in pixels; on a 1080-pixel display, 1080 *
        // 90 / 100 = 972. Multiplying before dividing keeps integer division from truncating 90 /
        // 100 to 0.
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 90 / 100, FrameLayout.LayoutParams.WRAP_CONTENT));

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before the listener runs, so any work the listener starts, such as a
                // network request, begins with the dialog already closed.
                dismiss();

                listener.onChannelsSelected(smsCheckBox.isChecked(), emailCheckBox.isChecked());
            }
        });
    }

    public interface ChannelsListener {
        void onChannelsSelected(boolean sms, boolean email);
    }
}
