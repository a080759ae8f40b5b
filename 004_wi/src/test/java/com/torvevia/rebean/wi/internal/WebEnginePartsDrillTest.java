/*
 * Tests the engine on document 2301, served by a local engine from a temporary folder. Each test
 * starts from a fresh copy of the document, and some tests write image, skin or function-catalogue
 * files into the same folder before asking the engine for them. start points the
 * "processing.server.documents" property at that folder before building the engines, and stop
 * closes the engines. The tests cover report parts and their XML view, selecting a part and its
 * errors, looking up an image by a boimg URL, skins for each element type, the function catalogue,
 * and a drill down and up checked against the report spec.
 */
package com.torvevia.rebean.wi.internal;

import static org.junit.Assert.*;

import com.crystaldecisions.sdk.occa.security.internal.UserSecuritySession;
import com.sap.sl.function.FunctionCategoryType;
import com.sap.sl.function.OperatorType;
import com.torvevia.rebean.factory.OCCAReportEnginesFactory;
import com.torvevia.rebean.wi.DocumentInstance;
import com.torvevia.rebean.wi.DrillActionType;
import com.torvevia.rebean.wi.DrillDimensions;
import com.torvevia.rebean.wi.DrillHierarchy;
import com.torvevia.rebean.wi.DrillInfo;
import com.torvevia.rebean.wi.Image;
import com.torvevia.rebean.wi.OutputFormatType;
import com.torvevia.rebean.wi.ReportEngines;
import com.torvevia.rebean.wi.ReportPart;
import com.torvevia.rebean.wi.ReportParts;
import com.torvevia.rebean.wi.SkinReportElementType;
import com.torvevia.rebean.wi.XMLView;
import com.torvevia.rebean.wi.exception.DrillExceptions;
import com.torvevia.rebean.wi.exception.InvalidReportPartReferenceException;
import com.torvevia.rebean.wi.exception.ReportExceptions;
import com.torvevia.rebean.wi.services.IAvailableFunctionsService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.sdk.core.Core;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Report parts, images, drill, skins and the function catalogue of the web engine. */
public class WebEnginePartsDrillTest
{
	/**
	 * Gives each test an empty folder, which is deleted after the test.
	 */
	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	private ReportEngines engines;
	private WIReportEngine engine;

	@Before
	public void start() throws Exception
	{
		// The copied file is named after the ID the tests open, 2301.
		Files.copy(getClass().getResourceAsStream("/documents/2301.xml"), new File(folder.getRoot(), "2301.xml").toPath());
		// A JVM-wide system property, so it stays set after the test; each start points it at the
		// current folder again.
		System.setProperty("processing.server.documents", folder.getRoot().getPath());
		engines = (ReportEngines) OCCAReportEnginesFactory.getFactory().makeOCCA("local", new UserSecuritySession(23));
		// Cast to the concrete engine for getCtx, which axis and the function service need.
		engine = (WIReportEngine) engines.getService(ReportEngines.ReportEngineType.WI_REPORT_ENGINE);
	}

	@After
	public void stop()
	{
		engines.close();
	}

	/**
	 * Writes content to a relative path under the folder, creating missing parent directories
	 * first, for example "boimg/logo.png".
	 */
	private File file(String path, byte[] content) throws Exception
	{
		File f = new File(folder.getRoot(), path);
		f.getParentFile().mkdirs();
		return Files.write(f.toPath(), content).toFile();
	}

	/** The object of the axis of table 11, in the engine's report spec of the document. */
	private String axis(DocumentInstance doc)
	{
		// Reads report 1 straight from the engine's report spec instead of through
		// DocumentInstance, so the test sees the axis the engine stored after a drill.
		IRSReport report = Core.getService(IReportSpecService.class)
				.getReportStructure(engine.getCtx(), ((WIDocumentInstance) doc).getDoc()).getReportByRID(1);
		// Takes the first expression of the row axis of element 11.
		return ((IRSVTable) report.getReportElementByBID(11)).getRowAxis().getExpressions().get(0).getSingleExpressionID();
	}

