/*
 * Drives charts in document 2102 through the visualization services. Before each test it builds a
 * fresh context, open document and report structure, and adds two dictionary variables wrapped as
 * formula expressions: Region as a dimension and Revenue as a measure. Charts are created by type
 * ID from the supported list and checked for their feeds, their type after a conversion, their
 * palette and their per-member colours. One test adds a custom palette to the document, and one
 * converts number formats to chart formats with no chart at all.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.crystaldecisions.sdk.occa.security.internal.UserSecuritySession;
import com.sap.sl.dictionary.ExpressionQualification;
import com.sap.sl.dictionary.Variable;
import com.sap.sl.dictionary.impl.VariableImpl;
import com.sap.sl.sdk.dictionary.service.DictionaryContextualService;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.ICustomColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.rebean.wi.model.reportspec.visualization.IStyleAssignmentMap;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationDataContext;
import com.torvevia.rebean.wi.model.reportspec.visualization.RGBAColor;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationType;
import com.torvevia.rebean.wi.services.IColorPaletteService;
import com.torvevia.rebean.wi.services.IDocumentInstanceManagementService;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.services.IVisualizationService;
import com.torvevia.rebean.wi.services.IVisualizationStyleService;
import com.torvevia.rebean.wi.services.IVisualizationToolService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.session.cms.CmsOccaScheme;
import com.torvevia.sdk.core.session.scheme.IScheme;

import com.torvevia.rebean.wi.impl.model.env.format.formatlib.FormatLibHelper;
import com.torvevia.rebean.wi.model.engine.format.FormatNumberType;
import com.torvevia.visualization.graphic.VisuFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Charts: create, feeds, convert, palettes, colour styles, through the visualization services over the charting library. */
public class ChartServicesTest
{
    private final IDocumentInstanceManagementService documents = Core.getService(IDocumentInstanceManagementService.class);
    private final IVisualizationService charts = Core.getService(IVisualizationService.class);
    private final IVisualizationToolService tools = Core.getService(IVisualizationToolService.class);
    private IContext ctx;
    private IDocumentInstance doc;
    /**
     * Report structure of doc, loaded in open() and used both by expression() and by chart
     * creation.
     */
    private IRSReportStructure rs;
    /**
     * Created in open(); tests pass them to chart creation and compare them with what the chart
     * reports back.
     */
    private IFormulaExpression region, revenue;

    @Before
    public void open() throws Exception
    {
        System.setProperty("processing.server.documents", new File(getClass().getResource("/documents/2102.xml").toURI()).getParent());
        ContextParams params = Core.create(ContextParams.class);
        params.put(CmsOccaScheme.SECURITY_SESSION, new UserSecuritySession(7));
        params.put(IScheme.KEY, CmsOccaScheme.SCHEME);
        ctx = params.createContext();
        doc = documents.openDocument(ctx, 2102);
        // rs must be set before the two expression() calls, since each formula is created against
        // it.
        rs = Core.getService(IReportSpecService.class).getReportStructure(ctx, doc);
        region = expression("X1", "Region", ExpressionQualification.DIMENSION, "l East");
        revenue = expression("X2", "Revenue", ExpressionQualification.MEASURE, "i1200");
    }

    @After
    public void close()
    {
        documents.closeDocument(ctx, doc);
    }

    private IFormulaExpression expression(String id, String name, ExpressionQualification qualification, String definition)
    {
        Variable v = new VariableImpl();
        v.setID(id);
        v.setName(name);
        // The formula language ID is the name in brackets, e.g. "[Region]" for the Region
        // variable.
        v.setFormulaLanguageID("[" + name + "]");
        v.setQualification(qualification);
        v.setDefinition(definition);
        // The variable is added to the dictionary of the document's workspace before the formula
        // is made from it, so the formula refers to a variable the document holds.
        Core.getService(DictionaryContextualService.class, ctx).getDictionary(Core.getService(IDocumentInstanceService.class).getWorkspace(ctx, doc))
            .getVariables().add(v);
        return Core.getService(IFormulaService.class).createDictionaryExpressionFormula(rs, v);
    }

    private IVisualizationType type(String id)
    {
        // Linear search over the supported types; an unknown ID fails the test with an
        // AssertionError that carries that ID.
        for (IVisualizationType t : charts.getSupportedVisualizations(ctx))
        {
            if (t.getID().equals(id))
            {
                return t;
            }
        }
        throw new AssertionError(id);
    }

    private List<String> feeds(IRSVisualization chart)
    {
        List<String> feeds = new ArrayList<String>();
        for (IFeed feed : charts.getFeeds(ctx, chart))
        {
            // Each entry is the feed ID followed by the number of expressions fed to it, so
            // AxisLabels with one expression reads "AxisLabels1" and an empty RegionColor feed
            // reads "RegionColor0".
            feeds.add(feed.getID() + feed.getExpressions().size());
        }
        return feeds;
    }

