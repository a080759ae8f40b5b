package com.torvevia.rebean.wi;

/**
 Base type for all server-generated exceptions.
 */
public class ServerException extends REException {
  /**
   Creates a new instance of ServerException
   @param component      Name of component that detected error
   @param error_code     Error code
   @param error_type     Error type
   @param summary        Short description
   @param detail         Long description
   */
  public ServerException(String component,
                         int error_code,
                         String error_type,
                         String summary,
                         String detail) {
    // summary fills both of the first two REException arguments. The component is not passed up
    // and is kept only in _component.
    super(summary, summary, error_code, detail);
    _component = component;
    _errorType = error_type;
  }

  /**
   * Here the component is passed to REException instead. getComponent and getErrorType then return
   * null.
   */
  public ServerException(String component,
                              String summary,
                              int error_id,
                              String detail) {
    super(component, summary, error_id, detail);
    _component = null;
    _errorType = null;
  }
  public ServerException(String component,
                         int error_code,
                         String error_type,
                         String summary,
                         String detail,
                         Throwable cause) {
    // Same argument layout as the five-argument constructor, with the cause also passed up.
    super(summary, summary, error_code, detail, cause);
    _component = component;
    _errorType = error_type;
  }

  /**
   Identifies the name of the component that detected the error.
   @return                           the name of the component that detected the error
   */
  public String getComponent() {
    // Null when built with the four-argument constructor.
    return _component;
  }

  /**
   Returns the error type.
   @return                          the error type
   */
  public String getErrorType() {
    return _errorType;
  }

  private final String _component;
  private final String _errorType;
}
