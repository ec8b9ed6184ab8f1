/*
 * Shows alert dialogs and toasts. Dialogs are built on the activity that AppSession reports as
 * current, so they need a live activity and the main thread. Toasts use the application context,
 * and their failures are logged rather than thrown.
 */
package tr.com.belroria.util;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import tr.com.belroria.R;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.appbase.FoodApplication;
import tr.com.belroria.log.Logger;

public class UiMessages {

    public static void showDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppSession.getInstance().getCurrentActivity());
        builder.setMessage(message);
        builder.setTitle(title);
        // The OK label is read from the builder's context. With no listener, a click just
        // dismisses the dialog.
        builder.setPositiveButton(builder.getContext().getString(R.string.ok), null);
        builder.create().show();
    }

    public static void showDialog(String title, String message, DialogInterface.OnClickListener positiveButtonLister) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppSession.getInstance().getCurrentActivity());
        builder.setMessage(message);
        builder.setTitle(title);
        // Passing null as the listener makes this behave like the first overload.
        builder.setPositiveButton(builder.getContext().getString(R.string.ok), positiveButtonLister);
        builder.create().show();
    }

    public static void showDialog(String title, String message, DialogInterface.OnClickListener positiveButtonLister, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppSession.getInstance().getCurrentActivity());
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton(builder.getContext().getString(R.string.ok), positiveButtonLister);
        // With cancelable set to false, the back key and touches outside do not close the dialog,
        // so the button is the only way out.
        builder.setCancelable(cancelable);
        builder.create().show();
    }


    public static void showTwoButtonDialog(String title, String message, String btnTitle1, DialogInterface.OnClickListener btnOnClick1,
                                           String btnTitle2, DialogInterface.OnClickListener btnOnClick2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppSession.getInstance().getCurrentActivity());
        builder.setMessage(message);
        builder.setTitle(title);
        // The first title and listener become the positive button and the second pair the negative
        // button, placed in the platform's button order.
        builder.setPositiveButton(btnTitle1, btnOnClick1);
        builder.setNegativeButton(btnTitle2, btnOnClick2);
        builder.create().show();
    }

    public static void showErrorToast(String prefix) {
        try {
            // Shows a fixed message tied to the current activity. A failure, such as a null
            // activity, is caught and logged.
            Toast.makeText(AppSession.getInstance().getCurrentActivity(), "Ooops bir hata oluştu" + "", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public static void showShortToast(String message) {
        try {
            // The application context lets this work without a foreground activity. Calling it
            // from a thread without a Looper throws inside makeText, and that exception is caught
            // and logged.
            Toast.makeText(FoodApplication.getContext(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public static void showLongToast(String message) {
        try {
            Toast.makeText(FoodApplication.getContext(), message,  Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

}
