/*
 * Copies each line of a past order into the shared ShoppingCart so the order can be placed again.
 * forOrder is the only way to create an instance. reorder then walks the order details, restores
 * each line's saved modifier choices, prices the line with those modifiers and adds it to the
 * cart.
 */
package tr.com.belroria.ui2.order.sort;

import java.util.ArrayList;

import tr.com.belroria.remote.model.PreviousOrder;
import tr.com.belroria.remote.model.PreviousOrderDetail;
import tr.com.belroria.remote.model.ProductModifier;
import tr.com.belroria.ui2.product.util.ModifierUtils;
import tr.com.belroria.ui2.shoppingcart.model.SCartModel;
import tr.com.belroria.ui2.shoppingcart.storage.ShoppingCart;

public class PreviousOrderReorderer {
    private PreviousOrder mPreviousOrder;

    public static PreviousOrderReorderer forOrder(PreviousOrder previousOrder) {
        PreviousOrderReorderer or = new PreviousOrderReorderer();
        or.mPreviousOrder = previousOrder;
        return or;
    }

    private PreviousOrderReorderer() {}

    public void reorder() {
        // The constructor is private and only forOrder sets the order, so this catches
        // forOrder(null).
        if (mPreviousOrder == null) {
            throw new NullPointerException("mPreviousOrder is null");
        }

        for (PreviousOrderDetail detail : mPreviousOrder.getDetails()) {
            ArrayList<ProductModifier> modifiers = detail.getModifiers();

            // Only lines with at least one modifier are cleared and then restored from the saved
            // modifications, so pricing sees the choices made in the past order.
            if (modifiers != null && modifiers.size() != 0) {
                ModifierUtils.resetModifiers(modifiers);
                ModifierUtils.restoreModifiers(detail.getModifications(), modifiers);
            }

            SCartModel model = new SCartModel();
            model.setItem(detail.getProduct());
            model.setPriceWithOptions(
                    ModifierUtils.calculateTotal(detail.getProduct().getPrice(), detail.getModifiers())
            );
            model.setQuantityToBuy(detail.getQuantity());
            model.setModifierList(detail.getModifiers());

            ShoppingCart.getInstance().addItem(model, false);
        }
    }
}
