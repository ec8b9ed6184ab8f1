/*
 * Holds one SocialLoginModel read from the "data" key; getData returns it, or null when the reply
 * leaves the key out.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.remote.model.SocialLoginModel;

public class SocialLoginResponse extends BaseResponse2
{
	@SerializedName ( "data" )
	private SocialLoginModel data;

	public SocialLoginModel getData ( )
	{
		return data;
	}

	@Override
	public String toString ( )
	{
		return "SocialLoginResponse{" + "data=" + data + '}';
	}
}
