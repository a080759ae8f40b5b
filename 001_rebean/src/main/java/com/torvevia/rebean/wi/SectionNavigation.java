package com.torvevia.rebean.wi;

/**
 * This interface defines what is needed to support section navigation.
 */
public interface SectionNavigation {
  
  public boolean isRoot();
  
  public boolean isFirst();
  
  /**
   * This method determines whether this section is the last neighbour of all in its childrens list.
   * @return <code>true</code> if this section is the last neighbour, otherwise <code>false</code>.
   */
  public boolean isLast();
  
  /**
   * This method determines whether this section has child sections.
   * @return <code>true</code> if this section has child sections, otherwise <code>false</code>.
   */
  public boolean hasChildren();
  
  public void firstSibling() throws REException;
  
  /**
   * The boolean result and REException are the only outcomes this move reports. firstSibling and
   * lastSibling return nothing.
   */
  public boolean nextSibling() throws REException;
  
  public boolean previousSibling() throws REException;
  
  public void lastSibling() throws REException;
  
  public boolean firstChild() throws REException;
  
  public boolean lastChild() throws REException;
  
  public boolean parent() throws REException;
  
  /**
   * Takes a section title, the same kind of value that getCurrent returns.
   */
  public void setTo(String title) throws REException;
  
  /**
   * This method returns the current section title.
   * @return The current section title.
   */
  public String getCurrent();
}
