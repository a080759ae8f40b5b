/*
 * Declares how a positioned report element anchors to other report elements, either to one element
 * on both axes or to separate vertical and horizontal targets, and how that attachment is read
 * back or deleted.
 */
package com.torvevia.rebean.wi;

public abstract interface Attachable
  extends Position
{
  public abstract void setAttachTo(ReportElement element, VAnchorType vAnchor, HAnchorType hAnchor)
    throws REException;
  
  public abstract void setAttachTo(ReportElement vElement, VAnchorType vAnchor, ReportElement hElement, HAnchorType hAnchor)
    throws REException;
  
  public abstract ReportElement getAttachTo()
    throws REException;
  
  public abstract ReportElement getHAttachTo();
  
  public abstract ReportElement getVAttachTo();
  
  public abstract VAnchorType getVerticalAnchor();
  
  public abstract HAnchorType getHorizontalAnchor();
  
  public abstract void deleteAttachment();
}
