/*
 * Runs end-to-end tests of the engine on document 3001, served by a local engine from a temporary
 * folder. start copies the document, sets the documents-folder property and builds the engines
 * with a user session; stop closes the engines. The tests open, view, navigate, save, restore,
 * refresh, create, drill and track documents. Some tests reopen what they saved through the SI_ID
 * the save puts in the properties, so saving and reopening go through the same folder.
 */
package com.torvevia.rebean.wi.internal;

import static org.junit.Assert.*;

import com.crystaldecisions.sdk.occa.security.internal.UserSecuritySession;
import com.torvevia.rebean.factory.OCCAReportEnginesFactory;
import com.torvevia.rebean.wi.BinaryView;
import com.torvevia.rebean.wi.DocumentInstance;
import com.torvevia.rebean.wi.DocumentLocaleType;
import com.torvevia.rebean.wi.DrillInfo;
import com.torvevia.rebean.wi.FormatNumberType;
import com.torvevia.rebean.wi.HTMLView;
import com.torvevia.rebean.wi.OutputFormatType;
import com.torvevia.rebean.wi.PaginationMode;
import com.torvevia.rebean.wi.ReferenceUpdateMode;
import com.torvevia.rebean.wi.Report;
import com.torvevia.rebean.wi.TrackData;
import com.torvevia.rebean.wi.XMLView;
import com.torvevia.rebean.wi.OpenDocumentParameters;
import com.torvevia.rebean.wi.ReportEngine;
import com.torvevia.rebean.wi.ReportEngines;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The web engine, started as a host starts it, against the stand-in processing server. */
public class WebEngineTest
{
	/**
	 * Gives each test an empty folder, which is deleted after the test.
	 */
	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	private ReportEngines engines;
	private ReportEngine engine;

	@Before
	public void start() throws Exception
	{
		// The copied file is named after the ID the tests open, 3001.
		Files.copy(getClass().getResourceAsStream("/documents/3001.xml"), new File(folder.getRoot(), "3001.xml").toPath());
		// A JVM-wide system property, so it stays set after the test; each start points it at the
		// current folder again.
		System.setProperty("processing.server.documents", folder.getRoot().getPath());
		engines = (ReportEngines) OCCAReportEnginesFactory.getFactory().makeOCCA("local", new UserSecuritySession(7));
		// Kept as the interface type; the first test checks which class it actually is.
		engine = engines.getService(ReportEngines.ReportEngineType.WI_REPORT_ENGINE);
	}

	@After
	public void stop()
	{
		engines.close();
	}

	@Test
	public void givesTheEngineThroughBothStarts()
	{
		assertTrue(engine instanceof WIReportEngine);
		// Asking again returns the very same engine object.
		assertSame(engine, engines.getService(ReportEngines.ReportEngineType.WI_REPORT_ENGINE));
		// The second way to start: a constructor taking another session's logon token. It makes
		// its own engines, which are closed separately.
		ReportEngines byToken = new ReportEngines(new UserSecuritySession(8).getLogonToken());
		assertTrue(byToken.getService(ReportEngines.ReportEngineType.WI_REPORT_ENGINE) instanceof WIReportEngine);
		byToken.close();
	}

	@Test
	public void opensDocumentAndListsItsReports()
	{
		// With default parameters the property refreshonopen reads "true"; with
		// OpenDocumentParameters(0, true, false) it reads "false".
		DocumentInstance doc = engine.openDocument(3001, new OpenDocumentParameters());
		assertEquals(2, doc.getReports().getCount());
		assertEquals("Sales", doc.getReports().getItem(0).getName());
		assertEquals("true", doc.getProperties().getProperty("refreshonopen"));
		assertEquals(0, doc.getSelectedReport());
		// setSelectedReport changes the selection, and setPath("0") returns report 0.
		doc.setSelectedReport(1);
		assertEquals(1, doc.getSelectedReport());
		assertEquals("Sales", doc.setPath("0").getName());
		doc.closeDocument();
		doc = engine.openDocument(3001, new OpenDocumentParameters(0, true, false));
		assertEquals("false", doc.getProperties().getProperty("refreshonopen"));
		doc.closeDocument();
	}

