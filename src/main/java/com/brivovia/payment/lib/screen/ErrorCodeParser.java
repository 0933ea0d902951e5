/*
 * Maps a server error name, compared ignoring case, to a negative int code: "invalid_sign" gives
 * -9 and "INVALID_SECURE_MODE" gives -8. Any other name gives 0.
 */
package com.brivovia.payment.lib.screen;

public class ErrorCodeParser
{
  public static int parseErrorCode(String eCode)
  {
    int errorCode;
    // A null eCode throws NullPointerException because the first comparison is called on it.
    if(eCode.equalsIgnoreCase("SYSTEM_ERROR")){
    	errorCode = -1;
    }else if(eCode.equalsIgnoreCase("INVALID_REQUEST_IP")){
    	errorCode = -2;
    }else if(eCode.equalsIgnoreCase("INVALID_REQUEST_PARAM")){
    	errorCode = -3;
    }else if(eCode.equalsIgnoreCase("INVALID_SERVICE")){
    	errorCode = -4;
    }else if(eCode.equalsIgnoreCase("INVALID_VERSION")){
    	errorCode = -5;
    }else if(eCode.equalsIgnoreCase("INVALID_APP")){
    	errorCode = -6;
    }else if(eCode.equalsIgnoreCase("INVALID_OPEN_INFO")){
    	errorCode = -7;
    }else if(eCode.equalsIgnoreCase("INVALID_SIGN")){
    	errorCode = -9;
    }else if(eCode.equalsIgnoreCase("INVALID_SECURE_MODE")){
    	errorCode = -8;
    }else if(eCode.equalsIgnoreCase("PARTNER_ERROR")){
    	errorCode = -10;
    }else{
    	errorCode = 0;
    }
    
    return errorCode;
  }
}
