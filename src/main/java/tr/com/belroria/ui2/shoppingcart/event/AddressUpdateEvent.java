/*
 * Carries one address, set at construction, for receivers to read through getAddress; toString
 * prints it under the SCAddressUpdateEvent label.
 */
package tr.com.belroria.ui2.shoppingcart.event;

import tr.com.belroria.remote.model.Address;

public class AddressUpdateEvent {

    private Address address;

    public AddressUpdateEvent(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "SCAddressUpdateEvent{" +
                "address=" + address +
                '}';
    }
}
