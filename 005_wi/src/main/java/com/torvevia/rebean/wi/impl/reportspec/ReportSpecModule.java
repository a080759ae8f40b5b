/*
 * Registers with Guice which object is built when code asks for each report-spec interface. There
 * are three kinds of binding. Raw ROM interfaces go to a ROMProvider keyed by a tag string.
 * Report-spec interfaces go either to a SingleWrapperProvider, given a tag and one wrapper class,
 * or to a ComplexWrapperProvider, given a tag and a handler class. Formatting, viewing and
 * output-cache services are linked straight to their implementations. Many interfaces share one
 * tag, such as "wi.tag.style" or "wi.tag.page", so the same kind of ROM element can be reached
 * through several wrapper types.
 */
package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.wi.impl.model.viewing.HtmlGeneratorParameters;
import com.torvevia.rebean.wi.impl.model.viewing.ReportEngineOutputProperties;
import com.torvevia.rebean.wi.impl.outputcache.OutputCacheEntryFactory;
import com.torvevia.rebean.wi.model.outputcache.IOutputCacheEntryFactory;
import com.torvevia.rebean.wi.model.viewing.IHtmlGeneratorParameters;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputProperties;
import com.torvevia.rebean.common.util.wrapper.defaults.AbstractComplexObjectWrapperHandler;
import com.torvevia.rebean.wi.impl.model.env.format.CustomFormatNumberImpl;
import com.torvevia.rebean.wi.impl.model.env.format.FormatNumberImpl;
import com.torvevia.rebean.wi.impl.reportspec.alerter.AlerterActionWrapperHandler;
import com.torvevia.rebean.wi.impl.reportspec.alerter.AlerterConditionWrapperHandler;
import com.torvevia.rebean.wi.impl.reportspec.alerter.RSAlerter;
import com.torvevia.rebean.wi.impl.reportspec.alerter.RSAlerterItem;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.EmptinessCondition;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.Sort;
import com.torvevia.rebean.wi.impl.reportspec.datablock.filter.DrillFilter;
import com.torvevia.rebean.wi.impl.reportspec.datablock.filter.FilterWrapperHandler;
import com.torvevia.rebean.wi.impl.reportspec.datablock.ranking.Ranking;
import com.torvevia.rebean.wi.impl.reportspec.pagesetting.PageFormat;
import com.torvevia.rebean.wi.impl.reportspec.pagesetting.PageMargins;
import com.torvevia.rebean.wi.impl.reportspec.pagesetting.PageScaling;
import com.torvevia.rebean.wi.impl.reportspec.pagesetting.PageSettingWrapperHandler;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.PaddingImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReport;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.ReportElementWrapperHandler;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RowColumnSettingWrapperHandler;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.foreignobject.RSForeignObject;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.FeedExpressionImpl;
import com.torvevia.rebean.wi.impl.reportspec.style.BitmapColorBackgroundImpl;
import com.torvevia.rebean.wi.impl.reportspec.style.ColorBackgroundImpl;
import com.torvevia.rebean.wi.impl.reportspec.style.EmptyBackgroundImpl;
import com.torvevia.rebean.wi.impl.reportspec.style.SkinImpl;
import com.torvevia.rebean.wi.impl.reportspec.style.StyleFont;
import com.torvevia.rebean.wi.impl.reportspec.style.StyleWrapperHandler;
import com.torvevia.rebean.wi.impl.reportspec.style.UrlImageImpl;
import com.torvevia.rebean.wi.impl.reportspec.style.border.BottomBorderImpl;
import com.torvevia.rebean.wi.impl.reportspec.style.border.LeftBorderImpl;
import com.torvevia.rebean.wi.impl.reportspec.style.border.RightBorderImpl;
import com.torvevia.rebean.wi.impl.reportspec.style.border.TopBorderImpl;
import com.torvevia.rebean.wi.internal.rom.IAlerterDict;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.ICell;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDataBreak;
import com.torvevia.rebean.wi.internal.rom.IDataBreakCondition;
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataContextAttachment;
import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDataFilter;
import com.torvevia.rebean.wi.internal.rom.IDataReport;
import com.torvevia.rebean.wi.internal.rom.IDataSpec;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IForeignObject;
import com.torvevia.rebean.wi.internal.rom.IForeignObjectDict;
import com.torvevia.rebean.wi.internal.rom.IPageDict;
import com.torvevia.rebean.wi.internal.rom.IPluginInfo;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.IStyleDict;
import com.torvevia.rebean.wi.impl.model.viewing.ReportEngineOutputSourceFactory;
import com.torvevia.rebean.wi.impl.model.viewing.ResourceInfo;
import com.torvevia.rebean.wi.impl.model.viewing.drill.ReportEngineDrillFactory;
import com.torvevia.rebean.wi.model.engine.format.ICustomFormatNumber;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.rebean.wi.model.reportspec.IAxisBreak;
import com.torvevia.rebean.wi.model.reportspec.IAxisSort;
import com.torvevia.rebean.wi.model.reportspec.IBitmapColorBackground;
import com.torvevia.rebean.wi.model.reportspec.IBorder;
import com.torvevia.rebean.wi.model.reportspec.IBreakCondition;
import com.torvevia.rebean.wi.model.reportspec.IColorBackground;
import com.torvevia.rebean.wi.model.reportspec.IColumnSetting;
import com.torvevia.rebean.wi.model.reportspec.IDictPageSetting;
import com.torvevia.rebean.wi.model.reportspec.IDictStyle;
import com.torvevia.rebean.wi.model.reportspec.IDictionaryExpressionFilter;
import com.torvevia.rebean.wi.model.reportspec.IEmptinessCondition;
import com.torvevia.rebean.wi.model.reportspec.IEmptyBackground;
import com.torvevia.rebean.wi.model.reportspec.IFilterContainer;
import com.torvevia.rebean.wi.model.reportspec.IFont;
import com.torvevia.rebean.wi.model.reportspec.IPadding;
import com.torvevia.rebean.wi.model.reportspec.IPageFormat;
import com.torvevia.rebean.wi.model.reportspec.IPageMargins;
import com.torvevia.rebean.wi.model.reportspec.IPageScaling;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerter;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerterActionCell;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerterActionStyle;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerterComplexCondition;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerterItem;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerterSimpleCondition;
import com.torvevia.rebean.wi.model.reportspec.IRSAlternateStyle;
import com.torvevia.rebean.wi.model.reportspec.IRSBag;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSForeignObject;
import com.torvevia.rebean.wi.model.reportspec.IRSForm;
import com.torvevia.rebean.wi.model.reportspec.IRSHTable;
import com.torvevia.rebean.wi.model.reportspec.IRSPageZone;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSSection;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.IRanking;
import com.torvevia.rebean.wi.model.reportspec.IReportSpecElement;
import com.torvevia.rebean.wi.model.reportspec.IRowSetting;
import com.torvevia.rebean.wi.model.reportspec.ISkinBackground;
import com.torvevia.rebean.wi.model.reportspec.IUrlImageBackground;
import com.torvevia.rebean.wi.model.reportspec.customelement.IRSCustomElement;
import com.torvevia.rebean.wi.model.reportspec.drill.IDrillFilter;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeedExpression;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputSourceFactory;
import com.torvevia.rebean.wi.model.viewing.IResourceInfo;
import com.torvevia.rebean.wi.model.viewing.drill.IReportEngineDrillFactory;
import com.torvevia.rebean.wi.toolbox.impl.model.CreateDefaultPropertiesImpl;
import com.torvevia.rebean.wi.toolbox.model.ICreateDefaultProperties;
import com.google.inject.AbstractModule;

