/*
 * Validates email and password text typed into Android form fields and shows localized errors on a
 * TextInputLayout. validatePassword trims the text and calls classifyPassword. That method rejects
 * lengths outside 6 to 12 and otherwise asks detectPasswordPattern for the first rule broken, and
 * validatePassword maps that number to one error string. The rules are checked in a fixed order:
 * leading zero, equal halves, sequential run, repeated run, then space. Only the first match is
 * reported. The run length for the sequential and repeated checks is 3 for all-digit passwords and
 * 4 otherwise.
 */
package com.lantefen.bexandroidsdk.a;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.lantefen.bexandroidsdk.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidator {
	/**
	 * Returns 0 when no rule matches. numofChar must be 3 or 4 for hasRepeatedChars to check
	 * anything.
	 */
	public static int detectPasswordPattern(String str, int numofChar){
		// 1 nok
		// 2 is_starting_zero
		// 3 half_start_is_equal_with_half_end
		// 4 if_has_sequental_chars
		// 5 if_has_duplicate_chars
		// 6 4_duplicate_chars
		// 7 contains_space
		int returnVal = 0;
		
		if (str.startsWith("0")) {
			returnVal = 2;
		}  else if (str.length()%2 == 0 && str.substring(0, str.length()/2).equals(str.substring(str.length()/2))) {
			returnVal = 3;
		} else if (InputValidator.hasSequentialChars(str, numofChar)) {
			returnVal = 4;
		} else if (InputValidator.hasRepeatedChars(str, numofChar)) {
			returnVal = 5;
			// A run length of 4 gives 6. classifyPassword passes 3 for all-digit input,
			// so "111" inside a digit password yields 5.
			if (numofChar == 4) {	// daha fazla tekrar ediyor
				returnVal = 6;
			}
		} else if (str.contains(" ")){
			returnVal = 7;
		}
		return returnVal;
	}
	
	/**
	 * Trims before checking. On failure it sets the error on tilEmail and returns false; on
	 * success it clears that error.
	 */
	public static boolean validateEmail(Context context, EditText etEmail, TextInputLayout tilEmail) {
		
		// Trimming happens before both the empty check and the match, so leading and trailing
		// blanks never cause an error.
		String email = StringUtils.trim(etEmail.getText().toString());
		String EMAIL_STRING = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9.-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

		Pattern pattern = Pattern.compile(EMAIL_STRING);
		Matcher matcher = pattern.matcher(email);

		// The empty check comes before the match result, so blank input gets the empty message
		// rather than the not-valid one.
		if (StringUtils.isEmpty(email)) {
			tilEmail.setError(context.getResources().getString(R.string.bxsdk_warning_empty_mail_address));
		} else if (!matcher.matches()) {
			tilEmail.setError(context.getResources().getString(R.string.bxsdk_warning_not_valid_mail_address));
		} else {
			tilEmail.setError(null);
			return true;
		}

		return false;
	}
	
	/**
	 * An empty string returns true, because the loop never runs.
	 */
	public static boolean isAllDigits(String str){
		boolean value = true;
		for (int i = 0; i < str.length(); i++) {
			if (!Character.isDigit(str.charAt(i))) {
				value = false;
				break;
			}
		}
		return value;
	}
	
	public static int classifyPassword(String password){
		int numofChar = 4;
		if (isAllDigits(password)){
			numofChar = 3;
		}
		// This length check runs before any pattern rule, so a 5-character password always gets 1
		// whatever its content.
		if ( 	password.length() < 6 ||
				password.length() > 12 ) {
			return 1;	
		}
		
		return detectPasswordPattern(password, numofChar);
	}
	
	/**
	 * Only checks presence; on success it returns true without clearing any earlier error on
	 * tilPassword.
	 */
	public static boolean validatePasswordPresent(Context context, EditText etPassword, TextInputLayout tilPassword){
		String password = StringUtils.trim(etPassword.getText().toString());		
		
		if (StringUtils.isEmpty(password)) {
			tilPassword.setError(context.getResources().getString(R.string.warning_empty_password));
			return false;
		} else return true;
		
	}
	
	public static boolean validatePassword(Context context, EditText etPassword, TextInputLayout tilPassword) {
		
		String password = StringUtils.trim(etPassword.getText().toString());		
		// classifyPassword returns 1 for empty input, but the empty branch below is tested first,
		// so the empty message wins.
		int validType = classifyPassword(password);
		
		if (StringUtils.isEmpty(password)) {
			tilPassword.setError(context.getResources().getString(R.string.warning_empty_password));
		} else if (validType != 0) {
			if (validType == 1) {
				tilPassword.setError(context.getResources().getString(R.string.warning_invalid_password));
			} else if (validType == 2){
				tilPassword.setError(context.getResources().getString(R.string.warning_start_zero_password));
			} else if (validType == 3){
				tilPassword.setError(context.getResources().getString(R.string.warning_has_equal_halves_password));
			} else if (validType == 4){
				tilPassword.setError(context.getResources().getString(R.string.warning_sequental_password));
			} else if (validType == 5){
				tilPassword.setError(context.getResources().getString(R.string.warning_duplicate_password));
			} else if (validType == 6){
				tilPassword.setError(context.getResources().getString(R.string.warning_4_duplicate_password));
			} else if (validType == 7){
				tilPassword.setError(context.getResources().getString(R.string.warning_invalid_char_blankspace_password));
			}
		} else {
			tilPassword.setError(null);
			return true;
		}
	
		return false;
	}
	
    /**
     * sequentialCounter counts falling steps (each char one higher than the next, as in "cba") and
     * desSequentialCounter counts rising steps; each kind of step resets the other counter. With
     * numOfTimes 3, "x123" gives a non-step for x to 1, then rising steps 1 to 2 (counter 2) and 2
     * to 3 (counter 3), which returns true.
     */
    public static boolean hasSequentialChars(String input, int numOfTimes) {
        int sequentialCounter = 1;
        int desSequentialCounter = 1;
        int length = input.length();

        for (int i = 0; i < length - 1; i++) {
            if ((input.charAt(i) - input.charAt(i + 1)) == 1) {
                sequentialCounter++;
                desSequentialCounter = 1;
                if (sequentialCounter == numOfTimes) {
                    return true;
                }
            } 
            else if((input.charAt(i) - input.charAt(i + 1)) == -1) {
            	desSequentialCounter++;
            	sequentialCounter = 1;
                if (desSequentialCounter == numOfTimes) {
                    return true;
                }
            }
            else{
                sequentialCounter = 1;
                desSequentialCounter = 1;            	
            }
        }
        return false;
    }
    
    /**
     * Only lengthNum 3 or 4 is checked; any other value returns false. The loop bound keeps i+2 or
     * i+3 inside the string, and strings shorter than lengthNum skip the loop.
     */
    public static boolean hasRepeatedChars(String password, int lengthNum) {
        int length = password.length();
        
        switch(lengthNum){
        case 3:
            for (int i = 0; i <= length - lengthNum; i++) {
                if (password.charAt(i) == password.charAt(i + 1) && password.charAt(i + 1) == password.charAt(i + 2)) {
                    return true;
                }
            }
        	break;
        case 4:
            for (int i = 0; i <= length - lengthNum; i++) {
                if (password.charAt(i) == password.charAt(i + 1) && password.charAt(i + 1) == password.charAt(i + 2) && password.charAt(i + 2) == password.charAt(i + 3)) {
                    return true;
                }
            }        	
        	break;
        }
        
        return false;
    }
}
