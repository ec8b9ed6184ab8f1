/*
 * Carries one address, set at construction, for receivers to read through getAddress; toString
 * prints it under the SCAddressSelectedEvent label.
 */
package tr.com.belroria.ui2.shoppingcart.event;

import tr.com.belroria.remote.model.Address;

public class AddressSelectedEvent {

    private Address address;

    public AddressSelectedEvent(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "SCAddressSelectedEvent{" +
                "address=" + address +
                '}';
    }
}
