/*
 * Holds the list of Product objects read from the "data" key; getData returns that same list, or
 * null when the key is absent.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.remote.model.Product;

public class ChooseRandomProductsResponse extends BaseResponse2
{
	@SerializedName ( "data" )
	private ArrayList<Product> data;

	public ArrayList<Product> getData ( )
	{
		return data;
	}

	@Override 
	public String toString ( )
	{
		return "ChooseRandomProductsResponse{" + "data=" + data + '}';
	}
}
