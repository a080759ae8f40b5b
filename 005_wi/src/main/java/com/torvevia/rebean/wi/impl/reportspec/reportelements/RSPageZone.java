package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.internal.rom.IPageZone;
import com.torvevia.rebean.wi.model.reportspec.IRSPageZone;

/**
 * The report element wrapping a ROM page zone: the header, body or footer of a report.
 */
@WrapperOf(IPageZone.class)
public final class RSPageZone extends RSLayoutContainer<IPageZone> implements IRSPageZone {
	private static final long serialVersionUID = 1L;

	/**
	 * The parent of a page zone is its report.
	 */
	@Override
	public RSReport getParent() {
		return RSManager.getSimpleWrapper(RSReport.class, getWrapped().getReport());
	}

	/**
	 * The input form belongs to the report of the page zone.
	 */
	@Deprecated
	public String getInputFormXML() {
		return getParent().getInputFormXML();
	}

	@Deprecated
	public void setInputFormXML(String inputFormXML) {
		getParent().setInputFormXML(inputFormXML);
	}
}
