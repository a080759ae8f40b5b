/*
 * Drives the full-client report engine end to end: setup makes engines through the factory with a
 * user session and takes the full-client engine from them, and the tests open repository documents
 * by id and check HTML, XML, spreadsheet, PDF and CSV output, page navigation, prompts and lists
 * of values, storage tokens, saving, locales and the calls the engine refuses. The @Before and
 * @After methods run around every test, so each starts with fresh engines and closes them
 * afterwards.
 */
package com.torvevia.rebean.fc.internal;

import static org.junit.Assert.*;

import com.crystaldecisions.sdk.occa.security.internal.UserSecuritySession;
import com.torvevia.rebean.factory.OCCAReportEnginesFactory;
import com.torvevia.rebean.wi.BinaryView;
import com.torvevia.rebean.wi.CSVView;
import com.torvevia.rebean.wi.CharacterView;
import com.torvevia.rebean.wi.CommunicationException;
import com.torvevia.rebean.wi.DataProvider;
import com.torvevia.rebean.wi.DocumentInstance;
import com.torvevia.rebean.wi.DocumentLocaleType;
import com.torvevia.rebean.wi.FormatNumberType;
import com.torvevia.rebean.wi.Lov;
import com.torvevia.rebean.wi.NotImplementedException;
import com.torvevia.rebean.wi.OpenDocumentParameters;
import com.torvevia.rebean.wi.OutputCacheEntry;
import com.torvevia.rebean.wi.OutputFormatType;
import com.torvevia.rebean.wi.PageNavigation;
import com.torvevia.rebean.wi.PaginationMode;
import com.torvevia.rebean.wi.Prompt;
import com.torvevia.rebean.wi.Recordset;
import com.torvevia.rebean.wi.Report;
import com.torvevia.rebean.wi.ReportMap;
import com.torvevia.rebean.wi.ReportEngine;
import com.torvevia.rebean.wi.ReportEngines;
import com.torvevia.rebean.wi.ServerException;
import com.torvevia.rebean.wi.SkinReportElementType;
import com.torvevia.rebean.wi.SortType;
import com.torvevia.rebean.wi.Values;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The full-client engine, started as a host starts it, against the stand-in RAS server. */
public class FullClientEngineTest
{
	private ReportEngines engines;
	private ReportEngine engine;

	@Before
	public void start() throws Exception
	{
		// Points ras.documents.dir at the folder holding the /ras/2001.xml resource before any
		// engine is made, so the documents opened by id below are looked for next to that file.
		System.setProperty("ras.documents.dir", new File(getClass().getResource("/ras/2001.xml").toURI()).getParent());
		engines = (ReportEngines) OCCAReportEnginesFactory.getFactory().makeOCCA("local", new UserSecuritySession(7));
		engine = engines.getService(ReportEngines.ReportEngineType.FC_REPORT_ENGINE);
	}

	@After
	public void stop()
	{
		// Closing the engines after every test keeps open documents and connections from carrying
		// into the next test.
		engines.close();
	}

	/**
	 * HTML views are character views, so the cast to CharacterView is what makes getContent return
	 * text.
	 */
	private static String html(Report report)
	{
		return ((CharacterView) report.getView(OutputFormatType.HTML)).getContent();
	}

