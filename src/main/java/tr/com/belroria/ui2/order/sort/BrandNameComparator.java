/*
 * Sorts Brand2 objects alphabetically by name, ignoring case, so "burger" sorts before "Pizza".
 */
package tr.com.belroria.ui2.order.sort;

import java.util.Comparator;

import tr.com.belroria.remote.model.Brand2;

public class BrandNameComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // This is a raw Comparator, so any argument that is not a Brand2 throws ClassCastException
        // here.
        return compareByName((Brand2) o1, (Brand2) o2);
    }

    public int compareByName(Brand2 obj1, Brand2 obj2) {
        return obj1.getName().compareToIgnoreCase(obj2.getName());
    }

}
