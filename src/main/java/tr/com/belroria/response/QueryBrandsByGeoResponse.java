/*
 * Holds Brand2 entries read from "data", in the order the JSON lists them; getData returns that
 * list, or null if absent.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.remote.model.Brand2;

public class QueryBrandsByGeoResponse extends BaseResponse2
{
	@SerializedName ( "data" )
	private ArrayList<Brand2> data;

	public ArrayList<Brand2> getData ( )
	{
		return data;
	}

	@Override
	public String toString ( )
	{
		return "QueryBrandsByGeoResponse{" + "data=" + data + '}';
	}
}
