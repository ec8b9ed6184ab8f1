/*
 * Holds a single Address read from the "data" key and returns it through getData, or null if the
 * key is missing.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.remote.model.Address;

public class EstimateAddressByGeoResponse extends BaseResponse2
{
	@SerializedName ( "data" )
	private Address data;

	public Address getData ( )
	{
		return data;
	}

	@Override
	public String toString ( )
	{
		return "EstimateAddressByGeoResponse{" + "data=" + data + '}';
	}
}
