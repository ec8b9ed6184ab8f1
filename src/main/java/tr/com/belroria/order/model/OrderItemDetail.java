/*
 * Describes one line of an order: the constructor sets how many of which product and its
 * modifications, and the getters hand back the stored objects themselves, not copies.
 */
package tr.com.belroria.order.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import tr.com.belroria.remote.model.Product;
import tr.com.belroria.remote.model.ProductModifier;

public class OrderItemDetail implements Serializable
{
	@SerializedName ( "quantity" )
	private int quantity;

	@SerializedName ( "productId" )
	private String productId;

	/**
	 * No constructor or setter here sets modifiers or product, so on an object built with the
	 * constructor both stay null until Gson fills them from JSON.
	 */
	@SerializedName ( "modifiers" )
	private ArrayList<ProductModifier> modifiers;

	@SerializedName ( "modifications" )
	private ArrayList<Object> modifications;

	@SerializedName ( "product" )
	private Product product;

	/**
	 * Modifications is kept as passed, null included.
	 */
	public OrderItemDetail ( int quantity, String productId, ArrayList<Object> modifications )
	{
		this.quantity = quantity;
		this.productId = productId;
		this.modifications = modifications;
	}

	public Product getProduct ( )
	{
		return product;
	}

	public int getQuantity ( )
	{
		return quantity;
	}

	public ArrayList<Object> getModifications ( )
	{
		return modifications;
	}

	public ArrayList<ProductModifier> getModifiers ( )
	{
		return modifiers;
	}

	@Override
	public String toString ( )
	{
		return "OrderItemDetail{" + "quantity=" + quantity + ", productId='" + productId + '\'' + ", modifiers=" + modifiers + ", modifications=" + modifications + ", product=" + product + '}';
	}
}
