/*
 * Shows a multi-select list for one product modifier, with a checkable row per item, and keeps
 * each item's selected flag in step with the list. Labels come from resolveLabel given the full
 * modifier list, the initial checks come from each item's current selected value, and each tap
 * flips that item's flag directly on the option object. The submit button therefore only has to
 * dismiss the dialog.
 */
package tr.com.belroria.ui2.product.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import tr.com.belroria.R;
import tr.com.belroria.remote.model.ProductModifier;
import tr.com.belroria.remote.model.SelectableOption;

public class ProductOptionsFlagsDialog extends Dialog {

    private Context context;

    private TextView titleView;

    private ListView flagsList;

    private Button submitButton;

    private final CardView rootView;

    public ProductOptionsFlagsDialog(Context context, final ProductModifier option, final ArrayList<ProductModifier> pmList) {
        super(context);

        this.context = context;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_product_options_flags);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        flagsList = (ListView) findViewById(R.id.lvOptionFlagsList);
        titleView = (TextView) findViewById(R.id.tvOptionFlagsTitle);
        submitButton = (Button) findViewById(R.id.btnOptionFlagsSubmit);
        rootView = (CardView) findViewById(R.id.crdVOptionsFlagsRoot);

        // Same sizing as the options dialog: on 720x1280 it gives 684 by 914 pixels (6400 / 7,
        // truncated).
        rootView.setLayoutParams(
                new FrameLayout.LayoutParams(
                        (this.context.getResources().getDisplayMetrics().widthPixels*95)/100,
                        (this.context.getResources().getDisplayMetrics().heightPixels*5)/7
                )
        );

        titleView.setText(option.getDisplay());

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            dismiss();
            }
        });

        // Labels are added in item order, so list position i matches option.getItems().get(i) in
        // the check loop and the click handler.
        ArrayList<String> tmpStringArray = new ArrayList<String>();
        for(SelectableOption so : option.getItems()) {
            tmpStringArray.add(so.resolveLabel(pmList));
        }

        flagsList.setAdapter(new ArrayAdapter<String>(context, R.layout.custom_product_option_dialog_checkable_item, tmpStringArray));
        // The choice mode is set before the initial checks, because with no choice mode
        // setItemChecked has no effect.
        flagsList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        for(int i = 0; i < option.getItems().size(); i++) {
            if(option.getItems().get(i).getSelectedValue()) {
                flagsList.setItemChecked(i, true);
            }
        }

        flagsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list toggles its own check on tap and this toggles the model flag the same
                // way; both start equal from the loop above, so they stay matched while only taps
                // change them.
                option.getItems().get(position).setSelectedValue(!option.getItems().get(position).getSelectedValue());
            }
        });

    }

}
