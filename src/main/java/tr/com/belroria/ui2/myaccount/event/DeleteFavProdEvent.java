/*
 * Carries one Product, set in the constructor and readable only through getFavProd, since the
 * field has no setter; toString embeds the product's own toString.
 */
package tr.com.belroria.ui2.myaccount.event;

import tr.com.belroria.remote.model.Product;

public class DeleteFavProdEvent {

    private Product favProd;

    public DeleteFavProdEvent(Product favProd) {
        this.favProd = favProd;
    }

    public Product getFavProd() {
        return favProd;
    }

    @Override
    public String toString() {
        return "DeleteFavProdEvent{" +
                "favProd=" + favProd +
                '}';
    }
}