	@Test
	public void opensDocumentAndNavigatesItsReports()
	{
		DocumentInstance doc = engine.openDocument(2001);
		String token = doc.getStorageToken();
		assertEquals("Orders", doc.getProperties().getProperty("name"));
		assertEquals("tester", doc.getProperties().getProperty("createdby"));
		assertEquals(2, doc.getReports().getCount());
		Report byRegion = doc.getReports().getItem(0);
		assertEquals("By Region", byRegion.getName());

		String page = html(byRegion);
		// With no image callback set, image links are built as getImage.jsp with the document's
		// storage token and the image name.
		assertTrue(page, page.contains("<IMG SRC=\"getImage.jsp?sEntry=" + token + "&name=logo.gif\""));
		// The By Region report is paged by region: the first page shows East only, and next()
		// moves to West.
		assertTrue(page.contains("<H2>East</H2>") && !page.contains("West"));
		PageNavigation nav = byRegion.getPageNavigation();
		assertFalse(nav.isLast());
		assertTrue(nav.next());
		assertTrue(html(byRegion).contains("<H2>West</H2>"));
		nav.last();
		// After last(), the navigator reports page 3, so the report has at least three pages.
		assertEquals(3, nav.getCurrent());

		// setPath selects a node of the report map by position, here the second child of the first
		// report, which shows only West rows.
		Report west = doc.setPath("0/1");
		assertEquals("0/1", west.getPath());
		page = html(west);
		assertTrue(page.contains("7.25") && !page.contains("East"));

		Report totals = doc.getReports().getItem(1);
		// Listing mode takes the report out of page mode, so the XML below holds every row of
		// Totals.
		totals.setPaginationMode(PaginationMode.Listing);
		String xml = ((CharacterView) totals.getView(OutputFormatType.XML)).getContent();
		assertTrue(xml.contains("<REPORT NAME=\"Totals\">"));
		// split returns one more piece than there are ROW tags, so subtracting 1 counts the rows:
		// five tags give six pieces.
		assertEquals(5, xml.split("<ROW>").length - 1);
		String sheet = new String(((BinaryView) totals.getView(OutputFormatType.XLS)).getContent(), StandardCharsets.UTF_8);
		// The XLS bytes read as UTF-8 text start with the report name, then a tab-separated header
		// and the first East row.
		assertTrue(sheet, sheet.startsWith("Totals\nRegion\tDay\tAmount\nEast\t2024-01-05\t10.5\n"));
		BinaryView pdf = (BinaryView) doc.getView(OutputFormatType.PDF);
		assertEquals("application/pdf", pdf.getContentType());
		// ISO-8859-1 maps every byte to one character, so the binary PDF can be searched as text
		// without any byte being lost.
		String text = new String(pdf.getContent(), StandardCharsets.ISO_8859_1);
		// PDF writes literal strings in parentheses, so the report name and a padded row appear as
		// such strings in the content.
		assertTrue(text.startsWith("%PDF-") && text.contains("(By Region)") && text.contains("(West   2024-01-08   1)"));
		doc.closeDocument();
	}

	@Test
	public void imageCallbackWithHostAndQuery()
	{
		DocumentInstance doc = engine.openDocument(2001);
		doc.getImageOption().setImageCallback("http://web:8080/app/getImage.jsp?lang=en");
		String token = doc.getStorageToken();
		String page = html(doc.getReports().getItem(0));
		// When the callback URL already has a query, sEntry and name are appended after an
		// ampersand instead of a question mark.
		assertTrue(page, page.contains("<IMG SRC=\"http://web:8080/app/getImage.jsp?lang=en&sEntry=" + token + "&name=logo.gif\""));
	}

	@Test
	public void promptsListOfValuesAndRefresh()
	{
		DocumentInstance doc = engine.openDocument(2001);
		Prompt region = doc.getPrompts().getItem(0);
		assertEquals("Region?", region.getName());
		assertArrayEquals(new String[] { "East" }, region.getDefaultValues());

		Lov lov = region.getLOV();
		// Sorted ascending, the three values are East, North and West: East is the default, West
		// is entered below, and South is refused as outside the list, which puts North at index 1.
		lov.setSortType(SortType.ASCENDING);
		Values values = lov.getAllValues();
		assertEquals(3, values.getCount());
		assertEquals("North", values.getValue(1));

		region.enterValues(new String[] { "West" });
		doc.setPrompts();
		// Answering West and calling setPrompts reruns the query, leaving the two West rows of the
		// five.
		assertEquals(2, doc.getDataProviders().getItem(0).getRowCount());

		doc.refresh();
		// A refresh asks for the prompts again while keeping the last answer as the previous
		// value.
		assertTrue(doc.getMustFillPrompts());
		region = doc.getPrompts().getItem(0);
		assertArrayEquals(new String[] { "West" }, region.getPreviousValues());
		region.enterValues(new String[] { "East", "North" });
		doc.setPrompts();
		assertFalse(doc.getMustFillPrompts());
		// East and North together give three rows, the five rows less the two West ones.
		assertEquals(3, doc.getDataProviders().getItem(0).getRowCount());
	}

	@Test
	public void reportMapReloadsAfterRefresh()
	{
		DocumentInstance doc = engine.openDocument(2001);
		ReportMap map = doc.getReportMap();
		// The map is reloaded before lookup, and the path "0/1" names the same West node that
		// setPath used.
		map.refresh();
		assertEquals("West", map.getNodeFromPath("0/1").getName());
		assertEquals(2, map.getStructure().getChildCount());
	}

	@Test
	public void refreshesOnOpenWithParameters()
	{
		DocumentInstance doc = engine.openDocument(2003, new OpenDocumentParameters());
		// Opening with parameters refreshes the document, seen as a last refresh time above the
		// threshold in the assertion.
		assertTrue(Long.parseLong(doc.getProperties().getProperty("lastrefreshtime")) > 1700000000L);
	}

