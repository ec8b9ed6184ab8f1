/*
 * Holds the Address list read from the "data" key; getData returns it as built, or null when the
 * reply lacks that key.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.remote.model.Address;

public class ScanAddressListResponse extends BaseResponse2
{
	@SerializedName ( "data" )
	private ArrayList<Address> data;

	public ArrayList<Address> getData ( )
	{
		return data;
	}

	@Override
	public String toString ( )
	{
		return "ScanAddressListResponse{" + "data=" + data + '}';
	}

}
