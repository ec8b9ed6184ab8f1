/*
 * Shows a dialog with no title and no cancel by back press. Its two buttons each dismiss it first
 * and then report to the listener: send passes the comment text and the rating, and cancel passes
 * nothing. Each close by a button therefore reaches exactly one of the two callbacks.
 */
package tr.com.belroria.ui2.customercenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;

import tr.com.belroria.R;

/**
 * Asked when the customer leaves a chat an agent has answered: a score and an optional comment.
 */
public class ChatEndDialog extends Dialog {

    public ChatEndDialog(Context context, final ChatEndListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_chat_end);
        setCancelable(false);

        final RatingBar rateBar = (RatingBar) findViewById(R.id.rbChatEndRate);
        final EditText commentInput = (EditText) findViewById(R.id.etChatEndComment);

        findViewById(R.id.btnChatEndSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The rating is cut to an int, so 3.5 stars becomes 3, and an empty comment is
                // passed as an empty string.
                listener.onRate(commentInput.getText().toString(), (int) rateBar.getRating());
            }
        });
        findViewById(R.id.btnChatEndCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onCancel();
            }
        });
    }

    public interface ChatEndListener {
        void onRate(String description, int rate);

        void onCancel();
    }
}
