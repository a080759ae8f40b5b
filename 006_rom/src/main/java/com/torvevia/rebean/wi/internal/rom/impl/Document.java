/*
 * Root of a report model, holding five dictionaries (style, page, alerter, foreign object, data
 * store), a report list, a unit string, a read-only flag and its own Historization. The session
 * constructor builds each dictionary through ReportSpecFactory and parents it to this document;
 * the no-argument constructor leaves them null, and each getter then creates its dictionary on
 * first use. Reports added to the list get a unique id through the "highest-id" property, and
 * every add, remove and move is recorded in this document's history.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.wi.internal.rom.IAlerterDict;
import com.torvevia.rebean.wi.internal.rom.IDataStore;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IForeignObjectDict;
import com.torvevia.rebean.wi.internal.rom.IPageDict;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.IStyleDict;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.impl.historization.Historization;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public class Document extends PropertyMap implements IDocument, Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Shared with the report list, which records its add, delete and move actions here; copies
	 * start with a fresh, empty history.
	 */
	private Historization history_ = new Historization();
	private IStyleDict styleDictionary_;
	private IPageDict pageDictionary_;
	private IAlerterDict alerterDictionary_;
	private IForeignObjectDict foreignObjectDict_;
	private IDataStore dataStore_;
	private ListReports replist_ = new ListReports(this);
	private String unit_;
	private boolean readonly_ = false;

	// Version of the document format.
	private static String version_ = "2.5";

	/**
	 * Leaves every dictionary null, so each getter creates it lazily and resetHistory skips the
	 * null ones.
	 */
	public Document() {
	}

	public Document(IDocumentSession session) {
		assert (session != null);
		setSession(session);
		ReportSpecFactory factory = ReportSpecFactory.getInstance();
		styleDictionary_ = (IStyleDict) factory.createElement(session, "wi.tag.styledict");
		((StyleDict) styleDictionary_).setParentElement(this);
		pageDictionary_ = (IPageDict) factory.createElement(session, "wi.tag.pagedict");
		((PageDict) pageDictionary_).setParentElement(this);
		alerterDictionary_ = (IAlerterDict) factory.createElement(session, "wi.tag.alerterdict");
		((AlerterDict) alerterDictionary_).setParentElement(this);
		foreignObjectDict_ = (IForeignObjectDict) factory.createElement(session, "wi.tag.foreignobjectdict");
		((ForeignObjectDict) foreignObjectDict_).setParentElement(this);
		dataStore_ = (IDataStore) factory.createElement(session, "wi.tag.datastore");
		((DataStore) dataStore_).setParentElement(this);
	}

	/**
	 * Dictionaries are copied into the target session and re-parented, so the copy never points
	 * back at the source document; all five source dictionaries must be non-null, because copy is
	 * called on each.
	 */
	protected Document(Document doc, IDocumentSession session) {
		super(doc, session);
		unit_ = doc.unit_;
		readonly_ = doc.readonly_;
		// Wraps a copy of the source report list with this document as its owner, so later list
		// changes are historized here.
		replist_ = new ListReports(this, doc.replist_);
		styleDictionary_ = (IStyleDict) doc.styleDictionary_.copy(session);
		((DesignElement) styleDictionary_).setParentElement(this);
		pageDictionary_ = (IPageDict) doc.pageDictionary_.copy(session);
		((DesignElement) pageDictionary_).setParentElement(this);
		alerterDictionary_ = (IAlerterDict) doc.alerterDictionary_.copy(session);
		((DesignElement) alerterDictionary_).setParentElement(this);
		foreignObjectDict_ = (IForeignObjectDict) doc.foreignObjectDict_.copy(session);
		((ForeignObjectDict) foreignObjectDict_).setParentElement(this);
		dataStore_ = (IDataStore) doc.dataStore_.copy(session);
		((DataStore) dataStore_).setParentElement(this);
	}

	public IDocument copy() {
		return new Document(this, getSession());
	}

	/**
	 * For Design Patterns - Visitor
	 */
	public void accept(IVisitor visitor) {
		visitor.visit(this);
	}

	public IDocument copy(IDocumentSession session) {
		return new Document(this, session);
	}

	public void setReadOnly(boolean ro) {
		// Checked before the flag changes, so the flag cannot be altered once the document is not
		// modifiable.
		throwIfNotModifiable();
		readonly_ = ro;
	}

	public boolean isReadOnly() {
		return readonly_;
	}

	public IStyleDict getStyleDictionary() {
		if (styleDictionary_ == null) {
			// Lazy creation counts as a modification, so asking for a missing dictionary on a
			// non-modifiable document throws instead of creating it.
			throwIfNotModifiable();
			styleDictionary_ = (IStyleDict) ReportSpecFactory.getInstance().createElement(getSession(),
					"wi.tag.styledict");
			((StyleDict) styleDictionary_).setParentElement(this);
		}
		return styleDictionary_;
	}

	public IPageDict getPageDictionary() {
		if (pageDictionary_ == null) {
			throwIfNotModifiable();
			pageDictionary_ = (IPageDict) ReportSpecFactory.getInstance().createElement(getSession(), "wi.tag.pagedict");
			((PageDict) pageDictionary_).setParentElement(this);
		}
		return pageDictionary_;
	}

	public IAlerterDict getAlerterDict() {
		if (alerterDictionary_ == null) {
			throwIfNotModifiable();
			alerterDictionary_ = (IAlerterDict) ReportSpecFactory.getInstance().createElement(getSession(),
					"wi.tag.alerterdict");
			((AlerterDict) alerterDictionary_).setParentElement(this);
		}
		return alerterDictionary_;
	}

	public IForeignObjectDict getForeignObjectDict() {
		if (foreignObjectDict_ == null) {
			throwIfNotModifiable();
			foreignObjectDict_ = (IForeignObjectDict) ReportSpecFactory.getInstance().createElement(getSession(),
					"wi.tag.foreignobjectdict");
			((ForeignObjectDict) foreignObjectDict_).setParentElement(this);
		}
		return foreignObjectDict_;
	}

	public IDataStore getDataStore() {
		if (dataStore_ == null) {
			throwIfNotModifiable();
			dataStore_ = (IDataStore) ReportSpecFactory.getInstance().createElement(getSession(),
					"wi.tag.datastore");
			((DataStore) dataStore_).setParentElement(this);
		}
		return dataStore_;
	}

	@Override
	public void resetHistory() {
		// Clears the inherited property history, this document's actions, the report list and
		// every dictionary that exists.
		super.resetHistory();
		history_.clearActions();
		replist_.resetHistory();
		if (styleDictionary_ != null) {
			((StyleDict) styleDictionary_).resetHistory();
		}
		if (pageDictionary_ != null) {
			((PageDict) pageDictionary_).resetHistory();
		}
		if (alerterDictionary_ != null) {
			((AlerterDict) alerterDictionary_).resetHistory();
		}
		if (foreignObjectDict_ != null) {
			((ForeignObjectDict) foreignObjectDict_).resetHistory();
		}
		if (dataStore_ != null) {
			((DataStore) dataStore_).resetHistory();
		}
	}

	public int generateNewId() {
		// The first call seeds the counter from existing ids: reports 3 and 7 with a highest block
		// id of 9 seed 9, so this call returns 10 and stores 10, and the next call returns 11.
		if (!hasPropertyByName("highest-id")) {
			setPropertyByName("highest-id", Integer.valueOf(computeHighestId()));
		}

		int newId = ((Integer) getPropertyByName("highest-id").getValue()).intValue() + 1;
		setPropertyByName("highest-id", Integer.valueOf(newId));
		return newId;
	}

	public int getHighestId() {
		if (!hasPropertyByName("highest-id")) {
			// Returns -1 until generateNewId has seeded the counter.
			return -1;
		}
		return ((Integer) getPropertyByName("highest-id").getValue()).intValue();
	}

	public void setHighestId(int highest) {
		setPropertyByName("highest-id", Integer.valueOf(highest));
	}

	public void updateHighestId(int id) {
		// Does nothing until the counter is seeded, so a stored value is only raised once it
		// exists.
		if (!hasPropertyByName("highest-id")) {
			return;
		}

		int highest = ((Integer) getPropertyByName("highest-id").getValue()).intValue();
		// Only raises the counter: with 10 stored, id 12 stores 12, while id 5 leaves 10.
		if (id >= highest) {
			setPropertyByName("highest-id", Integer.valueOf(id));
		}
	}

	/**
	 * Takes the maximum over every report id and every report's highest block id, returning 0 when
	 * the list is empty.
	 */
	public int computeHighestId() {
		int currentId = 0;
		Iterator it = replist_.iterator();
		while (it.hasNext()) {
			IReport report = (IReport) it.next();

			if (report.getID() > currentId) {
				currentId = report.getID();
			}

			int highestBlockId = ((Report) report).getHighestBlockId();

			if (highestBlockId > currentId) {
				currentId = highestBlockId;
			}
		}
		return currentId;
	}

	public boolean isReportIdAvailable(int id) {
		// Zero and negative ids are never available; only report ids are compared, not block ids.
		if (id <= 0) {
			return false;
		}

		Iterator it = replist_.iterator();
		while (it.hasNext()) {
			IReport report = (IReport) it.next();

			if (report.getID() == id) {
				return false;
			}
		}
		return true;
	}

	private static class ListReports extends RomListDE<IReport> {
		private static final long serialVersionUID = 1L;
		private Document doc_;

		ListReports(Document doc) {
			super(doc);
			doc_ = doc;
		}

		ListReports(Document doc, ListReports src) {
			super(doc, src);
			doc_ = doc;
		}

		private void allocateId(IReport report) {
			int id = report.getID();
			// A report keeps a non-zero id nobody else holds; otherwise the counter is first
			// raised past the clashing id and a fresh one issued, so with 10 stored a duplicate 12
			// raises the counter to 12 and gets 13, while id 0 leaves the counter and gets 11.
			if (id == 0 || !doc_.isReportIdAvailable(id)) {
				doc_.updateHighestId(id);
				((Report) report).setID(doc_.generateNewId());
			}
		}

		@Override
		public void doAdd(int index, IReport report) {
			// The id is allocated before insertion, so the availability check does not find the
			// incoming report itself.
			allocateId(report);
			super.doAdd(index, report);
			doc_.getHistory().historizeAdd(doc_.getSession(), (Report) report);

			((Report) report).invalidateCacheProperties();
		}

		@Override
		public IReport doRemove(int index) {
			Report report = (Report) super.doRemove(index);
			// The delete is historized before unresolving, while the report still holds its
			// resolved state.
			doc_.getHistory().historizeDelete(doc_.getSession(), report);
			report.unresolve();
			report.invalidateCacheProperties();
			return report;
		}

		@Override
		public IReport doSet(int index, IReport newElement) {
			// Going through doRemove and doAdd records both history actions and gives the new
			// report id allocation; since the old report is removed first, the new one may keep
			// the same id.
			IReport res = doRemove(index);
			doAdd(index, newElement);
			return res;
		}

		@Override
		public void doMove(int fromIndex, int toIndex) {
			// The report is fetched before the move, because its index changes afterwards.
			IReport report = get(fromIndex);
			super.doMove(fromIndex, toIndex);
			doc_.getHistory().historizeMove(doc_.getSession(), (Report) report);
		}
	}

	public IList<IReport> getReports() {
		return replist_;
	}

	public String getUnit() {
		return unit_;
	}

	public void setUnit(String unit) {
		throwIfNotModifiable();
		unit_ = unit;
	}

	public static String getVersion() {
		return version_;
	}

	@Override
	public Historization getHistory() {
		return history_;
	}

	@Override
	public String getXmlName() {
		return "DOCUMENT";
	}

	@Override
	protected PropertyValue getInheritedProperty(IPropertyDef definition) {
		// A document supplies no inherited value for any property.
		return null;
	}

	@Override
	protected PropertyValue getOverloadedProperty(IPropertyDef definition) {
		// A document supplies no overloaded value for any property.
		return null;
	}

	public Map<String, IPropertyDef> getSupportedDefinitionDictionary() {
		// Definitions come from the session's property dictionary for IDocument, so the session
		// must be a DocumentSession or the cast fails.
		return ((DocumentSession) getSession()).getPropertyDict().getSupportedPropertyDefinitions(IDocument.class);
	}

}
