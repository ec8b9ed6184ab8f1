/*
 * Holds OrderTemplateModel entries parsed from "data"; getData returns the same list object, or
 * null when the reply carries no such key.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.remote.model.OrderTemplateModel;

public class ScanOrderTemplateResponse extends BaseResponse2
{
	@SerializedName ( "data" )
	private ArrayList<OrderTemplateModel> data;

	public ArrayList<OrderTemplateModel> getData ( )
	{
		return data;
	}

	@Override
	public String toString ( )
	{
		return "ScanOrderTemplateResponse{" + "data=" + data + '}';
	}

}
