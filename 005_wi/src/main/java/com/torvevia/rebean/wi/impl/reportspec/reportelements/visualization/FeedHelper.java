package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.exception.VisualizationFrameworkExceptions;
import com.torvevia.rebean.wi.impl.reportspec.ROMObjectCombinationHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.XElementCache;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.RSAxis;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaExpression;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaFormatter;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.impl.services.VisualizationServiceImpl;
import com.torvevia.rebean.wi.internal.rom.Content;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataContextAttachment;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDataSpec;
import com.torvevia.rebean.wi.internal.rom.IPluginInfo;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.visualization.GraphicInstance;
import com.torvevia.visualization.common.exceptions.VisualizationRuntimeException;
import com.torvevia.visualization.dataexchange.definition.DataContainer;
import com.torvevia.visualization.dataexchange.definition.DataDescriptor;
import com.torvevia.visualization.dataexchange.definition.DimensionLabels;
import com.torvevia.visualization.dataexchange.definition.MeasureValues;
import com.torvevia.visualization.feed.Feed;
import com.torvevia.visualization.feed.Feeder;
import com.torvevia.visualization.feed.definition.DataContainerType;
import com.torvevia.visualization.feed.definition.DesignViewPlacement;
import com.torvevia.visualization.feed.definition.FeedDef;
import com.sap.sl.dictionary.ExpressionQualification;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Links the chart engine side of a visualization (its graphic instance: feeds and data
 * containers) with the report spec side (axes, data spec, visualization cache).
 * <p>
 * A data container is named by a data id: its own id, its "data.bid" client property, the cache
 * key of its expression and the "client-id" of the data spec expression that stores the formula
 * are all that id. A container built for an expression with a title also carries the title id in
 * "title.bid". The measure names dimension is the shared
 * {@link DimensionLabels#MEASURENAMES_DIMENSION} container, which has no data id.
 * <p>
 * Hidden expressions are stored in the client info of the data descriptor, one entry per
 * expression: the key is the full XML of the formula and the value reads
 * "axisIndex;feedID;designViewPlacementFeedID".
 */
public final class FeedHelper
{
    private static final FeedHelper INSTANCE = new FeedHelper();

    private FeedHelper()
    {
    }

    public static FeedHelper getInstance()
    {
        return INSTANCE;
    }

    // ------------------------------------------------------------------ ROM data expressions

    /**
     * @return the formula held by the "content" of the data expression, or null when the data
     *         expression is null or holds no formula.
     */
    public static IFormulaExpression getExpression(IDataExpression dataExpression)
    {
        if (dataExpression == null)
        {
            return null;
        }
        IPropertyValue value = dataExpression.getPropertyByName("content");
        if (value == null || !(value.getValue() instanceof Content))
        {
            return null;
        }
        Content content = (Content) value.getValue();
        if (content.getType() != ContentType.FORMULA || content.getExpression() == null)
        {
            return null;
        }
        return FormulaUtils.getREBeanFormula(dataExpression.getSession(), content.getExpression());
    }

    /**
     * Stores the formula as the "content" of the data expression. A null formula stores an empty
     * content. Only {@link FormulaExpression} instances are accepted, since the ROM formula is
     * taken from them.
     */
    public static void setExpression(IDataExpression dataExpression, IFormulaExpression expression)
    {
        Check.isNotNull(dataExpression, "dataExpression");
        Content content;
        if (expression == null)
        {
            content = new Content();
        }
        else
        {
            FormulaExpression formula = Check.isInstanceOf(expression, FormulaExpression.class, "expression");
            content = new Content(formula.getROMFormula());
        }
        dataExpression.setPropertyByName("content", content);
    }

    // ------------------------------------------------------------------ feeds

    /**
     * @return the feed definitions of the graphic's current chart type, in definition order.
     */
    public List<FeedDef> getDataFeeds(GraphicInstance gi)
    {
        Check.isNotNull(gi, "gi");
        List<FeedDef> defs = gi.getFeeder().getDataFeedDefinition().getFeedDefList();
        if (defs == null)
        {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(new ArrayList<FeedDef>(defs));
    }

    /**
     * @return true when the expression is the visualization's measure names dimension.
     */
    public boolean isMND(IRSVisualization visualization, IFormulaExpression expr)
    {
        if (expr == null)
        {
            return false;
        }
        RSVisualization viz = Check.isInstanceOf(visualization, RSVisualization.class, "visualization");
        IFormulaExpression mnd = viz.getMND();
        return mnd != null && getFormulaService().compareFormula(expr, mnd, true);
    }

    /**
     * @return true when the list holds a formula equal to expr (null entries are skipped).
     */
    public boolean containsFormula(IFormulaExpression expr, List<IFormulaExpression> formulas)
    {
        if (expr == null || formulas == null)
        {
            return false;
        }
        IFormulaService fs = getFormulaService();
        for (IFormulaExpression f : formulas)
        {
            if (f != null && fs.compareFormula(expr, f, true))
            {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ data containers

    /**
     * Same as {@link #createDataContainer(String, String, IFormulaExpression)} with no title.
     */
    public DataContainer createDataContainer(String dataId, IFormulaExpression expr)
    {
        return createDataContainer(dataId, null, expr);
    }

    /**
     * Builds the data container for an expression: measure values for a measure or a constant,
     * dimension labels otherwise. The container is named dataId and carries "data.bid" (and
     * "title.bid" when titleId is not null).
     */
    public DataContainer createDataContainer(String dataId, String titleId, IFormulaExpression expr)
    {
        Check.isNotNull(dataId, "dataId");
        Check.isNotNull(expr, "expr");
        DataContainer dc;
        if (isMeasureLike(expr))
        {
            dc = new MeasureValues(dataId);
        }
        else
        {
            dc = new DimensionLabels(dataId);
        }
        dc.getClientInfo().setProperty(RSVisualization.DATA_BID, dataId);
        if (titleId != null)
        {
            dc.getClientInfo().setProperty(RSVisualization.TITLE_BID, titleId);
        }
        return dc;
    }

    /**
     * @return the container of the feeds of that definition that holds expr, or null.
     */
    public DataContainer getDataContainer(IRSVisualization visualization, Feeder feeder, FeedDef feedDef,
            IFormulaExpression expr)
    {
        if (feeder == null || feedDef == null || expr == null)
        {
            return null;
        }
        return find(visualization, Arrays.asList(feeder.getCurrentDataFeed().getFeedsByDef(feedDef)), expr);
    }

    /**
     * @return the container of the feeds with that definition id that holds expr, or null (also
     *         when the visualization has no graphic instance yet).
     */
    public DataContainer getDataContainer(IRSVisualization visualization, String feedId, IFormulaExpression expr)
    {
        GraphicInstance gi = getCachedGraphicInstance(visualization);
        if (gi == null || feedId == null || expr == null)
        {
            return null;
        }
        return find(visualization, Arrays.asList(gi.getFeeder().getCurrentDataFeed().findByDefId(feedId)), expr);
    }

    /**
     * @return every container of the feeds with that definition id, nested ones included, in feed
     *         order; empty when there are none.
     */
    public List<DataContainer> getDataContainers(IRSVisualization visualization, String feedId)
    {
        List<DataContainer> result = new ArrayList<DataContainer>();
        GraphicInstance gi = getCachedGraphicInstance(visualization);
        if (gi == null || feedId == null)
        {
            return result;
        }
        for (Feed feed : gi.getFeeder().getCurrentDataFeed().findByDefId(feedId))
        {
            result.addAll(Arrays.asList(feed.getAllNestedDataContainers()));
        }
        return result;
    }

    /**
     * @return the id of the design view placement of the feed holding the container with that id
     *         (the feed definition id when the feed has no placement), or "" when no feed holds it.
     */
    public String getDesignViewPlacement(IRSVisualization visualization, String dataContainerId)
    {
        GraphicInstance gi = getCachedGraphicInstance(visualization);
        if (gi == null || dataContainerId == null)
        {
            return "";
        }
        for (Feed feed : gi.getFeeder().getCurrentDataFeed().getFeeds())
        {
            for (DataContainer dc : feed.getAllNestedDataContainers())
            {
                if (dataContainerId.equals(dc.getId()))
                {
                    DesignViewPlacement dvp = feed.getFeedDef().getDesignViewPlacement();
                    return dvp != null ? dvp.getId() : feed.getFeedDef().getId();
                }
            }
        }
        return "";
    }

    /**
     * Stores the number format of the expression fed in that feed on the data spec expression of
     * its container ("cell-formatnumber" tokens). A null format removes it. Does nothing when the
     * feed holds no container for the expression, or for the measure names dimension.
     */
    public void setFormatNumber(IRSVisualization visualization, String feedId, IFormulaExpression expr,
            IFormatNumber format)
    {
        RSVisualization viz = Check.isInstanceOf(visualization, RSVisualization.class, "visualization");
        DataContainer dc = getDataContainer(viz, feedId, expr);
        if (dc == null || DimensionLabels.MEASURENAMES_DIMENSION.equals(dc))
        {
            return;
        }
        String bid = dc.getClientInfo().getProperty(RSVisualization.DATA_BID);
        if (bid == null)
        {
            return;
        }
        IDataExpression de = viz.getDataExpressionByClientId(Integer.parseInt(bid));
        if (de == null)
        {
            return;
        }
        if (format == null || format.getToken() == null)
        {
            de.removePropertyByName("cell-formatnumber");
        }
        else
        {
            de.setPropertyByName("cell-formatnumber", format.getToken());
        }
        dc.setFormatNumber(format == null ? null : format.getToken());
        viz.setDirty();
    }

    // ------------------------------------------------------------------ hidden expressions

    /**
     * @return the id of the feed a hidden expression goes back to: its own feed when the current
     *         chart type still has it, else the feed with the same design view placement, else
     *         the first visible dimension feed on its axis.
     * @throws VisualizationFrameworkExceptions.NoAxisForFeedException when no feed matches.
     */
    public String getFeedPerAxisIndex(IContext context, IRSVisualization visualization, HiddenExpression he)
    {
        Check.isNotNull(he, "he");
        GraphicInstance gi = getGraphicInstance(context, visualization);
        Feeder feeder = gi.getFeeder();
        List<FeedDef> defs = getDataFeeds(gi);

        if (he.feedID != null && feeder.getDataFeedDefinition().findById(he.feedID) != null)
        {
            return he.feedID;
        }
        if (he.dvpFeedID != null)
        {
            for (FeedDef def : defs)
            {
                DesignViewPlacement dvp = def.getDesignViewPlacement();
                if (dvp != null && he.dvpFeedID.equals(dvp.getId()))
                {
                    return def.getId();
                }
            }
        }
        int axisIndex = he.axisIndex;
        if (axisIndex < 0 && he.feedID != null)
        {
            axisIndex = feeder.getAxisIndexFromFeed(he.feedID);
        }
        if (axisIndex >= 0)
        {
            for (FeedDef def : defs)
            {
                if (def.getAxisIndex() == axisIndex && feeder.isFeedVisible(def)
                    && def.accepts(DataContainerType.DIMENSIONSHIERARCHY))
                {
                    return def.getId();
                }
            }
        }
        throw ExceptionBuilder
            .make(VisualizationFrameworkExceptions.NoAxisForFeedException.class);
    }

    /**
     * Keeps the expression on the axis of its feed without showing it in the feed: the expression
     * is put on the axis (if not already there) and recorded in the visualization's hidden
     * expressions (replacing a previous record of the same formula on the same axis).
     * @throws VisualizationFrameworkExceptions.NoAxisForFeedException when the feed has no axis.
     */
    public void hideExpressionInFeed(IContext context, IRSVisualization visualization, HiddenExpression he)
    {
        Check.isNotNull(he, "he");
        if (he.expression == null)
        {
            return;
        }
        RSVisualization viz = Check.isInstanceOf(visualization, RSVisualization.class, "visualization");
        GraphicInstance gi = getGraphicInstance(context, viz);
        int axisIndex = he.axisIndex;
        if (axisIndex < 0 && he.feedID != null)
        {
            axisIndex = gi.getFeeder().getAxisIndexFromFeed(he.feedID);
        }
        if (axisIndex < 0)
        {
            throw ExceptionBuilder
                .make(VisualizationFrameworkExceptions.NoAxisForFeedException.class);
        }
        HiddenExpression record = new HiddenExpression(he.expression, axisIndex, he.feedID, he.dvpFeedID);

        List<IFormulaExpression> axisExpressions = viz.getOrCreateAxis(axisIndex).getExpressions();
        if (!containsFormula(he.expression, axisExpressions))
        {
            axisExpressions.add(he.expression);
        }

        List<HiddenExpression> hidden = viz.getHiddenExpressions();
        IFormulaService fs = getFormulaService();
        for (int i = hidden.size() - 1; i >= 0; i--)
        {
            HiddenExpression h = hidden.get(i);
            if (h.axisIndex == axisIndex && h.expression != null && fs.compareFormula(h.expression, he.expression, true))
            {
                hidden.remove(i);
            }
        }
        hidden.add(record);

        VisualizationCache vc = getVCache(viz);
        if (vc != null)
        {
            vc.setNeedToSyncHiddenExpression();
        }
        viz.setDirty();
    }

    // ------------------------------------------------------------------ synchronization

    /**
     * Puts the report spec axes back in line with the feeds after the feeding changed (typically
     * after the chart type changed): axis n holds the dimensions of the feeds on axis n, in feed
     * order, followed by the hidden expressions of that axis; the data spec attachments of the
     * dimensions follow their new axis. Axes no feed uses are emptied.
     */
    public void updateAxis(IContext context, IRSVisualization visualization)
    {
        RSVisualization viz = Check.isInstanceOf(visualization, RSVisualization.class, "visualization");
        GraphicInstance gi = getGraphicInstance(context, viz);
        VisualizationCache vc = getVCache(viz);
        if (vc == null)
        {
            return;
        }
        Feeder feeder = gi.getFeeder();
        IDataSpec dataSpec = ROMObjectCombinationHelper.getDataSpec(viz.getWrapped());

        Map<Integer, List<IFormulaExpression>> perAxis = new LinkedHashMap<Integer, List<IFormulaExpression>>();
        for (Feed feed : feeder.getCurrentDataFeed().getFeeds())
        {
            int axisIndex = feeder.getAxisIndexFromFeed(feed.getFeedDef().getId());
            for (DataContainer dc : feed.getAllNestedDataContainers())
            {
                if (dc instanceof MeasureValues || DimensionLabels.MEASURENAMES_DIMENSION.equals(dc))
                {
                    continue;
                }
                IFormulaExpression expr = vc.getExpression(Integer.parseInt(dc.getId()));
                if (expr == null || axisIndex < 0)
                {
                    continue;
                }
                add(perAxis, axisIndex, expr);
                String bid = dc.getClientInfo().getProperty(RSVisualization.DATA_BID);
                if (bid != null)
                {
                    moveAttachment(dataSpec, "dim.formula." + bid, axisIndex);
                }
            }
        }
        for (HiddenExpression he : vc.getHiddenExpressions())
        {
            if (he.feedID != null)
            {
                int index = feeder.getAxisIndexFromFeed(he.feedID);
                if (index >= 0)
                {
                    he.axisIndex = index;
                }
            }
            if (he.axisIndex >= 0 && he.expression != null)
            {
                add(perAxis, he.axisIndex, he.expression);
            }
        }

        int nbAxis = viz.getWrapped().countAxis();
        for (Integer index : perAxis.keySet())
        {
            nbAxis = Math.max(nbAxis, index.intValue() + 1);
        }
        for (int i = 0; i < nbAxis; i++)
        {
            List<IFormulaExpression> wanted = perAxis.get(Integer.valueOf(i));
            if (wanted == null)
            {
                wanted = Collections.emptyList();
            }
            RSAxis axis = wanted.isEmpty() ? viz.getAxis(i) : viz.getOrCreateAxis(i);
            if (axis == null)
            {
                continue;
            }
            List<IFormulaExpression> current = axis.getExpressions();
            if (!sameFormulas(current, wanted))
            {
                current.clear();
                current.addAll(wanted);
            }
        }
        vc.setNeedToSyncHiddenExpression();
        vc.setDirty();
    }

    /**
     * Saves the chart engine state of the visualization in its plugin data, together with its
     * hidden expressions, when the visualization cache says it changed (or when the plugin data is
     * still empty). Does nothing when no graphic instance was built for the visualization.
     */
    public void synchronizeWithRom(IContext context, IRSVisualization visualization)
    {
        RSVisualization viz = Check.isInstanceOf(visualization, RSVisualization.class, "visualization");
        VisualizationCache vc = getVCache(viz);
        if (vc == null || vc.getGraphicInstance() == null)
        {
            return;
        }
        GraphicInstance gi = vc.getGraphicInstance();
        IPluginInfo pi = viz.getPluginInfo();
        boolean emptyData = pi != null && (pi.getPluginData() == null || pi.getPluginData().length() == 0);

        if (vc.needToSyncHiddenExpression() || vc.isDirty())
        {
            writeHiddenExpressions(gi, vc.getHiddenExpressions());
        }
        if (pi != null && (vc.isDirty() || vc.isPropertyDirty() || emptyData))
        {
            try
            {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                gi.serialize(out, false);
                pi.setPluginData(out.toString("UTF-8"));
            }
            catch (VisualizationRuntimeException vre)
            {
                throw ExceptionBuilder.make(VisualizationFrameworkExceptions.VisualizationFrameworkException.class, vre);
            }
            catch (UnsupportedEncodingException e)
            {
                throw ExceptionBuilder.make(VisualizationFrameworkExceptions.VisualizationFrameworkException.class, e);
            }
        }
        vc.resetDirty();
    }

    // ------------------------------------------------------------------ internals

    private void writeHiddenExpressions(GraphicInstance gi, List<HiddenExpression> hidden)
    {
        DataDescriptor dd = gi.getDataDescriptor();
        if (dd == null)
        {
            return;
        }
        Map<String, String> info = dd.getClientInfo().getProperties();
        for (HiddenExpression he : hidden)
        {
            // StringTokenizer drops empty tokens, so only complete records are written; the others
            // are found again as plain axis expressions missing from every feed.
            if (he.expression == null || he.axisIndex < 0 || Strings.isEmpty(he.feedID) || Strings.isEmpty(he.dvpFeedID))
            {
                continue;
            }
            info.put(FormulaFormatter.getFullXmlString(he.expression), he.axisIndex + ";" + he.feedID + ";"
                + he.dvpFeedID);
        }
    }

    private DataContainer find(IRSVisualization visualization, List<Feed> feeds, IFormulaExpression expr)
    {
        boolean mnd = isMND(visualization, expr);
        VisualizationCache vc = getVCache(Check.isInstanceOf(visualization, RSVisualization.class, "visualization"));
        IFormulaService fs = getFormulaService();
        for (Feed feed : feeds)
        {
            for (DataContainer dc : feed.getAllNestedDataContainers())
            {
                if (DimensionLabels.MEASURENAMES_DIMENSION.equals(dc))
                {
                    if (mnd)
                    {
                        return dc;
                    }
                    continue;
                }
                if (mnd || vc == null)
                {
                    continue;
                }
                IFormulaExpression dcExpr = vc.getExpression(Integer.parseInt(dc.getId()));
                if (dcExpr != null && fs.compareFormula(expr, dcExpr, true))
                {
                    return dc;
                }
            }
        }
        return null;
    }

    private static void add(Map<Integer, List<IFormulaExpression>> perAxis, int axisIndex, IFormulaExpression expr)
    {
        List<IFormulaExpression> list = perAxis.get(Integer.valueOf(axisIndex));
        if (list == null)
        {
            list = new ArrayList<IFormulaExpression>();
            perAxis.put(Integer.valueOf(axisIndex), list);
        }
        if (!INSTANCE.containsFormula(expr, list))
        {
            list.add(expr);
        }
    }

    private boolean sameFormulas(List<IFormulaExpression> a, List<IFormulaExpression> b)
    {
        if (a.size() != b.size())
        {
            return false;
        }
        IFormulaService fs = getFormulaService();
        for (int i = 0; i < a.size(); i++)
        {
            if (a.get(i) == null || b.get(i) == null || !fs.compareFormula(a.get(i), b.get(i), true))
            {
                return false;
            }
        }
        return true;
    }

    private static void moveAttachment(IDataSpec dataSpec, String contextName, int axisIndex)
    {
        if (dataSpec == null)
        {
            return;
        }
        for (IDataContext context : dataSpec.getDataContextList())
        {
            if (contextName.equals(context.getName()))
            {
                if (context.getAttachmentList().isEmpty())
                {
                    ROMObjectCombinationHelper.addDataContextAttachment(context).setAxisIndex(axisIndex);
                }
                else
                {
                    for (IDataContextAttachment attachment : context.getAttachmentList())
                    {
                        if (attachment.getBreak() == null)
                        {
                            attachment.setAxisIndex(axisIndex);
                        }
                    }
                }
                return;
            }
        }
    }

    private static boolean isMeasureLike(IFormulaExpression expr)
    {
        ExpressionQualification q = expr.getQualification();
        return q == ExpressionQualification.MEASURE || q == ExpressionQualification.CONSTANT;
    }

    private static IFormulaService getFormulaService()
    {
        return Core.getService(IFormulaService.class);
    }

    private static VisualizationCache getVCache(RSVisualization viz)
    {
        Object cache = CacheHelper.getCache(viz.getWrapped());
        return cache instanceof XElementCache ? ((XElementCache) cache).getVisualizationCache() : null;
    }

    private static GraphicInstance getCachedGraphicInstance(IRSVisualization visualization)
    {
        VisualizationCache vc = getVCache(Check.isInstanceOf(visualization, RSVisualization.class, "visualization"));
        return vc == null ? null : vc.getGraphicInstance();
    }

    private static GraphicInstance getGraphicInstance(IContext context, IRSVisualization visualization)
    {
        GraphicInstance gi = getCachedGraphicInstance(visualization);
        if (gi != null)
        {
            return gi;
        }
        VisualizationServiceImpl vs = Core.getService(VisualizationServiceImpl.class);
        return vs.getGraphicInstance(context, visualization);
    }
}
