/*
 * Maps a reply whose data object holds a ticket and five enterprise string fields, each read
 * through its own getter on FastPayCommand.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.BaseResponse2;

/**
 * The ticket and the enterprise settings sit under data. getData returns null when "data" is missing.
 */
public class FastPayStartMobileResponse extends BaseResponse2
{
	@SerializedName ( "data" )
	private FastPayCommand data;

	public FastPayCommand getData ( )
	{
		return data;
	}

	@Override
	public String toString ( )
	{
		return "FastPayStartMobileResponse{" + "data=" + data + '}';
	}

	// ****************** InnerClass FastPayCommand *********************************
	public class FastPayCommand
	{
		/**
		 * Any of these six fields is null when its key is absent from the data object.
		 */
		@SerializedName ( "ticket" )
		private String ticket;
		/**
		 * Each enterprise field is read-only from outside: getters are declared but no setters.
		 */
		@SerializedName ( "enterpriseCode" )
		private String enterpriseCode;
		@SerializedName ( "enterpriseUser" )
		private String enterpriseUser;
		@SerializedName ( "enterprisePassword" )
		private String enterprisePassword;
		@SerializedName ( "enterpriseKey" )
		private String enterpriseKey;
		@SerializedName ( "enterpriseOrderId" )
		private String enterpriseOrderId;

		public String getTicket ( )
		{
			return ticket;
		}

		public String getEnterpriseCode ( ) { return enterpriseCode; }

		public String getEnterpriseUser ( ) { return enterpriseUser; }

		public String getEnterprisePassword ( ) { return enterprisePassword; }

		public String getEnterpriseKey ( ) { return enterpriseKey; }

		public String getEnterpriseOrderId ( ) { return enterpriseOrderId; }

		@Override
		public String toString ( )
		{
			// Prints only the ticket under the label FPCMD, so the enterprise fields, the password
			// among them, never appear in this output.
			return "FPCMD{" + "ticket='" + ticket + '\'' + '}';
		}
	}
}
