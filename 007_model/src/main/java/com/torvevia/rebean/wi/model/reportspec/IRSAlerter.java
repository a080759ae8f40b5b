package com.torvevia.rebean.wi.model.reportspec;

/**
 * An alerter belongs to an IAlerterDictionary and holds ordered items, each with its own
 * conditions and actions.
 */
public interface IRSAlerter extends IReportSpecElement, IExportable, IReportSpecInstanciable {

  /**
   * Get the dictionary parent of this alerter
   * 
   * @return IAlerterDictionary object
   */
  public IAlerterDictionary getDictionary();

  /**
   * @brief Get the identifier of the alerter
   * 
   * @return Identifier of the alerter
   */
  public int getID();

  /**
   * @brief Gets the name of the alerter
   * 
   * @return Name of the alerter
   */
  public String getName();

  /**
   * @brief Set the name of the alerter
   * 
   * @param parName Name of the alerter
   */
  public void setName(String parName);

  /**
   * @brief Gets the detailed description of the alerter
   * 
   * @return Description of the alerter
   */
  public String getDescription();

  /**
   * @brief Set the detailed description of the alerter
   * 
   * @param parDescription Description of the alerter
   */
  public void setDescription(String parDescription);

  /**
   * The items are kept in an ordered, movable list. Each item's getAlerter returns this alerter.
   */
  public MovableList<IRSAlerterItem> getAlerterItems();

  /**
   * A covariant override, so callers get an IRSAlerter back without a cast.
   */
  @Override
  public IRSAlerter clone();
}