	@Test
	public void givesTheHtmlViewOfAReportPage()
	{
		DocumentInstance doc = engine.openDocument(3001);
		Report sales = doc.getReports().getItem(0);
		// DHTML and MHTML both come back as HTMLView; page 1 shows East 1200 but not West.
		String page = ((HTMLView) sales.getView(OutputFormatType.DHTML)).getContent();
		assertTrue(page, page.contains("East 1200") && !page.contains("West"));
		String mhtml = ((HTMLView) sales.getView(OutputFormatType.MHTML)).getContent();
		assertTrue(mhtml, mhtml.contains("multipart/related") && mhtml.contains("1200"));
		// next() returns true because there is a second page, and the XML view then shows page 2.
		assertTrue(sales.getPageNavigation().next());
		String xml = ((XMLView) sales.getView(OutputFormatType.XML)).getContent();
		assertTrue(xml, xml.contains("West 900") && !xml.contains("East"));
		// first() and then last() end on page 2, so the report has two pages.
		sales.getPageNavigation().first();
		sales.getPageNavigation().last();
		assertEquals(2, sales.getPageNavigation().getCurrent());
		assertTrue(sales.getPageNavigation().isLast());
		// PDF comes back as a BinaryView. ISO-8859-1 maps each byte to one char so the regex can
		// scan raw bytes, and (?s) lets "." match line breaks.
		BinaryView pdf = (BinaryView) sales.getView(OutputFormatType.PDF);
		assertEquals("application/pdf", pdf.getContentType());
		assertTrue(new String(pdf.getContent(), StandardCharsets.ISO_8859_1).matches("(?s)%PDF-.*West 900.*"));
		// The whole document in XLS is read as UTF-8 text of two lines.
		String sheet = new String(((BinaryView) doc.getView(OutputFormatType.XLS)).getContent(), StandardCharsets.UTF_8);
		assertEquals("East 1200\nWest 900\n", sheet);
		// Listing mode puts every row on one page, so the XML holds both regions.
		sales.setPaginationMode(PaginationMode.Listing);
		xml = ((XMLView) sales.getView(OutputFormatType.XML)).getContent();
		assertTrue(xml, xml.contains("West 900") && xml.contains("East 1200"));
		doc.closeDocument();
	}

