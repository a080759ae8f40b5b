package com.torvevia.rebean.wi.internal.rom;

/**
 * Validation result
 * Some level are errors 
 *
 */
public enum ValidationLevel
{

  /**  no validation issue  */
  OK,
  /**  Some info has to be reported  */
  INFO,
  /**  warning level  */
  WARNING,
  /**  blocking error  */
  FATAL;
}
