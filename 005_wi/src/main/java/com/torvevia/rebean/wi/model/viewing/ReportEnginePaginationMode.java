/*
 * Pagination modes, each carrying a fixed integer id exposed through Identifiable.
 */
package com.torvevia.rebean.wi.model.viewing;

import com.torvevia.sdk.core.model.Identifiable;

public enum ReportEnginePaginationMode implements Identifiable<Integer>
{
  /**
   * Ids differ from ordinals: LISTING is declared last but has id 0.
   */
  PAGE(1), QUICK_DISPLAY(2), LISTING(0);

  final private int value;

  ReportEnginePaginationMode(int value)
  {
    this.value = value;
  }

  @Override
  public Integer getID()
  {
    return Integer.valueOf(this.value);
  }

}
