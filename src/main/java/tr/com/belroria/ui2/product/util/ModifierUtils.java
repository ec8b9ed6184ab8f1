/*
 * Holds static helpers for a list of ProductModifier, each of which branches on the modifier's
 * SelectionType. They can reset selections to their defaults, save the current selections as a
 * list of plain objects, write such a list back, add the modifier prices to a base price, and
 * build a one-line text summary. Saving and restoring work by position: entry i belongs to
 * modifier i, so the list must keep its order and length between the two calls. For amount
 * modifiers the selection is held on the modifier's single item. The other types keep it on the
 * modifier or on its options.
 */
package tr.com.belroria.ui2.product.util;

import java.util.ArrayList;

import tr.com.belroria.remote.model.ProductModifier;
import tr.com.belroria.remote.model.ProductModifierPriceExp;
import tr.com.belroria.remote.model.SelectableOption;
import tr.com.belroria.remote.model.SelectionType;

public class ModifierUtils {
    /**
     * Returns every modifier to its defaults. Product modifiers have nothing to reset. A null
     * list throws.
     */
    public static void resetModifiers(ArrayList<ProductModifier> modifierList) {
        if (modifierList == null)
            throw new NullPointerException("ModifierList is Null");

        for (ProductModifier modifier : modifierList) {
            // Amount modifiers keep their count on their single item, so the default is read from
            // and written to that item.
            if (modifier.getType() == SelectionType.amount) {
                modifier.getItem().setSelectedValue(modifier.getItem().getDefaultValue());
            } else if (modifier.getType() == SelectionType.combo) {
                modifier.setSelectedValue(modifier.getDefaultValue());
            } else if (modifier.getType() == SelectionType.flags) {
                for (SelectableOption item : modifier.getItems()) {
                    item.setSelectedValue(item.getDefaultValue());
                }
            } else if (modifier.getType() == SelectionType.product) {

            } else if (modifier.getType() == SelectionType.product_combo) {
                modifier.setSelectedValue(modifier.getDefaultValue());
            }
        }
    }

    /**
     * Entry i of modifications is applied to modifier i, so the lengths must match or an
     * IllegalStateException is thrown. Numbers are read as Double and then cut to int.
     */
    public static void restoreModifiers(ArrayList<Object> modifications, ArrayList<ProductModifier> modifierList) {
        if (modifications.size() != modifierList.size())
            throw new IllegalStateException("Modification list size is not equal to Modifier list size");

        for (int i = 0; i < modifications.size(); ++i) {
            Object selection = modifications.get(i);
            if (modifierList.get(i).getType() == SelectionType.amount) {
                modifierList.get(i).getItem().setSelectedValue(((Double) selection).intValue());
            } else if (modifierList.get(i).getType() == SelectionType.combo) {
                modifierList.get(i).setSelectedValue(((Double) selection).intValue());
            } else if (modifierList.get(i).getType() == SelectionType.flags) {
                // Every flag option is cleared first, so an option missing from the saved list
                // ends up unselected. For example, saved indexes [0, 2] on three options give
                // true, false, true. An index outside the options list throws.
                for (int j = 0; j < modifierList.get(i).getItems().size(); ++j) {
                    modifierList.get(i).getItems().get(j).setSelectedValue(false);
                }
                ArrayList<?> flags = (ArrayList<?>) selection;
                for (int j = 0; j < flags.size(); ++j) {
                    modifierList.get(i).getItems().get(((Double) flags.get(j)).intValue()).setSelectedValue(true);
                }
            } else if (modifierList.get(i).getType() == SelectionType.product) {

            } else if (modifierList.get(i).getType() == SelectionType.product_combo) {
                modifierList.get(i).setSelectedValue(((Double) selection).intValue());
            }
        }
    }

