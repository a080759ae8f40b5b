package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.io.Serializable;

/**
 * holder of a validation message
 * this is just a collector object
 */
public final class ValidationError implements Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * Static, so the logger is not part of the serialized state.
   */
  private static final ILogger LOGGER = LoggerFactory.getLogger(ValidationError.class);
  private final IDesignElement element_;
  private final ValidationLevel level_;
  private ErrorType errorType_;
  private Object errorLocation_;
  private String message_;

  /**
   * Used to put some context information for the actual error.
   */
  public enum ErrorType
  {
    /**
     * Set by the three-argument constructor. The other constructors take the type from the caller.
     */
    GENERIC_ERROR,
    INVALID_FORMULA,
    INVALID_BREAK,
    INVALID_ATTACHMENT
  }

  /**
   * creates a new ValidationError
   * 
   * @param element
   *          DesignElement that design exception occured in
   * @param level
   *          severyty level
   * @param msg
   *          message
   */
  public ValidationError(IDesignElement element, ValidationLevel level, String msg)
  {
    element_ = element;
    level_ = level;
    errorType_ = ErrorType.GENERIC_ERROR;
    // Generic errors carry no location, so getErrorLocation returns null for them.
    errorLocation_ = null;
    // The message is stored exactly as given, with no level or type prefix, and may be null.
    message_ = msg;
    // Every construction logs at INFO with no enabled-level check, so the string is always built.
    LOGGER.log(Level.INFO, "Generic validation error: " + level + " [" + msg + "]");
  }
  /**
   * creates a new ValidationError
   * 
   * @param element
   *          DesignElement that design exception occured in
   * @param level
   *          severyty level
   * @param type
   *          type of the design exception
   * @param where
   *          the element concerned by this design exceptionr
   * @param msg
   *          message(optional)
   */
  public ValidationError(IDesignElement element, ValidationLevel level, ErrorType type, Object where, String msg)
  {
    element_ = element;
    level_ = level;
    errorType_ = type;
    errorLocation_ = where;
    // Example: WARNING, INVALID_FORMULA and msg "x" give "Validation error: WARNING
    // [INVALID_FORMULA](x)".
    message_ = "Validation error: " + level + " [" + errorType_ + "]";
    // A null msg leaves no parentheses, giving just "Validation error: WARNING [INVALID_FORMULA]".
    if ( msg != null )
    	message_ += "(" + msg + ")";
    LOGGER.log(Level.INFO, message_);
  }
 /**
   * creates a new ValidationError
   * 
   * @param element
   *          DesignElement that design exception occured in
   * @param level
   *          severyty level
   * @param type
   *          type of the design exception
   * @param where
   *          the element concerned by this design exceptionr
   */
  public ValidationError(IDesignElement element, ValidationLevel level, ErrorType type, Object where)
  {
    // Passes a null msg, so the message has no parenthesised suffix.
    this(element, level, type, where, null);
  }

  /**
   * Get the error type to answer if there is a need to understand the error to correct it.
   * It's here a context information.
   * @return the errorType
   */
  public ErrorType getErrorType()
  {
    return errorType_;
  }
  /**
   * Get the error element location.
   * It's here a context information.
   * @return the errorLocation
   */
  public Object getErrorLocation()
  {
    return errorLocation_;
  }
  
/**
 * return the design elementwhere exception occured
 * 
 * @return design element, can be null if it was no specific element
 */
  public IDesignElement getDesignElement()
  {
    return element_;
  }

  /**
   * return the severity for this event
   * 
   * @return the severyty level
   * 
   * @see ValidationLevel for severity levels
   */
  public ValidationLevel getErrorLevel()
  {
    return level_;
  }

  /**
   * return the event message
   * @return the event message
   */
  public String getMessage()
  {
    // The format depends on which constructor was used: raw text for generic errors, composed text
    // otherwise.
    return message_;
  }
}
