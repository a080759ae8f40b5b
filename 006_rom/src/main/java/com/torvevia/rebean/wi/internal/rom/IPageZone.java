package com.torvevia.rebean.wi.internal.rom;

public interface IPageZone extends IAbstractBag {
	// the report this page zone belongs to
	IReport getReport();
}