    /**
     * Starts from the base price and adds what each available modifier contributes. Unavailable
     * modifiers add nothing. A null list throws.
     */
    public static double calculateTotal(double totalPrice, ArrayList<ProductModifier> modifierList) {
        double total = 0D;
        total += totalPrice;
        if (modifierList == null) {
            throw new NullPointerException("modifierList is NULL");
        } else {
            for (ProductModifier modifier : modifierList) {
                if (modifier.isAvail()) {
                    if (modifier.getType() == SelectionType.combo) {
                        if (modifier.getItems().get(modifier.getSelectedValue()).getPriceExp() != null) {
                            // Price depends on the selection of the modifier at index getOn()
                            ProductModifierPriceExp priceExp = modifier.getItems().get(modifier.getSelectedValue()).getPriceExp();
                            // The amount is looked up in the expression's values at the index
                            // selected on the modifier at position getOn(), then divided by 100.
                            // For example, with getOn() = 1, modifier 1 selected at 2 and
                            // values[2] = 1500, this adds 15.
                            total += priceExp.getValues().get(modifierList.get(priceExp.getOn()).getSelectedValue()) / 100;
                        } else {
                            total += modifier.getItems().get(modifier.getSelectedValue()).getPrice();
                        }
                    } else if (modifier.getType() == SelectionType.amount) {
                        // The price of an amount modifier depends on the chosen count, so it is
                        // asked of the item for that count.
                        total += modifier.getItem().priceFor(modifier.getItem().getSelectedValue());
                    } else if (modifier.getType() == SelectionType.flags) {
                        for (SelectableOption option : modifier.getItems()) {
                            if (option.getSelectedValue())
                                total += option.getPrice();
                        }
                    } else if (modifier.getType() == SelectionType.product) {
                        total += modifier.getItem().getPrice();
                    } else if (modifier.getType() == SelectionType.product_combo) {
                        total += modifier.getItems().get(modifier.getSelectedValue()).getPrice();
                    }
                }
            }
        }

        return total;
    }

    /**
     * Each modifier's text is followed by ", ", and the last separator is cut off at the end.
     */
    public static String describeModifiers(ArrayList<ProductModifier> modifierList) {
        String details = "";
        if (modifierList == null)
            throw new NullPointerException("ModifierList is Null");

        for (ProductModifier modifier : modifierList) {
            if (modifier.getType() == SelectionType.combo) {
                details += modifier.getItems().get(modifier.getSelectedValue()).resolveLabel(modifierList);
            } else if (modifier.getType() == SelectionType.product_combo) {
                details += modifier.getItems().get(modifier.getSelectedValue()).resolveLabel(modifierList);
            } else if (modifier.getType() == SelectionType.amount) {
                // A count of zero adds no text, but the separator after it is still appended.
                if (modifier.getItem().getSelectedValue() != 0)
                    details += modifier.getDisplay() + ": " + modifier.getItem().getSelectedValue();
            } else if (modifier.getType() == SelectionType.flags) {
                for (SelectableOption item : modifier.getItems()) {
                    if (item.getSelectedValue()) {
                        details += item.getDisplay() + ", ";
                    }
                }
                if (details.contains(",")) {
                    // Cuts off the last comma found anywhere in the text built so far. For
                    // example, "Cheese, Olives, " becomes "Cheese, Olives".
                    details = details.substring(0, details.lastIndexOf(","));
                }
            } else if (modifier.getType() == SelectionType.product) {
                details += modifier.getItem().getUpperDisplay();
            }
            details += ", ";
        }
        if (details.contains(",")) {
            // For example, "Large, Extra: 2, " becomes "Large, Extra: 2".
            details = details.substring(0, details.lastIndexOf(","));
        }
        return details;
    }

    /**
     * Adds one entry per modifier for the five types handled here, in list order, so
     * restoreModifiers can pair entries by index. Flags give the indexes of the selected options,
     * for example [0, 2]. Combo and product_combo give the selected index, and amount gives the
     * item's count. Product gives a 0 that only keeps the positions aligned.
     */
    public static ArrayList<Object> snapshotModifiers(ArrayList<ProductModifier> modifierList) {
        ArrayList<Object> snapshot = new ArrayList<Object>();
        for (int i = 0; i < modifierList.size(); ++i) {
            ProductModifier modifier = modifierList.get(i);
            if (modifier.getType() == SelectionType.flags) {
                ArrayList<Integer> deltas = new ArrayList<Integer>();
                for (int j = 0; j < modifier.getItems().size(); ++j) {
                    if (modifier.getItems().get(j).getSelectedValue())
                        deltas.add(j);
                }
                snapshot.add(deltas);
            } else if (modifier.getType() == SelectionType.combo) {
                snapshot.add(modifier.getSelectedValue());
            } else if (modifier.getType() == SelectionType.product_combo) {
                snapshot.add(modifier.getSelectedValue());
            } else if (modifier.getType() == SelectionType.amount) {
                snapshot.add(modifier.getItem().getSelectedValue());
            } else if (modifier.getType() == SelectionType.product) {
                snapshot.add(0);
            }
        }
        return snapshot;
    }

}