	@Test
	public void navigatesToAReportElement()
	{
		Report sales = engine.openDocument(3001).getReports().getItem(0);
		// Navigating to element a8 under "1." moves the report to page 2, and the DHTML view
		// follows.
		sales.getPageNavigation().navigateToReportElement("1.", "a8");
		assertEquals(2, sales.getPageNavigation().getCurrent());
		assertTrue(((HTMLView) sales.getView(OutputFormatType.DHTML)).getContent().contains("West 900"));
		try
		{
			// This call must throw, and the error message must name elementID.
			sales.getPageNavigation().navigateToReportElement("1.a8", "a9");
			fail();
		}
		catch (RuntimeException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("elementID"));
		}
	}

	@Test
	public void readsDocumentProperties()
	{
		DocumentInstance doc = engine.openDocument(3001);
		assertEquals("tester", doc.getProperties().getProperty("author"));
		// computed on loading: the type, and refresh on open as the document asks
		assertEquals("WID", doc.getProperties().getProperty("documenttype"));
		assertEquals("true", doc.getProperties().getProperty("effectiverefreshonopen"));
		doc.closeDocument();
	}

	@Test
	public void restoresDocumentFromItsStorageToken()
	{
		DocumentInstance doc = engine.openDocument(3001);
		// The token is taken before the locale is changed; the restored document still has LOCALE,
		// not the BASELOCALE set afterwards.
		String token = doc.getStorageToken();
		doc.setFormattingLocale(DocumentLocaleType.BASELOCALE);
		assertEquals(DocumentLocaleType.BASELOCALE, doc.getFormattingLocale());
		DocumentInstance back = engines.getDocumentFromStorageToken(token);
		assertEquals(DocumentLocaleType.LOCALE, back.getFormattingLocale());
		assertEquals("Costs", back.getReports().getItem(1).getName());
		back.closeDocument();
	}

	@Test
	public void savesTheDocumentUnderANewName()
	{
		DocumentInstance doc = engine.openDocument(3001);
		// The Properties object holds only the description.
		Properties description = new Properties();
		description.setProperty("description", "Orders by region");
		doc.setProperties(description);
		// saveAs writes "Orders 2.wid" into the folder, and the document's SI_ID then names the
		// saved copy to reopen.
		doc.saveAs("Orders 2", 0, null, null, true);
		assertTrue(new File(folder.getRoot(), "Orders 2.wid").isFile());
		DocumentInstance back = engine.openDocument(Integer.parseInt(doc.getProperties().getProperty("SI_ID")));
		assertEquals("Orders by region", back.getProperties().getProperty("description"));
		back.closeDocument();
		description.setProperty("description", "Orders by town");
		doc.setProperties(description);
		// save writes in place over the saveAs file, so reopening by the same SI_ID shows the new
		// description.
		doc.save();
		doc.save(); // in place again, over the file of the last save
		back = engine.openDocument(Integer.parseInt(doc.getProperties().getProperty("SI_ID")));
		assertEquals("Orders by town", back.getProperties().getProperty("description"));
		back.closeDocument();
		doc.closeDocument();
	}

	@Test
	public void refreshesADocumentWithoutPrompts()
	{
		DocumentInstance doc = engine.openDocument(3001);
		// A refresh on a document with no prompts leaves the prompt flag false, with no prompts
		// and no data providers.
		doc.refresh();
		assertFalse(doc.getMustFillPrompts());
		assertEquals(0, doc.getPrompts().getCount());
		assertEquals(0, doc.getDataProviders().getCount());
		doc.closeDocument();
	}

	@Test
	public void createsANewDocument()
	{
		// A new document made from a locale string starts with no reports; after saveAs, its name
		// property is the saved name.
		DocumentInstance doc = engine.newDocument("en_US");
		assertEquals(0, doc.getReports().getCount());
		doc.saveAs("Fresh", 0, null, null, false);
		assertTrue(new File(folder.getRoot(), "Fresh.wid").isFile());
		DocumentInstance back = engine.openDocument(Integer.parseInt(doc.getProperties().getProperty("SI_ID")));
		assertEquals("Fresh", back.getProperties().getProperty("name"));
		back.closeDocument();
		doc.closeDocument();
	}

	@Test
	public void givesEngineInformation()
	{
		// The font list includes Serif, there are two NUMBER formats, and a default DATE_TIME
		// format exists.
		assertTrue(Arrays.asList(engine.getInstalledFontNames()).contains("Serif"));
		assertEquals(2, engine.getFormatNumbers(FormatNumberType.NUMBER).length);
		assertNotNull(engine.getDefaultFormatNumber(FormatNumberType.DATE_TIME));
		assertNotNull(engine.getVersion());
	}

	@Test
	public void entersAndLeavesDrillMode()
	{
		DocumentInstance doc = engine.openDocument(3001);
		// Drill mode starts off, beginDrill turns it on and endDrill turns it off.
		DrillInfo drill = (DrillInfo) doc.getReports().getItem(0).getNamedInterface("DrillInfo");
		assertFalse(drill.isDrillMode());
		drill.beginDrill();
		assertTrue(drill.isDrillMode());
		drill.endDrill();
		assertFalse(drill.isDrillMode());
		doc.closeDocument();
	}

	@Test
	public void tracksDataChanges()
	{
		DocumentInstance doc = engine.openDocument(3001);
		TrackData track = doc.getTrackData();
		// Tracking starts inactive with five options; setting AUTO makes it active.
		assertFalse(track.isActive());
		assertEquals(5, track.getTrackDataOptions().getCount());
		track.setTrackDataMode(ReferenceUpdateMode.AUTO);
		assertTrue(doc.getTrackData().isActive());
		assertEquals(ReferenceUpdateMode.AUTO, doc.getTrackData().getTrackDataMode());
		Report costs = doc.getReports().getItem(1);
		// setCurrentAsReference sets a reference date, and the Costs report then has tracking
		// info.
		doc.getTrackData().setCurrentAsReference();
		assertNotNull(doc.getTrackData().getReferenceDate());
		assertNotNull(costs.getTrackDataInfo());
		doc.closeDocument();
	}
}
