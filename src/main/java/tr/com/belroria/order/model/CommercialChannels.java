/*
 * Holds email and SMS consent flags for JSON; the constructor takes sms first, so new
 * CommercialChannels(true, false) sets sms true and email false.
 */
package tr.com.belroria.order.model;

import com.google.gson.annotations.SerializedName;

public class CommercialChannels
{
	@SerializedName ( "email" )
	private boolean email;

	@SerializedName ( "sms" )
	private boolean sms;

	public CommercialChannels ( boolean sms, boolean email )
	{
		this.email = email;
		this.sms = sms;
	}

	@Override
	public String toString ( )
	{
		return "CommercialChannels{" + "email=" + email + ", sms=" + sms + '}';
	}

}
