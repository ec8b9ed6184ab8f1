/*
 * Holds the status, code and message fields parsed from a JSON reply and shows them to the user as
 * a toast or dialog through UiMessages. Each show method prefers a message that has non-whitespace
 * text and falls back to the code otherwise. requestTag is transient, so JSON neither fills nor
 * writes it, and it changes only through setRequestTag.
 */
package tr.com.belroria.api.base;

import android.content.DialogInterface;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.util.UiMessages;

public class BaseResponse2 {

    @SerializedName(value = "status")
    private int status;

    @SerializedName(value = "code")
    private String code;

    @SerializedName(value = "message")
    private String message;

    private transient String requestTag;

    public String getRequestTag() {
        return requestTag;
    }

    public void setRequestTag(String tag) {
        this.requestTag = tag;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }


    /**
     * A message that is only spaces counts as empty, so the code goes to the error toast instead
     * of the long toast.
     */
    public void showMessage() {
        if (message != null && message.trim().length() > 0) {
            UiMessages.showLongToast(message);
        } else {
            UiMessages.showErrorToast(code);
        }
    }

    /**
     * Same message-or-code choice as showMessage, but shown in a dialog with no title that calls
     * the given listener on click.
     */
    public void showMessageWithListener(DialogInterface.OnClickListener onClickListener) {
        if (message != null && message.trim().length() > 0) {
            UiMessages.showDialog(null, message, onClickListener);
        } else {
            UiMessages.showDialog(null, code, onClickListener);
        }
    }

    /**
     * Same as showMessageWithListener, but the boolean is passed on to UiMessages.showDialog with
     * the listener.
     */
    public void showMessageWithListenerAndCancelable(DialogInterface.OnClickListener onClickListener, boolean dialogVisibility) {
        if (message != null && message.trim().length() > 0) {
            UiMessages.showDialog(null, message, onClickListener, dialogVisibility);
        } else {
            UiMessages.showDialog(null, code, onClickListener, dialogVisibility);
        }
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "status=" + status +
                ", code='" + code + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
