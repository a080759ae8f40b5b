package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.sdk.core.model.Identifiable;

/**
 * This interface provides the operations common to all breaks
 * 
 */
public interface IGenericBreak
    extends IReportSpecElement, IExportable, IReportSpecInstanciable, IFoldableElement, Identifiable<Integer> {

  /**
   * @brief Gets the axis of this break
   * 
   * @return The axis of this break
   * 
   */
  public IRSAxis getAxis();

  /**
   * The enclosing break when breaks nest. getChildren lists the nested ones in order.
   */
  public IGenericBreak getParent();

  /* Nested break */
  public MovableList<IGenericBreak> getChildren();

  /**
   * The sort flag for this break. getSort returns the value set here.
   */
  public void setSort(boolean parSort);

  public boolean getSort();

  /**
   * @brief Fit all cell contents to one page
   * @return true if one page is defined else false
   */
  public boolean isOnePage();

  /**
   * @brief Define or not if fit all cell contents to one page
   * @param parOnePage boolean
   */
  public void setOnePage(boolean parOnePage);

  /**
   * @brief Start each breaks on a new page
   * @return true if new page is defined else false
   */
  public boolean isNewPage();

  /**
   * @brief Define or not if each breaks on a new page
   * @param parNewPage boolean
   */
  public void setNewPage(boolean parNewPage);
}
