/*
 * Two login modes with values 0 and 1. getValidateType maps 0 to 1 and 1 to 2, and returns -1 for
 * any other value.
 */
package com.lantefen.bexandroidsdk.en;

public enum LoginMode {
    SUBMIT_CONSUMER(0), PAYMENT(1);

    private int value;
    private int validateType = -1;

    LoginMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
    
    public int getValidateType() {
    	int type;
    	switch (value) {
    		case 0: 
    			type = 1; 
    			break;
    		case 1: 
    			type = 2; 
    			break;
    		default:
    			type = -1;
    			break;
    	}
    	return type;
    }
}
