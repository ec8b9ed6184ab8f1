/*
 * Shows a borderless dialog that reports the result of entering an invite code, with an image, a
 * text and an action button chosen by success or failure. The card is sized to 90% of the screen
 * width. Pressing the button closes the dialog and then hands the click to the caller's listener.
 */
package tr.com.belroria.ui2.myaccount.breingafriend.result;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import tr.com.belroria.R;

public class BAFResultDialog extends Dialog{

    public BAFResultDialog(Context context, boolean success, final View.OnClickListener btnClick){
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_baf_insert_code_result);
        // The window background is cleared so only the card's own shape shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//Transparent dialog background

        CardView cardView = (CardView)findViewById(R.id.cvBAFResultDialogRoot);
        // Width is 90% of the screen in pixels using integer math, so a 1080 px screen gives 972
        // px, while the height wraps the content.
        cardView.setLayoutParams(new FrameLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels*90/100, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvText = (TextView)findViewById(R.id.tvBAFResultDialogText);
        Button btnAction = (Button)findViewById(R.id.btnBAFResultDialogAction);
        ImageView imgImage = (ImageView)findViewById(R.id.ivBAFResultDialogImage);

        // success selects the continue wording, and failure selects the try-again wording.
        if(success){
            imgImage.setImageResource(R.mipmap.ic_order_template_think);
            btnAction.setText(R.string.btn_continue);
            tvText.setText(R.string.baf_incert_code_success);
        }else{
            imgImage.setImageResource(R.mipmap.deneyim_1);
            btnAction.setText(R.string.try_again);
            tvText.setText(R.string.baf_insert_code_fail);
        }

        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs, so the callback can open new UI
                // without this dialog on top.
                dismiss();
                btnClick.onClick(v);
            }
        });
    }
}
