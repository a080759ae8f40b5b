/*
 * Unchecked exception for failed change-source operations, built only through static factories
 * that format the message with String.format. The failwith variants throw the exception directly.
 * The nested UnresolvedParameters variant has no cause and instead carries the leftover
 * parameters, grouped by target data provider id.
 */
package com.torvevia.rebean.wi.app.changesource;

import com.sap.sl.parameter.Parameter;

import java.util.List;
import java.util.Map;

/**
 * ChangeSource exception
 */
public class ChangeSourceException extends RuntimeException {
  
  private static final long serialVersionUID = 8440651359065376299L;

  /**
   * Private, so instances come only from the static factories in this class; a null cause is
   * allowed.
   */
  private ChangeSourceException(String message, Throwable causeOrNull) {
    super(message, causeOrNull);
  }
  
  @Override
  public String toString() {
    String cause = "";
    if (getCause() != null) {
      // %n inserts the platform line separator, so the cause prints on its own line, e.g.
      // "ChangeSourceException: bad mapping" followed by "because java.io.IOException: x".
      cause = String.format("%nbecause %s", getCause());
    }
    return String.format("ChangeSourceException: %s%s", getLocalizedMessage(), cause);
  }
  
  static public ChangeSourceException failure(
      Throwable causeOrNull, String fmt, Object... args) {
    return new ChangeSourceException(String.format(fmt, args), causeOrNull);
  }
  
  static public ChangeSourceException failure(String fmt, Object... args) {
    return failure(null, fmt, args);
  }
  
  /**
   * Declared void even though it always throws, so the compiler cannot see that control stops
   * here; use "throw failure(...)" where that matters.
   */
  static public void failwith(Throwable causeOrNull, String fmt, Object... args) {
    throw failure(causeOrNull, fmt, args);
  }
  
  static public void failwith(String fmt, Object... args) {
    failwith(null, fmt, args);
  }
  
  static public final class UnresolvedParameters extends ChangeSourceException {
  
    private static final long serialVersionUID = 2670530315480906278L;
    
    private final Map<String, List<Parameter>> unresolvedParametersByTargetDPId;
    
    final public Map<String, List<Parameter>> getUnresolvedParametersByTargetDPId() {
      return unresolvedParametersByTargetDPId;
    }
    
    private UnresolvedParameters(
        Map<String, List<Parameter>> unresolvedParametersByTargetDPId) {
      super("ChangeSource interrupted because of unresolved parameters", null);
      // The map is stored as given rather than copied, so the getter exposes the caller's own
      // instance.
      this.unresolvedParametersByTargetDPId = unresolvedParametersByTargetDPId;
    }

    static public UnresolvedParameters failure(
        Map<String, List<Parameter>> unresolvedParametersByTargetDPId) {
      return new UnresolvedParameters(unresolvedParametersByTargetDPId);
    }
  }
}
