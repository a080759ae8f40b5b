package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.Content;
import com.torvevia.rebean.wi.internal.rom.IAliasToken;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IFormulaToken;
import com.torvevia.rebean.wi.internal.rom.IEffectiveImmutableToken;
import com.torvevia.rebean.wi.internal.rom.IObjectToken;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.model.reportspec.ContentType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Property data container class : container of data in Property List.
 */
public class PropertyData implements Serializable
{
    /** <code>serialVersionUID</code> field. */
    private static final long serialVersionUID = 1L;

    /**
     * Value of the property: Will be a primitive value such as Boolean, or a
     * complex value such as Content
     */
    private final Object value_;

    /**
     * Expression associated to the property: used in Grammar/View translation
     */
    private final IFormula expression_;
    
    /** Data owner (for unbinding value if it is a ReferenceValue) */
    private final IProperties propertyOwner_;
    
    /**
     * Constructor.
     * @param propertyOwner IProperties 
     * @param value property value 
     * @param expression IFormula 
     */
    public PropertyData(IProperties propertyOwner, Object value, IFormula expression)
    {
        this.value_ = value;
        this.expression_ = expression;
        this.propertyOwner_ = propertyOwner;
    }
    
    /**
     * Ugly copy of property data.
     *  
     * @param session targetted session
     * @param srcSession source session
     * @param propertyOwner Property Data owner
     * @return a copy of this's objet
     */
    PropertyData veryUglyCopy(IDocumentSession session, IDocumentSession srcSession, IProperties propertyOwner)
    {
        // A copyable value is duplicated. A reference in the copy is set back to its bare id, so
        // it binds again against the target document on first get.
        if (value_ instanceof ICopyable)
        {
            Object newObject = ((ICopyable)value_).copy();
			if (newObject instanceof ReferenceValue)
			    ((ReferenceValue)newObject).unresolve(((ReferenceValue)newObject).getId());
			
            IFormula copiedExpression = null;
            if (this.expression_ != null)
                copiedExpression = (srcSession == session) ? ((AbstractFormula)expression_).copy()
                    : session.getExpressionManager().parseFormula(srcSession.getExpressionManager().serializeFormula(expression_));
            return new PropertyData(propertyOwner, newObject, copiedExpression);
        }

        // Only the first element is checked; a list is taken to hold ReferenceValue items
        // throughout or not at all.
        if (value_ instanceof List)
        {
            List<ReferenceValue> arrayList = new ArrayList<ReferenceValue>((List<ReferenceValue>)value_);
            List<?> tempList = (List<?>)value_;
            if (tempList.size() > 0)
            {
                Object element = tempList.get(0);
                
                if (element instanceof ReferenceValue)
                {
                    // The new list holds the same ReferenceValue objects as the source list, not
                    // copies of them.
                    arrayList = new ArrayList<ReferenceValue>((List<ReferenceValue>)value_);

                    for (ReferenceValue refValue : arrayList)
                    {
                        refValue.unresolve(refValue.getId());
                    }
                }
            }
            
            return new PropertyData(propertyOwner, arrayList, this.expression_);
        }
        
		// Values that are neither copyable nor lists, and contents that are not formulas, are
		// shared with the source as they are.
		Object oldValue = this.value_;
		Object newValue = oldValue;
		if (this.value_ instanceof Content)
		{
			Content oldContent = (Content)this.value_;
			if (oldContent.getType() == ContentType.FORMULA)
			{
				if (oldContent.getExpression() == null)
				{
					// no expression ...
				}
				else
				{
					// Within one session the formula is copied directly. Across sessions it is
					// written out as text by the source and parsed by the target, so object
					// identifiers resolve against the target dictionary.
					if (srcSession == session)
					{
						IFormula newFormula = ((AbstractFormula)oldContent.getExpression()).copy();
						newValue = new Content(newFormula);
					}
					else
					{
						IFormula oldFormula = oldContent.getExpression();

						// dump to source
						String oldFormulaString = srcSession.getExpressionManager().serializeFormula(oldFormula);

						// parse to destination
						IFormula newFormula = session.getExpressionManager().parseFormula(oldFormulaString);

						// go over source / alias tokens
						List<? extends IFormulaToken> oldFormulaTokens = oldFormula.getTokens();
						// The token lists are matched by index, so the parse must give tokens in
						// the same order as the source. The token at an alias position must be an
						// AliasToken.
						List<? extends IFormulaToken> newFormulaTokens = newFormula.getTokens();

						for (int i = 0; i < oldFormulaTokens.size(); i++)
						{
							IFormulaToken currentToken = oldFormulaTokens.get(i);

							if (currentToken instanceof IAliasToken)
							{
								IAliasToken oldFormulaToken = (IAliasToken)currentToken;
								AliasToken newFormulaToken = (AliasToken)newFormulaTokens.get(i);

								// create if not present aliases referenced by this token
								List<? extends IEffectiveImmutableToken> aliasDef = oldFormulaToken.getAliasDefinition();
								
								if (aliasDef != null)
								{
									Iterator<? extends IEffectiveImmutableToken> itAlias = aliasDef.iterator();
									while (itAlias.hasNext())
									{
										IEffectiveImmutableToken aliasDefToken = itAlias.next();
										if (aliasDefToken instanceof IObjectToken)
										{
											String value = aliasDefToken.getValue();
											// Each object the alias refers to is looked up in the
											// target with the create flag set, so the alias
											// definition does not point at objects unknown there.
											session.getExpressionManager().getObjectIdentifier(value, true);
										}
									}
								}
	                            
	                            // carry the alias definition over to the new token
	                            newFormulaToken.setAliasDefinition(aliasDef);
							}
						}

						newValue = new Content(newFormula);
					}

				}
			}
		}
		// The side expression follows the same rule as the formula content: a direct copy within
		// one session, and a text round trip across sessions.
		IFormula newExpression = null;
		if (this.expression_ != null)
		{
			if (srcSession == session)
			{
				newExpression = ((AbstractFormula)expression_).copy();
			}
			else
			{
				// dump to source
				String oldFormula = srcSession.getExpressionManager().serializeFormula(expression_);

				// parse to destination
				newExpression = session.getExpressionManager().parseFormula(oldFormula);
			}
		}

		return new PropertyData(propertyOwner, newValue, newExpression);
    }

