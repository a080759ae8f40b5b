/*
 * Bit flags, each a distinct power of two, so several can be combined with bitwise OR and tested
 * with AND.
 */
package com.torvevia.rebean.wi.model.reportspec;

/**
 * @brief This interface defines flags<BR>
 *  
 */
public interface IExportContainerFlags {

  /**
   * For example, ALERTERS | STYLES gives 0x0005, with PAGES left unset.
   */
  static public final int ALERTERS = 0x0001;

  static public final int PAGES = 0x0002;

  static public final int STYLES = 0x0004;

  static public final int CSS = 0x0008;

  static public final int REMOVE_INHERITABLE_PROPERTIES = 0x0010;

  static public final int USE_INTELLIGENT_IMPORT = 0x0020;

  static public final int FOREIGN_OBJECTS = 0x0040;

  static public final int DATA_STORE = 0x0080;
}
