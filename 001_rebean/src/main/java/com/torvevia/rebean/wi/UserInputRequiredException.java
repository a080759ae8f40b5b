package com.torvevia.rebean.wi;

/**
 Indicates that the calling method requires input.
 <p>The ReportEngines server will throw this exception when ther application is asking for values from user.
 */
public class UserInputRequiredException extends ServerException {
  /**
   Identifies the reason for throwing the exception. */
  public final static int USER_INPUT_FOR_PROMPT  = 0;
  /**
   * Reason code 1, next to USER_INPUT_FOR_PROMPT at 0.
   */
  public final static int USER_INPUT_FOR_CONTEXT = 1;
  /**
   Creates a new instance of UserInputRequiredException
   @param component      Name of component that detected error
   @param summary        Short description
   @param error_code     Error code
   @param detail         Long description
   */
  public UserInputRequiredException(String component,
                                    String summary,
                                    int error_code,
                                    String detail) {
    // Uses the four-argument ServerException constructor, so getComponent and getErrorType return
    // null.
    super(component, summary, error_code, detail);
  }
}
