package com.torvevia.rebean.wi.app.changesource;

import com.sap.sl.datasourceinfo.DataSourceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each constant is a distinct (source, target) pair, so mode() finds at most one match. The
 * declaration order sets the order of every list built below.
 */
public enum ChangeSourceMode {  
  UNV_UNV     (DataSourceType.QT, DataSourceType.QT),
  UNV_UNX     (DataSourceType.QT, DataSourceType.DSL),
  UNV_BEX(DataSourceType.QT, DataSourceType.DIRECT_ACCESS),
  UNV_HANA    (DataSourceType.QT, DataSourceType.OPEN),
  UNX_UNX     (DataSourceType.DSL, DataSourceType.DSL),
  UNX_BEX(DataSourceType.DSL, DataSourceType.DIRECT_ACCESS),
  UNX_HANA    (DataSourceType.DSL, DataSourceType.OPEN),
  BEX_BEX(DataSourceType.DIRECT_ACCESS, DataSourceType.DIRECT_ACCESS),
  BEX_UNX     (DataSourceType.DIRECT_ACCESS, DataSourceType.DSL),
  BEX_HANA    (DataSourceType.DIRECT_ACCESS, DataSourceType.OPEN),
  HANA_HANA   (DataSourceType.OPEN, DataSourceType.OPEN),
  HANA_UNX    (DataSourceType.OPEN, DataSourceType.DSL),
  HANA_BEX    (DataSourceType.OPEN, DataSourceType.DIRECT_ACCESS);
  
  // The type of source data source of the ChangeSource mode
  private final DataSourceType sourceType;
  
  // The type of target data source of the ChangeSource mode
  private final DataSourceType targetType;
  
  /**
   * This is a linear scan over the thirteen constants. A pair with no constant returns null, as
   * does a null argument; for example, mode(DSL, QT) returns null because only UNV_UNV targets QT.
   */
  static public ChangeSourceMode mode(DataSourceType sourceType, DataSourceType targetType) {
    for (ChangeSourceMode mode : values())
      if (mode.getSourceDataSourceType() == sourceType && mode.getTargetDataSourceType() == targetType)
        return mode;
    return null;
  }
  
  ChangeSourceMode(DataSourceType sourceType, DataSourceType targetType) {
    this.sourceType = sourceType;
    this.targetType = targetType;
  }
  
  public DataSourceType getSourceDataSourceType() {
    return sourceType;
  }
  
  public DataSourceType getTargetDataSourceType() {
    return targetType;
  }
  
  /**
   * Predicate interface to change source modes
   */
  private interface Predicate {
    
    /**
     * @param mode the change source mode
     * @return true when the predicate holds for a given mode 
     */
    boolean apply(ChangeSourceMode mode);
  }
  
  /**
   * Construct a list of all change source modes satisfying a specific predicate
   * @param predicate Predicate of change source modes
   * @return unmodifiable list of change source modes
   */
  private static List<ChangeSourceMode> allModes(Predicate predicate) {
    // values() follows declaration order, so allModesFrom(DSL) yields [UNX_UNX, UNX_BEX,
    // UNX_HANA]. allModesTo(DIRECT_ACCESS) yields [UNV_BEX, UNX_BEX, BEX_BEX, HANA_BEX].
    List<ChangeSourceMode> modes = new ArrayList<ChangeSourceMode>();
    for (ChangeSourceMode mode : values()) {
      if (predicate.apply(mode)) {
        modes.add(mode);
      }
    }
    // A new list is built on each call, and callers get a read-only view of it; add or remove
    // throws UnsupportedOperationException. When nothing matches, the list is empty rather than
    // null.
    return Collections.unmodifiableList(modes);
  }
  
  /**
   * Construct predicate to all change source modes from a specific source data source type 
   * @param sourceType Source data source type
   * @return Predicate to change source modes from a specific source data source type
   */
  private static final Predicate isFrom(final DataSourceType sourceType) {
    return new Predicate() {
      @Override
      public boolean apply(ChangeSourceMode mode) {
        return mode.getSourceDataSourceType() == sourceType;
      }
    };
  }
  
  /**
   * Construct predicate to all change source modes with a specific target data source type
   * @param targetType target data source type
   * @return Predicate to change source modes to a specific target data source type
   */
  private static final Predicate isTo(final DataSourceType targetType) {
    return new Predicate() {
      @Override
      public boolean apply(ChangeSourceMode mode) {
        return mode.getTargetDataSourceType() == targetType;
      }
    };
  }
  
  /**
   * Construct list of all change source modes from a specific source data source type 
   * @param sourceType source data source type
   * @return an unmodifiable list of change source modes from a specific source data source type
   */
  public static List<ChangeSourceMode> allModesFrom(DataSourceType sourceType) {
    return allModes(isFrom(sourceType));
  }
  
  /**
   * Construct list of all change source modes with a specific target data source type 
   * @param targetType target data source type
   * @return an unmodifiable list of change source modes with a specific target data source type
   */
  public static List<ChangeSourceMode> allModesTo(DataSourceType targetType) {
    return allModes(isTo(targetType));
  }
}