/**
 * Guice calls configure once while it builds the injector. Each interface may be bound only once
 * in an injector; a second binding for the same interface makes injector creation fail.
 */
public class ReportSpecModule extends AbstractModule {

	/**
	 * The order of the bind calls does not change how bindings resolve, so groups can be moved
	 * freely. Adding an interface that is already bound, here or in another module of the same
	 * injector, breaks startup.
	 */
	@Override
	protected void configure() {
		//ROM wrappers
		bindToROM(IDataAxis.class, "wi.tag.dataaxis");
		// Each ROM interface gets its own ROMProvider instance carrying the tag passed here.
		// Several of these tags reappear below for wrapper interfaces: "wi.tag.cell",
		// "wi.tag.style", "wi.tag.foreignobject" and "wi.tag.emptinesscondition".
		bindToROM(IDataBreak.class, "wi.tag.databreak");
		bindToROM(IDataBreakCondition.class, "wi.tag.databreakcondition");
		bindToROM(IDataSpec.class, "wi.tag.dataspec");
		bindToROM(IPluginInfo.class, "wi.tag.pluginfo");
		bindToROM(IDataContext.class, "wi.tag.datacontext");
		bindToROM(IDataContextAttachment.class, "wi.tag.datacontextattachment");
		bindToROM(IDataExpression.class, "wi.tag.dataexpression");
		bindToROM(IDataBlock.class, "wi.tag.datablock");
		bindToROM(IDataFilter.class, "wi.tag.datafilter");
		bindToROM(IDataReport.class, "wi.tag.datareport");
		bindToROM(IDataEmptinessCondition.class, "wi.tag.emptinesscondition");
		bindToROM(IAxis.class, "wi.tag.axis");
		bindToROM(IPageDict.class, "wi.tag.pagedict");
		bindToROM(IAlerterDict.class, "wi.tag.alerterdict");
		bindToROM(IStyleDict.class, "wi.tag.styledict");
		bindToROM(IForeignObjectDict.class, "wi.tag.foreignobjectdict");
		bindToROM(ICell.class, "wi.tag.cell");
		bindToROM(IStyle.class, "wi.tag.style");
		bindToROM(IForeignObject.class, "wi.tag.foreignobject");

		// Every report element in this block shares ReportElementWrapperHandler and differs only
		// in its tag. The handler class, not this module, decides which concrete wrapper is built
		// for the element.
		bindToComplexWrapper(IRSCell.class, "wi.tag.cell", ReportElementWrapperHandler.class);
		bindToComplexWrapper(IRSVTable.class, "wi.tag.vtable", ReportElementWrapperHandler.class);
		bindToComplexWrapper(IRSHTable.class, "wi.tag.htable", ReportElementWrapperHandler.class);
		bindToComplexWrapper(IRSXTable.class, "wi.tag.xtable", ReportElementWrapperHandler.class);
		bindToComplexWrapper(IRSForm.class, "wi.tag.form", ReportElementWrapperHandler.class);
		bindToComplexWrapper(IRSSection.class, "wi.tag.section", ReportElementWrapperHandler.class);
		bindToComplexWrapper(IRSWob.class, "wi.tag.wob", ReportElementWrapperHandler.class);
		bindToComplexWrapper(IRSBag.class, "wi.tag.bag", ReportElementWrapperHandler.class);
		bindToComplexWrapper(IRSPageZone.class, "wi.tag.pagezone", ReportElementWrapperHandler.class);
		// IRSVisualization and IRSCustomElement use the same "wi.tag.xelement" tag but different
		// nested handler classes. The interface that is requested therefore selects which handler
		// wraps the element.
		bindToComplexWrapper(IRSVisualization.class, "wi.tag.xelement", ReportElementWrapperHandler.NewRSVisualizationHandler.class);
		bindToComplexWrapper(IRSCustomElement.class, "wi.tag.xelement", ReportElementWrapperHandler.NewSimpleRSXElementHandler.class);
		// The report root uses a simple wrapper, so the fixed RSReport class is used rather than a
		// handler.
		bindToSimpleWrapper(IRSReport.class, "wi.tag.report", RSReport.class);

		// Leaf and node filters share FilterWrapperHandler. The drill filter on the next line is a
		// simple wrapper with its own tag.
		bindToComplexWrapper(IDictionaryExpressionFilter.class, "wi.tag.datafilterleaf", FilterWrapperHandler.class);
		bindToComplexWrapper(IFilterContainer.class, "wi.tag.datafilternode", FilterWrapperHandler.class);
		bindToSimpleWrapper(IDrillFilter.class, "wi.tag.datadrillfilter", DrillFilter.class);

		// Column and row settings share one handler and differ only in tag.
		bindToComplexWrapper(IColumnSetting.class, "wi.tag.column", RowColumnSettingWrapperHandler.class);
		bindToComplexWrapper(IRowSetting.class, "wi.tag.row", RowColumnSettingWrapperHandler.class);

		bindToSimpleWrapper(IRanking.class, "wi.tag.dataranking", Ranking.class);

		// These two bindings bypass the helper methods: no tag is passed, and the two differ only
		// in the boolean given to BreakWrapperProvider. Each binding holds its own provider
		// instance.
		bind(IAxisBreak.class).toProvider(new BreakWrapperProvider<>(true));
		bind(IBreakCondition.class).toProvider(new BreakWrapperProvider<>(false));

		// IEmptinessCondition uses the same tag as the IDataEmptinessCondition ROM binding above,
		// one as a report-spec wrapper and one as raw ROM.
		bindToSimpleWrapper(IAxisSort.class, "wi.tag.datasort", Sort.class);
		bindToSimpleWrapper(IEmptinessCondition.class, "wi.tag.emptinesscondition", EmptinessCondition.class);

		// The alerter and its items are fixed wrapper classes. Simple and complex conditions share
		// one handler, and so do the cell and style actions.
		bindToSimpleWrapper(IRSAlerter.class, "wi.tag.alerter", RSAlerter.class);
		bindToSimpleWrapper(IRSAlerterItem.class, "wi.tag.alerteritem", RSAlerterItem.class);
		bindToComplexWrapper(IRSAlerterSimpleCondition.class, "wi.tag.dataalerter.simplecond", AlerterConditionWrapperHandler.class);
		bindToComplexWrapper(IRSAlerterComplexCondition.class, "wi.tag.dataalerter.complexcond", AlerterConditionWrapperHandler.class);
		bindToComplexWrapper(IRSAlerterActionCell.class, "wi.tag.alerteractioncell", AlerterActionWrapperHandler.class);
		bindToComplexWrapper(IRSAlerterActionStyle.class, "wi.tag.alerteractionstyle", AlerterActionWrapperHandler.class);

		// Page settings use a handler here. The format, scaling and margins interfaces below are
		// simple wrappers on the same "wi.tag.page" tag.
		bindToComplexWrapper(IDictPageSetting.class, "wi.tag.page", PageSettingWrapperHandler.class);

		// IDictStyle and the alternate style share StyleWrapperHandler but use different tags.
		bindToComplexWrapper(IDictStyle.class, "wi.tag.style", StyleWrapperHandler.class);
		bindToComplexWrapper(IRSAlternateStyle.class, "wi.tag.alternatestyle", StyleWrapperHandler.class);

		bindToSimpleWrapper(IRSForeignObject.class, "wi.tag.foreignobject", RSForeignObject.class);

		// Padding is reached through the "wi.tag.cell" tag, the same tag used for ICell and
		// IRSCell, not through a style tag.
		bindToSimpleWrapper(IPadding.class, "wi.tag.cell", PaddingImpl.class);
		// All three page interfaces share the "wi.tag.page" tag and differ only in their wrapper
		// class.
		bindToSimpleWrapper(IPageFormat.class, "wi.tag.page", PageFormat.class);
		bindToSimpleWrapper(IPageScaling.class, "wi.tag.page", PageScaling.class);
		bindToSimpleWrapper(IPageMargins.class, "wi.tag.page", PageMargins.class);

		// Font, border and background wrappers below all use the "wi.tag.style" tag, the same tag
		// as IStyle and IDictStyle.
		bindToSimpleWrapper(IFont.class, "wi.tag.style", StyleFont.class);

		// The plain IBorder interface is bound to LeftBorderImpl, the same class that ILeftBorder
		// gets two lines below. Each of the four side interfaces has its own binding with its own
		// class.
		bindToSimpleWrapper(IBorder.class, "wi.tag.style", LeftBorderImpl.class);
		bindToSimpleWrapper(IBorder.ITopBorder.class, "wi.tag.style", TopBorderImpl.class);
		bindToSimpleWrapper(IBorder.ILeftBorder.class, "wi.tag.style", LeftBorderImpl.class);
		bindToSimpleWrapper(IBorder.IBottomBorder.class, "wi.tag.style", BottomBorderImpl.class);
		bindToSimpleWrapper(IBorder.IRightBorder.class, "wi.tag.style", RightBorderImpl.class);

		// Each background interface has its own implementation class, and all of them read from
		// the style tag.
		bindToSimpleWrapper(IColorBackground.class, "wi.tag.style", ColorBackgroundImpl.class);
		bindToSimpleWrapper(ISkinBackground.class, "wi.tag.style", SkinImpl.class);
		bindToSimpleWrapper(IUrlImageBackground.class, "wi.tag.style", UrlImageImpl.class);
		bindToSimpleWrapper(IBitmapColorBackground.class, "wi.tag.style", BitmapColorBackgroundImpl.class);
		bindToSimpleWrapper(IEmptyBackground.class, "wi.tag.style", EmptyBackgroundImpl.class);

		// From here on the bindings are plain links to implementation classes. With no scope given
		// here, Guice creates a new instance for each injection unless the implementation class
		// declares a scope itself.
		bind(ICreateDefaultProperties.class).to(CreateDefaultPropertiesImpl.class);
		bind(IFormatNumber.class).to(FormatNumberImpl.class);
		bind(ICustomFormatNumber.class).to(CustomFormatNumberImpl.class);

		bind(IFeedExpression.class).to(FeedExpressionImpl.class);

		// These bindings supply the viewing and output-cache services; they do not use ROM tags.
		bind(IResourceInfo.class).to(ResourceInfo.class);
		bind(IReportEngineOutputSourceFactory.class).to(ReportEngineOutputSourceFactory.class);
		bind(IReportEngineDrillFactory.class).to(ReportEngineDrillFactory.class);
		bind(IReportEngineOutputProperties.class).to(ReportEngineOutputProperties.class);
		bind(IHtmlGeneratorParameters.class).to(HtmlGeneratorParameters.class);
		bind(IOutputCacheEntryFactory.class).to(OutputCacheEntryFactory.class);
	}

