/*
 * Holds the Banner list Gson reads from "data"; getData hands back that list itself, or null if
 * the key was missing.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.remote.model.Banner;

public class QueryBannerResponse extends BaseResponse2
{
	@SerializedName ( "data" )
	private ArrayList<Banner> data;

	public ArrayList<Banner> getData ( )
	{
		return data;
	}

	@Override
	public String toString ( )
	{
		return "QueryBannerResponse{" + "data=" + data + '}';
	}
}
