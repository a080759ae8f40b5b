/*
 * Tests prompts, contexts, lists of values and data providers on document 3002, which is opened
 * fresh before each test and closed after it. start copies the document into a temporary folder,
 * points the engine at that folder through the system property, and opens the document; stop
 * closes the document and then the engines. The tests follow the order refresh, fill the prompts,
 * setPrompts, fill the contexts, setContexts, and they also exercise search, sort and batches of
 * the list of values, and reading a recordset forward and in reverse.
 */
package com.torvevia.rebean.wi.internal;

import static org.junit.Assert.*;

import com.crystaldecisions.sdk.occa.security.internal.UserSecuritySession;
import com.torvevia.rebean.factory.OCCAReportEnginesFactory;
import com.torvevia.rebean.wi.DataProvider;
import com.torvevia.rebean.wi.DocumentInstance;
import com.torvevia.rebean.wi.Lov;
import com.torvevia.rebean.wi.OutputFormatType;
import com.torvevia.rebean.wi.Prompt;
import com.torvevia.rebean.wi.Recordset;
import com.torvevia.rebean.wi.ReportEngines;
import com.torvevia.rebean.wi.SortType;
import com.torvevia.rebean.wi.Values;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Prompts, contexts, lists of values and data providers of the web engine, from the start. */
public class WebEnginePromptsTest
{
	/**
	 * Gives each test an empty folder, which is deleted after the test.
	 */
	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	private ReportEngines engines;
	private DocumentInstance doc;

	@Before
	public void start() throws Exception
	{
		Files.copy(getClass().getResourceAsStream("/documents/3002.xml"), new File(folder.getRoot(), "3002.xml").toPath());
		System.setProperty("processing.server.documents", folder.getRoot().getPath());
		engines = (ReportEngines) OCCAReportEnginesFactory.getFactory().makeOCCA("local", new UserSecuritySession(7));
		// Opened here, so each test starts with a document that has not been refreshed.
		doc = engines.getService(ReportEngines.ReportEngineType.WI_REPORT_ENGINE).openDocument(3002);
	}

	@After
	public void stop()
	{
		// Closes in the reverse order of opening: the document first, then the engines.
		doc.closeDocument();
		engines.close();
	}

	@Test
	public void refreshesWithPromptsAndContexts()
	{
		// No prompts need filling before a refresh; the refresh raises both the prompt flag and
		// the context flag.
		assertFalse(doc.getMustFillPrompts());
		doc.refresh();
		assertTrue(doc.getMustFillPrompts());
		assertTrue(doc.getMustFillContexts());
		Prompt prompt = doc.getPrompts().getItem(0);
		assertEquals("Which region?", prompt.getName());
		prompt.enterValues(new String[] {"East"});
		doc.setPrompts();
		assertFalse(doc.getMustFillPrompts());
		// With prompts set but contexts still pending, the data provider has 0 rows; after
		// setContexts it has 2.
		assertEquals(0, doc.getDataProviders().getItem(0).getRowCount());
		assertEquals(1, doc.getContextPrompts().getCount());
		doc.getContextPrompts().getItem(0).enterValues(new String[] {"Orders"});
		doc.setContexts();
		assertFalse(doc.getMustFillContexts());
		assertEquals(2, doc.getDataProviders().getItem(0).getRowCount());
		// The value entered before setContexts is kept as the previous value.
		assertArrayEquals(new String[] {"East"}, doc.getPrompts().getItem(0).getPreviousValues());
	}

	@Test
	public void givesTheListOfValuesOfAPrompt()
	{
		// The prompt's list holds three regions, with East first and West last.
		Values values = doc.getPrompts().getItem(0).getLOV().getAllValues();
		assertEquals(3, values.getCount());
		assertEquals("East", values.getValue(0));
		assertEquals("West", values.getValue(2));
		// the list of a data source object, asked by "<data provider>.<object>"
		assertEquals(3, doc.getLOV("DP1.Region").getAllValues().getCount());
	}

