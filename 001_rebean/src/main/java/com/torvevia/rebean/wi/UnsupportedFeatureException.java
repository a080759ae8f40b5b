package com.torvevia.rebean.wi;

/**
 Indicates that the interface method is not supported.
 */
public class UnsupportedFeatureException extends REException {
  /**
   Creates a new instance of UnsupportedFeatureException
   @param component      Name of component that detected error
   @param summary        Short description
   @param error_code     Error code
   @param detail         Long description
   */
  public UnsupportedFeatureException(String component,
                         String summary,
                         int error_code,
                         String detail) {
    // Forwards all four arguments to REException unchanged and in the same order.
    super(component, summary, error_code, detail);
  }
}
