/*
 * Shows a dialog listing product modifier options as ModifierButtonView rows, built from the
 * options list passed in and rebuilt whenever a row reports a change. Each row gets the whole
 * options list plus a RefreshListener that calls populateOptions again, so a choice in one option
 * can make dependent options appear or disappear on the next rebuild. The dialog keeps no
 * selection state of its own, and the submit button only dismisses it.
 */
package tr.com.belroria.ui2.product.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

import tr.com.belroria.R;
import tr.com.belroria.remote.model.ProductModifier;
import tr.com.belroria.ui2.product.view.ModifierButtonView;

public class ProductOptionsDialog extends Dialog {

    private Context context;

    private ArrayList<ProductModifier> options;

    private LinearLayout optionsList;

    private Button submitButton;

    private  final CardView rootView;

    public ProductOptionsDialog(Context context, ArrayList<ProductModifier> options) {
        super(context);

        this.context = context;
        this.options = options;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_product_options);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        rootView = (CardView) findViewById(R.id.crdVOptionsRoot);
        optionsList = (LinearLayout) findViewById(R.id.llProductOptionsListRoot);
        submitButton = (Button) findViewById(R.id.btnOptionSubmit);

        // The card is 95% of screen width and 5/7 of screen height; on 1080x1920 that is 1026 by
        // 1371 pixels.
        rootView.setLayoutParams(
                new FrameLayout.LayoutParams(
                        (context.getResources().getDisplayMetrics().widthPixels*95)/100,
                        (context.getResources().getDisplayMetrics().heightPixels*5)/7
                )
        );

        populateOptions();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is read back from the rows here.
                dismiss();
            }
        });
    }

    /**
     * Rebuilds all rows: it clears the container, then walks the options in list order and adds a
     * row for each option that is available outright, or whose availability map maps the
     * controlling option's current selected value to true.
     */
    private void populateOptions() {

        // Clearing first stops repeated refreshes from stacking duplicate rows.
        optionsList.removeAllViews();

        for(int i = 0; i < options.size(); i++) {

            if(options.get(i).isAvail()) {
                optionsList.addView(new ModifierButtonView(context, options, options.get(i), new RefreshListener() {
                    @Override
                    public void onRefresh() {
                        populateOptions();
                    }
                }));
            } else {
                // shown only when the option it depends on has a value that makes it available
                if(options.get(i).getAvailExp() != null) {
                    // getOn is a position in options, and that option's selected value is
                    // the key into the availability map.
                    if(options.get(i).getAvailExp().getValues().get(options.get(options.get(i).getAvailExp().getOn()).getSelectedValue())) {
                        // A dependent option gets the same kind of row and refresh callback, so
                        // once shown it can trigger further rebuilds itself.
                        optionsList.addView(new ModifierButtonView(context, options, options.get(i), new RefreshListener() {
                            @Override
                            public void onRefresh() {
                                populateOptions();
                            }
                        }));
                    }
                }
            }

        }

    }

    /**
     * Callback a row uses to ask the dialog to rebuild the list; every implementation in this
     * dialog calls populateOptions.
     */
    public interface RefreshListener {

        void onRefresh();

    }

}
