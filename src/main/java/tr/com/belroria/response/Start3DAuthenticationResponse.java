/*
 * Reads a single URL string at data.startUrl, reached through getData().getStartUrl(); getData is
 * null when the reply has no "data" key.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.BaseResponse2;

public class Start3DAuthenticationResponse extends BaseResponse2
{
	@SerializedName ( "data" )
	private Start3DData data;

	public Start3DData getData ( )
	{
		return data;
	}

	@Override
	public String toString ( )
	{
		return "Start3DAuthenticationResponse{" + "data=" + data + '}';
	}

	// ****************** InnerClass Start3DData *********************************
	public class Start3DData
	{
		/**
		 * Null when the data object has no "startUrl" key, so check it before use.
		 */
		@SerializedName ( "startUrl" )
		private String startUrl;

		public String getStartUrl ( )
		{
			return startUrl;
		}

		@Override
		public String toString ( )
		{
			return "Start3DData{" + "startUrl='" + startUrl + '\'' + '}';
		}
	}
}