    public Object getValue()
    {
        return this.value_;
    }

    /**
     * Get the property associated expression.
     * @return IFormula the property expression 
     */
    public IFormula getExpression()
    {
        return this.expression_;
    }

    /**
     * Update the value after a property data removal
     * <li>If value is a ReferenceValue : update the reference</li>
     * @param definition definition of the property to set
     */
    void postRemove(IPropertyDef definition)
    {
        //After removal, unresolve the referenceValue resolved 
        if (this.value_ instanceof ReferenceValue)
            ((ReferenceValue)this.value_).unresolveReference(definition, this.propertyOwner_);
    }
    
    /**
     * Set the value after a property data put
     * <li>If value is a ReferenceValue : a back reference is added in target</li>
     * @param definition PropertyDef
     */
    void postPut(IPropertyDef definition)
    {
        // Only a resolved reference adds a back reference to its target; an unresolved one is
        // bound later by postGet.
        if (this.value_ instanceof ReferenceValue)
        {
            ReferenceValue rv = (ReferenceValue)this.value_;
            if (rv.isResolved())
            {
                rv.getReferenceableElement().addBackReference(this.propertyOwner_, definition);
            }
        }
    }

    /**
     * Narrow the property to the real value type
     * <li>Bind ReferenceValue or reference of ReferenceValue in a List</li>
     * <li>Validate formula</li>
     * @param definition PropertyDef
     */
    void postGet(IPropertyDef definition)
    {
        // Runs on every read, so the first get after load or copy binds references held as bare
        // ids.
        if (this.value_ instanceof ReferenceValue)
        {
            ReferenceValue refValue = (ReferenceValue)this.value_;
            refValue.resolveReference(definition, this.propertyOwner_);
            this.bindReferenceValue(definition);
            
        }
        else if (this.value_ instanceof List)
        {
            if (((List)this.value_).size() > 0)
            {
                Object element = ((List)this.value_).get(0);
                if (element instanceof ReferenceValue)
                {
                    for (ReferenceValue refValue : (List<ReferenceValue>)this.value_)
                    {
                        refValue.resolveReference(definition, this.propertyOwner_);
                	}
                }
                // Also reached for lists of other values; bindReferenceValue then does nothing.
                this.bindReferenceValue(definition);
			}
        }
        else if (this.value_ instanceof Content)
        {
            // We have just loaded it into memory, we need to validate the expression
            Content content = (Content)this.value_;
            // Formulas are validated lazily, only while marked invalid, against the owner's
            // session. The owner must be a DesignElement.
            if (content.getExpression() != null && !content.getExpression().isValid())
            {
                IDocumentSession session = this.propertyOwner_.getSession();
                ((ExpressionManager)session.getExpressionManager()).validateFormula(content.getExpression(), (DesignElement)this.propertyOwner_);
            }
        }
        if (this.expression_ != null && !this.expression_.isValid())
        {
            IDocumentSession session = this.propertyOwner_.getSession();
            ((ExpressionManager)session.getExpressionManager()).validateFormula(this.expression_, (DesignElement)this.propertyOwner_);
        }
    }
    
    /**
     * Assign the target reference.  
     * 
     * This method is used by postGet to bind the propertyData to the fetched referenced defined by reference value.
     * In order to be sure that the resolution have correctly succedeed. 
     * <li>Mandatory for refValue in a list.</li> 
     *  
     * @param definition PropertyDef
     */
    private void bindReferenceValue(IPropertyDef definition)
    {
        // A null value has nothing to bind. Empty lists are skipped as well.
        if (this.value_ == null)
            return;
        
        if (this.value_ instanceof ReferenceValue)
        {
            ((ReferenceValue)this.value_).resolveReference(definition, this.propertyOwner_);
        }
        else if (this.value_ instanceof List && ((List)this.value_).size() > 0)
        {
            Object element = ((List)this.value_).get(0);
            if (element instanceof ReferenceValue)
            {
                for (ReferenceValue refValue : (List<ReferenceValue>)this.value_)
                {
                    refValue.resolveReference(definition, this.propertyOwner_);
            	}
            }
        }        
    }
    
    /**
     * Unbind the target reference.
     * 
     * This method is used when a reference is not available anymore for the property.
     * <li>on disconnect : unresolve the ref value to recover resources</li>
     * <li>Mandatory for refValue in a list : call type message must be send twice for each ref value</li>    
     * 
     * @param definition PropertyDef
     */
    void unbindReferenceValue(IPropertyDef definition)
    {
        // A null value has nothing to unbind. As in binding, the first list element decides
        // whether the list holds references.
        if (this.value_ == null)
            return;
        
        if (this.value_ instanceof ReferenceValue)
        {
            ((ReferenceValue)this.value_).unresolveReference(definition, this.propertyOwner_);
        }
        else if (this.value_ instanceof List && ((List)this.value_).size() > 0)
        {
            Object element = ((List)this.value_).get(0);
            if (element instanceof ReferenceValue)
            {
                for (ReferenceValue refValue : (List<ReferenceValue>)this.value_)
                {
                    refValue.unresolveReference(definition, this.propertyOwner_);
                }
            }
        }        
    }
}
