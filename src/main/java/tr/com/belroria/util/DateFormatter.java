/*
 * Formats a Calendar or Date as "dd-MM-yyyy HH:mm", or a Date as "HH:mm" alone, using 24-hour time
 * and the default locale and time zone. Each call creates its own formatter.
 */
package tr.com.belroria.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatter {

    public static String formatDateTime(Calendar date) {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm").format(date.getTime());
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm").format(date);
    }

    public static String formatTime(Date date) {
        return new SimpleDateFormat("HH:mm").format(date);
    }
}