    @Test
    public void columnChartIsFedAndTurnsToAPie()
    {
        // Region goes in the first list and Revenue in the third, with the second and fourth left
        // empty; the feed check below shows Region on AxisLabels and Revenue on PrimaryValues.
        IRSVisualization chart = tools.createVisualization(ctx, rs, type("businessgraphics/vertical_bar"), new ArrayList<IFormulaExpression>(Arrays.asList(region)),
            new ArrayList<IFormulaExpression>(), new ArrayList<IFormulaExpression>(Arrays.asList(revenue)), new ArrayList<HiddenExpression>());
        assertEquals("businessgraphics/vertical_bar", charts.getVisualizationType(ctx, chart).getID());
        assertEquals(Arrays.asList("AxisLabels1", "PrimaryValues1", "RegionColor0"), feeds(chart));
        // Only Revenue is reported as a measure, in a one-element list.
        assertEquals(Collections.singletonList(revenue), tools.getMeasures(ctx, chart));

        // The conversion changes the same chart object; afterwards each of the two pie feeds holds
        // one expression.
        charts.turnTo(ctx, "businessgraphics/pie", chart);
        assertEquals("businessgraphics/pie", charts.getVisualizationType(ctx, chart).getID());
        assertEquals(Arrays.asList("PieSectorSize1", "PieSectorColor1"), feeds(chart));
    }

    // a chart not drawn yet has its graphic built on the first data style asked
    @Test
    public void dataStyleOfANewChart()
    {
        // Built directly through the core factory rather than createVisualization, so no
        // expressions are fed; the data style asked for Revenue is expected to be null.
        IRSVisualization chart = Core.create(IRSVisualization.class, rs);
        org.junit.Assert.assertNull(charts.getDataStyle(ctx, chart, revenue));
    }

    @Test
    public void chartTakesAPaletteAndAColorPerMember()
    {
        IColorPaletteService palettes = Core.getService(IColorPaletteService.class);
        IRSVisualization chart = tools.createVisualization(ctx, rs, type("businessgraphics/line"), new ArrayList<IFormulaExpression>(Arrays.asList(region)),
            new ArrayList<IFormulaExpression>(), new ArrayList<IFormulaExpression>(Arrays.asList(revenue)), new ArrayList<HiddenExpression>());
        List<IColorPalette> defaults = palettes.getDefaultPalettes();
        assertTrue(defaults.size() > 1);
        // Takes the second default palette, which is why at least two defaults are required just
        // above.
        IColorPalette other = defaults.get(1);
        palettes.setPalette(ctx, chart, other);
        // The check compares colour lists, not palette objects.
        assertEquals(other.getColors(), palettes.getPalette(ctx, chart).getColors());

        IVisualizationStyleService styles = Core.getService(IVisualizationStyleService.class);
        // Data context for the member East, given as a map from "0" to "East".
        IVisualizationDataContext east = styles.createDataContext(ctx, chart, Collections.singletonMap("0", "East"));
        styles.getColorAssignmentMap(ctx, chart).setStyleAssignment(east, new RGBAColor(200, 10, 10));
        // The map is fetched again after the assignment, so the test expects the colour to be held
        // by the chart and not only by the map object used to set it.
        IStyleAssignmentMap<RGBAColor> colors = styles.getColorAssignmentMap(ctx, chart);
        assertEquals(new RGBAColor(200, 10, 10), colors.getStyleAssignment(east));
        // A member with no assignment, here West, reports none.
        assertFalse(colors.hasStyleAssignment(styles.createDataContext(ctx, chart, Collections.singletonMap("0", "West"))));
    }

    @Test
    public void customPaletteIsKeptInADocumentResource()
    {
        IColorPaletteService palettes = Core.getService(IColorPaletteService.class);
        ICustomColorPalette custom = Core.create(ICustomColorPalette.class);
        custom.setName("Depot");
        custom.setColors(Arrays.asList(new RGBAColor(1, 2, 3)));
        // addCustomPalette answers true once the palette has been added to the document.
        assertTrue(palettes.addCustomPalette(ctx, doc, custom));
        // The format is applied before the read, and the Depot palette is expected first among the
        // document's custom palettes afterwards.
        Core.getService(IReportSpecService.class).applyFormat(ctx, doc);
        assertEquals("Depot", palettes.getCustomPalettes(ctx, doc).get(0).getName());
    }

    @Test
    public void dateFormatGoesToTheChartAsADateFormat()
    {
        FormatLibHelper formats = FormatLibHelper.getInstance();
        // Both templates use the US locale and empty extra arguments; the dd/MM/yyyy pattern must
        // become a DATE chart format and #,##0.00 a NUMERIC one.
        assertEquals(VisuFormat.Type.DATE, VizTypeConverter.convert(formats.parseTemplate(FormatNumberType.DATE, Locale.US, "dd/MM/yyyy", "", "", "")).getType());
        assertEquals(VisuFormat.Type.NUMERIC, VizTypeConverter.convert(formats.parseTemplate(FormatNumberType.NUMBER, Locale.US, "#,##0.00", "", "", "")).getType());
    }
}
