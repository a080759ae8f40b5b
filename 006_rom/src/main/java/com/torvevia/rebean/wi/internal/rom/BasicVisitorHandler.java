/*
 * Offers an empty handle overload for each of many report object model interfaces. A subclass
 * overrides only the types it cares about and inherits no-ops for the rest. No overload calls
 * another, so overriding a general overload does not catch calls made with a more specific
 * argument type. Which overload runs is fixed by the argument's compile-time type at the call
 * site.
 */
package com.torvevia.rebean.wi.internal.rom;

/**
 * Declared abstract although every method has a body, so it cannot be created directly and must be
 * subclassed, even if only anonymously.
 */
public abstract class BasicVisitorHandler
{
    /**
     * Runs only when the argument's static type is IDesignElement, or a subtype with no closer
     * overload here.
     */
    public void handle(final IDesignElement designElement)
    {
    }
    
    public void handle(final IProperties properties)
    {
    }
    
    public void handle(final IReportElement reportElement)
    {
    }
    
    public void handle(final IDataBlockContainer dbc)
    {
    }
    
    public void handle(final IDocument document)
    {
    }
    
    public void handle(final IReport report)
    {
    }
    
    public void handle(final ILayoutContainer container)
    {
    }
    
    public void handle(final IAbstractBag bag)
    {
    }

    public void handle(final IBag bag)
    {
    }
    
    public void handle(final IPageZone pz)
    {
    }
    
    public void handle(final IWob wob)
    {
    }
    
    public void handle(final IDynamicBlock block)
    {
    }
    
    public void handle(final ITable table)
    {
    }
    
    public void handle(final IForm form)
    {
    }
    
    public void handle(final IHTable table)
    {
    }
    
    public void handle(final IVTable table)
    {
    }
    
    public void handle(final IXTable table)
    {
    }
    
    public void handle(final ISection section)
    {
    }
    
    public void handle(final IXElement xelement)
    {
    }
    
    public void handle(final ICell cell)
    {
    }

    public void handle(final IColumn column)
    {
    }

    public void handle(final IRow row)
    {
    }
    
    public void handle(final IStyleDict styledict)
    {
    }
    
    public void handle(final IStyle style)
    {
    }
    
    public void handle(final IPageDict pagedict)
    {
    }
    
    public void handle(final IPage page)
    {
    }

    public void handle(final IAlerterDict alerterdict)
    {
    }
    
    public void handle(final IAlerter alerter)
    {
    }
    
    public void handle(final IAlerterItem item)
    {
    }
    
    public void handle(final IDataAlerterCondition cond)
    {
    }
    
    public void handle(final IDataAlerterComplexCondition cond)
    {
    }
    
    public void handle(final IDataAlerterSimpleCondition cond)
    {
    }
    
    public void handle(final IAlerterAction action)
    {
    }
    
    public void handle(final IAlerterActionCell action)
    {
    }
    
    public void handle(final IAlerterActionStyle action)
    {
    }
    
    public void handle(final IDataReport dataReport)
    {
    }
    
    public void handle(final IDataDrillFilter idf)
    {
    }
    
    public void handle(final IDataBlock dataBlock)
    {
    }
    
    public void handle(final IDataFilter df)
    {
    }

    public void handle(final IDataFilterLeaf df)
    {
    }
    
    public void handle(final IDataFilterNode df)
    {
    }
    
    public void handle(final IDataRanking dr)
    {
    }

    public void handle(final IAxis axis)
    {
    }
    
    public void handle(final IDataAxis dataAxis)
    {
    }
    
    public void handle(final IDataEmptinessCondition emptyCond)
    {
    }
    
    public void handle(final IBreak brk)
    {
    }
    
    public void handle(final IDataBreak dataBreak)
    {
    }
    
    public void handle(final IDataBreakCondition dataBreakCondition)
    {
    }
    
    public void handle(final IDataSort dataSort)
    {
    }
    
    public void handle(final IAlternateStyle altstyle)
    {
    }
    
    public void handle(final IDataSpec ds)
    {
    }
    
    public void handle(final IDataContext dc)
    {
    }

    public void handle(final IDataContextAttachment dca)
    {
    }

    public void handle(final IDataExpression de)
    {
    }

    public void handle(final IPluginInfo pluginfo)
    {
    }
    
    public void handle(final IForeignObjectDict foreignObjectDict)
    {
    }
    
    public void handle(final IForeignObject foreignObject)
    {
    }
    
}
