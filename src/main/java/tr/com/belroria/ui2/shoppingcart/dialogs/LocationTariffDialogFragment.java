/*
 * Shows a bottom sheet where the user types a tariff text and submits it to a listener.
 * newInstance stores the listener directly on the fragment. onCreateView wires the submit button
 * only when a listener is present, so without one the button does nothing.
 */
package tr.com.belroria.ui2.shoppingcart.dialogs;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import tr.com.belroria.R;
import tr.com.belroria.log.Logger;
import tr.com.belroria.util.UiMessages;

public class LocationTariffDialogFragment extends BottomSheetDialogFragment {

    TariffListener listener;
    EditText tariffEditText;
    Button submitButton;

    public static LocationTariffDialogFragment newInstance(TariffListener listener) {
        final LocationTariffDialogFragment fragment = new LocationTariffDialogFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logError("1111111111111111111");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.logError("22222222222222222222");
        View contentView = inflater.inflate(R.layout.fragment_bottom_sheet_location_tariff_dialog, container, false);
        tariffEditText = (EditText) contentView.findViewById(R.id.etLocationTariff);
        submitButton = (Button) contentView.findViewById(R.id.btnLocationTariffSubmit);
        if (listener != null)
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The check uses the trimmed length, so at least six characters must remain
                    // once leading and trailing spaces go; inner spaces still count. The untrimmed
                    // text is what reaches the listener. Shorter input shows an error dialog and
                    // keeps the sheet open.
                    if (tariffEditText.getText().toString().trim().length() > 5) {
                        listener.onTariffSubmitted(tariffEditText.getText().toString());
                        dismiss();
                    } else
                        UiMessages.showDialog("", getString(R.string.location_tariff_error_info));
                }
            });
        return contentView;
    }

    public interface TariffListener {
        void onTariffSubmitted(String tariff);
    }
}
