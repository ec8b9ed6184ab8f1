/*
 * Sorts Product objects by ascending display order: compare casts both arguments to Product and
 * subtracts their display orders.
 */
package tr.com.belroria.ui2.product.util;

import java.util.Comparator;

import tr.com.belroria.remote.model.Product;

public class ModifierOrderComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareOrder((Product) o1, (Product) o2);
    }

    public int compareOrder(Product o1, Product o2) {
        return o1.getDisplayOrder() - o2.getDisplayOrder();
    }
}
