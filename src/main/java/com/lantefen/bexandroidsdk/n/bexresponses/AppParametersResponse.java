/*
 * Response holding an array of name/value parameters, with a lookup of a value by its name.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import com.lantefen.bexandroidsdk.n.bexdomain.BKMNameValuePair;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AppParametersResponse extends BaseResponse {
    BKMNameValuePair[] parameters;

    /**
     * Scans the array in order and returns the value of the first pair whose name equals key. A
     * null or empty array, or no match, returns null.
     */
    public String getValueByKey(String key){
        String returnValue = null;
        if (parameters!=null && parameters.length!=0) {
            for (int i = 0; i < parameters.length; i++) {
                BKMNameValuePair param = parameters[i];
                if (param.getName().equals(key)) {
                    returnValue = param.getValue();
                    break;
                }
            }
        }
        return returnValue;
    }
}
