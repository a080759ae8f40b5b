package com.torvevia.rebean.fc.internal.platformspecific;

import java.lang.reflect.Field;

/**
 * A utility class for exceptions along the error path In addition to message
 * ID and error message, this class also contains error code in string and
 * integer format.
 */
public class ExceptionInfo {
  public final String  locMessage;          // Localized message
  public final int     errorCode;           // Numeric error code
  public final String  fullErrorCode;       // Formatted error code

  /**
   * Constructor created by message id and formatted error message. This message always
   * contains invalid integer error code and thus include empty formatted error code.
   * 
   * @param formattedMsg
   * @param messageID
   */
  public ExceptionInfo( String formattedMsg, MessageID messageID) {
    // -1 together with an empty full code marks an exception that carries no error code.
    errorCode      = -1;
    fullErrorCode  = "";
    locMessage     = SResourceManagement.getMessage(formattedMsg, messageID);
  }
  
  /**
   * Constructor created by message id and formatted error message. The error code is
   * looked up and included when errorCodeExists is set and a code is defined for the id.
   * 
   * @param formattedMsg
   * @param messageID
   * @param errorCodeExists
   */
  public ExceptionInfo( String formattedMsg, MessageID messageID, boolean errorCodeExists) { 
    if (errorCodeExists){
        String errorCodeString = getFieldMessage(messageID);
        // An empty string means no field matched the id, so the code falls back to -1 and the
        // unformatted message. A non-numeric field value would make Integer.valueOf throw
        // NumberFormatException out of this constructor.
        if ( (!errorCodeString.equals(""))){
            errorCode      = Integer.valueOf(errorCodeString).intValue();
            String strPrefix  = new String("RFC ");
            // E.g. a field value of "00316" gives errorCode 316 and fullErrorCode "RFC 00316".
            fullErrorCode  = new StringBuffer().append(strPrefix).append(errorCodeString).toString();
            locMessage     = SResourceManagement.getFormattedMsg(formattedMsg, messageID, fullErrorCode);
        }else{
            errorCode      = -1;
            fullErrorCode  = "";
            locMessage     = SResourceManagement.getMessage(formattedMsg, messageID);      
        }        
    }else{
        errorCode      = -1;
        fullErrorCode  = "";
        locMessage     = SResourceManagement.getMessage(formattedMsg, messageID);      
    }
  }
  
  /**
   * Get error code in string format by message id
   * 
   * @param messageID
   * @return the error code, or an empty string if none is found
   */
  private String getFieldMessage(MessageID messageID){
      ErrorCode rErrCodeClass = new ErrorCode();
      Class errorCodeClass = rErrCodeClass.getClass();
      String errorCodeString = "";
      try{
	  // getField sees only public fields. When the field is missing, the exception is printed to
	  // standard output and the empty string is returned.
	  Field field = errorCodeClass.getField(messageID.toString());
          if(field != null){
              errorCodeString = (String)field.get(rErrCodeClass);  
	  }
      }catch(NoSuchFieldException ex){
          System.out.println(ex);
      }catch(SecurityException ex){
          System.out.println(ex);
      }catch(IllegalAccessException exca){
          System.out.println(exca);
      }
      return errorCodeString;            
  }
}
