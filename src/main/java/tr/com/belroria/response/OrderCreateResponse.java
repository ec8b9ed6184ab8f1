/*
 * Maps a reply whose data holds an order id, five money amounts and a list of OrderedProduct
 * entries, each with its own quantity and amounts. The amount getters on both nested classes
 * divide the stored value by 100, while toString prints the stored values unchanged.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import tr.com.belroria.api.base.BaseResponse2;

public class OrderCreateResponse extends BaseResponse2 implements Serializable
{
	@SerializedName ( "data" )
	private OrderCreateData data;

	/**
	 * Null when the reply has no "data" key, so check it before reading amounts.
	 */
	public OrderCreateData getData ( )
	{
		return data;
	}

	@Override
	public String toString ( )
	{
		return "OrderCreateResponse{" + "data=" + data + '}';
	}

	// ************************** OrderCreateData Inner Class ****************************
	public class OrderCreateData implements Serializable
	{
		@SerializedName ( "orderId" )
		private String orderId;

		/**
		 * Stored as sent; a total of 1250 comes back from getTotal as 12.5.
		 */
		@SerializedName ( "total" )
		private double total;

		@SerializedName ( "discount" )
		private double discount;

		@SerializedName ( "paid" )
		private double paid;

		@SerializedName ( "shipment" )
		private double shipment;

		@SerializedName ( "grand" )
		private double grand;

		/**
		 * Null when the data object has no "products" key; getProducts returns the list itself, so
		 * edits to it change this object.
		 */
		@SerializedName ( "products" )
		private ArrayList<OrderedProduct> products;

		public ArrayList<OrderedProduct> getProducts ( )
		{
			return products;
		}

		public String getOrderId ( )
		{
			return orderId;
		}

		// amounts are received in hundredths
		public double getTotal ( )
		{
			// Divides as double, so 1999 gives the nearest double to 19.99, and 0 or a missing key
			// gives 0.0.
			return total / 100;
		}

		public double getDiscount ( )
		{
			return discount / 100;
		}

		public double getPaid ( )
		{
			return paid / 100;
		}

		public double getShipment ( )
		{
			return shipment / 100;
		}

		public double getGrand ( )
		{
			return grand / 100;
		}

		@Override
		public String toString ( )
		{
			// Prints total, discount, paid, shipment and grand as stored, so a total of 1250 shows
			// here as 1250.0 while getTotal returns 12.5.
			return "ResData{" + "orderId='" + orderId + '\'' + ", total=" + total + ", discount=" + discount + ", paid=" + paid + ", shipment=" + shipment + ", grand=" + grand + ", products=" + products + '}';
		}

		// ************************** INNER INNER CLASS *****************************************
		public class OrderedProduct implements Serializable
		{
			@SerializedName ( "productId" )
			private String productId;

			@SerializedName ( "productName" )
			private String productName;

			@SerializedName ( "brandId" )
			private String brandId;

			@SerializedName ( "productGroupName" )
			private String productGroupName;

			@SerializedName ( "productGroupId" )
			private String productGroupId;

			/**
			 * A plain count, not scaled: unlike the amounts below it is returned as stored.
			 */
			@SerializedName ( "quantity" )
			private int quantity;

			@SerializedName ( "total" )
			private double total;

			@SerializedName ( "discount" )
			private double discount;

			@SerializedName ( "paid" )
			private double paid;

			public String getProductGroupName ( )
			{
				return productGroupName;
			}

			public String getProductGroupId ( )
			{
				return productGroupId;
			}

			public String getProductName ( )
			{
				return productName;
			}

			public String getBrandId ( )
			{
				return brandId;
			}

			public String getProductId ( )
			{
				return productId;
			}

			public int getQuantity ( )
			{
				return quantity;
			}

			// amounts are received in hundredths
			public double getTotal ( )
			{
				// Same scaling as the order-level getters: a stored total of 500 comes back as
				// 5.0.
				return total / 100;
			}

			public double getDiscount ( )
			{
				return discount / 100;
			}

			public double getPaid ( )
			{
				return paid / 100;
			}

			@Override
			public String toString ( )
			{
				// Prints the per-product amounts unscaled, as received.
				return "OrderedProduct{" + "productId='" + productId + '\'' + ", productName='" + productName + '\'' + ", brandId='" + brandId + '\'' + ", productGroupName='" + productGroupName + '\'' + ", productGroupId='" + productGroupId + '\'' + ", quantity=" + quantity + ", total=" + total + ", discount=" + discount + ", paid=" + paid + '}';
			}
		} // *****************************   INNER INNER CLASS END   ***********************************
	} // *****************************   INNER CLASS END  ***********************************

}
