/*
 * Declares a visitor over the design-element model, with one visit overload for each element
 * interface: alerters, axes, layout containers, data specs, filters, pages, styles, tables,
 * foreign objects, the data store and localized info. Java picks the overload from the argument's
 * compile-time type rather than its runtime class. A caller holding a reference of a more general
 * type must therefore narrow it before calling, or it will not reach the intended overload.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IVisitor {
	void visit(IAlerter alerter);

	void visit(IAlerterDict dict);

	void visit(IAlerterActionCell action);

	void visit(IAlerterActionStyle action);

	void visit(IAlerterItem item);

	void visit(IAxis axis);

	void visit(IBag bag);

	void visit(IWob wob);

	void visit(IBreak breakElement);

	void visit(ICell cell);

	/**
	 * Separate overloads exist for the IDataSpec and IPluginInfo types that an IXElement exposes.
	 */
	void visit(IXElement xelement);

	void visit(IDataSpec dataSpec);

	void visit(IPluginInfo pluginInfo);

	void visit(IDataContext dataContext);

	void visit(IDataContextAttachment dataContextAttachment);

	void visit(IDataExpression dataExpression);

	void visit(IColumn column);

	void visit(IRow row);

	// ---------------------------------- Alerter conditions
	void visit(IDataAlerterComplexCondition dataAlerterComplexCondition);

	void visit(IDataAlerterSimpleCondition dataAlerterSimpleCondition);

	void visit(IDataAxis dataAxis);

	void visit(IDataSort dataSort);

	void visit(IDataEmptinessCondition dataEmptinessCondition);

	void visit(IDataBlock dataBlock);

	void visit(IDataBreak dataBreak);

	void visit(IDataBreakCondition dataBreakCondition);

	void visit(IDataFilter dataFilter);

	void visit(IDataFilterLeaf dataFilterLeaf);

	void visit(IDataFilterNode dataFilterNode);

	void visit(IDataDrillFilter dataDrillFilter);

	void visit(IDataReport dataReport);

	void visit(IForm form);

	void visit(IHTable hTable);

	/**
	 * ISection, IVTable and IXTable each extend ITable, and each has its own overload, so the
	 * table's declared type decides which method runs.
	 */
	void visit(IVTable vTable);

	void visit(IXTable xTable);

	// ---------------------------------- Pages
	void visit(IPage page);

	void visit(IPageDict pageDict);

	/**
	 * An IPageZone reference resolves to this overload, because an exact parameter match is the
	 * most specific one.
	 */
	void visit(IPageZone pageZone);

	void visit(IDocument document);

	void visit(IReport report);

	// ---------------------------------- Styles
	void visit(IStyleDict styleDict);

	void visit(IStyle style);

	void visit(IAlternateStyle altStyle);

	void visit(ISection section);

	// ---------------------------------- DataRanking
	void visit(IDataRanking dataRanking);

	// ---------------------------------- Foreign Object
	void visit(IForeignObjectDict foreignObjectDict);

	void visit(IForeignObject foreignObject);

	// ---------------------------------- DataStore
	void visit(IDataStore dataStore);

	// ---------------------------------- Dummy Objects
	void visit(IDummyObject dummy);

	// ---------------------------------- Localized Info
	void visit(ILocalizedInfo localizedInfo);
}
