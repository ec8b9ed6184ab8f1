/*
 * Row view for one place prediction. It shows the main text of the prediction's structured
 * formatting as the title with the full description below it, and keeps the prediction as the
 * view's tag.
 */
package tr.com.belroria.ui2.myaccount.address.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import tr.com.belroria.R;
import tr.com.belroria.remote.model.PlacePrediction;

@SuppressLint("ViewConstructor")
public class AddressPredictionItemView extends LinearLayout {

    private Context context;

    TextView titleText, detailText;

    public AddressPredictionItemView(Context context, PlacePrediction prediction) {
        super(context);
        this.context = context;

        LayoutInflater layoutInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.cv_listpopup_row_location_address_prediction_item, this);

        this.titleText = findViewById(R.id.tvLIRAddressTitle);
        this.detailText = findViewById(R.id.tvLIRAddressDetail);

        bind(prediction);
    }

    /**
     * Called by the constructor and by AddressItemAdapter for recycled rows;
     * getStructuredFormatting() must return non-null for the title to be set.
     */
    public void bind(PlacePrediction prediction) {
        this.titleText.setText( prediction.getStructuredFormatting().getMainText() );
        this.detailText.setText( prediction.getDescription() );
        this.setTag(prediction);
    }
}
