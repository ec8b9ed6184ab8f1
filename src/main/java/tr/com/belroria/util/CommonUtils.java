/*
 * Holds stateless helpers for turning numbers and text into display strings, controlling the soft
 * keyboard and clipboard, converting units and looking up products in a list. None of them keeps
 * state between calls, and several read resources through the application context or a passed
 * context.
 */
package tr.com.belroria.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

import tr.com.belroria.R;
import tr.com.belroria.remote.model.Product;
import tr.com.belroria.appbase.FoodApplication;

public class CommonUtils {

    public static String formatPrice(double price) {
        // The currency sign comes from a string resource and is prepended with no space.
        return FoodApplication.getContext().getString(R.string.sign_TL) + formatDecimal(price);
    }

    public static String formatDecimal(double value) {
        // "#.00" always prints two decimals, rounding half-even as DecimalFormat does by default,
        // but drops a zero integer part. In a locale with a comma separator, 0.5 gives ",50",
        // which the check below turns into "0,50", while 12.3 gives "12,30" and is left as it is.
        String rrr = new DecimalFormat("#.00").format(value);
        if (rrr.startsWith(",")) {
            rrr = "0" + rrr;
        }
        return rrr;
    }

    public static String formatDecimalLong(double value) {
        // Works like formatDecimal with four decimals: 0.25 gives ",2500" and then "0,2500" where
        // the separator is a comma.
        String rrr = new DecimalFormat("#.0000").format(value);
        if (rrr.startsWith(",")) {
            rrr = "0" + rrr;
        }
        return rrr;
    }

    public final static boolean isValidEmail(CharSequence target) {
        // Null or empty input returns false before the platform email pattern is tried.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static void showKeyboardDelayed(final Context context) {
        // The wait runs on a new thread so the caller is not blocked for 500 ms. An interrupt only
        // prints the stack trace, and the keyboard call still follows.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips visibility, so if the keyboard is already up after the
                // delay, this call hides it.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        }).start();
    }

    public static void hideKeyboard(Context context, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Any exception, such as one from a null view or service, is swallowed, so this method
            // never throws to the caller.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    public static String replaceTurkishChars(Context context, String text) {
        // Null and empty text are returned unchanged. Otherwise every occurrence of each of the
        // twelve resource strings is replaced by a lowercase ASCII letter, in the order listed.
        if (text != null && !text.equalsIgnoreCase("")) {
            return text.replace(context.getString(R.string.tr__i_), "i")
                    .replace(context.getString(R.string.tr__i), "i")
                    .replace(context.getString(R.string.tr__O_), "o")
                    .replace(context.getString(R.string.tr__o), "o")
                    .replace(context.getString(R.string.tr__U_), "u")
                    .replace(context.getString(R.string.tr__u), "u")
                    .replace(context.getString(R.string.tr__S_), "s")
                    .replace(context.getString(R.string.tr__s), "s")
                    .replace(context.getString(R.string.tr__C_), "c")
                    .replace(context.getString(R.string.tr__c), "c")
                    .replace(context.getString(R.string.tr__G_), "g")
                    .replace(context.getString(R.string.tr__g), "g");
        }

        return text;
    }

    public static int dpToPx(Context context, float dp) {
        float densityScale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel. At density
        // 1.5, 10 dp gives 15.5, which truncates to 15, and 3 dp gives 5.0, which stays 5.
        return (int) (dp * densityScale + 0.5f);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The same text serves as both the clip's label and its content.
        ClipData clip = ClipData.newPlainText(text, text);
        clipboard.setPrimaryClip(clip);
    }

    public static boolean containsAddress(ArrayList<Product> favoriteProducts, Product product) {
        boolean containsProduct = false;
        if(favoriteProducts != null) {
            for (Product fav : favoriteProducts) {
                // Compares product ids ignoring case and keeps scanning after a match. A null list
                // or an empty one gives false.
                containsProduct |= fav.getId().equalsIgnoreCase(product.getId());
            }
        }
        return containsProduct;
    }

}
