/*
 * Design element wrapping one cell, which it adopts as a child by making itself the cell's parent.
 * The XML name, the history reset and the similarity test all delegate to that cell. The default
 * constructor leaves the cell null, so setCell must run before any of those calls. The copy
 * constructor copies the source cell for the target session before adopting it.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IAlerterActionCell;
import com.torvevia.rebean.wi.internal.rom.ICell;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.ISimilarable;
import com.torvevia.rebean.wi.internal.rom.IVisitor;

import java.io.Serializable;
import java.util.Set;

@SuppressWarnings( "serial" )
public class AlerterActionCell extends DesignElement implements IAlerterActionCell, Serializable
{
    private static final long serialVersionUID = 1L;
    private ICell cell_;

    /**
     * Does nothing, cell will be initialized later.
     */
    public AlerterActionCell()
    {

    }

    public AlerterActionCell( AlerterActionCell alerterActionCell, IDocumentSession session )
    {
        super( alerterActionCell, session );
        // Calls the cell's copy for the target session and adopts the result through setCell,
        // which runs the same modifiable and compatibility checks as any other set.
        setCell( (ICell) alerterActionCell.getCell().copy( session ) );

    }

    /**
     * {@inheritDoc}
     */
    public ICell getCell()
    {
        return cell_;
    }

    /**
     * {@inheritDoc}
     */
    public void setCell( ICell cell )
    {
        // Throw in case modifiable is false
        throwIfNotModifiable();
        // Both checks run before any state changes, so a failed check leaves the current cell in
        // place. The new cell must be a Cell instance for the parent update that follows.
        throwIfNotCompatible( cell );

        cell_ = cell;

        // Update the parent
        ( (Cell) cell_ ).setParentElement( this );

        setDirty();
    }

    /**
     * {@inheritDoc}
     */
    public IAlerterActionCell copy()
    {
        return new AlerterActionCell( this, getSession() );
    }

    /**
     * {@inheritDoc}
     */
    public IAlerterActionCell copy( IDocumentSession session )
    {
        return new AlerterActionCell( this, session );
    }

    /**
     * {@inheritDoc}
     */
    public void accept( IVisitor visitor )
    {
        visitor.visit( this );
    }

    @Override
    public void resetHistory()
    {
        super.resetHistory();
        ( (Cell) cell_ ).resetHistory();
    }

    @Override
    public String getXmlName()
    {
        return ( (DesignElement) cell_ ).getXmlName();
    }

    public boolean isSimilarTo( ISimilarable otherElement )
    {
        if ( otherElement == null )
        {
            return false;
        }

        if ( !( otherElement instanceof AlerterActionCell ) )
        {
            return false;
        }

        AlerterActionCell alerterActionCell = (AlerterActionCell) otherElement;

        // Similarity looks only at the two cells' local property definitions, and the two sets
        // must have the same size. For each definition of this cell, the other cell must give a
        // non-null property whose value equals this one, with expressions both null or equal.
        // Example: local {A} against other {B} has equal sizes but fails when the other cell gives
        // no property for A.
        Set<IPropertyDef> localCellPropDefs = cell_.getLocalPropertiesDefs();
        Set<IPropertyDef> otherCellPropDefs = alerterActionCell.cell_.getLocalPropertiesDefs();

        // Test if both cells have the same number of local properties
        if ( localCellPropDefs.size() != otherCellPropDefs.size() )
        {
            return false;
        }

        // Compare each of the local definitions
        for ( IPropertyDef currentDef : localCellPropDefs )
        {
            IPropertyValue localValue = cell_.getProperty( currentDef );
            IPropertyValue otherValue = alerterActionCell.cell_.getProperty( currentDef );

            if ( otherValue == null || !localValue.getValue().equals( otherValue.getValue() ) )
            {
                return false;
            }
            else
            {
                if ( localValue.getExpression() == null )
                {
                    if ( otherValue.getExpression() != null )
                    {
                        return false;
                    }
                }
                else if ( otherValue.getExpression() == null || !localValue.getExpression().equals( otherValue.getExpression() ) )
                {
                    return false;
                }
            }
        }

        return true;
    }

}
