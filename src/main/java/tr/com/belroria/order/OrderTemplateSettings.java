/*
 * Mutable holder for an order template: its name, the delivery address and its id, the payment
 * type and the cart product list. AppSession keeps one instance through setOrderSettings.
 */
package tr.com.belroria.order;

import java.util.ArrayList;

import tr.com.belroria.remote.model.Address;
import tr.com.belroria.ui2.shoppingcart.model.SCartModel;

public class OrderTemplateSettings {

    private Address address;

    private String addressId;
    private String paymentType;
    private String templateName;

    /**
     * Starts empty rather than null, but setProductList can replace it with any list, including
     * null. getProductList returns this live list, so a caller's changes alter the template.
     */
    private ArrayList<SCartModel> productList = new ArrayList<>();

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }


    public void addProduct(SCartModel product) {
        this.productList.add(product);
    }

    /**
     * Removes the first element equal to product by equals, and does nothing when none matches.
     */
    public void removeProduct(SCartModel product) {
        this.productList.remove(product);
    }

    public ArrayList<SCartModel> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<SCartModel> productList) {
        this.productList = productList;
    }


    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }


    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }


    /**
     * templateName is left out of this text.
     */
    @Override
    public String toString() {
        return "OrderTemplateSettings{" +
                "address=" + address +
                ", addressId='" + addressId + '\'' +
                ", paymentType='" + paymentType + '\'' +
                ", productList=" + productList +
                '}';
    }
}
