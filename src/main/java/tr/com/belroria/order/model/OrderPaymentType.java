/*
 * Pairs a payment type id with its details object for JSON; both start null and are set through
 * setters, and only typeId can be read back.
 */
package tr.com.belroria.order.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderPaymentType implements Serializable
{
	@SerializedName ( "typeId" )
	private String typeId;

	@SerializedName ( "details" )
	private OrderPaymentTypeDetail details;

	public String getTypeId ( )
	{
		return typeId;
	}

	public void setTypeId ( String typeId )
	{
		this.typeId = typeId;
	}

	public void setDetails ( OrderPaymentTypeDetail details )
	{
		this.details = details;
	}

	@Override
	public String toString ( )
	{
		return "OrderPaymentType{" + "typeId='" + typeId + '\'' + ", details=" + details + '}';
	}
}