	/**
	 * The bound on T means only ROM design-element interfaces can be registered this way. The tag
	 * is the only data the provider receives.
	 */
	private <T extends IDesignElement> void bindToROM(
			Class<T> clazz,
			String romTag) {
		bind(clazz).toProvider(new ROMProvider<>(romTag));
	}

	/**
	 * Binds a report-spec interface to a provider that always uses the one wrapper class given,
	 * for the given tag. K ties that class to AbstractROMElementWrapper over a ROM element type S.
	 */
	private <T extends IReportSpecElement, S extends IDesignElement, K extends AbstractROMElementWrapper<S, K>> void bindToSimpleWrapper(
			Class<T> type, String romTag, Class<? extends K> clazz) {
		bind(type).toProvider(new SingleWrapperProvider<>(romTag, clazz));
	}

	/**
	 * Unlike bindToSimpleWrapper, this passes a handler class instead of a wrapper class. The
	 * handler must extend AbstractComplexObjectWrapperHandler for the wrapper type K, so one
	 * handler can serve several interfaces, as ReportElementWrapperHandler does above.
	 */
	private <T extends IReportSpecElement, S extends IDesignElement, K extends AbstractROMElementWrapper<S, K>> void bindToComplexWrapper(
			Class<T> type, String romTag,
			Class<? extends AbstractComplexObjectWrapperHandler<K>> handlerClass) {
		bind(type).toProvider(new ComplexWrapperProvider<>(romTag, handlerClass));
	}
}
