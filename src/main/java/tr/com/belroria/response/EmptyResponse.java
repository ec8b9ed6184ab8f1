/*
 * Subclasses BaseResponse2 without adding any field, method or constructor.
 */
package tr.com.belroria.response;

import tr.com.belroria.api.base.BaseResponse2;

public class EmptyResponse extends BaseResponse2
{
}
