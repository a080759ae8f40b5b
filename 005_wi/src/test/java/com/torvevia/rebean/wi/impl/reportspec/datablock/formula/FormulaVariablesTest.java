/*
 * Tests formulas and variables on document 2101. Setup opens it for user 7 and adds three
 * variables, Base, Label and Total, to the workspace dictionary; Total's dependency info reaches
 * back through Label to Base. The tests check variable text, direct and level-ordered
 * dependencies, the refusal of looping variables, parsing and server validation of formula text,
 * and the scanning of a table footer as a calculation.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.formula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.crystaldecisions.sdk.occa.security.internal.UserSecuritySession;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.Variable;
import com.sap.sl.dictionary.impl.VariableImpl;
import com.sap.sl.sdk.dictionary.service.DictionaryContextualService;
import com.sap.sl.workspace.Workspace;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.PageZoneType;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.services.IDocumentInstanceManagementService;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IFormulaDependencyService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.toolbox.cell.TableCellScanner;
import com.torvevia.rebean.wi.toolbox.model.CalculationType;
import com.torvevia.rebean.wi.toolbox.services.ICalculationHelper;
import com.torvevia.rebean.wi.toolbox.services.IClassicalTableService;
import com.torvevia.rebean.wi.toolbox.services.IReportDictionaryHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.session.cms.CmsOccaScheme;
import com.torvevia.sdk.core.session.scheme.IScheme;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Formulas and variables: variables of the document dictionary, formula text parsed, dependencies. */
public class FormulaVariablesTest
{
    private final IFormulaService formulas = Core.getService(IFormulaService.class);
    private final IFormulaDependencyService dependencies = Core.getService(IFormulaDependencyService.class);
    private final IDocumentInstanceManagementService documents = Core.getService(IDocumentInstanceManagementService.class);
    private IContext ctx;
    private IDocumentInstance doc;
    private Workspace ws;
    /**
     * Set in setup, so each test starts with these three variables in the dictionary.
     */
    private Variable base, label, total;

    @Before
    public void open() throws Exception
    {
        // Points the documents property at the folder holding the 2101.xml resource, so
        // openDocument can find document 2101 there.
        System.setProperty("processing.server.documents", new File(getClass().getResource("/documents/2101.xml").toURI()).getParent());
        ContextParams params = Core.create(ContextParams.class);
        params.put(CmsOccaScheme.SECURITY_SESSION, new UserSecuritySession(7));
        params.put(IScheme.KEY, CmsOccaScheme.SCHEME);
        ctx = params.createContext();
        doc = documents.openDocument(ctx, 2101);
        // The workspace is fetched after the document is opened; the variable and formula calls
        // all act on it.
        ws = Core.getService(IDocumentInstanceService.class).getWorkspace(ctx, doc);
        base = variable("X1", "Base", "i100");
        label = variable("X2", "Label", "oX1$s$lEUR");
        total = variable("X3", "Total", "oX2$f203$oX1");
    }

    @After
    public void close()
    {
        documents.closeDocument(ctx, doc);
    }

    /**
     * Builds a variable from its id, name and definition, then adds it to the workspace dictionary
     * so that formula text in the tests can refer to it.
     */
    private Variable variable(String id, String name, String definition)
    {
        Variable v = new VariableImpl();
        v.setID(id);
        v.setName(name);
        // The bracketed name is how formula text refers to the variable, as [Base] and [Label] do
        // in the tests below.
        v.setFormulaLanguageID("[" + name + "]");
        v.setDefinition(definition);
        Dictionary dictionary = Core.getService(DictionaryContextualService.class, ctx).getDictionary(ws);
        dictionary.getVariables().add(v);
        return v;
    }

    @Test
    public void variablesShowTheirTextAndDependOnEachOtherByLevel()
    {
        // Label's text shows its reference to Base by bracketed name, followed by the quoted EUR
        // string.
        assertEquals("[Base] \"EUR\"", formulas.getVariableFormulaText(ctx, ws, label));
        // Label's direct dependencies stop at Base, one level down.
        assertEquals(Collections.singleton(base), dependencies.getDirectDependencyInfo(ctx, ws, label).getDictionaryObjects());
        // Total's full dependency list runs by level, from Base through Label to Total, and
        // includes the starting object itself.
        assertEquals(Arrays.<DictionaryExpression>asList(base, label, total),
            dependencies.getDependencyInfo(ctx, ws, Collections.<DictionaryExpression>singleton(total)).getDictionaryObjects());
        // Mapping X1 to X3 rewrites Label's reference, so its text shows [Total] where [Base]
        // stood.
        assertEquals("[Total] \"EUR\"", formulas.mapIds(ctx, ws, Collections.singletonMap("X1", "X3"), label));
    }

