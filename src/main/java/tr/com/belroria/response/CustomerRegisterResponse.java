/*
 * Exposes the token found at data.token through getData().getToken(); a reply without "data"
 * leaves getData null.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.BaseResponse2;

public class CustomerRegisterResponse extends BaseResponse2
{
	@SerializedName ( "data" )
	private CustomerRegisterData data;

	public CustomerRegisterData getData ( )
	{
		return data;
	}

	@Override
	public String toString ( )
	{
		return "CustomerRegisterResponse{" + "data=" + data + '}';
	}


	// *********************** InnerClass *********************************
	public class CustomerRegisterData
	{
		/**
		 * Null when the data object has no "token" key.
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
			// Prints with the label DataReg, which CustomerLogoutData's toString also uses.
			return "DataReg{" + "token='" + token + '\'' + '}';
		}
	}
}
