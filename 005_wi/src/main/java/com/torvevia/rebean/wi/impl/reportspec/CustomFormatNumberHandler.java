/*
 * Visits report elements and collects the distinct custom number formats that resolve in the given
 * locale and can format a sample value. Cells are read from their local format-number token.
 * Visualizations from one plugin are read at four fixed areas of their area tree. A custom format
 * that resolves but cannot produce a sample has its property's local value reset. Results build up
 * across handle calls and are read afterwards with getCustomFormatNumbers.
 */
package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.impl.model.env.format.formatlib.FormatLibHelper;
import com.torvevia.rebean.wi.internal.rom.BasicVisitorHandler;
import com.torvevia.rebean.wi.internal.rom.ICell;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.model.engine.format.ICustomFormatNumber;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.rebean.wi.model.reportspec.ICellContent;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.visualization.IArea;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.services.IFormatNumberService;
import com.torvevia.rebean.wi.services.IPropertyService;
import com.torvevia.rebean.wi.services.IVisualizationService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Collects the valid custom number formats used by cells and visualizations.
 */
public class CustomFormatNumberHandler extends BasicVisitorHandler
{
    final IContext context;
    final Locale formatLocale;
    /**
     * Keeps formats in visit order without duplicates; duplicates are detected through contains,
     * so equality of the format objects decides them.
     */
    final List<ICustomFormatNumber> formats;

    final IFormatNumberService fns;
    final IVisualizationService vs;
    final IPropertyService ps;

    private static final ILogger LOGGER = LoggerFactory.getLogger(CustomFormatNumberHandler.class);

    public CustomFormatNumberHandler(IContext aContext, Locale locale)
    {
        context = aContext;
        formatLocale = locale;
        formats = new ArrayList<ICustomFormatNumber>();
        // Services are looked up once here and reused for every visited element.
        fns = Core.getService(IFormatNumberService.class);
        vs = Core.getService(IVisualizationService.class);
        ps = Core.getService(IPropertyService.class);
    }

    public void handle(ICell cell)
    {
        // Cells with no local format-number property are skipped entirely.
        IPropertyValue propValue = cell.getLocalPropertyByName("cell-formatnumber");
        if (propValue == null)
            return;
        String tokens = (String)propValue.getValue();
        // An empty token string is skipped, so only non-empty tokens are parsed and checked.
        if (!Strings.isEmpty(tokens))
        {
            IRSCell irsCell = (IRSCell)RSManager.getElement(cell);
            // The property is looked up through the model wrapper so it can be reset if the format
            // proves invalid.
            IProperty prop = ps.getPropertyByDef(context, irsCell, ICellContent.PROPERTY_FORMAT_NUMBER);
            addIfCustomFormatNumber(tokens, prop);
        }
    }

    @Override
    public void handle(IXElement xelement)
    {
        // Only visualizations whose plugin name matches are inspected; every other extension
        // element is ignored.
        if (xelement.getPluginInfo().getName().equals("com.sap.webi.cvom"))
        {
            IRSVisualization viz = (IRSVisualization)RSManager.getElement(xelement);
            IArea root = vs.getRootArea(context, viz);
            // Each of the four lookups is independent; an area missing from the tree, or a
            // property without a value, is simply skipped.
            addIfCustomFormatNumber(root, "root", "DataLabels/showdata/datatype/format_expression");
            addIfCustomFormatNumber(root, "root/xaxis", "format_expression");
            addIfCustomFormatNumber(root, "root/yaxis", "format_expression");
            addIfCustomFormatNumber(root, "root/yaxis2", "format_expression");
        }
    }

    public ICustomFormatNumber[] getCustomFormatNumbers()
    {
        // Returns a new array in collection order, or an empty array when nothing was collected.
        return formats.toArray(new ICustomFormatNumber[formats.size()]);
    }

    private void addIfCustomFormatNumber(String tokens, IProperty prop)
    {
        // The token string is first parsed into a custom format and then resolved for the locale;
        // only the resolved result is checked and stored.
        ICustomFormatNumber cfn = fns.create(context, tokens);
        IFormatNumber fn = fns.resolveCustomFormatNumber(context, cfn, formatLocale);
        // Valid means the resolved result is still a custom format and can produce a non-null
        // sample.
        if (fn instanceof ICustomFormatNumber && ((getSample((ICustomFormatNumber)fn)) != null))
        {
            // it is a valid one
            if (!formats.contains(fn))
            {
                formats.add((ICustomFormatNumber)fn);
            }
        }
        else
        {
            // A resolution to a non-custom format leaves the property untouched; only a custom
            // format that failed to sample is reset.
            if (fn instanceof ICustomFormatNumber)
            {
                prop.resetLocalValue();
            }
        }
    }

    private String getSample(ICustomFormatNumber cn)
    {
        String ret = null;
        try
        {
            FormatLibHelper helper = FormatLibHelper.getInstance();
            // NUMBER formats are sampled with the helper's default number, and every other format
            // type with its default date.
            switch (cn.getRelevantFormatType())
            {
                case NUMBER:
                    ret = helper.formatNumber(formatLocale, cn, helper.getDefaultInputNumber());
                    break;

                default:
                    // any other format type is sampled as a date
                    ret = helper.formatDate(formatLocale, cn, helper.getDefaultInputDate());
            }
        }
        catch (Exception e)
        {
            // Any formatting failure is logged and leaves the result null, which the callers treat
            // as an invalid format.
            LOGGER.log(Level.ERROR, "Unknown CustomFormatNumber token: " + cn.getToken());
        }

        return ret;
    }

    /**
     * Applies the same validity and reset rule as the token variant. Here, though, the format is
     * read as a value from a visualization area property, with no parsing.
     */
    private void addIfCustomFormatNumber(IArea root, String areaID, String propertyID)
    {
        IArea area = getArea(root, areaID);
        if (area != null)
        {
            IProperty prop = ps.getPropertyByDef(context, area, new PropertyDef(propertyID));
            if (prop != null)
            {
                ICustomFormatNumber cfn = (ICustomFormatNumber)prop.getValue();
                if (cfn != null)
                {
                    IFormatNumber fn = fns.resolveCustomFormatNumber(context, cfn, formatLocale);
                    if (fn instanceof ICustomFormatNumber && ((getSample((ICustomFormatNumber)fn)) != null))
                    {
                        // it is a valid one
                        if (!formats.contains(fn))
                        {
                            formats.add((ICustomFormatNumber)fn);
                        }
                    }
                    else
                    {
                        if (fn instanceof ICustomFormatNumber)
                        {
                            prop.resetLocalValue();
                        }
                    }
                }
            }
        }
    }

    /**
     * Depth-first, pre-order search for the first area whose ID equals areaID; returns null when
     * none matches. For example, "root/yaxis" is found by testing root and then descending into
     * its child areas in order.
     */
    private IArea getArea(IArea root, String areaID)
    {
        if (root.getID().equals(areaID))
            return root;

        List<IArea> areas = root.getAreas();
        for (IArea a : areas)
        {
            IArea result = getArea(a, areaID);
            if (result != null)
                return result;
        }

        return null;
    }
}
