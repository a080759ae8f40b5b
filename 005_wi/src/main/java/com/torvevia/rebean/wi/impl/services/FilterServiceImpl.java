package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSCell;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSDynamicBlock;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReport;
import com.torvevia.rebean.wi.model.reportspec.IDictionaryExpressionFilter;
import com.torvevia.rebean.wi.model.reportspec.IFilterContainer;
import com.torvevia.rebean.wi.model.reportspec.IFilterNode;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElementContainer;
import com.torvevia.rebean.wi.services.IFilterService;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.dictionary.DictionaryExpression;

/**
 * This Implementation contains filter management services.
 */
public class FilterServiceImpl extends AbstractRebeanService implements IFilterService
{

    /**
     * Retrieve the main filter from an IRSReportElementContainer.
     * @param container could be IRSReport, IRSDynamicBlock, IRSCell, or null.
     * @return The main filter or null if there are none.
     * {@inheritDoc}
     */
    @Override
    public IFilterNode getFilter(IRSReportElementContainer container)
    {
        // Null or any other container type matches no branch and yields null. Branch order decides
        // the result for an object implementing more than one of these interfaces. Each branch
        // requires the concrete RS class behind the interface, which Check.isInstanceOf enforces
        // before the cast.
        if (container instanceof IRSReport)
        {
            RSReport e = (RSReport)Check.isInstanceOf(container, RSReport.class, "container");//$NON-NLS-1$
            return e.getFilter();
        }
        else if(container instanceof IRSDynamicBlock)
        {
            RSDynamicBlock<?> e = (RSDynamicBlock<?>) Check.isInstanceOf(container, RSDynamicBlock.class, "container");//$NON-NLS-1$
            return e.getFilter();
        }
        else if(container instanceof IRSCell)
        {
            RSCell e = Check.isInstanceOf(container, RSCell.class, "container");//$NON-NLS-1$
            return e.getFilter();
        }
        return null;//container filter not available
    }

    /**
     * Apply a main filter to an IRSReportElementContainer.
     * Note: if a filter is already registered, it will be overwritten.
     *
     * @param container could be IRSReport, IRSDynamicBlock, IRSCell, or null.
     * @param filter new filter to apply.
     */
    @Override
    public void applyFilter(IRSReportElementContainer container, IFilterNode filter)
    {
        // Same dispatch as getFilter. A null or unrecognised container is silently ignored, so no
        // filter is applied and nothing signals it.
        if (container instanceof IRSReport)
        {
            RSReport e = Check.isInstanceOf(container, RSReport.class, "container");//$NON-NLS-1$
            e.applyFilter(filter);
        }
        else if(container instanceof IRSDynamicBlock)
        {
            RSDynamicBlock<?> e = (RSDynamicBlock<?>) Check.isInstanceOf(container, RSDynamicBlock.class, "container");//$NON-NLS-1$
            e.applyFilter(filter);
        }
        else if(container instanceof IRSCell)
        {
            RSCell e = Check.isInstanceOf(container, RSCell.class, "container");//$NON-NLS-1$
            e.applyFilter(filter);
        }
    }

    /**
     *
     * <br>Remove Filter
     * <br>Dependencies: Container.
     *
     * @param container could be IRSReport, IRSDynamicBlock, IRSCell, or null.
     */
    @Override
    public void removeFilter(IRSReportElementContainer container)
    {
        // Same dispatch as getFilter. A null or unrecognised container leaves everything
        // unchanged.
        if (container instanceof IRSReport)
        {
            RSReport e = Check.isInstanceOf(container, RSReport.class, "container");//$NON-NLS-1$
            e.removeFilter();
        }
        else if(container instanceof IRSDynamicBlock)
        {
            RSDynamicBlock<?> e = (RSDynamicBlock<?>) Check.isInstanceOf(container, RSDynamicBlock.class, "container");//$NON-NLS-1$
            e.removeFilter();
        }
        else if(container instanceof IRSCell)
        {
            RSCell e = Check.isInstanceOf(container, RSCell.class, "container");//$NON-NLS-1$
            e.removeFilter();
        }
    }

    /**
     * Verify if an expression is already filtered in the context of a reportElementContainer. <br>
     *
     * <br>Dependencies: ReportElementContainer. DictionaryExpression.
     * <br>Return Data: true if the DictionaryExpression is used by the report filter or the container filter. false otherwise.
     *
     *
     * @param container the report element container to check.
     * @param expressionToFind the expression to look for.
     * @return true or false
     * {@inheritDoc}
     */
    @Override
    public boolean isFiltered(IRSReportElementContainer container, DictionaryExpression expressionToFind)
    {
        // Unlike the other methods here, the container must not be null, because getReport is
        // called on it directly.
        IRSReport rsReport = container.getReport();
        IFilterNode filterNode = this.getFilter(rsReport);

        //Step 1 : Find in report filters
        if(this.isFiltered(filterNode, expressionToFind))
        {
            return true;
        }

        //Step 2 : Find in container filters
        filterNode = this.getFilter(container);
        if(this.isFiltered(filterNode, expressionToFind))
        {
            return true;
        }

        return false;
    }

    /**
     * Checks the filter node itself, or the direct children of a filter container,
     * for a filter on the given expression.
     */
    private boolean isFiltered(IFilterNode filterNode, DictionaryExpression expressionToFind)
    {
        // Only one level is searched: the node itself, or the direct children of a container. A
        // filter nested inside a sub-container is not found. A null node yields false.
        if(filterNode instanceof IFilterContainer)
        {
            IFilterContainer filterContainer = (IFilterContainer)filterNode;
            for (IFilterNode filter : filterContainer.getFilterNodes())
            {
                if(filter instanceof IDictionaryExpressionFilter)
                {
                    IDictionaryExpressionFilter expressionFilter = (IDictionaryExpressionFilter)filter;
                    // Matching is by expression ID, not by object identity. getExpressionID() must
                    // not return null here.
                    if(expressionFilter.getExpressionID().equals(expressionToFind.getID()))
                    {
                        return true;
                    }
                }
            }
        }
        else if(filterNode instanceof IDictionaryExpressionFilter)
        {
            IDictionaryExpressionFilter expressionFilter = (IDictionaryExpressionFilter)filterNode;
            if(expressionFilter.getExpressionID().equals(expressionToFind.getID()))
            {
                return true;
            }
        }
        return false;
    }
}
