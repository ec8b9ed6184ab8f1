/*
 * Keeps the Option entries under "data" in their JSON order; getData gives back that list, or null
 * when the key is missing.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.remote.model.Option;

public class ScanPaymentTypesResponse extends BaseResponse2
{
	@SerializedName ( "data" )
	private ArrayList<Option> data;

	public ArrayList<Option> getData ( )
	{
		return data;
	}

	@Override
	public String toString ( )
	{
		return "ScanPaymentTypesResponse{" + "data=" + data + '}';
	}

}
