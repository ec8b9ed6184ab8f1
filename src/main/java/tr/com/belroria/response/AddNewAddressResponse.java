/*
 * Holds the Address Gson reads from the "data" key; with no getter declared, outside code sees it
 * only through toString.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.remote.model.Address;

public class AddNewAddressResponse extends BaseResponse2
{
	@SerializedName ( "data" )
	private Address data;

	@Override
	public String toString ( )
	{
		return "AddNewAddressResponse{" + "data='" + data + '\'' + '}';
	}

}
