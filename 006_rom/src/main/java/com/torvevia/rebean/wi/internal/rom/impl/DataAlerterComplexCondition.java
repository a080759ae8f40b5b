/*
 * Models an alerter condition built from a key object identifier, an operator, and either a list
 * of literal operands or a key-value object identifier. Both identifier setters accept only the
 * exact instance that the session's expression manager returns for the identifier's object value,
 * and otherwise throw a ROMException. A non-null key value also clears the literal operands,
 * keeping the two kinds of right-hand side mutually exclusive. Copying into the same session
 * reuses the identifiers, while copying into another session looks them up by object value in the
 * target session. Similarity is checked by object values, operator and operand order rather than
 * by identity.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterComplexCondition;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;
import com.torvevia.rebean.wi.internal.rom.ISimilarable;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.model.reportspec.AlerterConditionOperator;
import com.torvevia.rebean.wi.model.reportspec.AlerterOperand;

/**
 * Implementation of {@link IDataAlerterComplexCondition}.
 */
public class DataAlerterComplexCondition extends DesignElement implements IDataAlerterComplexCondition
{
   /**
    * generated UID.
    */
   private static final long                       serialVersionUID      = 1L;
   
   /**
    * Id of key.
    */
   private IObjectIdentifier                       key_;

   /**
    * Operator.
    */
   private AlerterConditionOperator                     operator_;

   /**
    * Literal operand(s) of the condition.
    */
   private RomList<AlerterOperand>                 litteralOperands_     = new RomList<AlerterOperand>(this);
   
   /**
    * Id of key value. Exclusive with DataAlerterComplexCondition#litteralOperands_ property.
    */
   private IObjectIdentifier                       keyValue_;

   /**
    * Default constructor.
    */
   public DataAlerterComplexCondition()
   {
      super();
   }

   /**
    * Copy constructor.
    * 
    * @param cond Condition to copy
    * @param session session to attach the copy to.
    */
   public DataAlerterComplexCondition(DataAlerterComplexCondition cond, IDocumentSession session)
   {
      // The base class copies the shared element state; the fields below start empty, so each
      // setter call sees a changed value.
      super(cond, session);
      operator_ = cond.operator_;
      // The operands are copied before the key value is set. Because setKeyValue clears the
      // operands, a copied condition that has a key value ends up with an empty operand list.
      litteralOperands_ = new RomList<AlerterOperand>(this, cond.litteralOperands_);
      if (cond.getSession() == session)
      {
         // Within one session the identifiers already belong to the session's expression manager,
         // so they pass the identity check in the setters.
         setKey(cond.key_);
         setKeyValue(cond.keyValue_);
      }
      else
      {
         if (cond.key_ != null)
         {
            String objectName = cond.key_.getObjectValue();
            // Only the object value string crosses sessions. It is looked up in the target session
            // with the flag true, where the setters pass false.
            IObjectIdentifier objectId = session.getExpressionManager().getObjectIdentifier(objectName, true);
            setKey(objectId);
         }
         
         if (cond.keyValue_ != null)
         {
            String objectName = cond.keyValue_.getObjectValue();
            IObjectIdentifier objectId = session.getExpressionManager().getObjectIdentifier(objectName, true);
            setKeyValue(objectId);
         }
      }
   }

   /**
    * @see IDataAlerterComplexCondition#copy()
    */
   public IDataAlerterComplexCondition copy()
   {
      return new DataAlerterComplexCondition(this, getSession());
   }

   /**
    * @see IDataAlerterComplexCondition#copy(IDocumentSession)
    */
   public IDataAlerterComplexCondition copy(IDocumentSession session)
   {
      return new DataAlerterComplexCondition(this, session);
   }

   /**
    * @see IDataAlerterComplexCondition#accept(IVisitor)
    */
   public void accept(IVisitor visitor)
   {
      visitor.visit(this);
   }

   /**
    * @see IDataAlerterComplexCondition#setKey(IObjectIdentifier)
    */
   public void setKey(IObjectIdentifier key)
   {
      // The identity test comes before throwIfNotModifiable, so setting the current key again on
      // an element that cannot be modified is a silent no-op.
      if (key == key_)
      {
         return;
      }
      throwIfNotModifiable();
      if (key == null)
      {
         key_ = null;
         setDirty();
      }
      else
      {
         // getSession() is DocumentSession.
         IObjectIdentifier objectId = getSession().getExpressionManager().getObjectIdentifier(key.getObjectValue(), false); 
         // The identifier must be the very instance held by this session, not just one with an
         // equal object value. An identifier from another session's manager is rejected even when
         // its name matches.
         if (objectId == null || (objectId != key))
         {
            String[] params = { key.getObjectValue() };
            throw new ROMException(DataAlerterComplexCondition.class, 
               ((DocumentSession) getSession()).getLocale(),
               ErrorKeys.ObjectIdentifierNotValidInSession, 
               params);
         }

         key_ = key;
         setDirty();
      }
   }

