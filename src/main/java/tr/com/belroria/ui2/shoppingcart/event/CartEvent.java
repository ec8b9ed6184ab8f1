/*
 * Fieldless type; an instance carries nothing beyond its class.
 */
package tr.com.belroria.ui2.shoppingcart.event;

public class CartEvent {
}
