package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDataBlockContainer;
import com.torvevia.rebean.wi.internal.rom.IDataBreak;
import com.torvevia.rebean.wi.internal.rom.IDataBreakCondition;
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataContextAttachment;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDataFilter;
import com.torvevia.rebean.wi.internal.rom.IDataGenericBreak;
import com.torvevia.rebean.wi.internal.rom.IDataReport;
import com.torvevia.rebean.wi.internal.rom.IDataSpec;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.IFilteredElement;
import com.torvevia.rebean.wi.internal.rom.IPluginInfo;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.sdk.core.contract.Check;

/**
 * Reaches the data parts a ROM element is combined with (data axis, data block, data filter, data
 * report, data break, data spec, plugin info), creating a missing part in the element's session
 * where asked or where the element cannot be without it.
 */
public final class ROMObjectCombinationHelper
{
    private ROMObjectCombinationHelper()
    {
    }

    private static <T extends IDesignElement> T create(IDesignElement owner, String tag)
    {
        return ReportSpecFactory.getInstance().<T>createElement(owner.getSession(), tag);
    }

    /**
     * @return the data axis of the axis, created when it has none
     */
    public static IDataAxis getDataAxis(IAxis axis)
    {
        Check.isNotNull(axis, "axis");
        IDataAxis daxis = axis.getDataAxis();
        if (daxis == null)
        {
            daxis = create(axis, "wi.tag.dataaxis");
            axis.setDataAxis(daxis);
        }
        return daxis;
    }

    /**
     * @return the axis of the block at the index, created when the block has none there
     */
    public static IAxis getAxis(IDynamicBlock block, int index)
    {
        Check.isNotNull(block, "block");
        IAxis axis = block.getAxis(index);
        if (axis == null)
        {
            axis = create(block, "wi.tag.axis");
            block.setAxis(index, axis);
        }
        return axis;
    }

    /**
     * @return the data block of the container; when it has none, a new one if create is true, else
     *         null
     */
    public static IDataBlock getDataBlock(IDataBlockContainer container, boolean create)
    {
        Check.isNotNull(container, "container");
        IDataBlock block = container.getDataBlock();
        if (block == null && create)
        {
            block = create(container, "wi.tag.datablock");
            container.setDataBlock(block);
        }
        return block;
    }

    /**
     * @return the data report of the report; when it has none, a new one if create is true, else
     *         null
     */
    public static IDataReport getDataReport(IReport report, boolean create)
    {
        Check.isNotNull(report, "report");
        IDataReport dataReport = report.getDataReport();
        if (dataReport == null && create)
        {
            dataReport = create(report, "wi.tag.datareport");
            report.setDataReport(dataReport);
        }
        return dataReport;
    }

    /**
     * @return the data filter of the container's data block; when missing, created if create is
     *         true, else null
     */
    public static IDataFilter getDataFilter(IDataBlockContainer container, boolean create)
    {
        return getDataFilter(getDataBlock(container, create), create);
    }

    /**
     * @return the data filter of the report's data report; when missing, created if create is true,
     *         else null
     */
    public static IDataFilter getDataFilter(IReport report, boolean create)
    {
        return getDataFilter(getDataReport(report, create), create);
    }

    private static IDataFilter getDataFilter(IFilteredElement element, boolean create)
    {
        if (element == null)
        {
            return null;
        }
        IDataFilter filter = element.getDataFilter();
        if (filter == null && create)
        {
            filter = create(element, "wi.tag.datafilter");
            element.setDataFilter(filter);
        }
        return filter;
    }

    /**
     * @return the data break of the break, a new one when it has no data break or a break condition
     */
    public static IDataBreak getDataBreak(IBreak brk)
    {
        Check.isNotNull(brk, "brk");
        IDataGenericBreak dataBreak = brk.getDataBreak();
        if (!(dataBreak instanceof IDataBreak))
        {
            dataBreak = create(brk, "wi.tag.databreak");
            brk.setDataBreak(dataBreak);
        }
        return (IDataBreak) dataBreak;
    }

    /**
     * @return the break condition of the break, a new one when it has no data break or a plain one
     */
    public static IDataBreakCondition getDataBreakCondition(IBreak brk)
    {
        Check.isNotNull(brk, "brk");
        IDataGenericBreak dataBreak = brk.getDataBreak();
        if (!(dataBreak instanceof IDataBreakCondition))
        {
            dataBreak = create(brk, "wi.tag.databreakcondition");
            brk.setDataBreak(dataBreak);
        }
        return (IDataBreakCondition) dataBreak;
    }

    /**
     * @return the data spec of the extension element, created when it has none
     */
    public static IDataSpec getDataSpec(IXElement xelement)
    {
        Check.isNotNull(xelement, "xelement");
        IDataSpec spec = xelement.getDataSpec();
        if (spec == null)
        {
            spec = create(xelement, "wi.tag.dataspec");
            xelement.setDataSpec(spec);
        }
        return spec;
    }

    /**
     * @return the plugin info of the extension element, null when it has none
     */
    public static IPluginInfo getPluginInfo(IXElement xelement)
    {
        Check.isNotNull(xelement, "xelement");
        return xelement.getPluginInfo();
    }

    /**
     * @return the plugin info of the extension element, created with the given name and version
     *         when it has none
     */
    public static IPluginInfo getPluginInfo(IXElement xelement, String name, String version)
    {
        IPluginInfo info = getPluginInfo(xelement);
        if (info == null)
        {
            info = create(xelement, "wi.tag.pluginfo");
            info.setName(name);
            info.setVersion(version);
            xelement.setPluginInfo(info);
        }
        return info;
    }

    /**
     * @return a new data context of the given name, added to the data spec
     */
    public static IDataContext addDataContext(IDataSpec dataSpec, String name)
    {
        Check.isNotNull(dataSpec, "dataSpec");
        IDataContext context = create(dataSpec, "wi.tag.datacontext");
        context.setName(name);
        dataSpec.getDataContextList().add(context);
        return context;
    }

    /**
     * @return a new data expression, added to the data context
     */
    public static IDataExpression addDataExpression(IDataContext dataContext)
    {
        Check.isNotNull(dataContext, "dataContext");
        IDataExpression expression = create(dataContext, "wi.tag.dataexpression");
        dataContext.getExpressionsList().add(expression);
        return expression;
    }

    /**
     * @return a new attachment, added to the data context
     */
    public static IDataContextAttachment addDataContextAttachment(IDataContext dataContext)
    {
        Check.isNotNull(dataContext, "dataContext");
        IDataContextAttachment attachment = create(dataContext, "wi.tag.datacontextattachment");
        dataContext.getAttachmentList().add(attachment);
        return attachment;
    }
}
