package tr.com.belroria.api.response;

import tr.com.belroria.api.base.BaseResponse2;

/**
 * Carries only the BaseResponse2 fields.
 */
public class PromoCodeRedeemResponse extends BaseResponse2 {
}
