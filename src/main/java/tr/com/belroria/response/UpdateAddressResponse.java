/*
 * Keeps the Address read from "data"; no getter is declared, so only toString, which quotes it,
 * shows it outside.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.remote.model.Address;

public class UpdateAddressResponse extends BaseResponse2
{
	@SerializedName ( "data" )
	private Address data;

	@Override
	public String toString ( )
	{
		return "UpdateAddressResponse{" + "data='" + data + '\'' + '}';
	}
}
