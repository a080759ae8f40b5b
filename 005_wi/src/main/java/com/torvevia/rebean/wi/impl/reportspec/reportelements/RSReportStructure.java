/*
 * Wraps the ROM document that forms the root of the report-spec tree. It has no parent, is its own
 * root, and exposes the document's reports and its alerter, style, page-setting and foreign-object
 * dictionaries as wrappers obtained from RSManager. The ReportListModificationHandler held in the
 * document's ReportStructureCache is installed on the report list by getChildren and also answers
 * isDirty and clearDirty. init moves an element into this document's session before running its
 * postInitializer. The filter/ranking listener and the custom palette cache are held per instance
 * and are transient.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.util.CollectionUtils;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMElementWrapper;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMPropertiesWrapper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpecCollectionUtils;
import com.torvevia.rebean.wi.impl.reportspec.alerter.AlerterDictionary;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.FilterRankingModifiedListener;
import com.torvevia.rebean.wi.impl.reportspec.cache.ReportStructureCache;
import com.torvevia.rebean.wi.impl.reportspec.pagesetting.PageSettingDictionary;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.foreignobject.RSForeignObjectDictionary;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.CustomPaletteCache;
import com.torvevia.rebean.wi.impl.reportspec.style.StyleDictionary;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.impl.Document;
import com.torvevia.rebean.wi.model.reportspec.IDocumentTreeNode;
import com.torvevia.rebean.wi.model.reportspec.IRSForeignObjectDictionary;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IReportSpecInstanciable;
import com.torvevia.rebean.wi.model.reportspec.MovableList;
import com.torvevia.sdk.core.contract.Check;

/**
 * Wraps a ROM <code>Document</code>.
 */
@WrapperOf(IDocument.class)
public final class RSReportStructure extends
		AbstractROMPropertiesWrapper<IDocument, RSReportStructure> implements
		IRSReportStructure {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Created together with each instance and bound to this structure. Being transient, it is not
	 * part of the serialized form.
	 */
	private transient FilterRankingModifiedListener frListener = new FilterRankingModifiedListener(this);

	/** cache for custom palette information */
	private transient CustomPaletteCache customPaletteCache;
	
	public String getVersion() {
		// The version comes from the static Document.getVersion, not from the wrapped document
		// instance.
		return Document.getVersion();
	}
	
	@Override
	public IDocumentTreeNode getParent() {
		return null;
	}

	@Override
	public MovableList<IRSReport> getChildren() {
		// Each call wraps the document's reports in a checked list carrying the cache's handler,
		// then converts them to IRSReport through an RSReport converter.
		ReportListModificationHandler handler = ((ReportStructureCache) CacheHelper
				.getCache((IDesignElement) getWrapped())).getHandler();
		IList<IReport> checkedlist = CollectionUtils.customCheckedList(
				getWrapped().getReports(), handler);
		return ReportSpecCollectionUtils.conversionMovableList(
				IRSReport.class, RSManager.getSimpleConverter(RSReport.class),
				checkedlist);
	}

	public boolean isDirty(){
		ReportListModificationHandler handler = ((ReportStructureCache) CacheHelper
				.getCache((IDesignElement) getWrapped())).getHandler();
		return handler.isDirty(); 
	}

	public void clearDirty(){
		ReportListModificationHandler handler = ((ReportStructureCache) CacheHelper
				.getCache((IDesignElement) getWrapped())).getHandler();
		handler.clearDirty();
	}

	@Override
	@Deprecated
	public RSReportStructure getRoot() {
		return this;
	}

	@Override
	public RSReport getReportByRID(int rid) {
		// A linear scan over the document's reports by ROM ID. It returns null when no report
		// matches.
		for (IReport report : getWrapped().getReports()) {
			if (report.getID() == rid) {
				return RSManager.getReport(report);
			}
		}
		return null;
	}

	@Override
	public AlerterDictionary getAlerterDictionary() {
		return RSManager.getSimpleWrapper(AlerterDictionary.class, getWrapped()
				.getAlerterDict());
	}

	@Override
	public StyleDictionary getStyleDictionary() {
		return RSManager.getSimpleWrapper(StyleDictionary.class, getWrapped()
				.getStyleDictionary());
	}

	@Override
	public PageSettingDictionary getPageSettingDictionary() {
		return RSManager.getSimpleWrapper(PageSettingDictionary.class,
				getWrapped().getPageDictionary());
	}

	@Override
	public IRSForeignObjectDictionary getForeignObjectDictionary() {
		return RSManager.getSimpleWrapper(RSForeignObjectDictionary.class,
				getWrapped().getForeignObjectDict());
	}

	
	/**
	 * Not supported for a document.
	 */
	public void removeFromParent() {
	}
	
	public FilterRankingModifiedListener getFilterRankingModifiedListener(){
		return frListener;
	}

	/**
	 * Has the effect of changing the session of the ROM object wrapped by the
	 * parameter instance.
	 */
	@Override
	public <X extends IReportSpecInstanciable> X init(X value) {
		// Throws through Check unless the value is an AbstractROMElementWrapper. The session is
		// changed first, so postInitializer runs with the element already in this document's
		// session. The same instance is returned.
		final AbstractROMElementWrapper<?, ?> wrapper = Check.isInstanceOf(value,
				AbstractROMElementWrapper.class, "value");
		final IDesignElement e = wrapper.getWrapped();
		this.getWrapped().getSession().changeElementSession(e);
		wrapper.postInitializer();
		return value;
	}

	/**
	 * No clones are allowed into a document
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Every call throws, so a document cannot be copied through clone.
		throw new CloneNotSupportedException();
	}
	
	/**
	 * Sets the cache where custom palette information is stored
	 * @param paletteCache cache to set
	 */
	public void setCustomPaletteCache(CustomPaletteCache paletteCache) {
		this.customPaletteCache = paletteCache;
	}
	/**
	 * Returns the cache where custom palette information is stored 
	 * @return cache where custom palette information is stored
	 */
	public CustomPaletteCache getCustomPaletteCache() {
		return customPaletteCache;
	}
	
}
