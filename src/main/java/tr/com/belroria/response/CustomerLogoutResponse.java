/*
 * Exposes the token found at data.token through getData().getToken(); getData is null when the
 * reply has no "data" key.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.BaseResponse2;

public class CustomerLogoutResponse extends BaseResponse2
{
	@SerializedName ( "data" )
	private CustomerLogoutData data;

	public CustomerLogoutData getData ( )
	{
		return data;
	}

	@Override
	public String toString ( )
	{
		return "CustomerLogoutResponse{" + "data=" + data + '}';
	}

	// *********************** InnerClass *********************************
	public class CustomerLogoutData
	{
		@SerializedName ( "token" )
		private String token;

		public String getToken ( )
		{
			return token;
		}

		@Override
		public String toString ( )
		{
			// Uses the label DataReg, the same as CustomerRegisterData's toString, so log lines
			// from the two look alike.
			return "DataReg{" + "token='" + token + '\'' + '}';
		}
	}
}
