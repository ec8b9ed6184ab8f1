/*
 * Shows an informational card dialog with a single OK button and a do-not-show-again checkbox.
 * Tapping OK stores the checkbox state as a boolean preference, closes the dialog and then calls
 * the listener with the OK button.
 */
package tr.com.belroria.ui2.shoppingcart.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import tr.com.belroria.R;
import tr.com.belroria.util.Preferences;
import tr.com.belroria.widget.FYButton;

public class MultibrandDialog extends Dialog {

    private FYButton okButton;
    private CheckBox dontShowAgain;

    public MultibrandDialog(Context context, final View.OnClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sc_multibrand);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CardView rootView = (CardView) findViewById(R.id.cvMultibrandRoot);
        dontShowAgain = (CheckBox) findViewById(R.id.cbMultibrandDialogDontShow);
        okButton = (FYButton) findViewById(R.id.btnMultibrandDialogOK);
        // Width is 90 percent of the screen width, and the height wraps the content.
        rootView.setLayoutParams(new FrameLayout.LayoutParams(90 * context.getResources().getDisplayMetrics().widthPixels / 100, FrameLayout.LayoutParams.WRAP_CONTENT));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is written on every OK tap, so an unchecked box stores false and
                // replaces any earlier true under the same key.
                Preferences.saveBoolean("KEY_SC_DONT_SHOW", dontShowAgain.isChecked());
                dismiss();
                listener.onClick(okButton);
            }
        });
    }
}
