/*
 * Holds PreviousOrder entries from the "data" array; getData returns that list itself, so a
 * caller's edits change this response too.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.remote.model.PreviousOrder;

public class ScanPreviousOrdersResponse extends BaseResponse2
{
	@SerializedName ( "data" )
	private ArrayList<PreviousOrder> data;

	public ArrayList<PreviousOrder> getData ( )
	{
		return data;
	}

	@Override
	public String toString ( )
	{
		return "ScanPreviousOrdersResponse{" + "data=" + data + '}';
	}
}
