/*
 * Wraps the token returned under data.token; callers go through getData().getToken(), and getData
 * is null when the reply has no "data" key.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.BaseResponse2;

public class BKMStartPairingResponse extends BaseResponse2
{
	@SerializedName ( "data" )
	private BKMTokenData data;

	public BKMTokenData getData ( )
	{
		return data;
	}

	@Override
	public String toString ( )
	{
		return "BKMStartPairingResponse{" + "data=" + data + '}';
	}

	// ********************************** InnerCLass BKMTokenData ************************
	public class BKMTokenData
	{
		/**
		 * BKMTokenData is a non-static inner class, so building one with new needs an enclosing
		 * response instance.
		 */
		@SerializedName ( "token" )
		private String token;

		public String getToken ( )
		{
			return token;
		}

		@Override
		public String toString ( )
		{
			return "BKMTokenData{" + "token='" + token + '\'' + '}';
		}
	}
}
