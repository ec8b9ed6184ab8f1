/*
 * Reads the template id found at data.orderTemplateId; getData is null without "data", and neither
 * class here overrides toString.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.BaseResponse2;

public class OrderTemplateResponse extends BaseResponse2
{
	@SerializedName ( "data" )
	private OrderTemplateData data;

	public OrderTemplateData getData ( )
	{
		return data;
	}

	// ************************************** INNER CLASS **************
	public class OrderTemplateData
	{
		/**
		 * Null when the data object has no "orderTemplateId" key.
		 */
		@SerializedName ( "orderTemplateId" )
		private String orderTemplateId;

		public String getOrderTemplateId ( )
		{
			return orderTemplateId;
		}
	}
}