	@Test
	public void givesReportPartsAndImages() throws Exception
	{
		DocumentInstance doc = engine.openDocument(2301);
		// One reference is asked for, so the count must be 1; XML is asked for, so getView gives
		// an XMLView.
		ReportParts parts = doc.getReportParts(new String[] {"1.c1"}, OutputFormatType.XML);
		assertEquals(1, parts.getCount());
		assertEquals("u-c1", parts.getItem(0).getUniqueReference());
		assertEquals("Sales", parts.getItem(0).getReport().getName());
		String xml = ((XMLView) parts.getView()).getContent();
		// The XML is passed as the message so that a failure shows the content; only part c1 may
		// appear in it.
		assertTrue(xml, xml.contains("East 1200") && !xml.contains("West") && !xml.contains("Title"));
		// Selecting the part moves report 0 to page 2, where c1 is.
		ReportPart part = doc.setReportPart("1.c1");
		assertEquals(2, doc.getReports().getItem(0).getPageNavigation().getCurrent());
		assertEquals("1.c1", part.getTemporaryReference());
		// a part of the second report selects it
		doc.setReportPart("2.f1");
		assertEquals(1, doc.getSelectedReport());
		// The call must throw; fail() catches the case where it returns normally.
		try {
			doc.setReportPart("1.c2");
			fail();
		}
		catch (ReportExceptions.EmptyPermanentReferenceException e) {
			// the part has no permanent reference: the part still comes with the error
			assertEquals("1.c2", ((ReportPart) e.getParam()).getTemporaryReference());
		}
		try {
			doc.setReportPart("1.none");
			fail();
		}
		catch (InvalidReportPartReferenceException e) {
			// no element of that reference
		}
		// The bytes are compared back unchanged, so a few bytes are enough; the content type is
		// checked separately.
		byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
		file("boimg/logo.png", png);
		Image image = doc.getImage("boimg://logo.png");
		assertArrayEquals(png, image.getContent());
		assertEquals("image/png", image.getContentType());
		doc.closeDocument();
	}

	@Test
	public void givesSkinsAndAvailableFunctions() throws Exception
	{
		// One-byte files are enough, since only the file names and counts are checked: CELL has
		// one skin, BLOCK has two, and REPORT has none.
		file("skins/cell/Paper.gif", new byte[1]);
		file("skins/block/Paper.gif", new byte[1]);
		file("skins/block/Wood.png", new byte[1]);
		assertEquals(1, engine.getBackgroundSkins(SkinReportElementType.CELL).length);
		// Wood is expected second in the BLOCK list, after Paper.
		assertEquals("Wood", engine.getBackgroundSkins(SkinReportElementType.BLOCK)[1].getName());
		assertEquals(0, engine.getBackgroundSkins(SkinReportElementType.REPORT).length);
		// The catalogue is copied from a test resource into the folder before the service is
		// asked.
		file("functions/functions.xml", getClass().getResourceAsStream("/h23/functions.xml").readAllBytes());
		IAvailableFunctionsService functions = Core.getService(IAvailableFunctionsService.class);
		// The catalogue holds two functions; Sum comes first in the AGGREGATE category.
		assertEquals(2, functions.getAllFunctions(engine.getCtx()).size());
		assertEquals("Sum", functions.findFunctionCategoryByType(engine.getCtx(), FunctionCategoryType.AGGREGATE)
				.getFunctions().get(0).getName());
		assertEquals(OperatorType.PLUS, functions.findOperatorByName(engine.getCtx(), "+").getType());
	}

	@Test
	public void drillsDownAndUpOnADimension()
	{
		DocumentInstance doc = engine.openDocument(2301);
		// getNamedInterface returns a plain object, hence the cast.
		DrillInfo drill = (DrillInfo) doc.getReports().getItem(0).getNamedInterface("DrillInfo");
		try {
			drill.getDrillHierarchies();
			fail();
		}
		catch (DrillExceptions.IllegalDrillStateException e) {
			// not in drill mode yet
		}
		// beginDrill must come before getDrillHierarchies, which throws outside drill mode as the
		// block above shows.
		drill.beginDrill();
		DrillHierarchy[] hierarchies = drill.getDrillHierarchies();
		assertEquals(1, hierarchies.length);
		assertEquals("Time", hierarchies[0].getName());
		DrillDimensions dims = hierarchies[0].getDrillDimensions();
		// Time has three dimensions: the one at index 1 is in scope and the one at index 2 is not.
		assertEquals(3, dims.getCount());
		assertTrue(dims.getItem(1).isInScope());
		// the month is no object of the query: drilling to it would extend the query
		assertFalse(dims.getItem(2).isInScope());
		// Region is the only dimension outside the hierarchy, so it is listed as free.
		assertEquals(1, drill.getFreeDimensions().getCount());
		assertEquals("Region", drill.getFreeDimensions().getItem(0).getName());
		assertEquals(0, drill.getDrillFilters().getCount());
		// Drilling down on element 11 from Year value 2024 to Quarter adds a filter of 2024 and
		// puts Quarter on the row axis.
		drill.drill(DrillActionType.DOWN, "11", "Year", "2024", "Quarter", "H1");
		assertEquals(1, drill.getDrillFilters().getCount());
		assertEquals("2024", drill.getDrillFilters().getItem(0).getFilter());
		assertEquals("Quarter", axis(doc));
		// Drilling back up from Quarter to Year removes that filter and puts Year back on the
		// axis.
		drill.drill(DrillActionType.UP, "11", "Quarter", null, "Year", "H1");
		assertEquals(0, drill.getDrillFilters().getCount());
		assertEquals("Year", axis(doc));
		doc.closeDocument();
	}
}
