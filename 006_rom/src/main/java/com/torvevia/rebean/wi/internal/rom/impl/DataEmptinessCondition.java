/*
 * Holds an emptiness condition as a formula plus an IfTrue setting. Formulas set through
 * setExpression must reference only objects valid in the element's session and are stored as
 * copies; getExpression revalidates a formula that reports itself invalid before returning it.
 * Copying into another session goes through text, with the source session serializing the formula
 * and the target session parsing it.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;

public class DataEmptinessCondition extends DesignElement implements IDataEmptinessCondition
{
    private static final long serialVersionUID = 1L;
    
    private IfTrue iftrue_;
    private IFormula expression_;
    
    public DataEmptinessCondition()
    {
    }
    
    /**
     * Stores both arguments as given, without the session check or the copy that setExpression
     * performs.
     */
    public DataEmptinessCondition(IFormula expression, IfTrue iftrue)
    {
        this.expression_ = expression;
        this.iftrue_ = iftrue;
    }
    
    public DataEmptinessCondition(DataEmptinessCondition other, IDocumentSession session)
    {
        super(other, session);
        if( other.expression_ != null )
        {
            // Same session: a direct copy of the formula. Different session: serialize with the
            // source session's expression manager, parse with the target's, then pass the result
            // through setExpression so its objects are checked there.
            if(other.getSession() == session)
            {
                expression_ = ((AbstractFormula)other.expression_).copy();
            }
            else 
            {
                String oldFormula = other.getSession().getExpressionManager().serializeFormula( other.expression_ );
                IFormula newFormula = session.getExpressionManager().parseFormula(oldFormula);
                this.setExpression(newFormula);
            }
        }
        iftrue_ = other.iftrue_;
    }
    
    @Override
    public String getXmlName()
    {
        return "EMPT_COND";
    }
    
    public void accept(IVisitor visitor)
    {
        visitor.visit(this);
    }

    public IDesignElement copy()
    {
        return new DataEmptinessCondition(this, this.getSession());
    }

    public IDesignElement copy(IDocumentSession session)
    {
        return new DataEmptinessCondition(this, session );
    }

    public void setExpression(IFormula expression)
    {
        throwIfNotModifiable();
        // A non-null formula whose objects are not valid in this session raises a ROMException
        // carrying the serialized formula and leaves the element unchanged; null skips the check
        // and clears the expression.
        if( expression != null && 
                !((ExpressionManager)getSession().getExpressionManager()).hasFormulaValidObjects( expression ) )
        {
            String[] params = { getSession().getExpressionManager().serializeFormula(expression) };
            throw new ROMException
                        ( DataEmptinessCondition.class, 
                          ((DocumentSession)getSession()).getLocale(), 
                          ErrorKeys.objectInFormulaNotValidInSession, 
                          params );
        }
        if (expression == null)
        {
            // Clearing an expression that is already empty does not mark the element dirty.
            if (expression_ != null)
            {
                setDirty();
                expression_ = null;
            }
        }
        else if( !expression.equals(expression_) )
        {
            setDirty();
            expression_ = ((AbstractFormula)expression).copy();
        }
    }

    public IFormula getExpression()
    {
        // Validation runs lazily on read, only for a formula that reports itself invalid; the same
        // instance is returned afterwards.
        if( expression_ != null && !expression_.isValid() )
        {
        	((ExpressionManager)getSession().getExpressionManager()).validateFormula( expression_, this );
    	}
        return expression_;
    }

    public void setIfTrue(IfTrue iftrue)
    {
        throwIfNotModifiable();
        // Compared by identity; setting the current value again does not mark the element dirty.
        if( iftrue != iftrue_ )
        {
            setDirty();
            iftrue_ = iftrue;
        }
    }

    public IfTrue getIfTrue()
    {
        return iftrue_;
    }

}
