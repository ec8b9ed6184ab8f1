package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.BaseResponse2;

/**
 * The ticket sits at data.ticket. getData returns null when "data" is missing.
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
		@SerializedName ( "ticket" )
		private String ticket;

		/**
		 * Null when "data" has no "ticket" key.
		 */
		public String getTicket ( )
		{
			return ticket;
		}

		@Override
		public String toString ( )
		{
			return "FPCMD{" + "ticket='" + ticket + '\'' + '}';
		}
	}
}
