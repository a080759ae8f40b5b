/*
 * JUnit tests that drive document sessions made by the shared ReportSpecFactory. Each test builds
 * a small document through newDocument and often adds a section through axis and breaks through
 * addBreak. It then writes and reloads, exports into another session, remaps object ids,
 * unaliases, copies or serializes, and checks the result through the public model. write always
 * validates before writing, because writing an unvalidated session throws (see
 * sessionRulesAreEnforced). Every test creates its own sessions, so the tests share nothing but
 * the factory singleton.
 */
package com.torvevia.rebean.wi.internal.rom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession.WritingMode;
import com.torvevia.rebean.wi.internal.rom.impl.CssDocument;
import com.torvevia.rebean.wi.internal.rom.impl.FoldExceptions;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.FilterCombinationOperator;
import com.torvevia.rebean.wi.model.reportspec.FilterValue;
import com.torvevia.rebean.wi.model.reportspec.PageZoneType;
import com.torvevia.rebean.wi.model.reportspec.SortHierarchicalOrder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class RomSessionTest {

	private static final ReportSpecFactory F = ReportSpecFactory.getInstance();

	/** A session whose document has one report, a body page zone, a cell showing oA and a text cell. */
	private static IDocumentSession newDocument() {
		IDocumentSession s = F.createSession();
		IReport report = F.createElement(s, Tags.REPORT);
		s.getDocument().getReports().add(report);
		IPageZone body = F.createElement(s, Tags.PAGEZONE);
		report.setPageZone(body, PageZoneType.BODY);
		// The lookups below rely on this order: cell() takes body element 0 (the oA cell), the
		// text cell is element 1, and a section added by axis() lands at index 2.
		ICell cell = F.createElement(s, Tags.CELL);
		body.getElements().add(cell);
		// The content is a parsed formula holding one 'o' token whose object value is A, unlike
		// the text cell's plain string constant.
		cell.setPropertyByName(IPropertiesName.CONTENT, new Content(s.getExpressionManager().parseFormula("oA")));
		ICell text = F.createElement(s, Tags.CELL);
		body.getElements().add(text);
		text.setPropertyByName(IPropertiesName.CONTENT, new Content("x"));
		return s;
	}

	private static ICell cell(IDocumentSession s) {
		return (ICell) s.getDocument().getReports().get(0).getPageZone(PageZoneType.BODY).getElements().get(0);
	}

	private static String write(IDocumentSession s, WritingMode mode) {
		// Validation must come first, since writeXML refuses an unvalidated session; a FATAL
		// result would make the write meaningless, so the helper fails early.
		assertFalse(s.validate() == ValidationLevel.FATAL);
		// The mode decides between writing the whole document (FULL_MODE) and writing only the
		// changes since the last write (INCREMENTAL_MODE, the default).
		s.setWritingMode(mode);
		StringWriter out = new StringWriter();
		s.writeXML(new XmlWriter(out, StandardCharsets.UTF_8));
		return out.toString();
	}

	private static IDocumentSession read(String xml) {
		IDocumentSession s = F.createSession();
		// Each read goes into a fresh session, so nothing from the writing session leaks into the
		// result.
		s.loadXML(new XmlReader(new StringReader(xml)));
		return s;
	}

	@Test
	public void cssMappingSkipsTheChildrenOfAReportWithoutIdAndOfAnObjWithoutIds() {
		IDocumentSession s = F.createSession();
		// The first REPORT has no id, and the OBJ inside report 1 has no ids; loading must still
		// go through and keep the document value "doc" and the report-1 value "rep".
		s.loadCssMapping(new XmlReader(new StringReader("<DOC><CSS key=\"d\"><PVAL name=\"p\">doc</PVAL></CSS>"
				+ "<REPORT><CSS key=\"x\"><PVAL name=\"p\">no id</PVAL></CSS></REPORT>"
				+ "<REPORT id=\"1\"><CSS key=\"r\"><PVAL name=\"p\">rep</PVAL></CSS>"
				+ "<OBJ><CSS key=\"o\"><PVAL name=\"p\">no ids</PVAL></CSS></OBJ></REPORT></DOC>")));
		CssDocument css = (CssDocument) s.getCssDocument();
		assertEquals("doc", css.getProperties().get("p"));
		assertEquals("rep", css.getReport(1).getProperties().get("p"));
	}

	@Test
	public void duplicateBreakReferenceToANonBreakIsAValidationError() {
		IDocumentSession s = newDocument();
		ICell text = (ICell) s.getDocument().getReports().get(0).getPageZone(PageZoneType.BODY).getElements().get(1);
		// Pointing the duplicate info at the text cell, which is not a break, must make validation
		// FATAL.
		cell(s).setPropertyByName(IPropertiesName.HORIZONTAL_BREAK_DUPLICATE_INFO, text);
		assertEquals(ValidationLevel.FATAL, s.validate());
		// The horizontal reference is cleared with 0 first, so the second FATAL can only come from
		// the vertical one.
		cell(s).setPropertyByName(IPropertiesName.HORIZONTAL_BREAK_DUPLICATE_INFO, 0);
		cell(s).setPropertyByName(IPropertiesName.VERTICAL_BREAK_DUPLICATE_INFO, text);
		assertEquals(ValidationLevel.FATAL, s.validate());
	}

	@Test
	public void documentWrittenInFullModeReadsBackToTheSameXml() {
		String xml = write(newDocument(), WritingMode.FULL_MODE);
		IDocumentSession back = read(xml);
		// Writing the reloaded session gives the same XML again, so the read loses and reorders
		// nothing; the formula check below confirms the oA token came back too.
		assertEquals(xml, write(back, WritingMode.FULL_MODE));
		assertEquals("oA", back.getExpressionManager().serializeFormula(
				((Content) cell(back).getPropertyByName(IPropertiesName.CONTENT).getValue()).getExpression()));
	}

	@Test
	public void longTextHoldingACDataEndReadsBack() {
		IDocumentSession s = newDocument();
		// "]]>" would end an XML CDATA section early, and the extra 100 characters make the text
		// long; the read-back constant must equal it exactly.
		String text = "a]]>b" + "x".repeat(100);
		cell(s).setPropertyByName(IPropertiesName.CONTENT, new Content(text));
		IDocumentSession back = read(write(s, WritingMode.FULL_MODE));
		assertEquals(text, ((Content) cell(back).getPropertyByName(IPropertiesName.CONTENT).getValue()).getConstant());
	}

	@Test
	public void editGivesChangeCommandsAndIncrementalIsTheDefault() {
		IDocumentSession s = read(write(newDocument(), WritingMode.FULL_MODE));
		// A new session writes incrementally, so s, which was created by read() and never
		// switched, writes only changes.
		assertEquals(WritingMode.INCREMENTAL_MODE, F.createSession().getWritingMode());
		cell(s).setPropertyByName(IPropertiesName.CONTENT, new Content("hello"));
		StringWriter out = new StringWriter();
		assertTrue(s.validate() != ValidationLevel.FATAL);
		// writeXML returns a count; after the content edit it must be positive and the output must
		// carry the new text.
		assertTrue(s.writeXML(new XmlWriter(out, StandardCharsets.UTF_8)) > 0);
		assertTrue(out.toString(), out.toString().contains("hello"));
		// nothing changed since the last write
		assertEquals(0, s.writeXML(new XmlWriter(new StringWriter(), StandardCharsets.UTF_8)));
	}

	@Test
	public void cellExportedFromOneDocumentIsImportedIntoAnother() {
		IDocumentSession src = newDocument();
		// The cell is exported under the key "c", the same key used to pick it from the container
		// on import.
		IExportContainer container = src.exportObjects(Collections.singletonMap("c", (IDesignElement) cell(src)), 0);
		IDocumentSession dest = newDocument();
		// the import maps onto objects the destination already knows
		dest.getExpressionManager().getObjectIdentifier("B", true);
		// The map turns object A into B, so the cell's oA must come out as oB in the destination.
		Map<String, IDesignElement> imported = dest.importObjects(container, Collections.singleton("c"), 0,
				Collections.singletonMap("A", "B"));
		ICell copy = (ICell) imported.get("c");
		assertNotSame(cell(src), copy);
		// The import yields a new cell owned by the destination session, not the source's
		// instance.
		assertSame(dest, copy.getSession());
		assertEquals("oB", dest.getExpressionManager().serializeFormula(
				((Content) copy.getPropertyByName(IPropertiesName.CONTENT).getValue()).getExpression()));
	}

	@Test
	public void mapIdsRemapsKnownIdsAndReportsUnknownOnes() {
		IDocumentSession s = newDocument();
		// With A mapped to B, no id in the document stays unresolved, and the cell's formula must
		// now read oB.
		UnresolvedMapIdsResult r = s.mapIds(Collections.singletonMap("A", "B"), null, true);
		assertTrue(r.unresolvedIds.isEmpty());
		IFormula f = ((Content) cell(s).getPropertyByName(IPropertiesName.CONTENT).getValue()).getExpression();
		assertEquals("oB", s.getExpressionManager().serializeFormula(f));
		// The token must hold the very identifier instance that the manager returns for B, because
		// identifiers are compared by reference.
		assertSame(s.getExpressionManager().getObjectIdentifier("B", false),
				((IObjectToken) f.getTokens().get(0)).getObjectIdentifier());

		// An empty map leaves B without a mapping, so B is reported, and the cell is listed among
		// the content formulas that hold it.
		r = s.mapIds(new HashMap<String, String>(), null, true);
		assertEquals(Collections.singleton("B"), r.unresolvedIds);
		assertTrue(r.contentformulas.contains(cell(s)));
	}

	@Test
	public void formulaIsParsedAndWrittenBack() {
		IExpressionManager em = F.createSession().getExpressionManager();
		// Tokens are separated by single '$' signs, and the doubled "$$" stays inside a value:
		// f283, lA$$B, oX, c//note and s2 give five tokens, and the second one's value reads A$B.
		String text = "f283$lA$$B$oX$c//note$s2";
		IFormula f = em.parseFormula(text);
		assertEquals(text, em.serializeFormula(f));
		assertEquals(5, f.getAllTokens().size());
		// the comment takes no part in the computation
		assertEquals(4, f.getTokens().size());
		assertEquals("A$B", f.getTokens().get(1).getValue());
		ICommentToken c = (ICommentToken) f.getAllTokens().get(3);
		assertEquals(CommentType.SINGLE, c.getCommentType());
		// The comment begins with "//", so it counts as SINGLE, and getComment appends the "\r\n"
		// line break.
		assertEquals("//note\r\n", c.getComment());
		// tokens are shared through the session's cache
		assertSame(f.getTokens().get(2), em.parseFormula("oX").getTokens().get(0));
	}

	/** Adds a section with an axis to the body and returns the axis. */
	private static IAxis axis(IDocumentSession s) {
		ISection section = F.createElement(s, Tags.SECTION);
		// The section goes to the end of the body, after the oA cell and the text cell.
		s.getDocument().getReports().get(0).getPageZone(PageZoneType.BODY).getElements().add(section);
		IAxis axis = F.createElement(s, Tags.AXIS);
		section.setAxis(0, axis);
		return axis;
	}

	private static IBreak addBreak(IAxis axis, IDataGenericBreak data) {
		IBreak brk = F.createElement(axis.getSession(), Tags.BREAK);
		axis.getBreaks().add(brk);
		// The data part can be an IDataBreak or an IDataBreakCondition; the break is already on
		// the axis when it receives it.
		brk.setDataBreak(data);
		return brk;
	}

	@Test
	public void breaksAndBlockOrderAreKeptAcrossWriteAndRead() {
		IDocumentSession s = newDocument();
		IExpressionManager em = s.getExpressionManager();
		IAxis axis = axis(s);
		IDataBreakCondition cond = F.createElement(s, Tags.DATA_BREAK_CONDITION);
		addBreak(axis, cond);
		// The key comes from the same session's manager, so setKey accepts it.
		cond.setKey(em.getObjectIdentifier("K", true));
		cond.getBreakValues().add(new FilterValue("France", "FR"));
		// A new condition sorts by default and a missing ADD_SORT reads as "yes", so only false
		// shows that the flag made the round trip.
		cond.setSort(false);
		IDataBreak db = F.createElement(s, Tags.DATA_BREAK);
		addBreak(axis, db);
		db.getExpressionsList().add(em.parseFormula("oK"));
		// A multi-line comment token follows the object token; the serialization check below shows
		// it is kept through the write and read.
		db.getExpressionsList().add(em.parseFormula("oA$c/*x*/"));
		IDataBlock block = F.createElement(s, Tags.DATA_BLOCK);
		((ISection) axis.getParentElement()).setDataBlock(block);
		block.setHierarchicalOrder(SortHierarchicalOrder.POSTFIX);

		IDocumentSession back = read(write(s, WritingMode.FULL_MODE));
		// Index 2 is the section that axis() added after the two cells from newDocument.
		ISection section = (ISection) back.getDocument().getReports().get(0).getPageZone(PageZoneType.BODY).getElements().get(2);
		IDataBreakCondition cond2 = (IDataBreakCondition) section.getAxis(0).getBreaks().get(0).getDataBreak();
		assertEquals("K", cond2.getKey().getObjectValue());
		// FilterValue is compared by equality, so both the label and the key must survive.
		assertEquals(new FilterValue("France", "FR"), cond2.getBreakValues().get(0));
		assertFalse(cond2.getSort());
		IDataBreak db2 = (IDataBreak) section.getAxis(0).getBreaks().get(1).getDataBreak();
		assertEquals(2, db2.getExpressionsList().size());
		assertEquals("oA$c/*x*/", back.getExpressionManager().serializeFormula(db2.getExpressionsList().get(1)));
		assertEquals(SortHierarchicalOrder.POSTFIX, section.getDataBlock().getHierarchicalOrder());
	}

	@Test
	public void mapIdsReportsUnresolvedBreakExpressionsAndConditionKeys() {
		IDocumentSession s = newDocument();
		IAxis axis = axis(s);
		IDataBreak db = F.createElement(s, Tags.DATA_BREAK);
		addBreak(axis, db);
		db.getExpressionsList().add(s.getExpressionManager().parseFormula("oA"));
		// Only A is mapped below, so the second expression, oZ, is left unresolved.
		db.getExpressionsList().add(s.getExpressionManager().parseFormula("oZ"));
		IDataBreakCondition cond = F.createElement(s, Tags.DATA_BREAK_CONDITION);
		addBreak(axis, cond);
		// Z has no mapping either, so this condition's key is reported too.
		cond.setKey(s.getExpressionManager().getObjectIdentifier("Z", true));

		UnresolvedMapIdsResult r = s.mapIds(Collections.singletonMap("A", "B"), null, true);
		// For db, the result lists the index of each unresolved expression, here [1] for oZ.
		assertEquals(Collections.singletonList(1), r.breakexpressionsformulas.get(db));
		assertEquals(Collections.singleton(cond), r.databreakcondkeys);
		// The resolved expression was still rewritten from oA to oB.
		assertEquals("oB", s.getExpressionManager().serializeFormula(db.getExpression()));
	}

	@Test
	public void sessionRulesAreEnforced() {
		IDocumentSession s = newDocument();
		IDataBreakCondition cond = F.createElement(s, Tags.DATA_BREAK_CONDITION);
		// This session's manager also has an identifier for A, but a different instance; setKey
		// rejects a non-virtual key that is not that exact instance.
		IObjectIdentifier foreign = F.createSession().getExpressionManager().getObjectIdentifier("A", true);
		try {
			cond.setKey(foreign);
			fail("identifier of another session");
		} catch (ROMException expected) {
		}
		// A null key bypasses the session check and simply clears the key.
		cond.setKey(null);
		assertNull(cond.getKey());
		try {
			// writing needs a validation first
			s.writeXML(new XmlWriter(new StringWriter(), StandardCharsets.UTF_8));
			fail("not validated");
		} catch (ROMException expected) {
		}
		try {
			// A value starting with 'v' is virtual, and the document has no dummy object for v7,
			// so parsing fails.
			s.getExpressionManager().parseFormula("ov7");
			fail("virtual object without dummy object");
		} catch (ROMException expected) {
		}
	}

	@Test
	public void copiesShareNoStateWithTheSourceAndKeepMissingKeys() {
		IDocumentSession s = newDocument();
		FoldExceptions fold = new FoldExceptions(s, "{\"ids\":[\"k\"],\"vals\":[[\"a\"]]}");
		// Changing a nested value in the copy must leave the source's "a" unchanged, so the copy
		// must not share the inner lists.
		fold.copy().getValues().get(0).set(0, "b");
		assertEquals("a", fold.getValues().get(0).get(0));
		// a filter leaf without a key can be copied into another session
		IDataFilterLeaf leaf = F.createElement(s, Tags.DATA_FILTER_LEAF);
		// The key stays null after the copy into the new session.
		assertNull(((IDataFilterLeaf) leaf.copy(F.createSession())).getKey());
	}

	@Test
	public void sessionParsesFormulasAfterJavaSerialization() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			// The whole session goes through Java serialization together with its document.
			out.writeObject(newDocument());
		}
		IDocumentSession back;
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			back = (IDocumentSession) in.readObject();
		}
		// Parsing and serializing after readObject shows that the restored expression manager
		// works again.
		assertEquals("oA", back.getExpressionManager().serializeFormula(back.getExpressionManager().parseFormula("oA")));
	}

	@Test
	public void unaliasLeavesExpressionsWithAnUnknownAliasInPlace() {
		IDocumentSession s = newDocument();
		IExpressionManager em = s.getExpressionManager();
		IAxis axis = axis(s);
		ISection section = (ISection) axis.getParentElement();
		IDataBlock block = F.createElement(s, Tags.DATA_BLOCK);
		section.setDataBlock(block);
		// The block defines alias X as the tokens of oA; Z is never defined anywhere.
		block.addAlias("X", em.parseFormula("oA").getTokens(1));
		IDataAxis dataAxis = F.createElement(s, Tags.DATA_AXIS);
		axis.setDataAxis(dataAxis);
		dataAxis.getExpressionsList().add(em.parseFormula("aX"));
		dataAxis.getExpressionsList().add(em.parseFormula("aZ"));
		IDataRanking ranking = F.createElement(s, Tags.DATA_RANKING);
		block.setRanking(ranking);
		ranking.getExplicitContext().add(em.parseFormula("aX"));
		ranking.getExplicitContext().add(em.parseFormula("aZ"));

		assertEquals(2, ((com.torvevia.rebean.wi.internal.rom.impl.DataBlockContainer) section)
				.unalias(Collections.singleton("X")).size());
		assertEquals(2, dataAxis.getExpressionsList().size());
		assertEquals("oA", em.serializeFormula(dataAxis.getExpressionsList().get(0)));
		assertEquals("aZ", em.serializeFormula(dataAxis.getExpressionsList().get(1)));
		assertEquals(2, ranking.getExplicitContext().size());
		// The ranking context is handled the same way as the data axis: its aZ stays at index 1.
		assertEquals("aZ", em.serializeFormula(ranking.getExplicitContext().get(1)));
	}

	@Test
	public void pageAndStyleRemovedThroughTheirCollectionsStayGhostsWhileReferenced() {
		IDocumentSession s = newDocument();
		IPageDict pages = s.getDocument().getPageDictionary();
		IPage page = F.createElement(s, Tags.PAGE);
		pages.addPage(page);
		IReport report = s.getDocument().getReports().get(0);
		report.setPropertyByName(IPropertiesName.PAGE, page);
		IStyleDict styles = s.getDocument().getStyleDictionary();
		IStyle style = F.createElement(s, Tags.STYLE);
		styles.addStyle(style);
		cell(s).setPropertyByName(IPropertiesName.STYLE, style);

		// The page and the style are removed through the collections' iterators while the report
		// and the cell still reference them.
		for (java.util.Iterator<IPage> it = pages.getPages().iterator(); it.hasNext();)
			if (it.next() == page)
				it.remove();
		for (java.util.Iterator<IStyle> it = styles.getStyles().iterator(); it.hasNext();)
			if (it.next() == style)
				it.remove();
		// A new page and style are added afterwards, so the checks below show that the removed ids
		// are not reused.
		IPage otherPage = F.createElement(s, Tags.PAGE);
		pages.addPage(otherPage);
		IStyle otherStyle = F.createElement(s, Tags.STYLE);
		styles.addStyle(otherStyle);

		assertFalse(otherPage.getID() == page.getID());
		assertNull(pages.getPageByID(page.getID()));
		// The report's page reference and the cell's style reference now find no element.
		assertNull(((IReferenceValue) report.getPropertyByName(IPropertiesName.PAGE).getValue()).getDesignElement());
		assertFalse(otherStyle.getID() == style.getID());
		assertNull(styles.getStyle(style.getID()));
		assertNull(((IReferenceValue) cell(s).getPropertyByName(IPropertiesName.STYLE).getValue()).getDesignElement());
		// the removed page and style do not come back to life in a copy
		assertNull(((IPageDict) pages.copy()).getPageByID(page.getID()));
		assertNull(((IStyleDict) styles.copy()).getStyle(style.getID()));
	}

	@Test
	public void elementsRemovedAndAddedBackAreWrittenAsMoves() {
		IDocumentSession s = newDocument();
		com.torvevia.rebean.common.model.IList<IReportElement> elements = s.getDocument().getReports().get(0).getPageZone(PageZoneType.BODY).getElements();
		// A third cell is added, then the document is reloaded so the moves below are the only
		// pending changes.
		elements.add(F.createElement(s, Tags.CELL));
		s = read(write(s, WritingMode.FULL_MODE));
		elements = s.getDocument().getReports().get(0).getPageZone(PageZoneType.BODY).getElements();
		// Each pass takes element 0 and appends it at the end; after three passes [cell, text,
		// new] is back in its first order, yet three moves must still be written and no deletes.
		for (int i = 0; i < 3; i++) {
			IReportElement e = elements.get(0);
			elements.remove(e);
			elements.add(e);
		}
		String xml = write(s, WritingMode.INCREMENTAL_MODE);
		// Splitting on the attribute gives one more piece than there are matches, hence the -1.
		assertEquals(xml, 3, xml.split("action=\"move\"").length - 1);
		assertFalse(xml, xml.contains("action=\"delete\""));
	}

	@Test
	public void importedCellKeepsTheAlerterImportedWithIt() {
		IDocumentSession src = newDocument();
		IAlerter alerter = F.createElement(src, Tags.ALERTER);
		src.getDocument().getAlerterDict().addAlerter(alerter);
		cell(src).setAlertersID(Collections.singletonList(alerter.getID()));
		// A LinkedHashMap keeps the alerter ahead of the cell in the export.
		Map<String, IDesignElement> objects = new java.util.LinkedHashMap<String, IDesignElement>();
		objects.put("a", alerter);
		objects.put("c", cell(src));
		IExportContainer container = src.exportObjects(objects, 1);
		Map<String, IDesignElement> imported = newDocument().importObjects(container, objects.keySet(), 1,
				new HashMap<String, String>());
		// After the import the cell must list the destination alerter's id instead of the source
		// alerter's id.
		assertEquals(Collections.singletonList(((IAlerter) imported.get("a")).getID()),
				((ICell) imported.get("c")).getAlertersID());
	}

	@Test
	public void alerterCopiedInWithAnImportedCellKeepsTheStyleOfItsActionCell() {
		IDocumentSession src = newDocument();
		IStyle style = F.createElement(src, Tags.STYLE);
		style.setPropertyByName(IPropertiesName.FONT_WEIGHT_BOLD, Boolean.TRUE);
		src.getDocument().getStyleDictionary().addStyle(style);
		ICell target = F.createElement(src, Tags.CELL);
		// The bold style is reached only through the alerter's action cell; just the oA cell is
		// exported, so the alerter and the target cell are copied in along with it.
		target.setPropertyByName(IPropertiesName.STYLE, style);
		IAlerterActionCell action = F.createElement(src, Tags.ALERTER_ACTION_CELL);
		action.setCell(target);
		IAlerterItem item = F.createElement(src, Tags.ALERTER_ITEM);
		item.getActionsList().add(action);
		IAlerter alerter = F.createElement(src, Tags.ALERTER);
		alerter.getAlerterItems().add(item);
		src.getDocument().getAlerterDict().addAlerter(alerter);
		cell(src).setAlertersID(Collections.singletonList(alerter.getID()));
		IExportContainer container = src.exportObjects(Collections.singletonMap("c", (IDesignElement) cell(src)), 5);
		IDocumentSession dest = newDocument();
		// The destination already holds a different style, so a style id carried over unchanged
		// could point at the wrong one.
		IStyle other = F.createElement(dest, Tags.STYLE);
		dest.getDocument().getStyleDictionary().addStyle(other);
		ICell copy = (ICell) dest.importObjects(container, Collections.singleton("c"), 5, new HashMap<String, String>()).get("c");
		IAlerter alerterCopy = dest.getDocument().getAlerterDict().getAlerterByID(copy.getAlertersID().get(0));
		ICell targetCopy = ((IAlerterActionCell) alerterCopy.getAlerterItems().get(0).getActionsList().get(0)).getCell();
		int styleId = ((IReferenceValue) targetCopy.getLocalPropertyByName(IPropertiesName.STYLE).getValue()).getId();
		// The style found under the copied target's id must match the source's bold style.
		assertTrue(style.isSimilarTo(dest.getDocument().getStyleDictionary().getStyle(styleId)));
	}

	@Test
	public void rowOrColumnExclusionLeavesStylesVisited() {
		IDocumentSession s = newDocument();
		final IStyle style = F.createElement(s, Tags.STYLE);
		s.getDocument().getStyleDictionary().addStyle(style);
		// The visit is run once with each exclusion flag; both runs must still reach the style
		// dictionary and its style.
		for (int flag : new int[] {BasicVisitor.EXCLUDE_COLUMN, BasicVisitor.EXCLUDE_ROW}) {
			final java.util.List<IDesignElement> seen = new java.util.ArrayList<IDesignElement>();
			s.getDocument().accept(new BasicVisitor(flag) {
				@Override
				public void visit(IDesignElement element) {
					seen.add(element);
				}
			});
			assertTrue(seen.contains(s.getDocument().getStyleDictionary()));
			assertTrue(seen.contains(style));
		}
	}

	@Test
	public void changingTheOperatorOfAFilterNodeMarksItForWriting() {
		IDocumentSession s = newDocument();
		IDataFilterNode node = F.createElement(s, Tags.DATA_FILTER_NODE);
		// The operator is set before the write so that switching to OR afterwards is a real
		// change.
		node.setOperator(FilterCombinationOperator.AND);
		write(s, WritingMode.FULL_MODE);
		// After the write the node has nothing pending; the change to OR must mark it again.
		assertFalse(((com.torvevia.rebean.wi.internal.rom.impl.DesignElement) node).needSerialization());
		node.setOperator(FilterCombinationOperator.OR);
		assertTrue(((com.torvevia.rebean.wi.internal.rom.impl.DesignElement) node).needSerialization());
	}

	@Test
	public void copyOfADummyObjectKeepsItsNameValueAndLocalizedInfos() {
		IDocumentSession s = newDocument();
		IDummyObject dummy = F.createElement(s, Tags.DUMMYOBJECT);
		dummy.setName("n");
		dummy.setValue("v");
		ILocalizedInfo info = F.createElement(s, Tags.LOCALIZEDINFO);
		info.setName("fr");
		info.setValue("nom");
		dummy.getLocalizedInfos().add(info);
		// Both copies, one in the same session and one in a fresh session, must keep name, value
		// and a distinct copy of the localized info.
		for (IDummyObject copy : new IDummyObject[] {dummy.copy(), dummy.copy(F.createSession())}) {
			assertEquals("n", copy.getName());
			assertEquals("v", copy.getValue());
			assertEquals(1, copy.getLocalizedInfos().size());
			assertNotSame(info, copy.getLocalizedInfos().get(0));
			assertEquals("nom", copy.getLocalizedInfos().get(0).getValue());
		}
	}

	@Test
	public void unaliasExpandsOuterAliasesInANestedBlockThatShadowsAnother() {
		IDocumentSession s = newDocument();
		IExpressionManager em = s.getExpressionManager();
		ISection section = (ISection) axis(s).getParentElement();
		IDataBlock block = F.createElement(s, Tags.DATA_BLOCK);
		section.setDataBlock(block);
		// The outer block defines X as oA and Y as oB.
		block.addAlias("X", em.parseFormula("oA").getTokens(1));
		block.addAlias("Y", em.parseFormula("oB").getTokens(1));
		ICell inner = F.createElement(s, Tags.CELL);
		// The cell in the body zone gets its own block, which redefines X as oC but not Y.
		section.addElement(inner, new ITable.Zone(CapType.BODY, CapType.BODY));
		IDataBlock innerBlock = F.createElement(s, Tags.DATA_BLOCK);
		inner.setDataBlock(innerBlock);
		innerBlock.addAlias("X", em.parseFormula("oC").getTokens(1));
		ICell other = F.createElement(s, Tags.CELL);
		// A second cell, in the header zone, also redefines X in its own block.
		section.addElement(other, new ITable.Zone(CapType.HEADER, CapType.BODY));
		IDataBlock otherBlock = F.createElement(s, Tags.DATA_BLOCK);
		other.setDataBlock(otherBlock);
		otherBlock.addAlias("X", em.parseFormula("oC").getTokens(1));
		inner.setPropertyByName(IPropertiesName.CONTENT, new Content(em.parseFormula("aY")));
		other.setPropertyByName(IPropertiesName.CONTENT, new Content(em.parseFormula("aX")));

		((com.torvevia.rebean.wi.internal.rom.impl.DataBlockContainer) section)
				.unalias(new java.util.HashSet<String>(java.util.Arrays.asList("X", "Y")));
		// Y is not defined by the inner block, so the outer Y expands to oB.
		assertEquals("oB", em.serializeFormula(((Content) inner.getPropertyByName(IPropertiesName.CONTENT).getValue()).getExpression()));
		// the nested block's own X is not replaced by the outer one
		assertEquals("aX", em.serializeFormula(((Content) other.getPropertyByName(IPropertiesName.CONTENT).getValue()).getExpression()));
	}
}
