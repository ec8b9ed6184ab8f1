/*
 * Shows a title-less card-styled dialog with two buttons, one for a new card and one for the last
 * used card, and reports which one was tapped. The caller passes a single click listener. Each
 * button first closes the dialog and then calls that listener with itself as the view, so the
 * caller tells the two choices apart by the view it receives.
 */
package tr.com.belroria.ui2.shoppingcart.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYButton;

public class CardSelectionDialog extends Dialog {

    private FYButton newCardButton;
    private FYButton useLastCardButton;

    public CardSelectionDialog(final Context context, final View.OnClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sc_bkm);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CardView rootView = (CardView) findViewById(R.id.cvBKMDialogRoot);
        newCardButton = (FYButton) findViewById(R.id.btnBKMDialogNewCard);
        useLastCardButton = (FYButton) findViewById(R.id.btnBKMDialogUseLastCard);
        // Width is 90 percent of the screen width, multiplied before dividing so integer math
        // keeps precision (1080 pixels gives 972). Height follows the content.
        rootView.setLayoutParams(new FrameLayout.LayoutParams(90 * context.getResources().getDisplayMetrics().widthPixels / 100, FrameLayout.LayoutParams.WRAP_CONTENT));
        newCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onClick(newCardButton);
            }
        });
        useLastCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onClick(useLastCardButton);
            }
        });
    }
}
