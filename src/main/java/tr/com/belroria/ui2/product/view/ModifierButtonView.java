/*
 * Shows a single modifier as a tappable row: its title, a text for the current selection and an
 * arrow. The constructor builds the selection text once. A tap opens a picker that writes the
 * choice directly onto the shared ProductModifier object and then calls refreshListener.onRefresh.
 * Combo, product_combo and amount use a modal ListPopupWindow anchored to the row. Flags use
 * ProductOptionsFlagsDialog and refresh when it is dismissed. Product shows fixed text without an
 * arrow and does nothing on tap. The whole modifier list is passed along because option labels are
 * resolved against it.
 */
package tr.com.belroria.ui2.product.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.ListPopupWindow;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import tr.com.belroria.R;
import tr.com.belroria.remote.model.ProductModifier;
import tr.com.belroria.remote.model.SelectableOption;
import tr.com.belroria.remote.model.SelectionType;
import tr.com.belroria.ui2.product.dialog.ProductOptionsFlagsDialog;
import tr.com.belroria.ui2.product.dialog.ProductOptionsDialog.RefreshListener;
import tr.com.belroria.widget.FYTextView;

/**
 * There is only a code constructor with extra arguments, so the view cannot be inflated from XML,
 * and the lint check for that is suppressed.
 */
@SuppressLint("ViewConstructor")
public class ModifierButtonView extends LinearLayout {

    FYTextView title;
    FYTextView selectedValue;
    ImageView arrow;
    private Context context;

    /**
     * The labels are set only in this constructor. After a pick, this row's own text is not
     * changed here; only refreshListener is notified.
     */
    public ModifierButtonView(final Context context, final ArrayList<ProductModifier> modifierList, final ProductModifier modifier, final RefreshListener refreshListener) {
        super(context);

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cv_product_options_button, this);

        title = (FYTextView) findViewById(R.id.tvModifierButtonTitle);
        selectedValue = (FYTextView) findViewById(R.id.tvModifierButtonSelected);
        arrow = (ImageView) findViewById(R.id.ivModifierButtonRightArrow);

        title.setText(modifier.getDisplay());

        String detail = "";
        arrow.setVisibility(VISIBLE);
        if (modifier.getType() == SelectionType.combo) {
            // resolveLabel receives the whole modifier list, not just this option.
            detail = modifier.getItems().get(modifier.getSelectedValue()).resolveLabel(modifierList);
        } else if (modifier.getType() == SelectionType.product_combo) {
            detail = modifier.getItems().get(modifier.getSelectedValue()).resolveLabel(modifierList);
        } else if (modifier.getType() == SelectionType.amount) {
            detail = modifier.getItem().formatLabel(modifier.getItem().getSelectedValue());
        } else if (modifier.getType() == SelectionType.flags) {
            for (SelectableOption item : modifier.getItems()) {
                if (item.getSelectedValue()) {
                    detail += item.getDisplay() + ", ";
                }
            }
            if (detail.contains(",")) {
                // Removes the trailing ", " after the last selected option. If nothing is selected
                // the text stays empty.
                detail = detail.substring(0, detail.lastIndexOf(","));
            }
        } else if (modifier.getType() == SelectionType.product) {
            detail += modifier.getItem().getUpperDisplay();
            arrow.setVisibility(INVISIBLE);
        } else {
            // A type outside the five handled ones hides the row completely.
            setVisibility(GONE);
        }

        if (detail.length() != 0) {
            selectedValue.setText(detail);
        } else {
            // An empty selection text, such as flags with none chosen, falls back to the
            // please_select string.
            selectedValue.setText(R.string.please_select);
        }

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (modifier.getType() == SelectionType.combo) {

                    // The rows follow the order of the options, so the position clicked is stored
                    // directly as the selected option index.
                    ArrayList<String> choices = new ArrayList<String>(modifier.getItems().size());
                    for (SelectableOption option : modifier.getItems()) {
                        choices.add(option.resolveLabel(modifierList));
                    }
                    final ListPopupWindow window = new ListPopupWindow(context);
                    window.setAnchorView(v);
                    window.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_color_drawable));
                    window.setAdapter(new ArrayAdapter<String>(context, R.layout.custom_product_option_dialog_item, choices));
                    // The popup is 90% of the screen width, for example 972 px on a screen 1080 px
                    // wide.
                    window.setWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.9));
                    window.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                long id) {
                            window.dismiss();
                            // The popup is closed first, then the new index is written and the
                            // owner is asked to refresh.
                            modifier.setSelectedValue(position);
                            refreshListener.onRefresh();
                        }
                    });
                    window.setModal(true);
                    window.show();

                } else if (modifier.getType() == SelectionType.amount) {
                    ArrayList<String> amounts = new ArrayList<String>();
                    // There is one row per count from minimum to maximum inclusive, and none if
                    // maximum is below minimum. For example, minimum 1 and maximum 5 give five
                    // rows.
                    for (int i = modifier.getItem().getMinimum(); i <= modifier.getItem().getMaximum(); ++i) {
                        amounts.add(modifier.getItem().formatLabel(i));
                    }
                    final ListPopupWindow window = new ListPopupWindow(context);
                    window.setAnchorView(v);
                    window.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_color_drawable));
                    window.setAdapter(new ArrayAdapter<String>(context, R.layout.custom_product_option_dialog_item, amounts));
                    window.setWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.9));
                    window.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                long id) {
                            window.dismiss();
                            // Turns a row position back into a count: with minimum 1, the third
                            // row (position 2) stores 3.
                            modifier.getItem().setSelectedValue(modifier.getItem().getMinimum() + position);
                            refreshListener.onRefresh();
                        }
                    });
                    window.setModal(true);
                    window.show();

                } else if (modifier.getType() == SelectionType.flags) {
                    ProductOptionsFlagsDialog dialog = new ProductOptionsFlagsDialog(context, modifier, modifierList);
                    dialog.show();
                    // The listener is attached after show, and refresh runs on every dismissal,
                    // whatever the dialog changed.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            refreshListener.onRefresh();
                        }
                    });
                } else if (modifier.getType() == SelectionType.product_combo) {
                    // Product_combo uses the same popup flow as combo, with labels resolved
                    // against the whole list.
                    ArrayList<String> choices = new ArrayList<String>(modifier.getItems().size());
                    for (SelectableOption option : modifier.getItems()) {
                        choices.add(option.resolveLabel(modifierList));
                    }
                    final ListPopupWindow window = new ListPopupWindow(context);
                    window.setAnchorView(v);
                    window.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_color_drawable));
                    window.setAdapter(new ArrayAdapter<String>(context, R.layout.custom_product_option_dialog_item, choices));
                    window.setWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.9));
                    window.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                long id) {
                            window.dismiss();
                            modifier.setSelectedValue(position);
                            refreshListener.onRefresh();
                        }
                    });
                    window.setModal(true);
                    window.show();
                } else if (modifier.getType() == SelectionType.product) {
                }
            }


        });
    }
}
