/*
 * Holds the single formula of an alerter expression condition. The setter rejects a formula whose
 * objects are not valid in this element's session and stores the result of the formula's copy()
 * rather than the argument itself. The getter revalidates a formula that is marked invalid before
 * returning it. Copying into another session serializes the formula with the source session's
 * expression manager and parses the text with the target session's manager.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterSimpleCondition;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.ISimilarable;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;

/**
 * Implementation of {@link IDataAlerterSimpleCondition}.
 */
public class DataAlerterSimpleCondition extends DesignElement implements IDataAlerterSimpleCondition
{
   /**
    * generated UID.
    */
   private static final long   serialVersionUID      = 1L;

   /**
    * Expression
    */
   private IFormula            expression_;

   /**
    * Default consturctor.
    */
   public DataAlerterSimpleCondition()
   {
      super();
   }

   /**
    * Copy constructor.
    * 
    * @param cond DataAlerterSimpleCondition to copy
    * @param session session to attach the copy to.
    */
   public DataAlerterSimpleCondition(DataAlerterSimpleCondition cond, IDocumentSession session)
   {
      super(cond, session);

      if (cond.getSession() == session)
      {        
         // expression_ is still null here, so setExpression goes through validation and stores a
         // copy of the source formula.
         setExpression(cond.expression_);
      }
      else
      {
         // Formula objects are bound to a session, so the formula moves between sessions as text
         // and is parsed again on the target side.
         String oldFormula = cond.getSession().getExpressionManager().serializeFormula(cond.expression_);
         IFormula newFormula = session.getExpressionManager().parseFormula(oldFormula);
            
         setExpression(newFormula);
      }
   }

   /**
    * @see IDataAlerterSimpleCondition#copy()
    */
   public IDataAlerterSimpleCondition copy()
   {
      return new DataAlerterSimpleCondition(this, getSession());
   }

   /**
    * @see IDataAlerterSimpleCondition#copy(IDocumentSession)
    */
   public IDataAlerterSimpleCondition copy(IDocumentSession session)
   {
      return new DataAlerterSimpleCondition(this, session);
   }

   /**
    * @see IDataAlerterSimpleCondition#accept(IVisitor)
    */
   public void accept(IVisitor visitor)
   {
      visitor.visit(this);
   }

   /**
    * @see IDataAlerterSimpleCondition#getExpression()
    */
   public IFormula getExpression()
   {
      if (expression_ != null)
      {
         // Validation runs only when the formula reports itself invalid, and this condition is
         // passed as the context for it; the stored instance is returned either way.
         if (!expression_.isValid())
         {
            ((ExpressionManager)getSession().getExpressionManager()).validateFormula(expression_, this);
         }
      }

      return expression_;
   }

   /**
    * @see IDataAlerterSimpleCondition#setExpression(IFormula)
    */
   public void setExpression(IFormula expression)
   {
      // An equal formula returns before the modifiability check, so repeating the current value
      // never throws.
      if (Cmp.equals(expression, expression_))
      {
         return;
      }
      throwIfNotModifiable();
      // getSession() is DocumentSession.
      if (expression != null &&
         !((ExpressionManager)getSession().getExpressionManager()).hasFormulaValidObjects(expression))
      {
         String[] params = { getSession().getExpressionManager().serializeFormula(expression)};
         throw new ROMException(DataAlerterSimpleCondition.class, ((DocumentSession)getSession()).getLocale(), ErrorKeys.objectInFormulaNotValidInSession, params);
      }
      // The element is marked dirty before the field changes, and this also happens when the value
      // is cleared to null.
      setDirty();
      if (expression == null)
      {
         expression_ = null;
      }
      else
      {
         // The stored value comes from the formula's copy(), so it is not the instance the caller
         // passed in.
         expression_ = ((AbstractFormula)expression).copy();
      }
   }

   /**
    * @see Element#getXmlName
    */
   @Override
   public String getXmlName()
   {
      return "ALERTER_EXPR";
   }

   /**
    * @see ISimilarable#isSimilarTo
    */
   public boolean isSimilarTo(ISimilarable otherElement)
   {
      if (otherElement == null) 
      {
         return false;
      }
      
      if (!(otherElement instanceof DataAlerterSimpleCondition)) 
      {
         return false;
      }
      
      DataAlerterSimpleCondition dataAlerterSimpleCondition = (DataAlerterSimpleCondition) otherElement;
      
      // Similarity depends only on the expressions, which are compared with Cmp.equals.
      if (!Cmp.equals(expression_, dataAlerterSimpleCondition.expression_)) 
      {
         return false;
      }
      
      return true;
   }
}