    @Test
    public void loopingVariablesAreRefused()
    {
        // The two variables form a cycle, which the dependency walk must report with an exception
        // rather than follow.
        Variable loop = variable("X4", "Loop", "oX5");
        variable("X5", "Back", "oX4");
        try
        {
            dependencies.getDependencyInfo(ctx, ws, Collections.<DictionaryExpression>singleton(loop));
            fail();
        }
        catch (RuntimeException e)
        {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Loop variable definition detected"));
        }
    }

    @Test
    public void formulaTextIsParsedAndValidatedBackToTheSameTokens()
    {
        // The string form of the parsed formula is pinned token for token, so any change in
        // parsing shows up here.
        FormulaExpression f = (FormulaExpression) formulas.createFormula(ctx, doc, "=Sum([Base]) * 2.5");
        assertEquals("f1$f221$oX1$f222$s$f203$s$r2.5", formulas.getStringRepresentation(f, false));
        // Although the text also holds a number, its only direct dependency is Base.
        assertEquals(Collections.singleton(base), dependencies.getDirectDependencyInfo(ctx, f).getDictionaryObjects());

        // The string literal a$b is included to check that it survives the round trip through the
        // server.
        FormulaExpression g = (FormulaExpression) formulas.createFormula(ctx, doc, "[Label] \"a$b\"");
        // Validation returns the server's form of the formula, and converting that back must
        // compare equal to the original.
        IFormula validated = FormulaUtils.validateToServer(g.getSession(), g.getROMFormula());
        assertTrue(formulas.compareFormula(g, FormulaUtils.getREBeanFormula(g.getSession(), validated), false));
        // getDependencies lists Base before Label, the same base-first order as the dependency
        // info.
        assertEquals(Arrays.<DictionaryExpression>asList(base, label), formulas.getDependencies(ctx, g));
        // once the variable is gone the server no longer takes the formula
        Core.getService(DictionaryContextualService.class, ctx).removeVariable(ws, "Label");
        // Once Label is removed, validation returns null, which is how a refused formula shows
        // here.
        assertNull(FormulaUtils.validateToServer(g.getSession(), g.getROMFormula()));
    }

    @Test
    public void formulasOnDataProviderObjectsValidate()
    {
        FormulaExpression f = (FormulaExpression) formulas.createFormula(ctx, doc, "=Sum([Sales])/Count([Store])");
        // Sales and Store are objects of the document's data provider, not variables added in
        // setup.
        assertNotNull(FormulaUtils.validateToServer(f.getSession(), f.getROMFormula()));
    }

    // a footer cell holding its body cell's formula is scanned as a calculation, with its label
    @Test
    public void footerOfTheSameFormulaIsScannedAsACalculation()
    {
        IRSReportStructure rs = Core.getService(IReportSpecService.class).getReportStructure(ctx, doc);
        Dictionary dictionary = Core.getService(IReportDictionaryHelper.class).getDictionaryToolkit(ctx, doc).dictionary;
        // Builds the Sales formula once, so that the body cell and the footer total can later hold
        // the same expression.
        IFormulaExpression sales = formulas.createDictionaryExpressionFormula(rs, dictionary.getDictionaryExpressionByID("Shop.Sales"));
        IClassicalTableService tables = Core.getService(IClassicalTableService.class);
        // Store comes before Sales, so Sales lands in column 1 of the new table.
        IRSVTable table = tables.createDefaultTable(ctx, doc,
            Arrays.asList(formulas.createDictionaryExpressionFormula(rs, dictionary.getDictionaryExpressionByID("Shop.Store")), sales));
        // The table goes into the body page zone of the report with RID 1 before its cells are
        // read.
        rs.getReportByRID(1).getPageZone(PageZoneType.BODY).getChildren().add(table);
        // Zone BODY, BODY is the body cell matrix, and row 0, column 1 is the Sales cell.
        IRSCell body = tables.getCellAt((IRSWob) table.getElementAtZone(new Zone(CapType.BODY, CapType.BODY)), 0, 1);
        // Adds a SUM calculation on the Sales cell; the test then finds the footer matrix at zone
        // BODY, FOOTER.
        Core.getService(ICalculationHelper.class).addCalculation(ctx, Locale.US, body, CalculationType.SUM, false);
        IRSWob footer = (IRSWob) table.getElementAtZone(new Zone(CapType.BODY, CapType.FOOTER));
        IRSCell total = tables.getCellAt(footer, 0, 1);
        IRSCell label = tables.getCellAt(footer, 0, 0);
        // Gives the total cell the same Sales formula as the body cell, the case the scanner must
        // treat as a calculation.
        total.getCellContent().setExpression(sales);
        // Scanning from the body cell in calculation mode must return both the total cell and the
        // label cell beside it.
        Set<IRSCell> found = TableCellScanner.scanRelatedExpressionsBasedOn(ctx, body, false, TableCellScanner.SCAN_CALCULATION).getDependingCellsInfo();
        assertTrue(found.toString(), found.contains(total) && found.contains(label));
    }
}
