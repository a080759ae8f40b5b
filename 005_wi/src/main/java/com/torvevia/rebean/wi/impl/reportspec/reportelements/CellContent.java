/*
 * Exposes a report cell's content, content kind and number format as properties of the wrapped
 * ICell. The content lives in the cell's "content" property as a Content object built from
 * constant text, from a ROM formula, or empty. The setters replace that object as a whole, and a
 * null text or formula empties it. The number format is kept separately as a token string under
 * "cell-formatnumber", with an empty string meaning no format, and setExpression clears it when a
 * formula of another type replaces the old one.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.model.props.OverrideType;
import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.wi.impl.model.env.format.formatlib.FormatLibHelper;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMPropertiesWrapper;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyName;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaExpression;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.internal.rom.Content;
import com.torvevia.rebean.wi.internal.rom.ICell;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.ContentWhat;
import com.torvevia.rebean.wi.model.reportspec.ICellContent;
import com.torvevia.sdk.core.contract.Check;

import java.io.Serializable;
import java.util.Locale;

@WrapperOf(ICell.class)
@PropertyBinding(ROMPropertyBinding.class)
public class CellContent
   extends AbstractROMPropertiesWrapper<ICell, CellContent>
   implements ICellContent, Serializable
{
   private static final long serialVersionUID = 1L;
   
   @Override
   public void clearContent()
   {
      // Clearing stores a new empty Content instead of removing the property, because the getters
      // below read the property's value without a null check.
      Content content = new Content();
      getWrapped().setPropertyByName("content", content); 
   }
   
   public ContentType getContentType()
   {
      // Needs the "content" property to be set, which clearContent and the setters keep true once
      // the cell has been written.
      Content content = (Content)getWrapped().getPropertyByName("content").getValue();
      return content.getType();
   }

   
   @ROMPropertyName("cell-what")
   public ContentWhat getContentWhat()
   {
      return (ContentWhat)getWrapped().getPropertyByName("cell-what").getValue();
   }

   
   
   public void setContentWhat(ContentWhat what)
   {
      getWrapped().setPropertyByName("cell-what", what);
   }
   
   
   public IFormulaExpression getExpression()
   {
      Content content = (Content)getWrapped().getPropertyByName("content").getValue();
      // Only formula content is converted, using the wrapped cell's session; constant or emptied
      // content yields null.
      if (content.getType() == ContentType.FORMULA)
      {
         return FormulaUtils.getREBeanFormula(getWrapped().getSession(), content.getExpression());
      }
      else
      {   
         return null;
      }   
   }
   
   /**
    * Sets the cell content to the given formula; a null formula clears the content.
    */
   public void setExpression(IFormulaExpression expr)
   {
      if (expr == null)
      {
         clearContent();
      }
      else
      {
         /* 
          * Reset format number if formula type is changed.
          */ 
         IFormulaExpression oldFormula = getExpression();
         // If the cell held text or was empty there is no old formula to compare with, and the
         // format stays. If an old formula has one type and the new formula another, the tokens
         // are set to "" before the new content is written.
         if (oldFormula != null)
         {
            if (oldFormula.getType() != expr.getType())
            {
               setFormatNumber(null);
            }
         }
         
         // The expression must be a FormulaExpression, because only that class gives access to the
         // ROM formula that the new Content wraps.
         FormulaExpression formula = Check.isInstanceOf(expr, FormulaExpression.class, "expr");
         IFormula romFormula = formula.getROMFormula();
         Content content = new Content(romFormula);
         getWrapped().setPropertyByName("content", content); 
      }
   }
   
   /**
    * Returns the constant text of the cell, or null if the content is not a constant.
    */
   public String getText()
   {
      // The content type is checked first so that formula or empty content gives null instead of a
      // constant.
      if (getContentType() == ContentType.CONST)
      {
	      Content content = (Content)getWrapped().getPropertyByName("content").getValue();
	      return content.getConstant();
      }
      else
         return null;
   }
   
   
   /**
    * Sets the cell content to the given text; a null text clears the content.
    */
   public void setText(String text)
   {
      if (text == null)
      {
         clearContent();
      }
      else
      {
         Content content = new Content(text);
         getWrapped().setPropertyByName("content", content);
      }
   }
   
   /**
    * Stores the tokens of the given format number; a null format stores empty tokens.
    */
   public void setFormatNumber(IFormatNumber format)
   {
      // A null format is stored as "" rather than removing the property, and getFormatNumber
      // treats a zero-length token string as no format.
      String tokens = "";
      if (format != null)
      {
         tokens = format.getToken();
      }
      getWrapped().setPropertyByName("cell-formatnumber", tokens);
   }
   
   /**
    * Returns the format number parsed from the stored tokens, or null if no tokens are set.
    */
   @ROMPropertyName("cell-formatnumber")
   @OverrideType(IFormatNumber.class)
   public IFormatNumber getFormatNumber()
   {
      IFormatNumber formatNumber = null;
      String tokens = (String)getWrapped().getPropertyByName("cell-formatnumber").getValue();
      
      // Only a non-empty token string is parsed; with "" stored, the method falls through and
      // returns the null held in formatNumber.
      if (tokens.length() > 0)
         {
            // Parsing uses the JVM's default locale, not a locale taken from the cell or its
            // session.
            Locale locale = Locale.getDefault();
               
            return FormatLibHelper.getInstance().parseTokens(tokens, locale);
         }
      
      return formatNumber;
   }

   /**
    * Both reset methods empty the whole content, so resetText also removes a formula and
    * resetExpression also removes constant text.
    */
   public void resetText() 
   {
      clearContent();
   }
   
   public void resetExpression()
   {
      clearContent();
   }

}