	@Test
	public void searchesSortsAndBatchesTheListOfValues()
	{
		Lov lov = doc.getPrompts().getItem(0).getLOV();
		// In search mode, "*ST" matches 2 of the values while case is ignored, and 0 once case
		// must match.
		lov.setSearchMode(true);
		lov.setSearchPattern("*ST");
		assertEquals(2, lov.getAllValues().getCount());
		lov.setSearchMatchCase(true);
		assertEquals(0, lov.getAllValues().getCount());
		lov.setSearchMode(false);
		// Sorted descending, the values are West, North, East; with a batch size of 2 the batches
		// are named West...North and East...East.
		lov.setSortType(SortType.DESCENDING);
		lov.setBatchSize(2);
		assertArrayEquals(new String[] {"West...North", "East...East"}, lov.getBatchNames());
		// Batch 1 is the second batch, and its only value is East.
		assertEquals("East", lov.getValues(1).getValue(0));
	}

	@Test
	public void runsADataProviderAndGivesItsResults()
	{
		assertEquals(1, doc.getDataProviders().getCount());
		// Fetched by name here; the tests below fetch it by index 0.
		DataProvider dp = doc.getDataProviders().getItem("Sales query");
		assertEquals("Shop", dp.getDataSource().getName());
		// With West and North entered, the result has 2 rows; the CSV holds North, and neither the
		// CSV nor the XML holds East.
		doc.getPrompts().getItem(0).enterValues(new String[] {"West", "North"});
		doc.setPrompts();
		dp.runQuery();
		Recordset rs = dp.getResult(0);
		assertEquals(2, rs.getRowCount());
		assertEquals("Region", rs.getColumnName(0));
		// first() is called before any cell is read.
		rs.first();
		assertEquals("West", rs.getCellObject(0));
		String csv = dp.getResultAsCSV(0).getContent();
		assertTrue(csv, csv.contains("North") && !csv.contains("East"));
		String xml = doc.getDataProviders().getView(OutputFormatType.XML).getContent();
		assertTrue(xml, xml.contains("West") && !xml.contains("East"));
	}

	@Test
	public void readsTheRecordsetForwardAndInReverse()
	{
		// All three regions are entered, which gives 4 rows.
		doc.getPrompts().getItem(0).enterValues(new String[] {"East", "West", "North"});
		doc.setPrompts();
		DataProvider dp = doc.getDataProviders().getItem(0);
		dp.runQuery();
		Recordset rs = dp.getResult(0);
		assertEquals(4, rs.getRowCount());
		// The last row has 50.0 in column 1, and next() after the last row returns false.
		rs.last();
		assertEquals(50.0, rs.getCellObject(1));
		assertFalse(rs.next());
		// In REVERSE, first() goes to that same last row (50.0), and next() then moves to a North
		// row.
		rs.setDirection(Recordset.REVERSE);
		rs.first();
		assertEquals(50.0, rs.getCellObject(1));
		assertTrue(rs.next());
		assertEquals("North", rs.getCellObject(0));
		// setRow is checked while the direction is still REVERSE.
		rs.setRow(3);
		assertEquals(1200.0, rs.getCellObject(1));
	}

	@Test
	public void findsTheEndsInReverseAndTurnsBackForward()
	{
		doc.getPrompts().getItem(0).enterValues(new String[] {"East", "West", "North"});
		doc.setPrompts();
		DataProvider dp = doc.getDataProviders().getItem(0);
		dp.runQuery();
		Recordset rs = dp.getResult(0);
		// Steps onto a row going forward before the direction is turned.
		assertTrue(rs.next());
		rs.setDirection(Recordset.REVERSE);
		rs.first();
		// In REVERSE, the row first() moves to counts as first and not as last.
		assertTrue(rs.isFirst());
		assertFalse(rs.isLast());
		assertEquals(50.0, rs.getCellObject(1));
		// Switching back to FORWARD, without any move, is expected to show 1200.0 instead of the
		// 50.0 seen in reverse.
		rs.setDirection(Recordset.FORWARD);
		assertEquals(1200.0, rs.getCellObject(1));
	}
}
