package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.IPropertyBagOwner;
import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.common.model.props.ReadOnly;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;

/**
 * @brief This interface defines a <I>ICellContent</I> of the table of the report 
 *  
 */
public interface ICellContent extends IReportSpecElement, IPropertyBagOwner {

  /**
   * This key is read-only and has no setter. The type is exposed only through getContentType.
   */
  @ReadOnly
  public static final PropertyDef PROPERTY_CONTENT_TYPE = new PropertyDef("ICellContent/ContentType");

  /**
   * These are keys for the content parts. Each has its own getter and setter below.
   */
  public static final PropertyDef PROPERTY_CONTENT_WHAT = new PropertyDef("ICellContent/ContentWhat");

  public static final PropertyDef PROPERTY_TEXT = new PropertyDef("ICellContent/Text");
  
  public static final PropertyDef PROPERTY_EXPRESSION = new PropertyDef("ICellContent/Expression");
  
  /**
   * The format number is kept apart from the content. clearContent resets text, expression and
   * what, but leaves this property as it was.
   */
  public static final PropertyDef PROPERTY_FORMAT_NUMBER = new PropertyDef("ICellContent/FormatNumber");
  
  /**
   * @brief Get the cell content type
   * 
   */
  public ContentType getContentType();
  
  /**
   * @brief Clear content (text, expression, what) - Doesn't clear format number
   * 
   */
  public void clearContent();
  
  /**
   * @brief Get expression of the cell content
   * 
   */
  public IFormulaExpression getExpression();
  
  /**
   * @brief Set expression of the cell content
   * 
   */
  public void setExpression(IFormulaExpression parExpression);
  
  /**
   * @brief Get text of the cell content
   * 
   */
  public String getText();
  
  /**
   * @brief Set text of the cell content
   * 
   */
  public void setText(String text);
  
  /**
  * @brief Get the content what
  * 
  */
  public ContentWhat getContentWhat();
  
  /**
   * @brief Set the content what
   * 
   */
   public void setContentWhat(ContentWhat parContentWhat);

   /**
    * @brief Get format number of the cell content
    */
   public IFormatNumber getFormatNumber();

   /**
    * @brief Set format number of the cell content
    */
   public void setFormatNumber(IFormatNumber formatNumber);
}