	@Test
	public void dataProviderResults()
	{
		DocumentInstance doc = engine.openDocument(2001);
		DataProvider dp = doc.getDataProviders().getItem("Orders");
		Recordset rs = dp.getResult(0);
		assertEquals(3, rs.getColumnCount());
		assertEquals(5, rs.getRowCount());
		rs.setRow(2);
		// Columns count from 0 as Region, Day, Amount, so column 2 holds the amount as a Double
		// and column 1 the day as a Date.
		assertEquals(Double.valueOf(20), rs.getCellObject(2));
		assertTrue(rs.getCellObject(1) instanceof java.util.Date);

		CSVView csv = dp.getResultAsCSV(-1);
		csv.setColumnSeparator(",");
		csv.setEndOfLine("\n");
		// Every CSV field, header included, comes out quoted, with the separator and line end set
		// just above.
		assertTrue(csv.getContent().startsWith("\"Region\",\"Day\",\"Amount\"\n\"East\",\"2024-01-05\",\"10.5\"\n"));
	}

	@Test
	public void dataSourceErrorInResultsIsThrown()
	{
		String xml = "<DATA_PROVIDERS><DATA_PROVIDER NAME=\"Q\"><ERROR COMPONENT=\"DB\" ERRORCODE=\"12\" MESSAGE=\"Database not reachable\"/></DATA_PROVIDER></DATA_PROVIDERS>";
		try
		{
			// An ERROR element inside a data provider makes the recordset constructor throw, with
			// ERRORCODE as the error code and MESSAGE as the message.
			new RecordsetImpl("en_US", new java.io.ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
			fail("the data source reported an error");
		}
		catch (ServerException e)
		{
			assertEquals(12, e.getErrorCode());
			assertEquals("Database not reachable", e.getMessage());
		}
	}

	@Test
	public void negativeAmountsAndMergedProviders()
	{
		DocumentInstance doc = engine.openDocument(2004);
		Recordset rs = doc.getDataProviders().getItem("Costs").getResult(0);
		// Minus signs in amounts survive parsing; row 0 is read before any setRow call.
		assertEquals(Double.valueOf(-2.5), rs.getCellObject(1));
		rs.setRow(1);
		assertEquals(Double.valueOf(4.75), rs.getCellObject(1));

		String xml = doc.getDataProviders().getResultAsXML().getContent();
		// The merged XML holds both providers, counted by their closing tags, inside a single root
		// closed once at the end.
		assertEquals(2, xml.split("</DATA_PROVIDER>").length - 1);
		assertTrue(xml, xml.endsWith("</DATA_PROVIDER></DATA_PROVIDERS>"));
	}

	@Test
	public void mergeFailsOnABlockWithoutDeclaration()
	{
		XMLViewImpl block = new XMLViewImpl("<DATA_PROVIDERS><DATA_PROVIDER NAME=\"A\"/></DATA_PROVIDERS>".getBytes(StandardCharsets.UTF_8));
		try
		{
			// Merging needs each block to start with an XML declaration, so this block makes
			// mergeXml throw; the empty catch is the passing case.
			block.mergeXml(new java.io.ByteArrayOutputStream(), 0, 2);
			fail("block 0 has no XML declaration");
		}
		catch (RuntimeException expected)
		{
		}
	}

	@Test
	public void restoresFromStorageTokenSavesAndCloses()
	{
		DocumentInstance doc = engine.openDocument(2001);
		String token = doc.getStorageToken();
		DocumentInstance restored = engines.getDocumentFromStorageToken(token);
		assertTrue(html(restored.getReports().getItem(1)).contains("<H1>Totals</H1>"));
		// the engine keeps the connections of its last five documents: the first one is reopened
		for (int i = 0; i < 5; i++)
			engine.openDocument(2002);
		restored = engines.getDocumentFromStorageToken(token);
		// Reading the image checks that the reopened connection still serves the document's
		// content.
		assertEquals('G', restored.getImage("logo.gif").getContent()[0]);

		// A second engine set made from a logon token opens, answers, saves and closes its own
		// copy of document 2002.
		ReportEngines byToken = new ReportEngines("logon-token");
		DocumentInstance small = byToken.getService(ReportEngines.ReportEngineType.FC_REPORT_ENGINE).openDocument(2002);
		small.getPrompts().getItem(0).enterValues(new String[] { "B" });
		small.setPrompts();
		small.save();
		small.closeDocument();
		try
		{
			// Once closed, the document can no longer reach the server, so fetching an image fails
			// with a CommunicationException.
			small.getImage("logo.gif");
			fail("closed");
		}
		catch (CommunicationException expected)
		{
		}
		DocumentInstance reopened = engine.openDocument(2002);
		// The saved answer B comes back as the previous value when the document is opened through
		// the first engine, with the single row it selects.
		assertArrayEquals(new String[] { "B" }, reopened.getPrompts().getItem(0).getPreviousValues());
		assertEquals(1, reopened.getDataProviders().getItem(0).getRowCount());
		byToken.close();
	}

	@Test
	public void restoresTheCopyStoredAtOpen()
	{
		// The de_DE engine locale makes the refusal messages below German.
		engine.setLocale("de_DE");
		DocumentInstanceImpl doc = (DocumentInstanceImpl) engine.openDocument(2001);
		DocumentInstance restored = engines.getDocumentFromStorageToken(doc.getSDKToken());
		// The copy stored under the SDK token at open still holds all five Orders rows.
		assertEquals(5, restored.getDataProviders().getItem("Orders").getResult(0).getRowCount());
		try
		{
			restored.setMediaDPI(72);
			fail("only 96 DPI");
		}
		catch (NotImplementedException e)
		{
			assertTrue(e.getMessage(), e.getMessage().startsWith("Diese Funktion"));
		}
		doc = (DocumentInstanceImpl) engine.openDocument(2003, new OpenDocumentParameters());
		assertTrue(doc.getMustFillPrompts());
		// The copy stored at open keeps the unanswered prompt state, so the document restored from
		// its SDK token must fill prompts too.
		assertTrue(engines.getDocumentFromStorageToken(doc.getSDKToken()).getMustFillPrompts());
	}

	@Test
	public void serverErrorsSurfaceAsServerExceptions()
	{
		try
		{
			engine.openDocument(9999);
			fail("no such document");
		}
		catch (ServerException e)
		{
			// An unknown document id is refused with error code 10 and a message naming the id.
			assertEquals(10, e.getErrorCode());
			assertTrue(e.getMessage().contains("9999"));
		}
		DocumentInstance doc = engine.openDocument(2001);
		doc.getPrompts().getItem(0).enterValues(new String[] { "South" });
		try
		{
			doc.setPrompts();
			fail("value outside the list of values");
		}
		catch (ServerException e)
		{
			// South is not in the list of values, so setPrompts fails with a message naming the
			// value.
			assertTrue(e.getMessage().contains("South"));
		}
	}

	@Test
	public void documentPropertiesAndLocales()
	{
		engine.setLocale("de_DE");
		assertEquals("de_DE", engine.getUserFormattingLocale());
		DocumentInstance doc = engine.openDocument(2001);
		Properties props = doc.getProperties();
		// the server's locale and document id are kept under the client's names
		assertEquals("en_US", props.getProperty("locale"));
		assertEquals("2001", props.getProperty("docrepoid"));
		assertEquals("1700000000", props.getProperty("lastrefreshtime"));
		Properties title = new Properties();
		title.put("title", "Q1");
		doc.setProperties(title);
		assertEquals("Q1", doc.getProperties().getProperty("title"));
		// setProperties merges: the new title is added while the existing name stays.
		assertEquals("Orders", doc.getProperties().getProperty("name"));

		doc.setFormattingLocale(DocumentLocaleType.BASELOCALE);
		assertEquals(DocumentLocaleType.BASELOCALE, doc.getFormattingLocale());
		try
		{
			doc.setFormattingLocale(DocumentLocaleType.LOCALE);
			fail("only the base locale");
		}
		catch (NotImplementedException e)
		{
			// Only the base locale is accepted; LOCALE is refused with a German message.
			assertTrue(e.getMessage(), e.getMessage().startsWith("Diese Funktion wird f\u00fcr FullClient nicht"));
		}
	}

	@Test
	public void engineInformationAndWhatTheFullClientRefuses()
	{
		assertEquals("11.5.0", engine.getVersion());
		assertEquals(0, engine.getInstalledFontNames().length);
		assertEquals(0, engine.getFormatNumbers(FormatNumberType.NUMBER).length);
		assertNull(engine.getDefaultFormatNumber(FormatNumberType.NUMBER));
		assertEquals(0, engine.getBackgroundSkins(SkinReportElementType.CELL).length);
		// The full-client engine reports that it can neither edit, create nor preload the output
		// cache, and newDocument returns null.
		assertFalse(engine.getCanEditDocument() || engine.getCanCreateNewDocument() || engine.getCanPreloadOutputCache());
		assertNull(engine.newDocument("en_US"));
		try
		{
			engine.preloadOutputCache(1, "key", new OutputCacheEntry[0]);
			fail("not supported");
		}
		catch (NotImplementedException e)
		{
			// The refused output-cache preload carries error code 301.
			assertEquals(301, e.getErrorCode());
		}
	}
}
