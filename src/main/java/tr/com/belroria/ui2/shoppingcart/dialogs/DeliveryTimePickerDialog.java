/*
 * Lets the user pick an hour and minute for delivery in a non-cancelable dialog, and hands back
 * the chosen time only if it is at least a given number of minutes in the future. The submit
 * handler builds today's date with the picked hour and minute and compares it with now plus the
 * lead time. It then either shows a toast and stays open, or closes and calls the listener with
 * the epoch milliseconds and a formatted string.
 */
package tr.com.belroria.ui2.shoppingcart.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

import tr.com.belroria.R;
import tr.com.belroria.util.DateFormatter;
import tr.com.belroria.util.UiMessages;
import tr.com.belroria.widget.FYButton;

public class DeliveryTimePickerDialog extends Dialog {

    TimePicker timePicker;
    FYButton submitButton;
    Calendar selectedTime;

    public interface TimeSelectedListener {
        void onTimeSelected(Long timeStamp, String readableTime);
    }


    public DeliveryTimePickerDialog(final Context context, final int minutesAhead, final TimeSelectedListener listener) {
        super(context);
        setContentView(R.layout.dialog_datetime_picker);
        setTitle(R.string.shoppingcart_delivery_datetime_title);
        setCancelable(false);
        submitButton = (FYButton) findViewById(R.id.btnDTDialogTimeSubmit);
        timePicker = (TimePicker) findViewById(R.id.tpDTDialogTimePicker);
        timePicker.setIs24HourView(true);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedTime = Calendar.getInstance();
                // getHour and getMinute exist from API 23; older releases only offer
                // getCurrentHour and getCurrentMinute.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    selectedTime.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                    selectedTime.set(Calendar.MINUTE, timePicker.getMinute());
                } else {
                    selectedTime.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                    selectedTime.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                }
                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(System.currentTimeMillis());
                now.add(Calendar.MINUTE, minutesAhead);
                // The date part stays today, so an hour earlier than now is rejected rather than
                // moved to tomorrow. Example: at 14:00 with minutesAhead 30, picking 14:20 shows
                // the toast and 14:45 is accepted.
                if (selectedTime.before(now))
                    UiMessages.showLongToast(context.getString(R.string.youCantSelectPassedDate));
                else {
                    dismiss();
                    listener.onTimeSelected(selectedTime.getTimeInMillis(), DateFormatter.formatDateTime(selectedTime));
                }
            }
        });

    }
}