   /**
    * @see IDataAlerterComplexCondition#getKey()
    */
   public IObjectIdentifier getKey()
   {
      return key_;
   }

   /**
    * @see IDataAlerterComplexCondition#setOperator(AlerterConditionOperator)
    */
   public void setOperator(AlerterConditionOperator operator)
   {
      // Unlike setKey, the modifiability check runs first, so even an unchanged operator throws on
      // an element that cannot be modified.
      throwIfNotModifiable();
      if (operator_ != operator)
      {
         setDirty();
         operator_ = operator;
      }
   }
   
   /**
    * @see IDataAlerterComplexCondition#getOperator()
    */
   public AlerterConditionOperator getOperator()
   {
      return operator_;
   }

   /**
    * @see IDataAlerterComplexCondition#hasLiteralValue()
    */
   public boolean hasLiteralValue()
   {
      // A key value whose object value is null or empty counts as absent, so the condition is
      // treated as having literal operands.
      return keyValue_ == null || keyValue_.getObjectValue() == null 
         || keyValue_.getObjectValue().length() == 0;
   }
   
   /**
    * @see IDataAlerterComplexCondition#getLiteralOperands()
    */
   public IList<AlerterOperand> getLiteralOperands()
   {
      // The internal list itself is returned, so changes made through it alter this condition
      // directly.
      return litteralOperands_;
   }

   /**
    * @see IDataAlerterComplexCondition#setKeyValue(IObjectIdentifier)
    */
   public void setKeyValue(IObjectIdentifier key)
   {
      // Same identity short-circuit as setKey: an unchanged value returns before the modifiability
      // check.
      if (key == keyValue_)
      {
         return;
      }
      throwIfNotModifiable();
      if (key == null)
      {
         // Clearing the key value does not bring back any operands removed earlier.
         keyValue_ = null;
         setDirty();
      }
      else
      {
         IObjectIdentifier objectId = getSession().getExpressionManager().getObjectIdentifier(key.getObjectValue(), false);
         
         // getSession() is DocumentSession.
         if (objectId == null || (objectId != key))
         {
            String[] params = { key.getObjectValue() };
            throw new ROMException(DataAlerterComplexCondition.class, 
               ((DocumentSession) getSession()).getLocale(),
               ErrorKeys.ObjectIdentifierNotValidInSession, 
               params);
         }
         
         keyValue_ = key;
         // Setting a key value drops all literal operands, since the two kinds of operand are
         // mutually exclusive.
         litteralOperands_.clear();
         setDirty();
      }
   }
   
   /**
    * @see IDataAlerterComplexCondition#getKeyValue()
    */
   public IObjectIdentifier getKeyValue()
   {
      return keyValue_;
   }
   
   /**
    * @see Element#getXmlName
    */
   @Override
   public String getXmlName()
   {
      return "ALERTER_COND";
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
      
      if (!(otherElement instanceof DataAlerterComplexCondition)) 
      {
         return false;
      }
      
      // Identifiers are compared by object value, so conditions in different sessions can still be
      // similar.
      DataAlerterComplexCondition dataAlerterComplexCondition = (DataAlerterComplexCondition) otherElement;
      
      // Check key
      if (key_ == null) 
      {
         if (dataAlerterComplexCondition.key_ != null) 
         {
            return false;
         }
      } 
      else if (dataAlerterComplexCondition.key_ == null
         || !key_.getObjectValue().equals(dataAlerterComplexCondition.key_.getObjectValue()))
      {
         return false;
      }
      
      // Check key value
      if (keyValue_ == null) 
      {
         if (dataAlerterComplexCondition.keyValue_ != null) 
         {
            return false;
         }
      } 
      else if (dataAlerterComplexCondition.keyValue_ == null
         || !keyValue_.getObjectValue().equals(dataAlerterComplexCondition.keyValue_.getObjectValue()))
      {
         return false;
      }

      // Check operator
      if (operator_ != dataAlerterComplexCondition.operator_) 
      {
         return false;
      }

      // Check operand(s)
      if (litteralOperands_.size() != dataAlerterComplexCondition.litteralOperands_.size())
      {
         return false;
      }
      
      // Operands are compared in position, so [1, 2] and [2, 1] are not similar even though they
      // contain the same values.
      for (int i = 0; i < litteralOperands_.size(); i++) 
      {
        if (!Cmp.equals(litteralOperands_.get(i),
           dataAlerterComplexCondition.litteralOperands_.get(i)))
        {
           return false;
        }
      }
 
      return true;
   }
}
